/*
 * Logs the failure message when an image upload to Firebase Storage started from MainActivity
 * fails; no retry is made and the session is not touched.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MainImageUploadFailureListener implements OnFailureListener {
    final MainActivity mainActivity;

    MainImageUploadFailureListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("kjdhfskfsdf", "image uplad is failed " + e.getMessage());
    }
}
