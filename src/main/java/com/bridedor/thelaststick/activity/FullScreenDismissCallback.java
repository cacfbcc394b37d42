/*
 * Opens MenuActivity once the interstitial is closed, taking the activity, key and request time
 * from the AdLoadCallback that created it.
 */
package com.bridedor.thelaststick.activity;

import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.bridedor.thelaststick.tool.LongPreferences;

class FullScreenDismissCallback extends FullScreenContentCallback {
    final AdLoadCallback loadCallback;

    FullScreenDismissCallback(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        if (!this.loadCallback.activity.menuLaunched) {
            this.loadCallback.activity.menuLaunched = true;
            // Stores the request time again, not the dismissal time, so the next interval counts
            // from when the check began.
            LongPreferences.putLong(this.loadCallback.activity.getApplicationContext(), this.loadCallback.dateKey, this.loadCallback.nowMillis);
            Intent menuIntent = new Intent(this.loadCallback.activity, MenuActivity.class);
            menuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.loadCallback.activity.startActivity(menuIntent);
            this.loadCallback.activity.finish();
        }
    }
}
