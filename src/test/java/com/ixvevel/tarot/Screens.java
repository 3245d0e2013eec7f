/*
 * Static helpers that let the Robolectric tests reach screens the way the app does and advance
 * time deterministically. pass moves only the main looper's clock, while waitFor also sleeps in
 * real time so AsyncTask and Picasso threads can finish and post their results. home and chooser
 * chain the real taps and intents, and shownRes reads which resource Picasso delivered.
 */
package com.ixvevel.tarot;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: opens the app's screens as the app does and lets its clock and background work run. */
final class Screens {
	private Screens() {
	}

	/** Lets the given time pass on the main looper's clock. */
	static void pass(long millis) {
		// Runs every main-looper task due within the span, in time order; for example, it runs the
		// splash's 1500 ms post.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets time pass until background work (AsyncTask, Picasso) makes the condition true. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 rounds of 10 ms real sleep plus 10 ms looper time, about 5 s at most; the
		// sleep gives background threads time to work, and the looper pass delivers what they
		// posted.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			pass(10);
		}
		// A final idle runs any task that is already due before the last check.
		shadowOf(Looper.getMainLooper()).idle();
		if (!condition.getAsBoolean())
			throw new AssertionError("timed out");
	}

	/** The home screen with its deck loaded. */
	static TarotActivity home() throws InterruptedException {
		TarotActivity home = Robolectric.buildActivity(TarotActivity.class).setup().get();
		waitFor(() -> home.deck.size() == 78);
		return home;
	}

	/** Taps a spread option on the home screen and opens the chooser it starts. */
	static TarotCardCooserActivity chooser(TarotActivity home, int spreadId) {
		home.findViewById(spreadId).performClick();
		// Builds the chooser from the intent home actually started, so it receives exactly the
		// extras that home sent.
		return Robolectric.buildActivity(TarotCardCooserActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	static void installCompanion() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.ixvevel.astrospeak";
		// Registers the package with the shadow package manager, so later installed-package checks
		// find it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** The drawable resource an image view shows, once Picasso has delivered it. */
	static int shownRes(ImageView view) {
		Drawable drawable = view.getDrawable();
		// Picasso delivers bitmaps whose shadow remembers the source resource; any other drawable
		// carries the resource id itself, and 0 means nothing is shown yet.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
			return shadowOf(((BitmapDrawable) drawable).getBitmap()).getCreatedFromResId();
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}
}
