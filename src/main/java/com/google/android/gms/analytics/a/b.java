/*
 * Wraps a map that a() hands out as a new HashMap copy, so changes to the returned map leave the
 * field untouched.
 */
package com.google.android.gms.analytics.a;

import com.google.android.gms.a.ag;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class b {
	Map a;

	public Map a() {
		return new HashMap(a);
	}

	public String toString() {
		Map map = new HashMap();
		for (Iterator iterator = a.entrySet().iterator(); iterator.hasNext();) {
			java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
			// Keys starting with "&" lose only that first character in the text form, so "&cd1" is
			// shown as "cd1"; other keys pass through unchanged.
			if (((String) entry.getKey()).startsWith("&"))
				map.put(((String) entry.getKey()).substring(1), entry.getValue());
			else
				map.put(entry.getKey(), entry.getValue());
		}

		return ag.a(map);
	}
}
