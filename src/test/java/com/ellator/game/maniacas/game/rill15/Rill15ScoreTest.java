/*
 * Checks video slot payouts on fixed 15-cell reels at 10 a line, and the save and load of the
 * game's record. The score helper fills a background in which no line runs past its first icon,
 * places the tested icons on chosen cells, runs CheckSlotMachineScore15 and returns the chips won
 * from a start of 0. The record test saves a Game_Rill15 and reads it back into a new instance.
 */
package com.ellator.game.maniacas.game.rill15;

import static com.ellator.game.maniacas.game.rill15.Game_Rill15.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.MainApp;
import com.ellator.game.maniacas.game.GameMain;

/** Video slots payouts on fixed reels (bet 10 a line), and its record file. */
@RunWith(RobolectricTestRunner.class)
public class Rill15ScoreTest {
	Game_Rill15 g = new Game_Rill15();

	// Reel 0 all oranges, reel 1 all plums (2), the rest bars (5): no line runs past its first icon.
	long score(int lines, int[] icon, int... cells) {
		// Each call resets the current game, the event queue, the chip count and the matching-line
		// count, so results from one call do not carry into the next.
		GameMain.curGame = g;
		GameMain.gameEvent.init();
		g.SetCurChip_Game(0);
		g.sameLineCnt = 0;
		// The first lines entries of slotLineBatCnt get a 10 bet, and the rest get 0.
		for (int i = 0; i < 8; i++) g.slotLineBatCnt[i] = i < lines ? 10 : 0;
		// Cells are counted so that i % 5 is the reel. Reel 0 is oranges, reel 1 plums (2) and
		// reels 2 to 4 icon 5.
		for (int i = 0; i < 15; i++) g.slots[i].slot = (byte) (i % 5 == 0 ? SLOT15_ICON_ORANGE : i % 5 == 1 ? 2 : 5);
		for (int i = 0; i < cells.length; i++) g.slots[cells[i]].slot = (byte) icon[i];
		g.CheckSlotMachineScore15();
		return g.GetCurChip_Game();
	}

	@Test
	public void eachRunFromTheLeftPaysItsIconAndCount() {
		int[] ch = {0, 0, 0, 0, 0}, cells = {5, 6, 7, 8, 9};
		// Cherries (0) on cells 5 to 9 pay 0, 30, 150, 300 and 800 for runs of 1 to 5. A cherry
		// missing from cell 6 ends the run at one, which pays 0.
		long[] pay = {0, 30, 150, 300, 800};
		for (int n = 1; n <= 5; n++)
			assertEquals("cherries in a row: " + n, pay[n - 1], score(8, ch, java.util.Arrays.copyOf(cells, n)));
		assertEquals("a gap ends the run", 0, score(8, ch, 5, 7, 8, 9));
		// Five 7s on cells 0 to 4 and three bells on cells 10 to 12 pay 50000 + 300 across two
		// lines. The event queue holds 3 entries.
		assertEquals("5 sevens on top, 3 bells at the bottom", 50000 + 300,
				score(8, new int[] {7, 7, 7, 7, 7, 3, 3, 3}, 0, 1, 2, 3, 4, 10, 11, 12));
		assertEquals(2, g.sameLineCnt);
		assertEquals("each 7 flies to the mission gauge (3 queued at most)", 3, GameMain.gameEvent.eventCnt);
		// With one line bet, only slotLineBatCnt[0] is set, and a row of 7s on cells 0 to 4 pays
		// nothing.
		assertEquals("the top line has no bet", 0, score(1, new int[] {7, 7, 7, 7, 7}, 0, 1, 2, 3, 4));
	}

	@Test
	public void theRecordKeepsItsValuesAcrossARestart() {
		// The record is saved from one instance and loaded into a fresh one, so each value must
		// survive the file, including the negative luckCnt.
		Applet.mainApp = Robolectric.buildActivity(MainApp.class).get();
		g.luckCnt = -5;
		g.SetMissionGageCnt_Game((short) 42);
		g.SetLineCnt((byte) 3);
		g.SetBatIndex(2);
		g.SetBatCnt(30);
		g.SaveFile(13, 0, 0);
		Game_Rill15 h = new Game_Rill15();
		h.LoadFile(13, 0, 0);
		assertEquals("-5 42 3 2 30", h.luckCnt + " " + h.GetMissionGageCnt_Game() + " " + h.GetLineCnt() + " " + h.GetBatIndex() + " " + h.GetBatCnt());
	}
}
