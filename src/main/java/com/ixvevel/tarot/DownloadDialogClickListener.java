/*
 * Handles the download button in TarotActivity's dialog: it records a Tarot / Download now / Click
 * event, opens the market page through AppUtils, then dismisses downloadDialog.
 */
package com.ixvevel.tarot;

import android.view.View;

import com.ixvevel.tarot.application.MyApplication;
import com.ixvevel.tarot.util.AppUtils;

class DownloadDialogClickListener implements View.OnClickListener {
	final TarotActivity activity;
	
	DownloadDialogClickListener(TarotActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		MyApplication.trackEvent("Tarot", "Download now", "Click");
		AppUtils.openMarketPage(activity);
		activity.downloadDialog.dismiss();
	}

}
