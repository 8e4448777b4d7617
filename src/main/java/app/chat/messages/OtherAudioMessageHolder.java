/*
 * Displays a received audio message as a RecyclerView row and prepares its playback. bind loads an
 * animated wave drawable into the animation view and points a Firebase Storage reference at
 * AUDIO_MESSAGES plus the audio name. It starts downloading that file into a fresh temp file at
 * once, and DownloadFlagSuccessListener records success in a shared flag. PlayAudioClickListener
 * on the play button then either plays that file or downloads it again. The time label uses the
 * same timestamp fallbacks as the other holders, without a seen suffix.
 */
package app.chat.messages;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.norsafen.uncover_me.ModelClasses.MessageModelClass;
import com.norsafen.uncover_me.R;
import com.norsafen.uncover_me.Tools.TimeFormatUtils;

import java.io.File;
import java.util.Date;

public class OtherAudioMessageHolder extends RecyclerView.ViewHolder {

  private TextView timeText;
  ProgressBar progressBar;
  private static FirebaseStorage storage;
  ImageView playButton;
  ImageView image;
  ImageView animation;
  /**
   * Temp file from this holder's latest bind, kept so the next bind can delete it.
   */
  private File tempAudioFile;


  public OtherAudioMessageHolder(View itemView) {

    super(itemView);

    playButton = itemView.findViewById(R.id.play_audio_btn);
    timeText = itemView.findViewById(R.id.Text_time);
      progressBar = itemView.findViewById(R.id.progress_bar);
      image = itemView.findViewById(R.id.img);
      animation = itemView.findViewById(R.id.audio_animation);

  }


  public static void bind(final OtherAudioMessageHolder holder, final Activity activity, final MessageModelClass message, int position) {

  // Any exception escaping the steps below, such as an IOException from createTempFile, is logged
  // by the outer catch and skips the rest of the setup, including the play listener and time
  // label.
  try {

      final boolean[] downloadFlag = {false};
      // A new array is made per bind and shared by reference between the download listener that
      // sets it and the click listener that reads it, so a recycled row never sees an earlier
      // message's flag.
      final boolean[] downloaded = new boolean[]{false};

      GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(holder.animation);
      Glide.with(activity).load(Integer.valueOf(R.drawable.wave_anim)).into(imageViewTarget);
      holder.progressBar.setVisibility(View.GONE);
      storage = FirebaseStorage.getInstance();

      Log.e("kdfsdfdsf", "this is audio file name "+ message.getMessageAudioUrl());
      StorageReference audioRef = storage.getReference().child("AUDIO_MESSAGES").child(message.getMessageAudioUrl());
        // Removes the file left by this holder's previous bind before replacing it.
        if (holder.tempAudioFile != null) {
          holder.tempAudioFile.delete();
        }
        final File audioFile = File.createTempFile("audio", "3gp");
        holder.tempAudioFile = audioFile;
        // Failures are ignored, which leaves the flag false, so a later click downloads the file
        // again.
        audioRef.getFile(audioFile).addOnSuccessListener(new DownloadFlagSuccessListener(downloaded)).addOnFailureListener(new EmptyFailureListener());


        holder.playButton.setOnClickListener(new PlayAudioClickListener(holder, downloaded, audioFile, audioRef));

      String Birthday = "";
      try {
        Date date = (Date) message.getMessageTimeStamp();
        Birthday =
                DateFormat.format("hh:mm a \u2022 dd MMM", new Date(date.getTime())).toString();

      } catch (Exception e) {
        Log.e("kdsfjkslfjsklf", "this is error4  " + e.getMessage());

      }

      String seen;

      // Always empty here, so only the time is shown.
      seen = "";

      String timeStamp = "";
      TimeFormatUtils format = new TimeFormatUtils();

      try {

        if (message.getMessageTimeStamp() == null) {
          holder.timeText.setVisibility(View.GONE);

        } else {
          holder.timeText.setVisibility(View.VISIBLE);
          timeStamp = TimeFormatUtils.formatTimestamp(((Date) message.getMessageTimeStamp()).getTime(), activity);

        }

      } catch (Exception e) {
        try {
          timeStamp = TimeFormatUtils.formatTimestamp(Long.parseLong("" + message.getMessageid()), activity);

        } catch (NumberFormatException en) {
          timeStamp = "" + message.getMessageTimeStamp();

        }

      }

      if (timeStamp != null) {

        if (seen.trim().length() > 0) {
          holder.timeText.setText(timeStamp + " " + seen);
        } else {

          holder.timeText.setText(timeStamp);

        }

      } else {

        if (seen.trim().length() > 0) {
          holder.timeText.setText("Just now " + seen);
        } else {
          holder.timeText.setText("Just now ");

        }
      }
  }catch (Exception e) {
      Log.e("dsfjsklfs", "this is error "+ e.getMessage());
  }

  }
}
