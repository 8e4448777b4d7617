/*
 * Holds the eleven frames of an ash animation, with a frame index, a counter, a position and an
 * active flag, all starting at zero or false. Nothing in this class advances, positions or draws
 * it, so callers own index, count, x, y and active.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norsafen.uncover_me.R;

@SuppressWarnings({"ALL", "unused", "WeakerAccess"})
public class FireAshes {
    // index must stay between 0 and 10 to address a frame.
    Bitmap[] frames = new Bitmap[11];
    int index, count;
    int x, y;
    boolean active;

    public FireAshes(Context context) {

        frames[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fire_asheses_1);
        frames[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fire_asheses_2);
        frames[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fire_asheses_3);
        frames[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fire_asheses_4);
        frames[4] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fire_asheses_5);
        frames[5] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fire_asheses_6);
        frames[6] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fire_asheses_7);
        frames[7] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fire_asheses_8);
        frames[8] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fire_asheses_9);
        frames[9] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fire_asheses_10);
        frames[10] = BitmapFactory.decodeResource(context.getResources(), R.drawable.fire_asheses_11);

        index = 0;
        count = 0;
        active = false;

    }
}
