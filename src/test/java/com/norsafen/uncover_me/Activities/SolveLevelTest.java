/*
 * Robolectric tests for viewing another user's question levels and solving them. Signed-in user u1
 * ("Ann") works through levels owned by u2. Documents are seeded with setDoc, and question()
 * builds the JSON question records. solve() starts UserSolveQnAActivity for Level 2 at a cost of
 * 200, and pick() taps an option row and then the next button. Questions alternate between two
 * views: the first, third and later odd-numbered questions use recycler_view and next_quest_btn,
 * and the others use the "_second" views. Assertions check the reward view, level records mirrored
 * under both users, and the wallet, chat and hint balances.
 */
package com.norsafen.uncover_me.Activities;

import static com.norsafen.uncover_me.Backend.idle;
import static com.norsafen.uncover_me.Backend.map;
import static com.norsafen.uncover_me.Backend.read;
import static com.norsafen.uncover_me.Backend.reset;
import static com.norsafen.uncover_me.Backend.row;
import static com.norsafen.uncover_me.Backend.rtdb;
import static com.norsafen.uncover_me.Backend.setDoc;
import static com.norsafen.uncover_me.Backend.signedInOnPhone;
import static com.norsafen.uncover_me.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import java.time.Duration;
import java.util.Map;

import app.common.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class SolveLevelTest {
    /**
     * Kept from set-up so the hint test can give u1 diamonds and read the balance back.
     */
    private SessionManager session;

    @Before
    public void setUp() {
        reset();
        session = signedInOnPhone("u1", "Ann");
    }

    /**
     * Only type 1 gets the four colour options; the other types carry empty option texts. The
     * expected answer travels in question_des_answer and question_answer_selected. In these tests
     * a type 1 question with 2 is answered right by row 1, and wrong by rows 0 or 2.
     */
    private static JSONObject question(int type, String answer, int selected) throws Exception {
        return new JSONObject().put("question", "Q" + type).put("quest_type", type).put("question_option_A", type == 1 ? "Red" : "")
                .put("question_option_B", type == 1 ? "Blue" : "").put("question_option_C", type == 1 ? "Green" : "")
                .put("question_option_D", type == 1 ? "Pink" : "").put("question_des_answer", answer).put("question_answer_selected", selected);
    }

    /**
     * Marks the level as not yet cleared and passes the questions as a JSON string, along with a
     * level cost of 200 that sets the rewards checked later.
     */
    private UserSolveQnAActivity solve(JSONArray questions) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSolveQnAActivity.class)
                .putExtra("current_level", "Level 2").putExtra("clicked_position", 2).putExtra("other_user_name", "u2")
                .putExtra("is_level_cleared", false).putExtra("questArray", questions.toString()).putExtra("level_cost", 200L);
        UserSolveQnAActivity activity = Robolectric.buildActivity(UserSolveQnAActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Selects the option row first, then presses next and drains pending work so answer handling
     * and any writes finish before the caller asserts.
     */
    private static void pick(Activity screen, int list, int option, int next) {
        row((RecyclerView) screen.findViewById(list), option).performClick();
        screen.findViewById(next).performClick();
        idle();
    }

    @Test
    public void someonesLevelsShowClearedOnesAndOpenTheNext() {
        // u2 owns two levels, and u1 has cleared Level 1 with a score of 80 and a highest
        // uncovered level of 1. That opens Level 2 to u1.
        setDoc("Users/u2/quest_levels/Level 1", map("level_name", "Level 1", "level_number", 1, "questArray", "[]", "levelCost", 100));
        setDoc("Users/u2/quest_levels/Level 2", map("level_name", "Level 2", "level_number", 2, "questArray", "[{}]", "levelCost", 200));
        setDoc("Users/u1/I_uncover_someone/u2", map("other_user_max_level_uncover", 1));
        setDoc("Users/u1/I_uncover_someone/u2/Level_list/Level 1", map("level_name", "Level 1", "level_number", 1, "is_level_cleared", true,
                "is_level_attempted", true, "level_no_of_stars_obtain", 2, "level_score_obtain", 80, "solved_questions_status", "[]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenSomeOneLevelsActivity.class)
                .putExtra("other_user_id", "u2").putExtra("other_user_name", "Bob");
        OpenSomeOneLevelsActivity screen = Robolectric.buildActivity(OpenSomeOneLevelsActivity.class, intent).setup().get();
        idle();
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("80", ((TextView) row(grid, 0).findViewById(R.id.user_score)).getText().toString());
        // The second row shows its lock_state view, yet tapping it below still opens the level
        // because Level 1 is cleared.
        assertEquals(View.VISIBLE, row(grid, 1).findViewById(R.id.lock_state).getVisibility());
        screen.findViewById(R.id.add_my_levels).performClick();
        assertEquals(LevelSetUpScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Opening a level forwards the level's question array and cost together with the row
        // position and the owner's id, then finishes the list screen.
        row(grid, 1).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserSolveQnAActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("clicked_position", 0));
        assertEquals("u2", started.getStringExtra("other_user_name"));
        assertEquals("[{}]", started.getStringExtra("questArray"));
        assertEquals(200L, started.getLongExtra("level_cost", 0));
        assertFalse(started.getBooleanExtra("is_level_cleared", true));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void lockedLevelsStayShutAndNoLevelsShowsTheEmptyView() {
        // u1 has no I_uncover_someone record for u2 here, so Level 2 counts as locked until Level
        // 1 is cleared.
        setDoc("Users/u2/quest_levels/Level 1", map("level_name", "Level 1", "level_number", 1, "questArray", "[]", "levelCost", 100));
        setDoc("Users/u2/quest_levels/Level 2", map("level_name", "Level 2", "level_number", 2, "questArray", "[]", "levelCost", 200));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenSomeOneLevelsActivity.class)
                .putExtra("other_user_id", "u2").putExtra("other_user_name", "Bob");
        OpenSomeOneLevelsActivity screen = Robolectric.buildActivity(OpenSomeOneLevelsActivity.class, intent).setup().get();
        idle();
        row((RecyclerView) screen.findViewById(R.id.recycler_view), 1).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Complete level 1 before solving level 2.", ShadowToast.getTextOfLatestToast());

        // u3 owns no levels, so the empty view appears and its text names the other user from the
        // extras.
        intent.putExtra("other_user_id", "u3").putExtra("other_user_name", "Cid");
        OpenSomeOneLevelsActivity empty = Robolectric.buildActivity(OpenSomeOneLevelsActivity.class, intent).setup().get();
        idle();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_levels).getVisibility());
        assertTrue(text(empty, R.id.info_text).startsWith("No question levels added by Cid"));
    }

    @Test
    public void allRightAnswersClearTheLevelAndPayTheRewards() throws Exception {
        setDoc("Users/u2", map("User_name", "Bob", "User_image", "bob.jpg", "User_age", 30, "User_gender", "Male", "User_country", "India"));
        // Seeds the chat record with 10 messages left and a highest level of 1. A clear is
        // expected to raise these values and keep User_name.
        setDoc("Users/u1/Communication/u2", map("User_name", "Bob", "current_user_message_left", 10L, "max_uncovered_level", 1L));
        // Four questions of types 2, 4, 3 and 1, each answered right below. The two lists
        // alternate: Q2 and Q3 use the first list, Q4 and Q1 the second.
        JSONArray questions = new JSONArray().put(question(2, "", 5)).put(question(4, "No I do not", 6))
                .put(question(3, "I like long walks", -1)).put(question(1, "", 2));
        UserSolveQnAActivity screen = solve(questions);
        assertEquals("Q2", text(screen, R.id.question_text));
        pick(screen, R.id.recycler_view, 0, R.id.next_quest_btn);
        assertEquals("Q4", text(screen, R.id.question_text_second));
        RecyclerView second = screen.findViewById(R.id.recycler_view_second);
        row(second, 1).performClick();
        row(second, 3).performClick();
        // options is the activity's list for the current question. Rows 1 and 3 stay selected
        // together, so this type 4 question accepts two rows.
        assertTrue(screen.options.get(1).isSelected() && screen.options.get(3).isSelected());
        screen.findViewById(R.id.next_quest_btn_second).performClick();
        pick(screen, R.id.recycler_view, 0, R.id.next_quest_btn);
        // After the third question, the second list shows all four rows for the type 1 question's
        // colour options.
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, row(second, i).findViewById(R.id.option_layout).getVisibility());
        }
        pick(screen, R.id.recycler_view_second, 1, R.id.next_quest_btn_second);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.reward_view).getVisibility());
        // Four right answers out of four show a score of 100 and 400 coins for a level costing
        // 200.
        assertEquals("100", text(screen, R.id.user_score));
        assertEquals("400", text(screen, R.id.coin_no));
        Map<String, Object> mine = read("Users/u1/I_uncover_someone/u2/Level_list/Level 2");
        assertEquals(true, mine.get("is_level_cleared"));
        assertEquals(3L, mine.get("level_no_of_stars_obtain"));
        assertEquals(4L, mine.get("level_no_of_correct_ans"));
        // The level record under u2's Someone_uncovers_me is written equal to u1's own copy.
        assertEquals(mine, read("Users/u2/Someone_uncovers_me/u1/Level_list/Level 2"));
        Map<String, Object> uncovered = read("Users/u1/I_uncover_someone/u2");
        assertEquals("bob.jpg", uncovered.get("other_user_pic"));
        assertEquals(2L, uncovered.get("other_user_max_level_uncover"));
        assertEquals("Ann", read("Users/u2/Someone_uncovers_me/u1").get("other_user_name"));
        Map<String, Object> me = read("Users/u1");
        assertEquals(400L, me.get("coin_obtain_num"));
        assertEquals(1L, me.get("ruby_obtain_num"));
        Map<String, Object> chat = read("Users/u1/Communication/u2");
        // 10 messages left before the clear plus the reward give 35, that is 25 more. The highest
        // uncovered level moves from 1 to 2.
        assertEquals(35L, chat.get("current_user_message_left"));
        assertEquals(2L, chat.get("max_uncovered_level"));
        assertEquals("Bob", chat.get("User_name"));
    }

    @Test
    public void aRangePickedBeforeYesIsMarkedAndHalfRightShowsTheDiamondBonus() throws Exception {
        setDoc("Users/u2", map("User_name", "Bob", "User_image", "bob.jpg", "User_age", 30, "User_gender", "Male", "User_country", "India"));
        // The type 4 question is answered right by tapping row 3 and then row 0, which is what the
        // test title calls a range picked before yes. The type 1 question is answered wrong on row
        // 0.
        UserSolveQnAActivity screen = solve(new JSONArray().put(question(4, "No I do not", 5)).put(question(1, "", 2)));
        RecyclerView first = screen.findViewById(R.id.recycler_view);
        row(first, 3).performClick();
        assertTrue(screen.options.get(3).isSelected());
        pick(screen, R.id.recycler_view, 0, R.id.next_quest_btn);
        pick(screen, R.id.recycler_view_second, 0, R.id.next_quest_btn_second);

        // One right answer out of two scores 50. With the same cost of 200 that shows 240 coins,
        // and the diamond bonus view appears with 1.
        assertEquals("50", text(screen, R.id.user_score));
        assertEquals("240", text(screen, R.id.coin_no));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gems_no).getVisibility());
        assertEquals("1", text(screen, R.id.gems_no));
    }

    @Test
    public void clearedLevelShowsItsAnswerSummary() throws Exception {
        // Solved-question records use their own keys (question_type, user_selected_ans,
        // descriptiveAnsLength and so on), not the keys that question() builds.
        JSONObject solved = new JSONObject().put("question", "Q3").put("question_type", 3).put("option_a", "").put("option_b", "")
                .put("option_c", "").put("option_d", "").put("user_selected_ans", 1).put("correct_ans", 1)
                .put("descriptiveAns", "I like long walks").put("descriptiveAnsLength", 4).put("isAnsweredCorrectly", true);
        // A cleared level is opened with solved_questions instead of questArray. The question view
        // is hidden, and only the answer summary is listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSolveQnAActivity.class)
                .putExtra("current_level", "Level 1").putExtra("clicked_position", 1).putExtra("other_user_name", "u2")
                .putExtra("is_level_cleared", true).putExtra("solved_questions", new JSONArray().put(solved).toString());
        UserSolveQnAActivity screen = Robolectric.buildActivity(UserSolveQnAActivity.class, intent).setup().get();
        idle();
        assertEquals(View.GONE, screen.findViewById(R.id.question_view).getVisibility());
        RecyclerView summary = screen.findViewById(R.id.solve_question_list);
        assertEquals(1, summary.getAdapter().getItemCount());
        // Read more opens a dialog that shows the full descriptive answer.
        row(summary, 0).findViewById(R.id.read_more_descriptive_ans).performClick();
        assertEquals("I like long walks", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.descriptive_answer)).getText().toString());
    }

    @Test
    public void wrongAnswersClearNothing() throws Exception {
        setDoc("Users/u2", map("User_name", "Bob", "User_image", "bob.jpg", "User_age", 30, "User_gender", "Male", "User_country", "India"));
        UserSolveQnAActivity screen = solve(new JSONArray().put(question(1, "", 1)));
        // Pressing next with no row chosen only shows a toast and does not move on.
        screen.findViewById(R.id.next_quest_btn).performClick();
        assertEquals("You need to choose any one of the option", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.recycler_view, 2, R.id.next_quest_btn);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loose_text).getVisibility());
        assertEquals("0", text(screen, R.id.coin_no));
        // A failed attempt still stores the Level 2 record, but marked not cleared. The highest
        // uncovered level stays 1, and no chat record is created.
        Map<String, Object> record = read("Users/u1/I_uncover_someone/u2/Level_list/Level 2");
        assertEquals(false, record.get("is_level_cleared"));
        assertEquals(2L, record.get("level_number"));
        assertEquals(1L, read("Users/u1/I_uncover_someone/u2").get("other_user_max_level_uncover"));
        assertNull(read("Users/u1/Communication/u2"));
        // Continue closes the reward view and shows the solved-answer summary in its place.
        screen.findViewById(R.id.continue_btn).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.reward_view).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.solved_question_ans).getVisibility());
    }

    @Test
    public void hintsMarkTheRightRowThenCostDiamonds() throws Exception {
        StringBuilder forty = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            forty.append("word ");
        }
        UserSolveQnAActivity screen = solve(new JSONArray().put(question(2, "", 5)).put(question(3, forty.toString(), -1)));
        // Each hint use lowers the hint count by one, here to "1", and marks the correct row on
        // the current question.
        screen.findViewById(R.id.answer_hint).performClick();
        assertEquals("1", text(screen, R.id.hint_count));
        assertTrue(screen.options.get(0).isHintDisplay());
        assertFalse(screen.options.get(1).isHintDisplay());
        // After 600 ms of main-looper time the hint mark has gone from row 0 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(screen.options.get(0).isHintDisplay());
        pick(screen, R.id.recycler_view, 0, R.id.next_quest_btn);

        // A forty-word answer to the type 3 question is marked on row 1, while the four-word
        // answer in the earlier test was right on row 0.
        screen.findViewById(R.id.answer_hint).performClick();
        assertEquals("0", text(screen, R.id.hint_count));
        assertTrue(screen.options.get(1).isHintDisplay());
        assertFalse(screen.options.get(0).isHintDisplay());

        // With no hints left, the tap offers to buy one. With too few diamonds the purchase shows
        // a toast and opens PurchaseScreen.
        screen.findViewById(R.id.answer_hint).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.purchase_item).performClick();
        assertEquals("Not enough diamonds, please add some diamonds in your vault to make purchase.", ShadowToast.getTextOfLatestToast());
        assertEquals(PurchaseScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // With 5 diamonds the purchase goes through. It leaves 2 in both the realtime database and
        // the session, which means 3 were spent, and the hint count shows 1.
        session.setDiamonds(5);
        screen.findViewById(R.id.answer_hint).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.purchase_item).performClick();
        idle();
        assertEquals(2L, rtdb("user_owns/u1/currency/diamonds"));
        assertEquals(2L, session.getDiamonds());
        assertEquals("1", text(screen, R.id.hint_count));
    }
}
