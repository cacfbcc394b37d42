/*
 * Picks easy AI moves for the history-based strategy: it takes a move that leaves exactly one
 * stick if one exists, and otherwise picks at random through historyStick.
 */
package app.game.strategy;

import java.util.ArrayList;

public class EasyHistoryStrategy extends HistoryStrategy {

    public EasyHistoryStrategy() {
	difficulty = Difficulty.EASY;
    }

    public int pickMove() {
	int remaining = game.getRemainingCount();
	// With one or two sticks left, taking one is the only choice considered.
	if(remaining < 3) {
	    return 1;
	}
	
	// if can win -> pick winning move
	ArrayList<Integer> aiMoves = game.getMovesByPlayer().get(Player.AI);
	// Moves are sorted ascending, so the smallest move that leaves exactly one stick is chosen.
	for(Integer move: aiMoves) {
	    if(remaining - move == 1) {
		return move;
	    }
	}

	return historyStick(remaining);
    }
}
