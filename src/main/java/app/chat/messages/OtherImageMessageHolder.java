/*
 * Displays a received image message as a RecyclerView row. The constructor caches the views. bind
 * shows or hides a camera label by message type, sizes a margin, names the image for transitions,
 * opens the image in OpenImages on click through ImageContainerClickListener, and loads the image
 * URL with Glide. The time label uses the shared timestamp fallbacks and never adds a seen suffix.
 */
package app.chat.messages;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.GameConstants;
import app.common.AppHelper;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.norsafen.uncover_me.ModelClasses.MessageModelClass;
import com.norsafen.uncover_me.R;
import com.norsafen.uncover_me.Tools.TimeFormatUtils;

import java.util.Date;

public class OtherImageMessageHolder extends RecyclerView.ViewHolder {

  private ImageView image;
  private TextView timeText;
  private View marginView;
  private TextView fromCameraLabel;

  public OtherImageMessageHolder(View itemView) {

    super(itemView);

    image = itemView.findViewById(R.id.other_message_img);
    timeText = itemView.findViewById(R.id.Text_time);
    marginView = itemView.findViewById(R.id.other_message_margin);
    fromCameraLabel = itemView.findViewById(R.id.from_camera);

  }


  public static void bind(final OtherImageMessageHolder holder, final Activity activity, final MessageModelClass message, int position) {


      // The label is shown only when the type value equals GameConstants.cameraImgMessage. Both branches
      // set visibility because holders are recycled.
      if (message.getMessageTypeIntValue() == GameConstants.cameraImgMessage) {
          holder.fromCameraLabel.setVisibility(View.VISIBLE);
      } else {
          holder.fromCameraLabel.setVisibility(View.GONE);

      }

    // Width is AppHelper.scaleDp for 42 rounded to an int, so 126.4 gives 126.
    holder.marginView.getLayoutParams().width =
            Math.round(AppHelper.scaleDp(activity, 42.0F));

    ViewCompat.setTransitionName(
            holder.image,
            "image_transition_pos_" + position
    );

    holder.image.setOnClickListener(new ImageContainerClickListener(activity, message));

    String Birthday = "";
      try {
        // Throws on a null or non-Date timestamp; the exception is only logged.
        Date date = (Date) message.getMessageTimeStamp();
        Birthday =
                DateFormat.format("hh:mm a \u2022 dd MMM", new Date(date.getTime())).toString();

      } catch (Exception e) {
        Log.e("kdsfjkslfjsklf", "this is error  " + e.getMessage());

      }

    Log.e("skldfjskfs", "this is image link " + message.getMessageImageUrl());


    // Glide loads the URL at an 18 by 18 pixel override size before placing it in the image view.
    DrawableTypeRequest<String> imageRequest = Glide.with(activity).load(message.getMessageImageUrl());
    imageRequest.override(18,18);
    imageRequest.into(holder.image);

    String seen;

    // seen is fixed to empty, so the label holds just the time, or "Just now " if formatting
    // returned null.
    seen = "";

    String timeStamp = "";
    TimeFormatUtils format = new TimeFormatUtils();

    try {

      // A null timestamp hides the time label and leaves timeStamp empty.
      if (message.getMessageTimeStamp() == null) {
        holder.timeText.setVisibility(View.GONE);

      }else {
        holder.timeText.setVisibility(View.VISIBLE);
        timeStamp = TimeFormatUtils.formatTimestamp(((Date)message.getMessageTimeStamp()).getTime(), activity);

      }

    }catch (Exception e) {
      // A timestamp that fails the Date cast falls back to the message id parsed as a long; a
      // non-numeric id shows the timestamp's string form.
      try {
        timeStamp = TimeFormatUtils.formatTimestamp(Long.parseLong(""+message.getMessageid()), activity);

      }catch (NumberFormatException en) {
        timeStamp = "" + message.getMessageTimeStamp();

      }

    }

    if (timeStamp != null) {

      if (seen.trim().length() > 0) {
        holder.timeText.setText(timeStamp + " " + seen);
      }
      else {

        holder.timeText.setText(timeStamp);

      }

    }
    else {

      if (seen.trim().length() > 0) {
        holder.timeText.setText("Just now " + seen);
      }
      else {
        holder.timeText.setText("Just now ");

      }
    }
  }
}
