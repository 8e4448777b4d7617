/*
 * Completion callback for MeetNewStrangers. On success it either starts the dart game or restarts
 * fetching chat users, depending on the subscribe flag.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.ActivityNavigator;

class MeetNewStrangersCompleteListener implements OnCompleteListener<Void> {
    final boolean subscribe;
    final MeetNewStrangers strangers;
    MeetNewStrangersCompleteListener(MeetNewStrangers strangers, boolean subscribe) {
        this.strangers = strangers;
        this.subscribe = subscribe;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // A failed task does nothing.
        if (task.isSuccessful()) {
            if (subscribe){
                ActivityNavigator.startThrowDartGame(strangers);
            }else {
                // userIndex is reset to 0 before the refetch.
                strangers.userIndex = 0;
                strangers.fetchChatUsers();
            }
        }
    }
}
