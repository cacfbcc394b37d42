/*
 * Sets up a game between two human players: the second player is Player.TWO, no achievements are
 * computed, and nothing happens when the game ends.
 */
package app.game;

import app.game.strategy.AchievementId;
import app.game.strategy.Mode;
import app.game.strategy.Player;

import com.bridedor.thelaststick.activity.BoardActivity;

import java.util.HashSet;

public class TwoPlayerGame extends BaseGame {
    public TwoPlayerGame(BoardActivity activity, Mode mode, int nSticks) {
        super(activity, nSticks, mode, Player.TWO);
        currentPlayer = Player.BOTH;
    }

    @Override
    protected HashSet<AchievementId> computeAchievements() {
        // The null result is what BaseGame stores as the achievements when the game finishes.
        return null;
    }

    @Override
    public void onGameEnd() {
    }
}
