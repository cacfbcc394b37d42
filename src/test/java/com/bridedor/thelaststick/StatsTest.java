/*
 * Checks that finished games reach the statistics screen and that its reset needs confirming. row
 * flattens one table row into text joined by '|', and swipe feeds a three-event horizontal gesture
 * to a view. The first test plays three classic games against the default Easy AI, reads both
 * tables and flips panels by click and swipe. The second seeds counters directly and walks both
 * answers of the reset dialog.
 */
package com.bridedor.thelaststick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bridedor.thelaststick.activity.BoardActivity;
import com.bridedor.thelaststick.activity.MenuActivity;
import com.bridedor.thelaststick.activity.StatsActivity;
import com.bridedor.thelaststick.tool.StatsCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Cells are joined with no leading separator, so a row reads like 'Easy|3|2 (67%)|1 (33%)'.
     */
    private static String row(StatsActivity stats, int table, int index) {
        TableRow row = (TableRow) ((TableLayout) stats.findViewById(table)).getChildAt(index);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            out.append(i == 0 ? "" : "|").append(((TextView) row.getChildAt(i)).getText());
        }
        return out.toString();
    }

    /**
     * Down, a move at the midpoint and up, 10 ms apart at a fixed y of 100, so only the x
     * direction differs between calls.
     */
    private static void swipe(View panel, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    private StatsActivity openStats() {
        return TestSupport.openFromMenu(R.id.statsButton, StatsActivity.class);
    }

    @Test
    public void gamesAgainstTheAiAreCountedAndShown() {
        BoardActivity board = TestSupport.openBoard(R.id.mode_classic_button, R.id.AIButton);
        TestSupport.playClassic(board, true);
        // Restart begins a new game on the same board, so all three games are counted.
        board.findViewById(R.id.restartButton).performClick();
        TestSupport.playClassic(board, false);
        board.findViewById(R.id.restartButton).performClick();
        TestSupport.playClassic(board, true);

        StatsActivity stats = openStats();
        // Win, lose, win: 3 games, 2 wins (2 of 3 rounds to 67%) and 1 loss (33%).
        assertEquals("Easy|3|2 (67%)|1 (33%)", row(stats, R.id.statsTableClassic, 1));
        // A level with no games shows plain zeros, with no percentage.
        assertEquals("Normal|0|0|0", row(stats, R.id.statsTableClassic, 2));
        assertEquals("Total|3|2 (67%)|1 (33%)", row(stats, R.id.statsTableClassic, 4));
        assertEquals("Easy|0|0|0", row(stats, R.id.statsTableOriginal, 1));

        ViewFlipper flipper = stats.findViewById(R.id.viewFlipper);
        View panel = stats.findViewById(R.id.swipePanel);
        // A click moves the flipper to child 1; a rightward swipe (x from 100 to 500) goes back to
        // 0, and a leftward one goes forward again.
        panel.performClick();
        assertEquals(1, flipper.getDisplayedChild());
        swipe(panel, 100, 500);
        assertEquals(0, flipper.getDisplayedChild());
        swipe(panel, 500, 100);
        assertEquals(1, flipper.getDisplayedChild());
    }

    @Test
    public void resetAsksFirst() {
        // Counts are seeded through a counter built on a menu activity's context, and the stats
        // screen then reads them; row 3 of the original table is Hard.
        StatsCounter counter = StatsCounter.newInstance(Robolectric.buildActivity(MenuActivity.class).setup().get());
        counter.increment(R.string.stats_original_hard_games);
        counter.increment(R.string.stats_original_hard_wins);
        StatsActivity stats = openStats();
        assertEquals("Hard|1|1 (100%)|0 (0%)", row(stats, R.id.statsTableOriginal, 3));

        stats.findViewById(R.id.resetStatButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Reset all stats?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button listeners are delivered through the main looper, so it is idled before the
        // count is checked; declining leaves it at 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, counter.getCountForResource(R.string.stats_original_hard_games));

        stats.findViewById(R.id.resetStatButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming finishes the screen and starts it anew, so the zeros are read from the
        // reopened screen, and the same counter object sees the cleared wins.
        assertTrue(stats.isFinishing());
        StatsActivity reopened = TestSupport.follow(stats, StatsActivity.class);
        assertEquals("Hard|0|0|0", row(reopened, R.id.statsTableOriginal, 3));
        assertEquals(0, counter.getCountForResource(R.string.stats_original_hard_wins));
    }
}
