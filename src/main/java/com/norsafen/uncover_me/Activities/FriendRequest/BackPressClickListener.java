/*
 * Click handler for the back button of FriendReqRecievedList. A tap runs the activity's
 * onBackPressed, the same handling as the system back key.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.view.View;

class BackPressClickListener implements android.view.View.OnClickListener {
    final FriendReqRecievedList list;

    BackPressClickListener(FriendReqRecievedList friendreqrecievedlist) {
        list = friendreqrecievedlist;
    }

    public void onClick(View view) {
        list.onBackPressed();
    }
}
