/*
 * A rating callback that holds a TarotActivity; its onButtonClicked ignores the button number it
 * receives.
 */
package com.ixvevel.tarot;

import com.ixvevel.tarot.rating.RatingCallback;

class TarotIndexListener implements RatingCallback {
	final TarotActivity tarotActivity;

	TarotIndexListener(TarotActivity activity) {
		tarotActivity = activity;
	}

	@Override
	public void onButtonClicked(int i) {
		
	}
}
