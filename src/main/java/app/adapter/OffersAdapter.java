/*
 * Feeds a RecyclerView with NewOffersItems rows, using one layout and one OffersViewHolder for
 * every row, and delegates all per-row work to bindOffer. The constructor logs once and stores the
 * caller's list, activity, Fragment and RotateAnimation, which onBindViewHolder passes on with
 * each item and its position.
 */
package app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;

import app.shop.ui.OffersViewHolder;

import com.norsafen.uncover_me.ModelClasses.NewOffersItems;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;
import java.util.List;

public class OffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private RotateAnimation rotateAnimation;

    public OffersAdapter(List<NewOffersItems> offers, Activity activity, android.support.v4.app.Fragment fragmentManager, RotateAnimation rotateAnimation) {
        Log.e("sjfsklf", "adapter is set");
        this.offers = offers;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.rotateAnimation = rotateAnimation;
    }

    private android.support.v4.app.Fragment fragmentManager;

    /**
     * Replaced by the constructor argument, since field initializers run before the constructor
     * body. The caller's list is kept by reference, so its later changes show once the adapter is
     * notified.
     */
    List<NewOffersItems> offers = new ArrayList<>();


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_new_offers_items_layout, parent, false);
        return new OffersViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        OffersViewHolder notificationsViewHolder = (OffersViewHolder) holder;
        notificationsViewHolder.bindOffer(notificationsViewHolder, activity, offers.get(position), position, fragmentManager, rotateAnimation);
    }
}
