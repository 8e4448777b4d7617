/*
 * Binds an audio chat message to a recycled row. It loads the wave animation, starts a Firebase
 * Storage download of the clip into the app cache, and installs a play listener that shares a
 * one-element flag with the download's success listener. The play listener plays the cached file
 * at once if the flag is set, or else downloads again and plays on success. The row's time label
 * is then filled from the message time stamp. If that fails, it falls back to the message id read
 * as epoch milliseconds, and then to the time stamp's text.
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

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.norsafen.uncover_me.ModelClasses.MessageModelClass;
import com.norsafen.uncover_me.R;
import com.norsafen.uncover_me.Tools.TimeFormatUtils;

import java.io.File;
import java.util.Date;

/**
 * The view fields are package-private so the play, download and completion listeners in this
 * package can switch their visibility.
 */
public class AudioMessageHolder extends RecyclerView.ViewHolder{
    private TextView timeText;

    ImageView playButton,imageView,animationView;
    ProgressBar progressBar;

    public AudioMessageHolder(View view){
        super(view);
        playButton = view.findViewById(R.id.play_audio_btn);
        timeText = view.findViewById( R.id.Text_time );
        progressBar = view.findViewById( R.id.progress_bar );
        imageView = view.findViewById( R.id.img );
        animationView = view.findViewById( R.id.audio_animation );
    }
    /**
     * Static and shared by all rows; reassigned with getInstance() on every bind.
     */
    private static FirebaseStorage storage;
    public static void bindAudioMessage(AudioMessageHolder holder, final Activity activity, final MessageModelClass mmc, int position) {

        try{
        // set once the audio file has been downloaded to the temp file
        final boolean downloaded[] = {false};
            final boolean uploaded[] = {false};
        String formattedDate="";
        final StorageReference[] storageRef = new StorageReference[1];
        TimeFormatUtils timeFormatUtils = new TimeFormatUtils();

        // Glide plays the animated wave drawable into the animation view; the listeners only
        // toggle that view's visibility afterwards.
        com.bumptech.glide.request.target.GlideDrawableImageViewTarget imageViewTarget = new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(holder.animationView);
        Glide.with(activity).load(R.drawable.wave_anim).into(imageViewTarget);

            // A recycled row may still show the spinner from a play tap on an earlier message, so
            // it is hidden on each bind.
            holder.progressBar.setVisibility(View.GONE);

            storage = FirebaseStorage.getInstance();


        Log.e("kdfsdfdsf","this is audio file name "+mmc.getMessageAudioUrl());

            // One cache file per audio message, reused on every bind. The name ends in "3gp" with
            // no dot.
            File audioFile = new File(activity.getCacheDir(), "audio_" + mmc.getMessageAudioUrl().replace(File.separatorChar, '_') + "3gp");
            // The audio url is used as an object path under AUDIO_MESSAGES, e.g. "a/b" fetches
            // AUDIO_MESSAGES/a/b into cache file audio_a_b3gp.
            storageRef[0] = storage.getReference().child( "AUDIO_MESSAGES" ).child(mmc.getMessageAudioUrl());

            // The download runs in the background on every bind and only flips downloaded[0] on
            // success. A tap before it finishes takes the listener's own download path, and
            // failures here are dropped.
            storageRef[0].getFile(audioFile).addOnSuccessListener(new DownloadSuccessListener(downloaded)).addOnFailureListener(new NoOpFailureListener());


            // The listener gets the same array object, so it sees the flag the download sets
            // later.
            holder.playButton.setOnClickListener(new AudioPlayClickListener(holder, downloaded, audioFile,storageRef[0]));

            try {
                Date HumanDate = (Date) mmc.getMessageTimeStamp();
                long longDate = HumanDate.getTime();
                String datetime = DateFormat.format("hh:mm a • dd MMM", new Date(longDate)).toString();

            } catch (Exception ignored) {
                Log.e("kdsfjkslfjsklf", "this is error4  " + ignored.getMessage());
            }


        try {

            // A null time stamp hides the label and leaves the text empty.
            if(mmc.getMessageTimeStamp()==null){
                holder.timeText.setVisibility(View.GONE);
                formattedDate = "";
            }else{
                holder.timeText.setVisibility(View.VISIBLE);

                Date HumanDate = (Date) mmc.getMessageTimeStamp();
                formattedDate = timeFormatUtils.formatTime(HumanDate.getTime(),activity);

            }
        }catch (Exception e){
            // Reached when the time stamp is not a Date or formatting throws: the message id is
            // read as epoch milliseconds, e.g. id "1000" is one second past the epoch; a
            // non-numeric id shows the time stamp's text.
            try {
                formattedDate = timeFormatUtils.formatTime(Long.parseLong(""+mmc.getMessageid()), activity);
            }catch (NumberFormatException numE){
                formattedDate = ""+mmc.getMessageTimeStamp();
            }
        }
        // A null result from formatTime shows "Just now " in place of a time.
        if(formattedDate!=null) {


            if ("".trim().length() > 0) {
                holder.timeText.setText(formattedDate + " ");
            } else {
                holder.timeText.setText(formattedDate);
            }
        }
        else {
            if ("".trim().length() > 0) {
                holder.timeText.setText("Just now ");
            }
            else{

                holder.timeText.setText("Just now ");
            }
        }

        }catch (Exception e) {
            // Any exception in the bind, such as a null audio url failing in replace, is logged
            // and leaves the row partly bound.
            Log.e("dsfjsklfs", "this is error " + e. getMessage());
        }



        }

    }
