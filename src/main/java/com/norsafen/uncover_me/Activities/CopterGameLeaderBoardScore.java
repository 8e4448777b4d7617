/*
 * Activity that only sets the activity_copter_game_leader_board_score layout. It adds no logic.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;

import com.norsafen.uncover_me.R;

public class CopterGameLeaderBoardScore extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copter_game_leader_board_score);
    }
}
