/*
 * Binds an image message from another user. It sets a 42 dp margin, gives the image a per-position
 * transition name, makes a tap open the image viewer and loads the url with Glide. The time label
 * then follows the same order as the other holders. It is hidden when there is no time stamp, or
 * else shows the formatted Date. It falls back to the message id as epoch milliseconds, and then
 * to the time stamp's text.
 */
package app.chat.messages;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.AppHelper;
import com.bumptech.glide.Glide;

import com.norsafen.uncover_me.ModelClasses.MessageModelClass;
import com.norsafen.uncover_me.R;
import com.norsafen.uncover_me.Tools.TimeFormatUtils;

import java.util.Date;

public class ImageMessageHolder extends RecyclerView.ViewHolder{
    private ImageView image;
    private TextView timeText;
    private View marginView;
    private RelativeLayout textLayout;

    public ImageMessageHolder(View view){
        super(view);

        image = view.findViewById(R.id.other_message_img);
        timeText  = view.findViewById(R.id.Text_time);
        marginView = view.findViewById(R.id.other_message_margin);
        textLayout = view.findViewById(R.id.Other_message_text_layout);
    }

    public static void bindImageMessage(ImageMessageHolder holder,Activity activity,MessageModelClass mmc, int position){

        // scaleDp turns 42 dp into pixels for this screen; the value is rounded and written into
        // the margin view's existing layout params.
        float marginOtherChat = AppHelper.scaleDp(activity, 42);
        holder.marginView.getLayoutParams().width = Math.round(marginOtherChat);
        // The name differs per adapter position, e.g. "image_transition_pos_3", so a
        // shared-element transition can match this one image.
        ViewCompat.setTransitionName(holder.image, "image_transition_pos_" + position);

holder.image.setOnClickListener(new ImageClickListener(activity, mmc));
        try {
            Date HumanDate = (Date) mmc.getMessageTimeStamp();
            long longDate = HumanDate.getTime();
            String datetime = DateFormat.format("hh:mm a • dd MMM", new Date(longDate)).toString();

        } catch (Exception e) {
            Log.e("kdsfjkslfjsklf", "this is error  " + e.getMessage());
        }
        Log.e("skldfjskfs","this is image link "+mmc.getMessageImageUrl());
        // Glide ties the load to the activity's lifecycle and fills this image view once the image
        // arrives.
        Glide.with(activity).load(mmc.getMessageImageUrl()).into(holder.image);


        TimeFormatUtils timeFormatUtils = new TimeFormatUtils();
        String formattedDate;

        try {
            // A null time stamp hides the label and leaves formattedDate empty.
            if (mmc.getMessageTimeStamp() == null) {
                holder.timeText.setVisibility(View.GONE);
                formattedDate = "";
            } else {
                holder.timeText.setVisibility(View.VISIBLE);

                Date HumanDate = (Date) mmc.getMessageTimeStamp();
                formattedDate = timeFormatUtils.formatTime(HumanDate.getTime(), activity);

            }
        } catch (Exception e) {
            // A non-Date time stamp or a formatting error falls back to the message id as epoch
            // milliseconds, e.g. "1000" is one second past the epoch; a non-numeric id shows the
            // time stamp's text.
            try {
                formattedDate = timeFormatUtils.formatTime(Long.parseLong("" + mmc.getMessageid()), activity);
            }catch (NumberFormatException numE){
                formattedDate = ""+mmc.getMessageTimeStamp();
            }
        }


        // A null from formatTime shows "Just now " in place of a time.
        if (formattedDate != null) {


            if ("".trim().length() > 0) {
                holder.timeText.setText(formattedDate + " ");
            } else {
                holder.timeText.setText(formattedDate);
            }
        } else {
            if ("".trim().length() > 0) {
                holder.timeText.setText("Just now ");
            } else {

                holder.timeText.setText("Just now ");
            }
        }

    }

}
