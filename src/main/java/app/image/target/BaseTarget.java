package app.image.target;

import android.graphics.drawable.Drawable;

import app.image.ImageRequest;

/**
 * Stores the request and gives every lifecycle and load callback an empty body, so subclasses
 * override only what they need.
 */
public abstract class BaseTarget<Z> implements Target<Z> {
  private ImageRequest request;

  @Override
  public void setRequest(ImageRequest request) {

    this.request = request;
  }

  @Override
  public ImageRequest getRequest() {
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
