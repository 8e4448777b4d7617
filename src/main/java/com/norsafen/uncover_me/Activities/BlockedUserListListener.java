/*
 * Adds the current chat partner to the signed-in user's BlockedUserList. It reads the user's
 * Firestore document and appends MessageTextActivity.chatUserId to the existing list, or starts a
 * one-item list. It then merges the result into Users/<own id> and chains
 * RefreshUserAfterBlockListener.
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

class BlockedUserListListener implements OnCompleteListener<DocumentSnapshot> {
    final MessageTextActivity activity;

    BlockedUserListListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        HashMap<String, Object> map = new HashMap<>();
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.contains("BlockedUserList")) {
                UserListModel userListModel = document.toObject(UserListModel.class);
                List<String> blockList = userListModel.getBlockedUserList();
                // The id is appended with no duplicate check, so blocking twice stores it twice.
                blockList.add(MessageTextActivity.chatUserId);
                map.put("BlockedUserList", blockList);
            } else {
                map.put("BlockedUserList", Arrays.asList(MessageTextActivity.chatUserId));
            }
        }
        // An unsuccessful read leaves the map empty, so nothing is written and the chain stops.
        if (map.size() > 0) {
            // SetOptions.merge keeps the document's other fields and replaces only
            // BlockedUserList.
            MessageTextActivity.firestoreDb.collection("Users").document(MessageTextActivity.userSession.getUserId()).set(map, SetOptions.merge()).addOnCompleteListener(new RefreshUserAfterBlockListener(this));
        }
    }
}
