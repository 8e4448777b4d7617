/*
 * Full-screen image viewer. onCreate reads the image address from the "img_link" extra, derives a
 * file name from its last path segment, and loads the image into a zoomable TouchImageView with
 * Glide. onResume starts a background HandlerThread and makes sure the DCIM/images folder exists;
 * onPause stops the thread again. The thread and its Handler therefore live only between those two
 * calls.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import com.bumptech.glide.Glide;

import com.norsafen.uncover_me.R;
import com.norsafen.uncover_me.Tools.TouchImageView;

import java.io.File;

public class OpenImages extends AppCompatActivity {
    private TouchImageView imageView;
    private HandlerThread saveHandlerThread;
    private Handler saveHandler;
    private String imageFileName;
    private boolean saveInProgress = false;
    boolean enabled = true;
    private File imagesDirectory;

    private void ensureImagesDirectory() {
        File dcimDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        this.imagesDirectory = new File(dcimDirectory, "images");
        if (!this.imagesDirectory.exists()) {
            this.imagesDirectory.mkdirs();
        }

    }

    /**
     * The null check means a thread is created only when none exists. The Handler is bound to that
     * thread's looper, so anything posted to it runs off the UI thread.
     */
    private void startSaveThread() {
        if (this.saveHandlerThread == null) {
            this.saveHandlerThread = new HandlerThread("SavingTempImage");
            this.saveHandlerThread.start();
            this.saveHandler = new Handler(this.saveHandlerThread.getLooper());
        }
    }

    /**
     * quitSafely lets messages already queued finish before the looper stops, and join blocks
     * until the thread ends. The fields are cleared only after a clean join, so an interrupted
     * join leaves them set and startSaveThread will not create a second thread.
     */
    private void stopSaveThread() {
        if (this.saveHandlerThread != null) {
            this.saveHandlerThread.quitSafely();

            try {
                this.saveHandlerThread.join();
                this.saveHandlerThread = null;
                this.saveHandler = null;
            } catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_open_chat_images);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.imageView = this.findViewById(R.id.open_image);
        // The activity needs this extra: if it is missing, imgLink is null and the substring call
        // below throws.
        String imgLink = this.getIntent().getStringExtra("img_link");
        this.getIntent().getStringExtra("image_transition_name");
        Log.e("ldjfslfkdsd", "image link " + imgLink);
        // Keeps the text after the last slash, so "chat/photo.jpg" gives "photo.jpg". A link with
        // no slash is used whole, because lastIndexOf returns -1.
        this.imageFileName = imgLink.substring(imgLink.lastIndexOf('/') + 1);
        // Drop the file extension, if any
        if (this.imageFileName.indexOf(".") > 0) {
            // Cutting at the last dot turns "photo.jpg" into "photo" and "a.b.png" into "a.b". A
            // name whose only dot is first, such as ".jpg", has indexOf 0 and is kept as it is.
            this.imageFileName = this.imageFileName.substring(0, this.imageFileName.lastIndexOf("."));
        }

        Log.e("kjskfsdds", "file name is " + this.imageFileName);
        Glide.with(this).load(imgLink).into(this.imageView);
    }

    protected void onPause() {
        super.onPause();
        this.stopSaveThread();
    }

    protected void onResume() {
        super.onResume();
        this.startSaveThread();
        this.ensureImagesDirectory();
    }
}
