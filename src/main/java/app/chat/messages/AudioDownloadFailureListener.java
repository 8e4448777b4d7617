package app.chat.messages;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Hides the progress bar and brings back the play button, so the user can try again.
 */
class AudioDownloadFailureListener implements OnFailureListener {
    final PlayAudioClickListener holder;

    AudioDownloadFailureListener(PlayAudioClickListener holder) {
      this.holder = holder;
    }

    @Override
    public void onFailure(Exception exception) {
        holder.holder.progressBar.setVisibility(View.GONE);
        holder.holder.playButton.setVisibility(View.VISIBLE);
    }
}
