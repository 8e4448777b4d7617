/*
 * Click handler that checks a typed question before moving on. Text longer than five characters
 * after trimming animates the given layout; shorter text shows an error on the field.
 */
package com.norsafen.uncover_me.Activities;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.common.AnimationHelper;

class QuestionTextClickListener implements View.OnClickListener{
    final AddQuestionsActivity activity;
    final EditText text;
    final Activity hostActivity;
    final LinearLayout layout;
    QuestionTextClickListener(AddQuestionsActivity activity,EditText text,Activity hostActivity,LinearLayout layout){
        this.activity = activity;
        this.text = text;
        this.hostActivity = hostActivity;
        this.layout = layout;
    }
    @Override
    public void onClick(View view) {
        // For example, "  abcde " trims to five characters and is rejected; at least six are
        // needed.
        if(text.getText().toString().trim().length() > 5){
            AnimationHelper.animateLayout(hostActivity,layout);
        }else{
            text.setError("Please write full question.");
        }
    }
}
