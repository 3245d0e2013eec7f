/*
 * Turns a RatingOptions into an AlertDialog: a message, an optional title, cancelability, an
 * optional custom view and up to three buttons.
 */
package com.ixvevel.tarot.rating;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class RatingDialogFactory {
  static Dialog build(Context context, RatingOptions options) {
    // On Honeycomb and later the builder uses the Holo Light theme.
    final AlertDialog.Builder builder = DialogBuilderCompat.createDialogBuilder(context);
    builder.setMessage(options.getMessageRes());
    if (options.isShowTitle()) {
      builder.setTitle(options.getTitleRes());
    }
    builder.setCancelable(options.isCancelable());

    final View customView = options.getCustomView();
    if (customView != null) {
      builder.setView(customView);
    }

    // The callback may be null; each listener checks for null before forwarding the button code.
    final RatingCallback callback = options.getListener();

    builder.setPositiveButton(options.getPositiveButtonRes(), new PositiveClickListener(context, callback));
	// The positive and negative buttons are always added; the neutral one is added only when its
	// flag is set.
	if (options.isShowNeutralButton()) {
      builder.setNeutralButton(options.getNeutralButtonRes(), new NeutralClickListener(context, callback));
    }
    builder.setNegativeButton(options.getNegativeButtonRes(), new NegativeClickListener(context, callback));

    return builder.create();
  }
}
