/*
 * Makes cardView's parent, when attached, measure and redraw again, then raises cardView above its
 * siblings so it draws on top.
 */
package com.ixvevel.tarot;

import android.view.View;

class RefreshLayoutRunnable implements Runnable {
	final TarotCardCooserActivity activity;
	
	RefreshLayoutRunnable(TarotCardCooserActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		View parent = (View)activity.cardView.getParent();
		if(parent != null) {
			parent.requestLayout();
			parent.invalidate();
		}
		activity.cardView.bringToFront();
	}

}
