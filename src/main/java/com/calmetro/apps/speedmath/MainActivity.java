/*
 * Runs the main menu. It lays out edge to edge with system bar padding, animates the menu
 * container into view, and routes its six buttons through a single click handler. Each button also
 * gets the application's typeface, so the application object must be a MyApplication. Both the
 * back key and the exit button go through a confirmation dialog that cannot be dismissed without a
 * choice, and the settings menu item opens settings.
 */
package com.calmetro.apps.speedmath;

import res.AnimRes;
import app.media.IdRes;
import app.media.LayoutRes;
import app.media.MiscRes;
import app.media.StringRes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Objects;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The cast needs the manifest's application class to be MyApplication, or a ClassCastException
     * is thrown here during onCreate.
     */
    private void setupButton(Button button) {
        button.setOnClickListener(this);
        MyApplication app = (MyApplication)getApplication();
        app.applyTypeface(button);
    }

    public void showExitDialog() {
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
        alertdialog.setTitle(StringRes.exitTitle);
        alertdialog.setMessage(StringRes.exitMessage);
        // The positive slot holds the cancel text and only closes the dialog, while the negative
        // slot confirms and calls exitApp.
        alertdialog.setPositiveButton(StringRes.exitCancel, new DialogInterface.OnClickListener()

        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertdialog.setNegativeButton(StringRes.exitConfirm, new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitApp();
            }
        });

        // Not cancelable, so tapping outside or pressing back cannot close the dialog. One of the
        // two buttons must be chosen.
        alertdialog.setCancelable(false);

        AlertDialog alert = alertdialog.create();
        alert.show();
    }


    /**
     * Replaces the default back action, which would finish this activity, with the exit
     * confirmation.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();

    }


    @Override
    public void onClick(View v) {

        // Each branch returns once it has handled the click, so ids that match no button fall
        // through with no effect.
        int resId = v.getId();

        if (resId == IdRes.newGameButton) {
            this.openGame();
            return;
        }

        if (resId == IdRes.helpButton) {
            this.openHelp();
            return;
        }

        if (resId == IdRes.settingsButton) {
            this.openSettings();
            return;
        }

        if (resId == IdRes.scoreBoardButton) {
           // The scoreboard is opened with both arguments set to 0 when reached from the menu.
           this.openScoreBoard(0, 0);
           return;
        }

        if (resId == IdRes.aboutButton) {
           this.openAboutUs();
           return;
        }

        if (resId == IdRes.exitButton) {
           this.showExitDialog();
        }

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
        setContentView(LayoutRes.activityMain);

        // Pads the main layout by the system bar insets so the menu clears the bars, and returns
        // the insets so child views still get them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(IdRes.mainLayout), (v, insets) -> {
            Insets pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
            return insets;
        });

        ActionBar bar = getSupportActionBar();
        Objects.requireNonNull(bar).hide();

        Animation animation =
              AnimationUtils.loadAnimation(this, AnimRes.menuAnimation);
        View container = findViewById(IdRes.menuContainer);
        // The animation is attached before the container is made visible, so it plays as the menu
        // appears.
        container.setAnimation(animation);
        container.setVisibility(View.VISIBLE);


        Button b = findViewById(IdRes.newGameButton);
        setupButton(b);

        b = findViewById(IdRes.helpButton);
        setupButton(b);

        b = findViewById(IdRes.settingsButton);
        setupButton(b);

        b = findViewById(IdRes.scoreBoardButton);
        setupButton(b);

        b = findViewById(IdRes.aboutButton);
        setupButton(b);

        b = findViewById(IdRes.exitButton);
        setupButton(b);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MiscRes.menuMain, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Settings can be reached from this menu item as well as from the settings button.
        if(id == IdRes.actionSettings)
        {
          openSettings();
          return true;

        }
        return super.onOptionsItemSelected(item);
    }
}
