/*
 * Handles the positive button by opening the store listing built by StoreIntentFactory, then
 * turning further prompts off and passing the button code to the optional callback.
 */
package com.ixvevel.tarot.rating;

import android.content.Context;
import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
  final RatingCallback callback;
  final Context context;

  PositiveClickListener(Context context, RatingCallback callback) {
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // If no activity can handle the intent, startActivity throws, and the two steps after it do
    // not run.
    context.startActivity(StoreIntentFactory.createRateIntent(context));
    RatingPreferences.setRatingEnabled(context, false);
    if (callback != null) {
      callback.onButtonClicked(which);
    }
  }
}
