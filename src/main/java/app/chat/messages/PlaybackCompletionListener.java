/*
 * Resets an audio row after playback that began in AudioDownloadSuccessListener. It follows holder
 * through the click listener to the OtherAudioMessageHolder, shows the play button and image, and
 * hides the animation.
 */
package app.chat.messages;

import android.media.MediaPlayer;
import android.view.View;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioDownloadSuccessListener holder;

    PlaybackCompletionListener(AudioDownloadSuccessListener holder) {
      this.holder = holder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

      holder.holder.holder.playButton.setVisibility(View.VISIBLE);
      holder.holder.holder.animation.setVisibility(View.GONE);
      holder.holder.holder.image.setVisibility(View.VISIBLE);

    }
}
