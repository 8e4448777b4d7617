/*
 * When loading the level document for AddQuestionsActivity fails, hides its progress bar and logs
 * the message; unlike AddQuestionsErrorListener, it shows no toast.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;

class GlobalLevelFailureListener implements OnFailureListener {
    final AddQuestionsActivity addQuestionsActivity;

    GlobalLevelFailureListener(AddQuestionsActivity addQuestionsActivity) {
        this.addQuestionsActivity = addQuestionsActivity;
    }

    @Override
    public void onFailure(Exception e) {
        addQuestionsActivity.progressBar.setVisibility(View.GONE);
        Log.e("sdkjfksdjfs", "this is error  " + e.getMessage());
    }
}
