/*
 * Countdown that drives a voice-message recording in MessageTextActivity. Each tick shows the
 * elapsed recordSeconds through the given date format and then adds one. When time runs out, the
 * recording is stopped and sent, and the text input is restored.
 */
package com.norsafen.uncover_me.Activities;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.norsafen.uncover_me.R;

import java.text.SimpleDateFormat;
import java.util.Date;

class MessageCountdownTimer extends CountDownTimer {
    final MessageTextActivity activity;
    final SimpleDateFormat format;
    MessageCountdownTimer(MessageTextActivity activity,long millisInFuture, long countDownInterval,SimpleDateFormat format) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.format = format;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = (millisUntilFinished / 1000);
        Long.valueOf(10 - seconds);

        // The value is shown before it is incremented, so the first tick displays zero. The count
        // matches real seconds only when countDownInterval is 1000.
        activity.recordTimeText.setText(format.format(new Date(activity.recordSeconds * 1000)));
        activity.recordSeconds+=1;

        Log.e("dkjskfdsf"," seconds remaining: " +
                seconds);
    }

    @Override
    public void onFinish() {
        // isRecordingStopped keeps the recorder from being stopped twice, since
        // MessageTimerClickListener may already have stopped it.
        if (!activity.isRecordingStopped){
            activity.isRecordingStopped = true;
            activity.mediaRecorder.stop();
            activity.sendRecordedAudio();
            activity.isRecordingActive = false;
            activity.recordingView.setVisibility(View.GONE);
            activity.messageLayout.setVisibility(View.VISIBLE);
            activity.sendButton.setBackgroundResource(R.drawable.circle);
        }
    }
}
