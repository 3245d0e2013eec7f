/*
 * When run, asks the held TarotActivity to set up its rating dialog.
 */
package com.ixvevel.tarot;

class TarotActivityRunTask implements Runnable {
	final TarotActivity tarotActivity;

	TarotActivityRunTask(TarotActivity activity) {
		tarotActivity = activity;
	}

	@Override
	public void run() {
		tarotActivity.setupRatingDialog();
	}
}
