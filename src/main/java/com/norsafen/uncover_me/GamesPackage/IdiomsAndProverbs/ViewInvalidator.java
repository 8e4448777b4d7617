/*
 * Runnable posted by ActivityRefreshTask; on the Handler's thread it invalidates the activity's
 * game view so that its onDraw runs again.
 */
package com.norsafen.uncover_me.GamesPackage.IdiomsAndProverbs;

class ViewInvalidator implements Runnable {
    final ActivityRefreshTask refreshTask;

    ViewInvalidator(ActivityRefreshTask activityrefreshtask) {
        refreshTask = activityrefreshtask;
    }

    public void run()   {
        refreshTask.activity.gameView.invalidate();
    }
}
