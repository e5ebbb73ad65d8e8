/*
 * Shows the upgrade layout with the action bar hidden, after the base onCreate has set up the
 * shared helpers; requireNonNull throws if the theme provides no action bar.
 */
package com.calmetro.apps.speedmath;

import app.media.LayoutRes;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import java.util.Objects;

public class UpgradeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityUpgrade);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.hide();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
