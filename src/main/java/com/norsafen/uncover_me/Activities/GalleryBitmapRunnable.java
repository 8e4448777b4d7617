/*
 * Runnable that copies the watermark view's drawing cache into a new Bitmap and stores it in the
 * screen's bitmap field.
 */
package com.norsafen.uncover_me.Activities;

import android.graphics.Bitmap;

class GalleryBitmapRunnable implements Runnable{
    final GiftGalleryMsgScreen screen;
    GalleryBitmapRunnable(GiftGalleryMsgScreen screen){
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.bitmap = Bitmap.createBitmap(screen.watermarkImage.getDrawingCache());
    }
}
