/*
 * Custom view for the idiom game: it scatters fixed words at random positions and, on each draw,
 * rotates the whole canvas by an angle taken from the clock while each untouched word grows or
 * shrinks by 2 pixels. A tap is rotated back by the same angle and marks any word whose text
 * bounds contain it, after which that word is no longer drawn. Redraws come from outside through
 * invalidate(); the view runs no timer of its own.
 */
package com.norsafen.uncover_me.GamesPackage.IdiomsAndProverbs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import com.norsafen.uncover_me.GamesPackage.CopterGame.GameUtils;

import java.util.ArrayList;

public class IdiomGameView extends View {

      
    private Paint wordPaint = new Paint();
    private String phrase="Put a sock in it";
    private ArrayList<IdiomWord> words = new ArrayList<IdiomWord>();
    
    /**
     * Shared with IdiomWord, which picks random positions inside them; both must be positive
     * before any word is created.
     */
    static int screenWidth;
    static int screenHeight;
    /**
     * One full turn of the canvas takes 10000 ms.
     */
    private final int rotationPeriod=10000;
    private float rotation;
    
    public IdiomGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenHeight=GameUtils.scale(32);
        screenWidth=GameUtils.scale(32);
        
        // The screen size must be known before the words below are built, because IdiomWord reads
        // these statics in its constructor; the Context must be an Activity for this cast.
        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        
        Typeface myTypeface=Typeface.createFromAsset(getContext().getAssets(), "fonts/phrase_free_day.otf");
        words.add(new IdiomWord("Put",myTypeface));
        words.add(new IdiomWord("a",myTypeface));
        words.add(new IdiomWord("sock",myTypeface));
        words.add(new IdiomWord("in",myTypeface));
        words.add(new IdiomWord("it",myTypeface));
        words.add(new IdiomWord("Actions",myTypeface));
        words.add(new IdiomWord("speak",myTypeface));
        words.add(new IdiomWord("than",myTypeface));
        words.add(new IdiomWord("words",myTypeface));
        Log.e("jdfksdfsfs", " idom game view is called ");
        
        
        
       }
    
    
     

    /**
     * Rotation example: when the clock's remainder is 2500, the angle is 2500 / 10000 x 360 = 90
     * degrees. A word that shrinks to 0 or below respawns at a new place and size; a word that
     * grows past a scaled 100 turns to shrinking.
     */
    private void drawWords(Canvas canvas) {
        // calculate the rotation from the system timer
        rotation = (System.currentTimeMillis()%rotationPeriod) / (float)rotationPeriod * 360.0f;
        
        // rotate the canvas for this frame
        canvas.rotate(rotation, screenWidth/2, screenHeight/2);

        // grow or shrink and draw every word that has not been touched
        for (int i=0; i < words.size(); i++) {
            // Touched words are skipped, so they stop changing and disappear from the screen.
            if (!words.get(i).touched){
                if (words.get(i).growing){
                    words.get(i).textSize+=2;
                }
                else{
                    words.get(i).textSize-=2;
                }
                if (words.get(i).textSize<=0){
                    words.get(i).respawn();
                }
                if (words.get(i).textSize>GameUtils.scale(100)){
                    words.get(i).growing=false;
                }
                // The word's paint is resized before drawing, so handleTouch measures the size
                // that was drawn last.
                words.get(i).paint.setTextSize(words.get(i).textSize);
                Rect bounds = new Rect();
                words.get(i).paint.getTextBounds(words.get(i).text, 0, words.get(i).text.length(), bounds);
                //draw the word
                
                Log.e("jkslfdfssdf", "this is word x "+words.get(i).x+" word y = "+words.get(i).y);
                canvas.drawText(words.get(i).text, words.get(i).x, words.get(i).y, words.get(i).paint);
            }
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas size replaces the display size on each frame, so respawned words take
        // positions within the canvas.
        screenHeight=canvas.getHeight();screenWidth=canvas.getWidth();
        // draw words
        drawWords(canvas);
    }

    /**
     * Only presses are checked; returning true for every event keeps the rest of the gesture
     * coming to this view.
     */
    public boolean onTouchEvent(MotionEvent evt) {
        if (evt.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch happened! See if it hit any words
            handleTouch(evt.getX(), evt.getY());
           
        }
        return true;
    }

    /**
     * Text bounds are offset by the word's baseline origin. The touch point is turned back by the
     * last frame's rotation, so it is compared with the words' unrotated positions.
     */
    private void handleTouch(float x, float y) {
        float[] point = {x, y};
        Matrix matrix = new Matrix();
        matrix.setRotate(-rotation, screenWidth/2, screenHeight/2);
        matrix.mapPoints(point);
        x = point[0];
        y = point[1];
        for (int i=0; i < words.size(); i++) {
            
            Rect bounds = new Rect();
            words.get(i).paint.getTextBounds(words.get(i).text, 0, words.get(i).text.length(), bounds);
            // Bounds are relative to the baseline origin, with a negative top: a word at y 300
            // with bounds top -40 and bottom 10 is hit for y strictly between 260 and 310.
            if (x > bounds.left+words.get(i).x &&
                x < bounds.right+words.get(i).x &&
                y < bounds.bottom+words.get(i).y &&
                y > bounds.top+words.get(i).y) {
                words.get(i).touched = true;
                Log.e("kjfhskdffs", "touched word "+words.get(i).text);
            }

            
            Log.e("kjfhskdffs", "word is "+words.get(i).text+" rectangle "+bounds+" text rect bottom "+(bounds.bottom+words.get(i).y)+" text rect top  "+(bounds.top+words.get(i).y)+" text rect left "+(bounds.left+words.get(i).x)+" text rect right "+(bounds.right+words.get(i).x)+" touch x "+x+" touch y "+y);
        }
    }

   
}
