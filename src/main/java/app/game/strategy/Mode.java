package app.game.strategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rule sets. Each player holds the standard moves plus getRandomMoveCount moves drawn from
 * getRandomMoves, which BaseGame shuffles in place before each draw.
 */
public enum Mode {
    CLASSIC(Arrays.asList(1, 2, 3), 0, new ArrayList<Integer>()),
    ORIGINAL(Arrays.asList(1), 2, new ArrayList<>(Arrays.asList(2, 3, 4, 5)));

    private final List<Integer> standardMoves;
    private final int randomMoveCount;
    private final List<Integer> randomMoves;

    Mode(List<Integer> standardMoves, int randomMoveCount, List<Integer> randomMoves) {
        this.standardMoves = standardMoves;
        this.randomMoveCount = randomMoveCount;
        this.randomMoves = randomMoves;
    }

    public List<Integer> getStandardMoves() {
        return standardMoves;
    }

    public int getRandomMoveCount() {
        return randomMoveCount;
    }

    public List<Integer> getRandomMoves() {
        return randomMoves;
    }
}
