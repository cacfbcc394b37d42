/*
 * Lists the three AI difficulty levels and the settings tied to each: a numeric code, the strategy
 * class for classic and for other modes, a radio button id, the level below it, and string
 * resource ids for games and wins statistics. Strategy.create uses fromCode and createStrategy to
 * turn a saved preference into a working Strategy bound to a game.
 */
package app.game.strategy;

import app.game.BaseGame;

public enum Difficulty {
    EASY(0,
	    EasyRandomStrategy.class, EasyHistoryStrategy.class,
	    com.bridedor.thelaststick.R.id.radio_difficulty_easy, null,
	    com.bridedor.thelaststick.R.string.stats_classic_easy_games,
	    com.bridedor.thelaststick.R.string.stats_classic_easy_wins,
	    com.bridedor.thelaststick.R.string.stats_original_easy_games,
	    com.bridedor.thelaststick.R.string.stats_original_easy_wins),

    NORMAL(1,
	    NormalRandomStrategy.class, NormalHistoryStrategy.class,
	    com.bridedor.thelaststick.R.id.radio_difficulty_medium, EASY,
	    com.bridedor.thelaststick.R.string.stats_classic_normal_games,
	    com.bridedor.thelaststick.R.string.stats_classic_normal_wins,
	    com.bridedor.thelaststick.R.string.stats_original_normal_games,
	    com.bridedor.thelaststick.R.string.stats_original_normal_wins),

    HARD(2,
	    HardRandomStrategy.class, HardHistoryStrategy.class,
	    com.bridedor.thelaststick.R.id.radio_difficulty_hard, NORMAL,
	    com.bridedor.thelaststick.R.string.stats_classic_hard_games,
	    com.bridedor.thelaststick.R.string.stats_classic_hard_wins,
	    com.bridedor.thelaststick.R.string.stats_original_hard_games,
	    com.bridedor.thelaststick.R.string.stats_original_hard_wins);

    /**
     * The stats fields hold string resource ids, not counts.
     */
    private final int code, radioId, classicWins, classicGames, originalWins, originalGames;
    private final Class<? extends Strategy> classicStrategyClass, originalStrategyClass;
    private final Difficulty previous;

    Difficulty(int code,
	    Class<? extends Strategy> classicStrategyClass, Class<? extends Strategy> originalStrategyClass,
	    int radioId, Difficulty previous, int classicGames, int classicWins, int originalGames, int originalWins) {
	this.code = code;
	this.classicStrategyClass = classicStrategyClass;
	this.originalStrategyClass = originalStrategyClass;
	this.radioId = radioId;
	this.previous = previous;
	this.classicGames = classicGames;
	this.classicWins = classicWins;
	this.originalGames = originalGames;
	this.originalWins = originalWins;
    }

    /**
     * Returns null when no constant has the given code.
     */
    public static Difficulty fromCode(int code) {
	for(Difficulty diff: Difficulty.values()) {
	    if(code == diff.code) {
		return diff;
	    }
	}
	return null;
    }

    /**
     * CLASSIC uses the first class, and any other mode uses the second. The class is built by
     * reflection, so it needs an accessible no-argument constructor; if it can't be built, null is
     * returned. The game is attached before the strategy is returned.
     */
    public Strategy createStrategy(BaseGame game) {
	Class<? extends Strategy> cls = game.getMode() == Mode.CLASSIC ?
		classicStrategyClass : originalStrategyClass;

	try {
	    Strategy strategy = cls.newInstance();
	    strategy.setGame(game);
	    return strategy;
	} catch (InstantiationException | IllegalAccessException e) {
	    return null;
	}
    }

    public int getRadioId() {
	return radioId;
    }

    /**
     * Only ORIGINAL selects the original ids; any other mode gets the classic ones.
     */
    public int getGames(Mode mode) {
	return mode == Mode.ORIGINAL ? originalGames : classicGames;
    }

    public int getWins(Mode mode) {
	return mode == Mode.ORIGINAL ? originalWins : classicWins;
    }

    public int getCode() {
	return code;
    }
}
