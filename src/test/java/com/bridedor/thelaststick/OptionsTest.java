/*
 * Drives the options screen through its own radio buttons and checks what reaches storage and the
 * next board. One test saves Hard, counter off and right-side draws, reads the three stored
 * integers, then opens a classic board against the AI and checks its layout and which sticks the
 * first moves remove. The other test cancels and checks that no key was written.
 */
package com.bridedor.thelaststick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bridedor.thelaststick.activity.BoardActivity;
import com.bridedor.thelaststick.activity.OptionActivity;
import com.bridedor.thelaststick.tool.IntPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    @Before
    public void setUp() throws Exception {
        // Nulls the cached preference, stats and achievement singletons and puts the board's
        // static opponent and rule set back to AI and classic, so no options or counts cross
        // between tests.
        TestSupport.reset();
    }

    private OptionActivity openOptions() {
        return TestSupport.openFromMenu(R.id.optionButton, OptionActivity.class);
    }

    @Test
    public void savedOptionsShapeTheNextBoard() {
        OptionActivity options = openOptions();
        // Defaults: Easy, counter on, shuffled draws; the chosen button is the unpressed one.
        assertFalse(options.findViewById(R.id.radio_difficulty_easy).isPressed());
        assertTrue(options.findViewById(R.id.radio_difficulty_hard).isPressed());
        assertFalse(options.findViewById(R.id.radio_counter_on).isPressed());
        assertTrue(options.findViewById(R.id.radio_counter_off).isPressed());
        assertFalse(options.findViewById(R.id.radio_right_off).isPressed());
        assertTrue(options.findViewById(R.id.radio_right_on).isPressed());

        // Clicking a choice makes it the unpressed one and flips its partner to pressed, as the
        // next two asserts show.
        options.findViewById(R.id.radio_difficulty_hard).performClick();
        assertFalse(options.findViewById(R.id.radio_difficulty_hard).isPressed());
        assertTrue(options.findViewById(R.id.radio_difficulty_easy).isPressed());
        options.findViewById(R.id.radio_counter_off).performClick();
        options.findViewById(R.id.radio_right_on).performClick();
        options.findViewById(R.id.saveButton).performClick();
        assertTrue(options.isFinishing());
        // Each read defaults to -1, so a key that the save did not write fails the check rather
        // than matching a default; Hard is stored as 2, counter off as 0 and right-side draws as
        // 1.
        IntPreferences prefs = IntPreferences.getInstance(options);
        assertEquals(2, prefs.getIntForResource(R.string.saved_difficulty, -1));
        assertEquals(0, prefs.getIntForResource(R.string.option_display_stick_counter, -1));
        assertEquals(1, prefs.getIntForResource(R.string.option_draw_sticks_type, -1));

        BoardActivity board = TestSupport.openBoard(R.id.mode_classic_button, R.id.AIButton);
        // With the counter off, both side layouts are GONE and the middle layout's rules pin it to
        // all four parent edges; getRules is indexed by verb and holds RelativeLayout.TRUE for a
        // set rule.
        assertEquals(View.GONE, board.findViewById(R.id.leftlayout).getVisibility());
        assertEquals(View.GONE, board.findViewById(R.id.rightlayout).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) board.findViewById(R.id.middlelayout).getLayoutParams()).getRules();
        for (int verb : new int[] {RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT,
                RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT}) {
            assertEquals(RelativeLayout.TRUE, rules[verb]);
        }
        // Right-side draws: the human's 1 takes stick 20, then Hard's 2 takes 19 and 18.
        board.findViewById(R.id.pick1Player1ButtonDraw).performClick();
        LinearLayout sticks = board.findViewById(R.id.drawStickBoard);
        // Twenty sticks less 1 and 2 leaves 17, so children 0 to 16 stay VISIBLE and 17 to 19 at
        // the right end are INVISIBLE.
        for (int i = 0; i < 20; i++) {
            assertEquals(i < 17 ? View.VISIBLE : View.INVISIBLE, sticks.getChildAt(i).getVisibility());
        }
    }

    @Test
    public void cancelKeepsNothing() {
        OptionActivity options = openOptions();
        options.findViewById(R.id.radio_difficulty_medium).performClick();
        options.findViewById(R.id.radio_counter_off).performClick();
        options.findViewById(R.id.cancelButton).performClick();
        assertTrue(options.isFinishing());
        // Cancel finishes the screen without writing, so both reads fall back to the -1 default.
        assertEquals(-1, IntPreferences.getInstance(options).getIntForResource(R.string.saved_difficulty, -1));
        assertEquals(-1, IntPreferences.getInstance(options).getIntForResource(R.string.option_display_stick_counter, -1));
    }
}
