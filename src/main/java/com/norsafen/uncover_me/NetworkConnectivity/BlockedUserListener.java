/*
 * Reacts to every change of the current user's node under block_users: when that node holds an
 * is_blocked value of true, it records the block in the session and, if the monitor was built with
 * an activity, opens the blocked-user screen.
 */
package com.norsafen.uncover_me.NetworkConnectivity;

import app.common.ActivityNavigator;
import app.common.SessionManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class BlockedUserListener implements ValueEventListener {
    final SessionManager session;
    final NetworkStateMonitor monitor;

    BlockedUserListener(NetworkStateMonitor networkStateMonitor, SessionManager sessionManager) {
        this.monitor = networkStateMonitor;
        this.session = sessionManager;
    }

    public void onDataChange(DataSnapshot dataSnapshot) {
        // A false or missing flag leaves the stored status untouched; nothing here sets it back to
        // false.
        if (dataSnapshot.exists() && dataSnapshot.hasChild("is_blocked") && ((Boolean) dataSnapshot.child("is_blocked").getValue()).booleanValue()) {
            this.session.setBlockUserStatus(true);
            if (this.monitor.mActivity != null) {
                ActivityNavigator.startBlockUser(this.monitor.mActivity);
            }
        }
    }

    public void onCancelled(DatabaseError databaseError) {
    }
}
