package com.norsafen.uncover_me.Activities;

import android.net.Uri;

/**
 * Wraps a share call so it can run later: run passes the stored Uri to the screen's shareImage
 * method.
 */
class ScreenUriRunnable implements Runnable {

    final GiftGalleryMsgScreen screen;

    final Uri uri;

    ScreenUriRunnable(GiftGalleryMsgScreen screen, Uri uri) {
        this.screen = screen;
        this.uri = uri;
    }

    @Override
    public void run() {
        screen.shareImage(uri);
    }
}
