/*
 * After a Void task succeeds, sets UserSolveQnAActivity's hintCount to exactly 1, rather than
 * adding to it, and shows it in hintCountView. A failed task leaves both unchanged.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class HintCountCompleteListener implements OnCompleteListener<Void> {
    final UserSolveQnAActivity activity;

    HintCountCompleteListener(UserSolveQnAActivity usersolveqnaactivity) {
        activity = usersolveqnaactivity;
    }

    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            activity.hintCount = 1;
            // Prefixing "" makes the int a string, so setText does not treat it as a resource id.
            activity.hintCountView.setText("" + activity.hintCount);
        }
    }
}
