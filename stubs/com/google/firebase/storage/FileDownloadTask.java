// Stand-in for Firebase Storage's FileDownloadTask (com.google.firebase.storage): the bytes are written to the file
// when the task is made; the task completes on the main looper.
package com.google.firebase.storage;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    FileDownloadTask(TaskSnapshot result, Exception e) {
        super(result, e);
    }

    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
