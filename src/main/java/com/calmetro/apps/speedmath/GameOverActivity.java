/*
 * Shows the final screen of a game with two labels and two buttons. Play again starts a new
 * GameActivity and finishes this screen, and the home button only finishes it, which returns to
 * the activity below in the back stack.
 */
package com.calmetro.apps.speedmath;

import app.media.IdRes;
import app.media.LayoutRes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class GameOverActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private TextView scoreView;
    private Button playAgainButton;
    private Button homeButton;

    @Override
    public void onClick(View view) {

        int resId = view.getId();

        if (resId == IdRes.playAgainButton) {
            Intent intent = new Intent(this, GameActivity.class);
            startActivity(intent);

            finish();
        } else if (resId == IdRes.homeButton) {
            // No intent is sent, so where the user lands depends on what started this screen.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityGameOver);
        getSupportActionBar().hide();
        titleView = findViewById(IdRes.infoText1);
        applyCondensedBoldFont(titleView);


        scoreView = findViewById(IdRes.infoText2);
        applyCondensedBoldFont(scoreView);

        playAgainButton = findViewById(IdRes.playAgainButton);
        applyCondensedBoldFont(playAgainButton);
        playAgainButton.setOnClickListener(this);

        homeButton = findViewById(IdRes.homeButton);
        applyCondensedBoldFont(homeButton);
        homeButton.setOnClickListener(this);
    }
}
