/*
 * Writes the outcome of a played level once the I_uncover_someone record write from
 * OtherUserInfoListener completes. It builds one map from the parent's stars, score and coins,
 * plus the activity's level name, position, correct count and per-question answers. That same map
 * goes to two mirror paths in a single Firestore batch. The batch's completion goes to
 * UncoverRecordWriteListener and its failure to SolveFailureLogger.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.WriteBatch;
import com.norsafen.uncover_me.ModelClasses.AnsQuestUserModel;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LevelStatusSaveListener implements OnCompleteListener<Void> {
    final OtherUserInfoListener parent;

    LevelStatusSaveListener(OtherUserInfoListener parent) {
        this.parent = parent;
    }

    public void onComplete(Task<Void> task) {
        // If the merge write failed, the chain stops here and no level record is written.
        if (task.isSuccessful()) {
            try {
                HashMap<String, Object> levelDetails = new HashMap();
                levelDetails.put("level_name", this.parent.activity.currentLevel);
                // A failed level has clickedPosition lowered by one for the max uncovered level; the
                // record keeps the level's own number.
                levelDetails.put("level_number", this.parent.stars > 0 ? this.parent.activity.clickedPosition : this.parent.activity.clickedPosition + 1);
                levelDetails.put("is_level_attempted", true);
                // Any star counts as a cleared level; zero stars records an attempted but
                // uncleared level.
                if (this.parent.stars > 0) {
                    levelDetails.put("is_level_cleared", true);
                } else {
                    levelDetails.put("is_level_cleared", false);
                }

                levelDetails.put("level_score_obtain", this.parent.score);
                levelDetails.put("level_no_of_coin_obtain", this.parent.coins);
                levelDetails.put("level_no_of_stars_obtain", this.parent.stars);
                levelDetails.put("level_no_of_correct_ans", this.parent.activity.correctCount);
                // Each question becomes one JSON object. The whole array is stored as a single
                // string, so readers must parse it back.
                JSONArray questArray = new JSONArray();
                JSONObject oneQuest = new JSONObject();

                for (int i = 0; i < this.parent.activity.questions.size(); ++i) {
                    AnsQuestUserModel questUserModel = (AnsQuestUserModel) this.parent.activity.questions.get(i);
                    oneQuest = new JSONObject();
                    oneQuest.put("question", questUserModel.getQuestion());
                    oneQuest.put("question_hint", questUserModel.getQuestion_hint());
                    oneQuest.put("question_type", questUserModel.getQuestType());
                    oneQuest.put("option_a", questUserModel.getOptionAText());
                    oneQuest.put("option_b", questUserModel.getOptionBText());
                    oneQuest.put("option_c", questUserModel.getOptionCText());
                    oneQuest.put("option_d", questUserModel.getOptionDText());
                    oneQuest.put("user_selected_ans", questUserModel.getUserAnsSelected());
                    oneQuest.put("correct_ans", questUserModel.getAnsSelected());
                    oneQuest.put("descriptiveAns", questUserModel.getDescriptiveAns());
                    oneQuest.put("descriptiveAnsLength", questUserModel.getDescriptiveAnsLength());
                    oneQuest.put("isAnsweredCorrectly", questUserModel.isAnsweredCorrectly());
                    questArray.put(oneQuest);
                }

                levelDetails.put("solved_questions_status", questArray.toString());
                // A batch commits both writes together or neither, which keeps the solver's copy
                // and the other user's copy in step.
                WriteBatch batch = this.parent.activity.firestore.batch();
                // Solver's copy, at Users/<own
                // uid>/I_uncover_someone/<otherUserName>/Level_list/<currentLevel>; set without
                // options replaces the whole level document.
                batch.set(this.parent.activity.firestore.collection("Users").document(this.parent.activity.userPrefs.getUid2())
                                .collection("I_uncover_someone").document(this.parent.activity.otherUserName)
                                .collection("Level_list").document(this.parent.activity.currentLevel),
                        levelDetails);
                // Other user's copy, at Users/<otherUserName>/Someone_uncovers_me/<own
                // uid>/Level_list/<currentLevel>, holding the identical map.
                batch.set(this.parent.activity.firestore.collection("Users").document(this.parent.activity.otherUserName)
                                .collection("Someone_uncovers_me").document(this.parent.activity.userPrefs.getUid2())
                                .collection("Level_list").document(this.parent.activity.currentLevel),
                        levelDetails);
                batch.commit().addOnCompleteListener(new UncoverRecordWriteListener(this))
                        .addOnFailureListener(new SolveFailureLogger(this));
            } catch (JSONException jsonException) {
                // JSONObject.put throws for a non-finite number. In that case the level is not
                // saved and only this log line remains.
                Log.e("sjfsklfsf", "this is error " + jsonException.getMessage());
            }
        }

    }
}
