/*
 * Reacts to Realtime Database value events for a user record. When the snapshot holds is_blocked
 * set to true, it records the block in the session and opens the block screen through
 * ActivityNavigator.
 */
package com.norsafen.uncover_me.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.common.ActivityNavigator;
import app.common.SessionManager;

class BlockCheckListener implements ValueEventListener {
    final MainActivity activity;
    final SessionManager session;

    BlockCheckListener(MainActivity mainactivity, SessionManager sessionManager) {
        activity = mainactivity;
        session = sessionManager;
    }

    /**
     * Read errors are ignored, and the session's block state is left as it is.
     */
    public void onCancelled(DatabaseError databaseerror) {
    }

    public void onDataChange(DataSnapshot datasnapshot) {
        if (datasnapshot.exists() && datasnapshot.hasChild("is_blocked")) {
            // A missing snapshot, a missing is_blocked child or a false value changes nothing; the
            // cast requires is_blocked to be stored as a boolean.
            if (((Boolean)datasnapshot.child("is_blocked").getValue()).booleanValue()) {
                session.setBlockUserStatus(true);
                ActivityNavigator.startBlockUser(activity);
                return;
            }
        }
    }
}
