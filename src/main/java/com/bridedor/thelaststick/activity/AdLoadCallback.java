/*
 * Handles the result of the interstitial load started by AdActivity. On success it shows the ad
 * unless the menu is already open, attaches FullScreenDismissCallback to open the menu after
 * dismissal, and stores the request time as the last display. On failure it opens the menu itself
 * and stores a backdated time.
 */
package com.bridedor.thelaststick.activity;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bridedor.thelaststick.tool.LongPreferences;

class AdLoadCallback extends InterstitialAdLoadCallback {
    final AdActivity activity;
    final String dateKey;
    /**
     * Time the due check ran, not the load time; it is what gets stored as the last display.
     */
    final long nowMillis;
    /**
     * Used only in the log.
     */
    final long lastShownMillis;

    AdLoadCallback(AdActivity activity, String dateKey, long nowMillis, long lastShownMillis) {
        this.activity = activity;
        this.dateKey = dateKey;
        this.nowMillis = nowMillis;
        this.lastShownMillis = lastShownMillis;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        this.activity.interstitialAd = interstitialAd;
        // Once the timeout has opened the menu and finished the activity, a late ad is not shown.
        if (!this.activity.menuLaunched) {
            this.activity.interstitialAd.setFullScreenContentCallback(new FullScreenDismissCallback(this));
            this.activity.interstitialAd.show(this.activity);
        }
        // Stops the pending timeout; while the ad is on screen the menu opens on dismissal
        // instead.
        this.activity.adLoaded = true;
        Log.d("AdActivity", "onReclameTime: " + this.nowMillis + " - " + this.lastShownMillis + " > 600000");
        // Stored even if the ad was not shown, so the next due check counts from this request.
        LongPreferences.putLong(this.activity.getApplicationContext(), this.dateKey, this.nowMillis);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("AdActivity", "onReclameFailed: " + loadAdError.toString());
        if (!this.activity.menuLaunched) {
            this.activity.menuLaunched = true;
            this.activity.interstitialAd = null;
            // Backdating by 480,000 ms lets a retry come sooner than after a shown ad; with now
            // 10,000,000 it stores 9,520,000.
            LongPreferences.putLong(this.activity.getApplicationContext(), this.dateKey, this.nowMillis - 480000L);
            Intent menuIntent = new Intent(this.activity, MenuActivity.class);
            menuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(menuIntent);
            this.activity.finish();
        }
    }
}
