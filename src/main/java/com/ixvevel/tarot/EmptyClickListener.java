/*
 * Card chooser click listener whose onClick does nothing; the activity it stores is not read here.
 */
package com.ixvevel.tarot;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final TarotCardCooserActivity activity;
	
	EmptyClickListener(TarotCardCooserActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		
	}

}
