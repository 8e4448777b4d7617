/*
 * Logs the message of a failed block-user operation for MessageTextActivity; the screen is not
 * updated and nothing is retried.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class BlockUserFailureListener implements OnFailureListener {
    final MessageTextActivity activity;

    BlockUserFailureListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("sdjfksdfs","this is error exception "+e.getMessage());
    }
}
