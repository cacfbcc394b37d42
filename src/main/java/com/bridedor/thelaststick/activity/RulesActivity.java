/*
 * Inflates the fixed rules layout on creation. MenuTest searches its text for the stick count,
 * both move ranges and the losing rule.
 */
package com.bridedor.thelaststick.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bridedor.thelaststick.R;

/**
 * Shows the rules of both rule sets.
 */
public class RulesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);
    }
}
