/*
 * Runnable that marks the message screen's extra options as no longer animated in and hides their
 * layout with GONE.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageHideRunnable implements Runnable{
    final MessageTextActivity activity;
    MessageHideRunnable(MessageTextActivity activity){
        this.activity = activity;
    }
    @Override public void run() {
        activity.isOptionsAnimatedIn = false;
        activity.extraOptionLayout.setVisibility(View.GONE);
    }
}
