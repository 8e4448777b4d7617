/*
 * Timer task that, on each tick, posts a ViewInvalidator to the activity's Handler, so the redraw
 * leaves the Timer's background thread.
 */
package com.norsafen.uncover_me.GamesPackage.IdiomsAndProverbs;

import java.util.TimerTask;

class ActivityRefreshTask extends TimerTask {
	
	final IdiomPhrasesActivity activity;
	
	ActivityRefreshTask(IdiomPhrasesActivity activity){
		this.activity=activity;
	}
	
	public void run() {
            activity.handler.post(new ViewInvalidator(ActivityRefreshTask.this));                  
    };
};
