/*
 * Completion callback for the ruby write made by RubyBalanceListener. On success it shows a green
 * toast on that listener's activity; a failed write shows nothing.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.AppHelper;
import app.common.GameConstants;

class RubyCollectedListener implements OnCompleteListener<Void>{
    final RubyBalanceListener listener;
    RubyCollectedListener(RubyBalanceListener listener){
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if(task.isSuccessful()){
            AppHelper.showColoredToast(listener.activity, GameConstants.greenToastType,"Ruby collected successfully",false);
        }
    }
}
