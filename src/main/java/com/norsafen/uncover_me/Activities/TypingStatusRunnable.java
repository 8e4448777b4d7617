/*
 * Decides from the time of the last keystroke whether the user is still typing, and pushes
 * is_typing through updateOtherUserInfo only when presenceStatus shows a different state.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import java.util.HashMap;

class TypingStatusRunnable implements Runnable {
    final MessageTextActivity messageTextActivity;

    TypingStatusRunnable(MessageTextActivity messageTextActivity) {
        this.messageTextActivity = messageTextActivity;
    }

    @Override
    public void run() {
        // Typing counts as stopped once typingDelayMs minus 500 ms has passed since
        // lastTypingTime. With a delay of 2000 ms and a keystroke at 10000, it reads as stopped
        // after 11500.
        if (System.currentTimeMillis() > (messageTextActivity.lastTypingTime + messageTextActivity.typingDelayMs - 500L)) {
            Log.e("ksljfsfsf", "if condition system millis");

            if (messageTextActivity.presenceStatus != 0) {

                HashMap<String, Object> statusMapObject = new HashMap<>();
                statusMapObject.put("is_typing", false);
                messageTextActivity.updateOtherUserInfo(statusMapObject, false);
            }
        } else {
            Log.e("ksljfsfsf", "else condition system millis");

            if (messageTextActivity.presenceStatus != 1) {

                HashMap<String, Object> statusMapObject = new HashMap<>();
                statusMapObject.put("is_typing", true);
                messageTextActivity.updateOtherUserInfo(statusMapObject, true);
            }
        }
    }
}
