/*
 * Shows an EditText only while one given radio button is the group's checked choice and hides it
 * otherwise; it is used on a message screen's radio group.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class RadioGroupVisibilityListener implements RadioGroup.OnCheckedChangeListener {
     final RadioButton button;
    final EditText text;
    final MessageTextActivity messageTextActivity;

    RadioGroupVisibilityListener(MessageTextActivity messageTextActivity, RadioButton radioButton, EditText editText) {
        this.messageTextActivity = messageTextActivity;
        this.button = radioButton;
        this.text = editText;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (radioGroup.getCheckedRadioButtonId() == this.button.getId()) {
            this.text.setVisibility(View.VISIBLE);
        } else {
            this.text.setVisibility(View.GONE);
        }
    }
}
