/*
 * Chooses the opponent. Each button sets BoardActivity.versusHuman and starts the board. It also
 * finishes this chooser, so going back from the board skips it. ruleSet must already hold the mode
 * chosen on the previous screen.
 */
package com.bridedor.thelaststick.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bridedor.thelaststick.R;
import com.bridedor.thelaststick.tool.IntPreferences;
import com.bridedor.thelaststick.tool.StatsCounter;

public class MenuPlayerActivity extends Activity {

    private void bindAiButton() {
        final Button startButton = findViewById(R.id.AIButton);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the board starts, since its startNewGame picks AiGame or
                // TwoPlayerGame from this flag.
                BoardActivity.versusHuman = false;
                Intent intent = new Intent(MenuPlayerActivity.this, BoardActivity.class);
                // finish only marks this activity for closing, so the startActivity call after it
                // still runs.
                MenuPlayerActivity.this.finish();
                MenuPlayerActivity.this.startActivity(intent);
            }
        });
    }

    private void bindPlayerButton() {
        final Button startButton = findViewById(R.id.PlayerButton);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BoardActivity.versusHuman = true;
                Intent intent = new Intent(MenuPlayerActivity.this, BoardActivity.class);
                MenuPlayerActivity.this.finish();
                MenuPlayerActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        IntPreferences.init(this);
        StatsCounter.newInstance(this);
        setContentView(R.layout.activity_menu_player);

        bindAiButton();
        bindPlayerButton();
    }
}
