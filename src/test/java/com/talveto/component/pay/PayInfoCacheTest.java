/*
 * Checks that a PayInfoCache for a channel writes its records through, so a fresh cache for the
 * same channel reads them back, and that another channel's cache stays separate.
 */
package com.talveto.component.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talveto.virtualmall3.AppTest;

import org.junit.Test;

public class PayInfoCacheTest extends AppTest {

	private PayInfo payInfo(String tradeId, double price) {
		PayInfo info = new PayInfo();
		info.setTradeId(tradeId);
		info.setPrice(price);
		info.setCount(3);
		return info;
	}

	@Test
	public void recordsOfAChannelAreKeptInItsFile() {
		start();
		PayInfoCache cache = new PayInfoCache("migu");
		cache.addPayInfoToMap("a", payInfo("t1", 2.5));
		// A second add under the same key replaces the first, so t2 with price 6 is what survives.
		cache.addPayInfoToMap("a", payInfo("t2", 6));
		// Over 1024 bytes of three-byte characters.
		cache.getPayInfo("a").setProductName(new String(new char[400]).replace('\0', '元'));
		// A null record is not kept: after the reload only key a is left.
		cache.addPayInfoToMap("b", null);
		cache.addPayInfoToMap("c", payInfo("t3", 1));
		// Removal reaches the file as well, so c is gone after the reload.
		cache.removePayInfoWithMap("c");

		PayInfoCache reloaded = new PayInfoCache("migu");
		assertEquals("[a]", reloaded.getPayInfos().keySet().toString());
		assertEquals("t2", reloaded.getPayInfo("a").getTradeId());
		assertEquals(6, reloaded.getPayInfo("a").getPrice(), 0);
		assertEquals(3, reloaded.getPayInfo("a").getCount());
		// The long multi-byte name comes back whole.
		assertEquals(cache.getPayInfo("a").getProductName(), reloaded.getPayInfo("a").getProductName());
		assertTrue(new PayInfoCache("q360").getPayInfos().isEmpty());
	}
}
