/*
 * Robolectric tests of the card chooser, each opened through Screens.chooser by tapping a spread
 * on a loaded home screen. They cover the shuffled face-down deck, the scroll arrows, picking up
 * to the spread size, the help panels, and the round trip to the reading screen and back.
 * Robolectric draws no frames and runs no background image loads by itself, so the tests drive the
 * looper clock and poll with Screens.waitFor.
 */
package com.ixvevel.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astrospeak.tarot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ChooserTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Deck cards are the children of the horizontal RelativeLayout in layout order, so position 0
	 * is the first card shown.
	 */
	private static View deckCard(TarotCardCooserActivity chooser, int position) {
		return ((RelativeLayout) chooser.findViewById(R.id.linearlayout_horizontal_cards)).getChildAt(position);
	}

	/** What a drawn frame does here: runs the scroll animation and tells the scroll listeners. */
	private static void frame(TarotCardCooserActivity chooser) {
		// Moves the clock so the scroll animation is due, lets computeScroll apply it, then calls
		// the view tree observer's scroll dispatch by reflection; the arrow checks below depend on
		// that dispatch.
		Screens.pass(1000);
		chooser.cardScroll.computeScroll();
		ReflectionHelpers.callInstanceMethod(chooser.cardScroll.getViewTreeObserver(), "dispatchOnScrollChanged");
	}

	@Test
	public void laysOutAShuffledFaceDownDeck() throws Exception {
		TarotCardCooserActivity chooser = Screens.chooser(Screens.home(), R.id.linear_spread_5_cards);
		RelativeLayout deck = (RelativeLayout) chooser.findViewById(R.id.linearlayout_horizontal_cards);
		assertEquals(78, deck.getChildCount());
		// 78 distinct values in a set of the indexes show that the shuffle repeats and drops none
		// of the cards.
		assertEquals(78, new HashSet(chooser.shuffledIndexes).size());
		ImageView eighth = (ImageView) deck.getChildAt(7);
		// Card images arrive through Picasso in the background, so the test polls until the eighth
		// card shows card3.
		Screens.waitFor(() -> Screens.shownRes(eighth) == R.drawable.card3);
		// selectedViews holds one slot per card of the spread: five here.
		assertEquals(5, chooser.selectedViews.size());
		assertEquals(View.INVISIBLE, chooser.findViewById(R.id.iv_1cards).getVisibility());
		assertEquals(View.VISIBLE, chooser.findViewById(R.id.iv_2cards).getVisibility());
		assertEquals("Choose 5 out of 78", text(chooser, R.id.tv_choose));
		assertEquals("0/5 Selected", text(chooser, R.id.tv_selection));
		assertEquals(View.INVISIBLE, chooser.findViewById(R.id.tv_ready).getVisibility());

		// At scroll 0 the left arrow is hidden.
		assertEquals(View.INVISIBLE, chooser.arrowLeftView.getVisibility());
		chooser.arrowRightView.performClick();
		frame(chooser);
		// One right-arrow tap scrolls by 30 percent of the screen width in integer math; for
		// example, 1080 px gives 1080 * 30 / 100 = 324 px.
		assertEquals(chooser.getResources().getDisplayMetrics().widthPixels * 30 / 100, chooser.cardScroll.getScrollX());
		assertEquals(View.VISIBLE, chooser.arrowLeftView.getVisibility());
		assertEquals(View.VISIBLE, chooser.arrowRightView.getVisibility());
		// Jumping to the far right hides the right arrow, and one left tap shows it again.
		chooser.cardScroll.fullScroll(View.FOCUS_RIGHT);
		frame(chooser);
		assertEquals(View.INVISIBLE, chooser.arrowRightView.getVisibility());
		chooser.arrowLeftView.performClick();
		frame(chooser);
		assertEquals(View.VISIBLE, chooser.arrowRightView.getVisibility());
	}

	/** Taps the deck's first cards, as many as given. */
	private static void pick(TarotCardCooserActivity chooser, int count) {
		for (int i = 0; i < count; i++)
			deckCard(chooser, i).performClick();
	}

	@Test
	public void pickedCardsShowTheirFacesUpToTheCount() throws Exception {
		TarotCardCooserActivity chooser = Screens.chooser(Screens.home(), R.id.linear_spread_3_cards);
		pick(chooser, 1);
		// Resolves the first pick from deck position to shuffled index to card name, the same path
		// the chooser follows for a tapped card.
		String name = (String) chooser.deck.get((Integer) chooser.shuffledIndexes.get(0));
		// Face drawables are named like the deck entries, so the face's resource id is found by
		// name.
		int face = chooser.getResources().getIdentifier(name, "drawable", chooser.getPackageName());
		ImageView slot = (ImageView) chooser.findViewById(R.id.iv_3cards);
		// Both the first slot and the tapped deck card must end up showing the face.
		Screens.waitFor(() -> Screens.shownRes(slot) == face && Screens.shownRes((ImageView) deckCard(chooser, 0)) == face);
		// The count text switches from "Selected" to lowercase "selected" once a card is picked;
		// the double space in the next text is part of the expected string.
		assertEquals("1/3 selected", text(chooser, R.id.tv_selection));
		assertEquals("2 more cards to be  selected", text(chooser, R.id.tv_choose));
		deckCard(chooser, 1).performClick();
		assertEquals("1 more card to be  selected", text(chooser, R.id.tv_choose));
		deckCard(chooser, 2).performClick();
		// A fourth tap in a 3-card spread must change nothing: the texts stay at 3 and cardNames
		// keeps three entries.
		deckCard(chooser, 3).performClick();
		assertEquals("3 cards selected", text(chooser, R.id.tv_selection));
		assertEquals("Thank you for selecting 3 cards", text(chooser, R.id.tv_choose));
		assertEquals(View.VISIBLE, chooser.findViewById(R.id.tv_ready).getVisibility());
		assertEquals(3, chooser.cardNames.size());
		assertEquals(Arrays.asList(name), chooser.cardNames.subList(0, 1));
	}

	@Test
	public void helpPanelsOpenSwapAndClose() throws Exception {
		TarotCardCooserActivity chooser = Screens.chooser(Screens.home(), R.id.linear_spread_3_cards);
		TextView howItWorks = (TextView) chooser.findViewById(R.id.tv_how_it_works);
		// tv_tap toggles the what-is-tarot panel: popupView is attached to rootLayout, and a
		// second tap detaches it.
		chooser.findViewById(R.id.tv_tap).performClick();
		assertPopup(chooser, R.string.what_is_tarot);
		chooser.findViewById(R.id.tv_tap).performClick();
		assertNull(chooser.popupView.getParent());

		howItWorks.performClick();
		assertPopup(chooser, R.string.how_does_it_works_details_tarot);
		// The active tab turns black, and switching to the other tab turns how-it-works back to
		// white.
		assertEquals(chooser.getResources().getColor(R.color.black), howItWorks.getCurrentTextColor());
		chooser.findViewById(R.id.tv_things_to_remember).performClick();
		assertPopup(chooser, R.string.thins_to_remember_details_tarot);
		assertEquals(chooser.getResources().getColor(R.color.white), howItWorks.getCurrentTextColor());
		chooser.popupView.findViewById(R.id.iv_close).performClick();
		assertNull(chooser.popupView.getParent());

		howItWorks.performClick();
		// A touch anywhere on the root layout closes the panel and resets the tab colour.
		chooser.rootLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertNull(chooser.popupView.getParent());
		assertEquals(chooser.getResources().getColor(R.color.white), howItWorks.getCurrentTextColor());
	}

	private static void assertPopup(TarotCardCooserActivity chooser, int text) {
		// The panel counts as shown only while it is attached directly to rootLayout.
		assertSame(chooser.rootLayout, chooser.popupView.getParent());
		assertEquals(chooser.getString(text),
				((TextView) chooser.popupView.findViewById(R.id.tv_description)).getText().toString());
	}

	@Test
	public void forecastOpensTheReadingAndItsResultResetsTheDeck() throws Exception {
		TarotCardCooserActivity chooser = Screens.chooser(Screens.home(), R.id.linear_spread_3_cards);
		pick(chooser, 3);
		chooser.findViewById(R.id.tv_ready).performClick();
		// Once tapped, the forecast button is expected to stop being clickable.
		assertFalse(chooser.findViewById(R.id.tv_ready).isClickable());
		// The reading is started for a result, with the names and indexes sent under arralist and
		// arralistNo.
		Intent reading = shadowOf(chooser).getNextStartedActivityForResult().intent;
		assertEquals(TarotCoverFlowActivity.class.getName(), reading.getComponent().getClassName());
		assertEquals(chooser.cardNames, reading.getStringArrayListExtra("arralist"));
		assertEquals(chooser.pickedIndexes, reading.getStringArrayListExtra("arralistNo"));

		// A cancelled result keeps the picks: selectedCount stays at 3.
		shadowOf(chooser).receiveResult(reading, Activity.RESULT_CANCELED, null);
		assertEquals(3, chooser.selectedCount);

		TarotCoverFlowActivity cover = Robolectric.buildActivity(TarotCoverFlowActivity.class, reading).setup().get();
		// The result code that back sets in the reading is fed to the chooser, which must reset to
		// no picks, starting texts, a hidden forecast button and a full 78-card deck.
		cover.onBackPressed();
		shadowOf(chooser).receiveResult(reading, shadowOf(cover).getResultCode(), null);
		assertEquals(0, chooser.selectedCount);
		assertTrue(chooser.pickedIndexes.isEmpty());
		assertEquals("Choose 3 out of 78", text(chooser, R.id.tv_choose));
		assertEquals("0/3 Selected", text(chooser, R.id.tv_selection));
		assertEquals(View.INVISIBLE, chooser.findViewById(R.id.tv_ready).getVisibility());
		assertEquals(78, chooser.shuffledIndexes.size());
	}
}
