package com.bridedor.thelaststick.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bridedor.thelaststick.R;

/**
 * Shows the app's name and a short about text.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
