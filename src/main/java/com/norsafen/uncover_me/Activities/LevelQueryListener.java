/*
 * Fills the other user's level list from a query of unsolved levels. Each document is appended as
 * an OtherUserLevelModel with cleared set to false. Afterwards the progress bar is hidden, the
 * adapter is refreshed, and an explanatory empty-state layout is shown when no levels exist.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.norsafen.uncover_me.ModelClasses.OtherUserLevelModel;

class LevelQueryListener implements OnCompleteListener<QuerySnapshot> {
   final OpenSomeOneLevelsActivity activity;
    LevelQueryListener(OpenSomeOneLevelsActivity activity){
        this.activity = activity;
    }
    //retrieve all unsolved levels this is level list here

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        Log.e("slfskfsfsf","task success  "+task.getException());
        // A failed task skips the loop but still runs the steps below, so the spinner always
        // stops.
        if (task.isSuccessful()) for (DocumentSnapshot documentSnapshot : task.getResult()) {
            Log.e("slfskfsfsf","inside loop ");
            Log.e("slfskfsfsf","unsolved level this is current level name "+documentSnapshot.getString("level_name"));
           // Entries are appended, never replacing earlier ones, so levelList keeps anything
           // already loaded.
           activity.levelList.add( new OtherUserLevelModel(

                    documentSnapshot.getString("level_name"),
                    documentSnapshot.getLong("level_number"),
                    false,

                    documentSnapshot.getString("questArray"), documentSnapshot.getLong("levelCost")


            ));
        }
        activity.progressBar.setVisibility(View.GONE);

        activity.levelAdapter.notifyDataSetChanged();
        // This checks the whole list, so a failed query on an empty list also shows the
        // empty-state message.
        if (activity.levelList.size() == 0) {
            activity.emptyLevelsLayout.setVisibility(View.VISIBLE);
            activity.infoText.setText("No question levels added by " + activity.otherUserName + ", set up your question levels and ask " + activity.otherUserName + " to enjoy exploring you.");
        }
    }
}
