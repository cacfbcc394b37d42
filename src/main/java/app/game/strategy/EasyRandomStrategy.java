/*
 * Picks easy AI moves: with 3 or 4 sticks left it takes all but one, and in other cases it picks
 * at random.
 */
package app.game.strategy;

public class EasyRandomStrategy extends RandomStrategy {

    public EasyRandomStrategy() {
	difficulty = Difficulty.EASY;
    }

    public int pickMove() {
	int remaining = game.getRemainingCount();
	if(remaining < 3) {
	    return 1;
	} else if(remaining < 5) {
	    // For example, with 4 left it takes 3 and leaves 1. This does not check the mode's allowed
	    // moves.
	    return remaining - 1;
	}
	
	return randomStick(remaining);
    }
}
