/*
 * Recomputes the card strip's scroll limit on every scroll and shows only the arrows that point
 * toward content still out of view.
 */
package com.ixvevel.tarot;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

	final TarotCardCooserActivity activity;
	
	ScrollChangedListener(TarotCardCooserActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onScrollChanged() {
		// maxScrollX holds the largest possible scroll, content width minus viewport width, e.g.
		// 2000 - 720 = 1280. cardScroll must have a child.
		int contentWidth = activity.cardScroll.getChildAt(0).getMeasuredWidth();
		activity.maxScrollX = contentWidth - activity.cardScroll.getMeasuredWidth();
		int scrollX = activity.cardScroll.getScrollX();
		// When the content fits the viewport, maxScrollX is 0, so scrollX 0 lands here and the
		// right arrow still shows.
		if (scrollX == 0) {
			activity.arrowLeftView.setVisibility(View.INVISIBLE);
			activity.arrowRightView.setVisibility(View.VISIBLE);
		} else if (Math.abs(scrollX - activity.maxScrollX) < 50) {
			activity.arrowRightView.setVisibility(View.INVISIBLE);
			activity.arrowLeftView.setVisibility(View.VISIBLE);
		} else {
			activity.arrowLeftView.setVisibility(View.VISIBLE);
			activity.arrowRightView.setVisibility(View.VISIBLE);
		}
		Log.e("maxScrollX", activity.maxScrollX + "");
		Log.e("scroll", scrollX + "");
	}

}
