/*
 * Turns the level document fetched for AddQuestionsActivity into its question list and starts
 * loading suggestions. The field named by currentLevel plus _questArray holds a JSON array string.
 * Each element becomes an AddQuestionModel appended to questionModels. The index is then reset,
 * loadNextSuggestions runs and the adapter refreshes. The progress bar is hidden on every
 * successful task and on a JSON parse error.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.norsafen.uncover_me.ModelClasses.AddQuestionModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GlobalLevelLoadListener implements OnCompleteListener<DocumentSnapshot> {
    final AddQuestionsActivity addQuestionsActivity;

    GlobalLevelLoadListener(AddQuestionsActivity addQuestionsActivity) {
        this.addQuestionsActivity = addQuestionsActivity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot queryDocumentSnapshots = task.getResult();
            try {
                // Example: with currentLevel 3 the field read is 3_questArray. A missing document
                // or field skips parsing and only hides the spinner.
                if (queryDocumentSnapshots.exists() && queryDocumentSnapshots.getString(addQuestionsActivity.currentLevel + "_questArray") != null) {
                    JSONArray levelArray = new JSONArray(queryDocumentSnapshots.getString(addQuestionsActivity.currentLevel + "_questArray"));

                    for (int index = 0; index < levelArray.length(); index++) {
                        JSONObject levelObject = levelArray.getJSONObject(index);

                        int typeObject = levelObject.getInt("quest_type");
                        addQuestionsActivity.questionModels.add(new AddQuestionModel(levelObject.getString("question_id"), levelObject.getString("question"), levelObject.getString("quest_hint"), typeObject));
                    }

                    // Must be reset before loadNextSuggestions, since AddQuestionsSnapshotListener
                    // reads questionModels at this index.
                    addQuestionsActivity.currentQuestionIndex = 0;
                    addQuestionsActivity.loadNextSuggestions();
                    addQuestionsActivity.adapter.notifyDataSetChanged();
                }

                addQuestionsActivity.progressBar.setVisibility(View.GONE);
            } catch (JSONException ex) {
                addQuestionsActivity.progressBar.setVisibility(View.GONE);
                Log.e("sdjfklsfsf", "this is exception " + ex.getMessage());
            }
        }
    }
}
