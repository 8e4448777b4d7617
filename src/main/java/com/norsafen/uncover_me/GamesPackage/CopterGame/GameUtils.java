/*
 * Provides static helpers for time differences given in milliseconds and for scaling sizes by
 * screen density.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import com.norsafen.uncover_me.Activities.MainActivity;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("ALL")
public class GameUtils {

    @SuppressWarnings("unused")
    public static long minutesBetween(long first, long second){
        // toMinutes truncates toward zero, and the result is negative when second is before first.
        // For example, 150000 ms gives 2.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(second-first);
        return minutes;
    }

    public static long secondsBetween(long first, long second){
        long seconds = TimeUnit.MILLISECONDS.toSeconds(second-first);
        return seconds;
    }

    /**
     * Multiplies by MainActivity.screenDensity and rounds half up. For example, a density of 1.5
     * turns 11 into 17 and 32 into 48. A density of 0 is overwritten with 1 in the shared static,
     * so later calls see 1 too.
     */
    public static int scale(int size) {
        if(MainActivity.screenDensity == 0) {
            MainActivity.screenDensity = 1;
        }

        return Math.round(MainActivity.screenDensity * size);
    }

}
