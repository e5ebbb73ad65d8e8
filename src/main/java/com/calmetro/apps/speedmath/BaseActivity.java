/*
 * Gives every screen its shared setup and helpers. onCreate fills the analytics, application,
 * preferences and score-store fields, which subclasses read once their own onCreate has called
 * super, and it applies the entry transition. Font helpers load typefaces from the assets folder
 * and set them on the given views, and several keep the loaded face in a field so later calls
 * reuse it. Navigation helpers start other screens by class, and exitApp sends the user to the
 * home screen while closing this task's activities.
 */
package com.calmetro.apps.speedmath;

import res.AnimRes;
import app.media.IdRes;
import app.media.LayoutRes;
import app.media.PrefsHelper;
import app.scores.ScoreDao;
import app.scores.ScoreDatabaseHelper;
import startup.AppInitializer;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The base activity class which holds onto the database, helper classes and
 * managers.
 *
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Typeface digitalItalicTypeface;
    public static void logInfo(String log){}
    public void logDebug(String log){}
    /**
     * Shared by the three Purisa helpers below, which each load a file and overwrite this field,
     * so it holds whichever Purisa face was set last.
     */
    private  Typeface purisaTypeface;
    /**
     * Ten ascending values: steps of 200 from 300 to 900, then steps of 300 up to 2700. The array
     * is public and static, so one instance is shared by every reader and a write through any
     * reference is seen by all.
     */
    public static int[] levelScores = new int[]{
            300, 500, 700, 900, 1200, 1500, 1800, 2100, 2400, 2700
    };

     private Typeface geosansLightTypeface;
     private  FirebaseAnalytics firebaseAnalytics;
     protected ScoreDao scoreRepository ;
     public MyApplication app;

     public PrefsHelper prefs;

    private Typeface segoeBoldTypeface;
    private  Typeface segoeCondensedBoldTypeface;
    private ScoreDatabaseHelper dbHelper;

    /**
     * Inflates the custom toast layout, puts the message into its text view and shows it for the
     * long duration near the bottom of the screen.
     */
    public void showToast(final String message) {
        // Just to show Custom Toast
        LayoutInflater inflater = getLayoutInflater();
        View toastRoot = inflater.inflate(LayoutRes.customToast,
                findViewById(IdRes.toastRoot));
        TextView toast_view = toastRoot.findViewById(IdRes.toastText);
        toast_view.setText(message);
        Toast toast = new Toast(getApplicationContext());
        // Centered at the bottom, raised 50 pixels from the screen edge.
        toast.setGravity(Gravity.BOTTOM, 0, 50);// setGravity method is use
        // to show where popup
        // will open
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastRoot);
        toast.show();// finally display this custom Toast

    }

    public void applyDigitalFont(TextView textView) {
        // Loaded on first use and reused by later calls on this activity; each activity instance
        // holds its own copy.
        if (this.digitalItalicTypeface == null) {
            this.digitalItalicTypeface = Typeface
                    .createFromAsset(getApplicationContext().getAssets(),
                            "fonts/digital_italic.ttf");
        }
        textView.setTypeface(this.digitalItalicTypeface);

    }

    public void applyGeosansFont(TextView scoreBoardText) {
        this.geosansLightTypeface = Typeface
                .createFromAsset(getApplicationContext().getAssets(),
                        "fonts/GeosansLight.ttf");
        scoreBoardText.setTypeface(this.geosansLightTypeface);

    }
    public void applyObliqueButtonFont(Button button) {
        this.purisaTypeface = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "fonts/Purisa-Oblique.ttf");
        button.setTypeface(this.purisaTypeface);

    }


    public void applyObliqueTextFont(AppCompatTextView textView) {
        this.purisaTypeface = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "fonts/Purisa-Oblique.ttf");
        textView.setTypeface(this.purisaTypeface);

    }

    public void applyPurisaBoldButtonFont(Button button) {
        this.purisaTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(),
                "fonts/Purisa_Bold.ttf");
        button.setTypeface(this.purisaTypeface);

    }


    public void applySegoeBoldFont(TextView textView) {
        if (this.segoeBoldTypeface == null) {
            this.segoeBoldTypeface = Typeface.createFromAsset(
                    getApplicationContext().getAssets(), "fonts/SEGOEPRB.TTF");
        }
        textView.setTypeface(this.segoeBoldTypeface);

    }

    public void applyCondensedBoldFont(TextView textView) {
        if (this.segoeCondensedBoldTypeface == null) {
            this.segoeCondensedBoldTypeface = Typeface.createFromAsset(
                    getApplicationContext().getAssets(), "fonts/SEGOESCB.TTF");
        }
        textView.setTypeface(this.segoeCondensedBoldTypeface);

    }



    /**
     * Sets up firebase analytics, the preferences and score helpers, and
     * overrides the pending transitions.
     *
     * @param savedInstanceState the saved instance state of the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Runs on every screen creation, so collection is enabled again each time regardless of
        // earlier calls.
        this.firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        // The cast throws ClassCastException unless the running Application object is a
        // MyApplication.
        app = (MyApplication) getApplication();
        // prefs and scoreRepository must be assigned before subclasses continue their onCreate,
        // since SettingsActivity reads prefs right after calling super.onCreate.
        prefs = new PrefsHelper(this);
        // Plays the enter and exit animation pair for the transition into this screen.
        overridePendingTransition(AnimRes.enterAnimation, AnimRes.exitAnimation);
        this.dbHelper = new ScoreDatabaseHelper(getApplicationContext());
        this.scoreRepository = new ScoreDao(dbHelper,this);
        // Runs only on a fresh start; a recreation after rotation or process restore passes the
        // saved Bundle and skips the initializer.
        if (savedInstanceState == null) {
            AppInitializer.initialize(this);
        }

    }


    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {

        }
    }

    /**
     * Open about us activity.
     */
    public void openAboutUs() {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    /**
     * Open game activity.
     */
    public void openGame() {
        startActivity(new Intent(this, GameActivity.class));
    }

    /**
     * Open help activity.
     */
    public void openHelp() {
        startActivity(new Intent(this, HelpActivity.class));
    }

    /**
     * Open score board activity.
     */
    public void openScoreBoard(int mediaPlayer, int adContainer) {
        startActivity(new Intent(this, ScoreBoardActivity.class));
    }

    /**
     * Open settings activity.
     */
    public void openSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    /**
     * Display the message in Toast format for small duration of time.
     *
     * @param message the message to be displayed.
     */
    protected void showShortToast(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Exit the application.
     */
    protected void exitApp() {
        this.finish();
        // The home intent with NEW_TASK brings the launcher forward, and finishAffinity then
        // closes the activities below this one in the task that share its affinity, so back
        // navigation cannot return into the app.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finishAffinity();
    }
}
