/*
 * Launcher screen that inflates the splash layout, then uses a Handler on the main thread to run a
 * SplashLaunchTask holding this activity 1500 ms later.
 */
package com.ixvevel.tarot;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.astrospeak.tarot.R;

/**
 * The launcher screen: shows the app's name, then SplashLaunchTask opens the home screen.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_splash);
		(new Handler()).postDelayed(new SplashLaunchTask(this), 1500L);
	}
}
