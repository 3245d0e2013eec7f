/*
 * Keeps the cover-flow controls in step with the pager. On each page change it updates the count,
 * shows the reset button only on the last page, dims the arrow pointing past an end and shows the
 * current card.
 */
package com.ixvevel.tarot;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final TarotCoverFlowActivity activity;
	
	PageChangeListener(TarotCoverFlowActivity activity) {
		this.activity = activity;
	}
	// Called with the position of the page that is now shown
	@Override
	public void onPageSelected(int position) {
		activity.showCardCount(activity.pager.getCurrentItem());
		if (position == (activity.cardNos.size() - 1)) {
			activity.resetButton.setVisibility(View.VISIBLE);
			activity.leftIcon.setAlpha(1.0f);
			activity.rightIcon.setAlpha(0.2f);
		} else {
			activity.resetButton.setVisibility(View.GONE);
			activity.cardCountView.setVisibility(View.VISIBLE);
			activity.leftIcon.setAlpha(1.0f);
			activity.rightIcon.setAlpha(1.0f);
		}
		// This check runs after the last-page branch, so with one card, position 0 shows the reset
		// button but still dims the left icon.
		if(position == 0) {
			activity.rightIcon.setAlpha(1.0f);
			activity.leftIcon.setAlpha(0.2f);
		}
		
		activity.showCard(activity.pager.getCurrentItem());
		
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
