package com.norsafen.uncover_me.Activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Requests the next page of older messages when the oldest loaded row shows. The layout is
 * reversed, so that row is the last position, at the top of the screen.
 */
class MessageScrollListener extends RecyclerView.OnScrollListener {
    final MessageTextActivity activity;

    MessageScrollListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (!activity.isLoading && activity.hasOlderMessages
                && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            // Blocks repeat requests until the snapshot listener clears loading, and shows the
            // progress row (a null entry) at the old end until the page takes its place.
            activity.isLoading = true;
            activity.isRefreshing = true;
            activity.messages.add(null);
            activity.messageAdapter.notifyItemInserted(activity.messages.size() - 1);
            activity.attachSnapshotListeners(MessageTextActivity.messageQuery);
        }
    }
}
