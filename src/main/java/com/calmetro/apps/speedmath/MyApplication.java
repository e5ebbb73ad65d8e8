/*
 * Keeps one regular and one bold Segoe typeface for the whole process, each loaded from assets on
 * first request, so any screen can restyle a text view with the matching weight.
 */
package com.calmetro.apps.speedmath;

import android.app.Application;
import android.graphics.Typeface;
import android.widget.TextView;

public class MyApplication extends Application {

    private Typeface regularTypeface;
    private Typeface boldTypeface;

    private Typeface getRegularTypeface() {
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/SEGOESC.TTF");
        }
        return regularTypeface;
    }

    private Typeface getBoldTypeface() {
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/SEGOESCB.ttf");
        }
        return boldTypeface;
    }

    public void applyTypeface(TextView textView) {
        if (textView != null) {
            // A bold current face maps to the bold file, and anything else, including no face set,
            // maps to the regular one.
            if (textView.getTypeface() != null && textView.getTypeface().isBold()) {
                textView.setTypeface(getBoldTypeface());
            } else {
                textView.setTypeface(getRegularTypeface());
            }
        }
    }
}
