/*
 * Shows win and loss statistics for the two game modes as two tables inside a view flipper, one
 * page per mode. onCreate builds both tables from counts read through StatsCounter. It then wires
 * the buttons and a gesture detector, so tapping or flinging the swipe panel moves between the
 * pages. Each table gets one row per entry of the intelligenceItems string array, plus a closing
 * total row. Losses are never read from storage; they are computed as games minus wins. Resetting
 * clears the stored counts and restarts the activity, so the tables are rebuilt from zero.
 */
package com.bridedor.thelaststick.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.game.strategy.Difficulty;
import app.game.strategy.Mode;

import com.bridedor.thelaststick.R;
import com.bridedor.thelaststick.tool.StatsCounter;

import java.util.HashMap;

public class StatsActivity extends Activity {

    /**
     * Holds the per-mode pages. It is assigned in onCreate after the tables are filled, and is
     * used by showNextPage and the swipe listener.
     */
    private ViewFlipper flipper;


    /**
     * Label cell for the first column of a row; unlike the count cells it keeps the default
     * gravity.
     */
    private void addTextCell(String text, TableRow row) {
        TextView t = new TextView(this);
        t.setBackgroundDrawable(getResources().getDrawable(R.drawable.stats_cell));
        t.setTextAppearance(this, R.style.StatsTextStyle);
        t.setText(text);
        row.addView(t);
    }


    /**
     * Total-row cell showing the count. When totalCount is non-null and non-zero it adds a rounded
     * percentage: 3 of 8 gives 300/8 = 37.5, which rounds to "3 (38%)". Passing null suppresses
     * the percentage, as the games column does.
     */
    private void addCountCell(Integer count, Integer totalCount, TableRow row) {
        TextView t = new TextView(this);
        t.setBackgroundDrawable(getResources().getDrawable(R.drawable.stats_cell));
        t.setGravity(Gravity.CENTER);
        t.setTextAppearance(this, R.style.StatsTextStyle);
        String cellText = count.toString();
        if (totalCount != null && totalCount != 0) {
            // The float cast keeps the fractional part, so Math.round rounds to the nearest
            // percent instead of truncating as integer division would.
            long percent = Math.round((float) (count * 100) / totalCount);
            cellText += " (" + percent + "%)";
        }
        t.setText(cellText);
        row.addView(t);
    }


    /**
     * Per-difficulty cell, where row is 1-based, so table row 1 reads the values stored for
     * difficulty code 0. When totals is null the total stays 0 and only the bare number is shown.
     */
    private void addValueCell(HashMap<Difficulty, Integer> values, HashMap<Difficulty, Integer> totals,
                              int row, TableRow trow) {
        TextView t = new TextView(this);
        t.setBackgroundDrawable(getResources().getDrawable(R.drawable.stats_value_cell));
        t.setGravity(Gravity.CENTER);
        t.setTextAppearance(this, R.style.StatsTextStyle);
        t.setTextColor(getResources().getColor(R.color.black));

        Integer value = values.get(Difficulty.fromCode(row - 1));
        Integer total = 0;

        if (totals != null) {
            total = totals.get(Difficulty.fromCode(row - 1));
        }

        String cellText = value.toString();
        if (total != 0) {
            long percent = Math.round((float) (value * 100) / total);
            cellText += " (" + percent + "%)";
        }
        t.setText(cellText);
        trow.addView(t);
    }


    /**
     * Reads games and wins for every difficulty of the given mode. It keeps per-difficulty maps
     * for the body rows and running sums for the total row, then appends those rows to the table
     * with the given id.
     */
    private void populateTable(Mode variant, int tableId) {
        StatsCounter sc = StatsCounter.getInstance(this);
        HashMap<Difficulty, Integer> games = new HashMap<>();
        HashMap<Difficulty, Integer> wins = new HashMap<>();
        HashMap<Difficulty, Integer> losses = new HashMap<>();

        Integer totalGames = 0;
        Integer totalWins = 0;


        for (Difficulty difficulty : Difficulty.values()) {
            int g = sc.getCountForResource(difficulty.getGames(variant));
            int w = sc.getCountForResource(difficulty.getWins(variant));
            totalGames += g;
            totalWins += w;
            games.put(difficulty, g);
            wins.put(difficulty, w);
            // Losses are derived, not stored: a difficulty with 5 games and 2 wins shows 3 losses.
            losses.put(difficulty, g - w);
        }

        String[] data = getResources().getStringArray(R.array.intelligenceItems);
        TableLayout dataTable = findViewById(tableId);
        // row is incremented before each insert, so the first data row goes at index 1, behind the
        // child already at index 0. Each row number also selects difficulty code row - 1.
        int row = 0;
        for (String rowName : data) {
            TableRow trow = new TableRow(this);
            row++;
            dataTable.addView(trow, row);
            addTextCell(rowName, trow);
            // The games column passes no totals, so it shows no percentage; wins and losses are
            // shown as shares of that difficulty's games.
            addValueCell(games, null, row, trow);
            addValueCell(wins, games, row, trow);
            addValueCell(losses, games, row, trow);
        }

        // Total row, inserted after the last difficulty row using the same index scheme.
        TableRow trow = new TableRow(this);
        row++;
        dataTable.addView(trow, row);
        TextView tv = new TextView(this);
        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.stats_cell));
        tv.setText(R.string.statstable_total);
        tv.setTextAppearance(this, R.style.StatsTextStyle);
        trow.addView(tv);

        addCountCell(totalGames, null, trow);
        addCountCell(totalWins, totalGames, trow);
        addCountCell(totalGames - totalWins, totalGames, trow);
    }


    /**
     * Returns this activity so the inner swipe listener can pass it as the context for the flipper
     * animations.
     */
    private Activity getActivity() {
        return this;
    }


    private void setupButtons() {
        findViewById(R.id.menuButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.swipePanel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextPage();
            }
        });

        // Captured so the dialog callbacks, where this refers to the listener, can reach the
        // activity.
        final StatsActivity that = this;
        findViewById(R.id.resetStatButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(that)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(R.string.reset_stats)
                        .setMessage(R.string.reset_stats_sure)
                        .setPositiveButton(R.string.reset_stats, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Zeroes every stored count, then finishes and restarts this
                                // activity with its own intent, so onCreate rebuilds both tables
                                // from the cleared values.
                                StatsCounter.getInstance(that).resetAll();
                                finish();
                                startActivity(getIntent());
                            }
                        })
                        .setNegativeButton(R.string.cancel, null).show();
            }
        });
    }


    /**
     * Advances to the next page with a right-to-left slide; both the panel tap and a leftward
     * fling use it.
     */
    private void showNextPage() {
        flipper.setInAnimation(getActivity(), R.anim.in_from_right);
        flipper.setOutAnimation(getActivity(), R.anim.out_to_left);
        flipper.showNext();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        setupButtons();

        // The tables are filled before the flipper is looked up, since populateTable only needs
        // the table views.
        populateTable(Mode.CLASSIC, R.id.statsTableClassic);
        populateTable(Mode.ORIGINAL, R.id.statsTableOriginal);

        flipper = findViewById(R.id.viewFlipper);
        View view = findViewById(R.id.swipePanel);
        // Touches on the swipe panel go to the detector, and its result is returned as the touch
        // listener's consumed flag.
        final GestureDetector gestureDetector = new GestureDetector(this, new SwipeListener());
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }


    /**
     * Turns horizontal flings into page changes, with thresholds in the pixel and
     * pixels-per-second units the MotionEvents report.
     */
    private class SwipeListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // A fling with more than 250 of vertical travel counts as vertical and is not
            // consumed. Otherwise a move of over 120 horizontally, at a horizontal speed over 200,
            // changes the page: left goes to the next page, right to the previous one. Any
            // exception is logged and the fling is still reported as handled.
            try {
                // Swiping up or down (y)
                if (Math.abs(e1.getY() - e2.getY()) > 250) return false;

                // Swiping left
                if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                    showNextPage();
                }
                // Swiping right
                else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                    // Mirrored animations, so the previous page slides in from the left.
                    flipper.setInAnimation(getActivity(), R.anim.in_from_left);
                    flipper.setOutAnimation(getActivity(), R.anim.out_to_right);
                    flipper.showPrevious();
                }
            } catch (Exception e) {
                Log.e("StatsActivity.CustomGestureDetector", e.getMessage());
            }
            // Every fling that passes the vertical check is reported as consumed, even one too
            // short or slow to change the page.
            return true;
        }
    }
}
