package com.norsafen.uncover_me.BouncingScrollViewProperty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * A ScrollView whose child's top and bottom paddings are over-scroll margins. It opens scrolled
 * past the top margin; the user can drag into a margin, and on release the view springs back to
 * the content. Flings run on the own scroller and stop at the content's edges.
 */
public class OverScrollView extends ScrollView {

    private static final int SPRING_BACK_MS = 300;
    Scroller scroller;
    /** The first child, known from the first layout on. */
    View child;

    public OverScrollView(Context context) {
        super(context);
        scroller = new Scroller(context, new DecelerateInterpolator());
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());
    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context, new DecelerateInterpolator());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (child == null && getChildCount() > 0) {
            child = getChildAt(0);
            post(new ScrollToTopRunnable(this));
        }
    }

    private int contentTop() {
        return child.getPaddingTop();
    }

    private int contentBottom() {
        return Math.max(contentTop(), child.getHeight() - child.getPaddingBottom() - getHeight());
    }

    @Override
    public void fling(int velocityY) {
        if (child == null) {
            super.fling(velocityY);
            return;
        }
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, contentTop(), contentBottom());
        post(new FlingScrollRunnable(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            scroller.forceFinished(true);
        } else if (child != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            int y = getScrollY();
            int target = Math.min(Math.max(y, contentTop()), contentBottom());
            if (target != y) {
                scroller.startScroll(0, y, 0, target - y, SPRING_BACK_MS);
                post(new FlingScrollRunnable(this));
                // Ends the drag without the ScrollView's own fling.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }
}
