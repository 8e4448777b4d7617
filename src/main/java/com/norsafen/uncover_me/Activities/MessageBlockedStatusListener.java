/*
 * Watches a database value for the message screen. When the value holds an is_blocked child that
 * is true, it records the blocked state in the session preferences and opens the block-user
 * screen. A missing snapshot, a missing child or a false value change nothing, and cancellation is
 * not handled.
 */
package com.norsafen.uncover_me.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.common.ActivityNavigator;
import app.common.SessionManager;

class MessageBlockedStatusListener implements ValueEventListener{
    final SessionManager preferences;
    final MessageTextActivity messageActivity;
    MessageBlockedStatusListener(MessageTextActivity activity,
        SessionManager preferences){
        this.messageActivity = activity;
        this.preferences = preferences;

    }

    @Override public void onDataChange(DataSnapshot dataSnapshot) {
        if(dataSnapshot.exists()){
            if(dataSnapshot.hasChild("is_blocked")){
                // The child's value is cast to Boolean and unboxed, so it must be stored as a
                // boolean.
                if ((Boolean) dataSnapshot
                    .child("is_blocked")
                    .getValue()){
                    preferences.setBlockUserStatus(true);
                    ActivityNavigator.startBlockUser(messageActivity);

                }
            }
        }
    }

    @Override public void onCancelled(DatabaseError databaseError) {

    }
}
