/*
 * Shows the screen after a lost game, with a title and details in one font style and two buttons.
 * "Play again" starts a fresh GameActivity, and the home button returns to MainActivity. Both
 * finish this screen so it is not left on the back stack.
 */
package com.calmetro.apps.speedmath;

import app.media.IdRes;
import app.media.LayoutRes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class GameLossActivity extends BaseActivity implements View.OnClickListener {

    private Button playAgainButton;
    private Button homeButton;

    private TextView lossMessageView;
    private TextView detailView;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();

        // Finishing after the start keeps a later back press from coming back to this loss screen.
        if (resId == IdRes.playAgainButton) {
            Intent intent = new Intent(this, GameActivity.class);
            startActivity(intent);
            finish();
        } else if (resId == IdRes.homeButton) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP brings an existing MainActivity forward and removes the activities above
            // it, instead of stacking a new menu.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityGameLoss);
        // getSupportActionBar is called without a null check, so the theme must supply an action
        // bar.
        getSupportActionBar().hide();
        playAgainButton = findViewById(IdRes.playAgainButton);
        applySegoeBoldFont(playAgainButton);
        playAgainButton.setOnClickListener(this);

        homeButton = this.findViewById(IdRes.homeButton);
        applySegoeBoldFont(homeButton);
        homeButton.setOnClickListener(this);


        lossMessageView = findViewById(IdRes.lossTitle);
        applySegoeBoldFont(lossMessageView);

        detailView = findViewById(IdRes.lossDetail);
        applySegoeBoldFont(detailView);


    }
}
