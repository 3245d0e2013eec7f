/*
 * Stand-in for the analytics service library's event hit builder.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class p {
	private final Map hit = new HashMap();

	public p a(String category) {
		hit.put("&ec", category);
		return this;
	}

	public p b(String action) {
		hit.put("&ea", action);
		return this;
	}

	public p c(String label) {
		hit.put("&el", label);
		return this;
	}

	public Map a() {
		Map built = new HashMap(hit);
		built.put("&t", "event");
		return built;
	}
}
