/*
 * Logs the message when the topic subscription task fails; MainActivity is held but not updated,
 * so the user sees nothing.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MainTopicFailureListener implements OnFailureListener {
    final MainActivity activity;

    MainTopicFailureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("fsdkfjsf"," topic is subscribe failed "+e.getMessage());
    }
}
