/*
 * Carries one friend row's position and model, fixed at bind time, to whichever component handles
 * the tap.
 */
package app.shop.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.norsafen.uncover_me.Activities.FriendRequest.FriendReqRecievedList;
import com.norsafen.uncover_me.ModelClasses.FriendListModel;

import app.chat.list.FriendRequestActionHandler;

/**
 * A FriendRequestActionHandler fragment gets the tap first. Without one, a
 * FriendReqRecievedList host gets it. Any other host ignores the tap.
 */
final class FriendRequestClickListener implements View.OnClickListener {
    final Fragment fragment;
    final int position;
    final FriendListModel model;
    final Activity activity;

    /**
     * The fragment may be null, since FriendViewHolder passes the one it received, and when no
     * fragment hosts the list the activity decides.
     */
    FriendRequestClickListener(Fragment nVar, int i, FriendListModel friendListModel, Activity activity) {
        this.fragment = nVar;
        this.position = i;
        this.model = friendListModel;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A fragment that is not a FriendRequestActionHandler does not end the dispatch; the
        // activity check in the else branch still runs.
        if (this.fragment != null && (this.fragment instanceof FriendRequestActionHandler)) {
            ((FriendRequestActionHandler) this.fragment).onFriendClicked(this.position, this.model);
        } else if (this.activity instanceof FriendReqRecievedList) {
            // The log runs only on the activity path, just before openRequest gets the same
            // position and model.
            Log.e("ksdfjskfs", "user id in view holder " + this.model.getFriendship_request_by_user_id());
            ((FriendReqRecievedList) this.activity).openRequest(this.position, this.model);
        }
    }
}
