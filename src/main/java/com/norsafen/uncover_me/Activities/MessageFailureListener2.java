/*
 * Failure callback for a MessageTextActivity task that logs only the exception's cause, which may
 * be null.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MessageFailureListener2 implements OnFailureListener {
    final MessageTextActivity activity;
    MessageFailureListener2(MessageTextActivity activity){
        this.activity=activity;
    }
    @Override
    public void onFailure(Exception e) {
        Log.e("firestoCommuDocError","this is error "+ e.getCause());
    }
}
