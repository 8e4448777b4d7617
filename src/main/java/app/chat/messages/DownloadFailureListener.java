package app.chat.messages;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * On failure nothing changes. The views stay as the play click left them: progress bar shown, play
 * button gone.
 */
class DownloadFailureListener implements OnFailureListener {
    final AudioPlayClickListener handler;
    DownloadFailureListener(AudioPlayClickListener handler){
        this.handler = handler;
    }

    @Override
    public void onFailure(Exception exception) {
    }
}
