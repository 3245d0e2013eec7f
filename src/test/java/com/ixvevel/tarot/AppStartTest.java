/*
 * Boots the application under Robolectric, takes the launcher activity from the package's launch
 * intent, and follows it to the home screen. The splash's delayed task runs only once the main
 * looper's clock is moved past its delay. Robolectric records the intent the splash started
 * without opening it, so the home activity is built from that intent by hand. The deck loads in
 * the background, so the printout waits until all 78 names are in.
 */
package com.ixvevel.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astrospeak.tarot.R;
import com.ixvevel.tarot.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does and prints the screen it lands on. README's start command runs
 * it; it is also the test of the start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherOpensSplashThenHome() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MyApplication);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		// Takes the splash layout's root as the first child of the content frame, and that root's
		// first child as the text view whose text is printed.
		ViewGroup frame = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("Started " + launcher.getSimpleName() + " showing \"" + ((TextView) frame.getChildAt(0)).getText() + "\"");

		// 2000 ms clears the splash's 1500 ms delay; with less, no activity has been started yet.
		Screens.pass(2000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertTrue(splash.isFinishing());
		TarotActivity home = Robolectric.buildActivity(TarotActivity.class, next).setup().get();
		// The same wait as Screens.home, applied to an activity built from the splash's intent.
		Screens.waitFor(() -> home.deck.size() == 78);

		System.out.println("Landed on " + home.getClass().getSimpleName() + ", splash finished: " + splash.isFinishing());
		System.out.println("Title: " + ((TextView) home.findViewById(R.id.tv_title)).getText());
		for (int id : new int[] { R.id.iv_3cards, R.id.iv_4cards, R.id.iv_5cards, R.id.iv_10cards })
			System.out.println("Spread option: " + home.findViewById(id).getContentDescription());
		System.out.println("Cards loaded: " + home.deck.size() + " names, " + home.deckIndices.size() + " numbers");
		assertEquals(TarotActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(78, home.deckIndices.size());
	}
}
