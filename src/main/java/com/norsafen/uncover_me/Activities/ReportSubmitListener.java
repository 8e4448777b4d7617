/*
 * Submit handler for the report-user dialog in MessageTextActivity. It turns the checked radio
 * button into a fixed reason label and closes the dialog. It then shows the activity's loading
 * state and calls reportUser with the label and whatever was typed in the reason field.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class ReportSubmitListener implements View.OnClickListener {
    final MessageTextActivity activity;
    final RadioGroup reasonGroup;
    final RadioButton advertisementButton;
    final RadioButton sexualMessageButton;
    final RadioButton fakeGenderButton;
    final RadioButton annoyingPersonButton;
    final RadioButton noReasonButton;
    final RadioButton inputReasonButton;
    final android.support.v7.app.AlertDialog dialog;
    final EditText reasonText;

    ReportSubmitListener(MessageTextActivity activity, RadioGroup reasonGroup, RadioButton advertisementButton, RadioButton sexualMessageButton,
                         RadioButton fakeGenderButton, RadioButton annoyingPersonButton, RadioButton noReasonButton, RadioButton inputReasonButton,
                         android.support.v7.app.AlertDialog dialog, EditText reasonText) {
        this.activity = activity;
        this.reasonGroup = reasonGroup;
        this.advertisementButton = advertisementButton;
        this.sexualMessageButton = sexualMessageButton;
        this.fakeGenderButton = fakeGenderButton;
        this.annoyingPersonButton = annoyingPersonButton;
        this.noReasonButton = noReasonButton;
        this.inputReasonButton = inputReasonButton;
        this.dialog = dialog;
        this.reasonText = reasonText;
    }

    public void onClick(View view) {
        // getCheckedRadioButtonId returns -1 when nothing is checked. No button matches then, so
        // reason stays the empty string and the report is still sent.
        int selectedReason = this.reasonGroup.getCheckedRadioButtonId();
        String reason = "";
        if (selectedReason == this.advertisementButton.getId()) {
            reason = "Advertisement";
        } else if (selectedReason == this.sexualMessageButton.getId()) {
            reason = "Sexual Messaging";
        } else if (selectedReason == this.fakeGenderButton.getId()) {
            reason = "Fake Gender";
        } else if (selectedReason == this.annoyingPersonButton.getId()) {
            reason = "Annoying Person";
        } else if (selectedReason == this.noReasonButton.getId()) {
            reason = "No Reason";
        } else if (selectedReason == this.inputReasonButton.getId()) {
            // The typed text is passed to reportUser in every case, not only when this button is
            // checked.
            reason = "Input Reason";
        }

        // Dismissing first means the dialog is closed before reportUser runs, whatever that call
        // then does.
        this.dialog.dismiss();
        this.activity.showLoading();
        this.activity.reportUser(reason, this.reasonText.getText().toString());
    }
}
