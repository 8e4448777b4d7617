/*
 * Third step of the report chain. With the chat partner's document read, it increments that user's
 * bad-response and report counters by one and adds the current user to the partner's
 * BlockedUserList. The merged write then hands the new counter values to ReportWriteListener,
 * which builds the report record. The userLoader field links back through the chain to the first
 * step's arrays and host.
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

class ReportCountListener implements OnCompleteListener<DocumentSnapshot> {

    final UserDocLoadListener userLoader;

    ReportCountListener(UserDocLoadListener userLoader) {
        this.userLoader = userLoader;
    }

    // Increments the reported user's counters and adds the reporter to their block list
    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        long l1, l2;
        // A failed read writes nothing, so the chain ends here.
        if (task.isSuccessful()) {
            HashMap hashMap = new HashMap();
            if (task.isSuccessful()) {
                DocumentSnapshot result = task.getResult();
                // Missing counters start from 0, so a first report stores 1 for each. Example:
                // stored values of 4 and 2 become 5 and 3.
                if (result.contains("no_of_bad_response_on_me")) {
                    l1 = result.getLong("no_of_bad_response_on_me");
                } else {
                    l1 = 0;
                }
                if (result.contains("no_of_people_report_to_me")) {
                    l2 = result.getLong("no_of_people_report_to_me");
                } else {
                    l2 = 0;
                }
                l1 += 1;
                l2 += 1;
                if (result.contains("BlockedUserList")) {
                    // toObject maps the document onto UserListModel; the reporter's id is appended
                    // with no duplicate check.
                    List<String> data = result.toObject(UserListModel.class).getBlockedUserList();
                    data.add(MessageTextActivity.userSession.getUid2());
                    hashMap.put("BlockedUserList", data);
                } else {
                    hashMap.put("BlockedUserList", Arrays.asList(MessageTextActivity.userSession.getUid2()));
                }
                // The counters are stored as long values, and the map is merged so the partner's
                // other fields are kept.
                hashMap.put("no_of_bad_response_on_me", l1);
                hashMap.put("no_of_people_report_to_me", l2);
                if (hashMap.size() > 0) {
                    // The new totals are passed to the next step as constructor arguments instead
                    // of being read again.
                    MessageTextActivity.firestoreDb.collection("Users").document(MessageTextActivity.chatUserId).set(hashMap, SetOptions.merge()).addOnCompleteListener(new ReportWriteListener(this, l1, l2));
                }
            }
        }
    }
}
