/*
 * Opens the purchase counter dialog on MessageTextActivity, passing the activity itself as the
 * argument.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageTextActionClickListener  implements View.OnClickListener {
    final MessageTextActivity activity;

    MessageTextActionClickListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPurchaseCounterDialog(activity);
    }
}
