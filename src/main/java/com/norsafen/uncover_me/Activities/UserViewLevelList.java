/*
 * Shows a vertical list of fifteen level labels. onCreate fills the list with Level 1 to Level 15,
 * then hands it to LevelListAdapter and attaches the adapter to the recycler view.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.adapter.LevelListAdapter;

import com.norsafen.uncover_me.R;

import java.util.ArrayList;
import java.util.List;

public class UserViewLevelList extends AppCompatActivity {

    private List<String> levels = new ArrayList<>();
    private RecyclerView recyclerView;
    private LevelListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_view_level_list);

        // The bounds are inclusive, giving exactly 15 entries from Level 1 through Level 15.
        for(int i=1; i<=15; i++){
            levels.add("Level " + i);
        }


        recyclerView = findViewById(R.id.recycler_view);
        // setHasFixedSize tells RecyclerView that its own size does not change with the adapter's
        // contents.
        recyclerView.setHasFixedSize(true);
        // The cache of 20 is larger than the 15 rows, so no row leaving the screen is pushed out
        // of that cache.
        recyclerView.setItemViewCacheSize(20);

        // The adapter receives this activity and the same list object that was filled above.
        adapter = new LevelListAdapter(levels, this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

    }
}
