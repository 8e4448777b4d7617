/*
 * Fills AddQuestionsActivity from a Firestore document whose questArray field holds a JSON array
 * as text. Each element becomes an AddQuestionModel appended to questionModels, and its array
 * index is recorded as a selected question id. After that the progress bar hides and the adapter
 * refreshes. A missing document, a missing field or a parse error falls back to
 * activity.fetchGlobalLevel. An unsuccessful task does nothing here.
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

class AddQuestionsLoadListener implements OnCompleteListener<DocumentSnapshot> {
    final AddQuestionsActivity activity;

    AddQuestionsLoadListener(AddQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if(task.isSuccessful())
        {
            try
            {
                DocumentSnapshot documentSnapshot=task.getResult();
                if (documentSnapshot.exists())
                {
                    if(documentSnapshot.contains("questArray"))
                    {
                        int index;
                        // isFetching ends false only at level 0; every other level sets it true,
                        // and this happens before any parsing.
                        if(activity.userSession.getCurrentLevel()==0)
                        {
                            activity.isFetching=false;
                        }
                        else {
                            activity.isFetching=true;
                        }
                        Log.e("jkdhfdskfs", "this is current level set up " + activity.userSession.getCurrentLevel());
                        // The field is read as a string and then parsed, so it must hold JSON
                        // text.
                        JSONArray filtersArray=new JSONArray(documentSnapshot.getString("questArray"));
                        Log.e("flsdfjlsfsf", "in user add question activity quest array"+filtersArray);
                        Log.e("sjdfhskfsd","this is complete array "+filtersArray);
                        JSONObject filter=new JSONObject();
                        for(index=0;index<filtersArray.length();index++)
                        {
                            filter=filtersArray.getJSONObject(index);
                            // Ids are element positions as strings: a three-element array adds
                            // "0", "1" and "2". They are appended, so earlier entries in both
                            // lists stay ahead of these.
                            activity.selectedQuestionIds.add(""+index);
                            // Every key read here must be present. A missing one throws
                            // JSONException, which is caught below, and the models added before it
                            // remain in the list.
                            activity.questionModels.add(new AddQuestionModel(filter.getString("question"),filter.getString("quest_hint"),filter.getInt("quest_type"),true,filter.getString("question_option_A"),filter.getString("question_option_B"),filter.getString("question_option_C"),filter.getString("question_option_D"),filter.getString("question_des_answer"),filter.getInt("question_answer_selected"),0));
                        }
                        activity.progressBar.setVisibility(View.GONE);
                        activity.adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        activity.fetchGlobalLevel();
                    }
                }
                else
                {
                    activity.fetchGlobalLevel();
                }
            }
            catch (JSONException e)
            {
                // JSON failures fall back the same way as a missing document or field.
                activity.fetchGlobalLevel();
                Log.e("sdjfsdfsdf","this is error "+e.getMessage());
            }
        }
    }
}
