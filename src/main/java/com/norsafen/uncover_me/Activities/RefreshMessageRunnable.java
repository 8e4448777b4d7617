/*
 * Resets the chat to its placeholder view, then marks the current chat user as none.
 */
package com.norsafen.uncover_me.Activities;

class RefreshMessageRunnable implements Runnable {
    final MessageTextActivity activity;
    RefreshMessageRunnable(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initPlaceholderView();
        activity.updateCurrentChatUser("none");
    }
}
