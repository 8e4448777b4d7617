/*
 * Feeds a RecyclerView with OtherUserLevelModel rows using a single layout and LevelViewHolder.
 * Each bind is delegated to bindLevel with the holder, activity, item and position.
 */
package app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.shop.ui.LevelViewHolder;

import com.norsafen.uncover_me.ModelClasses.OtherUserLevelModel;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;
import java.util.List;

public class OtherUserLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;

    public OtherUserLevelAdapter(List<OtherUserLevelModel> levels, Activity activity) {
        Log.e("sjfsklf", "adapter is set");
        this.levels = levels;
        this.activity = activity;
    }


    /**
     * Declared after the constructor but still initialized before its body runs, so the
     * constructor's list replaces this empty one. A null list would make getItemCount throw.
     */
    List<OtherUserLevelModel> levels = new ArrayList<>();


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_other_user_level_layout, parent, false);
        return new LevelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder here is a LevelViewHolder, because onCreateViewHolder creates no other
        // kind.
        LevelViewHolder levelViewHolder = (LevelViewHolder) holder;
        levelViewHolder.bindLevel(levelViewHolder, activity, levels.get(position), position);
    }
}
