/*
 * Round-trips byte, short, int and long values, and one int array slot, through the keyed pack and
 * unpack helpers, asserting each unpacked value equals the original.
 */
package com.ellator.game.maniacas.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClbUtilTest {
	@Test
	public void packedValuesUnpackWithTheSameKey() {
		int key = 0x1234abcd;
		assertEquals((byte) -77, ClbUtil.GetUnpackValueCipher(key, ClbUtil.PackValueCipher(key, (byte) -77)));
		assertEquals((short) 31000, ClbUtil.GetUnpackValueCipher(key, ClbUtil.PackValueCipher(key, (short) 31000)));
		assertEquals(-123456789, ClbUtil.GetUnpackValueCipher(key, ClbUtil.PackValueCipher(key, -123456789)));
		assertEquals(9000000000000L, ClbUtil.GetUnpackValueCipher(key, ClbUtil.PackValueCipher(key, 9000000000000L)));
		int[] arr = new int[3];
		// Only slot 1 is written; reading it back with the same key must return 500.
		ClbUtil.SetPackCipherByIntArrayIndex(key, arr, 1, 500);
		assertEquals(500, ClbUtil.GetUnpackCipherByIntArrayIndex(key, arr, 1));
	}
}
