/*
 * Robolectric tests of the AI strategies: which class a level and rule set select, and the set of
 * moves each strategy picks for given stick counts and move lists. The helper replaces the AI's
 * moves on a fresh AiGame, binds the strategy to it and samples pickMove 60 times. A random
 * strategy is thus expected to show every allowed pick, and a forced one a single value.
 */
package app.game.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.game.AiGame;

import com.bridedor.thelaststick.TestSupport;
import com.bridedor.thelaststick.activity.BoardActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StrategyTest {
    private static final List<Integer> CLASSIC = List.of(1, 2, 3);
    private BoardActivity board;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        board = Robolectric.buildActivity(BoardActivity.class).setup().get();
    }

    /** Every pick the strategy makes over 60 tries with this many sticks and these moves. */
    private Set<Integer> picks(Strategy strategy, int remaining, List<Integer> aiMoves) {
        AiGame game = new AiGame(board, Mode.CLASSIC, remaining);
        // Replacing the list in place lets a test hand the AI any moves, such as 1, 3, 5,
        // regardless of the CLASSIC deal.
        game.getMovesByPlayer().get(Player.AI).clear();
        game.getMovesByPlayer().get(Player.AI).addAll(aiMoves);
        // The strategy is bound to this game before any pick is requested.
        strategy.setGame(game);
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 60; i++) {
            seen.add(strategy.pickMove());
        }
        return seen;
    }

    @Test
    public void levelAndModeChooseTheStrategy() {
        // With no saved level, CLASSIC selects the easy random strategy and ORIGINAL the easy
        // history one. fromCode maps 2 to HARD and gives null for 3.
        assertTrue(new AiGame(board, Mode.CLASSIC, 20).getStrategy() instanceof EasyRandomStrategy);
        assertTrue(new AiGame(board, Mode.ORIGINAL, 20).getStrategy() instanceof EasyHistoryStrategy);
        assertEquals(Difficulty.HARD, Difficulty.fromCode(2));
        assertEquals(null, Difficulty.fromCode(3));
    }

    @Test
    public void randomStrategies() {
        // Easy only plays a winning move that leaves one stick: 1 from 2, 3 from 4. From 10 it
        // picks at random.
        assertEquals(Set.of(1), picks(new EasyRandomStrategy(), 2, CLASSIC));
        assertEquals(Set.of(3), picks(new EasyRandomStrategy(), 4, CLASSIC));
        assertEquals(Set.of(1, 2, 3), picks(new EasyRandomStrategy(), 10, CLASSIC));

        // Normal takes 2 from 7 to leave 5, but is random at 5 and at 11.
        assertEquals(Set.of(1), picks(new NormalRandomStrategy(), 2, CLASSIC));
        assertEquals(Set.of(2), picks(new NormalRandomStrategy(), 7, CLASSIC));
        assertEquals(Set.of(1, 2, 3), picks(new NormalRandomStrategy(), 5, CLASSIC));
        assertEquals(Set.of(1, 2, 3), picks(new NormalRandomStrategy(), 11, CLASSIC));

        // Hard takes 3 from 12 to leave 9. At 9, already of the form 4k+1, any move may come.
        assertEquals(Set.of(1), picks(new HardRandomStrategy(), 1, CLASSIC));
        assertEquals(Set.of(3), picks(new HardRandomStrategy(), 12, CLASSIC));
        assertEquals(Set.of(1, 2, 3), picks(new HardRandomStrategy(), 9, CLASSIC));
    }

    @Test
    public void historyStrategies() {
        // All three history strategies agree on the cases below. They differ only at 10 and 6.
        for (Strategy s : new Strategy[] {new EasyHistoryStrategy(), new NormalHistoryStrategy(), new HardHistoryStrategy()}) {
            assertEquals(Set.of(1), picks(s, 2, CLASSIC));
            // The smallest move that leaves one stick wins.
            assertEquals(Set.of(3), picks(s, 4, List.of(1, 3, 5)));
            // No move wins and every reply can leave one: a random move that leaves neither 0 nor 2.
            assertEquals(Set.of(1, 2), picks(s, 5, CLASSIC));
            // Nothing fits at all.
            assertEquals(Set.of(1), picks(s, 3, List.of(1, 3, 5)));
        }
        // Easy history, with no winning move from 10, picks at random among all three.
        assertEquals(Set.of(1, 2, 3), picks(new EasyHistoryStrategy(), 10, CLASSIC));
        // Normal and Hard keep the moves after which no reply leaves one stick.
        assertEquals(Set.of(1), picks(new NormalHistoryStrategy(), 6, CLASSIC));
        assertEquals(Set.of(1), picks(new HardHistoryStrategy(), 6, CLASSIC));
        // Without a 2, Hard also avoids leaving a reply to three sticks.
        assertEquals(Set.of(1, 3), picks(new HardHistoryStrategy(), 10, List.of(1, 3, 4)));
    }
}
