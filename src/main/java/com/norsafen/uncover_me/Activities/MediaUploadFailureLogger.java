/*
 * Failure listener attached to the same batch commit as MediaBatchFailureLogger. It logs the
 * exception message instead of its cause, so one failed commit produces two log lines.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MediaUploadFailureLogger implements OnFailureListener {
    final MessageImageUploadListener owner;

    MediaUploadFailureLogger(MessageImageUploadListener messageImageUploadListener) {
        this.owner=messageImageUploadListener;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("sdfdskfdsf","this is error "+e.getMessage());
    }
}
