/*
 * Plain JUnit checks, run without Robolectric, of the maps and text that a, b and c are expected
 * to produce.
 */
package com.google.android.gms.analytics.a;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class HitParametersTest {

	@Test
	public void prefixesEveryKeyAndKeepsItsOwnMap() {
		a product = new a();
		product.a.put("id", "P1");
		product.a.put("nm", "Card");
		Map expected = new HashMap();
		expected.put("pr1id", "P1");
		expected.put("pr1nm", "Card");
		// Keys are expected back with the prefix in front, while toString shows that the held map
		// keeps its bare keys.
		assertEquals(expected, product.a("pr1"));
		assertEquals("id=P1, nm=Card", product.toString());

		c promotion = new c();
		promotion.a.put("id", "S1");
		assertEquals("promo2id", promotion.a("promo2").keySet().iterator().next());
		assertEquals("id=S1", promotion.toString());
	}

	@Test
	public void actionTextDropsTheLeadingAmpersandOnly() {
		b action = new b();
		action.a = new HashMap();
		action.a.put("&pa", "purchase");
		action.a.put("ti", "T1");
		assertEquals("pa=purchase, ti=T1", action.toString());
		// Only the text form drops the ampersand; the map from a() still holds the value under
		// &pa.
		assertEquals("purchase", action.a().get("&pa"));
	}
}
