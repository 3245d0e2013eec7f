/*
 * Builds the cover-flow content from tarot_cards.json off the UI thread. It collects the details
 * of each card number in the activity's cardNos, plus the spread headings for that many cards,
 * then shows the first card once loading ends. Both lists are written to the activity from the
 * worker thread. A JSON error is logged and keeps whatever was built so far.
 */
package com.ixvevel.tarot;

import android.os.AsyncTask;
import android.util.Log;

import com.ixvevel.tarot.model.CardDetails;
import com.ixvevel.tarot.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadCoverFlowTask extends AsyncTask<Void, Void, String> {

	final TarotCoverFlowActivity activity;

	LoadCoverFlowTask(TarotCoverFlowActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		String json = AppUtils.readAssetFile(activity, "tarot_cards.json");
		try {
			// With no card numbers nothing is parsed, and cardEntries and cardHeadings keep their
			// earlier values.
			if (activity.cardNos != null && !activity.cardNos.isEmpty()) {

				activity.cardEntries = new ArrayList<CardDetails>();

				JSONObject jsonobject = new JSONObject(json);
				JSONArray jsonarray = jsonobject.getJSONArray("data");

				// Looping over cardNos on the outside keeps entries in the picked order. A number
				// found in no entry is skipped, and a number listed twice yields two entries.
				for (int i = 0; i < activity.cardNos.size(); i++) {
					String cardNo = (String) activity.cardNos.get(i);

					for (int j = 0; j < jsonarray.length(); j++) {
						JSONObject object = jsonarray.getJSONObject(j);

						String cardnumber = object.getString("number");

						if (cardNo.equalsIgnoreCase(cardnumber)) {
							CardDetails details = new CardDetails();
							details.setName(object.getString("name"));
							details.setImageUrl(object.getString("imageUrl"));
							details.setNumber(object.getInt("number") + "");
							details.setDescription(object
									.getString("description"));
							activity.cardEntries.add(details);
						}

					}
				}

				activity.cardHeadings = new ArrayList<String>();
				JSONArray spreadarray = jsonobject
						.getJSONArray("spreadData");
				JSONObject dataObject = spreadarray.getJSONObject(0);
				// The spread is looked up by card count: for example, three cards read key "3",
				// whose data object maps "1" to "3" to headings.
				JSONObject spreadObject = dataObject.getJSONObject("" + activity.cardNos.size());
				JSONObject headingObject = spreadObject.getJSONObject("data");
				for (int i = 1; i <= activity.cardNos.size(); i++) {
					String heading = headingObject.optString(i + "");
					// optString gives an empty string for a missing key, so absent headings are
					// dropped and cardHeadings can end up shorter than cardNos.
					if (heading != null && !heading.equalsIgnoreCase("")) {
						activity.cardHeadings.add(heading);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("exception", e.toString());
		}
		return json;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			if (activity.cardEntries != null && !activity.cardEntries.isEmpty()) {
				activity.showCard(0);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
