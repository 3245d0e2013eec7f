/*
 * Stand-in for the analytics service library: keeps the one analytics instance and hands out
 * trackers. Nothing is sent anywhere.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class l {
	private static l instance;
	int dispatchPeriod;

	public static synchronized l a(Context context) {
		if (instance == null)
			instance = new l();
		return instance;
	}

	public void b(int seconds) {
		dispatchPeriod = seconds;
	}

	/** A new tracker for the given tracker configuration resource. */
	public v a(int configRes) {
		return new v(configRes);
	}
}
