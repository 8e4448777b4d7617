/*
 * Covers the level list screens and the question editor for a user signed in by phone. setUp makes
 * sure the fifteen level prices exist, openEditor starts the editor for a zero-based list
 * position, and yesNoQuestions builds the JSON question arrays that tests store as global or own
 * levels. Results are read back from stored documents, realtime paths, the session and editor
 * fields such as questionModels, selectedQuestionIds and suggestionsByQuestionId. The highest
 * level number set up in the session decides which levels can be opened and whether a save is a
 * paid new level or a free edit.
 */
package com.norsafen.uncover_me.Activities;

import static com.norsafen.uncover_me.Backend.idle;
import static com.norsafen.uncover_me.Backend.read;
import static com.norsafen.uncover_me.Backend.reset;
import static com.norsafen.uncover_me.Backend.row;
import static com.norsafen.uncover_me.Backend.rtdb;
import static com.norsafen.uncover_me.Backend.setDoc;
import static com.norsafen.uncover_me.Backend.signedInOnPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norsafen.uncover_me.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.common.GameConstants;
import app.common.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class LevelSetUpTest {
    private SessionManager session;

    @Before
    public void setUp() {
        reset();
        session = signedInOnPhone("u1", "Ann");
        // The price list is static, so once filled it carries over to later tests in the same run;
        // it is filled only when empty.
        if (GameConstants.levelCosts.isEmpty()) {
            // MainActivity fills the level prices when the app opens.
            GameConstants.populateLevelCosts();
        }
    }

    /**
     * The position is zero-based while the level label is one-based, so position 14 opens "Level
     * 15".
     */
    private AddQuestionsActivity openEditor(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddQuestionsActivity.class)
                .putExtra("clicked_position", position).putExtra("current_level", "Level " + (position + 1));
        AddQuestionsActivity activity = Robolectric.buildActivity(AddQuestionsActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Builds 14 questions with ids "1" to "14" and quest_type 2; when answered is true, each also
     * gets empty options and question_answer_selected 5, the shape of a saved level.
     */
    private static String yesNoQuestions(boolean answered) throws Exception {
        JSONArray array = new JSONArray();
        for (int i = 1; i <= 14; i++) {
            JSONObject q = new JSONObject().put("question_id", "" + i).put("question", "Is your dog " + i + " years old?")
                    .put("quest_hint", "").put("quest_type", 2);
            if (answered) {
                q.put("question_option_A", "").put("question_option_B", "").put("question_option_C", "")
                        .put("question_option_D", "").put("question_des_answer", "").put("question_answer_selected", 5);
            }
            array.put(q);
        }
        return array.toString();
    }

    @Test
    public void ownLevelsListShowsRewardsAndOpensOnlyTheNextLevel() {
        // With level 1 done, only level 2, at list position 1, may be opened.
        session.setMaxLevelNoSetUp(1);
        LevelSetUpScreen screen = Robolectric.buildActivity(LevelSetUpScreen.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(15, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Collected 10+ rubies", ((TextView) first.findViewById(R.id.reward_rubies)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.level_status).getVisibility());
        assertEquals("Collect 20+ rubies", ((TextView) row(list, 1).findViewById(R.id.reward_rubies)).getText().toString());

        // Position 3 is level 4, past the next level, so nothing starts and a toast names level 2
        // instead.
        row(list, 3).findViewById(R.id.item_layout).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("First setup level 2 before this level", ShadowToast.getTextOfLatestToast());

        row(list, 1).findViewById(R.id.item_layout).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddQuestionsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("clicked_position", -1));
        assertEquals("Level 2", started.getStringExtra("current_level"));
    }

    @Test
    public void levelViewListShowsFifteenLevels() {
        UserViewLevelList screen = Robolectric.buildActivity(UserViewLevelList.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals("Level 15", ((TextView) row(list, 14).findViewById(R.id.level_name)).getText().toString());
    }

    @Test
    public void newLevelFromGlobalQuestionsIsSavedPricedAndPaid() throws Exception {
        // Fourteen levels done makes Level 15 the next one to set up.
        session.setMaxLevelNoSetUp(14);
        // The global document keys its questions by level label, so this key matches Level 15; the
        // suggestion document is stored under question id 14.
        setDoc("global_quest_levels/Level 15", Collections.singletonMap("Level 15_questArray", (Object) yesNoQuestions(false)));
        setDoc("global_quest_levels/Level 15/option_suggestion/14", Collections.singletonMap("option_suggestion_list", (Object) Collections.singletonList("Blue")));
        AddQuestionsActivity editor = openEditor(14);
        RecyclerView list = editor.findViewById(R.id.recycler_view);
        assertEquals(14, list.getAdapter().getItemCount());
        // Suggestions are held per question id, and question 14 gets the stored list.
        assertEquals(Collections.singletonList("Blue"), editor.suggestionsByQuestionId.get("14"));

        row(list, 0);
        // For every question the yes option is picked and its box ticked, giving the 14 ticked
        // questions a save needs.
        for (int i = 0; i < 14; i++) {
            View question = list.findViewHolderForAdapterPosition(i).itemView;
            question.findViewById(R.id.yes_option_layout).performClick();
            question.findViewById(R.id.quest_added_check_box).performClick();
        }
        editor.findViewById(R.id.save_question_list).performClick();
        idle();

        Map<String, Object> level = read("Users/u1/quest_levels/Level 15");
        assertEquals(15L, level.get("level_number"));
        assertEquals(1500L, level.get("levelCost"));
        JSONArray saved = new JSONArray((String) level.get("questArray"));
        assertEquals(14, saved.length());
        // The global text reads "Is your dog 1 years old?", so the stored level carries reworded
        // text rather than a straight copy.
        assertEquals("Is his dog 1 years old?", saved.getJSONObject(0).getString("question"));
        // Picking yes stores 5 as the selected answer, the same value the answered fixture uses.
        assertEquals(5, saved.getJSONObject(0).getInt("question_answer_selected"));
        assertEquals(Collections.singletonList("Blue"), read("global_quest_levels/Level 15/option_suggestion/14").get("option_suggestion_list"));
        // A new level is paid for: the ruby total and the realtime level counter both change, and
        // the session moves to level 15.
        assertEquals(165L, rtdb("user_owns/u1/currency/rubies"));
        assertEquals(15L, rtdb("user_level_set/u1/level_set_up_no"));
        assertEquals(15, session.getMaxLevelNoSetUp());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void globalLevelWithoutThisLevelsQuestionsOpensAnEmptyEditor() throws Exception {
        // The Level 1 document only has a "Level 2_questArray" field, so the editor finds nothing
        // for its own level and shows an empty list with the spinner hidden.
        setDoc("global_quest_levels/Level 1", Collections.singletonMap("Level 2_questArray", (Object) yesNoQuestions(false)));
        AddQuestionsActivity editor = openEditor(0);
        assertEquals(View.GONE, editor.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(0, ((RecyclerView) editor.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void typedQuestionGetsOptionsAndAnAnswer() {
        AddQuestionsActivity editor = openEditor(0);
        editor.findViewById(R.id.add_questions).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText question = dialog.findViewById(R.id.all_questions);
        // A question this short is refused and the second step stays hidden; the longer one set
        // below moves on to it.
        question.setText("Pet?");
        dialog.findViewById(R.id.save).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.second_view).getVisibility());
        question.setText("What is your pet?");
        dialog.findViewById(R.id.save).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.second_view).getVisibility());
        ((RadioButton) dialog.findViewById(R.id.optional)).setChecked(true);
        dialog.findViewById(R.id.save_second).performClick();
        idle();
        RecyclerView list = editor.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());

        // Tapping an empty option opens a dialog to type its text; once the option holds text, a
        // tap selects it instead.
        row(list, 0).findViewById(R.id.first_option_layout).performClick();
        Dialog optionDialog = ShadowDialog.getLatestDialog();
        ((EditText) optionDialog.findViewById(R.id.option_edit_text)).setText("Cat");
        optionDialog.findViewById(R.id.save).performClick();
        idle();
        assertFalse(optionDialog.isShowing());
        assertEquals("Cat", ((TextView) row(list, 0).findViewById(R.id.first_option)).getText().toString());
        row(list, 0).findViewById(R.id.first_option_layout).performClick();
        assertEquals(1, editor.questionModels.get(0).getOptionSelected());
        row(list, 0).findViewById(R.id.clear_first_option).performClick();
        // Clearing the option resets its selection to -1 and its label to the "Option A"
        // placeholder.
        assertEquals(-1, editor.questionModels.get(0).getOptionSelected());
        assertEquals("Option A", ((TextView) row(list, 0).findViewById(R.id.first_option)).getText().toString());

        editor.findViewById(R.id.add_questions).performClick();
        // Cancelling on the second step closes the add dialog without adding anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_second).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savingNeedsFourteenTickedQuestionsAndAnEditPaysNothing() throws Exception {
        AddQuestionsActivity fresh = openEditor(0);
        // Saving with no ticked questions writes nothing, and the toast asks for 14 more.
        fresh.findViewById(R.id.save_question_list).performClick();
        idle();
        assertEquals("Click on checkbox to add the question to this level, 14 more question needed.", ShadowToast.getTextOfLatestToast());
        assertNull(read("Users/u1/quest_levels/Level 1"));

        session.setMaxLevelNoSetUp(1);
        // Level 1 is already set up and stored with answered questions, so opening it preselects
        // all 14.
        setDoc("Users/u1/quest_levels/Level 1", Collections.singletonMap("questArray", (Object) yesNoQuestions(true)));
        AddQuestionsActivity editor = openEditor(0);
        assertEquals(14, editor.selectedQuestionIds.size());
        editor.findViewById(R.id.save_question_list).performClick();
        idle();
        assertEquals(1L, read("Users/u1/quest_levels/Level 1").get("level_number"));
        // Saving an existing level leaves the currency path empty, so an edit costs nothing.
        assertNull(rtdb("user_owns/u1/currency"));
        assertTrue(editor.isFinishing());
    }
}
