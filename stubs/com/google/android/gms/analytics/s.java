/*
 * Stand-in for the analytics service library's screen-view hit builder.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class s {
	public Map a() {
		Map hit = new HashMap();
		hit.put("&t", "screenview");
		return hit;
	}
}
