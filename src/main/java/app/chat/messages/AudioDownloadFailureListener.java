package app.chat.messages;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Does nothing, so the views keep the state the click left: progress bar showing, play button
 * hidden.
 */
class AudioDownloadFailureListener implements OnFailureListener {
    final PlayAudioClickListener holder;

    AudioDownloadFailureListener(PlayAudioClickListener holder) {
      this.holder = holder;
    }

    @Override
    public void onFailure(Exception exception) {

    }
}
