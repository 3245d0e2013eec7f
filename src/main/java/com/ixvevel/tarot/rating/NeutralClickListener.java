/*
 * Handles the neutral button by storing a remind time in RatingPreferences, which RatingManager's
 * remind-interval check compares with the current time, then passes the button code to the
 * callback if set.
 */
package com.ixvevel.tarot.rating;

import android.content.Context;
import android.content.DialogInterface;

final class NeutralClickListener implements DialogInterface.OnClickListener {
  final RatingCallback callback;
  final Context context;

  NeutralClickListener(Context context, RatingCallback callback) {
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    RatingPreferences.setRemindTime(context);
    if (callback != null) {
      callback.onButtonClicked(which);
    }
  }
}
