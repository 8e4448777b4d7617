/*
 * Holds animation bitmaps in an array sized by count. Set 2 fills the first eight slots with the
 * tile000 to tile007 explosion frames, and any other set leaves every slot null. index and count
 * start at zero for callers to advance.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norsafen.uncover_me.R;

@SuppressWarnings({"ALL", "unused", "WeakerAccess"})
public class TileSet {
    Bitmap [] tiles;
    int index;
    int count;
    int tileCount = 0;

    public TileSet(Context context, int set, int count) {

        tiles = new Bitmap[count];

        switch (set)
        {
            case 2:
            {
                // Set 2 writes indices 0 to 7, so a count below 8 throws
                // ArrayIndexOutOfBoundsException, and a count above 8 leaves trailing null slots.
                tiles[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile000);
                tiles[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile001);
                tiles[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile002);
                tiles[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile003);
                tiles[4] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile004);
                tiles[5] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile005);
                tiles[6] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile006);
                tiles[7] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile007);
            }


        }
        // This value is one more than the array length; for example, 8 tiles give 9.
        tileCount = tiles.length + 1;
        index = 0;
        count = 0;

    }
}
