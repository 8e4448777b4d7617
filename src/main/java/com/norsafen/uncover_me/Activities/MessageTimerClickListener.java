/*
 * Click handler that stops an active voice recording early. It cancels the countdown and restores
 * the message input, and it does not send the audio.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import com.norsafen.uncover_me.R;

class MessageTimerClickListener implements View.OnClickListener{
    final MessageTextActivity activity;
    MessageTimerClickListener(MessageTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The guard, together with the flag set first, keeps the recorder from being stopped twice
        // if MessageCountdownTimer also finishes.
        if (!activity.isRecordingStopped){

                        activity.isRecordingStopped = true;
                        // Cancelling the timer keeps its onFinish from running, so the recording
                        // is not sent.
                        activity.recordingTimer.cancel();
                        activity.mediaRecorder.stop();
                        activity.isRecordingActive = false;
                        activity.recordingView.setVisibility(View.GONE);
                        activity.messageLayout.setVisibility(View.VISIBLE);
                        activity.sendButton.setBackgroundResource(R.drawable.circle);
        }
    }
}
