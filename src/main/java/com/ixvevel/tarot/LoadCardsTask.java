/*
 * Loads the card deck off the UI thread. It shows progress first, then reads and parses
 * tarot_cards.json in the background, fills the activity's deck and deck indices, and dismisses
 * progress when done.
 */
package com.ixvevel.tarot;

import android.os.AsyncTask;

import com.ixvevel.tarot.model.CardCollection;
import com.ixvevel.tarot.util.AppUtils;

class LoadCardsTask extends AsyncTask<Void, Void, String> {

	final TarotActivity activity;

	LoadCardsTask(TarotActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		String json = AppUtils.readAssetFile(activity, "tarot_cards.json");
		CardCollection collection = AppUtils.parseCardList(activity, json);
		// Both lists come from the one parsed collection, and the activity fields are written on
		// the worker thread before onPostExecute runs.
		activity.deck = collection.getImageUrls();
		activity.addDeckIndices(collection.getCards());
		return json;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		AppUtils.dismissProgress();
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		AppUtils.showProgress(activity);
	}




}
