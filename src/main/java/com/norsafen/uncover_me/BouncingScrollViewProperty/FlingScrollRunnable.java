/*
 * Advances an OverScrollView's scroller by one step, scrolls the view vertically to the scroller's
 * current y with x fixed at 0, and reposts itself on the view until the scroller finishes.
 */
package com.norsafen.uncover_me.BouncingScrollViewProperty;

class FlingScrollRunnable implements Runnable {
    final OverScrollView scrollView;

    FlingScrollRunnable(OverScrollView overScrollView) {
        this.scrollView = overScrollView;
    }

    @Override
    public void run() {
        this.scrollView.scroller.computeScrollOffset();
        this.scrollView.scrollTo(0, this.scrollView.scroller.getCurrY());
        if (!this.scrollView.scroller.isFinished()) {
            this.scrollView.post(this);
        }
    }
}
