/*
 * Click handler that calls showAddAllDialog on AddQuestionsActivity, passing the activity itself
 * as the argument.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class AddQuestionsClickListener implements View.OnClickListener{
    final AddQuestionsActivity activity;
    AddQuestionsClickListener(AddQuestionsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showAddAllDialog(activity);
    }
}
