/*
 * Closes the card chooser's info popup by clearing the three open flags, restoring text colors
 * through the activity and removing popupView from rootLayout.
 */
package com.ixvevel.tarot;

import android.view.View;

class ClearSelectionClickListener implements View.OnClickListener {
	final TarotCardCooserActivity activity;
	
	ClearSelectionClickListener(TarotCardCooserActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.thingsToRememberOpen = false;
		activity.howItWorksOpen = false;
		activity.whatIsTarotOpen = false;
		activity.resetTextColors();
		activity.rootLayout.removeView(activity.popupView);
		
	}

}
