/*
 * Runs one match of the stick game: it holds a list of sticks where true means still on the board,
 * the move sizes each player may take, and whose turn it is. makeMove checks a move, clears that
 * many sticks and then either ends the game or passes the turn. When the last stick goes, it marks
 * the game finished and asks the subclass for achievements. For AI turns, playAiTurn lets the
 * Strategy built in the constructor pick a move through makeMove and then tells the activity to
 * refresh.
 */
package app.game;

import android.app.Activity;

import app.game.strategy.AchievementId;
import app.game.strategy.Mode;
import app.game.strategy.Player;
import app.game.strategy.Strategy;

import com.bridedor.thelaststick.R;
import com.bridedor.thelaststick.activity.BoardActivity;
import com.bridedor.thelaststick.tool.IntPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

public abstract class BaseGame {
    private final int stickCount;
    private final BoardActivity activity;
    private final Player secondPlayer;

    /**
     * Has keys only for Player.ONE and the second player, so getPickCount for any other player
     * unboxes null and throws NullPointerException.
     */
    private final HashMap<Player, Integer> pickCounts;
    private HashMap<Player, ArrayList<Integer>> movesByPlayer;

    private boolean finished;
    Player currentPlayer;
    /**
     * Indexed by stick position, so its size stays at stickCount; a taken stick is set to false
     * rather than removed.
     */
    private final ArrayList<Boolean> remaining;

    /** plays random/history strategy */
    private Strategy strategy;

    private HashSet<AchievementId> achievements;

    /** draw sticks in random order */
    private final boolean shuffleDraws;

    private final Mode mode;

    protected abstract HashSet<AchievementId> computeAchievements();
    public abstract void onGameEnd();

    public BaseGame(BoardActivity activity, int nSticks, Mode mode, Player secondPlayer) {
        this.activity = activity;
        // A preference value of 1 means sticks are taken from the highest-index end; any other
        // value, including the default 0, means they are taken in random order.
        shuffleDraws = IntPreferences.getInstance(activity).getIntForResource(R.string.option_draw_sticks_type, 0) != 1;

        stickCount = nSticks;
        this.secondPlayer = secondPlayer;
        pickCounts = new HashMap<>();
        pickCounts.put(Player.ONE, 0);
        pickCounts.put(this.secondPlayer, 0);
        finished = false;

        this.mode = mode;
        currentPlayer = Player.BOTH;
        // initMoves reads mode and secondPlayer, so both must be assigned before this call.
        initMoves();

        strategy = Strategy.create(this);
        remaining = new ArrayList<>(Collections.nCopies(nSticks, true));
    }

    /**
     * Anything other than ONE, including the starting BOTH, yields ONE; ONE yields the second
     * player.
     */
    private Player nextPlayer() {
        return (currentPlayer == Player.ONE) ? secondPlayer : Player.ONE;
    }

    /**
     * Each player's allowed moves are the mode's standard moves plus the first randomMoveCount
     * entries of the mode's random-move list. That list is shuffled in place for each player, so
     * the two players can get different extra moves. The HashSet merges duplicates, and the result
     * is sorted ascending. randomMoveCount must not be larger than the random-move list.
     */
    private void initMoves() {
        ArrayList<Player> players = new ArrayList<>(2);
        players.add(Player.ONE);
        players.add(secondPlayer);

        movesByPlayer = new HashMap<>();

        for(Player player: players) {
            HashSet<Integer> moves = new HashSet<>(3);

            // classic/standard moves
            moves.addAll(mode.getStandardMoves());

            int randomMoveCount = mode.getRandomMoveCount();
            if(randomMoveCount > 0) {
                // random custom moves
                Collections.shuffle(mode.getRandomMoves());
                for(int i = 0; i < randomMoveCount; ++i) {
                    moves.add(mode.getRandomMoves().get(i));
                }
            }
            ArrayList<Integer> m = new ArrayList<>(moves);
            Collections.sort(m);
            movesByPlayer.put(player, m);
        }
    }

    /**
     * Only checks that the game is running, that the mover matches currentPlayer through
     * Player.matches, and that num does not exceed the sticks left.
     */
    private boolean isInvalidMove(Player player, int num) {
        return finished || ! player.matches(currentPlayer) || num > Collections.frequency(remaining, true);
    }

    void playAiTurn() {
        strategy.play();
        activity.onGameUpdated();
    }

    public Strategy getStrategy() { return strategy; }
    public Activity getActivity() { return activity; }

    public int getPickCount(Player player) {
        return pickCounts.get(player);
    }

    public Mode getMode() {
        return mode;
    }

    public ArrayList<Boolean> getRemaining() {
        return remaining;
    }

    public HashSet<AchievementId> getAchievements() {
        return achievements;
    }

    /**
     * currentPlayer is not switched after the final move, so once the game is finished this is the
     * player who did not take the last stick; it is null while play goes on.
     */
    public Player getPendingPlayer() {
        return finished ? nextPlayer() : null;
    }

    public boolean isClassic() {
        return mode == Mode.CLASSIC;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isVsAi() {
        return secondPlayer == Player.AI;
    }

    public boolean isTwoPlayer() {
        return secondPlayer == Player.TWO;
    }

    public int getRemainingCount() {
        return Collections.frequency(remaining, true);
    }

    public HashMap<Player, ArrayList<Integer>> getMovesByPlayer() {
        return movesByPlayer;
    }

    public Player getSecondPlayer() {
        return secondPlayer;
    }

    public Player getCurrentPlayer() {
        return currentPlayer;
    }

    /**
     * Returns false and changes nothing if the move is invalid. pickCounts keeps only the size of
     * this player's latest pick, not a running total.
     */
    public boolean makeMove(Player player, int num) {
        if(isInvalidMove(player, num)) {
            return false;
        }

        currentPlayer = player;
        pickCounts.put(player, num);

        final int remainingCount = Collections.frequency(remaining, true);

        ArrayList<Integer> remainingIndices = new ArrayList<>(remainingCount);
        for(int i = 0; i < stickCount; ++i) {
            if(remaining.get(i)) {
                remainingIndices.add(i);
            }
        }

        // Example with sticks 0 to 4 all present and no shuffling: the indices become [4,3,2,1,0],
        // so taking 2 clears sticks 4 and 3.
        if(shuffleDraws) {
            Collections.shuffle(remainingIndices);
        } else {
            Collections.reverse(remainingIndices);
        }

        for(int i = 0; i < num; ++i) {
            remaining.set(remainingIndices.get(i), false);
        }

        // currentPlayer was set to the mover above, so nextPlayer switches from whoever just
        // moved; when finished, the mover stays current.
        if(remainingCount - num == 0) {
            finished = true;
            achievements = computeAchievements();
        } else {
            currentPlayer = nextPlayer();
        }
        return true;
    }
}
