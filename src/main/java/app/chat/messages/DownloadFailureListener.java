package app.chat.messages;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Hides the progress bar and brings back the play button, so the user can try again.
 */
class DownloadFailureListener implements OnFailureListener {
    final AudioPlayClickListener handler;
    DownloadFailureListener(AudioPlayClickListener handler){
        this.handler = handler;
    }

    @Override
    public void onFailure(Exception exception) {
        handler.holder.progressBar.setVisibility(View.GONE);
        handler.holder.playButton.setVisibility(View.VISIBLE);
    }
}
