/*
 * Sets the first slot of a shared boolean array when a file download succeeds;
 * PlayAudioClickListener reads that slot to skip a second download.
 */
package app.chat.messages;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

final class DownloadFlagSuccessListener implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    final boolean[] flags;

    DownloadFlagSuccessListener(boolean[] flags) {
      this.flags = flags;
    }

    @Override
    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
        flags[0] = true;
    }
}
