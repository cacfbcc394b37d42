/*
 * Follows a first launch with no stored ad date: the splash screen finishes and starts the ad
 * screen, which stores a date and hands straight on to the menu. All seven of the menu's entry
 * buttons must then be visible.
 */
package com.bridedor.thelaststick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bridedor.thelaststick.activity.AdActivity;
import com.bridedor.thelaststick.activity.MenuActivity;
import com.bridedor.thelaststick.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void launcherOpensAdScreenThenMenuWithoutAdOnFirstStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        // Taken before the ad screen is created, so the stored date can be bounded on both sides.
        long before = System.currentTimeMillis();
        AdActivity ad = TestSupport.follow(splash, AdActivity.class);

        // Peeked rather than taken, so follow below still finds this same menu intent; no looper
        // run is needed for it to be there.
        Intent menuIntent = shadowOf(ad).peekNextStartedActivity();
        assertTrue((menuIntent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(ad.isFinishing());
        long stored = ad.getSharedPreferences("saints", Context.MODE_PRIVATE)
                .getLong(ad.getString(R.string.reclame_latest_home_display_date_key), 0);
        // 480000 ms is 8 minutes, so the stored date is the ad screen's creation time moved 8
        // minutes back.
        assertTrue(stored >= before - 480000L && stored <= System.currentTimeMillis() - 480000L);

        MenuActivity menu = TestSupport.follow(ad, MenuActivity.class);
        for (int id : new int[] {R.id.mode_classic_button, R.id.mode_original_button, R.id.optionButton,
                R.id.aboutButton, R.id.chievosButton, R.id.statsButton, R.id.rulesButton}) {
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        }
    }
}
