package app.game.strategy;

import com.bridedor.thelaststick.R;

/**
 * The sides of a game. BOTH stands for an open turn, before the first move of a two-player game,
 * when either player may move.
 */
public enum Player {
    ONE(R.string.player_one),
    TWO(R.string.player_two),
    AI(R.string.player_ai),
    BOTH(0);

    private final int nameRes;

    Player(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    /**
     * True when this player may move while current holds the turn.
     */
    public boolean matches(Player current) {
        return current == this || current == BOTH;
    }

    public boolean isCurrentPlayer(Player current) {
        return matches(current);
    }
}
