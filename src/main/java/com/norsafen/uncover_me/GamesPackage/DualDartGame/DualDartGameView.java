/*
 * Runs a dart-throwing game on a custom view. A thrower at the bottom is moved by steerLeft and
 * steerRight. A tap near the bottom fires one dart, which climbs a step on each onDraw call while
 * moving user targets are drawn and tested against it. A hit reports a height-based score to the
 * hosting DualDartGameActivity, plays eight splatter frames and, 200 ms later, flags the user so a
 * Timer task can drop it. That task, started by startFinallyGame, runs every 2 s and shares
 * currentUserList with drawUsers under a lock. The task prunes the list and refills it from the
 * activity's userList. gameClosed cancels the timer and quiteGame recycles the bitmaps.
 */
package com.norsafen.uncover_me.GamesPackage.DualDartGame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.norsafen.uncover_me.Activities.MainActivity;
import com.norsafen.uncover_me.GamesPackage.CopterGame.GameUtils;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class DualDartGameView extends View {
    /**
     * Static and therefore shared by every instance. The constructor seeds these from
     * DualDartGameActivity, and each running onDraw replaces them with the real canvas size.
     */
    public static int cavasWidth=400;
    public static int canvasHeight=600;
    private Rect dartThrowerRect;
    private Paint throwerLinePaint=new Paint();
    private Bitmap[] dartBitmap =new Bitmap[8];
    private int defaultDartNumber=8;
    private Bitmap[] dartThrower=new Bitmap[2];
    /**
     * Index into dartThrower: 0 is the idle pose and 1 the firing pose, shown for about 200 ms
     * after a tap.
     */
    private int dartThrowerFrame=0;
    private DartGameSoundPlayer mSoundPlayer;
    private Context mContext;
    private RectF leftEndRect,rightEndRect,throwerLineRect;
    private Dart myDart;
    private Bitmap bottomBackground;
    private int dartThrowerX, dartThrowerY;
    private Bitmap activeDart;
    private Rect overlayGradientRect;
    private Bitmap overlayGradient;
    int currentDartCount=10;
    /**
     * True from the accepted tap until the dart leaves the top of the screen or hits a user. While
     * true, further taps are ignored and collision checks run.
     */
    private boolean isDartFired=false;
    /**
     * Read by drawUsers on the UI thread and edited by the Timer thread, so both lock on this
     * list.
     */
    private ArrayList<User> currentUserList = new ArrayList<>();
    private final int DEFAULT_USER_NUMBER = 3;
    private Paint userNamePaint =new Paint();
    private User shottedUser=null;
    /**
     * A cancelled java.util.Timer cannot be scheduled again, so startFinallyGame must not follow
     * gameClosed on the same view.
     */
    Timer ExtraGunHandler = new Timer();
    int extraGundelay = 2000;
    int extraGunintevalDelay = 2000;
    public static boolean IS_GAME_START=false;
    /**
     * Y limit past which users are reset or pruned. onDraw sets it to canvasHeight minus
     * scale(170), just above the cloud band drawn at canvasHeight minus scale(180), so users
     * vanish behind it.
     */
    public  static  int USER_INVISIBLE_LENGTH=800;
    /**
     * Eight splatter frames, played one per draw call on a destroyed user.
     */
    Bitmap[] explosive = new Bitmap[8];

    private int counterValue=0;
    private Random mRandom;
    private final int ROTATE_TIME_MILLIS = 2000;
    /**
     * Loads and scales the thrower poses and the dart, sets up the fonts and paints, and centres
     * the thrower horizontally. Sizes come from the activity's static dimensions because the
     * canvas is not known yet.
     */
    public DualDartGameView(Context context, AttributeSet attrs) {

        super(context, attrs);
        Log.e("ksdfnsfsfd","calling dual dart game constrctor");
        mSoundPlayer = new DartGameSoundPlayer(context);
        canvasHeight= DualDartGameActivity.dHeight;
        cavasWidth= DualDartGameActivity.dWidth;
        mContext=context;
        bottomBackground= BitmapFactory.decodeResource(getResources(), R.drawable.bottom_back_cloud);
        mRandom = new Random();
        myDart=new Dart(context,mSoundPlayer);
        dartThrower[0]= BitmapFactory.decodeResource((context.getResources()), R.drawable.dart_blower_1);
        dartThrower[0]= Bitmap.createScaledBitmap(dartThrower[0], GameUtils.scale(24), GameUtils.scale(68), false);
        dartThrower[1]= BitmapFactory.decodeResource((context.getResources()), R.drawable.dart_blower_2);
        dartThrower[1]= Bitmap.createScaledBitmap(dartThrower[1], GameUtils.scale(24), GameUtils.scale(68), false);
        activeDart= BitmapFactory.decodeResource(context.getResources(), R.drawable.dart);
        activeDart= Bitmap.createScaledBitmap(activeDart, GameUtils.scale(8), GameUtils.scale(26), false);
        explosive[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_splater_1);
        explosive[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_splater_2);
        explosive[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_splater_3);
        explosive[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_splater_4);
        explosive[4] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_splater_5);
        explosive[5] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_splater_6);
        explosive[6] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_splater_7);
        explosive[7] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_splater_8);
        // Spans the band from a quarter to half of the height.
        overlayGradientRect = new Rect(0, canvasHeight / 4, cavasWidth, canvasHeight / 2);
        throwerLinePaint.setAntiAlias(true);
        throwerLinePaint.setColor(context.getResources().getColor(com.norsafen.uncover_me.R.color.overlay_light_70));
        // A thin strip two scaled units tall, scale(22) to scale(24) above the bottom. Its ends
        // are inset by scale(20) so the two ovals below cap it.
        throwerLineRect=new RectF(GameUtils.scale(20),canvasHeight-GameUtils.scale(24),cavasWidth-GameUtils.scale(20),canvasHeight-GameUtils.scale(22));
        leftEndRect=new RectF(GameUtils.scale(3),canvasHeight-GameUtils.scale(27),GameUtils.scale(16),canvasHeight-GameUtils.scale(18));
        rightEndRect=new RectF(cavasWidth-GameUtils.scale(16),canvasHeight-GameUtils.scale(27),cavasWidth-GameUtils.scale(3),canvasHeight-GameUtils.scale(18));
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/game_name.ttf");
        userNamePaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.LINEAR_TEXT_FLAG);
        userNamePaint.setColor(Color.WHITE);
        userNamePaint.setTextSize(GameUtils.scale(12));
        userNamePaint.setTypeface(typeface);
        userNamePaint.setAntiAlias(true);
        userNamePaint.setAntiAlias(true);
        // Static flag cleared for every new view.
        IS_GAME_START=false;
        dartThrowerX=cavasWidth/2;
        dartThrowerY=canvasHeight-GameUtils.scale(100);
    }
    public void stay(){

    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(DualDartGameActivity.IS_DART_GAME_RUNNING) {
            cavasWidth = canvas.getWidth();
            canvasHeight = canvas.getHeight();
            USER_INVISIBLE_LENGTH=canvasHeight-GameUtils.scale(170);
            // Rescales the band to the current canvas width on every frame.
            bottomBackground = Bitmap.createScaledBitmap(bottomBackground, cavasWidth, GameUtils.scale(180), false);
            drawUsers(canvas);
            canvas.drawBitmap(bottomBackground, 0, canvasHeight - GameUtils.scale(180), null);
            drawBottoms(canvas);
        }
    }
    /**
     * For each user, decides in order. A destroyed user plays its next splatter frame until all 8
     * are shown. A user past the visible limit is reset. A user with no rect is marked destroyed.
     * Otherwise the user is moved, drawn, labelled and tested against a flying dart. Exceptions
     * are caught and logged so one bad user does not abort the frame.
     */
    private void drawUsers(Canvas canvas){
        try{
            synchronized (currentUserList) {
            for(int i=0;i<currentUserList.size();i++){
                if(currentUserList.get(i).isDestroyed){
                    // explosivecurrentFrame is incremented after the draw, so frames 0 to 7 each
                    // show once and later draws skip the user.
                    if(currentUserList.get(i).explosivecurrentFrame <explosive.length) {
                        canvas.drawBitmap(explosive[currentUserList.get(i).explosivecurrentFrame++],null, currentUserList.get(i).getExplosionRect(),null);
                    }
                    continue;
                }
                if(currentUserList.get(i).userY >USER_INVISIBLE_LENGTH){
                    currentUserList.get(i).resetPosition();
                    continue;
                }
                Rect rect=currentUserList.get(i).getuserRect();
                if(null!=rect && currentUserList.get(i).backgroundBitmap!=null) {
                    currentUserList.get(i).update();
                    // These bounds, padded by scale(5), are what the Timer task reads to decide
                    // removal.
                    currentUserList.get(i).userBackBottom = rect.bottom+GameUtils.scale(5);
                    currentUserList.get(i).userBackTop = rect.top -GameUtils.scale(5);
                    int score=0;
                    if(currentUserList.get(i).userImage!=null) {
                        shottedUser = currentUserList.get(i);
                        canvas.drawBitmap(currentUserList.get(i).userImage, null, rect, null);
                        Log.e("jkdfkjsfsd","drawing image ");
                    }
                    // Drawn after the user image and 10 scaled units larger on every side, so it
                    // frames the picture.
                    canvas.drawBitmap(currentUserList.get(i).backgroundBitmap, null, new Rect(rect.left - GameUtils.scale(10),
                            rect.top - GameUtils.scale(10),
                            rect.right + GameUtils.scale(10),
                            rect.bottom + GameUtils.scale(10)), null);
                    if(currentUserList.get(i).userImage!=null && currentUserList.get(i).userName!=null) {
                    //draw the name of the user
                        if (currentUserList.get(i).userName.length() > 10) {
                            // Names longer than 10 characters are cut to their first 10.
                            canvas.drawText(currentUserList.get(i).userName.substring(0, 10), rect.left + GameUtils.scale(6), rect.bottom + GameUtils.scale(16), currentUserList.get(i).userNameText);
                        } else {
                            canvas.drawText(currentUserList.get(i).userName, rect.left + GameUtils.scale(6), rect.bottom + GameUtils.scale(16), currentUserList.get(i).userNameText);
                        }

                        float height=canvasHeight-rect.bottom;
                        // Score grows with distance from the bottom, in units of 20 dp. For
                        // example, with canvasHeight 1920, rect.bottom 920 and density 2.5, it is
                        // round(1000 / 50) = 20. It stays 0 for users without an image or name.
                        score=Math.round(height/(20*MainActivity.screenDensity));                   //show the score for hitting this user
                        canvas.drawText(score+"", rect.right+GameUtils.scale(3), rect.top+GameUtils.scale(5), currentUserList.get(i).userNameText);
                    }
                    if(isDartFired) {
                        checkDartColision(canvas, currentUserList.get(i).getuserRect(),i,score);
                    }
                }else{
                    Log.e("sdfsfsdfsf","user rect is null at "+i);
                    currentUserList.get(i).isDestroyed=true;
                }
            }
            }
        }catch (Exception ex){
            Log.e("sdjfjsdksdf","this is error "+ex.getMessage());
        }
    }
    /**
     * On the first call after firing, places the dart just above the thrower's head: canvasHeight
     * minus the thrower and dart heights plus scale(20). Each later call moves it up by dartSpeed
     * until dartY reaches 0 or below. The dart is then reset and isDartFired cleared, allowing the
     * next shot.
     */
    private void drawDart(Canvas canvas){
        //check if the dart is fired
        if(isDartFired){
            if (!myDart.isDartLaunch){
                Log.e("ksdjfkldsfd","draw first time dart");
                myDart.isDartLaunch=true;
                myDart.dartX=dartThrowerX-GameUtils.scale(3);
                myDart.dartY=canvasHeight-dartThrower[dartThrowerFrame].getHeight()-myDart.dart.getHeight()+GameUtils.scale(20);
                myDart.dartRect=new Rect(myDart.dartX,myDart.dartY,myDart.dartX+myDart.dart.getWidth(),myDart.dartY+myDart.dart.getHeight());
                canvas.drawBitmap(myDart.dart, null, myDart.dartRect,null);
            }else {
                Log.e("ksdjfkldsfd","moving dart");
                //moving dart upward
                if(myDart.dartY <=0){
                   myDart.dartReset();
                   isDartFired=false;
                }else{
                    myDart.dartY-=myDart.dartSpeed;
                    myDart.dartRect = new Rect(myDart.dartX, myDart.dartY, myDart.dartX + myDart.dart.getWidth(), myDart.dartY + myDart.dart.getHeight());
                    canvas.drawBitmap(myDart.dart, null, myDart.dartRect, null);
                }

            }
        }
    }
    /*
        check dart collision with a user and do user animation
     */
    private void checkDartColision(Canvas canvas,Rect rect,int positon,int score){
        // Rect.intersect returns true on overlap and then shrinks the passed rect to the overlap.
        if(rect.intersect(myDart.dartRect)){
            Log.e("ksdjfkldsfd","colision detected ");
            if(currentUserList.size()>positon){
                if(shottedUser==null){
                    // Only users with an image report a score to the activity. Both branches apply
                    // this same rule whether or not shottedUser is already set.
                    if(currentUserList.get(positon).userImage!=null){
                        shottedUser=currentUserList.get(positon);
                        if(mContext instanceof DualDartGameActivity) {
                            ((DualDartGameActivity) mContext).updateScore(score);
                        }
                    }
                }else if(currentUserList.get(positon).userImage!=null) {
                    if (mContext instanceof DualDartGameActivity) {
                        ((DualDartGameActivity) mContext).updateScore(score);
                    }
                }
                currentUserList.get(positon).explodeuser(true);
            }
            // Ending the flight here means one dart hits at most one user.
            myDart.dartReset();
            isDartFired =false;
            // The isExploded flag is set 200 ms later, and the Timer task then removes this user.
            setIsExploded(positon);
        }
    }
    private void drawBottoms(Canvas canvas){

        // The thrower is centred on dartThrowerX and rests on the bottom edge.
        dartThrowerRect=new Rect(dartThrowerX-dartThrower[dartThrowerFrame].getWidth()/2 ,canvasHeight-dartThrower[dartThrowerFrame].getHeight(),dartThrowerX+dartThrower[dartThrowerFrame].getWidth()/2,canvasHeight);
        canvas.drawBitmap(dartThrower[dartThrowerFrame],null,dartThrowerRect,null);
        drawDart(canvas);
        canvas.drawOval(leftEndRect, throwerLinePaint);
        canvas.drawOval(rightEndRect, throwerLinePaint);
        canvas.drawRect(throwerLineRect,throwerLinePaint);
        // Drawn a second time after the line so the thrower sits on top of it.
        canvas.drawBitmap(dartThrower[dartThrowerFrame],null,dartThrowerRect,null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            // Accepts taps only in a band the height of the thrower plus scale(35) up from the
            // bottom, and only when no dart is in flight.
            if(event.getY()>(canvasHeight-(dartThrower[dartThrowerFrame].getHeight()+GameUtils.scale(35))) && !isDartFired) {
                isDartFired=true;
                dartThrowerFrame=1;
                resetDartFrame();
            }
        }
        // Returning true for every event keeps the rest of each gesture coming to this view.
        return true;
    }

    private void resetDartFrame(){
        // This Handler uses the calling thread's looper, the UI thread for touch events, so the
        // frame change runs there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                dartThrowerFrame = 0;
            }
        }, 200);
    }
    private void setIsExploded(final int position){
        // The user is captured now because list indices can shift once the Timer task removes
        // entries.
        final User target = currentUserList.size() > position ? currentUserList.get(position) : null;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (target != null) {
                    target.isExploded = true;
                    dartThrowerFrame = 0;
                }
            }
        }, 200);
    }
    public void resetDartNumber(int dartNumber){

    }
    /**
     * Clearing the shared running flag stops both drawing and the Timer task's pruning and
     * refilling until the flag is set again.
     */
    public void pause() {
        Log.d("GameThread", "Main");
        try {
            // Stop the thread
            DualDartGameActivity.IS_DART_GAME_RUNNING = false;
            mSoundPlayer.pause();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    public void resume(){
        mSoundPlayer.resume();
    }

    /**
     * Recycles and drops the thrower, dart and background bitmaps. Call it only once drawing,
     * touch and steering have stopped, because those paths index dartThrower.
     */
    public void quiteGame(){
        if(dartThrower!=null ){
            if(dartThrower[0]!=null) {
                dartThrower[0].recycle();
            }
            if(dartThrower[1]!=null) {
                dartThrower[1].recycle();
            }
        }
        if(activeDart!=null){
            activeDart.recycle();
        }
        if(bottomBackground!=null){
            bottomBackground.recycle();
        }
        if(dartThrower !=null) {
            dartThrower[0] = null;
            dartThrower[1] = null;
        }
        dartThrower =null;
        explosive=null;
        activeDart = null;
        bottomBackground = null;
    }
    public void gameClosed(){
            ExtraGunHandler.cancel();
            mSoundPlayer.stopMusicThread();
            mContext = null;
    }
    /**
     * Starts the 2 s refill task first, then seeds the list with up to the first 10 activity
     * users. Each user is re-initialised with this view's sound player and name paint.
     */
    public void startFinallyGame(){
        startGunExtraItemHandler();
        for(int i=0;i<10 && i<DualDartGameActivity.userList.size();i++){
            DualDartGameActivity.userList.get(i).initiateUserAgain(mSoundPlayer,userNamePaint);
            UserObj userObj = new UserObj(DualDartGameActivity.userList.get(i));
            currentUserList.add(userObj.getmUser());
        }
    }
    private void startGunExtraItemHandler() {
        try{
            ExtraGunHandler.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Holds the list lock for the whole pass so drawUsers never sees a half-edited
                    // list.
                    synchronized (currentUserList) {
                    if(DualDartGameActivity.IS_DART_GAME_RUNNING) {
                        //remove users that are out of sight, exploded or have no rect
                        for (int i = 0; i < currentUserList.size();) {
                            Log.e("kdjskfsfssfd", "this is current list size "+currentUserList.size()+"  is isExploded position "+i+" "+currentUserList.get(i).isExploded);
                            Log.e("kdjskfsfssfd", "bottom at "+i+" "+(currentUserList.get(i).userBackBottom)+" User name "+currentUserList.get(i).userImageName+" getInDp(USER_INVISIBLE_LENGTH) = "+GameUtils.scale(USER_INVISIBLE_LENGTH));
                            Log.e("fskfsdfdf", "this is ueser satus at position "+i+", "+currentUserList.get(i).isExploded);
                            // A user is dropped when its padded bottom passes the visible limit,
                            // when that value is still 0, when the delayed explosion flag is set,
                            // or when it has no rect. The index only advances when nothing was
                            // removed, since removal shifts the next user into slot i.
                            if (currentUserList.get(i).userBackBottom > USER_INVISIBLE_LENGTH || currentUserList.get(i).userBackBottom == 0 || currentUserList.get(i).isExploded || currentUserList.get(i).userRect==null) {
                                currentUserList.remove(i);
                            } else {
                                i++;
                            }
                        }

                        //pick a random range of users to add
                        int starting =0;
                        // Picks a window of at most five consecutive activity users. For example,
                        // with 20 users and a draw of 12, indices 7 to 11 are added. A draw below
                        // 5 gives indices 0 to 3. nextInt needs userList to be non-empty.
                        int ending =mRandom.nextInt(DualDartGameActivity.userList.size());
                        if (ending -5 <0) {
                            ending = 4;
                        } else {
                            starting = ending-5;
                        }
                        Log.e("fskfsdsdfdf", "starting is "+starting+" ending is "+ending);


                        //add new users to the running list
                        if (currentUserList.size() <= (DEFAULT_USER_NUMBER * 2)) {
                            for (int i = starting; i <ending && i>=0 && i<DualDartGameActivity.userList.size(); i++){
                                Log.e("fskfsdsdfdf", "adding user to list starting is "+starting+" ending is "+ending+" current list size "+currentUserList.size());
                                User user = DualDartGameActivity.userList.get(i);
                                User mUser=new User(user.getUserId(),user.getUserName(),user.getUserImageName(),user.getUserGender(),user.getUserImage(),user.getBackgroundBitmap(),mSoundPlayer,userNamePaint);
                                currentUserList.add(mUser);
                            }
                        }
                    }
                    Log.e("kjdfdsfhfks","adding the item to list current user size "+currentUserList.size());
                    }


                }
            }, extraGundelay, extraGunintevalDelay);
        }catch (Exception ex){
            Log.e("kdsjfsfsf","this is error "+ex.getMessage());
        }

    }

    public void steerRight(float value) {
        // Each call moves the thrower by 3.5 times the magnitude of value. For example, value -2
        // gives 7 px, and the sign is ignored because the direction comes from the method. Moving
        // stops once the centre is within half a thrower width of the right edge.
        if(dartThrowerX<(cavasWidth-(dartThrower[dartThrowerFrame].getWidth()/2))) {
            dartThrowerX = (int) (dartThrowerX + (3.5 * Math.abs(value)));
        }
    }

    public void steerLeft(float value) {
        // The mirror of steerRight, bounded by half a thrower width from the left edge.
        if(dartThrowerX > (0+(dartThrower[dartThrowerFrame].getWidth()/2))) {
            dartThrowerX = (int) (dartThrowerX - (3.5 * Math.abs(value)));
        }
    }
}
