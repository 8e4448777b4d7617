/*
 * Handles a tap on an audio message's play button. It shows the progress bar, then plays audioFile
 * at once if the shared downloaded flag is set. Otherwise it downloads the file again from
 * storageRef and lets AudioDownloadSuccessListener play it. On both play paths, a player that
 * fails to prepare is released and the play button comes back.
 */
package app.chat.messages;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.google.firebase.storage.StorageReference;

import java.io.File;

final class PlayAudioClickListener implements View.OnClickListener {
  final OtherAudioMessageHolder holder;
  final boolean[] downloaded;
  final File audioFile;
  final StorageReference storageRef;

  PlayAudioClickListener(OtherAudioMessageHolder holder, boolean[] downloaded, File audioFile, StorageReference storageRef) {
    this.holder = holder;
    this.downloaded = downloaded;
    this.audioFile = audioFile;
    this.storageRef = storageRef;
  }

  @Override
  public void onClick(View v) {
    Log.e("kdfsdfdsf", "click on play audio");
    holder.progressBar.setVisibility(View.VISIBLE);
    holder.animation.setVisibility(View.GONE);
    holder.playButton.setVisibility(View.GONE);

    // downloaded[0] is set by DownloadFlagSuccessListener when the download started in bind
    // completes.
    if (downloaded[0]) {

      MediaPlayer mediaPlayer = new MediaPlayer();
      Log.e("sdkjhfsfkssdf", "this is file path " + audioFile.getAbsolutePath());

      try {
        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
        // prepare runs synchronously on the click thread, so the file must already be complete on
        // disk.
        mediaPlayer.prepare();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
        mediaPlayer.release();
        holder.progressBar.setVisibility(View.GONE);
        holder.playButton.setVisibility(View.VISIBLE);
        return;
      } catch (Exception e) {
        System.out.println("Exception of type : " + e.toString());
        e.printStackTrace();
        mediaPlayer.release();
        holder.progressBar.setVisibility(View.GONE);
        holder.playButton.setVisibility(View.VISIBLE);
        return;
      }

      holder.animation.setVisibility(View.VISIBLE);
      holder.image.setVisibility(View.GONE);
      holder.progressBar.setVisibility(View.GONE);

      if (mediaPlayer.isPlaying()) {
        mediaPlayer.pause();
      } else {
        mediaPlayer.start();
      }

      // PlayAudioCompletionListener restores the image and play button and hides the animation
      // once playback ends.
      mediaPlayer.setOnCompletionListener(new PlayAudioCompletionListener(this));

    }

    else {

        holder.progressBar.setVisibility(View.VISIBLE);
        holder.playButton.setVisibility(View.GONE);

        // Downloads into the same audioFile; success plays it, and failure hides the progress bar
        // and restores the play button.
        storageRef.getFile(audioFile).addOnSuccessListener(new AudioDownloadSuccessListener(this)).addOnFailureListener(new AudioDownloadFailureListener(this));

    }
  }
}
