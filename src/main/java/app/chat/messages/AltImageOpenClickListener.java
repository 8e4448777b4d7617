/*
 * Opens the OpenImages activity for a message's image when the view holding this listener is
 * clicked, passing the image URL as the "img_link" extra and logging it. MyImageMessageAltHolder
 * attaches it to its image view, and the activity and message are fixed at construction.
 */
package app.chat.messages;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.norsafen.uncover_me.Activities.OpenImages;
import com.norsafen.uncover_me.ModelClasses.MessageModelClass;

final class AltImageOpenClickListener implements View.OnClickListener {
  final Activity activity;
  final MessageModelClass message;

  AltImageOpenClickListener(Activity activity, MessageModelClass message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void onClick(View view) {

    Intent intent = new Intent(activity, OpenImages.class);

    intent.putExtra("img_link", message.getMessageImageUrl());
    activity.startActivity(intent);

    Log.e("dklsfjsksfsff", "image clicked and image link is  " + message.getMessageImageUrl());
  }
}
