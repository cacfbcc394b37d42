/*
 * Adds to the history-based strategies a random fallback move taken from the AI's allowed moves.
 */
package app.game.strategy;

import java.util.ArrayList;
import java.util.Collections;

public abstract class HistoryStrategy extends Strategy {
    public int historyStick(int remaining) {
        ArrayList<Integer> aiMoves = getGame().getMovesByPlayer().get(Player.AI);
        ArrayList<Integer> historyList = new ArrayList<>(aiMoves.size());

        for(Integer move: aiMoves) {
            // Keeps only moves that leave at least one stick and don't leave exactly two, since
            // from two a reply of one would leave one stick.
            if(move < remaining && remaining - move != 2) {
                historyList.add(move);
            }
        }

        if(historyList.isEmpty()) {
            // If no move qualifies, it takes one stick.
            return 1;
        }

        Collections.shuffle(historyList);
        return historyList.get(0);
    }
}
