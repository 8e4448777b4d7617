/*
 * Failure callback on the message write-batch commit. It logs the exception's cause, which can be
 * null and then logs as "null", and it does not retry or tell the user.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MediaBatchFailureLogger implements OnFailureListener {
    final MessageImageUploadListener owner;

    MediaBatchFailureLogger(MessageImageUploadListener messageImageUploadListener) {
        this.owner=messageImageUploadListener;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("sdfdskfdsf","this is error "+e.getCause());
    }
}
