/*
 * Displays one image message sent by the current user as a RecyclerView row. The constructor
 * caches the row's views once, and the static bind fills them for each message and position. bind
 * loads the image with Glide and opens it in OpenImages through AltImageOpenClickListener. It also
 * builds a time-and-seen status line, which gives way to the sending label while the timestamp is
 * null.
 */
package app.chat.messages;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.AppHelper;

import com.bumptech.glide.Glide;

import com.norsafen.uncover_me.ModelClasses.MessageModelClass;
import com.norsafen.uncover_me.R;
import com.norsafen.uncover_me.Tools.TimeFormatUtils;

import java.util.Date;

public class MyImageMessageAltHolder extends RecyclerView.ViewHolder {
  private ImageView image;
  private TextView timeText;
  private TextView sendingText;
  private LinearLayout layout;
  private RelativeLayout textLayout;
  private View marginView;

  public MyImageMessageAltHolder(View itemView) {
    super(itemView);

    layout = itemView.findViewById(R.id.My_msg_layout);
    image = itemView.findViewById(R.id.my_message_image);
    sendingText = itemView.findViewById(R.id.sending_text);
    timeText = itemView.findViewById(R.id.My_Text_time);
    marginView = itemView.findViewById(R.id.my_message_margin);
    textLayout = itemView.findViewById(R.id.My_message_text_layout);

  }


  public static void bind(final MyImageMessageAltHolder holder, final Activity activity, final MessageModelClass message, int position) {

    // Width is the rounded return of AppHelper.scaleDp for 42, so a return of 126.4 becomes 126;
    // it is reset on every bind.
    holder.marginView.getLayoutParams().width =
            Math.round(AppHelper.scaleDp(activity, 42.0F));

    ViewCompat.setTransitionName(
            holder.image,
            "image_transition_pos_" + position
    );
    holder.image.setOnClickListener(new AltImageOpenClickListener(activity, message));

    holder.layout.setOnClickListener(new MyImageEmptyClickListener());

    Glide.with(activity).load(message.getMessageImageUrl()).into(holder.image);

    String seen;

    if (message.getMessageSeenStatus()) {

      seen = "seen";

    }else {

      seen = "";

    }

    String timeStamp = "";
    TimeFormatUtils format = new TimeFormatUtils();
    try {

      if (message.getMessageTimeStamp() == null) {
        holder.sendingText.setVisibility(View.VISIBLE);
        holder.timeText.setVisibility(View.GONE);

      }else {
        holder.sendingText.setVisibility(View.GONE);
        holder.timeText.setVisibility(View.VISIBLE);
        // If the timestamp is not a Date, this cast throws ClassCastException after the
        // visibilities are already set, and control goes to the fallback below.
        timeStamp = TimeFormatUtils.formatTimestamp(((Date)message.getMessageTimeStamp()).getTime(), activity);

      }

    }catch (Exception e) {
      try {
        // The fallback parses the message id as a long for formatTimestamp. An id such as "abc"
        // throws NumberFormatException, and the timestamp's plain string form is used instead.
        timeStamp = TimeFormatUtils.formatTimestamp(Long.parseLong(""+message.getMessageid()), activity);

      }catch (NumberFormatException en) {
        timeStamp = "" + message.getMessageTimeStamp();

      }

    }

    // Every assignment above gives a non-null string except formatTimestamp, so "Just now" appears
    // only if that call returns null.
    if (timeStamp != null) {

      String Birthday = "";
      try {
        Date date = (Date) message.getMessageTimeStamp();
        Birthday =
                DateFormat.format("hh:mm a \u2022 dd MMM", new Date(date.getTime())).toString();

      } catch (Exception e) {
        Log.e("kdsfjkslfjsklf", "this is error  " + e.getMessage());

      }

      // For example, seen true and timeStamp "10:05 AM" give "10:05 AM • seen"; with seen false
      // the time shows alone.
      if (seen.trim().length() > 0) {
        holder.timeText.setText(timeStamp + " \u2022 " + seen);
      }
      else {

        holder.timeText.setText(timeStamp);

      }

    }
    else {

      if (seen.trim().length() > 0) {
        holder.timeText.setText("Just now \u2022 " + seen);
      }
      else {
        holder.timeText.setText("Just now");

      }
    }

  }
}
