// Stand-in for Firebase Storage's UploadTask (com.google.firebase.storage): the bytes are stored when the task is
// made; the task completes on the main looper.
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    UploadTask(TaskSnapshot result, Exception e) {
        super(result, e);
    }

    public static class TaskSnapshot {
        private final StorageReference reference;

        TaskSnapshot(StorageReference reference) {
            this.reference = reference;
        }

        public StorageReference getStorage() {
            return reference;
        }
    }
}
