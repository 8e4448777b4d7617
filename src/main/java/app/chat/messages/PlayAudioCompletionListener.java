/*
 * When playback started by PlayAudioClickListener finishes, shows the row's static image and play
 * button again and hides the wave animation, reaching the views through the click listener's
 * holder field.
 */
package app.chat.messages;

import android.media.MediaPlayer;
import android.view.View;

class PlayAudioCompletionListener implements MediaPlayer.OnCompletionListener {
  final PlayAudioClickListener holder;

  PlayAudioCompletionListener(PlayAudioClickListener resultholder) {

    this.holder = resultholder;

  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    holder.holder.image.setVisibility(View.VISIBLE);
    holder.holder.playButton.setVisibility(View.VISIBLE);
    holder.holder.animation.setVisibility(View.GONE);
  }
}
