package com.calmetro.apps.speedmath;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text fades in and out while blinking is on.
 */
public class BlinkTextView extends AppCompatTextView {

    public BlinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the blink unless it is already running; false stops it.
     */
    public void setBlink(boolean blink) {
        if (!blink) {
            clearAnimation();
        } else if (getAnimation() == null) {
            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            startAnimation(animation);
        }
    }
}
