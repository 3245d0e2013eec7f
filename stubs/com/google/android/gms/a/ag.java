/*
 * Stand-in for the analytics service library's text helper: the text form of a hit's map.
 */
package com.google.android.gms.a;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ag {
	/** Entries as key=value, sorted by key, separated by ", ". */
	public static String a(Map map) {
		StringBuilder text = new StringBuilder();
		for (Iterator iterator = new TreeMap(map).entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			if (text.length() > 0)
				text.append(", ");
			text.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return text.toString();
	}
}
