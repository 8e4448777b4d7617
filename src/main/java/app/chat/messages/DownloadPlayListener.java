/*
 * Plays a clip right after a tap-triggered download finishes: it prepares a new MediaPlayer on the
 * cache file, switches the row to its playing look and starts playback. On any setup exception the
 * player is released and the play button restored. When playback ends, PreparedCompletionListener
 * restores the idle look.
 */
package app.chat.messages;

import android.media.MediaPlayer;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

class DownloadPlayListener implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    /**
     * Supplies the cache file path and the row's views.
     */
    final AudioPlayClickListener handler;
    DownloadPlayListener(AudioPlayClickListener handler){
        this.handler = handler;
    }
    @Override
    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
//Here you indicate the path of your sound
            mediaPlayer.setDataSource(handler.audioFile.getAbsolutePath());
            // Any exception from setDataSource or prepare lands in one of the two catch blocks,
            // which both release the player and return early.
            mediaPlayer.prepare();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            mediaPlayer.release();
            handler.holder.progressBar.setVisibility(View.GONE);
            handler.holder.playButton.setVisibility(View.VISIBLE);
            return;

        } catch (Exception e) {
            System.out.println("Exception of type : " + e.toString());
            e.printStackTrace();
            mediaPlayer.release();
            handler.holder.progressBar.setVisibility(View.GONE);
            handler.holder.playButton.setVisibility(View.VISIBLE);
            return;


        }
        handler.holder.imageView.setVisibility(View.GONE);
        handler.holder.animationView.setVisibility(View.VISIBLE);
        handler.holder.progressBar.setVisibility(View.GONE);

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else
            mediaPlayer.start();
        // The completion listener reaches the holder through this listener's handler.
        mediaPlayer.setOnCompletionListener(new PreparedCompletionListener(this));

    }
}
