/*
 * Start-up screen. It opens the ad screen and finishes itself right away, so going back from the
 * ad does not return here.
 */
package com.bridedor.thelaststick.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Splash.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Opens the ad activity.
     *
     * @param savedInstanceState saved state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, AdActivity.class);

        startActivity(intent);
        finish();
    }

}
