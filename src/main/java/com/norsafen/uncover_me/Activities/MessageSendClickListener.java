/*
 * Handles the message screen's send button in two modes. With no recording active, it checks the
 * typed text against sensitive keywords and then, unless skipAdultCheck is set, against the
 * screen's bad-word check; it then sends the text or shows video ads. With recording active, the
 * same button stops the recorder and then sends the audio or shows ads. The message allowance in
 * userSession drops by one per send; on the text path an empty allowance shows video ads and
 * refills it to 5.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.common.AppHelper;
import app.common.GameConstants;

import com.norsafen.uncover_me.R;

class MessageSendClickListener implements View.OnClickListener{
    final MessageTextActivity activity;
    MessageSendClickListener(MessageTextActivity activity){
        this.activity = activity;
    }

    @Override public void onClick(View view) {

        // At or below GameConstants.defaultMsgCounterCycle the counter resets to 0; only values above it
        // are incremented.
        if (MessageTextActivity.userSession.getNoOfMsgSentToShoDefaultMsg() > GameConstants.defaultMsgCounterCycle) {
            MessageTextActivity.userSession
                .setNoOfMsgSentToShoDefaultMsg(MessageTextActivity.userSession.getNoOfMsgSentToShoDefaultMsg() + 1);
        } else {
            MessageTextActivity.userSession.setNoOfMsgSentToShoDefaultMsg(0);
        }
        if (!activity.isRecordingActive) {
            // The modulo test is also true at 0, so an empty allowance tries to show the
            // interstitial, or load one if none is ready. This runs before the empty-text check,
            // so tapping send on empty text can still trigger it.
            if (MessageTextActivity.userSession.getMessagesSentByUser() % 24 == 0) {
                if (activity.interstitialAd.isAdLoaded()) {
                    activity.interstitialAd.show();
                } else {
                    activity.loadInterstitialAd();
                }
            }
            if (activity.chatEditText.getText().toString().trim().length() > 0) {
                Log.e("djfkjsfsf",
                    "this is current ad counter from msg activity " + MessageTextActivity.userSession.getUserAdsCount());

                // The message is lowercased before matching, so a keyword stored with capital
                // letters can never match.
                String user_message = activity.chatEditText.getText().toString().trim().toLowerCase();

                boolean isBad = false;
                // Keywords are matched as substrings, and the first hit rejects the message
                // without sending it or touching the allowance.
                for(int i=0;i<AppHelper.sensitiveKeywords.size();i++){
                    if(user_message.contains(AppHelper.sensitiveKeywords.get(i))){
                        Log.e("dkfsfksffs", "if true user message "+user_message +" filter result isBad = true");
                        isBad = true;
                        break;
                    }else{
                        Log.e("dkfsfksffs", "else true user message "+user_message +" filter result isBad = false");
                    }

                }
                if(isBad) {
                    AppHelper.showToast(activity,"Message contains the content that is violating our policy.",true);
                }else {

                    // A failed adult check returns at once, so the allowance is left unchanged and
                    // the text stays in the box.
                    if (!activity.skipAdultCheck) {
                        if (activity.containsBadWord(
                            activity.chatEditText.getText().toString().trim().toLowerCase())) {
                            AppHelper.showToast(activity,
                                MessageTextActivity.chatUserName
                                    + " won't want such message, please ask " + MessageTextActivity.chatUserName
                                    + " to give the permission to send adult messages from setting.", true
                            );
                            return;
                        }

                    }

                    Log.e("kdshfsdfsf",
                        "this is message count " + MessageTextActivity.userSession.getMessagesSentByUser());
                    // Each send uses one unit: with 3 left the text is sent and 2 remain. At 0
                    // nothing is sent, video ads are shown and the allowance is set to 5, so the
                    // user has to tap send again to deliver this text.
                    if (MessageTextActivity.userSession.getMessagesSentByUser() > 0) {
                        MessageTextActivity.userSession
                            .setMessagesSentByUser(MessageTextActivity.userSession.getMessagesSentByUser() - 1);
                        activity.progressBar.setVisibility(View.GONE);

                        activity.sendTextMessage();

                    } else {
                        activity.showVideoAds();
                        MessageTextActivity.userSession.setMessagesSentByUser(5);
                    }
                }
            } else {
                AppHelper.showColoredToast(activity,0,"Message is empty",false);
            }
        } else {
            // Recording state is cleared and the timer is cancelled before the recorder is
            // stopped, and only then is the allowance checked.
            activity.isRecordingActive = false;
            activity.isRecordingStopped = true;
            activity.recordingTimer.cancel();
            activity.mediaRecorder.stop();

            // With allowance left, the recording view is swapped back for the message layout and
            // the audio is sent. Unlike the text path, an empty allowance is not refilled here:
            // ads are shown and ResetViewsRunnable is posted to run 2000 ms later.
            if (MessageTextActivity.userSession.getMessagesSentByUser() > 0) {
                MessageTextActivity.userSession.setMessagesSentByUser(MessageTextActivity.userSession.getMessagesSentByUser() - 1);
                activity.progressBar.setVisibility(View.GONE);
                activity.recordingView.setVisibility(View.GONE);
                activity.messageLayout.setVisibility(View.VISIBLE);
                activity.sendButton.setBackgroundResource(R.drawable.circle);
                activity.sendRecordedAudio();
            } else {
                activity.showVideoAds();
                new Handler().postDelayed(new ResetViewsRunnable(this), 2000);
            }

        }

    }
}
