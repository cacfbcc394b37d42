/*
 * Runs one match screen for taking sticks. onCreate picks the drawn-stick or the number-button
 * style from the static ruleSet and looks up the views for that style. startNewGame then builds an
 * AI or two-player game from the static versusHuman flag. Pick buttons call makeMove on the game,
 * and each accepted move goes through refreshBoard, which redraws everything from the game's
 * state. When the game reports it is finished, refreshBoard hides the board and shows the winner
 * and any achievements. Both static fields must be set before the activity starts, because
 * onCreate and startNewGame read them.
 */
package com.bridedor.thelaststick.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.game.BaseGame;
import app.game.AiGame;
import app.game.TwoPlayerGame;
import app.game.strategy.Achievement;
import app.game.strategy.AchievementRegistry;
import app.game.strategy.AchievementId;
import app.game.strategy.Player;
import app.game.strategy.Mode;

import com.bridedor.thelaststick.R;
import com.bridedor.thelaststick.tool.IntPreferences;
import com.bridedor.thelaststick.tool.VerticalTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class BoardActivity extends Activity {

    /**
     * Read on each new game: true builds a TwoPlayerGame and false an AiGame. MenuPlayerActivity
     * sets it before starting this activity.
     */
    public static boolean versusHuman = false;

    /**
     * Passed to every new game. In onCreate, any value other than CLASSIC switches the board to
     * number-button style.
     */
    public static Mode ruleSet = Mode.CLASSIC;
    /**
     * Current match. It is replaced on each restart, and every refresh reads from it.
     */
    private BaseGame game;

    private LinearLayout drawStickBoard;
    private VerticalTextView stickCounterText;
    private LinearLayout player1DrawDeck;
    private LinearLayout player2DrawDeck;
    private LinearLayout player1NumDeck;
    private LinearLayout player2NumDeck;
    /**
     * These two point to whichever pair of decks matches the style, the number decks or the drawn
     * decks, and the color update walks through them.
     */
    private LinearLayout player1Deck;
    private LinearLayout player2Deck;
    private LinearLayout scoreBoard;
    private TextView menuText;
    private TextView instructionText;
    /**
     * Number of games started in this activity, counting the first one that onCreate starts.
     */
    private int gameCount;
    private HashMap<Integer, View> lastMoveViews; // Contains all last move elements
    private Button lastMove1Button; // Contains the last pick by Player 1
    /**
     * Looked up only in number style, like lastMove1Button, and stays null in drawn style.
     */
    private Button lastMove2Button;
    private boolean gameOver;
    /**
     * True for any rule set other than CLASSIC, so pick buttons and last-move marks show numbers
     * instead of drawn sticks.
     */
    private boolean numberStyle;

    /**
     * Returns true for all versions except 1.x and 2.x.
     *
     * @return true unless the device runs 1.x or 2.x
     */
    private static boolean isModernAndroid() {
        // A release string such as "2.3.3" fails the test. "10" passes, because it does not start
        // with "1.".
        String osVersion = Build.VERSION.RELEASE;
        return !(osVersion.startsWith("1.") || osVersion.startsWith("2."));
    }

    /**
     * Hides the game board views once the game is over
     */
    private void hideBoardViews() {
        drawStickBoard.setVisibility(View.GONE);
        player1DrawDeck.setVisibility(View.GONE);
        player1NumDeck.setVisibility(View.GONE);
        player2DrawDeck.setVisibility(View.GONE);
        player2NumDeck.setVisibility(View.GONE);
        stickCounterText.setVisibility(View.GONE);
        instructionText.setVisibility(View.GONE);
        // The last-move buttons are only looked up in number style, so in drawn style both are
        // null and are skipped.
        if (lastMove1Button != null) {
            lastMove1Button.setVisibility(View.GONE);
            lastMove2Button.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the winner panel and the menu text shown with it. Every refresh of a running game
     * calls this, which clears the panel after a restart.
     */
    private void hideScoreBoard() {
        scoreBoard.setVisibility(View.GONE);
        menuText.setVisibility(View.GONE);
    }

    /**
     * Binds pick button click events for each player
     */
    private void setupPickButtons() {
        int[] player1PickIds;
        int[] player2PickIds;
        // The layout holds both styles of pick buttons for each player. The set that does not
        // match the style is made invisible, and the other set gets bound.
        if (numberStyle) {
            int[] player1DrawIds = new int[]{
                R.id.pick1Player1ButtonDraw, R.id.pick2Player1ButtonDraw, R.id.pick3Player1ButtonDraw,
            };
            int[] player2DrawIds = new int[]{
                R.id.pick1Player2ButtonDraw, R.id.pick2Player2ButtonDraw, R.id.pick3Player2ButtonDraw,
            };
            int[] player1NumIds = new int[]{
                R.id.pick1Player1ButtonNum, R.id.pick2Player1ButtonNum, R.id.pick3Player1ButtonNum,
            };
            int[] player2NumIds = new int[]{
                R.id.pick1Player2ButtonNum, R.id.pick2Player2ButtonNum, R.id.pick3Player2ButtonNum,
            };
            // INVISIBLE rather than GONE keeps the space of the unused buttons in the layout.
            for (int id: player1DrawIds) {
                findViewById(id).setVisibility(View.INVISIBLE);
            }
            for (int id: player2DrawIds) {
                findViewById(id).setVisibility(View.INVISIBLE);
            }
            player1PickIds = player1NumIds;
            player2PickIds = player2NumIds;
        } else {
            int[] player1NumIds = new int[]{
                R.id.pick1Player1ButtonNum, R.id.pick2Player1ButtonNum, R.id.pick3Player1ButtonNum,
            };
            int[] player2NumIds = new int[]{
                R.id.pick1Player2ButtonNum, R.id.pick2Player2ButtonNum, R.id.pick3Player2ButtonNum,
            };
            int[] player1DrawIds = new int[]{
                R.id.pick1Player1ButtonDraw, R.id.pick2Player1ButtonDraw, R.id.pick3Player1ButtonDraw,
            };
            int[] player2DrawIds = new int[]{
                R.id.pick1Player2ButtonDraw, R.id.pick2Player2ButtonDraw, R.id.pick3Player2ButtonDraw,
            };
            for (int id: player1NumIds) {
                findViewById(id).setVisibility(View.INVISIBLE);
            }
            for (int id: player2NumIds) {
                findViewById(id).setVisibility(View.INVISIBLE);
            }
            player1PickIds = player1DrawIds;
            player2PickIds = player2DrawIds;
        }
        // Maps each player to the stick counts it may take. The n-th option is bound to the n-th
        // of three buttons, so each list needs at least three entries.
        HashMap<Player, ArrayList<Integer>> possiblePicks = game.getMovesByPlayer();
        int n;
        for (final Player player: possiblePicks.keySet()) {
            final ArrayList<Integer> options = possiblePicks.get(player);
            final int[] pickIds;
            // Any player other than ONE gets the second set of buttons, so TWO and the AI share
            // them.
            if (player == Player.ONE) {
                pickIds = player1PickIds;
            } else {
                pickIds = player2PickIds;
            }
            for (n = 0; n < pickIds.length; n++) {
                View pickButton = findViewById(pickIds[n]);
                final Integer move = options.get(n);
                // Drawn buttons show their count as stick images, so only number buttons get a
                // text label. updateStickColors later parses that label back.
                if (numberStyle) {
                    ((Button) pickButton).setText(move.toString());
                }
                pickButton.setOnClickListener(new View.OnClickListener() { // Bind click event for each pick button
                    @Override
                    public void onClick(View view) {
                        // Make move
                        if (game.makeMove(player, move)) {
                            // Redraws only when the game accepts the move. Passing false as
                            // restart keeps already hidden sticks hidden.
                            BoardActivity.this.refreshBoard(false);
                        }
                    }
                });
            }
        }
    }

    /**
     * Binds toast alerts for last picks
     */
    private void setupLastMoveToasts() {
        final String msg1;
        final String msg2;
        // Against the AI, the first toast speaks to the user and the second names the AI.
        // Otherwise both toasts name their player.
        if (game.isVsAi()) {
            msg1 = getResources().getString(R.string.last_move_toast_you);
            msg2 = getResources().getString(R.string.last_move_toast, getResources().getString(Player.AI.getNameRes()));
        } else {
            msg1 = getResources().getString(R.string.last_move_toast, getResources().getString(Player.ONE.getNameRes()));
            msg2 = getResources().getString(R.string.last_move_toast, getResources().getString(Player.TWO.getNameRes()));
        }
        // The listeners keep the game that was current when they were bound, which is why
        // startNewGame binds them again after each new game.
        final BaseGame current = game;
        int id1;
        int id2;
        if (numberStyle) {
            id1 = R.id.lastMove1Num;
            id2 = R.id.lastMove2Num;
        } else {
            id1 = R.id.lastMove1Draw;
            id2 = R.id.lastMove2Draw;
        }
        findViewById(id1).setOnClickListener(new View.OnClickListener() { // Display toast on last Player 1 sticks
            @Override
            public void onClick(View view) {
                // Nothing appears until that player has picked at least once.
                if (current.getPickCount(Player.ONE) != 0) {
                    final Toast toast = Toast.makeText(getApplicationContext(), msg1, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM | Gravity.LEFT, 0, 0);
                    toast.show();
                }
            }
        });
        findViewById(id2).setOnClickListener(new View.OnClickListener() { // Display toast on last Player 2 sticks
            @Override
            public void onClick(View view) {
                if (current.getPickCount(current.getSecondPlayer()) != 0) {
                    final Toast toast = Toast.makeText(getApplicationContext(), msg2, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP | Gravity.RIGHT, 0, 0);
                    toast.show();
                }
            }
        });
    }

    /**
     * Binds the restart button to a new game and the menu button to closing the board.
     */
    private void setupTopButtons() {
        final Button restartButton = findViewById(R.id.restartButton);
        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the game without recreating the activity, so the views and the style
                // fixed in onCreate are kept.
                BoardActivity.this.startNewGame();
            }
        });
        final TextView menuButton = findViewById(R.id.menuButton);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the board goes back to the screen that started it.
                finish();
            }
        });
    }

    /**
     * Update stick colors depending on the remaining sticks
     */
    private void updateStickColors() {
        // Initialize branch variables
        int[] playerOneResources = new int[] {
            R.drawable.remove_player1_button,
            R.drawable.stick,
            R.color.white,
        };
        int[] playerTwoResources = new int[] {
            R.drawable.remove_player2_button,
            R.drawable.stick,
            R.color.white,
        };
        // Disable the buttons of the player who is not on turn
        if (!Player.ONE.isCurrentPlayer(game.getCurrentPlayer())) {
            playerOneResources[0] = R.drawable.remove_disabled_button;
            playerOneResources[1] = R.drawable.stick_disabled;
            playerOneResources[2] = R.color.disabledButtonText;
        }
        if (!game.getSecondPlayer().isCurrentPlayer(game.getCurrentPlayer())) {
            playerTwoResources[0] = R.drawable.remove_disabled_button;
            playerTwoResources[1] = R.drawable.stick_disabled;
            playerTwoResources[2] = R.color.disabledButtonText;
        }
        // Build active player variables (color & stick image)
        HashMap<Player, LinearLayout> allDecks = new HashMap<Player, LinearLayout>();
        // Player ONE keys the first deck and the game's second player keys the other, so the same
        // loop serves AI and two-player games.
        allDecks.put(Player.ONE, player1Deck);
        allDecks.put(game.getSecondPlayer(), player2Deck);

        final int remaining = game.getRemainingCount();
        // The button count is read from player one's deck and used for both decks.
        final int total = player1Deck.getChildCount();

        for (Player player : allDecks.keySet()) {
            int[] resources;
            LinearLayout deck = allDecks.get(player);
            for (int j = 0; j < total; j++) {
                // Both players' buttons template states
                if (player == Player.ONE) {
                    // Cloned for each button, so that greying out one button for asking too many
                    // sticks does not carry over to the next one.
                    resources = playerOneResources.clone();
                } else {
                    resources = playerTwoResources.clone();
                }
                View button = deck.getChildAt(j);
                final int count;
                // Set the button color accordingly with the remaining and picks
                if (!numberStyle) {
                    count = ((RelativeLayout) button).getChildCount();
                    // A button that asks for more sticks than remain is greyed out. With 2 sticks
                    // left, the 3-stick button gets the disabled background, sticks and text
                    // color, while the 1 and 2 buttons keep the state set by the turn.
                    if (count > remaining) {
                        resources[0] = R.drawable.remove_disabled_button;
                        resources[1] = R.drawable.stick_disabled;
                        resources[2] = R.color.disabledButtonText;
                    }
                    button.setBackgroundDrawable(getResources().getDrawable(resources[0]));
                } else {
                    // A number button carries its count only in the label that setupPickButtons
                    // wrote, so the label is parsed here.
                    String label = (String) ((Button) button).getText();
                    count = Integer.parseInt(label);
                    if (count > remaining) {
                        resources[0] = R.drawable.remove_disabled_button;
                        resources[1] = R.drawable.stick_disabled;
                        resources[2] = R.color.disabledButtonText;
                    }
                    button.setBackgroundDrawable(getResources().getDrawable(resources[0]));
                    ((Button) button).setTextColor(getResources().getColor(resources[2]));
                }
                // Set the stick color accordingly with the remaining and picks
                if (!numberStyle) {
                    // Each stick image inside a drawn button takes the same enabled or disabled
                    // state as the button.
                    for (int k = 0; k < count; k++) {
                        ((RelativeLayout) button).getChildAt(k).setBackgroundDrawable(getResources().getDrawable(resources[1]));
                    }
                }
            }
        }
    }

    private void updateInstructionText() {
        // Hide instructions at multiplayer games
        int visibility = game.isTwoPlayer() ? View.GONE : View.VISIBLE;
        // If the current player is ONE, the player-turn text is shown; any other current player
        // gets the AI-turn text.
        if (visibility == View.VISIBLE) {
            final int visibleTextId;
            if (game.getCurrentPlayer() == Player.ONE) {
                visibleTextId = R.string.instruction_player_turn;
            } else {
                visibleTextId = R.string.instruction_ai_turn;
            }
            instructionText.setText(getResources().getString(visibleTextId));
        }
        instructionText.setVisibility(visibility);
    }

    /**
     * Updates the last move drawing pointers for Player 1 and 2
     */
    private void updateLastMoveCounts() {
        // In number style the pick count is written on a button. In drawn style it decides how
        // many of three marks are shown.
        final int moves1 = game.getPickCount(Player.ONE);
        final int moves2 = game.getPickCount(game.getSecondPlayer());
        if (numberStyle) {
            // A count of 0 leaves the button untouched, so it is first shown after that player's
            // first pick.
            if (moves1 > 0) {
                lastMove1Button.setText(Integer.toString(moves1));
                lastMove1Button.setVisibility(View.VISIBLE);
            }
            if (moves2 > 0) {
                lastMove2Button.setText(Integer.toString(moves2));
                lastMove2Button.setVisibility(View.VISIBLE);
            }
        } else {
            // Example: a last pick of 2 shows lastMove1a and lastMove1b and hides lastMove1c. For
            // the second player the marks fill in the order c, b, a.
            lastMoveViews.get(R.id.lastMove1a).setVisibility(moves1 > 0 ? View.VISIBLE : View.INVISIBLE);
            lastMoveViews.get(R.id.lastMove1b).setVisibility(moves1 > 1 ? View.VISIBLE : View.INVISIBLE);
            lastMoveViews.get(R.id.lastMove1c).setVisibility(moves1 > 2 ? View.VISIBLE : View.INVISIBLE);
            lastMoveViews.get(R.id.lastMove2c).setVisibility(moves2 > 0 ? View.VISIBLE : View.INVISIBLE);
            lastMoveViews.get(R.id.lastMove2b).setVisibility(moves2 > 1 ? View.VISIBLE : View.INVISIBLE);
            lastMoveViews.get(R.id.lastMove2a).setVisibility(moves2 > 2 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Sticks are only ever hidden here. A restart first makes every stick visible again, so a new
     * game starts from a full row.
     */
    private void updateDrawnSticks(boolean restart) {
        // Stick visibility
        ArrayList<Boolean> visibleState = game.getRemaining();
        // Loops over the child views, so the game's remaining list must have at least that many
        // entries.
        final int maxSticks = drawStickBoard.getChildCount();
        if (restart) {
            // Reset all sticks
            for (int i = 0; i < maxSticks; i++) {
                drawStickBoard.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
        // Hide / Show sticks
        for (int i = 0; i < maxSticks; i++) {
            if (visibleState.get(i) == Boolean.FALSE) {
                drawStickBoard.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Displays the remaining stick count
     */
    @SuppressLint("StringFormatMatches")
    private void updateStickCounter() {
        int count = game.getRemainingCount();

        // The suffix is "s" only for counts above one: 5 gives "s", while 1 and 0 give an empty
        // suffix.
        final String plural = (count > 1 ? "s" : "");
        stickCounterText.setText(getString(R.string.remaining_sticks_short, count, plural));
    }

    /**
     * Single redraw path, used after moves, restarts and game updates.
     */
    private void refreshBoard(boolean restart) {
        if (game.isFinished()) {
            // Updated before the board is hidden, so the final pick counts are current when the
            // winner shows.
            updateLastMoveCounts();
            hideBoardViews();
            showWinner();
            showAchievementToasts();
        } else {
            // Clears a winner panel left from a finished game when restart is pressed.
            hideScoreBoard();
            updateDrawnSticks(restart);
            updateStickCounter();
            updateStickColors();
            updateLastMoveCounts();
            showBoardViews();
            updateInstructionText();
            game.onGameEnd();
        }
    }

    @TargetApi(11)
    private void rotateScoreBoard(boolean isTop) {
        // setRotation exists only from API level 11. Older releases are therefore filtered at run
        // time and keep the panel unrotated.
        if (isModernAndroid()) {
            // 180 turns the panel upside down when isTop is true, and 0 undoes a rotation left
            // from an earlier game.
            int angle = isTop ? 180 : 0;
            scoreBoard.setRotation(angle);
            menuText.setRotation(angle);
        }
    }

    private void showAchievementToasts() {
        final HashSet<AchievementId> userEarned = game.getAchievements();
        // A null set means nothing was earned. Otherwise one long toast is shown for each
        // achievement.
        if (userEarned != null) {
            final ViewGroup root = findViewById(R.id.toast_layout_root);
            final LayoutInflater inflater = getLayoutInflater();
            final AchievementRegistry registry = AchievementRegistry.getInstance(this);
            for (AchievementId type : userEarned) {
                final View layout = inflater.inflate(R.layout.achievement_toast, root);
                final Achievement achievement = registry.getAchievement(type);
                final TextView title = layout.findViewById(R.id.toast_title);
                title.setText(achievement.getName());
                final TextView description = layout.findViewById(R.id.toast_description);
                description.setText(achievement.getLabel());
                final Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
            }
        }
    }

    /**
     * Makes the board visible again for a running game and undoes hideBoardViews. Every refresh
     * that is not finished calls it.
     */
    private void showBoardViews() {
        drawStickBoard.setVisibility(View.VISIBLE);
        player1Deck.setVisibility(View.VISIBLE);
        player2Deck.setVisibility(View.VISIBLE);
        player2DrawDeck.setVisibility(View.VISIBLE);
        stickCounterText.setVisibility(View.VISIBLE);
    }

    private void showWinner() {
        // The winner is taken from the game's pending player.
        Player winner = game.getPendingPlayer();

        int winText;
        int winImg;
        // Against the AI the phrase speaks to the user. In two-player games the panel is upside
        // down when TWO wins and upright otherwise.
        if (!game.isTwoPlayer()) {
            winText = R.string.win_phrase_you;
        } else {
            winText = R.string.win_phrase;
            rotateScoreBoard(winner == Player.TWO);
        }
        // A winner other than ONE, whether TWO or the AI, gets the second player's image and the
        // phrase that names the player.
        if (winner != Player.ONE) {
            winText = R.string.win_phrase;
            winImg = R.drawable.win_player2;
        } else {
            winImg = R.drawable.win_player1;
        }

        scoreBoard.setBackgroundDrawable(getResources().getDrawable(winImg));
        // The first child of scoreBoard must be the TextView that holds the phrase.
        final TextView textView = (TextView) scoreBoard.getChildAt(0);
        textView.setText(getResources().getString(winText, getResources().getString(winner.getNameRes())));
        scoreBoard.setVisibility(View.VISIBLE);
        menuText.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters here. The pick buttons are bound to the new game before the first refresh, and
     * the last-move toasts are bound afterwards so they capture this game.
     */
    private void startNewGame() {
        gameCount += 1;
        // The flag and rule set are read at this point, so a restart uses whatever the menus last
        // set. Both game types get the value 20 unchanged.
        game = (versusHuman ? new TwoPlayerGame(this, ruleSet, 20) : new AiGame(this, ruleSet, 20));
        setupPickButtons();
        refreshBoard(true);
        // Reset last move binds
        setupLastMoveToasts();
    }

    /**
     * Refreshes the board without resetting the sticks.
     */
    public void onGameUpdated() {
        // Unlike startNewGame, this keeps hidden sticks hidden and binds no listeners again.
        refreshBoard(false);
    }

    @Override
    @SuppressLint("UseSparseArrays")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board);
        // Fixed for the life of the activity. A restart reuses this style even if ruleSet has
        // changed since.
        numberStyle = (ruleSet != Mode.CLASSIC);
        // Layout for existing elements (show / hide as required)
        drawStickBoard = findViewById(R.id.drawStickBoard);
        stickCounterText = findViewById(R.id.stickCounter);
        player1DrawDeck = findViewById(R.id.deckPlayer1Draw);
        player2DrawDeck = findViewById(R.id.deckPlayer2Draw);
        player1NumDeck = findViewById(R.id.deckPlayer1Num);
        player2NumDeck = findViewById(R.id.deckPlayer2Num);
        if (numberStyle) {
            player1Deck = player1NumDeck;
            player2Deck = player2NumDeck;
        } else {
            player1Deck = player1DrawDeck;
            player2Deck = player2DrawDeck;
        }
        scoreBoard = findViewById(R.id.scoreBoard);
        menuText = findViewById(R.id.menuButton);
        instructionText = findViewById(R.id.instructionText);
        lastMoveViews = new HashMap<Integer, View>();
        // Number style uses two buttons for the last picks. Drawn style uses six marks, keyed by
        // their view id.
        if (numberStyle) {
            lastMove1Button = findViewById(R.id.lastMove1Num);
            lastMove2Button = findViewById(R.id.lastMove2Num);
        } else {
            // Six "last move" drawings
            lastMoveViews.put(R.id.lastMove1a, findViewById(R.id.lastMove1a));
            lastMoveViews.put(R.id.lastMove1b, findViewById(R.id.lastMove1b));
            lastMoveViews.put(R.id.lastMove1c, findViewById(R.id.lastMove1c));
            lastMoveViews.put(R.id.lastMove2a, findViewById(R.id.lastMove2a));
            lastMoveViews.put(R.id.lastMove2b, findViewById(R.id.lastMove2b));
            lastMoveViews.put(R.id.lastMove2c, findViewById(R.id.lastMove2c));
        }
        setupTopButtons();

        // Show or hide stick counter
        IntPreferences prefs = IntPreferences.getInstance(this);
        // A stored 0 hides the counter. Any other value keeps it, including the default of 1 when
        // nothing is stored.
        int counter = prefs.getIntForResource(R.string.option_display_stick_counter, 1);
        boolean hideStickCounterLayouts = (counter == 0);

        // With the side layouts gone, the middle layout is pinned to all four parent edges so it
        // fills the space.
        if (hideStickCounterLayouts) {
            findViewById(R.id.leftlayout).setVisibility(View.GONE);
            findViewById(R.id.rightlayout).setVisibility(View.GONE);

            RelativeLayout middlelayout = findViewById(R.id.middlelayout);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) middlelayout.getLayoutParams();

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            middlelayout.setLayoutParams(layoutParams);
        }

        // Reset before the first game. startNewGame then raises gameCount to 1.
        gameCount = 0;
        gameOver = false;
        startNewGame();
    }
}
