/*
 * Gates the home interstitial ad before MenuActivity opens. onCreate sets up the Mobile Ads SDK,
 * then reads the last display time from LongPreferences. With no stored time, or too little
 * elapsed, it opens the menu at once. Otherwise it loads an interstitial through AdLoadCallback
 * and schedules a 12-second fallback. The fields menuLaunched and adLoaded are shared with the
 * callbacks so that the first of timeout, load failure or ad dismissal opens the menu and later
 * paths do not open it again.
 */
package com.bridedor.thelaststick.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.bridedor.thelaststick.R;
import com.bridedor.thelaststick.tool.LongPreferences;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AdActivity extends Activity {
    InterstitialAd interstitialAd;
    /**
     * True once a path has started MenuActivity; the timeout and every callback check it first so
     * the menu opens at most once.
     */
    boolean menuLaunched;
    /**
     * Set on a successful load even when the ad is not shown, which makes the pending timeout do
     * nothing.
     */
    boolean adLoaded;

    /**
     * The completion listener ignores the status, so showAdIfDue requests an ad without waiting
     * for initialization to finish.
     */
    private void initMobileAds() {
        OnInitializationCompleteListener initializationNoOpListener = initializationStatus -> {
        };

        MobileAds.initialize(this, initializationNoOpListener);
        MobileAds.setAppMuted(true);

        List<String> deviceIds = Arrays.asList("E78A1458A5866E6B78298F18127AA4B1", "B3AF6AC3E4AD28AA64E991F4E7158487");
        // Ad requests from the listed device IDs receive test ads.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(deviceIds).build();

        MobileAds.setRequestConfiguration(requestConfiguration);
    }

    /**
     * Runs 12 seconds after a load starts; it drops any ad and opens the menu only if no ad has
     * loaded and no other path opened the menu.
     */
    private void skipAdOnTimeout() {
        Log.i("AdActivity", "onReclameTimedOut:" + menuLaunched + "/" + adLoaded);
        if (menuLaunched || adLoaded) {
            return;
        }
        menuLaunched = true;
        this.interstitialAd = null;
        Intent menuIntent = new Intent(this, MenuActivity.class);
        // CLEAR_TOP clears activities above an existing MenuActivity in the task.
        menuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(menuIntent);
        finish();
    }

    private void showAdIfDue() {
        Intent menuIntent;
        AdRequest adRequest = new AdRequest.Builder().build();
        String lastHomeAdDisplayDateKey = getResources().getString(R.string.reclame_latest_home_display_date_key);
        // 0 is the default when nothing is stored, which marks the first run.
        long lastHomeAdDisplayDateValue = LongPreferences.getLong(getApplicationContext(), lastHomeAdDisplayDateKey, 0L);
        long now = Calendar.getInstance().getTimeInMillis();

        if (lastHomeAdDisplayDateValue == 0L) {
            Log.d("AdActivity", "onReclameFirst");
            // Backdated so the first ad becomes due two minutes from now
            LongPreferences.putLong(getApplicationContext(), lastHomeAdDisplayDateKey, now - 480000L);
            menuIntent = new Intent(this, MenuActivity.class);
        } else {
            long elapsed = now - lastHomeAdDisplayDateValue;
            // The comparison is strict, so an elapsed time exactly equal to the threshold still
            // waits; with last 1,000,000 and now 1,700,000, elapsed is 700,000.
            if (elapsed > MenuActivity.THRESHOLD_RECLAME) {
                // Reset before each load so flags left from earlier on this instance cannot
                // suppress the timeout or the callbacks.
                this.menuLaunched = false;
                this.adLoaded = false;
                Log.i("AdActivity", "onReclameToLoad");
                // Fall back to the menu if the ad has not loaded in time
                new Handler(Looper.getMainLooper()).postDelayed(this::skipAdOnTimeout, 12000L);
                // The callback receives the key and both times so it can record or backdate the
                // display time once the result is known.
                InterstitialAd.load(this, getResources().getString(R.string.reclame_home), adRequest, new AdLoadCallback(this, lastHomeAdDisplayDateKey, now, lastHomeAdDisplayDateValue));
                // The menu is not opened here; the timeout or a callback does it.
                return;
            } else {
                Log.d("AdActivity", "onReclameNotYet: " + now + " - " + lastHomeAdDisplayDateValue + " (" + elapsed + ") <= 600000");
                menuIntent = new Intent(this, MenuActivity.class);
            }
        }

        menuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(menuIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ad);
        initMobileAds();
        showAdIfDue();
    }
}
