/*
 * Shows the result of a round: it reads the score and the total from the launching intent,
 * displays them as "score/total" in the digital font, and lets the player start a new game. The
 * base onCreate runs first, so the font helper and shared fields are ready before the views are
 * styled.
 */
package com.calmetro.apps.speedmath;

import app.media.IdRes;
import app.media.LayoutRes;
import app.media.MiscRes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ScoreActivity extends BaseActivity {
    private int score;
    private Button playAgainButton;
    private TextView titleText;
    private int totalScore;
    private TextView messageText;
    private TextView scoreText;

    private Intent nextIntent;
    public View.OnClickListener playAgainListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The intent goes through the static setter into nextIntent and is read straight back,
            // so the field holds the last game intent started from here.
            setNextIntent(ScoreActivity.this, new Intent(ScoreActivity.this, GameActivity.class));
            startActivity(getNextIntent(ScoreActivity.this));

        }
    };

    static Intent getNextIntent(ScoreActivity activity) {
        return activity.nextIntent;
    }

    static void setNextIntent(ScoreActivity activity, Intent intent) {
        activity.nextIntent = intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityScore);
        getSupportActionBar().hide();
        // Missing extras default to 0; a score of 7 with a total of 10 shows as "7/10", and with
        // no extras at all the text is "0/0".
        this.score = getIntent().getIntExtra("score", 0);
        this.totalScore = getIntent().getIntExtra("mTotalScore", 0);
        this.scoreText = findViewById(IdRes.scoreText);
        applyDigitalFont(this.scoreText);
        this.messageText = findViewById(IdRes.messageText);
        applyDigitalFont(this.messageText);
        this.titleText = findViewById(IdRes.titleText);
        applyDigitalFont(this.titleText);
        this.playAgainButton = findViewById(IdRes.playAgainButton);
        // Button extends TextView, so the same helper styles it.
        applyDigitalFont(this.playAgainButton);
        this.playAgainButton.setOnClickListener(this.playAgainListener);
        this.scoreText.setText(this.score + "/" + this.totalScore);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MiscRes.scoreMenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This menu item is consumed with no further action; other items go to the default
        // handling.
        if (id == IdRes.scoreMenuItem) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
