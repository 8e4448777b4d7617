/*
 * Builds its screen in onCreate. It wires the back button to LevelSetUpBackClick and fills levels
 * with the labels Level 1 through Level 15. It then hands that list and this activity to
 * LevelSetUpAdapter and shows it with a vertical, non-reversed LinearLayoutManager.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import app.adapter.LevelSetUpAdapter;

import com.norsafen.uncover_me.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a fixed list of level entries in a vertical RecyclerView backed by LevelSetUpAdapter.
 */
public class LevelSetUpScreen extends android.support.v7.app.AppCompatActivity{

    private RecyclerView recyclerView;
    private LevelSetUpAdapter adapter;

    private ImageView goBackButton;

    /**
     * This list is created along with the activity and filled once in each onCreate. A recreated
     * activity starts again from an empty list.
     */
    private List<String> levels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_set_up);

        goBackButton = findViewById(R.id.go_back);
        goBackButton.setOnClickListener(new LevelSetUpBackClick(this));

        // Generate levels
        for (int i = 1; i <= 15; i++) {
            levels.add("Level " + i);

        }

        recyclerView = findViewById(R.id.recycler_view);
        // setHasFixedSize tells RecyclerView that adapter changes won't change its own size, so it
        // skips re-measuring. A cache of 20 item views is larger than the 15 entries, so all bound
        // rows can stay cached when scrolled off-screen.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);

        adapter = new LevelSetUpAdapter(levels,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }
}
