// Stand-in for FirebaseUI's FirebaseImageLoader (com.firebase.ui.storage.images), Glide 3 form: a
// StreamModelLoader<StorageReference> that reads the object's bytes from the Firebase Storage stand-in, so
// Glide.with(a).using(new FirebaseImageLoader()).load(ref) shows it; a missing object ends in Glide's error drawable.
package com.firebase.ui.storage.images;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FirebaseImageLoader implements StreamModelLoader<StorageReference> {
    @Override
    public DataFetcher<InputStream> getResourceFetcher(final StorageReference reference, int width, int height) {
        return new DataFetcher<InputStream>() {
            @Override
            public InputStream loadData(Priority priority) throws Exception {
                byte[] bytes = reference.getStoredBytes();
                if (bytes == null) {
                    throw new FileNotFoundException("Object does not exist at location: " + reference.getPath());
                }
                return new ByteArrayInputStream(bytes);
            }

            @Override
            public void cleanup() {
            }

            @Override
            public String getId() {
                return reference.getPath();
            }

            @Override
            public void cancel() {
            }
        };
    }
}
