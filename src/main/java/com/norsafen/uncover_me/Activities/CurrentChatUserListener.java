/*
 * Watches a chat partner's Users node, which ChatListenerRegistrar attaches it to, and copies its
 * current_chat_user_id into the static MessageTextActivity.currentChatUserId. When that id matches
 * this session's user id, isPartnerViewingChat is set true, otherwise false. A missing node, a
 * missing child or a cancelled listener resets the id to "none".
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class CurrentChatUserListener implements ValueEventListener{
    final ChatListenerRegistrar holder;
    CurrentChatUserListener(ChatListenerRegistrar holder){
        this.holder = holder;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        MessageTextActivity.currentChatUserId = "none";
        Log.e("sjhdfksjfdsf","error is this " + databaseError.getMessage());
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if(dataSnapshot.exists()){
            if(dataSnapshot.hasChild("current_chat_user_id")){
                MessageTextActivity.currentChatUserId = (String) dataSnapshot.child("current_chat_user_id").getValue();
                Log.e("shfdskfsf","this value we got " + MessageTextActivity.currentChatUserId);
                // isPartnerViewingChat is only updated on this branch. On the "none" branches
                // below it keeps its previous value.
                if(MessageTextActivity.currentChatUserId.equalsIgnoreCase(MessageTextActivity.userSession.getUserId())){
                    holder.activity.isPartnerViewingChat = true;
                }else{
                    holder.activity.isPartnerViewingChat = false;
                }

            }else{
                MessageTextActivity.currentChatUserId = "none";
            }
        }else{
            MessageTextActivity.currentChatUserId = "none";
        }
    }
}
