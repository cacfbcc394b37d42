/*
 * Builds the achievements screen once, at creation. For each AchievementId in declaration order it
 * asks the shared registry for a fresh Achievement and appends one TextView row to
 * achievementList. The rows therefore keep the enum's order, which AchievementsTest relies on when
 * it matches row i to values()[i].
 */
package com.bridedor.thelaststick.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.game.strategy.Achievement;
import app.game.strategy.AchievementId;
import app.game.strategy.AchievementRegistry;

import com.bridedor.thelaststick.R;

/**
 * Lists every achievement with its name, its description and whether it is unlocked; a locked one
 * is drawn in the disabled text colour.
 */
public class AchievementsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements);

        final LinearLayout list = findViewById(R.id.achievementList);
        final AchievementRegistry registry = AchievementRegistry.getInstance(this);
        for (AchievementId type : AchievementId.values()) {
            final Achievement achievement = registry.getAchievement(type);
            final boolean unlocked = achievement.isUnlocked();
            final TextView item = new TextView(this);
            // A row reads as the locked or unlocked word, a colon, the name, then the label on a
            // second line.
            item.setText(getString(unlocked ? R.string.achievement_unlocked : R.string.achievement_locked)
                    + ": " + achievement.getName() + "\n" + achievement.getLabel());
            item.setTextColor(getResources().getColor(unlocked ? R.color.white : R.color.disabledButtonText));
            // The bottom padding of 16 pixels is the only spacing between rows.
            item.setPadding(0, 0, 0, 16);
            list.addView(item);
        }
    }
}
