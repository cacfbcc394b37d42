/*
 * Robolectric tests of the game rules through TwoPlayerGame: turn order, refused moves, the order
 * in which sticks are cleared, and the moves each rule set deals. Every test first resets shared
 * state through TestSupport and builds a board with versusHuman set. Game state is read back
 * through getRemaining, getPendingPlayer and getMovesByPlayer.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.game.strategy.Mode;
import app.game.strategy.Player;

import com.bridedor.thelaststick.R;
import com.bridedor.thelaststick.TestSupport;
import com.bridedor.thelaststick.activity.BoardActivity;
import com.bridedor.thelaststick.tool.IntPreferences;
import com.bridedor.thelaststick.tool.StatsCounter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    private BoardActivity board;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        BoardActivity.versusHuman = true;
        board = Robolectric.buildActivity(BoardActivity.class).setup().get();
    }

    /**
     * Collects the indexes whose getRemaining flag is false, in ascending order. For example, with
     * 5 sticks and the top two taken it returns [3, 4].
     */
    private static List<Integer> cleared(BaseGame game) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < game.getRemaining().size(); i++) {
            if (!game.getRemaining().get(i)) {
                out.add(i);
            }
        }
        return out;
    }

    @Test
    public void turnsAndRefusedMoves() {
        TwoPlayerGame game = new TwoPlayerGame(board, Mode.CLASSIC, 5);
        // With 5 sticks: TWO opens with 1 (4 left), and a second TWO move is refused. ONE takes 3
        // (1 left), and TWO takes the last stick, which leaves ONE pending.
        assertEquals(Player.BOTH, game.getCurrentPlayer());
        assertTrue(Player.ONE.isCurrentPlayer(Player.BOTH) && Player.TWO.matches(Player.BOTH));
        assertFalse(game.makeMove(Player.ONE, 6));
        assertTrue(game.makeMove(Player.TWO, 1));
        assertFalse(game.makeMove(Player.TWO, 1));
        assertTrue(game.makeMove(Player.ONE, 3));
        // No pending player is reported while sticks remain.
        assertNull(game.getPendingPlayer());
        assertTrue(game.makeMove(Player.TWO, 1));
        assertTrue(game.isFinished());
        assertEquals(Player.ONE, game.getPendingPlayer());
        // A two-player game yields no achievements and adds nothing to the classic easy game
        // count.
        assertNull(game.getAchievements());
        assertEquals(0, StatsCounter.getInstance(board).getCountForResource(R.string.stats_classic_easy_games));
        assertFalse(game.makeMove(Player.ONE, 1));
        assertEquals(0, game.getRemainingCount());
    }

    @Test
    public void drawOrderIsFixedFromTheTopOrShuffled() {
        // Option value 1 clears from the highest index down, so taking 2 of 5 clears indexes 3 and
        // 4.
        IntPreferences.getInstance(board).putIntForResource(R.string.option_draw_sticks_type, 1);
        TwoPlayerGame fixed = new TwoPlayerGame(board, Mode.CLASSIC, 5);
        fixed.makeMove(Player.ONE, 2);
        assertEquals(List.of(3, 4), cleared(fixed));

        // Option value 0 shuffles the order. Over 40 fresh 20-stick games, a single pick is
        // expected to land on more than one index.
        IntPreferences.getInstance(board).putIntForResource(R.string.option_draw_sticks_type, 0);
        HashSet<Integer> seen = new HashSet<>();
        for (int i = 0; i < 40; i++) {
            TwoPlayerGame shuffled = new TwoPlayerGame(board, Mode.CLASSIC, 20);
            shuffled.makeMove(Player.ONE, 1);
            seen.addAll(cleared(shuffled));
        }
        assertTrue(seen.size() > 1);
    }

    @Test
    public void originalModeGivesEachPlayerOneAndTwoDrawnMoves() {
        TwoPlayerGame game = new TwoPlayerGame(board, Mode.ORIGINAL, 20);
        // ORIGINAL deals each player 1 followed by two distinct values from 2 to 5, expected in
        // ascending order. CLASSIC deals the fixed 1, 2, 3.
        for (Player player : new Player[] {Player.ONE, Player.TWO}) {
            List<Integer> moves = game.getMovesByPlayer().get(player);
            assertEquals(3, moves.size());
            assertEquals(1, (int) moves.get(0));
            assertTrue(moves.get(1) >= 2 && moves.get(1) < moves.get(2) && moves.get(2) <= 5);
        }
        assertEquals(List.of(1, 2, 3), new TwoPlayerGame(board, Mode.CLASSIC, 20).getMovesByPlayer().get(Player.ONE));
    }
}
