/*
 * Restores an audio row's idle look when its MediaPlayer finishes playing: thumbnail and play
 * button shown, wave animation hidden, reached through the click listener's holder.
 */
package app.chat.messages;

import android.media.MediaPlayer;
import android.view.View;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener{
    final AudioPlayClickListener holder;
    AudioCompletionListener(AudioPlayClickListener holder){
        this.holder = holder;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        holder.holder.imageView.setVisibility(View.VISIBLE);
        holder.holder.playButton.setVisibility(View.VISIBLE);
        holder.holder.animationView.setVisibility(View.GONE);
    }
}
