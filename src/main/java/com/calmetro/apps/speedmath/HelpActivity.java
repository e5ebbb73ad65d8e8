/*
 * Shows the first help page edge to edge, with the root layout padded by the system bar insets,
 * and applies fonts to its texts and buttons. Its buttons move on to HelpMoreActivity or start
 * GameActivity, finishing this page either way. The back button acts like the system back, and the
 * menu's settings item is consumed without doing anything.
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

public class HelpActivity extends BaseActivity {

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
        setContentView(LayoutRes.activityHelp);

        // Pads the root layout by the system bar insets, so text drawn behind the bars stays
        // visible. The insets are returned, not consumed, so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(IdRes.helpLayout), (v, insets) -> {
            Insets pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
            return insets;
        });

        ActionBar bar = getSupportActionBar();
        // requireNonNull fails fast if the theme gives no action bar, instead of failing later on
        // a null.
        Objects.requireNonNull(bar).hide();

        TextView titleView = findViewById(IdRes.titleText);
        applyCondensedBoldFont(titleView);

        TextView headingView = findViewById(IdRes.headingText);
        applySegoeBoldFont(headingView);

        TextView subheadingView = findViewById(IdRes.subheadingText);
        applySegoeBoldFont(subheadingView);

        TextView equationsView = findViewById(IdRes.equationsText);
        applyDigitalFont(equationsView);

        TextView sampleView = findViewById(IdRes.sampleText);
        applyDigitalFont(sampleView);

        ImageButton backButton = findViewById(IdRes.backButton);

        Button helpButton = findViewById(IdRes.moreHelpButton);
        applySegoeBoldFont(helpButton);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpActivity.this, HelpMoreActivity.class);
                startActivity(intent);
                // Finishing here means that back from HelpMoreActivity skips this page.
                HelpActivity.this.finish();
            }
        });

        Button gameButton = findViewById(IdRes.playButton);
        applySegoeBoldFont(gameButton);
        gameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent = new Intent(HelpActivity.this, GameActivity.class);
                startActivity(myintent);
                HelpActivity.this.finish();
            }
        });

        // Goes through onBackPressed, so the button and the system back key behave the same way.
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

        // The settings item is reported as handled but does nothing, which keeps it from reaching
        // super.
        if (id == IdRes.actionSettings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
