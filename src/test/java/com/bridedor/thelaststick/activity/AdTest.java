/*
 * Checks when the ad screen shows an ad, and that each path through it starts the menu exactly
 * once with FLAG_ACTIVITY_CLEAR_TOP. startAdScreen backdates the stored ad date by a number of
 * minutes before creating the screen: 11 minutes counts as due, 5 and 9 do not. Load success, late
 * failure and the timeout are driven by calling AdLoadCallback and the private skipAdOnTimeout
 * directly. This happens after the menu start that setup already made is consumed and menuLaunched
 * is cleared.
 */
package com.bridedor.thelaststick.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bridedor.thelaststick.R;
import com.bridedor.thelaststick.TestSupport;
import com.bridedor.thelaststick.tool.LongPreferences;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private String key;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        key = RuntimeEnvironment.getApplication().getString(R.string.reclame_latest_home_display_date_key);
    }

    private long storedDate() {
        return LongPreferences.getLong(RuntimeEnvironment.getApplication(), key, 0);
    }

    private AdActivity startAdScreen(long minutesAgo) {
        // 60000 ms per minute, so 11 gives a date 660000 ms back.
        LongPreferences.putLong(RuntimeEnvironment.getApplication(), key, System.currentTimeMillis() - minutesAgo * 60000L);
        return Robolectric.buildActivity(AdActivity.class).setup().get();
    }

    /** The menu was opened exactly once, with FLAG_ACTIVITY_CLEAR_TOP. */
    private static void assertMenuOpenedOnce(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // A null second intent shows that the menu was not started twice.
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void dueAdIsRequestedAndItsFailureOpensTheMenuOnce() {
        long before = System.currentTimeMillis();
        AdActivity ad = startAdScreen(11);
        assertTrue(ad.isFinishing());
        // The due path rewrites the date as now less 480000 ms (8 minutes), bounded by the times
        // taken before and after.
        assertTrue(storedDate() >= before - 480000L && storedDate() <= System.currentTimeMillis() - 480000L);
        // InterstitialAd.load reports a failure here; 12 seconds of looper time also lets any
        // delayed work run, and the menu must still have started only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertMenuOpenedOnce(ad);
    }

    @Test
    public void recentAdOpensTheMenuAndKeepsTheDate() {
        AdActivity ad = startAdScreen(5);
        long date = storedDate();
        assertMenuOpenedOnce(ad);
        // Not due: the menu starts at once and the stored date is untouched.
        assertEquals(date, storedDate());
    }

    @Test
    public void loadedAdIsShownAndItsDismissalOpensTheMenuOnce() {
        AdActivity ad = startAdScreen(5);
        shadowOf(ad).getNextStartedActivity();
        ad.menuLaunched = false;
        // The third argument is what onAdLoaded stores as the date, so reading back 12345 proves
        // the write.
        AdLoadCallback callback = new AdLoadCallback(ad, key, 12345L, 1L);
        InterstitialAd interstitial = new InterstitialAd();
        // The ad made here reports its dismissal as soon as it is shown, so the single menu start
        // checked below follows from loading it.
        callback.onAdLoaded(interstitial);
        assertEquals(interstitial, ad.interstitialAd);
        assertTrue(ad.adLoaded);
        assertEquals(12345L, storedDate());
        // A failure arriving after the load changes neither the date nor the number of menu
        // starts.
        callback.onAdFailedToLoad(new LoadAdError("late"));
        assertEquals(12345L, storedDate());
        assertMenuOpenedOnce(ad);
    }

    @Test
    public void timeoutOpensTheMenuOnlyWhenNothingElseDid() throws Exception {
        AdActivity ad = startAdScreen(5);
        shadowOf(ad).getNextStartedActivity();
        Method timeout = AdActivity.class.getDeclaredMethod("skipAdOnTimeout");
        timeout.setAccessible(true);
        ad.menuLaunched = false;
        ad.adLoaded = true;
        // With adLoaded true, the timeout starts nothing.
        timeout.invoke(ad);
        assertNull(shadowOf(ad).getNextStartedActivity());
        ad.adLoaded = false;
        // Called twice with nothing loaded, the timeout still starts the menu just once.
        timeout.invoke(ad);
        timeout.invoke(ad);
        assertMenuOpenedOnce(ad);
    }

    @Test
    public void menuResumeOpensTheAdScreenOnlyWhenDue() {
        LongPreferences.putLong(RuntimeEnvironment.getApplication(), key, System.currentTimeMillis() - 9 * 60000L);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // A date 9 minutes old is not yet due, so the menu starts nothing; at 11 minutes it starts
        // the ad screen.
        assertNull(shadowOf(menu).getNextStartedActivity());

        LongPreferences.putLong(RuntimeEnvironment.getApplication(), key, System.currentTimeMillis() - 11 * 60000L);
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
