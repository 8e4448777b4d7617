/*
 * Handles a failed task started from AddQuestionsActivity by hiding its progress bar, logging the
 * exception message and showing a retry toast.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;

import app.common.AppHelper;

class AddQuestionsErrorListener implements OnFailureListener {
    final AddQuestionsActivity addQuestionsActivity;

    AddQuestionsErrorListener(AddQuestionsActivity addQuestionsActivity) {
        this.addQuestionsActivity = addQuestionsActivity;
    }

    @Override
    public void onFailure(Exception e) {
        // Hides the spinner first, so the screen stops showing a load that has ended.
        addQuestionsActivity.progressBar.setVisibility(View.GONE);
        Log.e("sdkjfklsdf", "this is error " + e.getMessage());
        AppHelper.showToast(addQuestionsActivity, "Something went wrong, try again.", false);
    }
}
