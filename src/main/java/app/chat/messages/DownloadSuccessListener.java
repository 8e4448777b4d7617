/*
 * Marks an audio clip as cached by setting the shared one-element flag, which later play taps read
 * to skip a second download.
 */
package app.chat.messages;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

final class DownloadSuccessListener implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    final boolean[] downloaded;

    DownloadSuccessListener(boolean[] d){
        downloaded = d;
    }

    @Override
    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
        downloaded[0] = true;
    }
}
