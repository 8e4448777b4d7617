/*
 * A falling target tied to a player's id, name, gender and image. A constructor or setUserImage
 * picks a random column above the screen, a speed and a sideways drift. update then moves the
 * target down, bounces it between the canvas edges and keeps userRect in step for hit tests. A hit
 * goes through userBulletHit or explodeuser, which records an explosion area and sends the target
 * back above the screen through resetPosition. Equality depends on userId alone.
 */
package com.norsafen.uncover_me.GamesPackage.ThrowDart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.norsafen.uncover_me.GamesPackage.CopterGame.GameUtils;
import com.norsafen.uncover_me.R;

import java.io.Serializable;
import java.util.Random;

public class User implements Serializable{

    String userId, userName, userImageName, userGender;
    Bitmap userImage;

    int[] textColors = new int[] {-4560696, -3722, -18611, -8271996, -11684180, -11677471, -11549705, -10177034,
            -5319295, -30107, -2039584, -7297874, -3238952, -1074534, -749647, -5005861};
    private int userStrength;
    int userX, userY, userSpeed;
    Random random;
    private Rect userRect,explosionRect;
    boolean isDestroyed;
    private int horizontalSpeed;
    Bitmap backgroundBitmap;
    int explosiveX,explosiveY;
    boolean isExploded;
    int userSpeedMax = 9, userSpeedMin = 4;
    private DartGameSoundPlayer mSoundPlayer;
    int explosivecurrentFrame = 0,userBackBottom = 0, userBackTop = 0 ;
    private int explosionXExtra;
    private int explosionYExtra;


    public User(String userId) {
        this.userId = userId;
    }

    public User(String userId, String userName, String userImageName, String userGender) {
        this.userId = userId;
        this.userName = userName;
        this.userImageName = userImageName;
        this.userGender = userGender;
    }

    /**
     * ThrowDartGameActivity.dWidth must be positive, or nextInt throws. horizontalSpeed is the
     * scale of a 0–4 draw, so a 0 draw makes the user fall straight down.
     */
    public User(String userId, String userName, String userImageName, String userGender, Bitmap userImage, Bitmap backgroundBitmap, DartGameSoundPlayer mSoundPlayer) {
        this.userId = userId;
        this.userName = userName;
        this.userImageName = userImageName;
        this.userGender = userGender;
        this.userImage = userImage;
        explosionXExtra = 8;
        explosionYExtra = 20;
        random = new Random();
        userX = random.nextInt(ThrowDartGameActivity.dWidth);
        horizontalSpeed = GameUtils.scale(random.nextInt(5));
        // An even starting column makes userX grow in update, and an odd one makes it shrink.
        if(userX % 2 == 0){
            isLeftMove = true; 
        } else {
            isLeftMove = false;
        }

        userY = -GameUtils.scale(100);
        // nextInt(userSpeedMax) yields 0–8, so userSpeed falls in 4–12 before update scales it.
        userSpeed = (int)(userSpeedMin + random.nextInt(userSpeedMax));
        isDestroyed = false;
        isExploded = false;
        this.backgroundBitmap = backgroundBitmap;
        userRect = new Rect(userX, userY , userX + GameUtils.scale(28),userY + GameUtils.scale(28) );
        explosivecurrentFrame = 10;
        explosiveX = 0;
        explosiveY = 0;
        this.mSoundPlayer = mSoundPlayer;
    }

    /**
     * Does nothing until an image is set, because the clamps use the image width. With dWidth 1080
     * and a 50 px image, a draw of 1050 exceeds 1030 and becomes 1030 minus scale(0–39). A draw of
     * 20 is below 50 and becomes 50 plus scale(0–49).
     */
    public void initiateUserAgain(DartGameSoundPlayer mSoundPlayer){
            if (userImage != null) {
                this.mSoundPlayer = mSoundPlayer;
                random = new Random();
                userX = random.nextInt(ThrowDartGameActivity.dWidth);
                if(userX > ThrowDartGameActivity.dWidth - (userImage.getWidth())){
                    userX = ThrowDartGameActivity.dWidth  - userImage.getWidth() - GameUtils.scale(random.nextInt(40));
                }

                if(userX < 0 + userImage.getWidth()){
                    userX = 0 + userImage.getWidth()+ GameUtils.scale(random.nextInt(50));
                }

                userY = -GameUtils.scale(100);
                isDestroyed = false;
                isExploded = false;
                random = new Random();
                userSpeed = (int)(userSpeedMin + random.nextInt(userSpeedMax));
                userRect = new Rect(userX, userY , userX + userImage.getWidth(),userY + userImage.getHeight());
                userBackBottom = 0; userBackTop = 0;
            }
    }


    /**
     * Takes the explosion area from the current position before the user is moved. The area is
     * shifted scale(20) down and scale(8) left, and widened and heightened by scale(25). The
     * animation origin sits one image width left and two image heights above. resetPosition then
     * overrides the position and speed chosen here.
     */
    public void explodeuser(boolean hitSound){
        explosionRect = new Rect(userRect);
        explosionRect.top = userY - userImage.getHeight() +  GameUtils.scale(explosionYExtra);
        explosionRect.bottom = userY + GameUtils.scale(explosionYExtra) + GameUtils.scale(25);
        explosionRect.left = userX - GameUtils.scale(explosionXExtra);
        explosionRect.right = userX  + userImage.getWidth() - GameUtils.scale(explosionXExtra) + GameUtils.scale(25);
        explosivecurrentFrame = 0;
        explosiveX = userX - userImage.getWidth(); explosiveY = userY - userImage.getHeight() * 2 ;
        userY = -GameUtils.scale(100);
        isDestroyed = true;
        userX = random.nextInt(ThrowDartGameActivity.dWidth);
        if(hitSound){
            mSoundPlayer.dartHit();
        }
        resetPosition();
    }

    private boolean isLeftMove = false;


    /**
     * Each call adds scale(userSpeed) to userY, so speed 6 moves it scale(6) down. While
     * isLeftMove is true, userX grows by horizontalSpeed; touching 0 or the canvas width minus the
     * image width flips the direction. The rectangle is a scale(36) square, matching the overlay
     * size.
     */
    public void update() {
        if (userImage != null) {
            userY = userY + (int) (GameUtils.scale(userSpeed));
            if(isLeftMove){
                userX = userX + horizontalSpeed;
            }else {
                userX = userX - horizontalSpeed;
            }

            if(userX <= 0){
                isLeftMove = true;
            }

            if(userX >= DartGameView.cavasWidth - (userImage.getWidth())){
                isLeftMove = false;
            }
            userRect.left = userX;
            userRect.top = userY;
            userRect.right = userX + GameUtils.scale(36);
            userRect.bottom = userY + GameUtils.scale(36);
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImageName() {
        return userImageName;
    }

    public String getUserGender() {
        return userGender;
    }

    public Bitmap getUserImage() {
        return userImage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserImageName(String userImageName) {
        this.userImageName = userImageName;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserImage(Bitmap userImage) {
        this.userImage = userImage;
    }

    public DartGameSoundPlayer getmSoundPlayer() {
        return mSoundPlayer;
    }

    public void setmSoundPlayer(DartGameSoundPlayer mSoundPlayer) {
        // Setting a player also clears isDestroyed, which returns the user to play.
        this.mSoundPlayer = mSoundPlayer;
        isDestroyed = false;
    }

    @Override
    public boolean equals(Object obj) {
        // Ids are compared ignoring case, so "ab" and "AB" count as the same user.
        if( ((User)obj).userId.equalsIgnoreCase(this.userId)){
            return true;
        } else {
            return false;
        }
    }

    public Rect getuserRect() {
        return userRect;
    }

    public Rect getExplosionRect() {
        return explosionRect;
    }

    /**
     * large scales the image to 28×28 units, otherwise to 20×24. The method then resets the motion
     * state as the full constructor does and loads the overlay at the 36-unit square that update
     * uses.
     */
    public void setUserImage(Context context, Bitmap userImage, boolean large){
        this.userImage = userImage;
        if(large){
            this.userImage = Bitmap.createScaledBitmap(this.userImage, GameUtils.scale(28), GameUtils.scale(28), false);
        } else {
            this.userImage = Bitmap.createScaledBitmap(this.userImage, GameUtils.scale(20), GameUtils.scale(24), false);
        }
        explosionXExtra = 8;
        explosionYExtra = 20;
        random = new Random();
        userX = random.nextInt(ThrowDartGameActivity.dWidth);
        horizontalSpeed = GameUtils.scale(random.nextInt(5));
        if(userX % 2 == 0){
            isLeftMove = true;
        } else {
            isLeftMove = false;
        }

        userY = -GameUtils.scale(100);
        userSpeed = (int)(userSpeedMin + random.nextInt(userSpeedMax));
        isDestroyed = false;
        isExploded = false;
        backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.user_over_lay);
        backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, GameUtils.scale(36), GameUtils.scale(36), false);
        userRect = new Rect(userX, userY , userX + GameUtils.scale(28),userY + GameUtils.scale(28) );
        explosivecurrentFrame = 10;
        explosiveX = 0;
        explosiveY = 0;

    }

    /**
     * destroy() plays the hit sound once, so explodeuser is called without its own sound.
     */
    public void userBulletHit(){
        // play sound call the destroy() method
        destroy();
        // Logic to init the new user pos from top
        explodeuser(false);
    }

    /**
     * Only requests the hit sound, so mSoundPlayer must already be set.
     */
    public void destroy(){
        mSoundPlayer.dartHit();
    }

    /**
     * Here y is a raw -100 pixels rather than a scaled value, and speed adds
     * ThrowDartGameActivity.GAME_SPEED_MIN to the 4–12 range. isDestroyed stays true until
     * initiateUserAgain, setUserImage or setmSoundPlayer clears it.
     */
    public void resetPosition(){
        random = new Random();
        userX = random.nextInt(ThrowDartGameActivity.dWidth);
        userY = -100; // y will be in negative top of the screen
        isDestroyed = true;
        random = new Random();
        userSpeed = (int)(userSpeedMin + random.nextInt(userSpeedMax) + ThrowDartGameActivity.GAME_SPEED_MIN);
        userRect = new Rect(userX, userY , userX + userImage.getWidth(),userY + userImage.getHeight());
    }

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }
}
