/*
 * The outgoing page (position < 0) scrolls away while the incoming page stays pinned; alpha falls
 * linearly from 1 at 0 to 0.5 at |position| 0.15.
 */
package com.ixvevel.tarot.transform;

import android.view.View;

public class FadeSlidePageTransformer extends BasePageTransformer {

	@Override
	protected void applyTransform(View view, float position) {
		float SCALE_MIN = 0.85f;
		float ALPHA_MIN = 0.5f;
		float scaleFactor = Math.max(SCALE_MIN, 1 - Math.abs(position));
		view.setTranslationX(position < 0 ? 0f : -view.getWidth() * position);
		view.setAlpha((scaleFactor - SCALE_MIN) / (1 - SCALE_MIN) * (1 - ALPHA_MIN) + ALPHA_MIN);
	}

}
