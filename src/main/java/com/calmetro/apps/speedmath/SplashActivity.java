package com.calmetro.apps.speedmath;

import app.media.LayoutRes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * The splash screen of the application.
 */
public class SplashActivity extends BaseActivity {

	private boolean mLaunched;
	private final Handler mHandler = new Handler();

	/**
	 * Opens the main screen after a fixed 2000 ms delay, posted on the Handler of the thread
	 * running onCreate. onDestroy cancels it.
	 */
	public void scheduleMainLaunch() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				launchMainActivity();
			}

		}, 2000);
	}

	protected void launchMainActivity() {
		// The flag stops a second call from starting the main screen again.
		if (!mLaunched) {
			Intent intent = new Intent(SplashActivity.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			mLaunched = true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activitySplash);
		getSupportActionBar().hide();

		scheduleMainLaunch();
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
