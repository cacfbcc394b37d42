/*
 * Robolectric tests that drive BoardActivity through its buttons as a player would: a classic game
 * against the hard AI, an original-rules game, a two-player game, and the restart, menu and
 * last-move controls. The helpers read a view's text, count the visible children of a layout, and
 * compare a view's background with a drawable resource. Each test resets shared state, and most
 * open the board through the menus with TestSupport.openBoard.
 */
package com.bridedor.thelaststick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridedor.thelaststick.activity.BoardActivity;
import com.bridedor.thelaststick.tool.IntPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Compares constant states rather than drawables, since every getDrawable call returns a new
     * drawable object.
     */
    static boolean hasBackground(View view, int drawable) {
        return view.getBackground().getConstantState()
                == view.getResources().getDrawable(drawable).getConstantState();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The last-move layouts are read through this count. After the AI takes 2, for instance, two
     * children of lastMove2Draw are visible.
     */
    static int visibleChildren(Activity activity, int id) {
        LinearLayout layout = activity.findViewById(id);
        int n = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            n += layout.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    @Test
    public void classicGameAgainstHardAi() {
        // Level 2 is saved before the board opens, so the AI plays the hard strategy.
        IntPreferences.getInstance(RuntimeEnvironment.getApplication()).putIntForResource(R.string.saved_difficulty, 2);
        BoardActivity board = TestSupport.openBoard(R.id.mode_classic_button, R.id.AIButton);
        assertFalse(BoardActivity.versusHuman);
        assertEquals(20, TestSupport.sticksLeft(board));
        assertEquals("20 sticks", text(board, R.id.stickCounter));
        assertEquals("Your turn", text(board, R.id.instructionText));
        // At the start only player 1's buttons carry the player-1 background, while the AI's side
        // is greyed. The numeric buttons stay hidden in classic mode.
        assertTrue(hasBackground(board.findViewById(R.id.pick3Player1ButtonDraw), R.drawable.remove_player1_button));
        assertTrue(hasBackground(board.findViewById(R.id.pick1Player2ButtonDraw), R.drawable.remove_disabled_button));
        assertEquals(View.INVISIBLE, board.findViewById(R.id.pick1Player1ButtonNum).getVisibility());

        // Hard leaves 4k+1 sticks: after 1 it takes 2, then 3 after each further 1.
        board.findViewById(R.id.pick1Player1ButtonDraw).performClick();
        // 20 minus the human's 1 minus the AI's 2 leaves 17.
        assertEquals(17, TestSupport.sticksLeft(board));
        assertEquals(2, visibleChildren(board, R.id.lastMove2Draw));
        assertEquals("17 sticks", text(board, R.id.stickCounter));
        assertEquals("Your turn", text(board, R.id.instructionText));
        // The loop checks 13, 9, 5 and 1 sticks left, each after the human's 1 and the AI's 3.
        for (int left = 13; left >= 1; left -= 4) {
            board.findViewById(R.id.pick1Player1ButtonDraw).performClick();
            assertEquals(left, TestSupport.sticksLeft(board));
            assertEquals(3, visibleChildren(board, R.id.lastMove2Draw));
        }
        // The counter switches to the singular at one stick.
        assertEquals("1 stick", text(board, R.id.stickCounter));

        // Taking more than remains is greyed out and refused.
        View three = board.findViewById(R.id.pick3Player1ButtonDraw);
        assertTrue(hasBackground(three, R.drawable.remove_disabled_button));
        assertTrue(hasBackground(board.findViewById(R.id.pick1Player1ButtonDraw), R.drawable.remove_player1_button));
        // The click on the greyed button is ignored, and one stick remains.
        three.performClick();
        assertEquals(1, TestSupport.sticksLeft(board));

        board.findViewById(R.id.pick1Player1ButtonDraw).performClick();
        // The human takes the last stick and loses. The stick board is hidden and the score board
        // names the AI on player 2's background.
        assertEquals(View.GONE, board.findViewById(R.id.drawStickBoard).getVisibility());
        LinearLayout scoreBoard = board.findViewById(R.id.scoreBoard);
        assertEquals(View.VISIBLE, scoreBoard.getVisibility());
        assertEquals("AI wins!", ((TextView) scoreBoard.getChildAt(0)).getText().toString());
        assertTrue(hasBackground(scoreBoard, R.drawable.win_player2));
    }

    @Test
    public void originalGameAgainstAiShowsOwnMovesAndGreysTooLargeOnes() {
        BoardActivity board = TestSupport.openBoard(R.id.mode_original_button, R.id.AIButton);
        int[] mine = {R.id.pick1Player1ButtonNum, R.id.pick2Player1ButtonNum, R.id.pick3Player1ButtonNum};
        int[] ai = {R.id.pick1Player2ButtonNum, R.id.pick2Player2ButtonNum, R.id.pick3Player2ButtonNum};
        // Both hands show 1 and then two drawn values between 2 and 5 in ascending order. In
        // ORIGINAL the drawn-stick buttons are hidden and the numeric ones are used.
        for (int[] deck : new int[][] {mine, ai}) {
            assertEquals("1", text(board, deck[0]));
            int second = Integer.parseInt(text(board, deck[1]));
            int third = Integer.parseInt(text(board, deck[2]));
            assertTrue(second >= 2 && second < third && third <= 5);
        }
        assertEquals(View.INVISIBLE, board.findViewById(R.id.pick1Player1ButtonDraw).getVisibility());
        int enabled = board.getResources().getColor(R.color.white);
        int disabled = board.getResources().getColor(R.color.disabledButtonText);
        // On the human's turn, the largest of their moves is enabled because 20 sticks exceed any
        // value up to 5. The AI's buttons use the disabled colour.
        assertEquals(enabled, ((Button) board.findViewById(mine[2])).getCurrentTextColor());
        assertEquals(disabled, ((Button) board.findViewById(ai[0])).getCurrentTextColor());

        // The human takes 1 and the AI answers at once, so 19 minus its pick remain and its number
        // shows in lastMove2Num.
        board.findViewById(mine[0]).performClick();
        assertEquals("1", text(board, R.id.lastMove1Num));
        int aiPick = Integer.parseInt(text(board, R.id.lastMove2Num));
        assertEquals(View.VISIBLE, board.findViewById(R.id.lastMove2Num).getVisibility());
        assertEquals(19 - aiPick, TestSupport.sticksLeft(board));

        int largest = Integer.parseInt(text(board, mine[2]));
        // Taking 1 repeatedly, with the AI answering each time, continues until fewer sticks
        // remain than the largest move.
        while (TestSupport.sticksLeft(board) >= largest) {
            board.findViewById(mine[0]).performClick();
        }
        int left = TestSupport.sticksLeft(board);
        Button tooLarge = board.findViewById(mine[2]);
        // That move is now greyed and its click changes nothing. The stick board stays visible
        // because the game goes on.
        assertEquals(disabled, tooLarge.getCurrentTextColor());
        tooLarge.performClick();
        assertEquals(left, TestSupport.sticksLeft(board));
        assertEquals(View.VISIBLE, board.findViewById(R.id.drawStickBoard).getVisibility());
    }

    @Test
    public void twoPlayerGameAlternatesAndTurnsScoreBoardToPlayerTwo() {
        BoardActivity board = TestSupport.openBoard(R.id.mode_classic_button, R.id.PlayerButton);
        assertTrue(BoardActivity.versusHuman);
        // Two-player games show no instruction text. Both sides start enabled because the opening
        // turn belongs to either player.
        assertEquals(View.GONE, board.findViewById(R.id.instructionText).getVisibility());
        // Either may start.
        assertTrue(hasBackground(board.findViewById(R.id.pick1Player1ButtonDraw), R.drawable.remove_player1_button));
        assertTrue(hasBackground(board.findViewById(R.id.pick1Player2ButtonDraw), R.drawable.remove_player2_button));

        // Player 2 opens, after which their buttons grey and a second click leaves 19 sticks.
        board.findViewById(R.id.pick1Player2ButtonDraw).performClick();
        assertEquals(19, TestSupport.sticksLeft(board));
        assertTrue(hasBackground(board.findViewById(R.id.pick1Player2ButtonDraw), R.drawable.remove_disabled_button));
        board.findViewById(R.id.pick1Player2ButtonDraw).performClick();
        assertEquals(19, TestSupport.sticksLeft(board));

        int[] turns = {R.id.pick3Player1ButtonDraw, R.id.pick3Player2ButtonDraw};
        // Six alternating takes of three, starting with player 1, leave 19 − 18 = 1.
        for (int i = 0; i < 6; i++) {
            board.findViewById(turns[i % 2]).performClick();
        }
        assertEquals(1, TestSupport.sticksLeft(board));
        // Player 1 takes the last stick and loses. The score board and the menu button turn 180
        // degrees to face player 2.
        board.findViewById(R.id.pick1Player1ButtonDraw).performClick();

        View scoreBoard = board.findViewById(R.id.scoreBoard);
        assertEquals("Player 2 wins!", ((TextView) ((LinearLayout) scoreBoard).getChildAt(0)).getText().toString());
        assertEquals(180f, scoreBoard.getRotation(), 0f);
        assertEquals(180f, board.findViewById(R.id.menuButton).getRotation(), 0f);
    }

    @Test
    public void restartMenuAndLastMoveToasts() {
        BoardActivity board = TestSupport.openBoard(R.id.mode_classic_button, R.id.AIButton);
        // Before any move, the last-move area shows no toast.
        board.findViewById(R.id.lastMove1Draw).performClick();
        assertNull(ShadowToast.getLatestToast());

        board.findViewById(R.id.pick2Player1ButtonDraw).performClick();
        assertNotEquals(20, TestSupport.sticksLeft(board));
        // After a move, each last-move area toasts whose move it shows: the human's, then the
        // AI's.
        board.findViewById(R.id.lastMove1Draw).performClick();
        assertEquals("Your last move", ShadowToast.getTextOfLatestToast());
        board.findViewById(R.id.lastMove2Draw).performClick();
        assertEquals("Last move of AI", ShadowToast.getTextOfLatestToast());

        // Restart brings back 20 sticks and an empty last-move area, whose click then shows no new
        // toast.
        board.findViewById(R.id.restartButton).performClick();
        assertEquals(20, TestSupport.sticksLeft(board));
        assertEquals(0, visibleChildren(board, R.id.lastMove1Draw));
        int toasts = ShadowToast.shownToastCount();
        board.findViewById(R.id.lastMove1Draw).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());

        // The menu button finishes the board activity.
        board.findViewById(R.id.menuButton).performClick();
        assertTrue(board.isFinishing());
    }
}
