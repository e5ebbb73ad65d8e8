/*
 * Lets the user change settings: two checkboxes mirror the background-music and game-sound flags
 * in preferences, and buttons open the privacy policy page, open the upgrade screen, reset stored
 * data or go back. All four buttons share this activity as their click listener and are told apart
 * by view id. Reset wipes scores and preferences, sets both flags back to true and restarts the
 * screen so the checkboxes show the new values.
 */
package com.calmetro.apps.speedmath;

import app.media.IdRes;
import app.media.LayoutRes;
import app.media.MiscRes;
import app.media.StringRes;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Objects;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    private void startUpgradeActivity() {
        startActivity(new Intent(this, UpgradeActivity.class));
    }

    /**
     * Order matters: clearPrefs removes every key, so the two flags are written after it; in the
     * other order they would be absent on the restarted screen.
     */
    public void resetSettings() {
        this.scoreRepository.clearScores();
        this.prefs.clearPrefs();
        this.prefs.writeBoolean("BackGroundMusic", true);
        this.prefs.writeBoolean("GameSound", true);
        showToast(getString(StringRes.resetMessage));
        // A fresh instance reads the preferences again in onCreate, and finish removes this one so
        // back does not return to the old checkbox states.
        startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == IdRes.privacyPolicyButton) {
            // Opens the policy page with ACTION_VIEW, which the device hands to an app that can
            // show web pages.
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://mathapp.example/privacy")));
        } else if (viewId == IdRes.upgradeButton) {
            startUpgradeActivity();
        } else if (viewId == IdRes.resetButton) {
            resetSettings();
        } else if (viewId == IdRes.backButton) {
            onBackPressed();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(LayoutRes.activitySettings);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(IdRes.settingsRoot), (view, windowInsets) -> {
            Insets systemBarsCompat = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(systemBarsCompat.left, systemBarsCompat.top, systemBarsCompat.right, systemBarsCompat.bottom);
            return windowInsets;
        });
        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException here when the theme supplies no action bar, rather than
        // failing later on hide.
        Objects.requireNonNull(actionBar);
        actionBar.hide();
        Button proButton = findViewById(IdRes.upgradeButton);
        applyObliqueButtonFont(proButton);
        Button privacyPolicyButton = findViewById(IdRes.privacyPolicyButton);
        applyObliqueButtonFont(privacyPolicyButton);
        Button resetButton = findViewById(IdRes.resetButton);
        applyObliqueButtonFont(resetButton);
        ImageButton backButton = findViewById(IdRes.backButton);
        CheckBox musicCheckBox = findViewById(IdRes.musicCheckBox);
        // CheckBox is a Button subclass, so the button font helper applies; both checkboxes get
        // the Purisa bold face.
        applyPurisaBoldButtonFont(musicCheckBox);
        // The checked state is set before the listener is attached, so loading the stored value
        // does not write it back to preferences.
        musicCheckBox.setChecked(this.prefs.readBoolean("BackGroundMusic"));
        musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each toggle is stored at once, with no separate save step.
                prefs.writeBoolean("BackGroundMusic", isChecked);
            }
        });
        CheckBox soundCheckBox = findViewById(IdRes.soundCheckBox);
        soundCheckBox.setChecked(this.prefs.readBoolean("GameSound"));
        applyPurisaBoldButtonFont(soundCheckBox);
        soundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                prefs.writeBoolean("GameSound", isChecked);
            }
        });
        proButton.setOnClickListener(this);
        privacyPolicyButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MiscRes.settingsMenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
