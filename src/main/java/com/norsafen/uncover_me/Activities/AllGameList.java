/*
 * Activity that only inflates activity_all_game_list. It has no logic or state of its own.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;

import com.norsafen.uncover_me.R;

public class AllGameList extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_game_list);
    }
}
