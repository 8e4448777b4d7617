/*
 * Fourth step of the report chain. After the partner's counters and block list are saved, it
 * writes one new document to ReportDataList describing the report. The record pairs the current
 * user's counters, read in the first step into shared arrays, with the partner's new counters
 * passed in here. It also carries both users' id, name, image and gender. A successful write
 * continues to ReportSubmitSuccessListener; a failed one ends the chain with nothing logged or
 * shown.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;

import app.common.SessionManager;

import java.util.HashMap;

class ReportWriteListener implements OnCompleteListener<Void> {

    final ReportCountListener userCounter;
    /**
     * These are the partner's counters after this report's increment, for example 5 and 3 when the
     * stored values were 4 and 2.
     */
    final long reportedBadResponses;
    final long reportedPeopleCount;

    ReportWriteListener(ReportCountListener userCounter, long reportedBadResponses, long reportedPeopleCount) {
        this.userCounter = userCounter;
        this.reportedBadResponses = reportedBadResponses;
        this.reportedPeopleCount = reportedPeopleCount;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            HashMap hashMap = new HashMap();
            // serverTimestamp is filled in from the server's clock when the write lands, not from
            // the device clock.
            hashMap.put("report_submitted_time", FieldValue.serverTimestamp());
            // report_type and report_reason take the host listener's userId and userName fields as
            // they stand when this step runs.
            hashMap.put("report_type", this.userCounter.userLoader.blockWriter.reportHost.userId);
            hashMap.put("report_reason", this.userCounter.userLoader.blockWriter.reportHost.userName);
            hashMap.put("reporter_user_image", MessageTextActivity.userSession.getUserProfilePic());
            hashMap.put("reporter_user_id", MessageTextActivity.userSession.getUid2());
            hashMap.put("reporter_user_gender", SessionManager.getSavedUserGender());
            hashMap.put("reporter_user_name", MessageTextActivity.userSession.getUserName());
            // These are the reporter's own counters as read before the block write; they are not
            // incremented anywhere in the chain.
            hashMap.put("no_of_people_reported_to_reporter", this.userCounter.userLoader.blockWriter.peopleReportCounts[0]);
            hashMap.put("no_of_bad_response_on_reporter", this.userCounter.userLoader.blockWriter.badResponseCounts[0]);
            hashMap.put("no_of_bad_response_on_reported", this.reportedBadResponses);
            hashMap.put("no_of_people_reported_to_reported", this.reportedPeopleCount);
            hashMap.put("reported_user_image", MessageTextActivity.chatUserPic);
            hashMap.put("reported_user_id", MessageTextActivity.chatUserId);
            hashMap.put("reported_user_gender", MessageTextActivity.chatUserGender);
            hashMap.put("reported_user_name", MessageTextActivity.chatUserName);
            // document() with no path creates a new auto-id document, so each report adds its own
            // record instead of overwriting an earlier one.
            MessageTextActivity.firestoreDb.collection("ReportDataList").document().set(hashMap, SetOptions.merge()).addOnCompleteListener(new ReportSubmitSuccessListener(this));
        }
    }
}
