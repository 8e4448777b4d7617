package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MessageTextFailureListener2 implements OnFailureListener {
    final MessageTextActivity activity;

    MessageTextFailureListener2(MessageTextActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs only the exception message. The activity gets no other signal that the operation
     * failed.
     */
    @Override
    public void onFailure(Exception e) {
        Log.e("sdjfksdfs","this is error exception "+e.getMessage());
    }
}
