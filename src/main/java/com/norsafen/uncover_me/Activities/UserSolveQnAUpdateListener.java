/*
 * Completion listener for the communication update. It logs on success, and a failed update is
 * silently ignored here, so neither outcome changes the screen.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class UserSolveQnAUpdateListener implements OnCompleteListener<Void> {
   final  UserSolveQnAActivity activity;

    UserSolveQnAUpdateListener(UserSolveQnAActivity userSolveQnAActivity) {
        this.activity=userSolveQnAActivity;
    }

    @Override
    public void onComplete(Task<Void> updateTask) {
        if (updateTask.isSuccessful()){
            Log.e("sdfhjksdf", "task updated successfully");

        }

    }
}
