/*
 * Watches a typing node in the Realtime Database and shows or hides MessageTextActivity's typing
 * indicator from its is_typing value. A cancelled listener is only logged as a warning, and a
 * missing node or field changes nothing.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class TypingValueEventListener implements ValueEventListener {
    final MessageTextActivity messageTextActivity;

    TypingValueEventListener(MessageTextActivity messageTextActivity) {
        this.messageTextActivity = messageTextActivity;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.w("sfjdsdfs", "loadPost:onCancelled", error.toException());
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            if (dataSnapshot.hasChild("is_typing")) {
                // is_typing must hold a non-null boolean, since the value is cast to Boolean and
                // unboxed by the check below.
                Boolean typingStatus = (Boolean) dataSnapshot.child("is_typing").getValue();

                if (typingStatus) {
                    messageTextActivity.showTypingIndicator();
                } else {
                    messageTextActivity.hideTypingIndicator();
                }
            }
        }
    }
}
