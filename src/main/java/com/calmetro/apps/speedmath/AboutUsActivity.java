/*
 * Shows the about screen from its layout resource and hides the support action bar; a theme
 * without one makes onCreate throw a NullPointerException.
 */
package com.calmetro.apps.speedmath;

import app.media.LayoutRes;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import java.util.Objects;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityAbout);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.hide();
    }
}
