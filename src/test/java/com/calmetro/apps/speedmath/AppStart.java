/*
 * Runs the app from its launcher entry point to the first real screen inside one Robolectric test,
 * and every step shares the main looper. The splash is built and set up, the looper's clock is
 * moved on so its delayed start fires, and the intent it queued is used to build MainActivity. The
 * window's decor view is then drawn into a bitmap. A recursive walk prints its visible texts, and
 * the bitmap is saved as a PNG.
 */
package com.calmetro.apps.speedmath;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app under Robolectric, which plays Android's part: it launches SplashActivity as the
 * launcher does, lets its two seconds pass, opens the activity it starts, prints the texts the
 * screen shows and draws it into target/screen.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.calmetro.apps.speedmath", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Moving the paused main looper on by two seconds runs the splash's delayed work; after
        // only 1.9 seconds LaunchTest finds nothing started, and the next line would get null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The intent the splash started is fed back in, so MainActivity receives whatever extras
        // and flags the splash set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup's layout; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // One more second lets posted work and animations move on, and the second draw paints over
        // the first, so the saved PNG shows the screen after that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.draw(new Canvas(bitmap));
        System.out.println("Screen: " + main.getClass().getSimpleName());
        print(screen);
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/screen.png");
    }

    /**
     * Walks the tree depth first in child order. A view that is invisible or gone is skipped
     * together with its whole subtree, and a text view with empty text prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
