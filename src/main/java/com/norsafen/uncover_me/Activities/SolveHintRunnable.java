/*
 * Runnable that hides the hint on one option of UserSolveQnAActivity and refreshes whichever
 * option adapter is in use.
 */
package com.norsafen.uncover_me.Activities;

import com.norsafen.uncover_me.ModelClasses.SolveQuestionOptionModel;

class SolveHintRunnable implements Runnable{
    final UserSolveQnAActivity activity;
    final int position;
    SolveHintRunnable(UserSolveQnAActivity activity,int position){
        this.activity = activity;
        this.position = position;
    }
    @Override
    public void run() {
        // Positions are treated as one-based except at 0. Positions 0 and 1 both clear option 0,
        // and position 3 clears option 2.
        if(position == 0){
            ((SolveQuestionOptionModel) activity.options.get(position)).setHintDisplay(false);
        }else{
            ((SolveQuestionOptionModel) activity.options.get(position - 1)).setHintDisplay(false);
        }

        // Even question numbers use optionAdapter; odd ones use optionAdapterSecond.
        if (activity.currentQuestion % 2 == 0){
            activity.optionAdapter.notifyDataSetChanged();
        }else{
            activity.optionAdapterSecond.notifyDataSetChanged();
        }
    }
}
