/*
 * Drives SwipeGestureListener.onFling directly with synthetic touch events and records each
 * direction the callback reports. One test expects a fling in each of the four directions to be
 * accepted and reported in order. The other expects too-short, too-slow and too-long horizontal
 * flings to be rejected. It also expects a diagonal fling to return true while reporting no
 * direction.
 */
package com.ixvevel.tarot.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The screen is 320 px wide here: a swipe must move more than 32 px and at most 320 px. */
@RunWith(RobolectricTestRunner.class)
public class SwipeGestureListenerTest {
	/**
	 * JUnit builds a new instance for each test, so this list starts empty every time.
	 */
	private final List<Integer> swipes = new ArrayList<>();
	private final SwipeGestureListener listener = new SwipeGestureListener(
			Robolectric.buildActivity(Activity.class).get(), new GestureCallback() {
				public void onSwipe(int direction) {
					swipes.add(direction);
				}

				public void onDoubleTap() {
				}
			});

	/**
	 * The velocities are passed separately from the positions, so the listener sees exactly the
	 * values given here.
	 */
	private boolean fling(float x1, float y1, float x2, float y2, float velX, float velY) {
		return listener.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0),
				MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x2, y2, 0), velX, velY);
	}

	@Test
	public void reportsEachDirection() {
		// dx = -100 and dy = 20, so horizontal movement dominates and the fling counts as left.
		assertTrue(fling(200, 100, 100, 120, -500, 0));
		assertTrue(fling(100, 100, 200, 80, 500, 0));
		// dy = -200 and dx = 10, so this is an upward swipe.
		assertTrue(fling(100, 300, 110, 100, 0, -500));
		assertTrue(fling(100, 100, 90, 300, 0, 500));
		assertEquals(Arrays.asList(SwipeGestureListener.SWIPE_LEFT, SwipeGestureListener.SWIPE_RIGHT,
				SwipeGestureListener.SWIPE_UP, SwipeGestureListener.SWIPE_DOWN), swipes);
	}

	@Test
	public void ignoresShortSlowFarAndDriftingSwipes() {
		// dx = 30, which is not more than 32.
		assertFalse(fling(100, 100, 130, 100, 500, 0));
		// A 100 px move at velocity 90 is rejected, so the speed limit lies above 90.
		assertFalse(fling(100, 100, 200, 100, 90, 0));
		// dx = 321, which is past the 320 px limit.
		assertFalse(fling(0, 100, 321, 100, 500, 0));
		assertTrue(fling(100, 100, 200, 200, 500, 0));
		assertTrue(swipes.isEmpty());
	}
}
