/*
 * Confirm handler for the question-type dialog in AddQuestionsActivity. It maps the checked radio
 * button to a type from 1 to 4, appends a new AddQuestionModel holding the typed question to
 * questionModels, updates the adapter, scrolls to the new row and dismisses the dialog. If no
 * button is checked, nothing is added and the dialog stays open.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.norsafen.uncover_me.ModelClasses.AddQuestionModel;

class QuestionTypeClickListener implements View.OnClickListener{
    final AddQuestionsActivity activity;
    final RadioButton typeOne,typeTwo,typeThree,typeFour;
    final EditText questionInput;
    final android.support.v7.app.AlertDialog dialog;
    QuestionTypeClickListener(AddQuestionsActivity activity,RadioButton typeOne,RadioButton typeTwo,RadioButton typeThree,RadioButton typeFour,EditText questionInput,android.support.v7.app.AlertDialog dialog){
        this.activity = activity;
        this.typeOne = typeOne;
        this.typeTwo = typeTwo;
        this.typeThree = typeThree;
        this.typeFour = typeFour;
        this.questionInput = questionInput;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        int currentSelectedType = 0;
        // Buttons are tested in order, so if several were checked, the lowest type would win.
        if(typeOne.isChecked()){
            currentSelectedType = 1;
        }else if(typeTwo.isChecked()){
            currentSelectedType = 2;
        }else if(typeThree.isChecked()){
            currentSelectedType = 3;
        }else if(typeFour.isChecked()){
            currentSelectedType = 4;
        }
        Log.e("sjkfhsfsfd","this is current question type selected " + currentSelectedType);
        if(currentSelectedType > 0){
            Log.e("sjkfhsfsfd","this is current question type selected " + currentSelectedType);
            // The first argument is the one-based position as text: with 3 models already in the
            // list, the new one gets "4".
            AddQuestionModel questionModel = new AddQuestionModel((activity.questionModels.size()+1)+"",questionInput.getText().toString(),"",currentSelectedType);
            activity.questionModels.add(questionModel);
            activity.adapter.notifyItemInserted(activity.questionModels.size() -1);
            // Rebinds the last two rows, which are the new one and the one before it. With 4
            // models this is start 2, count 2; with 1 model it is start 0, count 1.
            activity.adapter.notifyItemRangeChanged(Math.max(0,activity.questionModels.size() -2),Math.min(2,activity.questionModels.size()));
            activity.recyclerView.scrollToPosition(activity.questionModels.size() -1);
            dialog.dismiss();

        }
    }
}
