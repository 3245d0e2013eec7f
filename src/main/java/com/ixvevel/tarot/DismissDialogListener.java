/*
 * Closes the held TarotActivity's download dialog when the view this listener is attached to is
 * clicked.
 */
package com.ixvevel.tarot;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final TarotActivity tarotActivity;

	DismissDialogListener(TarotActivity activity) {
		tarotActivity = activity;
	}

	@Override
	public void onClick(View view) {
		tarotActivity.downloadDialog.dismiss();
	}
}
