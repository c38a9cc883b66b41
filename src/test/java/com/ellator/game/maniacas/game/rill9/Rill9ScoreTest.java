/*
 * Checks pachi slot payouts on a fixed 3x3 grid at a bet of 10 on the given number of lines. Each
 * score call builds a new Game_Rill9 after setting up character data and the theme manager, sets
 * the cells, and runs the scoring method through reflection. The chips won are then read back.
 */
package com.ellator.game.maniacas.game.rill9;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.ThemaManager;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.game.GameMain;

/** Pachi slot payouts on fixed reels, at bet 10 on the lines given (stake 10 x lines). */
@RunWith(RobolectricTestRunner.class)
public class Rill9ScoreTest {
	static long score(int lines, int... cells) throws Exception {
		// Each call sets up fresh shared state, so earlier calls do not leave queued events or a
		// different game in place.
		CharacterManager.Init();
		Applet.themaManager = new ThemaManager();
		Game_Rill9 g = new Game_Rill9();
		GameMain.curGame = g;
		GameMain.gameEvent.init();
		g.SetBatCnt(10);
		g.SetLineCnt((byte) lines);
		for (int i = 0; i < 8; i++) g.slotLineBatCnt[i] = i < lines ? 10 : 0;
		// The nine cell values come in order from cells[0] to cells[8].
		for (int i = 0; i < 9; i++) g.slots[i].slot = (byte) cells[i];
		// CheckSlotMachineScore is looked up with getDeclaredMethod and made accessible, so it can
		// be called from this test class.
		Method m = Game_Rill9.class.getDeclaredMethod("CheckSlotMachineScore");
		m.setAccessible(true);
		m.invoke(g);
		return g.GetCurChip_Game();
	}

	@Test
	public void linesCherriesSevensAndFruitPayAsTheTablesSay() throws Exception {
		// Each result is a multiple of the 10 bet. Bells in the middle row pay 40 x 10, and two
		// cherries pay 5 x 10. Sevens are paid on the whole stake of 80, for example 3 sevens at
		// 30 x 80 = 2400.
		assertEquals(0, score(8, 4, 6, 7, 6, 7, 8, 8, 4, 6));
		assertEquals("bells in the middle row: 40 x 10", 400, score(8, 4, 6, 7, 4, 4, 4, 8, 4, 6));
		assertEquals("two cherries from the left: 5 x 10", 50, score(8, 0, 0, 4, 6, 7, 8, 8, 4, 6));
		assertEquals("a top row of 7s pays only the 3 sevens: 30 x 80", 2400, score(8, 10, 10, 10, 6, 7, 8, 8, 4, 6));
		assertEquals("2 sevens: 10 x 80", 800, score(8, 4, 6, 7, 6, 10, 8, 8, 4, 10));
		assertEquals("4 sevens: 100 x 80", 8000, score(8, 4, 6, 7, 6, 10, 10, 8, 10, 10));
		assertEquals("each 7 flies to the mission gauge (3 queued at most)", 3, GameMain.gameEvent.eventCnt);
		assertEquals("all nine fruit: 5 x 80", 400, score(8, 0, 1, 2, 1, 5, 0, 2, 1, 5));
	}

	@Test
	public void linesWithoutABetDoNotPay() throws Exception {
		// With one line bet, bells on cells 0 to 2 pay 0. With two lines they pay 400, so that run
		// is on the second line.
		assertEquals(0, score(1, 4, 4, 4, 6, 7, 8, 8, 4, 6));
		assertEquals(400, score(2, 4, 4, 4, 6, 7, 8, 8, 4, 6));
	}
}
