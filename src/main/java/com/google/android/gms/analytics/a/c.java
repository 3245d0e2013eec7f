/*
 * Keeps a map of fields and can return a copy whose keys each get a caller-given prefix, leaving
 * the stored map unchanged.
 */
package com.google.android.gms.analytics.a;

import com.google.android.gms.a.ag;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class c {
	Map a = new HashMap();

	public Map a(String prefix) {
		Map map = new HashMap();
		for (Iterator iterator = a.entrySet().iterator(); iterator.hasNext();) {
			java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
			// With prefix "il1" and key "nm", the copy's key becomes "il1nm".
			map.put(prefix + (String) entry.getKey(), entry.getValue());
		}
		return map;
	}

	public String toString() {
		return ag.a(a);
	}
}
