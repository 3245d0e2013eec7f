/*
 * Stand-in for the analytics service library's tracker: it sends nothing and writes each hit,
 * with the current screen name, to the log under the tag "Analytics".
 */
package com.google.android.gms.analytics;

import android.util.Log;

import com.google.android.gms.a.ag;

import java.util.HashMap;
import java.util.Map;

public class v {
	final int configRes;
	String screenName;
	String appName;
	/** The three on/off settings that a(boolean), b(boolean) and c(boolean) set. */
	boolean settingA;
	boolean settingB;
	boolean settingC;

	v(int configRes) {
		this.configRes = configRes;
	}

	public void a(String screenName) {
		this.screenName = screenName;
	}

	public void a(Map hit) {
		Map sent = new HashMap(hit);
		sent.put("&cd", screenName);
		Log.i("Analytics", ag.a(sent));
	}

	public void a(boolean enabled) {
		settingA = enabled;
	}

	public void b(boolean enabled) {
		settingB = enabled;
	}

	public void c(boolean enabled) {
		settingC = enabled;
	}

	public void b(String appName) {
		this.appName = appName;
	}
}
