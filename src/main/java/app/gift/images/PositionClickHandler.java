/*
 * Shows a two-column grid of gift images for one user. onCreateView reads userId from the
 * arguments and starts a single Firestore get of quotes/<userId>. ImageListListener then fills
 * images and notifies the QuoteAdapter built over that same list. onImageSelected passes the list
 * and the chosen position to the hosting GiftGalleryMsgScreen.
 */
package app.gift.images;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.adapter.QuoteAdapter;

import com.google.firebase.firestore.FirebaseFirestore;
import com.norsafen.uncover_me.Activities.GiftGalleryMsgScreen;
import com.norsafen.uncover_me.ModelClasses.QuoteMessageModel;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;

public class PositionClickHandler extends Fragment {

    /**
     * Only userId is kept, in the arguments too, so that a fragment the system recreates still
     * has it; the Activity argument is not stored.
     */
    @SuppressLint("ValidFragment")
    public PositionClickHandler(Activity current, String userId) {
        this.userId = userId;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    ProgressBar progressBar;

    private RecyclerView recyclerView;
    private FirebaseFirestore db;

    ArrayList<QuoteMessageModel> images = new ArrayList<>();

    QuoteAdapter adapter;
    String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gift_image_holder_fragment, null);
        // Read from the arguments so that a fragment rebuilt through the no-argument constructor
        // still has its user id.
        userId = getArguments().getString("userId");

        progressBar = v.findViewById(R.id.progress_bar);
        recyclerView = v.findViewById(R.id.recycler_view);
        db = FirebaseFirestore.getInstance();

        // The get completes later on the main thread, after onCreateView returns, so the adapter
        // below exists when ImageListListener uses it.
        loadImages();

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        adapter = new QuoteAdapter(getActivity(), images, this);
        recyclerView.setAdapter(adapter);

        return v;
    }

    private void loadImages() {
        db.collection("quotes").document(userId).get().addOnCompleteListener(new ImageListListener(this));
    }

    public void onImageSelected(int position) {
        FragmentActivity activity = getActivity();
        // Only a GiftGalleryMsgScreen host is told; any other host, or none, ignores the
        // selection.
        if(activity != null && activity instanceof GiftGalleryMsgScreen) {
            ((GiftGalleryMsgScreen) activity).showQuotes(images, position);
        }
    }

    /**
     * The system recreates fragments with this constructor, which relies on the arguments set
     * above.
     */
    public PositionClickHandler() {
    }

}
