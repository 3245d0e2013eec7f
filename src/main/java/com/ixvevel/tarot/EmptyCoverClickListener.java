/*
 * Cover-flow click listener whose onClick does nothing; the stored activity is not read here
 * either.
 */
package com.ixvevel.tarot;

import android.view.View;

class EmptyCoverClickListener implements View.OnClickListener {
	final TarotCoverFlowActivity activity;
	
	EmptyCoverClickListener(TarotCoverFlowActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
	}

}
