/*
 * Models one falling target in the dart game: it holds identity fields (id, name, image name,
 * gender), its bitmaps and a square Rect that update() moves down by a random speed each frame
 * while bouncing it sideways between the left edge and the canvas width. A constructor with
 * bitmaps, setUserImage(Context, ...) or initiateUserAgain must run first to create userRect and
 * the Random, since update(), resetPosition() and explodeuser() read them. A hit goes through
 * userBulletHit() or explodeuser(), which grow an explosion rectangle around the target, play the
 * hit sound through the shared DartGameSoundPlayer and send the target back above the top of the
 * screen.
 */
package com.norsafen.uncover_me.GamesPackage.DualDartGame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.norsafen.uncover_me.GamesPackage.CopterGame.GameUtils;
import com.norsafen.uncover_me.R;

import java.util.Random;

public class User {
	/**
	 * Bounds for the random vertical speed: userSpeedMin + nextInt(userSpeedMax) gives 3 to 11,
	 * because nextInt(9) returns 0 to 8.
	 */
	int userSpeedMax=9;
	int userSpeedMin=3;
	int[] textColors = {0xFFBA68C8, 0xFFFFF176, 0xFFFFB74D, 0xFF81C784, 0xFF4DB6AC, 0xFF4DD0E1,
            0xFF4FC3F7, 0xFF64B5F6, 0xFFAED581, 0xFFFF8A65, 0xFFE0E0E0, 0xFF90A4AE, 0xFFCE93D8, 0xFFEF9A9A,
            0xFFF48FB1, 0xFFB39DDB};
	String userId;
	String userName;
	String userImageName;
	String userGender;
	Bitmap userImage;
	Bitmap backgroundBitmap;
	private DartGameSoundPlayer mSoundPlayer;
	Paint userNameText;
	
	
	public User(String userId)
	{
		this.userId=userId;
		
	}
	/**
	 * Users match on userId compared ignoring case, so ids that differ only in letter case count
	 * as the same user.
	 */
	public boolean equals(Object o)
	{
		User user=(User) o;
		if(user.userId.equalsIgnoreCase(userId))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Readies a user for another round: stores the sound player and text paint, picks a new speed,
	 * sideways step and start column, and places it a scaled 100 pixels above the screen. An
	 * existing userRect is kept as it is and is only moved into place by the next update().
	 */
	public void initiateUserAgain(DartGameSoundPlayer soundPlayer,Paint userNameText)
	{
		this.mSoundPlayer=soundPlayer;
		 random=new Random();
		 userSpeed=userSpeedMin+random.nextInt(userSpeedMax);
		 	horizontalSpeed = GameUtils.scale(random.nextInt(5));

		 // The direction comes from the parity of the userX left from before this call, since the
		 // new column is drawn only afterwards.
		 if (userX % 2 == 0) {
	            isLeftMove = true;
	        } else {
	            isLeftMove = false;
	        }
		 userX=random.nextInt(DualDartGameActivity.dWidth);
		 userY=-GameUtils.scale(100);
		 
		    if (userRect==null)
		    {
		    	userRect = new Rect(userX, userY,
			     userX + GameUtils.scale(28),
			        userY + GameUtils.scale(28));
		    }
		    int dWidth=DualDartGameActivity.dWidth;
		    // Keeps the start column off the right edge: with dWidth 1080 and a 28-pixel rect, x
		    // 1070 becomes 1052 minus a scaled 0 to 39.
		    if (userX>dWidth-(userRect.right-userRect.left))
		    {
		 		    	userX=(dWidth-(userRect.right-userRect.left))-GameUtils.scale(random.nextInt(40));
		 			 
		 		    }
		    // Likewise keeps the column at least one rect width from the left edge, adding a
		    // scaled 0 to 49.
		    if (userX<(userRect.right-userRect.left))
		    {
		    	userX=(userRect.right-userRect.left)+GameUtils.scale(random.nextInt(50));
		    }
		   
		    Log.e("sdfhkjdds", "user rect "+userRect);
		    this.userNameText=userNameText;
	
		 isDestroyed = false;
		 isExploded = false;
		 
		 
	        //user stuff
	        random = new Random();
	        // Draws the speed again, replacing the value picked at the top of this method; the
	        // range is the same 3 to 11.
	        userSpeed = userSpeedMin + random.nextInt(userSpeedMax);
	        userBackBottom = 0;
	        userBackTop = 0;
	}
	public void setUserImage(Bitmap userImage)
	{
		this.userImage=userImage;
	}
	/**
	 * Plays only the hit sound; mSoundPlayer must already be set by a constructor with a player,
	 * initiateUserAgain or setmSoundPlayer.
	 */
	public void destroy(){
	      mSoundPlayer.dartHit();
	   }
	/**
	 * Creates a user with identity data only; userRect, random and the sound player stay null, so
	 * update() skips movement, and resetPosition() and explodeuser() need userRect from
	 * setUserImage(Context, ...) or initiateUserAgain first.
	 */
	public User(String userId,String userName,String userImageName,String userGender){
		this.userId=userId;
		this.userName=userName;
		this.userImageName=userImageName;
		this.userGender=userGender;
	}
	/**
	 * Creates a user ready to fall: a random column across DualDartGameActivity.dWidth, a sideways
	 * step of a scaled 0 to 4, a start a scaled 100 pixels above the top and a scaled 28-pixel
	 * rect there. The image is stored only when it is non-null.
	 */
	public User(String userId,String userName,String userImageName,String userGender,Bitmap userImage,Bitmap backgroundBitmap,DartGameSoundPlayer mSoundPlayer,Paint userNameText){
		
		this.mSoundPlayer=mSoundPlayer;
		this.userNameText=userNameText;
		this.userId=userId;
		this.userName=userName;
		this.userImageName=userImageName;
		this.userGender=userGender;
		if (userImage!=null)
		{
			this.userImage=userImage;
		}
		 
	        explosionXExtra = 8;
	        explosionYExtra = 20;
	        random = new Random();
	        userX = random.nextInt(DualDartGameActivity.dWidth);
	        horizontalSpeed = GameUtils.scale(random.nextInt(5));

	        // Even start columns begin with isLeftMove set, which makes update() increase x; odd
	        // ones decrease x.
	        if (userX % 2 == 0) {
	            isLeftMove = true;
	        } else {
	            isLeftMove = false;
	        }
	        userY = -GameUtils.scale(100);
	        userSpeed = userSpeedMin + random.nextInt(userSpeedMax);
	        
	        
	         isDestroyed = false;
	         isExploded = false;
	         this.backgroundBitmap=backgroundBitmap;
	         userRect = new Rect(userX, userY,
	     userX + GameUtils.scale(28),
	        userY + GameUtils.scale(28));
	         Log.e("sdfhkjdds", "during adding user rect is "+userRect);
	        
	        //explosion stuff
	        explosivecurrentFrame = 10;
	        explosiveX = 0;
	        explosiveY = 0;

		}

	//user attributes
			private int userStrength;
			int userSpeed;
	    int userX;
	    int userY;
	    int userBackBottom;
	    int userBackTop;
	    private int explosionXExtra;
	    private int explosionYExtra;
	    private int horizontalSpeed;
	    Random random;
	    boolean isDestroyed;
	    Rect userRect;
	    private Rect explosionRect;

	    int explosiveX;
	    int explosiveY;
	    int explosivecurrentFrame;
	    private boolean isLeftMove = false;
	    boolean isExploded;

	    /**
	     * Sends the user back above the top with a fresh column and speed and marks it destroyed.
	     * The rect keeps its current width and height, so userRect must not be null; y here is
	     * -100 without scaling.
	     */
	    public void resetPosition() {
	        random = new Random();
	        userX = random.nextInt(DualDartGameActivity.dWidth);
	        userY = -100;
	        isDestroyed = true;
	        random = new Random();
	        userSpeed = userSpeedMin + random.nextInt(userSpeedMax);
	        userRect = new Rect(userX, userY,
	     userX + (userRect.right-userRect.left),
	        userY + (userRect.bottom-userRect.top));
	        
	    }
	    /**
	     * Advances one frame: y grows by the scaled speed and x moves by horizontalSpeed in the
	     * current direction. The direction turns to increasing x at or below 0, and to decreasing
	     * x once x reaches the canvas width minus the rect width. The rect is then set to a scaled
	     * 36-pixel square at the new position, matching the overlay bitmap, even when it was
	     * created at 28.
	     */
	    public void update() {
	    	
	    	 if (userRect!=null)
	    	 {
	    	
	        userY += GameUtils.scale(userSpeed);
	        Log.e("dnfskfsf", "usery "+userY+" vertical speed is "+userSpeed+" Horizontal speed "+horizontalSpeed);
	        if (isLeftMove) {
	            userX += horizontalSpeed;
	        } else {
	            userX -= horizontalSpeed;
	        }

	        if (userX <= 0) {
	            isLeftMove = true;
	        }
	        if (userX >= DualDartGameView.cavasWidth-(userRect.right-userRect.left)) {
	            isLeftMove = false;
	        }

	        userRect.left = userX;
	        userRect.top = userY;
	        userRect.right = userRect.left  + GameUtils.scale(36);
	        userRect.bottom = userRect.top + GameUtils.scale(36);
	    	 }
	    }
		public Rect getExplosionRect() {
			return explosionRect;
		}
		/**
		 * Grows explosionRect by a scaled 20 on every side of userRect and puts the explosion
		 * origin one rect width left of and two rect heights above the user; for a 36-pixel rect
		 * at (200, 500) that origin is (164, 428). resetPosition() then overwrites the x, y and
		 * speed set here. The sound plays only when isBySelf is true.
		 */
		public void explodeuser(boolean isBySelf) {
			  explosionRect=new Rect(userRect);
			 explosionRect.top=userRect.top-GameUtils.scale(20);
			 explosionRect.bottom=userRect.bottom+GameUtils.scale(20);
			 explosionRect.left=userRect.left-GameUtils.scale(20);
			 explosionRect.right=userRect.right+GameUtils.scale(20);
			 
			 explosivecurrentFrame =0;
		        explosiveX = userX -(userRect.right - userRect.left);
		        explosiveY = userY -(2 * (userRect.bottom - userRect.top));
		        userY = -GameUtils.scale(100);
		        isDestroyed = true;
		        userX = random.nextInt(DualDartGameActivity.dWidth);

		        if (isBySelf) {
		            mSoundPlayer.dartHit();}
		        resetPosition();
		    }
		
		public String getUserName() {
			return userName;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		public String getUserId() {
			return userId;
		}
		public void setUserId(String userId) {
			this.userId = userId;
		}
		public String getUserGender() {
			return userGender;
		}
		public void setUserGender(String userGender) {
			this.userGender = userGender;
		}
		public String getUserImageName() {
			return userImageName;
		}
		public void setUserImageName(String userImageName) {
			this.userImageName = userImageName;
		}
		/**
		 * destroy() plays the hit sound once, so explodeuser is called without its own sound.
		 */
		public void userBulletHit() {
			destroy();
			 explodeuser(false);
			
		}
		public Bitmap getUserImage() {
			return userImage;
		}
		public int getUserSpeedMax() {
			return userSpeedMax;
		}
		public DartGameSoundPlayer getmSoundPlayer() {
			return mSoundPlayer;
		}
		/**
		 * Setting the sound player also clears isDestroyed, so the user counts as live again.
		 */
		public void setmSoundPlayer(DartGameSoundPlayer mSoundPlayer) {
			this.mSoundPlayer = mSoundPlayer;
			isDestroyed=false;
		}
		public Rect getuserRect() {
			return userRect;
		}
		public Bitmap getBackgroundBitmap() {
			return backgroundBitmap;
		}
		/**
		 * Stores the image and, when resize is true, scales it to a scaled 28 by 28 for a good
		 * mark or 20 by 24 otherwise; a null image is stored unscaled. It then resets position,
		 * speed and flags as the full constructor does and loads the overlay at a scaled 36-pixel
		 * square. Any exception is only logged, so fields set before it keep their new values and
		 * the rest keep their old ones.
		 */
		public void setUserImage(Context context,Bitmap userImage,boolean isGoodMark,boolean resize) {
			try{
			this.userImage=userImage;
			if (resize)
    		{
    			if (userImage!=null)
    			{
    				if (isGoodMark){
    			this.userImage=Bitmap.createScaledBitmap(this.userImage, GameUtils.scale(28), GameUtils.scale(28), false);
    				
    			}
    			else
    			{
    				this.userImage=Bitmap.createScaledBitmap(this.userImage, GameUtils.scale(20), GameUtils.scale(24), false);
    			}
    			}
    		}
    		
    		if (resize){
    			if (this.userImage==null)
    			{
    				Log.e("sdkjfhksfs", "image is null "+userImage);
    			}
    			else
    			{
    				Log.e("sdkjfhksfs", "image is not null "+userImage);
    			}
    		}
    		
    		explosionXExtra = 8;
	        explosionYExtra = 20;
	        random = new Random();
	        userX = random.nextInt(DualDartGameActivity.dWidth);
	        horizontalSpeed = GameUtils.scale(random.nextInt(5));

	        if (userX % 2 == 0) {
	            isLeftMove = true;
	        } else {
	            isLeftMove = false;
	        }
	        userY = -GameUtils.scale(100);
	        userSpeed = userSpeedMin + random.nextInt(userSpeedMax);
	        
	        
	         isDestroyed = false;
	         isExploded = false;
	         
	         // Needs a non-null Context for its resources; the overlay is decoded again on each
	         // call.
	         backgroundBitmap = BitmapFactory.decodeResource(context.getResources(),
	                 R.drawable.user_over_lay);
	       backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, GameUtils.scale(36), GameUtils.scale(36), false);

	        userRect = new Rect(userX, userY,
	     userX + GameUtils.scale(28),
	        userY + GameUtils.scale(28));
	        Log.e("sdfhkjdds", "during adding user rect is "+userRect);
	        
	        //explosion stuff
	        explosivecurrentFrame = 10;
	        explosiveX = 0;
	        explosiveY = 0;

			}
			catch(Exception e)
			{
				 Log.e("sfsdfsfds", "this is error "+e.getMessage());
			}
			
		}
		
		
}
