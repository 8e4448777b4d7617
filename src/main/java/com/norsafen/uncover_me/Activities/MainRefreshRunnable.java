/*
 * Runnable that calls MainActivity.openCustomMenu when run.
 */
package com.norsafen.uncover_me.Activities;

class MainRefreshRunnable implements Runnable{
    final MainActivity activity;
    MainRefreshRunnable(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openCustomMenu();
    }
}
