/*
 * Scrolls an OverScrollView so its vertical scroll offset equals its child's top padding, with the
 * horizontal offset held at 0.
 */
package com.norsafen.uncover_me.BouncingScrollViewProperty;

class ScrollToTopRunnable implements Runnable {
    final OverScrollView scrollView;

    ScrollToTopRunnable(OverScrollView overScrollView) {
        this.scrollView = overScrollView;
    }

    @Override
    public void run() {
        this.scrollView.scrollTo(0, this.scrollView.child.getPaddingTop());
    }
}
