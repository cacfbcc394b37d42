/*
 * Picks hard AI moves with the modulo-4 rule, aiming to leave a count one more than a multiple of
 * four.
 */
package app.game.strategy;

public class HardRandomStrategy extends RandomStrategy {

    public HardRandomStrategy() {
	difficulty = Difficulty.HARD;
    }

    public int pickMove() {
	int remaining = game.getRemainingCount();

	if(remaining < 2) {
	    return 1;
	} else {
	    // Example: with 10 left, 9 % 4 = 1, so it takes 1 and leaves 9. With 5 or 9 left the
	    // remainder is 0, so the move is random.
	    int pick = (remaining - 1) % 4;
	    return pick == 0 ? randomStick(remaining) : pick;
	}
    }
}
