/*
 * Glide target that puts a GlideDrawable into an ImageView and plays it with a chosen loop count.
 * It keeps the last delivered drawable, so onStart and onStop can resume and pause the animation
 * along with the lifecycle. Before any drawable arrives, those two calls do nothing.
 */
package app.image.target;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

public class AnimatedImageTarget extends ImageViewTarget<GlideDrawable> {
  private int loopCount;
  private GlideDrawable resource;

  public AnimatedImageTarget(ImageView view) {
    // Passes -1, the loop count that Glide's GlideDrawable treats as looping forever.
    this(view, -1);
  }

  public AnimatedImageTarget(ImageView view, int loopCount) {
    super(view);
    this.loopCount = loopCount;
  }

  @Override
  public void onStart() {
    if (resource != null) {
      resource.start();
    }
  }

  @Override
  public void onStop() {
    if (resource != null) {
      resource.stop();
    }
  }

  @Override
  public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
    // Only still images can be wrapped. When both the view and the drawable are within 0.05 of
    // square, the drawable is wrapped to the view's width. For example, a 200x205 view (ratio
    // 0.976) with a 100x100 image gets a SquaringDrawable sized 200. If the view's height is 0,
    // the ratio is infinite and no wrap happens.
    if (!resource.isAnimated())  {
      // Nearly square view and nearly square drawable: wrap it at the view's width
      float resRatio = (float)view.getWidth() / (float)view.getHeight();
      float animRatio = (float)resource.getIntrinsicWidth() / (float)resource.getIntrinsicHeight();
      if (Math.abs(resRatio - 1) <= 0.05f && Math.abs(animRatio - 1) <= 0.05f) {
        resource = new SquaringDrawable(resource, view.getWidth());
      }
    }

    super.onResourceReady(resource, transition);
    // Stored after the base class handles the drawable, so that later onStart and onStop calls act
    // on the drawable now shown.
    this.resource = resource;
    // The loop count is set before start so the first run already follows it.
    resource.setLoopCount(loopCount);
    resource.start();
  }

  @Override
  protected void setResource(GlideDrawable resource) {
    view.setImageDrawable(resource);
  }
}
