/*
 * Robolectric tests of achievement unlocking: the toasts after won classic games against the AI,
 * the achievements screen afterwards, and the ids returned for a given level, mode and winner.
 * Progress counts are stored and kept between games within one test, so the order of the finish
 * calls decides each expected result.
 */
package app.game.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.game.AiGame;

import com.bridedor.thelaststick.R;
import com.bridedor.thelaststick.TestSupport;
import com.bridedor.thelaststick.activity.AchievementsActivity;
import com.bridedor.thelaststick.activity.BoardActivity;
import com.bridedor.thelaststick.tool.IntPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Gathers the title text of every toast shown so far. The TreeSet drops duplicate titles and
     * ignores the order in which they were shown.
     */
    private static Set<String> toastTitles() {
        Set<String> titles = new TreeSet<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            titles.add(((TextView) toast.getView().findViewById(R.id.toast_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void wonGameAnnouncesOnceAndScreenListsStates() {
        BoardActivity board = TestSupport.openBoard(R.id.mode_classic_button, R.id.AIButton);
        // With no saved level, a human win unlocks both P1 and WEC, so two toasts appear.
        TestSupport.playClassic(board, true);
        assertEquals(Set.of("First game", "Classic beginner"), toastTitles());
        TextView description = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().get(0).getView().findViewById(R.id.toast_description);
        assertTrue(description.getText().length() > 0);

        board.findViewById(R.id.restartButton).performClick();
        TestSupport.playClassic(board, true);
        // A second win reaches no target again, because getUnlocked only reports a count equal to
        // its target. The toast count therefore stays at 2.
        assertEquals(2, ShadowToast.shownToastCount());

        AchievementsActivity screen = TestSupport.openFromMenu(R.id.chievosButton, AchievementsActivity.class);
        ViewGroup list = screen.findViewById(R.id.achievementList);
        assertEquals(AchievementId.values().length, list.getChildCount());
        int white = screen.getResources().getColor(R.color.white);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = (TextView) list.getChildAt(i);
            AchievementId id = AchievementId.values()[i];
            // Only the two ids unlocked above must read Unlocked and be drawn white. The other
            // rows must read Locked and use the disabled colour.
            boolean unlocked = id == AchievementId.P1 || id == AchievementId.WEC;
            assertTrue(item.getText().toString().startsWith(unlocked ? "Unlocked: " : "Locked: "));
            assertTrue(item.getText().toString().contains(screen.getString(id.getDescriptionRes())));
            assertEquals(unlocked, item.getCurrentTextColor() == white);
        }
    }

    /**
     * Saves the level, then plays a tiny AiGame and returns its achievements. With 1 stick, ONE
     * takes it and loses. With 2, ONE takes 1 and the AI is made to take the last, so ONE wins.
     */
    private HashSet<AchievementId> finish(BoardActivity board, int level, Mode mode, boolean humanWins) {
        IntPreferences.getInstance(board).putIntForResource(R.string.saved_difficulty, level);
        AiGame game = new AiGame(board, mode, humanWins ? 2 : 1);
        game.makeMove(Player.ONE, 1);
        if (humanWins) {
            game.makeMove(Player.AI, 1);
        }
        return game.getAchievements();
    }

    @Test
    public void checkerChoosesByLevelModeAndWinner() {
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class).setup().get();
        // The first finish gives P1 (progress 1) plus WHO (level 2, ORIGINAL). A loss then gives
        // nothing, and a level 1 classic win gives WNC. WHO again only raises its count to 2, so
        // nothing is announced.
        assertEquals(Set.of(AchievementId.P1, AchievementId.WHO), finish(board, 2, Mode.ORIGINAL, true));
        assertEquals(Set.of(), finish(board, 1, Mode.CLASSIC, false));
        assertEquals(Set.of(AchievementId.WNC), finish(board, 1, Mode.CLASSIC, true));
        assertEquals(Set.of(), finish(board, 2, Mode.ORIGINAL, true));
        // Four games precede this loop. Five more bring progress to 9, so the next game reaches
        // P10's target of 10.
        for (int game = 5; game < 10; game++) {
            assertEquals(Set.of(), finish(board, 0, Mode.CLASSIC, false));
        }
        assertEquals(Set.of(AchievementId.P10), finish(board, 0, Mode.CLASSIC, false));
    }
}
