/*
 * Holds the progress bar of a loading row in a RecyclerView, found by id once when the holder is
 * built. It is public so the adapter can show or hide it directly.
 */
package app.shop.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.norsafen.uncover_me.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public ProgressBar progressBar;

    public LoadingViewHolder(View itemView) {
        super(itemView);
        progressBar= itemView.findViewById(R.id.loading_progress_bar);
    }
}
