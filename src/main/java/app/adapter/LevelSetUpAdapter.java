/*
 * A RecyclerView adapter for level cards. onCreateViewHolder inflates individual_level_layout into
 * a LevelHolder. onBindViewHolder hands the row's string, its position and the stored activity to
 * LevelHolder.bindLevel, then wires the holder's moreOptionBtn to an OptionClickListener.
 * showLevelMenu builds a PopupMenu from level_card_menu, anchored at a given view, with a
 * MenuItemListener that carries the row position.
 */
package app.adapter;

import android.app.Activity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.shop.ui.LevelHolder;

import com.norsafen.uncover_me.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one level card per string in items; getItemCount() always reports items.size() as the row count.
 */
public class LevelSetUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor swaps in the caller's list, so the adapter reads that list directly and sees
     * its changes once notified.
     */
    List<String> items = new ArrayList<>();
    private Activity activity;

    public LevelSetUpAdapter(List<String> items, Activity activity) {
        Log.e("sjfsklf", "adapter is set");
        this.items = items;
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent only
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_level_layout, parent, false);
        return new LevelHolder(view);
    }


    void showLevelMenu(View view, int position) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.level_card_menu, popup.getMenu());
        // The position is fixed when the menu opens, so it names the row as it was at that moment.
        popup.setOnMenuItemClickListener(new MenuItemListener(position));
        popup.show();
    }

    class MenuItemListener implements PopupMenu.OnMenuItemClickListener {

        private int position;

        public MenuItemListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                default:
                    break;
            }
            return false;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates LevelHolder.
        final LevelHolder levelHolder = (LevelHolder) holder;
        levelHolder.bindLevel(levelHolder, activity, items.get(position), position);
        ((LevelHolder) holder).moreOptionBtn.setOnClickListener(new OptionClickListener(this,(LevelHolder) holder, position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
