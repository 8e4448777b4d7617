/*
 * Handles a tap on an audio row's play button by first showing the spinner. If the shared
 * downloaded flag is set, it plays the cached file at once. Otherwise it starts a fresh download
 * that hands off to DownloadPlayListener for playback, or to DownloadFailureListener to restore
 * the button. Each tap builds a new MediaPlayer, whose completion listener puts the row back to
 * its idle look.
 */
package app.chat.messages;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.google.firebase.storage.StorageReference;

import java.io.File;

final class AudioPlayClickListener implements View.OnClickListener {
    final AudioMessageHolder holder;
    /**
     * The same one-element array that the bind's DownloadSuccessListener sets to true, shared by
     * reference.
     */
    final boolean[] downloaded;
    final File audioFile;
    final StorageReference storageRef;

    AudioPlayClickListener(AudioMessageHolder holder,boolean[] d ,File f, StorageReference r){
        this.holder = holder;
        downloaded = d;
        audioFile = f;
        storageRef = r;
    }

    @Override
    public void onClick(final View view) {
        Log.e("kdfsdfdsf","click on play audio");
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.animationView.setVisibility(View.GONE);
        holder.playButton.setVisibility(View.GONE);
        // True only after the bind-time download has succeeded, so the file on disk is read
        // directly.
        if(downloaded[0]) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            Log.e("sdkjhfsfkssdf","this is file path "+audioFile.getAbsolutePath());
            boolean prepared = false;
            try {
//Here you indicate the path of your sound
                mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                // prepare() blocks the calling thread until the player is ready for the local
                // file.
                mediaPlayer.prepare();
                prepared = true;

            } catch (IllegalArgumentException e) {
                e.printStackTrace();

            } catch (Exception e) {
                System.out.println("Exception of type : " + e.toString());
                e.printStackTrace();


            }

            // On any setup failure the player is released and the play button restored, so the
            // user can tap again.
            if (!prepared) {
                mediaPlayer.release();
                holder.progressBar.setVisibility(View.GONE);
                holder.playButton.setVisibility(View.VISIBLE);
                return;
            }
            holder.animationView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else
                mediaPlayer.start();
            // The completion listener keeps this click listener to reach the holder's views.
            mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));


        }else {
            // not downloaded yet: fetch the file, then play it
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.playButton.setVisibility(View.GONE);
            // The download overwrites audioFile. Success prepares and plays it; failure hides the
            // spinner and shows the play button again.
            storageRef.getFile(audioFile).addOnSuccessListener(new DownloadPlayListener(this)).addOnFailureListener(new DownloadFailureListener(this));
        }

    }
}
