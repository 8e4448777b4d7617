/*
 * Watches a database value holding the current user's block state. Once that state reads as not
 * blocked, it clears the local block flag and opens the main screen.
 */
package com.norsafen.uncover_me.Activities;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.common.ActivityNavigator;

class BlockStatusListener implements ValueEventListener {
    final BlockUserScreen screen;

    BlockStatusListener(BlockUserScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // A missing node does nothing, so the user stays on the block screen until data appears.
        if (dataSnapshot.exists()) {
            if (dataSnapshot.hasChild("is_blocked")) {
                boolean isBlocked = (boolean) dataSnapshot.child("is_blocked").getValue();
                if (!isBlocked) {
                    screen.userInfo.setBlockUserStatus(false);
                    ActivityNavigator.startMainActivity(screen);
                }
            } else {
                screen.userInfo.setBlockUserStatus(false);
                ActivityNavigator.startMainActivity(screen);
            }
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
