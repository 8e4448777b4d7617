/*
 * Click handler that only dismisses the given dialog. It keeps the UserSolveQnAActivity reference
 * but does not use it.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class SolveDismissClickListener implements View.OnClickListener{
    final UserSolveQnAActivity activity;
    final android.support.v7.app.AlertDialog dialog;
    SolveDismissClickListener(UserSolveQnAActivity activity, android.support.v7.app.AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
