/*
 * Options screen that keeps three choices in fields until Save: difficulty, stick counter display
 * and drawn-stick side. onCreate loads each stored int and shows it through the select methods. It
 * then binds buttons that only change the fields. Save writes all three ints and closes the
 * screen; Cancel closes it without writing anything. The select methods mimic radio buttons
 * through the pressed state: the chosen button is left unpressed and the others are pressed.
 */
package com.bridedor.thelaststick.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.game.strategy.Difficulty;

import com.bridedor.thelaststick.R;
import com.bridedor.thelaststick.tool.IntPreferences;

public class OptionActivity extends Activity {

    /**
     * Chosen level. Save writes it as its code.
     */
    private Difficulty difficulty;

    private boolean rightSideDraw;

    private boolean stickCounterOn;

    private void selectDifficulty(Difficulty level) {
        difficulty = level;

        for (Difficulty d : Difficulty.values()) {
            final Button btn = findViewById(d.getRadioId());
            // Example: choosing one level leaves its button unpressed and presses the button of
            // every other level.
            btn.setPressed(d != level);
        }
    }

    private void selectRightSide(boolean rightSide) {
        rightSideDraw = rightSide;
        final Button yes = findViewById(R.id.radio_right_on);
        final Button no = findViewById(R.id.radio_right_off);
        // Choosing the right side leaves the on button unpressed and presses the off button; the
        // reverse holds for the left side.
        if (rightSide) {
            yes.setPressed(false);
            no.setPressed(true);
        } else {
            no.setPressed(false);
            yes.setPressed(true);
        }
    }

    private void selectStickCounter(boolean stickCounter) {
        stickCounterOn = stickCounter;
        final Button yes = findViewById(R.id.radio_counter_on);
        final Button no = findViewById(R.id.radio_counter_off);
        // Same pattern as the side choice: the chosen button stays unpressed and the other one is
        // pressed.
        if (stickCounter) {
            yes.setPressed(false);
            no.setPressed(true);
        } else {
            no.setPressed(false);
            yes.setPressed(true);
        }
    }

    private void bindCancelButton() {
        final Button cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without writing, so any changed choices are dropped.
                OptionActivity.this.finish();
            }
        });
    }

    private void bindSaveButton() {
        final OptionActivity activity = this;
        final Button saveButton = findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Persist the options
                IntPreferences.getInstance(activity).putIntForResource(R.string.saved_difficulty, activity.difficulty.getCode());
                // Booleans are stored as 1 or 0. BoardActivity hides the stick counter only when
                // it reads 0.
                IntPreferences.getInstance(activity).putIntForResource(R.string.option_display_stick_counter, activity.stickCounterOn ? 1 : 0);
                IntPreferences.getInstance(activity).putIntForResource(R.string.option_draw_sticks_type, activity.rightSideDraw ? 1 : 0);
                // Closes only after all three values have been written.
                OptionActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_option);
        // Set events for buttons
        bindSaveButton();
        bindCancelButton();
        // Retrieve difficulty selection
        int savedDifficulty = IntPreferences.getInstance(this).getIntForResource(R.string.saved_difficulty, Difficulty.EASY.getCode());
        // Uses EASY's code as the default when nothing is stored.
        selectDifficulty(Difficulty.fromCode(savedDifficulty));
        // Set events for difficulty buttons
        for (Difficulty level : Difficulty.values()) {
            final Difficulty fLevel = level; // pass final instance to listener
            findViewById(level.getRadioId()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectDifficulty(fLevel);
                }
            });
        }

        //set sticks counter
        boolean savedShowStickCounter = (IntPreferences.getInstance(this).getIntForResource(R.string.option_display_stick_counter, 1) == 1);
        // Defaults to 1, meaning shown, which matches the default BoardActivity uses. Only a
        // stored 1 counts as on here.
        selectStickCounter(savedShowStickCounter);

        //set events for sticks counter buttons
        findViewById(R.id.radio_counter_on).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStickCounter(true);
            }
        });

        findViewById(R.id.radio_counter_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStickCounter(false);
            }
        });

        int savedStickLocation = IntPreferences.getInstance(this).getIntForResource(R.string.option_draw_sticks_type, 0);
        // Defaults to 0. Only a stored 1 selects the right side.
        selectRightSide(savedStickLocation == 1);
        findViewById(R.id.radio_right_on).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectRightSide(true);
            }
        });

        findViewById(R.id.radio_right_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectRightSide(false);
            }
        });


    }
}
