/*
 * Handles a failed question load on AddQuestionsActivity by falling back to fetchGlobalLevel. This
 * is the same path the load listener takes for a missing document or bad JSON. It then logs the
 * message.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class AddQuestionsFailureListener implements OnFailureListener {
    final AddQuestionsActivity activity;

    AddQuestionsFailureListener(AddQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.fetchGlobalLevel();
        Log.e("skjfslkdfs","this is error "+e.getMessage());
    }
}
