/*
 * Lists saved scores and a best-score figure from the score store set up by the base class.
 * onCreate lets the window draw behind the system bars, pads the root by their insets and binds
 * the views. onResume queries the store again each time the screen comes to the front, so scores
 * saved while the user was away appear on return.
 */
package com.calmetro.apps.speedmath;

import app.media.IdRes;
import app.media.LayoutRes;
import app.media.ScoreListAdapter;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;

public class ScoreBoardActivity extends BaseActivity implements View.OnClickListener {
    private TextView bestScoreText;
    private CardView scoreListCard;
    private ListView scoreList;

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.backButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android 11 and later use setDecorFitsSystemWindows; older versions get the same
        // edge-to-edge layout through the system UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(LayoutRes.activityScoreBoard);
        // Because the window no longer fits system windows, the root is padded by the status and
        // navigation bar insets so content stays clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(IdRes.scoreBoardRoot), (view, windowInsets) -> {
            Insets systemBarsCompat = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(systemBarsCompat.left, systemBarsCompat.top, systemBarsCompat.right, systemBarsCompat.bottom);
            return windowInsets;
        });
        getSupportActionBar().hide();
        this.bestScoreText = findViewById(IdRes.bestScoreText);
        applyGeosansFont(this.bestScoreText);
        this.scoreList = findViewById(IdRes.scoreList);
        ImageButton back = findViewById(IdRes.backButton);
        this.scoreListCard = findViewById(IdRes.scoreListCard);
        back.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        ArrayList scoreList = this.scoreRepository.queryScores(null);
        ScoreListAdapter scoreListAdapter = new ScoreListAdapter(this, scoreList);
        this.scoreList.setAdapter(scoreListAdapter);
        scoreListAdapter.notifyDataSetChanged();
        // The card is visible only when the list has entries; a null list and an empty list both
        // hide it.
        if (scoreList != null) {
            if (!scoreList.isEmpty()) {
                this.scoreListCard.setVisibility(View.VISIBLE);
            } else {
                this.scoreListCard.setVisibility(View.GONE);
            }
        } else {
            this.scoreListCard.setVisibility(View.GONE);
        }
        // Concatenating with "" turns the numeric total into text for setText.
        this.bestScoreText.setText("" + this.scoreRepository.totalScore());
        super.onResume();
    }
}
