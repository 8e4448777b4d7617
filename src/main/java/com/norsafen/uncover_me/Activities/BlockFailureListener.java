/*
 * Failure callback that writes the exception's message to the Android error log; it changes no
 * state and shows nothing to the user.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class BlockFailureListener implements OnFailureListener {

    final UserStatsFetchListener reportHost;

    BlockFailureListener(UserStatsFetchListener reportHost) {
        this.reportHost = reportHost;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("sdjfksdfs", "this is error exception "+ e.getMessage());
    }
}
