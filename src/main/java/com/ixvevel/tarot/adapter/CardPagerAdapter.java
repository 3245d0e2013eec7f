/*
 * Pager adapter that turns a list of drawable names into full-width image pages. Each page's
 * ImageView is built when the pager asks for it, and its image is resolved by name and loaded
 * through Picasso with the default card as placeholder and fallback.
 */
package com.ixvevel.tarot.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.astrospeak.tarot.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CardPagerAdapter extends PagerAdapter {

	/**
	 * A raw list read as String drawable names, and its size is the page count.
	 */
	private ArrayList cards;
	private Context context;

	public CardPagerAdapter(Context context, ArrayList cards) {

		this.cards = cards;
		this.context = context;
	}

	// Each page takes the full width
	@Override
	public float getPageWidth(int position) {
		return 1.0f;
	}

	// Number of pages
	@Override
	public int getCount() {
		return cards.size();
	}

	// Position of the item, or POSITION_NONE when it is no longer in the list
	@Override
	public int getItemPosition(Object object) {

		int index = cards.indexOf(object);
		if (index == -1)
			return POSITION_NONE;
		else
			return index;
	}

	// Creates the page view showing the card image at the given position
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		final ImageView imageView = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(params);
		// FIT_XY stretches the card to fill the page, ignoring its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setAdjustViewBounds(true);
		String imageName = (String) cards.get(position);
		int resID = context.getResources().getIdentifier(imageName, "drawable",
				context.getPackageName());
		// getIdentifier returns 0 when no drawable has that name, so an unknown name shows the
		// default card.
		if (resID == 0)
			resID = R.drawable.defalut_card;
		Picasso.with(context).load(resID)
				.placeholder(R.drawable.defalut_card)
				.error(R.drawable.defalut_card).into(imageView);
		container.addView(imageView);
		return imageView;
	}

	// Removes the page view
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		// Each page is keyed by its own ImageView, the object instantiateItem returns.
		return (view == object);
	}

	@Override
	public Parcelable saveState() {
		// Returning null means the adapter saves no state of its own.
		return null;
	}

}
