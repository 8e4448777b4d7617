/*
 * Adds the current chat user to the signed-in user's MuteNotificationUsersList. It reads the user
 * document and builds the new list either from the stored one or as a one-item list. It then
 * merges only that field back into Users/<uid>, and MuteNotificationCompleteListener confirms the
 * result to the user. A failed read does nothing.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.norsafen.uncover_me.ModelClasses.UserListModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MuteNotificationUpdateListener implements OnCompleteListener<DocumentSnapshot> {
    final MessageTextActivity activity;

    MuteNotificationUpdateListener(MessageTextActivity messageTextActivity) {
        this.activity=messageTextActivity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {

        if (task.isSuccessful()){
            Map<String,Object> muteNotificationListMap = new HashMap<>();
            DocumentSnapshot userDoc = task.getResult();

            if (userDoc.contains("MuteNotificationUsersList")){

                UserListModel muteUser = userDoc.toObject(UserListModel.class);
                // The stored list is appended as it is, so an id already present gets added a
                // second time.
                List<String> muteList = muteUser.getMuteNotificationUsersList();
                muteList.add(MessageTextActivity.chatUserId);
                muteNotificationListMap.put("MuteNotificationUsersList",muteList);

            }
            else{
                // Arrays.asList gives a fixed-size list holding only the chat user id.
                List<String> currentUserId = Arrays.asList(MessageTextActivity.chatUserId);
                muteNotificationListMap.put("MuteNotificationUsersList",currentUserId);
            }

            Log.e("sfjsklffdsf", "hash map list is  "+muteNotificationListMap);
            if (muteNotificationListMap.size()>0){
                Log.e("sfjsklffdsf", "hash map list size is greater then zero "+muteNotificationListMap.size() );
                // SetOptions.merge writes only the MuteNotificationUsersList field, replacing that
                // array whole and leaving the rest of the document as it was.
                MessageTextActivity.firestoreDb.collection("Users")
                        .document(MessageTextActivity.userSession.getUid2())
                        .set(muteNotificationListMap, SetOptions.merge())
                        .addOnCompleteListener(new MuteNotificationCompleteListener(this));
            }
            else{
                Log.e("sfjsklffdsf", "hash map list size is zero "+muteNotificationListMap.size());
            }
        }
    }
}
