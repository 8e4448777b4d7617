/*
 * When run, sends the activity's pending image URL as an image message; a null URL, or one with
 * three or fewer characters after trimming, is skipped.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import app.common.GameConstants;

class ImageMessageRunnable implements Runnable {

    final MessageTextActivity activity;

    ImageMessageRunnable(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Example: "  ab " trims to length 2 and is skipped. The untrimmed URL is what gets sent.
        if (this.activity.imageMessageUrl != null && this.activity.imageMessageUrl.trim().length() > 3) {
            Log.e("kjshfskfsf", "this is image msg url " + this.activity.imageMessageUrl);
            activity.sendImageMessage(this.activity.imageMessageUrl, GameConstants.imgMessage);
        }
    }
}
