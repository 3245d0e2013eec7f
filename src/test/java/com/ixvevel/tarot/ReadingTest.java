/*
 * Robolectric tests of the reading screen, opened with the same extras the chooser sends. They
 * check paging by arrow and by swipe, the per-card title, heading and counter, the reset button on
 * the last page, the handling of unknown card numbers and spread sizes, and the share chooser.
 */
package com.ixvevel.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.astrospeak.tarot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	/** Opens the reading with the intent the chooser sends, and waits for its cards to load. */
	private static TarotCoverFlowActivity reading(String... picks) throws InterruptedException {
		// Only names and numbers are read from the picks; the keyword extra is sent as the chooser
		// is expected to send it.
		Intent intent = new Intent().putExtra("keyword", "Tarot");
		ArrayList names = new ArrayList(), numbers = new ArrayList();
		// Picks alternate name and number; for example, ("the_fool", "0", "the_sun", "19") gives
		// names [the_fool, the_sun] and numbers [0, 19].
		for (int i = 0; i < picks.length; i += 2) {
			names.add(picks[i]);
			numbers.add(picks[i + 1]);
		}
		intent.putExtra("arralist", names).putExtra("arralistNo", numbers);
		TarotCoverFlowActivity reading = Robolectric.buildActivity(TarotCoverFlowActivity.class, intent).setup().get();
		// Card texts fill in after background loading, so a non-empty title marks the reading as
		// ready.
		Screens.waitFor(() -> text(reading, R.id.tv_cardTitle).length() > 0);
		return reading;
	}

	private static String text(TarotCoverFlowActivity reading, int id) {
		return ((TextView) reading.findViewById(id)).getText().toString();
	}

	private static void assertPage(TarotCoverFlowActivity reading, String title, String heading, String count) {
		assertEquals(title, text(reading, R.id.tv_cardTitle));
		assertEquals(heading, text(reading, R.id.tv_cardHeading));
		assertEquals(count, text(reading, R.id.tv_cardCount));
	}

	private static void swipe(TarotCoverFlowActivity reading, float fromX, float toX) {
		long start = SystemClock.uptimeMillis();
		// A down, midpoint move and up event at y = 400 within 20 ms; going from x 250 to 50 pages
		// forward, and from 50 to 250 pages back.
		reading.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 400, 0));
		reading.dispatchTouchEvent(MotionEvent.obtain(start, start + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 400, 0));
		reading.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_UP, toX, 400, 0));
	}

	@Test
	public void pagesThroughThePickedCards() throws Exception {
		TarotCoverFlowActivity reading = reading("the_fool", "0", "the_sun", "19", "ace_of_cups", "36");
		assertEquals(3, reading.pager.getAdapter().getCount());
		// In a three-card spread the headings follow position: Past, Present, Future.
		assertPage(reading, "1. The Fool", "Past", "1/3");
		assertTrue(text(reading, R.id.tv_description).startsWith("A fresh start"));
		ImageView firstPage = (ImageView) reading.pager.getChildAt(0);
		Screens.waitFor(() -> Screens.shownRes(firstPage) == R.drawable.the_fool);

		reading.rightIcon.performClick();
		assertPage(reading, "2. The Sun", "Present", "2/3");
		swipe(reading, 250, 50);
		assertPage(reading, "3. Ace of Cups", "Future", "3/3");
		// The reset button shows on the last page and is gone again after swiping back.
		assertEquals(View.VISIBLE, reading.resetButton.getVisibility());
		swipe(reading, 50, 250);
		assertPage(reading, "2. The Sun", "Present", "2/3");
		assertEquals(View.GONE, reading.resetButton.getVisibility());
		reading.leftIcon.performClick();
		assertPage(reading, "1. The Fool", "Past", "1/3");

		reading.pager.setCurrentItem(2);
		reading.resetButton.performClick();
		Intent home = shadowOf(reading).getNextStartedActivity();
		assertEquals(TarotActivity.class.getName(), home.getComponent().getClassName());
		// CLEAR_TOP is the only flag, so an existing home activity in the back stack is brought
		// forward and the activities above it are closed.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
		assertTrue(reading.isFinishing());
	}

	@Test
	public void unknownNumbersAndSpreadSizesAddNothing() throws Exception {
		// Number 99 has no entry, so only one card text is added; a two-card spread gets no
		// headings, so the heading is empty while the counter still shows two cards.
		TarotCoverFlowActivity reading = reading("the_fool", "0", "the_sun", "99");
		assertEquals(1, reading.cardEntries.size());
		assertTrue(reading.cardHeadings.isEmpty());
		assertPage(reading, "1. The Fool", "", "1/2");
	}

	@Test
	public void sharesTheReadingText() throws Exception {
		TarotCoverFlowActivity reading = reading("the_fool", "0", "the_sun", "19", "ace_of_cups", "36");
		reading.findViewById(R.id.iv_share).performClick();
		Intent chooser = shadowOf(reading).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared text is the resource string followed by a link and a trailing space, wrapped
		// in a chooser around ACTION_SEND.
		assertEquals(reading.getString(R.string.share_text_tarot) + " http://www.readings.example/app?nocache=true ",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
