/*
 * Runnable that sets the solve activity's hintCount to 1 and shows that value in hintCountView.
 * SolveVideoAdClickListener posts it two seconds after a click.
 */
package com.norsafen.uncover_me.Activities;

class HintResetRunnable implements Runnable{
    final SolveVideoAdClickListener holder;
    HintResetRunnable(SolveVideoAdClickListener holder){
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.hintCount = 1;
        holder.activity.hintCountView.setText(holder.activity.hintCount + "");
    }
}
