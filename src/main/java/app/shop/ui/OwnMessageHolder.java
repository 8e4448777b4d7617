/*
 * Binds a message sent by the current user by setting its text and an empty click listener on the
 * bubble, then building the time label. Without a time stamp, the sending text is shown and the
 * time hidden. Otherwise the Date is formatted. A seen message adds the status, so the label reads
 * "<time> • seen".
 */
package app.shop.ui;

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

public class OwnMessageHolder extends RecyclerView.ViewHolder{
    public TextView messageText;
    private TextView timeText,sendingText;
    private RelativeLayout messageTextLayout;

    private LinearLayout myMsgLayout;
    public OwnMessageHolder(View view){
        super(view);
        myMsgLayout = view.findViewById(R.id.My_msg_layout);
        messageText = view.findViewById(R.id.my_message_text);
        sendingText = view.findViewById(R.id.sending_text);
        timeText  = view.findViewById(R.id.My_Text_time);
        messageTextLayout = view.findViewById(R.id.My_message_text_layout);
    }

    public static void bindOwnMessage(OwnMessageHolder holder, final Activity activity, final MessageModelClass mmc, int position){

        // Setting the empty listener makes the bubble clickable with no action.
        holder.myMsgLayout.setOnClickListener(new NoOpClickListener());
        holder.messageText.setText(mmc.getMessageTextContent());


        boolean seen = mmc.getMessageSeenStatus();
        String status = "";
        String formattedDate = "";
        if(seen){
            status = "seen";
        }
        else {
            status = "";
        }


        TimeFormatUtils timeFormatUtils = new TimeFormatUtils();


try {
    // no server time stamp yet: the message is still being sent
    if (mmc.getMessageTimeStamp() == null) {
        holder.sendingText.setVisibility(View.VISIBLE);
        holder.timeText.setVisibility(View.GONE);
    } else {
        holder.sendingText.setVisibility(View.GONE);
        holder.timeText.setVisibility(View.VISIBLE);
        Date HumanDate = (Date) mmc.getMessageTimeStamp();
        long longDate = HumanDate.getTime();
        formattedDate = timeFormatUtils.formatTime(longDate, activity);

    }
}catch (Exception e){
    // Reached when the time stamp is not a Date or formatting throws: the message id is parsed as
    // epoch milliseconds, and a non-numeric id shows the time stamp's text.
    try {
        formattedDate = timeFormatUtils.formatTime(Long.parseLong(""+mmc.getMessageid()), activity);
    }catch (NumberFormatException numE){
        formattedDate = ""+mmc.getMessageTimeStamp();
    }

}
       // A null formatTime result shows "Just now", or "Just now • seen" for a seen message.
       if(formattedDate!=null) {


           try {
               Date HumanDate = (Date) mmc.getMessageTimeStamp();
               long longDate = HumanDate.getTime();
               String datetime = DateFormat.format("hh:mm a • dd MMM", new Date(longDate)).toString();
           } catch (Exception ignored) {
               Log.e("kdsfjkslfjsklf", "this is error  " + ignored.getMessage());
           }
           // The status is joined with " • " only when non-empty, which here means the message was
           // seen.
           if (status.trim().length() > 0) {
               holder.timeText.setText(formattedDate + " • " + status);
           } else {
               holder.timeText.setText(formattedDate);
           }
       }
       else {
           if(status.trim().length()>0){
               holder.timeText.setText("Just now • "+status);
           }
           else{

               holder.timeText.setText("Just now");
           }
       }
    }
}
