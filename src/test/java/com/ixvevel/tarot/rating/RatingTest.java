/*
 * Robolectric tests of the rating prompt across simulated restarts: each home launch clears the
 * manager singleton, while the rating preferences file persists. They cover the launch threshold,
 * the Rate, Later and No buttons, the remind interval, the install-day wait, and how the rate
 * intent picks a store. Preferences are backdated directly instead of moving a clock.
 */
package com.ixvevel.tarot.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ixvevel.tarot.TarotActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
	/**
	 * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;
	private final Application app = RuntimeEnvironment.getApplication();
	private TarotActivity home;

	/** A new process: the manager singleton goes, the preferences stay. */
	@Before
	public void restartApp() {
		ReflectionHelpers.setStaticField(RatingManager.class, "instance", null);
	}

	/** Opens the home screen and lets its 600 ms rating task run; returns the prompt, if one shows. */
	private AlertDialog openHome() {
		restartApp();
		home = Robolectric.buildActivity(TarotActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog.reset();
		// ProgressDialog is an AlertDialog, so the home screen's loading dialog is filtered out; a
		// dialog that is no longer showing also counts as no prompt.
		return dialog == null || dialog instanceof ProgressDialog || !dialog.isShowing() ? null : dialog;
	}

	/** Taps a button of the prompt; the dialog hands the tap on through the main looper. */
	private static void tap(AlertDialog prompt, int button) {
		prompt.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void setPreference(String key, long daysAgo) {
		// commit writes synchronously, so the next openHome reads the backdated time.
		app.getSharedPreferences("rating_pref_file", 0).edit().putLong(key, System.currentTimeMillis() - daysAgo * DAY).commit();
	}

	@Test
	public void promptsFromTheFourthLaunchAndRateEndsIt() {
		// Launches one to three show nothing, and the fourth prompts.
		for (int i = 0; i < 3; i++)
			assertNull(openHome());
		AlertDialog prompt = openHome();
		assertEquals("Enjoying Tarot?", shadowOf(prompt).getTitle().toString());
		assertEquals("Later", prompt.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		assertEquals("No, thanks", prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		tap(prompt, DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().endsWith("com.astrospeak.tarot"));
		// After Rate, no later launch prompts.
		assertNull(openHome());
	}

	@Test
	public void laterWaitsTheRemindIntervalAndNoEndsThePrompts() {
		// A stored count of 3 makes the next launch the fourth, which prompts.
		RatingPreferences.setLaunchCount(app, 3);
		tap(openHome(), DialogInterface.BUTTON_NEUTRAL);
		assertNull(openHome());
		// Later stores the remind time: 6 days ago is still too soon and 7 days prompts again, so
		// the wait is over 6 days and at most 7.
		setPreference("rating_remind_time", 6);
		assertNull(openHome());
		setPreference("rating_remind_time", 7);
		tap(openHome(), DialogInterface.BUTTON_NEGATIVE);
		// No disables the prompt whatever the remind time says.
		assertFalse(RatingPreferences.isRatingEnabled(app));
		setPreference("rating_remind_time", 30);
		assertNull(openHome());
	}

	@Test
	public void waitsTheInstallDaysCountedFromTheFirstLaunch() {
		// The setters return the manager, and a launch threshold of 1 leaves the 10-day wait as
		// the only condition.
		RatingManager manager = RatingManager.getInstance(app).setInstallDaysUntilPrompt(10).setLaunchesUntilPrompt(1);
		manager.onAppLaunched();
		long installed = RatingPreferences.getInstallTime(app);
		// A second launch keeps the first install time and raises the count to 2.
		manager.onAppLaunched();
		assertEquals(installed, RatingPreferences.getInstallTime(app));
		assertEquals(2, RatingPreferences.getLaunchCount(app));
		assertFalse(manager.shouldShowRating());
		// Backdating the install by 10 days meets the 10-day wait.
		setPreference("rating_install_time", 10);
		assertTrue(manager.shouldShowRating());
	}

	@Test
	public void rateIntentFollowsTheInstaller() {
		String me = app.getPackageName();
		// With the Play Store package as installer, the link uses the market scheme and is pinned
		// to that package.
		app.getPackageManager().setInstallerPackageName(me, "com.android.vending");
		Intent play = StoreIntentFactory.createRateIntent(app);
		assertEquals("market://details?id=" + me, play.getDataString());
		assertEquals("com.android.vending", play.getPackage());

		app.getPackageManager().setInstallerPackageName(me, null);
		// With no installer and no Play Store package present, the link falls back to the Amazon
		// scheme.
		Intent anyStore = StoreIntentFactory.createRateIntent(app);
		assertEquals("amzn://apps/android?p=" + me, anyStore.getDataString());
		PackageInfo playStore = new PackageInfo();
		playStore.packageName = "com.android.vending";
		shadowOf(app.getPackageManager()).installPackage(playStore);
		// Once the Play Store package is installed, the intent targets it even without an
		// installer.
		assertEquals("com.android.vending", StoreIntentFactory.createRateIntent(app).getPackage());

		app.getPackageManager().setInstallerPackageName(me, "com.amazon.venezia");
		// With the Amazon appstore package as installer, the intent uses its scheme and is pinned
		// to that package.
		Intent amazon = StoreIntentFactory.createRateIntent(app);
		assertEquals("amzn://apps/android?p=" + me, amazon.getDataString());
		assertEquals("com.amazon.venezia", amazon.getPackage());
	}
}
