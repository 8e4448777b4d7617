/*
 * Binds a text message from the other user by setting the text and then filling the time label.
 * The label is hidden when there is no time stamp. Otherwise the Date is formatted as stored,
 * while an offset-shifted copy is only logged. Errors fall back to the message id as epoch
 * milliseconds and then to the time stamp's text. The status string is empty here, so the label
 * shows only the time.
 */
package app.chat.messages;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsafen.uncover_me.ModelClasses.MessageModelClass;
import com.norsafen.uncover_me.R;
import com.norsafen.uncover_me.Tools.TimeFormatUtils;

import java.util.Date;
import java.util.TimeZone;

public class OtherMessageHolder extends RecyclerView.ViewHolder{
    public TextView messageText;
    private TextView timeText;
    private RelativeLayout messageTextLayout;

    public OtherMessageHolder(View view){
        super(view);
        messageText = view.findViewById(R.id.other_message_text);
        timeText  = view.findViewById(R.id.Text_time);
        messageTextLayout = view.findViewById(R.id.Other_message_text_layout);
    }

    public static void bindOtherMessage(OtherMessageHolder holder,final Activity activity,final MessageModelClass mmc,int position){


        try {
            Date HumanDate = (Date) mmc.getMessageTimeStamp();
            long longDate = HumanDate.getTime();
            String datetime = DateFormat.format("hh:mm a • dd MMM", new Date(longDate)).toString();

        } catch (Exception ignored) {
            Log.e("kdsfjkslfjsklf", "this is error  " + ignored.getMessage());
        }
        // Set before the time handling, so the text appears even when the time stamp is missing or
        // unreadable.
        holder.messageText.setText(mmc.getMessageTextContent());
        String formattedDate = "";
        TimeFormatUtils timeFormatUtils = new TimeFormatUtils();
        try {
            if (mmc.getMessageTimeStamp() == null) {
                holder.timeText.setVisibility(View.GONE);
            } else {
                holder.timeText.setVisibility(View.VISIBLE);

                Date HumanDate = (Date) mmc.getMessageTimeStamp();
                Log.e("kjsfsfs", "this is saved time " + (mmc.getMessageTimeStamp()));
                TimeZone tz = TimeZone.getDefault();
                // The zone's raw offset plus its DST savings, e.g. 3600000 ms raw and 3600000 ms
                // DST add 7200000 ms.
                int offsetFromUtc = tz.getRawOffset()+tz.getDSTSavings();

                // the offset time is only logged, the shown time uses the stored value
                long longDate = HumanDate.getTime()+offsetFromUtc;
                Log.e("kjsfsfs", "this is saved time after ofset " + (longDate));
                Log.e("kjsfsfs", "this is saved time after ofset " + timeFormatUtils.formatTime(longDate, activity));
                formattedDate = timeFormatUtils.formatTime(HumanDate.getTime(), activity);

            }
        } catch (Exception e) {
            // Reached when the time stamp is not a Date or formatting throws: the message id is
            // parsed as epoch milliseconds, and a non-numeric id leaves the time stamp's text.
            try {
                formattedDate = timeFormatUtils.formatTime(Long.parseLong(""+mmc.getMessageid()), activity);
            }catch (NumberFormatException numE){
                formattedDate = ""+mmc.getMessageTimeStamp();
            }
        }

        // Empty for other users' messages, so the label gets only the formatted time or "Just now
        // ".
        String status = "";

        // A null from formatTime shows "Just now " instead of a time.
        if(formattedDate!=null) {


            if (status.trim().length() > 0) {
                holder.timeText.setText(formattedDate + " " + status);
            } else {
                holder.timeText.setText(formattedDate);
            }
        }
        else {
            if(status.trim().length()>0){
                holder.timeText.setText("Just now "+status);
            }
            else{

                holder.timeText.setText("Just now ");
            }
        }

    }
}
