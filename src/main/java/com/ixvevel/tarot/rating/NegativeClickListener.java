/*
 * Handles the dialog's negative button by turning rating prompts off through RatingPreferences,
 * which RatingManager.shouldShowRating checks first, then passes the button code to the callback
 * if one was given.
 */
package com.ixvevel.tarot.rating;

import android.content.Context;
import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
  final RatingCallback callback;
  final Context context;

  NegativeClickListener(Context context, RatingCallback callback) {
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    RatingPreferences.setRatingEnabled(context, false);
    if (callback != null) {
      callback.onButtonClicked(which);
    }
  }
}
