/*
 * Runs a dart-throwing game inside a custom View: moving user targets fall across the screen, and
 * a thrower at the bottom fires one dart at a time upward at them. Each onDraw call, made only
 * while ThrowDartGameActivity.IS_DART_GAME_RUNNING is set, draws the background and the users,
 * checks the flying dart against every live user, then draws the bottom panel and the thrower.
 * Touches fire darts, and steerLeft and steerRight move the thrower. startFinallyGame fills the
 * first users and starts a Timer task that, every 2000 ms on a background thread, removes exploded
 * or passed users and refills from ThrowDartGameActivity.userList. The timer task and onDraw share
 * currentUserList and lock on it.
 */
package com.norsafen.uncover_me.GamesPackage.ThrowDart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.norsafen.uncover_me.GamesPackage.CopterGame.GameUtils;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class DartGameView extends View {

	/**
	 * Used to call back into ThrowDartGameActivity. gameClosed sets it to null, after which the
	 * instanceof checks fail and no dialog is shown.
	 */
	private Context mContext;

	private Bitmap backGroundImage;
	private Bitmap bottomBackground;
	private Paint throwerLinePaint = new Paint();
	private RectF throwerLineRect;
	private RectF leftEndRect;
	private RectF rightEndRect;
	private Bitmap[] dartBitmap = new Bitmap[8];
	/**
	 * Number of dart slots drawn in the bottom panel. Slot i is shown as loaded while
	 * userDartNumber >= i.
	 */
	private int defaultDartNumber = 8;
	/**
	 * A user whose y passes this limit is reset while drawing, or removed by the timer. onDraw
	 * recomputes it every frame as canvasHeight - scale(170).
	 */
	public static int USER_INVISIBLE_LENGTH = 800;
	Bitmap[] explosive = new Bitmap[8];
	
	/**
	 * Frame 0 is the idle pose and frame 1 the firing pose. dartThrowerFrame picks the frame, and
	 * the dart launch position and touch zone depend on its size.
	 */
	private  Bitmap dartThrower[] = new Bitmap[2];
	private Bitmap activeDart;
	private Bitmap emptyDart;
	
	/**
	 * Horizontal centre of the thrower. The steer methods change it, and a new dart starts from
	 * it.
	 */
	private int dartThrowerX;
	private int dartThrowerY;

	private int dartThrowerFrame = 0;
	
	int currentDartCount = 10;
	
	private Bitmap userUncoverShield;
	private Bitmap closedBubble;
	private Rect dartThrowerRect;
	/**
	 * True from a firing touch until the dart leaves the top or hits a user, so only one dart is
	 * ever in flight.
	 */
	private boolean isDartFired =false;
	
	private Dart myDart;
	private DartGameSoundPlayer mSoundPlayer;	
	
	/**
	 * These start from the activity's sizes and are overwritten with the real canvas size at the
	 * start of each drawn frame.
	 */
	public static int canvasHeight = 600;
	public static int cavasWidth = 400;
	public static boolean IS_GAME_START;
	
	private Paint userNamePaint = new Paint();
	private Paint userMessagePaint = new Paint();
	private Paint userScorePaint = new Paint();
	 // current active users ------------------------------
	private ArrayList<User> currentUserList = new ArrayList<User>();
	private Bitmap overlayGradient;
	private Rect overlayGradientRect;
	/**
	 * The first user hit becomes the tracked target. Only later hits on a user with the same
	 * userId, compared case-insensitively, raise shottedSameUserNumbeer.
	 */
	private User shottedUser = null;
	private int shottedSameUserNumbeer = 0;

	// Counter  -----------------------------
	private int userDartNumber  = 8;
	/**
	 * Number of hits on the tracked user that ends the game with a win.
	 */
	private int defaultUserShottedNumber =7;
	
	// extra item gun
	Timer ExtraGunHandler = new Timer();
	/**
	 * Delay before the first timer run and the period between runs, in milliseconds.
	 */
	int extraGundelay =2000;
	int extraGunintevalDelay = 2000;
	 
	/**
	 * Counts timer runs so that every fourth run can add another copy of the tracked user.
	 */
	private int counterValue =0; 
	
	
	//Image rotation Time ----------------------------------
	private final int ROTATE_TIME_MILLIS = 2000;
	private Random mRandom;
	
	
	/*
	 * Class Constructor 
	 */
	public DartGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		///Initial  values 
		mSoundPlayer = new DartGameSoundPlayer(context);
		
		// These are only initial values; onDraw replaces them with canvas.getWidth() and
		// getHeight() before anything depends on them in play.
		canvasHeight = ThrowDartGameActivity.dHeight;
		cavasWidth = ThrowDartGameActivity.dWidth;
		mContext = context;
		backGroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.dart_back);
		bottomBackground = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_back_cloud);
		
		userUncoverShield = BitmapFactory.decodeResource(getResources(), R.drawable.dart_uncover);
		userUncoverShield = Bitmap.createScaledBitmap(userUncoverShield,GameUtils.scale( 58), GameUtils.scale(52),false);
		
		closedBubble = BitmapFactory.decodeResource(getResources(), R.drawable.closed_bubble);
		closedBubble = Bitmap.createScaledBitmap(closedBubble,GameUtils.scale( 24), GameUtils.scale(24),false);
		
		mRandom = new Random(); 
		
		myDart = new Dart(context, mSoundPlayer);
     
		dartThrower[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_blower_1);
		dartThrower[0] = Bitmap.createScaledBitmap(dartThrower[0], GameUtils.scale(24),GameUtils.scale( 68), false);
		dartThrower[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_blower_2);
		dartThrower[1] = Bitmap.createScaledBitmap(dartThrower[1],GameUtils.scale(24), GameUtils.scale(68), false);
		
		activeDart = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart);
		activeDart = Bitmap.createScaledBitmap(activeDart, GameUtils.scale(8), GameUtils.scale(26), false);

		emptyDart = BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_dart);
		emptyDart = Bitmap.createScaledBitmap(emptyDart, GameUtils.scale(8), GameUtils.scale(26), false);
		
		explosive[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_splater_1);
		explosive[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_splater_2);
		explosive[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_splater_3);
		explosive[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_splater_4);
		explosive[4] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_splater_5);
		explosive[5] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_splater_6);
		explosive[6] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_splater_7);
		explosive[7] = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart_splater_8);
		
    	overlayGradientRect = new Rect(0, canvasHeight/4,cavasWidth, canvasHeight/2);
       
        // Thower Line ---------------------
        throwerLinePaint.setAntiAlias(true);
        throwerLinePaint.setColor(context.getResources().getColor(R.color.overlay_light_70));
        throwerLineRect = new RectF(GameUtils.scale(20),canvasHeight - GameUtils.scale(24),cavasWidth -GameUtils.scale(20),canvasHeight - GameUtils.scale(22));
        
        leftEndRect =new RectF(GameUtils.scale(3),canvasHeight - GameUtils.scale(27),GameUtils.scale(16),canvasHeight - GameUtils.scale(18));
        rightEndRect = new RectF(cavasWidth - GameUtils.scale(16),canvasHeight - GameUtils.scale(27),cavasWidth - GameUtils.scale(3),canvasHeight - GameUtils.scale(18));
        
    	Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/game_font_2.ttf");
		userNamePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG );
		userNamePaint.setColor(0xFFFD6F9E);
		userNamePaint.setTextSize( GameUtils.scale(12));
		userNamePaint.setTypeface(typeface);
		userNamePaint.setAntiAlias(true);
		userNamePaint.setAntiAlias(true);
		
		Typeface typeface2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/phrase_dk_hands.ttf");
		userMessagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG );
		userMessagePaint.setColor(	0xFFFFCD75);
		userMessagePaint.setTextSize( GameUtils.scale(14));
		userMessagePaint.setTypeface(typeface2);
		userMessagePaint.setAntiAlias(true);
		userMessagePaint.setAntiAlias(true);
		
		userScorePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG );
		userScorePaint.setColor(0xFF000000);
		userScorePaint.setTextSize( GameUtils.scale(14));
		userScorePaint.setTypeface(typeface2);
		userScorePaint.setAntiAlias(true);
		userScorePaint.setAntiAlias(true);
		
		IS_GAME_START = false;
		
		dartThrowerX = (cavasWidth /2) ;
		dartThrowerY = canvasHeight - GameUtils.scale(100);
	}

	/*
	 * Reseting dart thrower frame with delay
	 */
	private void resetDartFrame() {
		 // new Handler() binds to the calling thread's Looper; touches arrive on the UI thread.
		 // The thrower returns to its idle frame 200 ms after firing.
		 Handler handler = new Handler();
		 handler.postDelayed(new Runnable() {
		 public void run() {
			 dartThrowerFrame = 0;
		}}, 200);
	}

	
	/*
	 * Marking the user as exploded and reseting dart thrower frame with delay
	 */
	private void setIsExploded(final int position) {
		 // The user object is captured now rather than looked up again after the delay. The flag
		 // therefore lands on the same user even if the timer has removed or shifted list entries
		 // meanwhile.
		 final User explodedUser = currentUserList.get(position);
		 Handler handler = new Handler();
		 handler.postDelayed(new Runnable() {
		 public void run() {
			 explodedUser.isExploded = true;
			 dartThrowerFrame = 0;
		}}, 200);
	}

	
	
	/*
	 * Drawing remaining darts, uncover shield and shot user status
	 */
	private void drawBottomElements(Canvas canvas) {
		
		
		// Slots are laid out right to left, each one further left as i grows. With 5 darts left,
		// slots 1 to 5 (the rightmost) show loaded darts and slots 6 to 8 show empty ones.
		for ( int i =defaultDartNumber ; i >0 ; i--   ) {
			if(userDartNumber >= i  ){
				canvas.drawBitmap(activeDart,  cavasWidth -  (activeDart.getWidth() *i  +   ( GameUtils.scale(5) *i )  ) - GameUtils.scale(20)   , canvasHeight -  GameUtils.scale(50) , null );
			}
			else{
				canvas.drawBitmap(emptyDart,  cavasWidth -  (activeDart.getWidth() *i  +   ( GameUtils.scale(5) *i )  ) - GameUtils.scale(20)   , canvasHeight -  GameUtils.scale(50) , null );
			}
		}
		// Drawing uncover bitmap;
		
		canvas.drawBitmap(userUncoverShield, GameUtils.scale(32),canvasHeight -  GameUtils.scale(75), null);
		
		int clouseBubbleX = 0;
		int clouseBubbleY = 0;
		
		 
		
		if(shottedUser != null ){
			canvas.drawText("Together 6 " + shottedUser.userName , GameUtils.scale(32) , canvasHeight -  GameUtils.scale(75) +  userUncoverShield.getHeight() +  GameUtils.scale(10) , userMessagePaint);
			canvas.drawText("easily break the cell." , GameUtils.scale(32) , canvasHeight -  GameUtils.scale(75) +  userUncoverShield.getHeight() +  GameUtils.scale(20) , userMessagePaint);
			 
			// Centres the bubble inside the shield bitmap, then raises it by 4 scaled units.
			clouseBubbleX = GameUtils.scale(32) +  (userUncoverShield.getWidth()/2 - closedBubble.getWidth()/2);
			clouseBubbleY = ( canvasHeight -  GameUtils.scale(75)) +  (userUncoverShield.getHeight()/2 - closedBubble.getHeight()/2) - GameUtils.scale(4);
				
			// adding name of user--
			canvas.drawText(shottedUser.getUserName(),  clouseBubbleX- GameUtils.scale(10), canvasHeight -  GameUtils.scale(90), userNamePaint);
			// Show alpha is imporance
			Paint mPaint = new Paint();
			// The division is by the float 6f, so the alpha fades slowly with hits. 0 hits gives
			// 255*0.6 = 153, 3 hits gives 255*(6-0.5)/10 = 140, and 7 hits gives about 123.
			mPaint.setAlpha((int) (255 * (6 - shottedSameUserNumbeer / 6f) / 10));
			
			Log.e("kljfsldfsdf" , "this is alpha value "+ ( (6 - shottedSameUserNumbeer /6)/10));
			
			canvas.drawBitmap(closedBubble, clouseBubbleX,  clouseBubbleY , mPaint);
			 
		}
		else{
			//  to fix bubble at center of image
			clouseBubbleX = GameUtils.scale(32) +  (userUncoverShield.getWidth()/2 - closedBubble.getWidth()/2);
			clouseBubbleY = ( canvasHeight -  GameUtils.scale(75)) +  (userUncoverShield.getHeight()/2 - closedBubble.getHeight()/2) - GameUtils.scale(4);
			
			canvas.drawBitmap(closedBubble, clouseBubbleX,  clouseBubbleY , null);
		}
		
		
		
		
		// Shown only after at least one hit. The user image is inset 3 units inside the bubble,
		// and the user's background bitmap is drawn afterwards over a rect 5 units larger on each
		// side, followed by the "n/7" hit count.
		if( currentUserList.size() > 0 && shottedUser != null && shottedSameUserNumbeer > 0  ){
		Rect mRect;
			mRect = new Rect();
			mRect.left = clouseBubbleX +  GameUtils.scale(3);
			mRect.top = clouseBubbleY+  GameUtils.scale(3);
			mRect.right =clouseBubbleX + closedBubble.getWidth() -  GameUtils.scale(3);;
			mRect.bottom = clouseBubbleY+    closedBubble.getHeight()  - GameUtils.scale(3);
			
			canvas.drawBitmap(shottedUser.userImage, null, mRect, null);
			// background color
			mRect.left = clouseBubbleX - GameUtils.scale(5);
			mRect.top = clouseBubbleY  -  GameUtils.scale(5);
			mRect.right=clouseBubbleX + closedBubble.getWidth() +  GameUtils.scale(5);;
			mRect.bottom =clouseBubbleY + closedBubble.getHeight() + GameUtils.scale(5);;
			
			canvas.drawBitmap(shottedUser.backgroundBitmap, null, mRect, null);
			
			canvas.drawText(shottedSameUserNumbeer  + "/" + defaultUserShottedNumber,  clouseBubbleX + GameUtils.scale(5) ,clouseBubbleY + GameUtils.scale(38), userScorePaint);
		}
		
		// same user shot enough times: user won
		if(shottedSameUserNumbeer >= defaultUserShottedNumber && mContext instanceof ThrowDartGameActivity){
			pause();
			((ThrowDartGameActivity)mContext).showUserWonDialog(shottedUser);
		}
		
	}
	
	/*
	 * Drawing dart thrower
	 */
	private void drawBottoms(Canvas canvas) {
		// The thrower is centred on dartThrowerX and sits on the canvas bottom. The dart is drawn
		// first, so the thrower covers its lower end.
		dartThrowerRect = new Rect(dartThrowerX - dartThrower[dartThrowerFrame].getWidth()/2,canvasHeight - dartThrower[dartThrowerFrame].getHeight(),  dartThrowerX + dartThrower[dartThrowerFrame].getWidth()/2,  canvasHeight);
		
		drawDart(canvas);
		canvas.drawBitmap(dartThrower[dartThrowerFrame], null, dartThrowerRect, null);
	}
	
	
	/*
	 * Draw Dart
	 */
	private void drawDart(Canvas canvas) {
		if(isDartFired){
			// On the first frame after a firing touch, the dart is placed at the thrower's top,
			// overlapping it by 20 scaled units. isDartLaunch makes the following frames move it
			// instead.
			if(!myDart.isDartLaunch){
				Log.e("ksdjfkldsfd" , "draw first time dart");
				myDart.isDartLaunch = true;
				myDart.dartX = dartThrowerX - GameUtils.scale(3);
				myDart.dartY = canvasHeight - dartThrower[dartThrowerFrame].getHeight() -myDart.dart.getHeight() + GameUtils.scale(20);
				myDart.dartRect = new Rect(myDart.dartX, myDart.dartY,  myDart.dartX + myDart.dart.getWidth() ,  myDart.dartY + myDart.dart.getHeight() );
				
				canvas.drawBitmap(myDart.dart, null, myDart.dartRect, null);
			}
			else{
				Log.e("ksdjfkldsfd" , "moving dart");
				// moving dart ..........
				if(myDart.dartY <= 0){
					myDart.dartReset();
					isDartFired=  false;
				}
				else{
					myDart.dartY =  myDart.dartY - myDart.dartSpeed;
					myDart.dartRect = new Rect(myDart.dartX, myDart.dartY,  myDart.dartX + myDart.dart.getWidth() ,  myDart.dartY + myDart.dart.getHeight() );
					canvas.drawBitmap(myDart.dart, null, myDart.dartRect, null);
				}
			}
			
		}
	}

	private void checkDartColision(Canvas canvas ,Rect mRect ,final int userPosition ) {
		// Rect.intersect also overwrites mRect with the overlap when it returns true. The dartRect
		// tested here is the one set by drawDart in the previous frame, because users are drawn
		// before the dart.
		if (mRect.intersect(myDart.dartRect) ) {
			Log.e("ksdjfkldsfd" , "colision detected ");
			 
			 // A sequence of hits A, A, B, A leaves A tracked with a count of 3. B still explodes,
			 // but it does not change the count.
			 if(shottedUser == null){
				 shottedUser =	currentUserList.get(userPosition );
				 shottedSameUserNumbeer = 1;
			 }
			 else if (shottedUser.userId.equalsIgnoreCase(currentUserList.get(userPosition).userId)){
				 shottedSameUserNumbeer++;
			 }
			currentUserList.get(userPosition).explodeuser(true);
			// Clearing the dart at once makes the isDartFired check in drawUsers skip the
			// remaining users this frame, so one dart hits at most one user.
			myDart.dartReset();
			isDartFired=  false;
			
			// mark the user exploded after a delay
			setIsExploded(userPosition);
		}
	}


	/*
	 * Drawing the current users
	 */
	private void drawUsers(Canvas canvas) {
		for( int i =0 ;  i < currentUserList.size() ; i ++ ){
			
			// Destroyed users no longer move; each frame shows the next of the 8 explosion frames.
			// After the last frame nothing is drawn for them until the timer removes them.
			if(currentUserList.get(i).isDestroyed){ // if destroyed then draw explosive
				if(currentUserList.get(i).explosivecurrentFrame < explosive.length){
					canvas.drawBitmap(explosive[currentUserList.get(i).explosivecurrentFrame++], null,  currentUserList.get(i).getExplosionRect(), null);
				}
				continue;
			}
			
			// A user past the limit is not drawn this frame; resetPosition decides where it goes
			// next.
			if( currentUserList.get(i).userY  > USER_INVISIBLE_LENGTH  ){
				currentUserList.get(i).resetPosition();
			}else{
				currentUserList.get(i).update();
				Rect mRect = currentUserList.get(i).getuserRect();
				// Stores the framed top and bottom, 5 units outside the image, so the timer thread
				// can test whether the user has passed the limit.
				currentUserList.get(i).userBackBottom = mRect.bottom  + GameUtils.scale(5);
				currentUserList.get(i).userBackTop = mRect.top - GameUtils.scale(5);
				canvas.drawBitmap(currentUserList.get(i).userImage, null, mRect, null);
				canvas.drawBitmap(currentUserList.get(i).backgroundBitmap, null,new Rect(mRect.left-GameUtils.scale(10), mRect.top-GameUtils.scale(10),  mRect.right +GameUtils.scale(10), mRect.bottom + GameUtils.scale(10)), null);
				
				// adding name below the image
				canvas.drawText(currentUserList.get(i).userName.length()>10 ? currentUserList.get(i).userName.substring(0,10): currentUserList.get(i).userName, mRect.left + GameUtils.scale(6), mRect.bottom  + GameUtils.scale(16), userNamePaint);
				
				if(isDartFired)
					checkDartColision(canvas,currentUserList.get(i).getuserRect(),i);
				
			}
			
		}
	}
	
	/*
	 * Reseting the Current User and Adding User at which has been shotted in to the List
	 */
	private void startGunExtraItemHandler() {
		// Repeats every extraGunintevalDelay ms after extraGundelay ms on the Timer's own thread.
		// A cancelled Timer throws IllegalStateException here, and the catch only logs it.
		try{
			ExtraGunHandler.schedule(new TimerTask() {
				@Override
				public void run() {
					
					// Holding the same lock as onDraw keeps removals and additions from landing in
					// the middle of a drawn frame.
					synchronized (currentUserList) {
					if(ThrowDartGameActivity.IS_DART_GAME_RUNNING){
						int i = 0;
						// i advances only when an entry is kept, because remove shifts the next
						// entry into slot i. An entry is kept when its frame bottom is within the
						// limit and it has not exploded.
						while(i <currentUserList.size()){
							Log.e("kdjskfsfssfd" , "this is current list size " +currentUserList.size()    + "  is isExploded position " + i + " "+currentUserList.get(i).isExploded);
							
							Log.e("kdjskfsfssfd" , "bottom at " +i + " "+currentUserList.get(i).userBackBottom + " User name " + currentUserList.get(i).userImageName +  " getInDp(USER_INVISIBLE_LENGTH) = " + GameUtils.scale(USER_INVISIBLE_LENGTH)  );
							Log.e("fskfsdfdf" , "this is ueser satus at position "+ i + ", " + currentUserList.get(i).isExploded );
							if (currentUserList.get(i).userBackBottom  <= USER_INVISIBLE_LENGTH && !currentUserList.get(i).isExploded){
								i++;
								continue;
							}
							ThrowDartGameActivity.userList.indexOf(new User(currentUserList.get(i).userId));
							currentUserList.remove(i);
						}
						
						
						int starting =  0;
						int endding = 4;

						// Picks a random window of source indices. If endding is 12, starting is 7
						// and indices 7 to 11 are tried. If endding is 3, starting is -2, so the
						// window becomes 0 to 3. userList must be non-empty, since nextInt rejects
						// a bound of 0.
						endding = mRandom.nextInt(ThrowDartGameActivity.userList.size());
						
						
						starting = endding - 5; 
						
						if(starting < 0 ){
							starting =  0;
							endding = 4;
						}
						
						Log.e("fskfsdsdfdf" , "starting is "+starting + " ending is " + endding );
						
						// counterValue climbs 0, 1, 2, 3. On the run where it is 3 and a user has
						// been shot, a copy of that user is added and the counter restarts at 0.
						// While no user has been shot it stays at 3 and retries on every run.
						if( counterValue % 4 == 3){
							if(shottedUser != null){
								Log.v("fskfsdsdfdf", "adding user to "+counterValue );
								counterValue =0;
								
								User mUser = shottedUser;
								currentUserList.add(  new User( mUser.getUserId(), mUser.getUserName(),  mUser.getUserImageName(),mUser.getUserGender() , mUser.getUserImage(), mUser.getBackgroundBitmap() ,mSoundPlayer));
							}
						}
						else {
							Log.e("fskfsdsdfdf", "not adding user to "+counterValue );
							counterValue ++;
						}
						
						// Presence is tested with a User built from only the id, so this relies on
						// User's equality. The tracked user is put back whenever it is missing.
						if( shottedUser != null &&  !currentUserList.contains(  new User( shottedUser.userId))){
							currentUserList.add(  new User( shottedUser.getUserId(), shottedUser.getUserName(),  shottedUser.getUserImageName(),shottedUser.getUserGender() , shottedUser.getUserImage(), shottedUser.getBackgroundBitmap() ,mSoundPlayer));
						}
						
						
						
						// Refilling happens only below 5 users, and the size is checked once, so
						// the list can grow past 5. For example, 4 users plus a window of 5 new
						// ones gives 9.
						if(currentUserList.size() < 5){
							for(int i2 = starting ; i2 < endding; i2++ ){
								
								if( i2 <0)
									break;
								
								Log.e("fskfsdsdfdf" , "adding user to list starting is "+starting + " ending is " + endding + " current list size " +currentUserList.size());
								if (i2< ThrowDartGameActivity.userList.size() &&  !currentUserList.contains(  new User( ThrowDartGameActivity. userList.get(i2).userId))){
									User mUser = ThrowDartGameActivity.userList.get(i2);
									
									currentUserList.add(  new User( mUser.getUserId(), mUser.getUserName(),  mUser.getUserImageName(),mUser.getUserGender() , mUser.getUserImage(), mUser.getBackgroundBitmap(),mSoundPlayer ));
								}
							}
						}
					}
					Log.e("kjdfdsfhfks" , "adding the item to list current user size "+currentUserList.size());
					}
				}
			}, extraGundelay, extraGunintevalDelay);
		}
		catch(Exception e)
		{
			Log.e("kdsjfsfsf" , "this is error "+e.getMessage());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if(ThrowDartGameActivity.IS_DART_GAME_RUNNING){
			
			// Canvas size and the user limit are refreshed every frame. Both backgrounds are
			// rescaled each frame from the copy scaled in the previous frame.
			cavasWidth = canvas.getWidth();
			canvasHeight = canvas.getHeight();
			USER_INVISIBLE_LENGTH = canvasHeight - GameUtils.scale(170);
			backGroundImage = Bitmap.createScaledBitmap(backGroundImage, cavasWidth, canvasHeight, false);
			bottomBackground = Bitmap.createScaledBitmap(bottomBackground, cavasWidth, GameUtils.scale(180), false);
			
			canvas.drawBitmap(backGroundImage, 0f,0f,null);
			// Draw order sets the layering: users first, then the cloud panel over their lower
			// part, then the panel contents, then the dart and thrower on top.
			synchronized (currentUserList) {
			drawUsers(canvas);
			
			canvas.drawBitmap(bottomBackground, 0f,canvasHeight -   GameUtils.scale(180),null);
			
			drawBottomElements(canvas);
			drawBottoms(canvas);
			}
	        
		}
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN counts. A dart fires when no dart is in flight and the touch lies
		// within the thrower's height plus 35 scaled units of the bottom. For example, with an 800
		// px canvas, a 100 px thrower and scale(35) = 35, only touches below y = 665 fire.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			if (userDartNumber>0){
				if(event.getY() > ( canvasHeight - (dartThrower[dartThrowerFrame].getHeight() + GameUtils.scale(35)  ) )  && !isDartFired ){
					isDartFired = true;
					dartThrowerFrame = 1;
					resetDartFrame();
					userDartNumber--;
				}
			}
			else{
				// With no darts left, any press pauses the game and asks the activity to show the
				// out-of-darts message. The touch is always consumed.
				if(mContext instanceof ThrowDartGameActivity){
					pause();
					((ThrowDartGameActivity)mContext).showDartExaustedMessage();
		        }
				
			}
			
			Log.e("jshdfsfsdf" , "this is user dart number " + userDartNumber);
		}

		return true;

	}

	
	/**
	 * After this the timer never refills again; a later startGunExtraItemHandler only reaches the
	 * catch. The null context also blocks the win and out-of-darts callbacks.
	 */
	public void gameClosed(){
		mSoundPlayer.stopMusicThread();
		ExtraGunHandler.cancel();
		mContext = null;
	}
	
	/**
	 * Clearing the shared static flag stops both onDraw and the body of the timer task.
	 */
	public void pause() {
		Log.d("GameThread", "Main");
		try {
			ThrowDartGameActivity.IS_DART_GAME_RUNNING = false;
			mSoundPlayer.pause();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Recycles and drops the thrower, dart and panel bitmaps. Call it only after drawing and
	 * steering have stopped, since drawBottoms and the steer methods index dartThrower.
	 */
	public void quiteGame() {
		if(dartThrower !=null){
			if( dartThrower[0] !=null)
				dartThrower[0].recycle();
			if( dartThrower[1] !=null)
				dartThrower[1].recycle();
		}
		
		if(activeDart!= null){
			activeDart.recycle();
		}
		if(bottomBackground!= null){
			bottomBackground.recycle();
		}
		dartThrower[0] = null;
		dartThrower[1] = null;
		
		dartThrower = null;
		explosive = null;
		activeDart = null;
		bottomBackground=null;
	}

	/** Resumes the game sound */
	public void resume() {
		mSoundPlayer.resume();
	}
	
	/**
	 * Any count can be set, but the panel shows at most defaultDartNumber slots.
	 */
	public void resetDartNumber(int dartNumber){
		userDartNumber = dartNumber;
	}

	/**
	 * Resets the hit count and darts, then starts the timer and adds up to the first 7 users of
	 * userList. Each user is re-initiated with this view's sound player first. shottedUser is left
	 * unchanged.
	 */
	public void startFinallyGame() {
		
		
		shottedSameUserNumbeer = 0;
		// reset dart number
		userDartNumber = 8;
		
		startGunExtraItemHandler();
		
		for(int i = 0 ; i < 7  ; i ++){
			
			if( i < ThrowDartGameActivity.userList.size()){
				ThrowDartGameActivity.userList.get(i).initiateUserAgain(mSoundPlayer);
				UserObj mObj = new UserObj(ThrowDartGameActivity.userList.get(i));
				currentUserList.add(mObj.getmUser());
			}
			else{
				break;
			}
		}
		
		
	}

	
	/**
	 * Each step moves the thrower 3.5 times the absolute steer value, truncated to an int. The
	 * bound is tested before the step, so from x = 50 a steer of 20 lands at -20.
	 */
	public void steerLeft(float moveSteer) {
		if(dartThrowerX > dartThrower[dartThrowerFrame].getWidth()/2  +0)
		{
			dartThrowerX = (int) (dartThrowerX -  (double)3.5 * (Math.abs( (double)moveSteer)));
		}
	}

	
	public void steerRight(float moveSteer) {
		if(dartThrowerX <  cavasWidth -  dartThrower[dartThrowerFrame].getWidth()/2)
		{
			dartThrowerX = (int) (dartThrowerX +  (double)3.5 * (Math.abs( (double)moveSteer)))  ; 
		}
	}
	
	public void stay() {
	}

}
