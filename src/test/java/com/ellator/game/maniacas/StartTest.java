/*
 * A first start on a fresh install opens screen 30, the terms screen that MenuTest agrees to.
 */
package com.ellator.game.maniacas;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void firstStartOpensTheTerms() {
		Play play = new Play();
		assertEquals(30, play.screen());
	}
}
