/*
 * Picks normal AI moves for the history-based strategy. It takes a move that leaves exactly one
 * stick if one exists, otherwise it chooses at random among moves after which no human reply
 * leaves one stick, and it uses historyStick if there are none.
 */
package app.game.strategy;

import java.util.ArrayList;
import java.util.Collections;

public class NormalHistoryStrategy extends HistoryStrategy {
    public NormalHistoryStrategy() {
	    difficulty = Difficulty.NORMAL;
    }

    public int pickMove() {
        int remaining = game.getRemainingCount();
        if(remaining < 3) {
            return 1;
        }
    	
        ArrayList<Integer> aiMoves = game.getMovesByPlayer().get(Player.AI);
        for(Integer move: aiMoves) {
            if(remaining - move == 1) {
                return move;
            }
        }

        ArrayList<Integer> playerMoves = game.getMovesByPlayer().get(Player.ONE);
	    ArrayList<Integer> generalPicks = new ArrayList<>(3);

        // Example with 7 left and {1,2,3} for both sides: taking 1 leaves 6 and taking 2 leaves 5,
        // and no reply leaves one from either; taking 3 leaves 4, where a reply of 3 leaves one.
        // So the picks are {1,2}.
        for(int move: aiMoves) {
            boolean noReplyLeavesOne = true;
            if(move < remaining) {
                int diff = remaining - move;
                for(Integer pmove: playerMoves) {
                    if(diff - pmove == 1) {
                        noReplyLeavesOne = false;
                    }
                }
		
		        if(noReplyLeavesOne) {
		            generalPicks.add(move);
		        }	            
	        }
	    }
        
        if(generalPicks.isEmpty()) {
            return historyStick(remaining);
        }
	
        Collections.shuffle(generalPicks);
        return generalPicks.get(0);
    }
}
