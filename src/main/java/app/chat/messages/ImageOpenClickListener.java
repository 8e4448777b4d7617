/*
 * Opens the OpenImages activity for a tapped image, passing its url under the "img_link" extra,
 * then logs the link; the url is read when the tap happens.
 */
package app.chat.messages;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.norsafen.uncover_me.Activities.OpenImages;
import com.norsafen.uncover_me.ModelClasses.MessageModelClass;

final class ImageOpenClickListener implements View.OnClickListener{
    final Activity activity;
    /**
     * Kept by reference, so the listener reads the message's current url when clicked.
     */
    final MessageModelClass message;
    ImageOpenClickListener(Activity a, MessageModelClass mmc){
        activity = a;
        message = mmc;
    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent(activity, OpenImages.class);
        intent.putExtra("img_link", message.getMessageImageUrl());
        activity.startActivity(intent);


        Log.e("dklsfjsksfsff", "image clicked and image link is  "+message.getMessageImageUrl());
    }
}
