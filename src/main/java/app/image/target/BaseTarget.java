/*
 * Abstract Glide Target that only keeps the request Glide assigns and gives empty load and
 * lifecycle callbacks. Subclasses override just the callbacks they need. Target methods not
 * defined here, such as onResourceReady, remain for subclasses to write.
 */
package app.image.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;

public abstract class BaseTarget<Z> implements Target<Z> {
  private Request request;

  @Override
  public void setRequest(Request request) {

    // Glide reads this back through getRequest to find any earlier load on the same target.
    this.request = request;
  }

  @Override
  public Request getRequest() {
    return request;
  }

  @Override
  public void onLoadFailed(Exception e, Drawable errorDrawable) {

  }

  @Override
  public void onLoadStarted(Drawable drawable) {

  }

  @Override
  public void onLoadCleared(Drawable drawable) {

  }

  @Override
  public void onDestroy() {

  }

  @Override
  public void onStart() {

  }

  @Override
  public void onStop() {

  }
}
