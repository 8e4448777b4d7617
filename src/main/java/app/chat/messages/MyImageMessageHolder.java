/*
 * Binds an outgoing image message into a RecyclerView row: the constructor caches the row's views,
 * and the static bind sets a scaled margin width, a per-position transition name, click listeners
 * on the image and layout, and a Glide load of the image URL. It then writes a status line from
 * the message's timestamp, falling back to the message id, and appends the seen state.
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

public class MyImageMessageHolder extends RecyclerView.ViewHolder {
  private ImageView image;
  private TextView timeText;
  private TextView sendingText;
  private LinearLayout layout;
  private RelativeLayout textLayout;
  private View marginView;

  public MyImageMessageHolder(View itemView) {
    super(itemView);

    layout = itemView.findViewById(R.id.My_msg_layout);
    image = itemView.findViewById(R.id.my_message_image);
    sendingText = itemView.findViewById(R.id.sending_text);
    timeText = itemView.findViewById(R.id.My_Text_time);
    marginView = itemView.findViewById(R.id.my_message_margin);
    textLayout = itemView.findViewById(R.id.My_message_text_layout);

  }


  public static void bind(final MyImageMessageHolder holder, final Activity activity, final MessageModelClass message, int position) {

    holder.marginView.getLayoutParams().width =
            Math.round(AppHelper.scaleDp(activity, 42.0F));

    // Transition names carry the adapter position, so position 3 gives "image_transition_pos_3"
    // and each row's image has a distinct name.
    ViewCompat.setTransitionName(
            holder.image,
            "image_transition_pos_" + position
    );
    holder.image.setOnClickListener(new ImageOpenClickListener(activity, message));

    holder.layout.setOnClickListener(new EmptyClickListener());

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

      // While the timestamp is null, the sending label replaces the time label and timeStamp stays
      // the empty string set above.
      if (message.getMessageTimeStamp() == null) {
        holder.sendingText.setVisibility(View.VISIBLE);
        holder.timeText.setVisibility(View.GONE);

      }else {
        holder.sendingText.setVisibility(View.GONE);
        holder.timeText.setVisibility(View.VISIBLE);
        timeStamp = TimeFormatUtils.formatTimestamp(((Date)message.getMessageTimeStamp()).getTime(), activity);

      }

    }catch (Exception e) {
      try {
        // Reached when the timestamp is not a Date: the message id is parsed as a long and
        // formatted. A non-numeric id ends in the timestamp's toString form.
        timeStamp = TimeFormatUtils.formatTimestamp(Long.parseLong(""+message.getMessageid()), activity);

      }catch (NumberFormatException en) {
        timeStamp = "" + message.getMessageTimeStamp();

      }

    }

    if (timeStamp != null) {

      String Birthday = "";
      try {
        // Throws on a null or non-Date timestamp; the catch only logs, so the rest of bind still
        // runs.
        Date date = (Date) message.getMessageTimeStamp();
        Birthday =
                DateFormat.format("hh:mm a \u2022 dd MMM", new Date(date.getTime())).toString();

      } catch (Exception e) {
        Log.e("kdsfjkslfjsklf", "this is error  " + e.getMessage());

      }

      // The seen flag is joined to the time with a bullet, so "10:05 AM" plus seen gives "10:05 AM
      // • seen".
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
