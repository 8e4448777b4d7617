/*
 * Feeds a RecyclerView with SolveQuestionOptionModel rows. Each row is inflated from one option
 * layout into an OptionViewHolder, whose bindOption receives the holder, the activity, the item
 * and its position.
 */
package app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.shop.ui.OptionViewHolder;

import com.norsafen.uncover_me.ModelClasses.SolveQuestionOptionModel;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;
import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private int selectedIndex = -1;

    /**
     * Overwritten by the constructor with the caller's list, since the initializer runs first.
     * getItemCount calls size on it, so the list must not be null.
     */
    List<SolveQuestionOptionModel> options = new ArrayList<>();

    public OptionAdapter(List<SolveQuestionOptionModel> options, Activity activity) {
        Log.e("sjfsklf", "adapter is set");
        this.options = options;
        this.activity = activity;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_quest_option_layout, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
        // The cast holds because onCreateViewHolder creates no holder other than OptionViewHolder.
        optionViewHolder.bindOption(optionViewHolder, activity, options.get(position), position);
    }
}
