/*
 * Drives a Tic-Tac-Toe game as Alice while acting for Bob by writing his moves and is_start into
 * the shared realtime node. The node's path depends on which side accepted. Each helper ends with
 * idle() before the next assertion. The tests cover a top-row win followed by play again, a
 * nine-move draw, and leaving with two presses.
 */
package com.norsafen.uncover_me.GamesPackage.TicTacToe;

import static com.norsafen.uncover_me.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.google.firebase.database.FirebaseDatabase;
import com.norsafen.uncover_me.Activities.MainActivity;
import com.norsafen.uncover_me.R;
import java.util.Collections;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Tic-Tac-Toe between "me1" (Alice) and "bob2"; Bob's device is played by writing to the shared node. */
@RunWith(RobolectricTestRunner.class)
public class TicTacToeGameTest {

    private TicTacToeGameActivity game;
    /**
     * Index c holds the view whose id is block_(c+1).
     */
    private View[] cells = new View[9];
    private String node;

    @Before
    public void setUp() {
        reset();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        signedIn("me1", "Alice", "alice.jpg", 22, "Female", "IN");
    }

    private void start(boolean accepter) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TicTacToeGameActivity.class)
                .putExtra("other_user_id", "bob2").putExtra("other_user_name", "Bob").putExtra("other_user_pic", "bob.jpg")
                .putExtra("other_user_gender", "Male").putExtra("is_accepter", accepter);
        game = Robolectric.buildActivity(TicTacToeGameActivity.class, i).setup().get();
        // The node sits under Bob's id when Alice is the accepter and under hers otherwise.
        node = accepter ? "game/bob2/tic_tac_toe/me1" : "game/me1/tic_tac_toe/bob2";
        for (int c = 0; c < 9; c++) cells[c] = game.findViewById(game.getResources().getIdentifier("block_" + (c + 1), "id", game.getPackageName()));
        idle();
    }

    private void bob(int move) {
        // Bob's move goes into next_move and is_start is set to true, as his device would write
        // them.
        FirebaseDatabase.getInstance().getReference().child(node).updateChildren(Collections.<String, Object>singletonMap("next_move", move));
        FirebaseDatabase.getInstance().getReference().child(node).child("is_start").setValue(true);
        idle();
    }

    private void click(int cell) {
        cells[cell].performClick();
        idle();
    }

    private Map<?, ?> nodeValue() {
        return (Map<?, ?>) rtdb(node);
    }

    @Test
    public void accepterWinsARowThenPlayAgainClearsTheBoardOnBothSides() {
        start(true);
        click(0);
        assertEquals(0L, nodeValue().get("next_move"));
        // A placed mark replaces the cell's view id and disables the cell.
        assertEquals(1, cells[0].getId());   // cross
        assertFalse(cells[0].isEnabled());
        assertEquals("First user's turn", text(game, R.id.display_board));
        bob(3);
        assertEquals(0, cells[3].getId());   // circle
        click(1);
        // The out-of-turn click is refused with a toast, and next_move still holds the last move,
        // 1.
        click(4);                            // not my turn
        assertEquals("Bob's turn", ShadowToast.getTextOfLatestToast());
        assertEquals(1L, nodeValue().get("next_move"));
        bob(4);
        // Alice's crosses at cells 0, 1 and 2 make the line that top_horizontal shows, while Bob's
        // circles are at 3 and 4.
        click(2);

        assertEquals("CROSS won", text(game, R.id.display_board));
        assertEquals(View.VISIBLE, game.findViewById(R.id.top_horizontal).getVisibility());
        // Alice's win is counted in second_score; first_score, Bob's side, stays at 0.
        assertEquals("Score : 1", text(game, R.id.second_score));
        assertEquals("Score : 0", text(game, R.id.first_score));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("WON", ((TextView) result.findViewById(R.id.result_text)).getText().toString());
        assertEquals("Alice", ((TextView) result.findViewById(R.id.won_user_name)).getText().toString());

        result.findViewById(R.id.play_again).performClick();
        idle();
        // Play again writes -1 into next_move, which resets the board on Bob's side too, and
        // re-enables every cell here.
        assertEquals(-1L, nodeValue().get("next_move"));
        assertFalse(result.isShowing());
        assertEquals(View.GONE, game.findViewById(R.id.top_horizontal).getVisibility());
        for (View c : cells) assertTrue(c.isEnabled());
    }

    @Test
    public void nineMovesWithoutALineAreADraw() {
        start(false);
        // Not being the accepter, Alice may not move first; the refused click writes nothing, so
        // the node stays null.
        click(4);                            // the accepter moves first
        assertEquals("Bob's turn", ShadowToast.getTextOfLatestToast());
        assertNull(nodeValue());
        int[] order = {0, 1, 2, 4, 3, 5, 7, 6, 8};   // X O X O X O X O X, no line
        // Bob's even-index moves and Alice's odd ones fill the board as X O X / X O O / O X X,
        // which has no line.
        for (int m = 0; m < 9; m++) {
            if (m % 2 == 0) bob(order[m]); else click(order[m]);
        }
        assertEquals("DRAW. Try again", text(game, R.id.display_board));
        assertEquals("DRAW!!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.result_text)).getText().toString());
        assertEquals("Score : 0", text(game, R.id.first_score));
        assertEquals("Score : 0", text(game, R.id.second_score));
    }

    @Test
    public void leavingTakesTwoPressesAndTheOtherSideIsToldAndSentHome() {
        start(true);
        click(0);
        // The first exit press only warns and starts nothing; the second removes is_start from the
        // node and sends Alice to MainActivity.
        game.findViewById(R.id.exit).performClick();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
        game.findViewById(R.id.exit).performClick();
        idle();
        assertFalse(nodeValue().containsKey("is_start"));
        assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        // a node without is_start brings up the exit dialog, as on Bob's device
        Dialog left = ShadowDialog.getLatestDialog();
        // The dialog's exit button sends her to MainActivity as well.
        left.findViewById(R.id.exit_game).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
