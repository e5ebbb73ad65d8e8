/*
 * Shows the second help page edge to edge, padding the root layout by the system bar insets and
 * applying fonts to the heading, title and four info lines. The play button starts GameActivity
 * and finishes this page, and the back button calls onBackPressed. It shares the options menu of
 * the first help page, where the settings item is swallowed.
 */
package com.calmetro.apps.speedmath;

import app.media.IdRes;
import app.media.LayoutRes;
import app.media.MiscRes;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Objects;

public class HelpMoreActivity extends BaseActivity {

    private TextView headingView;
    private TextView titleView;
    private TextView line1View;
    private TextView line2View;
    private TextView line3View;
    private TextView line4View;

    private ImageButton backButton;

    private void goBack(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Modern EdgeToEdge
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
        setContentView(LayoutRes.activityHelpMore);

        // The padding is the system bar insets, so nothing ends up under the bars, and the insets
        // are passed on to children.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(IdRes.helpMoreLayout), (v, insets) -> {
            Insets pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
            return insets;
        });

        ActionBar bar = getSupportActionBar();
        Objects.requireNonNull(bar).hide();

        titleView = findViewById(IdRes.titleText);
        applyCondensedBoldFont(titleView);

        headingView = findViewById(IdRes.headingText);
        applyCondensedBoldFont(headingView);

        line1View = findViewById(IdRes.infoText1);
        applySegoeBoldFont(line1View);

        line2View = findViewById(IdRes.infoText2);
        applySegoeBoldFont(line2View);

        line3View = findViewById(IdRes.infoText3);
        applySegoeBoldFont(line3View);

        line4View = findViewById(IdRes.infoText4);
        applySegoeBoldFont(line4View);

        Button gameButton = findViewById(IdRes.playButton);
        applySegoeBoldFont(gameButton);

        backButton = findViewById(IdRes.backButton);
        gameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent = new Intent(HelpMoreActivity.this, GameActivity.class);
                startActivity(myintent);
                // Finishing keeps this page off the back stack once the game starts.
                HelpMoreActivity.this.finish();
            }
        });

        // This page has no link back to the first help page. Back goes to whatever lies below in
        // the task, since HelpActivity finishes when it opens this one.
        backButton.setOnClickListener(v -> goBack(v));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MiscRes.menuHelp, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The menu item is handled with no action, in the same way as on the first help page.
        if (id == IdRes.actionSettings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
