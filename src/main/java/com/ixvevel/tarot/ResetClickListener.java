/*
 * Closes TarotActivity's info overlay by clearing its three showing flags, restoring text styles
 * and removing floatingView from rootLayout.
 */
package com.ixvevel.tarot;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

	final TarotActivity activity;
	
	ResetClickListener(TarotActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.showingThingsToRemember = false;
		activity.showingHowItWorks= false;
		activity.showingWhatIsTarot = false;
		activity.resetTextStyles();
		activity.rootLayout.removeView(activity.floatingView);
	}

}
