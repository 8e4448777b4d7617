package app.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AnimationUtils;

/**
 * View animations. The circular reveals need API 21; their callers check the version.
 */
public class AnimationHelper {

    /** Shows the view with a circle growing from (cx, cy) from startRadius to endRadius. */
    public static void revealView(View view, int cx, int cy, int duration, float startRadius, float endRadius) {
        Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, startRadius, endRadius);
        animator.setDuration(duration);
        view.setVisibility(View.VISIBLE);
        animator.start();
    }

    /** Shrinks the view into a circle around (cx, cy), then makes it GONE. */
    public static void hideView(final View view, int cx, int cy, int duration, float startRadius, float endRadius) {
        Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, startRadius, endRadius);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /** Shows the layout, sliding it in from the left. */
    public static void animateView(Activity activity, View layout) {
        layout.setVisibility(View.VISIBLE);
        layout.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left));
    }

    public static void animateLayout(Activity activity, View layout) {
        animateView(activity, layout);
    }
}
