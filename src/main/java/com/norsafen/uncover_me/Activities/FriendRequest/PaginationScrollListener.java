/*
 * Requests the next page of FriendReqRecievedList on each scroll. When no load is running, more
 * pages exist and the last visible position is within visibleThreshold of the end, it runs the
 * stored query and marks loading.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.support.v7.widget.RecyclerView;

class PaginationScrollListener extends RecyclerView.OnScrollListener {
    final FriendReqRecievedList list;

    PaginationScrollListener(FriendReqRecievedList friendreqrecievedlist) {
        super();
        list = friendreqrecievedlist;
    }

    public void onScrolled(RecyclerView recyclerview, int i, int j) {
        super.onScrolled(recyclerview, i, j);
        list.totalItems = list.layoutManager.getItemCount();
        list.lastVisible = list.layoutManager.findLastVisibleItemPosition();
        // Load the next page once the end of the list comes near
        if (!list.loading && list.totalItems <= list.lastVisible + list.visibleThreshold && list.hasMore) {
            list.loadRequests(list.query);
            list.loading = true;
        }
    }
}
