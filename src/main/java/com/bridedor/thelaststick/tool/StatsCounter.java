/*
 * Keeps game and win counters per mode and difficulty in IntPreferences, using the string behind
 * each resource id as the preference key. A single shared instance holds the context used to
 * resolve those strings.
 */
package com.bridedor.thelaststick.tool;

import android.content.Context;

import app.game.strategy.Difficulty;
import app.game.strategy.Mode;

public class StatsCounter {

    private Context context;
    private static StatsCounter instance;

    private StatsCounter(Context context) {
        this.context = context;
    }

    public static StatsCounter getInstance(Context context) {
        if (instance == null) {
            instance = new StatsCounter(context);
        }
        return instance;
    }

    /**
     * Replaces the shared instance unconditionally, unlike getInstance.
     */
    public static StatsCounter newInstance(Context context) {
        instance = new StatsCounter(context);
        return instance;
    }

    public int getCountForResource(int resid) {
        return IntPreferences.getInstance(context).getInt(
                context.getResources().getString(resid));
    }

    public int getCount(String statname) {
        return IntPreferences.getInstance(context).getInt(statname);
    }

    /**
     * Read-modify-write: a key never stored reads as 0, so the first increment stores 1.
     */
    public void increment(int resid) {
        String resourceName = context.getResources().getString(resid);
        IntPreferences.getInstance(context).putInt(resourceName,
                getCount(resourceName) + 1);
    }

    /**
     * Zeroes games and wins for every mode and difficulty pair; losses need no reset because they
     * are computed from these two.
     */
    public void resetAll() {
        for (Mode variant : Mode.values()) {
            for (Difficulty difficulty : Difficulty.values()) {
                resetCount(difficulty.getGames(variant));
                resetCount(difficulty.getWins(variant));
            }
        }
    }

    public void resetCount(int resid) {
        String resourceName = context.getResources().getString(resid);
        IntPreferences.getInstance(context).putInt(resourceName, 0);
    }
}
