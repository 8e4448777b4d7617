/*
 * Shows level names as numbered cards, setting LevelHolder's name and count views directly instead
 * of calling a bind method.
 */
package app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.shop.ui.LevelHolder;

import com.norsafen.uncover_me.R;

import java.util.List;

/**
 * Read-only level list: one card per name with its one-based number. Unlike LevelSetUpAdapter, a row
 * opens no editor and has no menu.
 */
public class LevelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; getItemCount and binding read it live.
     */
    private List<String> levels;

    public LevelListAdapter(List<String> levels, Activity activity) {
        this.levels = levels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_level_layout, parent, false);
        return new LevelHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LevelHolder levelHolder = (LevelHolder) holder;
        // Assumes position is within levels, which RecyclerView keeps while the list and
        // notifications agree.
        levelHolder.levelName.setText(levels.get(position));
        // Numbers are one-based: position 0 shows "1", position 4 shows "5".
        levelHolder.countRow.setText("" + (position + 1));
        // GONE rather than INVISIBLE, so the button takes no space; it is set on every bind
        // because recycled views keep their old state.
        levelHolder.moreOptionBtn.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }
}
