/*
 * Runnable that hides a view and clears MessageTextActivity's isOptionsVisible flag in the same
 * step, so the flag matches what is on screen.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class HideViewRunnable implements Runnable {
    final MessageTextActivity activity;
    final View view;

    HideViewRunnable(MessageTextActivity activity, View view){
        this.activity = activity;
        this.view = view;

    }

    @Override
    public void run() {
        activity.isOptionsVisible = false;

        view.setVisibility(View.GONE);
    }
}
