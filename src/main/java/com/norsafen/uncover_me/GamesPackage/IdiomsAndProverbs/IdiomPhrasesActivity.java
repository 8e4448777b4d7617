/*
 * Shows the idiom game layout and drives its animation: a Timer fires ActivityRefreshTask at once
 * and then every 100 ms, each tick ending in gameView.invalidate() on this Handler's thread.
 */
package com.norsafen.uncover_me.GamesPackage.IdiomsAndProverbs;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.norsafen.uncover_me.R;

import java.util.Timer;

public class IdiomPhrasesActivity extends AppCompatActivity {

	/**
	 * Bound to the thread that creates the activity, which is where the refresh tasks are posted.
	 */
	Handler handler= new Handler();
	IdiomGameView gameView;
	private long refreshInterval=100; // Refresh interval in millisec.
	private Timer timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_idiom_phrases);
		gameView = findViewById(R.id.idiom_game_view);
		refreshInterval=100;
		timer=new Timer();
		timer.schedule(new ActivityRefreshTask(IdiomPhrasesActivity.this),0,refreshInterval);
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops further ticks, so no redraws are posted after the activity is
		// gone.
		timer.cancel();
		super.onDestroy();
	}
	
	

}
