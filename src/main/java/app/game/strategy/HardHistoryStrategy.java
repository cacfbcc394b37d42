/*
 * Picks hard AI moves for the history-based strategy. It takes a move that leaves exactly one
 * stick if one exists. Otherwise it keeps moves after which no human reply leaves one stick, and
 * when the AI has no move of 2 it prefers moves after which no reply leaves three either. It then
 * chooses at random among the kept moves, or falls back to historyStick if none are kept.
 */
package app.game.strategy;

import java.util.ArrayList;
import java.util.Collections;

public class HardHistoryStrategy extends HistoryStrategy {
    public HardHistoryStrategy() {
	difficulty = Difficulty.HARD;
    }

    public int pickMove() {
        int remaining = game.getRemainingCount();
        if(remaining < 3) {
            return 1;
        }

        ArrayList<Integer> aiMoves = game.getMovesByPlayer().get(Player.AI);
        // if can win -> pick winning move
        for(Integer move: aiMoves) {
            if(remaining - move == 1) {
                return move;
            }
        }
	    ArrayList<Integer> playerMoves = game.getMovesByPlayer().get(Player.ONE);
	
	    ArrayList<Integer> generalPicks = new ArrayList<>(3);
    	ArrayList<Integer> lowPicks = new ArrayList<>(3);
	
    	// Without a move of 2, the AI faced with three sticks cannot leave exactly one, so leaving
    	// three is also avoided.
    	boolean lacksTwo = ! aiMoves.contains(2);
	
	    for(int move: aiMoves) {
            boolean noReplyLeavesOne = true, noReplyLeavesThree = true;
	        // Moves that would take every remaining stick are never kept.
	        if(move < remaining) {
		        int diff = remaining - move;
		        for(Integer pmove: playerMoves) {
		            // noReplyLeavesOne fails when some reply leaves one stick, and
		            // noReplyLeavesThree fails when some reply leaves three. With 8 left and both
		            // sides having {1,2,3}, taking 3 leaves 5, and a reply of 2 leaves 3.
		            if(diff - pmove == 1) {
			            noReplyLeavesOne = false;
		            }
		            if(diff - pmove == 3) {
			            noReplyLeavesThree = false;
		            }
		        }
		
		        if(noReplyLeavesOne) {
		            generalPicks.add(move);
		        }
		        if(lacksTwo && noReplyLeavesOne && noReplyLeavesThree) {
		            lowPicks.add(move);
		        }
	        }
        }

        // The stricter list wins when it has any entry, and it is only ever filled when the AI
        // lacks a move of 2.
        ArrayList<Integer> chosen = ! lowPicks.isEmpty() ? lowPicks : generalPicks;
	
	    if(chosen.isEmpty()) {
	        return historyStick(remaining);
        }
	
	    Collections.shuffle(chosen);
	    return chosen.get(0);
    }
}
