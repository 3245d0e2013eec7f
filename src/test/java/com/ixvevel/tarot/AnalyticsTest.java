/*
 * Robolectric test that reads analytics hits as messages logged under the Analytics tag and checks
 * their order and content across the home screen, the download dialog and the reading screen.
 */
package com.ixvevel.tarot;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.astrospeak.tarot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	/**
	 * Collects every message under the Analytics tag in log order; messages pile up over the whole
	 * test, so index 0 is the home screen view.
	 */
	private static List<String> hits() {
		List<String> hits = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics"))
			hits.add(item.msg);
		return hits;
	}

	@Test
	public void screensAndTheDownloadAreTracked() throws Exception {
		TarotActivity home = Screens.home();
		assertEquals("&cd=Tarot, &t=screenview", hits().get(0));

		home.findViewById(R.id.linear_spread_10_cards).performClick();
		home.downloadDialog.findViewById(R.id.tv_download).performClick();
		assertEquals("&cd=Tarot, &ea=Click, &ec=UX, &el=Download now, &t=event", hits().get(1));

		// Empty pick lists are enough for the reading screen to log its screen view.
		Intent reading = new Intent().putExtra("arralist", new ArrayList<String>()).putExtra("arralistNo", new ArrayList<String>());
		Robolectric.buildActivity(TarotCoverFlowActivity.class, reading).setup();
		assertEquals("&cd=Tarot/tarot_result, &t=screenview", hits().get(2));
		// Exactly three hits, so tapping the ten-card spread and opening its dialog log nothing of
		// their own.
		assertEquals(3, hits().size());
	}
}
