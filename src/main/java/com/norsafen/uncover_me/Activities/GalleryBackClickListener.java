/*
 * Click handler that forwards the click to GiftGalleryMsgScreen.onBackPressed, so the view acts as
 * the screen's back button.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class GalleryBackClickListener implements View.OnClickListener{
    final GiftGalleryMsgScreen screen;
    GalleryBackClickListener(GiftGalleryMsgScreen screen){
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.onBackPressed();
    }
}
