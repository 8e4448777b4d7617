// Stand-in for Firebase Storage's StorageReference (com.google.firebase.storage): a path in the in-memory bucket.
// Every operation completes its Task on the main looper; reading or deleting a missing object fails it.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.MainLooperTasks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder out = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                out.append(out.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new StorageReference(storage, out.toString());
    }

    public String getPath() {
        return "/" + path;
    }

    /** For the FirebaseImageLoader stand-in, which reads on Glide's worker thread: the stored bytes, or null. */
    public byte[] getStoredBytes() {
        return storage.get(path);
    }

    private StorageException notFound() {
        return new StorageException("Object does not exist at location.");
    }

    public UploadTask putBytes(byte[] bytes) {
        storage.put(path, bytes);
        return new UploadTask(new UploadTask.TaskSnapshot(this), null);
    }

    /** Stores the bytes of a file: Uri. */
    public UploadTask putFile(Uri uri) {
        try (InputStream in = new FileInputStream(uri.getPath())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return putBytes(bytes.toByteArray());
        } catch (IOException e) {
            return new UploadTask(null, new StorageException("An unknown error occurred, please check the HTTP result code and inner exception for server response.", e));
        }
    }

    /** Writes the stored bytes into the file. */
    public FileDownloadTask getFile(File destination) {
        byte[] bytes = storage.get(path);
        if (bytes == null) {
            return new FileDownloadTask(null, notFound());
        }
        try (OutputStream out = new FileOutputStream(destination)) {
            out.write(bytes);
            return new FileDownloadTask(new FileDownloadTask.TaskSnapshot(), null);
        } catch (IOException e) {
            return new FileDownloadTask(null, new StorageException(e.getMessage(), e));
        }
    }

    /** Fails, as the real one does, when the object is larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        byte[] bytes = storage.get(path);
        if (bytes == null) {
            return MainLooperTasks.of(null, notFound());
        }
        if (bytes.length > maxDownloadSizeBytes) {
            return MainLooperTasks.of(null, new StorageException("the maximum allowed buffer size was exceeded.",
                    new IndexOutOfBoundsException("the maximum allowed buffer size was exceeded.")));
        }
        return MainLooperTasks.of(bytes, null);
    }

    /**
     * A URL that resolves back to the stored bytes without a server: a file: Uri of a copy written under the
     * temporary directory (Glide and ContentResolver open it like any local image).
     */
    public Task<Uri> getDownloadUrl() {
        byte[] bytes = storage.get(path);
        if (bytes == null) {
            return MainLooperTasks.of(null, notFound());
        }
        File copy = new File(new File(System.getProperty("java.io.tmpdir"), "firebase-storage-standin"), path);
        copy.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(copy)) {
            out.write(bytes);
            return MainLooperTasks.of(Uri.fromFile(copy), null);
        } catch (IOException e) {
            return MainLooperTasks.of(null, new StorageException(e.getMessage(), e));
        }
    }

    public Task<Void> delete() {
        return MainLooperTasks.of(null, storage.remove(path) ? null : notFound());
    }

    @Override
    public String toString() {
        return "gs://standin-bucket/" + path;
    }
}
