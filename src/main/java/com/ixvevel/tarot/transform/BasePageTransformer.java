/*
 * A template for ViewPager page transforms. transformPage resets the page to neutral values, lets
 * the subclass apply its effect, and then calls an optional hook, in that order, so each subclass
 * starts from a clean state.
 */
package com.ixvevel.tarot.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements
		ViewPager.PageTransformer {

	@Override
	public void transformPage(View view, float position) {
		resetView(view, position);
		applyTransform(view, position);
		applyAdditionalTransform(view, position);
	}

	protected abstract void applyTransform(View view, float position);

	protected boolean isAlphaEnabled() {
		return true;
	}

	protected boolean isStaticPosition() {
		return false;
	}

	protected void resetView(View view, float position) {
		final float pageWidth = view.getWidth();
		// reset properties to their defaults
		view.setRotationX(0);
		view.setRotationY(0);
		view.setRotation(0);
		view.setScaleX(1);
		view.setScaleY(1);
		view.setPivotX(0);
		view.setPivotY(0);
		view.setTranslationY(0);
		// Translating by -width × position cancels the pager's own scroll, so pages stack in
		// place; for example, position 0.5 on a 1080 px page shifts it by -540.
		view.setTranslationX(isStaticPosition() ? 0f : -pageWidth * position);
		if (isAlphaEnabled()) {
			// Pages at |position| ≥ 1 are hidden; for example, position -1 gives alpha 0.
			view.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
			view.setEnabled(false);
		} else {
			view.setEnabled(true);
			view.setAlpha(1f);
		}
	}

	protected void applyAdditionalTransform(View view, float position) {

	}
}
