/*
 * Lists one button per difficulty, built from resources. Lifting a finger on a difficulty button
 * saves that difficulty and opens the game screen, while the back button closes this screen. The
 * difficulty ids, icon names and display names are parallel resource arrays read by the same
 * index.
 */
package com.pj.vmt;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class DifficultyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_difficulty);

        findViewById(R.id.btn_difficulty_back).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    finish();
                }
                // Returning false leaves the event to the button's own touch handling.
                return false;
            }
        });

        // Shared by every difficulty button. The cast holds because the listener is attached only
        // to DifficultyButton views.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    DifficultyButton view = (DifficultyButton) v;
                    int difficulty = view.getDifficulty();
                    startGame(difficulty);
                }
                return false;
            }
        };

        LinearLayout layout = (LinearLayout) findViewById(R.id.difficultyContainer);
        int[] difficulties = Config.getDifficulties(this);
        String[] dif_icons = getResources().getStringArray(R.array.dif_icon_big);
        String[] dif_names = getResources().getStringArray(R.array.dif_name);
        String[] types = getResources().getStringArray(R.array.xml_types);
        int index = 0;
        // The icon and name arrays must be at least as long as the difficulty array.
        for (int difficulty : difficulties) {
            // The icon name resolves to a resource id of the type named at position 2 of xml_types
            // in this package. An unknown name gives 0.
            int id = getResources().getIdentifier(dif_icons[index], types[2], getPackageName());

            DifficultyButton button = new DifficultyButton(this);
            button.setBackgroundResource(id);
            button.setCaption(dif_names[index]);
            button.setDifficulty(difficulty);
            button.setOnTouchListener(touchListener);
            layout.addView(button);
            ++index;
        }
    }

    private void startGame(int difficulty) {
        // The choice is saved to preferences, where Config.getDifficulty and the count lookups
        // read it.
        Config.setDifficulty(this, difficulty);

        Intent intent = new Intent(this, GameActivity.class);
        startActivity(intent);
    }
}
