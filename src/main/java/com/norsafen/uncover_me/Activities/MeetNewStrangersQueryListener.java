/*
 * Drives a paged search for a chat partner. It scans the returned documents and opens a chat with
 * the first user who passes three checks: not the current user, not flagged as blocked, and not
 * blocking the current user. It then advances the screen's shared currentQuery past the last
 * document seen. When no match is found it calls fetchChatUsers again, which fetches the next
 * page.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.norsafen.uncover_me.ModelClasses.UserListModel;

class MeetNewStrangersQueryListener implements OnCompleteListener<QuerySnapshot> {
   final  MeetNewStrangers strangers;

    MeetNewStrangersQueryListener(MeetNewStrangers meetNewStrangers) {
        this.strangers=meetNewStrangers;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()){
            Log.e("ksdfskfdsf", "task success ");
            boolean foundMatch = false;
            for (DocumentSnapshot doc : task.getResult()){
                // lastDocument is updated for every document visited, including the match, so the
                // next page starts after the last one scanned.
                strangers.lastDocument = doc;
                UserListModel receiverUser = doc.toObject(UserListModel.class);
                Log.e("kjdhfdsf", "this is user id "+receiverUser.getUser_id());
                // A null blocked list counts as not blocking. The user's own block flag must be
                // false. The id comparison ignores case.
                if (((receiverUser.getBlockedUserList() != null)?(!receiverUser.getBlockedUserList().contains(strangers.session.getUid2())):true) && !receiverUser.isIs_user_blocked() && !receiverUser.getUser_id().equalsIgnoreCase(strangers.session.getUid2())) {
                    Log.d("kjdhfdsf","choosing this user id user id "+receiverUser.getUser_id() );
                    foundMatch = true;
                    strangers.openUserChat(receiverUser);
                    break;
                }
            }

            // If this page was empty and no earlier page set lastDocument, nothing more happens.
            // Otherwise the query advances even after a match.
            if (strangers.lastDocument != null){
                try {
                    // Each following page is limited to one document.
                    strangers.currentQuery = strangers.currentQuery.startAfter(strangers.lastDocument).limit(1);
                    if (!foundMatch){
                        strangers.fetchChatUsers();
                    }
                }
                catch (Exception e){
                    // If advancing the query throws, the gender selection is refreshed before the
                    // fetch is retried, but only when no chat was opened.
                    if (!foundMatch){
                        strangers.updateGenderSelection();
                        strangers.fetchChatUsers();
                    }
                    Log.e("dkfjshks", "this is error "+e.getMessage());
                }
            }

        }
        else{
            Log.e("ksdfskfdsf", "task unsuccessfull ");
        }

    }
}
