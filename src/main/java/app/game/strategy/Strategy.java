/*
 * Base for AI players: a subclass sets difficulty in its constructor and implements pickMove, and
 * play passes that pick to the game as an AI move. create reads the saved difficulty and builds
 * the matching subclass bound to the game.
 */
package app.game.strategy;

import app.game.BaseGame;

import com.bridedor.thelaststick.R;
import com.bridedor.thelaststick.tool.IntPreferences;

public abstract class Strategy {
    protected Difficulty difficulty;
    protected BaseGame game;

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public abstract int pickMove();

    public void setGame(BaseGame game) {
        this.game = game;
    }

    public BaseGame getGame() {
        return game;
    }

    public void play() {
        // The boolean result of makeMove is ignored, so a rejected pick leaves the game unchanged.
        game.makeMove(Player.AI, pickMove());
    }

    public static Strategy create(BaseGame game) {
        // Without a saved preference, the EASY code is used.
        int diffCode = IntPreferences.getInstance(game.getActivity())
            .getIntForResource(R.string.saved_difficulty, Difficulty.EASY.getCode());
        Difficulty difficulty = Difficulty.fromCode(diffCode);
        return difficulty.createStrategy(game);
    }
}
