/*
 * Plays an audio message after PlayAudioClickListener's Firebase Storage download into its
 * audioFile succeeds, and reaches the row's views through that listener's holder field. If the
 * player fails to prepare, it is released and the play button comes back. Otherwise the wave
 * animation replaces the static image, and a PlaybackCompletionListener restores both when
 * playback ends.
 */
package app.chat.messages;

import android.media.MediaPlayer;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

class AudioDownloadSuccessListener implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    final PlayAudioClickListener holder;

    AudioDownloadSuccessListener(PlayAudioClickListener holder) {
      this.holder = holder;
    }

    @Override
    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {

      MediaPlayer mediaPlayer = new MediaPlayer();
      // Set only after prepare returns, so either catch leaves it false, and the block below then
      // releases the player and restores the button.
      boolean prepared = false;
      try {
        mediaPlayer.setDataSource(holder.audioFile.getAbsolutePath());
        mediaPlayer.prepare();
        prepared = true;
      }

      catch(IllegalArgumentException e) {
        e.printStackTrace();
      } catch(Exception e) {
        System.out.println( "Exception of type : "+ e.toString() );
        e.printStackTrace();
      }

      if (!prepared) {
        mediaPlayer.release();
        holder.holder.progressBar.setVisibility(View.GONE);
        holder.holder.playButton.setVisibility(View.VISIBLE);
        return;
      }

      holder.holder.image.setVisibility(View.GONE);
      holder.holder.animation.setVisibility(View.VISIBLE);
      holder.holder.progressBar.setVisibility(View.GONE);
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.pause();
      }
      else {
        mediaPlayer.start();
      }

      mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));

    }
}
