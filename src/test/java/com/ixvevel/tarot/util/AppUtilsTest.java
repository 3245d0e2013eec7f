/*
 * Checks three failure paths of AppUtils under Robolectric: card JSON that is well formed but
 * holds an entry with only a name, an asset that does not exist, and sharing null text. Each case
 * is judged by its null result, the latest toast text, or the shadow application's queue of
 * started activities.
 */
package com.ixvevel.tarot.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.ixvevel.tarot.model.CardCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void brokenCardDataLeavesBothListsNullWithAToast() {
		// Valid JSON whose entry has only a name must still end in a parsing error.
		CardCollection cards = AppUtils.parseCardList(app, "{\"data\": [{\"name\": \"The Fool\"}]}");
		assertNull(cards.getCards());
		assertNull(cards.getImageUrls());
		// The expected text matches exactly, including the space before the colon.
		assertEquals("Error : Parsing error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missingAssetReadsAsNull() {
		assertNull(AppUtils.readAssetFile(app, "no_such_file.json"));
	}

	@Test
	public void nothingToShareShowsAToast() {
		AppUtils.shareText(app, null);
		// Null means no share intent was queued.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals("no link available to share", ShadowToast.getTextOfLatestToast());
	}
}
