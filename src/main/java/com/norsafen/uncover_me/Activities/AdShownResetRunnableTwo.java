/*
 * Same reset as AdShownResetRunnable: running it sets the holder's screen adShown flag back to
 * false.
 */
package com.norsafen.uncover_me.Activities;

class AdShownResetRunnableTwo implements Runnable{
    final CyclePageChangeListener holder;

    AdShownResetRunnableTwo(CyclePageChangeListener holder){
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.screen.adShown = false;
    }
}
