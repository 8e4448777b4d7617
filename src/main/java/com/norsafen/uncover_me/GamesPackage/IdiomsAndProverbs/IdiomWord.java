/*
 * One floating word: its text, a paint with a random palette color and the given typeface, a
 * random position within IdiomGameView's static screen size, and a text size that IdiomGameView
 * grows or shrinks each frame until respawn() re-rolls place and size.
 */
package com.norsafen.uncover_me.GamesPackage.IdiomsAndProverbs;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import com.norsafen.uncover_me.GamesPackage.CopterGame.GameUtils;

import java.util.Random;

public class IdiomWord {
	
	Paint paint;
    Random random;
    int x;
    int textSize;
    boolean touched;
    boolean growing;
    String text;
    int y;
    boolean finished=false;
    Bitmap[] explosionFrames = new Bitmap[8];
    int explosionFrame = 0;
    int defaultSize=14;
    int[] textColors         = {0xFFBA68C8, 0xFFFFF176, 0xFFFFB74D, 0xFF81C784, 0xFF4DB6AC, 0xFF4DD0E1,
            0xFF4FC3F7, 0xFF64B5F6, 0xFFAED581, 0xFFFF8A65, 0xFFE0E0E0, 0xFF90A4AE, 0xFFCE93D8, 0xFFEF9A9A,
            0xFFF48FB1, 0xFFB39DDB};
    
    public IdiomWord(String text,Typeface myTypeFace){
    	
    	
        this.text = text;
        random = new Random();
        // nextInt needs a positive bound, so the screen size must be set before a word is built.
        x = random.nextInt(IdiomGameView.screenWidth);
        y = random.nextInt(IdiomGameView.screenHeight);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setColor(textColors[random.nextInt(textColors.length)]);
        paint.setTextSize(GameUtils.scale(22));
        paint.setTypeface(myTypeFace);
        paint.setAntiAlias(true);
        // The starting size runs from 0 to one below a scaled 90; sizes above a scaled 45 start
        // shrinking and smaller ones growing, so with scale(45) equal to 45 a size of 60 shrinks
        // and 30 grows.
        textSize=random.nextInt(GameUtils.scale(90));
        if (textSize>GameUtils.scale(45)){
            growing=false;
        }
        else{
            growing=true;
        }
        Log.e("kfksdfsfsfsd", "this is current size "+textSize);
        paint.setTextSize(textSize);
        
    }
    
    /**
     * Keeps the text, color and touched flag; only position, size and direction change.
     */
    public void respawn(){
        x = random.nextInt(IdiomGameView.screenWidth);
        y = random.nextInt(IdiomGameView.screenHeight);
        textSize=random.nextInt(GameUtils.scale(90));
        if (textSize>GameUtils.scale(45)){
            growing=false;
        }
        else{
            growing=true;
        }
        paint.setTextSize(textSize);
    }
    

}
