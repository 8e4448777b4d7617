/*
 * Click handler that closes the AlertDialog it was built with and does nothing else, so the tap
 * neither saves nor clears any question data.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class CancelAllQuestionsListener implements android.view.View.OnClickListener {
    final AddQuestionsActivity activity;
    final android.support.v7.app.AlertDialog alertDialog;

    CancelAllQuestionsListener(AddQuestionsActivity addquestionsactivity, android.support.v7.app.AlertDialog dialog) {
        activity = addquestionsactivity;
        alertDialog = dialog;
    }

    public void onClick(View view) {
        alertDialog.dismiss();
    }
}
