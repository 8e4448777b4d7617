/*
 * Failure callback that logs the exception message for a failed topic subscription.
 * MeetNewStrangers is not notified.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MeetNewStrangersSubscribeFailListener implements OnFailureListener {
    final MeetNewStrangers strangers;
    MeetNewStrangersSubscribeFailListener(MeetNewStrangers strangers) {
        this.strangers = strangers;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("fsdkfjsf", " topic is subscribe failed "+e.getMessage());
    }
}
