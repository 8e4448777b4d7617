/*
 * First step of a report chain. Once the current user's Firestore document is read, it copies that
 * user's two report counters into shared one-element arrays. It then merges the chat partner's id
 * into the current user's BlockedUserList. The write's completion hands off to
 * UserDocLoadListener, which loads the partner's document. Later steps read the same arrays
 * through their links back to this listener.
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

class BlockUserListener implements OnCompleteListener<DocumentSnapshot> {

    final UserStatsFetchListener reportHost;
    /**
     * These one-element arrays act as mutable holders shared with later steps; a counter missing
     * from the document leaves the caller's initial value in place.
     */
    final long[] badResponseCounts;
    final long[] peopleReportCounts;

    BlockUserListener(UserStatsFetchListener reportHost, long[] badResponseCounts, long[] peopleReportCounts) {
        this.reportHost = reportHost;
        this.badResponseCounts = badResponseCounts;
        this.peopleReportCounts = peopleReportCounts;
    }

    // Reads the current user's counters and adds the chat partner to the current user's block list
    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        // The map stays empty when the read fails, so nothing is written and the chain stops here.
        HashMap hashMap = new HashMap();
        List<String> data;
        if (task.isSuccessful()) {
            DocumentSnapshot result = task.getResult();
            if (result.contains("no_of_bad_response_on_me")) {
                badResponseCounts[0] = result.getLong("no_of_bad_response_on_me");
            }
            if (result.contains("no_of_people_report_to_me")) {
                peopleReportCounts[0] = result.getLong("no_of_people_report_to_me");
            }
            if (result.contains("BlockedUserList")) {
                // An existing list gets the partner appended with no duplicate check, so blocking
                // the same partner twice stores the id twice.
                data = result.toObject(UserListModel.class).getBlockedUserList();
                data.add(MessageTextActivity.chatUserId);
                hashMap.put("BlockedUserList", data);
            } else {
                // Arrays.asList gives a fixed-size list holding only the partner's id.
                hashMap.put("BlockedUserList", Arrays.asList(MessageTextActivity.chatUserId));
            }
        }
        if (hashMap.size() > 0) {
            // SetOptions.merge keeps the document's other fields; only BlockedUserList is
            // replaced.
            MessageTextActivity.firestoreDb.collection("Users").document(MessageTextActivity.userSession.getUid2()).set(hashMap, SetOptions.merge()).addOnCompleteListener(new UserDocLoadListener(this));
        }
    }
}
