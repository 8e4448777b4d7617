/*
 * Logs the exception message when the communication document delete issued by
 * DeleteCompleteListener fails; nothing else is done here.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class DeleteFailureListener implements OnFailureListener {
    final DeleteCompleteListener parentListener;

    DeleteFailureListener(DeleteCompleteListener deleteCompleteListener) {
        this.parentListener = deleteCompleteListener;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("slkjfskfd", "this is error " + e.getMessage());
    }
}
