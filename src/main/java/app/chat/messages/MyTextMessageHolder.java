/*
 * Displays one text message sent by the current user as a RecyclerView row. The constructor caches
 * the row's views. The static bind sets the message text, puts a no-op click listener on the
 * layout, and writes a status line from the timestamp and seen flag, showing the sending label
 * instead while the timestamp is null.
 */
package app.chat.messages;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsafen.uncover_me.ModelClasses.MessageModelClass;
import com.norsafen.uncover_me.R;
import com.norsafen.uncover_me.Tools.TimeFormatUtils;

import java.util.Date;

public class MyTextMessageHolder extends RecyclerView.ViewHolder {
  public TextView text;
  private TextView timeText;
  private TextView sendingText;
  private LinearLayout layout;
  private RelativeLayout textLayout;

  public MyTextMessageHolder(View itemView) {
    super(itemView);

    layout = itemView.findViewById(R.id.My_msg_layout);
    text = itemView.findViewById(R.id.my_message_text);
    sendingText = itemView.findViewById(R.id.sending_text);
    timeText = itemView.findViewById(R.id.My_Text_time);
    textLayout = itemView.findViewById(R.id.My_message_text_layout);

  }


  public static void bind(final MyTextMessageHolder holder, final Activity activity, final MessageModelClass message, int position) {


    holder.layout.setOnClickListener(new MyTextEmptyClickListener());
    holder.text.setText(message.getMessageTextContent());

    String seen;

    if (message.getMessageSeenStatus()) {

      seen = "seen";

    }else {

      seen = "";

    }

    String timeStamp = "";
    TimeFormatUtils format = new TimeFormatUtils();

    try {

      // With a null timestamp the sending label is visible, the time label is gone, and timeStamp
      // is left as the empty string.
      if (message.getMessageTimeStamp() == null) {
        holder.sendingText.setVisibility(View.VISIBLE);
        holder.timeText.setVisibility(View.GONE);

      }else {
        holder.sendingText.setVisibility(View.GONE);
        holder.timeText.setVisibility(View.VISIBLE);
        timeStamp = TimeFormatUtils.formatTimestamp(((Date)message.getMessageTimeStamp()).getTime(), activity);

      }

    }catch (Exception e) {
      // A non-Date timestamp lands here through the failed cast. The id is parsed as a long and
      // formatted, and a non-numeric id falls back to the timestamp's string form.
      try {
        timeStamp = TimeFormatUtils.formatTimestamp(Long.parseLong(""+message.getMessageid()), activity);

      }catch (NumberFormatException en) {
        timeStamp = "" + message.getMessageTimeStamp();

      }

    }

    // Only a null result from formatTimestamp reaches the "Just now" branch; every other path
    // yields a string.
    if (timeStamp != null) {

      String Birthday = "";
      try {
        // Errors from a missing or non-Date timestamp are logged and ignored.
        Date date = (Date) message.getMessageTimeStamp();
        Birthday =
                DateFormat.format("hh:mm a \u2022 dd MMM", new Date(date.getTime())).toString();

      } catch (Exception e) {
        Log.e("kdsfjkslfjsklf", "this is error  " + e.getMessage());

      }

      // For example, timeStamp "09:30 PM" with seen true shows "09:30 PM • seen".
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
