/*
 * Failure listener for the question-and-answer screen that only logs the exception message. The
 * flow continues with no error shown to the user.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class UserSolveQnAFailureLogger implements OnFailureListener {
   final  UserSolveQnAActivity activity;

    UserSolveQnAFailureLogger(UserSolveQnAActivity userSolveQnAActivity) {
        this.activity=userSolveQnAActivity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("sdkjfslkf","this is error "+e.getMessage());
    }
}
