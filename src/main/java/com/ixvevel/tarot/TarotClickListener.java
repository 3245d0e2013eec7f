/*
 * A click listener that holds a TarotActivity and whose onClick does nothing.
 */
package com.ixvevel.tarot;

import android.view.View;

class TarotClickListener implements View.OnClickListener {
	final TarotActivity tarotActivity;

	TarotClickListener(TarotActivity activity) {
		tarotActivity = activity;
	}

	@Override
	public void onClick(View view) {
		
	}
}
