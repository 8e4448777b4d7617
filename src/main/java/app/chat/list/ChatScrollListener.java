/*
 * Pages the chat list on scroll. It records the layout manager's item count and last visible
 * position in the fragment. When nothing is loading, hasMore holds and the end is within
 * visibleThreshold rows, it attaches the fragment's current query and sets loading.
 */
package app.chat.list;

import android.support.v7.widget.RecyclerView;

class ChatScrollListener extends RecyclerView.OnScrollListener {
    final ChatPeopleActionHandler fragment;

    ChatScrollListener(ChatPeopleActionHandler fragment) {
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
