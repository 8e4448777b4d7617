/*
 * Runnable that, when run, sets adShown back to false on the screen reached through the given
 * CyclePageChangeListener.
 */
package com.norsafen.uncover_me.Activities;

class AdShownResetRunnable implements Runnable{
    final CyclePageChangeListener holder;

    AdShownResetRunnable(CyclePageChangeListener holder){
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.screen.adShown = false;
    }
}
