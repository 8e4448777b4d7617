/*
 * Pages a FriendRequestActionHandler's list on scroll. It stores the layout manager's item count
 * and last visible position in that fragment. When loading is false, hasMore is true and the count
 * is within visibleThreshold of the last visible row, it attaches the fragment's query and sets
 * loading.
 */
package app.chat.list;

import android.support.v7.widget.RecyclerView;

class HistoryScrollListener extends RecyclerView.OnScrollListener {
    final FriendRequestActionHandler fragment;

    HistoryScrollListener(FriendRequestActionHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.totalItemCount = fragment.layoutManager.getItemCount();
        fragment.lastVisibleItem = fragment.layoutManager.findLastVisibleItemPosition();

        if (!fragment.loading && (fragment.totalItemCount <= (fragment.lastVisibleItem + fragment.visibleThreshold)) && fragment.hasMore) {
            fragment.attachListener(fragment.query);
            fragment.loading = true;
        }
    }
}
