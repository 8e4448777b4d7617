/*
 * Lists another user's quiz levels in a two-column grid and lets the current user open one to
 * solve. onCreate reads the other user's id and name from the intent, sets up the adapter over
 * levelList, and starts by reading this user's I_uncover_someone record for that user through
 * LevelDocumentListener. loadLevels queries the other user's quest_levels by ascending
 * level_number, resuming after lastLoadedLevel, and hands the reply to LevelQueryListener and
 * LevelsFailureListener. openLevel gates each level on clearedLevelCount.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.OtherUserLevelAdapter;
import app.common.ActivityNavigator;
import app.common.AppHelper;
import app.common.SessionManager;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.norsafen.uncover_me.ModelClasses.OtherUserLevelModel;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;

public class OpenSomeOneLevelsActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private RelativeLayout addLevelsLayout;
    private ImageView backButton;
    TextView infoText;
    OtherUserLevelAdapter levelAdapter;
    ArrayList<OtherUserLevelModel> levelList = new ArrayList<>();
    RelativeLayout emptyLevelsLayout;
    ProgressBar progressBar;
    /**
     * Paging cursor: while it is null, loadLevels starts from the first level; once it holds a
     * snapshot, loadLevels continues after that document.
     */
    DocumentSnapshot lastLoadedLevel = null;
    SessionManager userHelper;
    FirebaseFirestore db;
    String otherUserId, otherUserName;
    /**
     * Count of levels this user has cleared for the other user; level n opens only when n is at
     * most clearedLevelCount + 1. It starts at 0, so only level 1 is open until the count is
     * raised.
     */
    long clearedLevelCount = 0l;

    private void findViews() {
        emptyLevelsLayout = findViewById(R.id.empty_levels);
        infoText = findViewById(R.id.info_text);
        addLevelsLayout = findViewById(R.id.add_my_levels);
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        backButton = findViewById(R.id.go_back);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_open_some_one_levels);
        this.db = FirebaseFirestore.getInstance();
        this.userHelper = new SessionManager(this);
        this.findViews();
        this.otherUserId = this.getIntent().getStringExtra("other_user_id");
        this.otherUserName = this.getIntent().getStringExtra("other_user_name");
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemViewCacheSize(20);
        this.levelAdapter = new OtherUserLevelAdapter(this.levelList, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(this.levelAdapter);
        this.emptyLevelsLayout.setVisibility(View.GONE);
        this.backButton.setOnClickListener(new OpenSomeOneBackClickListener(this));
        this.addLevelsLayout.setOnClickListener(new OpenLevelsClickListener(this));
        this.fetchOtherUserLevelIds();
    }

    private void fetchOtherUserLevelIds() {
        Log.e("slfskfsfsf", "fetching this is level list ");
        this.db.collection("Users").document(this.userHelper.getUid2()).collection("I_uncover_someone").
                document(this.otherUserId).get()
                .addOnCompleteListener(new LevelDocumentListener(this));
    }

    /**
     * Both branches build the same ordered one-shot query. startAfter resumes strictly after the
     * cursor document, so a new page never repeats the last level of the previous one.
     */
    final void loadLevels() {
        Log.e("slfskfsfsf", "adding locked level to list ");
        Query nextPage;
        if (!(this.lastLoadedLevel == null)) {
            Log.e("slfskfsfsf", "else part lastAddedLevelIntoList " + this.lastLoadedLevel);
            nextPage = this.db.collection("Users").document(this.otherUserId).collection("quest_levels").orderBy("level_number", Query.Direction.ASCENDING)
                    .startAfter(this.lastLoadedLevel);
        } else {
            Log.e("slfskfsfsf", "if part ");
            nextPage = this.db.collection("Users").document(this.otherUserId).collection("quest_levels").orderBy("level_number", Query.Direction.ASCENDING);
        }

        nextPage.get().addOnCompleteListener(new LevelQueryListener(this))
                        .addOnFailureListener(new LevelsFailureListener(this));
    }

    /**
     * position is the zero-based grid index, so levelNo is one-based. With clearedLevelCount 2,
     * positions 0 to 2 (levels 1 to 3) open, and position 3 shows "Complete level 3 before solving
     * level 4."
     */
    public void openLevel(OtherUserLevelModel levelDetail, int position) {
        int levelNo = position + 1;
        if (clearedLevelCount + 1l >= levelNo) {
            Bundle bundle = new Bundle();
            bundle.putString("current_level", levelDetail.getLevelName());
            // The level number from the model is narrowed from long to int and becomes
            // clicked_position. The other user's id travels under the other_user_name key.
            bundle.putInt("clicked_position", Long.valueOf(levelDetail.getLevelNo()).intValue());
            bundle.putString("other_user_name", otherUserId);
            bundle.putBoolean("is_level_cleared", levelDetail.isCleared());
            bundle.putString("questArray", levelDetail.getQuestArray());
            bundle.putString("solved_questions", levelDetail.getSolved_questions_status());
            bundle.putLong("level_cost", levelDetail.getLevelCost());
            ActivityNavigator.startUserSolveQnA(this, bundle);
            // This screen finishes after launching the solve screen, so leaving the solve screen
            // does not return to this list.
            finish();
        } else {
            AppHelper.showToast(this, "Complete level " + (clearedLevelCount + 1l) + " before solving level " + levelNo + ".", true);
        }
    }
}
