/*
 * Fills the gift image grid from one Firestore document read. On success it hides the fragment's
 * progress bar and parses the document's imageList string as a JSON array of objects. It appends a
 * QuoteMessageModel for each img_link not yet in images, then notifies the adapter. A failed task
 * changes nothing, not even the progress bar.
 */
package app.gift.images;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.norsafen.uncover_me.ModelClasses.QuoteMessageModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ImageListListener implements OnCompleteListener<DocumentSnapshot> {
    final PositionClickHandler fragment;

    ImageListListener(PositionClickHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            Log.e("flsdfklgs", "this currentImageType = " + document);
            fragment.progressBar.setVisibility(View.GONE);
            if (document.exists()) {
                try {
                    JSONArray imageList = new JSONArray(document.getString("imageList"));
                    JSONObject currentImageObject = new JSONObject();
                    for (int i = 0; i < imageList.length(); i++) {
                        currentImageObject = imageList.getJSONObject(i);
                        // contains compares with QuoteMessageModel.equals, so repeats are skipped
                        // only as far as that method matches links.
                        if (!fragment.images.contains(new QuoteMessageModel(currentImageObject.getString("img_link")))) {
                            fragment.images.add(new QuoteMessageModel(currentImageObject.getString("img_link")));
                        }
                    }
                    // With an empty array, the object here is still the empty one created above,
                    // so getString throws and the adapter is not notified.
                    Log.e("sdfhskjsdff","image link " + currentImageObject.getString("img_link"));
                    fragment.adapter.notifyDataSetChanged();
                    Log.e("dfjsfsff","this is image list size " + fragment.images.size());
                } catch (JSONException e1) {
                    Log.e("kfsdfsfgs", "this is error " + e1.getMessage());
                }
            }
        }
    }
}
