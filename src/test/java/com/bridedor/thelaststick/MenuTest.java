/*
 * Robolectric test of the main menu: each button must start its screen, and the two mode buttons
 * also set BoardActivity.ruleSet before the player menu opens. After each click, the next started
 * activity is taken with TestSupport.follow. The about and rules screens are then searched for key
 * phrases through their whole view tree.
 */
package com.bridedor.thelaststick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.game.strategy.Mode;

import com.bridedor.thelaststick.activity.AboutActivity;
import com.bridedor.thelaststick.activity.AchievementsActivity;
import com.bridedor.thelaststick.activity.BoardActivity;
import com.bridedor.thelaststick.activity.MenuActivity;
import com.bridedor.thelaststick.activity.MenuPlayerActivity;
import com.bridedor.thelaststick.activity.OptionActivity;
import com.bridedor.thelaststick.activity.RulesActivity;
import com.bridedor.thelaststick.activity.StatsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Walks the view tree depth first and returns each TextView's text on its own line. A TextView
     * ends the descent, and other views that are not groups add nothing. Buttons extend TextView,
     * so their labels count too.
     */
    static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void eachMenuButtonOpensItsScreen() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();

        menu.findViewById(R.id.mode_original_button).performClick();
        // ruleSet is a static field that the click sets immediately, before the player menu is
        // followed.
        assertEquals(Mode.ORIGINAL, BoardActivity.ruleSet);
        TestSupport.follow(menu, MenuPlayerActivity.class);
        menu.findViewById(R.id.mode_classic_button).performClick();
        assertEquals(Mode.CLASSIC, BoardActivity.ruleSet);
        TestSupport.follow(menu, MenuPlayerActivity.class);

        menu.findViewById(R.id.optionButton).performClick();
        TestSupport.follow(menu, OptionActivity.class);
        menu.findViewById(R.id.chievosButton).performClick();
        TestSupport.follow(menu, AchievementsActivity.class);
        menu.findViewById(R.id.statsButton).performClick();
        TestSupport.follow(menu, StatsActivity.class);

        menu.findViewById(R.id.aboutButton).performClick();
        Activity about = TestSupport.follow(menu, AboutActivity.class);
        String aboutText = allText(about.getWindow().getDecorView());
        // The newline after Sticks only matches a TextView whose text ends in that word.
        assertTrue(aboutText.contains("Sticks\n") && aboutText.contains("last stick loses"));

        menu.findViewById(R.id.rulesButton).performClick();
        Activity rules = TestSupport.follow(menu, RulesActivity.class);
        String rulesText = allText(rules.getWindow().getDecorView());
        // The rules text must mention the 20 sticks, both move ranges and the losing rule.
        assertTrue(rulesText.contains("20 sticks") && rulesText.contains("take 1, 2 or 3")
                && rulesText.contains("drawn from 2 to 5") && rulesText.contains("last stick loses"));
        // After the last follow, no further activity start is queued, so every button started only
        // its one screen.
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
    }
}
