/*
 * Clears GiftGalleryMsgScreen's cycleVisible flag whenever its pager scrolls; the page-selected
 * and scroll-state callbacks do nothing.
 */
package com.norsafen.uncover_me.Activities;

import android.support.v4.view.ViewPager;

class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
    final GiftGalleryMsgScreen screen;

    GiftPageChangeListener(GiftGalleryMsgScreen giftgallerymsgscreen) {
        screen = giftgallerymsgscreen;
    }

    public void onPageSelected(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
        // Fires repeatedly during each swipe, so the flag is false from the first movement.
        screen.cycleVisible = false;
    }

    public void onPageScrollStateChanged(int i) {
    }
}
