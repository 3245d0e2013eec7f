/*
 * When run, opens TarotActivity from the splash screen with a push-left slide animation, then
 * finishes the splash activity so that back does not return to it.
 */
package com.ixvevel.tarot;

import android.content.Intent;

import com.astrospeak.tarot.R;

class SplashLaunchTask implements Runnable {
	final SplashActivity splashActivity;

	SplashLaunchTask(SplashActivity activity) {
		splashActivity = activity;
	}

	@Override
	public void run() {
		splashActivity.startActivity(new Intent(splashActivity, TarotActivity.class));
		splashActivity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		splashActivity.finish();
	}
}
