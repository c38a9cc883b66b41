/*
 * Checks that a record written through ClbRms survives a fresh activity. It fails to open without
 * creation, is created, gets four values of growing width, is closed, is read back in order, and
 * is then deleted.
 */
package com.ellator.game.maniacas.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.MainApp;

@RunWith(RobolectricTestRunner.class)
public class ClbRmsTest {
	@Test
	public void aClosedRecordIsReadBackAfterARestart() {
		Applet.mainApp = Robolectric.buildActivity(MainApp.class).get();
		assertFalse(ClbRms.open("rec", false, 30));
		assertTrue(ClbRms.open("rec", true, 30));
		ClbRms.writeByte(-5);
		ClbRms.writeShort(300);
		ClbRms.writeInt(-70000);
		ClbRms.writeLong(1L << 40);
		ClbRms.close();

		Applet.mainApp = Robolectric.buildActivity(MainApp.class).get();
		assertTrue(ClbRms.open("rec", false, 30));
		assertEquals(-5, ClbRms.readByte());
		assertEquals(300, ClbRms.readShort());
		assertEquals(-70000, ClbRms.readInt());
		assertEquals(1L << 40, ClbRms.readLong());
		// Reading past the last written value gives 0 rather than failing.
		assertEquals(0, ClbRms.readInt());
		ClbRms.close();

		assertTrue(ClbRms.Delete("rec"));
		// Once deleted, the record again fails to open without creation.
		assertFalse(ClbRms.open("rec", false, 30));
	}
}
