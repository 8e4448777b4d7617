/*
 * Takes a fetched user document and writes an updated block record back to the chat partner's
 * Users document. Both counters are read with a default of 0, raised by one, and merged together
 * with a BlockedUserList that now includes the signed-in user's id. When the write finishes,
 * BlockUpdateListener reloads the conversation.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.norsafen.uncover_me.ModelClasses.UserListModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BlockUserListener2 implements OnCompleteListener<DocumentSnapshot> {
    final RefreshUserAfterBlockListener owner;

    BlockUserListener2(RefreshUserAfterBlockListener owner) {
        this.owner = owner;
    }
//code to block this bad user

    @Override
    public void onComplete(Task<DocumentSnapshot> userQuery) {
        if (userQuery.isSuccessful()) {
            Map<String, Object> updateData = new HashMap<>();
            if (userQuery.isSuccessful()) {
                DocumentSnapshot snapshot = userQuery.getResult();
                // The counters start at 0 so that a missing field counts as no earlier blocks. For
                // example, an absent no_of_people_block_me is written as 1.
                long current_count = 0;
                long current_bad_people = 0;
                if (snapshot.contains("no_of_bad_response_on_me")) {
                    current_bad_people = snapshot.getLong("no_of_bad_response_on_me");
                }
                if (snapshot.contains("no_of_people_block_me")) {
                    current_count = snapshot.getLong("no_of_people_block_me");
                }
                // Each call raises both counters by exactly one. A stored 3 becomes 4.
                current_bad_people += 1;
                current_count += 1;
                //if already blocked user layer list contain data then add this user
                if (snapshot.contains("BlockedUserList")) {
                    UserListModel model = snapshot.toObject(UserListModel.class);

                    List<String> blockedList = model.getBlockedUserList();


                    // The id is appended without checking whether it is already there, so blocking
                    // twice adds it twice.
                    blockedList.add(MessageTextActivity.userSession.getUserId());

                    updateData.put(
                            "BlockedUserList", blockedList);
                } else {
                    //saving because first time block user list was not updated
                    updateData.put(
                            "BlockedUserList", Arrays.asList(MessageTextActivity.userSession.getUserId())
                    );
                }
                updateData.put("no_of_people_block_me", current_count);
                //saving no of bad response on me after this activity
                updateData.put("no_of_bad_response_on_me", current_bad_people);

                if (updateData.size() > 0) {
                    // SetOptions.merge updates only these three fields and keeps the rest of the
                    // chat partner's document.
                    MessageTextActivity.firestoreDb.collection("Users").document(MessageTextActivity.chatUserId).set(updateData, SetOptions.merge()).addOnCompleteListener(new BlockUpdateListener(this));

                }
            }
        }


    }
}
