/*
 * Picks normal AI moves: the modulo-4 rule with 3 to 8 sticks left, and random picks with more
 * sticks.
 */
package app.game.strategy;

public class NormalRandomStrategy extends RandomStrategy {

    public NormalRandomStrategy() {
	difficulty = Difficulty.NORMAL;
    }

    public int pickMove() {
	int remaining = game.getRemainingCount();

	if(remaining < 3) {
	    return 1;
	} else if(remaining < 9) {
	    // Example: with 7 left, 6 % 4 = 2, so it takes 2 and leaves 5; with 5 left the remainder
	    // is 0, so the move is random.
	    int pick = (remaining - 1) % 4;
	    return pick == 0 ? randomStick(remaining) : pick;
	}
	return randomStick(remaining);
    }
}
