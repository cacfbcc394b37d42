/*
 * Main menu. Each button opens another screen, and the two mode buttons first store the rule set
 * in BoardActivity's static field, then open the player chooser. Each time the menu comes back to
 * the foreground, onResume reads a stored timestamp. It opens the ad screen once more than ten
 * minutes have passed since that time. This class only reads the timestamp and never writes it.
 */
package com.bridedor.thelaststick.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import app.game.strategy.Mode;

import com.bridedor.thelaststick.R;
import com.bridedor.thelaststick.tool.IntPreferences;
import com.bridedor.thelaststick.tool.LongPreferences;
import com.bridedor.thelaststick.tool.StatsCounter;

import java.util.Calendar;

/**
 * Activity accueil
 */
public class MenuActivity extends Activity {

    private static final String TAG = "MenuActivity";

    /**
     * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
     */
    static final long THRESHOLD_RECLAME = 10 * 60 * 1000;

    private void openAbout(View view) {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    private void openAchievements(View view) {
        Intent intent = new Intent(this, AchievementsActivity.class);
        startActivity(intent);
    }

    private void openOptions(View view) {
        Intent intent = new Intent(this, OptionActivity.class);
        startActivity(intent);
    }

    private void openClassicMode(View view) {
        // Set before the chooser starts, since BoardActivity reads it when it creates each game.
        BoardActivity.ruleSet = Mode.CLASSIC;
        Intent intent = new Intent(this, MenuPlayerActivity.class);
        startActivity(intent);
    }

    private void openOriginalMode(View view) {
        BoardActivity.ruleSet = Mode.ORIGINAL;
        Intent intent = new Intent(this, MenuPlayerActivity.class);
        startActivity(intent);
    }

    private void openRules(View view) {
        Intent intent = new Intent(this, RulesActivity.class);
        startActivity(intent);
    }

    private void openStats(View view) {
        Intent intent = new Intent(this, StatsActivity.class);
        startActivity(intent);
    }

    private void bindAboutButton() {
        final Button aboutButton = findViewById(R.id.aboutButton);
        aboutButton.setOnClickListener(view -> openAbout(view));
    }

    private void bindAchievementsButton() {
        final Button chievosButton = findViewById(R.id.chievosButton);
        chievosButton.setOnClickListener(view -> openAchievements(view));
    }

    private void bindOptionsButton() {
        final Button optionButton = findViewById(R.id.optionButton);
        optionButton.setOnClickListener(view -> openOptions(view));
    }

    private void bindModeButtons() {
        final Button classicButton = findViewById(R.id.mode_classic_button);
        classicButton.setOnClickListener(view -> openClassicMode(view));

        final Button originalButton = findViewById(R.id.mode_original_button);
        originalButton.setOnClickListener(view -> openOriginalMode(view));
    }

    private void bindRulesButton() {
        final Button rulesButton = findViewById(R.id.rulesButton);
        rulesButton.setOnClickListener(view -> openRules(view));
    }

    private void bindStatsButton() {
        final Button statsButton = findViewById(R.id.statsButton);
        statsButton.setOnClickListener(view -> openStats(view));
    }

    private void showReclameIfDue() {
        final String displayKey = getResources().getString(R.string.reclame_latest_home_display_date_key);
        // A stored 0, which is also the default when the key is absent, counts as no earlier
        // display and is only logged.
        long date = LongPreferences.getLong(getApplicationContext(), displayKey, 0);
        if (date == 0) {
            Log.d(TAG, "onReclameHomeFirst");
        } else {
            final Calendar now = Calendar.getInstance();
            long currentTimestamp = now.getTimeInMillis();
            // Example: a stored 1,000,000 and a current 1,700,000 give a delta of 700,000. That is
            // over 600,000, so the ad opens. A delta of exactly 600,000 does not open it.
            long delta = currentTimestamp - date;
            if (delta > THRESHOLD_RECLAME) {
                Log.d(TAG, "onReclameHomeNav");
                Intent intent = new Intent(this, AdActivity.class);
                // If the ad activity is already in the task, CLEAR_TOP closes the activities above
                // it instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
            } else {
                Log.d(TAG, "onReclameHomeNotYet: " + currentTimestamp + " - " + date + " (" + delta + ") <= " + THRESHOLD_RECLAME);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets up the preference and stats helpers before the layout is set and the buttons are
        // bound.
        IntPreferences.init(this);
        StatsCounter.newInstance(this);
        setContentView(R.layout.activity_menu);

        bindModeButtons();
        bindOptionsButton();
        bindAboutButton();
        bindAchievementsButton();
        bindStatsButton();
        bindRulesButton();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs in onResume rather than onCreate, so the check repeats every time the user returns
        // to the menu.
        showReclameIfDue();
    }
}
