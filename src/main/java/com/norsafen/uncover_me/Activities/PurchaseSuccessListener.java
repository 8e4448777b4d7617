/*
 * After a successful purchase write, logs the purchase data, raises the activity's max uncovered
 * level from 0 to 1 and adds 30 to the session's count of messages sent by the user. A failed
 * write changes nothing.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

class PurchaseSuccessListener implements OnCompleteListener<Void> {

    final MessageTextActivity activity;
    final HashMap purchaseData;

    PurchaseSuccessListener(MessageTextActivity activity, HashMap purchaseData) {
        this.activity = activity;
        this.purchaseData = purchaseData;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.e("jkhdfjkfs", "purchase success full "+ purchaseData);
            // Only 0 is raised; any higher level is kept as it is.
            if(activity.maxLevelUncovered == 0){
                activity.maxLevelUncovered = 1;
            }
            // Example: a stored count of 12 becomes 42.
            MessageTextActivity.userSession.setMessagesSentByUser(MessageTextActivity.userSession.getMessagesSentByUser() + 30);
        }
    }
}
