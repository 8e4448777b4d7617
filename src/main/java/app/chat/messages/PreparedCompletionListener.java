/*
 * When playback after a tap-time download ends, restores the row's idle look: play button and
 * thumbnail shown, wave animation hidden, reaching the views through the play listener's holder.
 */
package app.chat.messages;

import android.media.MediaPlayer;
import android.view.View;

class PreparedCompletionListener implements MediaPlayer.OnCompletionListener{
    final DownloadPlayListener preparer;
    PreparedCompletionListener(DownloadPlayListener preparer){
        this.preparer = preparer;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        preparer.handler.holder.playButton.setVisibility(View.VISIBLE);
        preparer.handler.holder.animationView.setVisibility(View.GONE);
        preparer.handler.holder.imageView.setVisibility(View.VISIBLE);
    }
}
