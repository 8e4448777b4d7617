/*
 * Adapts a list of game item models to RecyclerView rows, passing each row its model, position,
 * the fragment and one shared rotate animation to StoreItemHolder.bindPurchase.
 */
package app.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;

import app.shop.ui.StoreItemHolder;

import com.norsafen.uncover_me.ModelClasses.GameItemPurchaseModel;
import com.norsafen.uncover_me.R;

import java.util.List;

/**
 * Game items of the shop. Every row is a StoreItemHolder inflated from the offer row layout, whose
 * purchase taps go to the fragment.
 */
public class GameItemPurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GameItemPurchaseModel> items;
    private Activity activity;
    private Fragment fragment;
    /**
     * A single RotateAnimation instance is handed to every row's bindPurchase, so rows share its
     * state.
     */
    private RotateAnimation rotateAnimation;

    public GameItemPurchaseAdapter(List<GameItemPurchaseModel> items, Activity activity, Fragment fragment, RotateAnimation rotateAnimation) {
        this.items = items;
        this.activity = activity;
        this.fragment = fragment;
        this.rotateAnimation = rotateAnimation;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView adds the returned view to parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_new_offers_items_layout, parent, false);
        return new StoreItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because only StoreItemHolder is created.
        StoreItemHolder storeItemHolder = (StoreItemHolder) holder;
        // bindPurchase gets the holder passed back in as well as being called on it.
        storeItemHolder.bindPurchase(storeItemHolder, activity, items.get(position), position, fragment, rotateAnimation);
    }

    @Override
    public int getItemCount() {
        // Counts the list passed in, which is held rather than copied.
        return items.size();
    }
}
