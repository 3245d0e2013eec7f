package com.ixvevel.tarot.application;

import android.app.Application;
import android.content.Context;

import com.astrospeak.tarot.R;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.p;
import com.google.android.gms.analytics.s;
import com.google.android.gms.analytics.v;

/**
 * A class that manages the lifecycle Application
 *
 */
public class MyApplication extends Application {

	/** The instance. */
	public static Context instance;

	/** The analytics instance, which makes the tracker. */
	static l analytics;

	/** The default tracker. */
	static v defaultTracker;

	/**
	 * Track screen.
	 *
	 * @param screenName the screen name
	 */
	public static synchronized void trackScreen(String screenName) {
		// Each branch ends with a configured defaultTracker and creates or configures only what is
		// still null.
		if (defaultTracker != null) {
			sendScreenView(screenName);
		} else if (analytics != null) {
			defaultTracker = configureTracker(analytics);

			sendScreenView(screenName);

		} else {
			analytics = createAnalytics();
			defaultTracker = configureTracker(analytics);
			sendScreenView(screenName);
		}
	}

	/**
	 * Track event.
	 *
	 * @param screenName the screen name
	 * @param event the event
	 * @param action the action
	 */
	public static synchronized void trackEvent(String screenName, String event, String action) {
		// Same lazy setup as trackScreen before sending the event.
		if (defaultTracker != null) {
			sendEvent(screenName, event, action);
		} else if (analytics != null) {
			defaultTracker = configureTracker(analytics);
			sendEvent(screenName, event, action);
		} else {
			analytics = createAnalytics();

			defaultTracker = configureTracker(analytics);
			sendEvent(screenName, event, action);

		}
	}

	/**
	 * Send screen view.
	 *
	 * @param screenName the screen name
	 */
	private static void sendScreenView(String screenName) {
		defaultTracker.a(screenName);
		defaultTracker.a(new s().a());
	}

	/**
	 * Send event.
	 *
	 * @param screenName the screen name
	 * @param event the event
	 * @param action the action
	 */
	private static void sendEvent(String screenName, String event, String action) {
		defaultTracker.a(screenName);
		// Every event passes the fixed string "UX" first, and action comes ahead of event in the
		// chain.
		defaultTracker.a(new p().a("UX").b(
				action).c(event).a());
	}

	/**
	 * Creates the analytics instance
	 *
	 * @return the analytics instance
	 */
	static l createAnalytics() {
		// Reads instance, so this works only after onCreate has assigned it.
		analytics = l.a(instance);
		analytics.b(0);
		return analytics;
	}

	/**
	 * Adding configuration to android analytics tracker.
	 *
	 * @param analytics the analytics instance that makes the tracker
	 * @return configure the analytics tracker
	 */
	static v configureTracker(l analytics) {
		// Assigns defaultTracker itself as well as returning it. The app_name string is applied
		// last.
		defaultTracker = analytics.a(R.xml.tracker_config);
		defaultTracker.a(true);
		defaultTracker.c(true);
		defaultTracker.b(false);
		defaultTracker.b(instance.getResources().getString(R.string.app_name));
		return defaultTracker;
	}

	@Override
	public void onCreate() {
		// Assigned before the thread starts, because createAnalytics reads instance.
		instance = this;
		// Tracker setup runs on its own thread, so onCreate does not wait for it. It holds the
		// class lock, as trackScreen and trackEvent do, so neither sees a half-configured tracker.
		new Thread(new AnalyticsInitRunnable(this)).start();
	}
}
