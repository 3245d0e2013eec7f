package com.ixvevel.tarot;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.astrospeak.tarot.R;
import com.squareup.picasso.Picasso;

/**
 * Handles a tap on one card. It does nothing once cardCount cards are picked, and it needs
 * shuffledIndexes and deck to hold all 78 cards.
 */
class CardSelectListener implements View.OnClickListener {
	final TarotCardCooserActivity activity;

	CardSelectListener(TarotCardCooserActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {

		if (activity.selectedCount < activity.cardCount) {
			// The tag must be an Integer position into shuffledIndexes, or this cast fails.
			int index = (Integer) view.getTag();
			if (activity.shuffledIndexes.size() == 78) {
				int urlIndex = (Integer) activity.shuffledIndexes.get(index);
				if (activity.deck != null
						&& activity.deck.size() == 78) {
					
					view.setFocusable(false);
					view.setClickable(false);
					// Incremented before use, so selectedCount - 1 below is the slot for this
					// pick.
					activity.selectedCount++;
					activity.updateSelectionCount();
					if (activity.selectedCount == activity.cardCount) {
						TarotCardCooserActivity.dispatchChoiceMessage(activity, "Thank you for selecting "
								+ activity.cardCount + " cards");
					} else {

						// Singular wording when exactly one card remains.
						if (activity.cardCount - activity.selectedCount == 1) {
							TarotCardCooserActivity.dispatchChoiceMessage(activity, activity.cardCount
									- activity.selectedCount
									+ " more card to be  selected");
						} else {
							TarotCardCooserActivity.dispatchChoiceMessage(activity, activity.cardCount
									- activity.selectedCount
									+ " more cards to be  selected");
						}
					}
					String resource = (String) activity.deck.get(urlIndex);
					int resID = activity.getResources().getIdentifier(resource,
							"drawable", activity.getPackageName());
					// An unknown drawable name falls back to the default card image.
					if (resID == 0)
						resID = R.drawable.defalut_card;
					// deckIndices is read with the same urlIndex, so it must stay parallel to deck.
					String tarotindex = (String) activity.deckIndices.get(urlIndex);
					activity.cardNames.add(resource);
					activity.pickedIndexes.add(tarotindex);
					Log.e("index", index + "" + urlIndex + "urlIndex");
					ImageView selectedCardView = (ImageView) activity.selectedViews
							.get((activity.selectedCount - 1));
					
					// Show the card face both on the tapped card and in the selection slot
					Picasso.with(activity).load(resID)
					.placeholder(R.drawable.defalut_card)
					.error(R.drawable.defalut_card)
					.into(((ImageView) view));
					
					Picasso.with(activity).load(resID)
					.placeholder(R.drawable.defalut_card)
					.error(R.drawable.defalut_card)
					.into(selectedCardView);
					
					
				}
			}

		}

	}

}
