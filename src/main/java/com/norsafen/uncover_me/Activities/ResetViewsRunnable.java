/*
 * Runnable that switches MessageTextActivity from the recording view back to the message input. It
 * restores the send button's circle background and then sends the recorded audio. It reaches the
 * activity through the MessageSendClickListener it holds.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import com.norsafen.uncover_me.R;

class ResetViewsRunnable implements Runnable {

    final MessageSendClickListener holder;

    ResetViewsRunnable(MessageSendClickListener holder){
        this.holder = holder;

    }

    @Override
    public void run() {
        holder.activity.recordingView.setVisibility(View.GONE);
        holder.activity.messageLayout.setVisibility(View.VISIBLE);
        holder.activity.sendButton.setBackgroundResource(R.drawable.circle);
        holder.activity.sendRecordedAudio();


    }
}
