/*
 * Robolectric tests of the home screen: the deck load behind a progress dialog, the help panels
 * and their tab highlighting, spread taps that start the chooser, the ten-card spread locked
 * behind a companion package, and the two-press back exit. Most tests start from Screens.home,
 * which waits for all 78 cards. The companion test builds its own controller so it can pause and
 * resume the same activity.
 */
package com.ixvevel.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.astrospeak.tarot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void loadsTheDeckBehindAProgressDialog() throws Exception {
		TarotActivity home = Screens.home();
		// The first dialog shown is the progress dialog over the deck load; it has been dismissed
		// by the time home() returns.
		Dialog progress = ShadowDialog.getShownDialogs().get(0);
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
		// Names run from index 0 to 77, and deckIndices holds the positions as decimal strings, so
		// entry 77 is "77".
		assertEquals("the_fool", home.deck.get(0));
		assertEquals("king_of_pentacles", home.deck.get(77));
		assertEquals("77", home.deckIndices.get(77));
	}

	@Test
	public void helpPanelsOpenSwapAndClose() throws Exception {
		TarotActivity home = Screens.home();
		TextView tap = (TextView) home.findViewById(R.id.tv_tap);
		TextView howItWorks = (TextView) home.findViewById(R.id.tv_how_it_works);
		TextView remember = (TextView) home.findViewById(R.id.tv_things_to_remember);

		// tv_tap toggles the what-is-tarot panel, adding floatingView to rootLayout and removing
		// it on a second tap.
		tap.performClick();
		assertPanel(home, R.string.what_is_tarot);
		tap.performClick();
		assertNull(home.floatingView.getParent());

		howItWorks.performClick();
		assertPanel(home, R.string.how_does_it_works_details_tarot);
		assertHighlighted(home, howItWorks, true);
		remember.performClick();
		assertPanel(home, R.string.thins_to_remember_details_tarot);
		assertHighlighted(home, howItWorks, false);
		assertHighlighted(home, remember, true);

		home.floatingView.findViewById(R.id.iv_close).performClick();
		assertNull(home.floatingView.getParent());
		assertHighlighted(home, remember, false);

		howItWorks.performClick();
		// A touch on linear_content closes the panel and clears showingHowItWorks.
		home.findViewById(R.id.linear_content).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertNull(home.floatingView.getParent());
		assertFalse(home.showingHowItWorks);
	}

	private static void assertPanel(TarotActivity home, int text) {
		assertSame(home.rootLayout, home.floatingView.getParent());
		assertEquals(home.getString(text),
				((TextView) home.floatingView.findViewById(R.id.tv_description)).getText().toString());
	}

	private static void assertHighlighted(TarotActivity home, TextView tab, boolean highlighted) {
		// A highlighted tab has black text on a selected_faq fill; an idle tab has white text and
		// a fill colour of 0, which is fully transparent.
		int color = home.getResources().getColor(highlighted ? R.color.black : R.color.white);
		int fill = highlighted ? home.getResources().getColor(R.color.selected_faq) : 0;
		assertEquals(color, tab.getCurrentTextColor());
		assertEquals(fill, ((GradientDrawable) tab.getBackground()).getColor().getDefaultColor());
	}

	@Test
	public void spreadOpensTheChooserWithTheDeck() throws Exception {
		TarotActivity home = Screens.home();
		home.findViewById(R.id.linear_spread_3_cards).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(TarotCardCooserActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("cards", 0));
		// The chooser gets the spread size under cards, the full name list under arralist and 78
		// index strings under arralistNo.
		assertEquals(home.deck, intent.getStringArrayListExtra("arralist"));
		assertEquals(78, intent.getStringArrayListExtra("arralistNo").size());
	}

	@Test
	public void spreadStaysClosedUntilTheWholeDeckLoaded() throws Exception {
		TarotActivity home = Screens.home();
		// With only 77 names the tap is expected to start nothing, so spreads need the whole deck.
		home.deck = new ArrayList(home.deck.subList(0, 77));
		home.findViewById(R.id.linear_spread_4_cards).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void tenCardSpreadNeedsTheCompanionApp() throws Exception {
		// A controller is used instead of Screens.home so the test can later pause and resume this
		// same activity.
		ActivityController<TarotActivity> controller = Robolectric.buildActivity(TarotActivity.class).setup();
		TarotActivity home = controller.get();
		ImageView tenCards = (ImageView) home.findViewById(R.id.iv_10cards);
		// Without the companion package, the ten-card option shows the locked image card_option_4.
		Screens.waitFor(() -> Screens.shownRes(tenCards) == R.drawable.card_option_4);

		home.findViewById(R.id.linear_spread_10_cards).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
		assertTrue(home.downloadDialog.isShowing());
		home.downloadDialog.findViewById(R.id.tv_close).performClick();
		assertFalse(home.downloadDialog.isShowing());

		home.findViewById(R.id.linear_spread_10_cards).performClick();
		home.downloadDialog.findViewById(R.id.tv_download).performClick();
		assertFalse(home.downloadDialog.isShowing());
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The download button closes the dialog and opens the companion's store page through a
		// market link.
		assertEquals("market://details?id=com.ixvevel.astrospeak", store.getDataString());

		Screens.installCompanion();
		// Pausing and resuming makes the screen check the companion again: the image switches to
		// card_option_4_unlock, and the tap opens a 10-card chooser.
		controller.pause().resume();
		Screens.waitFor(() -> Screens.shownRes(tenCards) == R.drawable.card_option_4_unlock);
		home.findViewById(R.id.linear_spread_10_cards).performClick();
		assertEquals(10, shadowOf(home).getNextStartedActivity().getIntExtra("cards", 0));
	}

	@Test
	public void backTwiceWithinTheWindowExits() throws Exception {
		TarotActivity home = Screens.home();
		// iv_back acts like the back key: the first press only shows the toast.
		home.findViewById(R.id.iv_back).performClick();
		assertEquals("Press again to Exit...", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void backAfterTheWindowOnlyWarnsAgain() throws Exception {
		TarotActivity home = Screens.home();
		home.onBackPressed();
		// After 1600 ms the second press warns again instead of finishing, so the exit window is
		// shorter than that.
		Screens.pass(1600);
		home.onBackPressed();
		assertFalse(home.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
