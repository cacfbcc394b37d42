package com.bridedor.thelaststick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.game.strategy.AchievementChecker;
import app.game.strategy.AchievementRegistry;
import app.game.strategy.Mode;
import app.game.strategy.Stats;

import com.bridedor.thelaststick.activity.BoardActivity;
import com.bridedor.thelaststick.activity.MenuActivity;
import com.bridedor.thelaststick.activity.MenuPlayerActivity;
import com.bridedor.thelaststick.tool.IntPreferences;
import com.bridedor.thelaststick.tool.StatsCounter;

import org.robolectric.Robolectric;

/** Clears the process-wide singletons between tests and walks the app's own screens. */
public final class TestSupport {
    private TestSupport() {}

    public static void reset() throws Exception {
        for (Class<?> c : new Class<?>[] {IntPreferences.class, StatsCounter.class, Stats.class,
                AchievementChecker.class, AchievementRegistry.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        BoardActivity.versusHuman = false;
        BoardActivity.ruleSet = Mode.CLASSIC;
    }

    /** Starts the activity that the given one has started, checking its class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Starts the menu, taps one of its buttons and starts the screen that it opens. */
    public static <T extends Activity> T openFromMenu(int button, Class<T> expected) {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(button).performClick();
        return follow(menu, expected);
    }

    /** Menu, rule-set button, opponent button, board: as a player opens it. */
    public static BoardActivity openBoard(int modeButton, int opponentButton) {
        MenuPlayerActivity chooser = openFromMenu(modeButton, MenuPlayerActivity.class);
        chooser.findViewById(opponentButton).performClick();
        return follow(chooser, BoardActivity.class);
    }

    public static int sticksLeft(Activity board) {
        LinearLayout sticks = board.findViewById(R.id.drawStickBoard);
        int n = 0;
        for (int i = 0; i < sticks.getChildCount(); i++) {
            if (sticks.getChildAt(i).getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }

    /**
     * Plays one classic game against the AI to its end. To win, the human always leaves 4k + 1
     * sticks; to lose, it leaves 3 or 4 once it can, and every AI level then leaves it one.
     */
    public static void playClassic(Activity board, boolean win) {
        int[] buttons = {R.id.pick1Player1ButtonDraw, R.id.pick2Player1ButtonDraw, R.id.pick3Player1ButtonDraw};
        while (board.findViewById(R.id.scoreBoard).getVisibility() != View.VISIBLE) {
            int left = sticksLeft(board);
            int move = win ? (left - 1) % 4 : (left >= 8 || left <= 4 ? 1 : left - 4);
            board.findViewById(buttons[Math.max(move, 1) - 1]).performClick();
        }
    }
}
