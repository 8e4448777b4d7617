/*
 * Logs the exception message of a failed MainActivity task, using the same tag as the data write
 * and profile picture listeners.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MainErrorListener implements OnFailureListener {
    final MainActivity mainActivity;

    MainErrorListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("kjdhfskfsdf", "this is error " + e.getMessage());
    }
}
