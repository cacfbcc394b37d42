package app.game;

import app.game.strategy.AchievementChecker;
import app.game.strategy.AchievementId;
import app.game.strategy.Difficulty;
import app.game.strategy.Mode;
import app.game.strategy.Player;

import com.bridedor.thelaststick.activity.BoardActivity;
import com.bridedor.thelaststick.tool.StatsCounter;

import java.util.HashSet;

/**
 * Player.ONE against Player.AI. The human moves first; the AI answers whenever the board has been
 * redrawn on its turn.
 */
public class AiGame extends BaseGame {
    public AiGame(BoardActivity activity, Mode mode, int nSticks) {
        super(activity, nSticks, mode, Player.AI);
        currentPlayer = Player.ONE;
    }

    /**
     * Counts the game, and the win when the human did not take the last stick, for the strategy's
     * level and this mode.
     */
    @Override
    protected HashSet<AchievementId> computeAchievements() {
        Difficulty difficulty = getStrategy().getDifficulty();
        StatsCounter counter = StatsCounter.getInstance(getActivity());
        counter.increment(difficulty.getGames(getMode()));
        if(getPendingPlayer() == Player.ONE) {
            counter.increment(difficulty.getWins(getMode()));
        }
        return AchievementChecker.getInstance(getActivity()).getAchievements(this);
    }

    @Override
    public void onGameEnd() {
        if(getCurrentPlayer() == Player.AI) {
            playAiTurn();
        }
    }
}
