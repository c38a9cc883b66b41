package com.ellator.game.maniacas;

import static com.ellator.game.maniacas.game.rill9.Game_Rill9.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.game.BonusGame;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.HighLowBatting;
import com.ellator.game.maniacas.game.Game_Popup;
import com.ellator.game.maniacas.game.rill15.Game_Rill15;
import com.ellator.game.maniacas.game.rill9.Game_Rill9;

/** The two slot machines played from the main menu: spin, double-up, auto spin, bonus game, refusal. */
@RunWith(RobolectricTestRunner.class)
public class SlotsPlayTest {
	Play p;
	Game_Rill9 g;

	void toGame(int kind) {
		p = MenuTest.ToMainMenu();
		p.tap(665, 110 + kind * 120);
		if (p.screen() != 60) p.tap(665, 110 + kind * 120);
		for (int i = 0; i < 40 && p.screen() != 50; i++) p.tap(360, 640).frames(MenuTest.FADE);
		g = kind == 0 ? GameMain.gameRill15 : GameMain.gameRill9;
		until(SLOT_MAC_STEP_INPUT);
		// a fresh process counts rounds to the periodic result popup from 0; earlier tests' rounds linger
		GameMain.SetResRillRotCnt(0);
	}

	void until(int step) {
		for (int i = 0; i < 600 && g.step != step; i++) p.frames(1);
		assertEquals(step, g.step);
	}

	/** SPIN takes the stake; once the reels stop, the cells get these icons before they are scored. */
	long spin(int... cells) {
		long money = p.heroMoney(), stake = g.GetBatCnt() * g.GetLineCnt();
		p.tap(620, 1225);
		assertEquals(money - stake, p.heroMoney());
		for (int i = 0; i < 300 && g.runState != 2; i++) p.frames(1);
		for (int i = 0; i < cells.length; i++) g.slots[i].slot = (byte) cells[i];
		p.frames(8);
		return stake;
	}

	/** Waits out the events (their banners take a tap), then "no thanks" leaves a result. */
	void noThanks() {
		for (int i = 0; i < 600 && (GameMain.gameEvent.eventCnt > 0 || g.step == SLOT_MAC_STEP_RUN); i++) p.frames(1);
		if (g.step == SLOT_MAC_STEP_RESULT) p.frames(12).tap(160, 1245);
		until(SLOT_MAC_STEP_INPUT);
	}

	long money, enemy;
	int level;

	void snap() {
		money = p.heroMoney();
		enemy = p.enemyMoney();
		level = CharacterManager.defaultHeroData.GetGameLevel_Game();
	}

	/** A win settles on the next spin, on "no thanks" or after the high-low cards; a level-up adds its reward. */
	void settle(long stake, long win) {
		until(SLOT_MAC_STEP_INPUT);
		p.frames(30);
		long reward = 0;
		for (int l = level + 1; l <= CharacterManager.defaultHeroData.GetGameLevel_Game(); l++) reward += Math.min(l * 1000, 100000);
		assertEquals(money - stake + win + reward, p.heroMoney());
		assertEquals(enemy - win, p.enemyMoney());
	}

	void doubleUp(long win, int... cells) {
		snap();
		long stake = spin(cells);
		until(SLOT_MAC_STEP_RESULT);
		assertEquals(win, g.GetCurChip_Game());
		p.frames(12).tap(390, 1245);
		assertEquals(SLOT_MAC_STEP_BATTING, g.step);
		HighLowBatting h = GameMain.highLowBatting;
		p.frames(25).tap(120, 1000);
		for (int i = 0; i < 60 && h.step != HighLowBatting.SLOT_MAC_STEP_MULTY_BAT_RESULT; i++) p.frames(1);
		boolean won = h.openCardResult == HighLowBatting.OPENCARD_RESULT_SUCESS;
		p.frames(3).tap(won ? 220 : 360, 1220);
		settle(stake, won ? win * 2 : 0);
	}

	/** Holding SPIN turns auto spin on; it respins by itself until a tap between spins stops it. */
	void autoSpin() {
		p.press(620, 1225, 20);
		assertTrue(g.bAutoMode);
		int runs = g.runCount;
		for (int i = 0; i < 900 && g.runCount < runs + 2; i++) p.frames(1);
		assertEquals(runs + 2, g.runCount);
		for (int i = 0; i < 600 && (g.step == SLOT_MAC_STEP_RUN || GameMain.gameEvent.eventCnt > 0); i++) p.frames(1);
		runs = g.runCount;
		p.tap(620, 1225);
		assertFalse(g.bAutoMode);
		assertEquals("the tap only stops it", runs, g.runCount);
		noThanks();
	}

	void refused() {
		for (int i = 0; i < 600 && GameMain.gameEvent.eventCnt > 0; i++) p.frames(1);
		CharacterManager.defaultHeroData.SetMoney(g.GetBatCnt() * g.GetLineCnt() - 1);
		p.tap(620, 1225).frames(3);
		assertEquals(40, p.screen());
		assertEquals(Game_Popup.POPUP_NO_MONEY, ((Game_Popup) Applet.canvas_popup).popupKind);
		assertEquals(SLOT_MAC_STEP_INPUT, g.step);
	}

	@Test
	public void pachiSlotLinesBetSpinAndDoubleUp() {
		toGame(1);
		p.tap(220, 1225);
		assertEquals(1, g.GetLineCnt());
		p.tap(90, 1225);
		assertEquals(8, g.GetLineCnt());
		p.tap(460, 1225);
		assertEquals(20, g.GetBatCnt());
		snap();
		// bells in the middle row: 40 x 20
		long stake = spin(4, 6, 7, 4, 4, 4, 8, 4, 6);
		until(SLOT_MAC_STEP_RESULT);
		assertEquals(800, g.GetCurChip_Game());
		p.frames(12).tap(160, 1245);
		settle(stake, 800);
		doubleUp(800, 4, 6, 7, 4, 4, 4, 8, 4, 6);
	}

	@Test
	public void videoSlotsSpinKeepsBetAndLinesAndDoublesUp() {
		toGame(0);
		p.tap(220, 1225).tap(220, 1225).tap(460, 1225);
		assertEquals(2, g.GetLineCnt());
		assertEquals(20, g.GetBatCnt());
		snap();
		// top row: 4 bars (line 2, 150 x 20); middle: 3 bells (line 1, 30 x 20), 2 cherries on line 8 (no bet)
		long stake = spin(5, 5, 5, 5, 7, 3, 3, 3, 1, 2, 0, 0, 2, 4, 5);
		until(SLOT_MAC_STEP_RESULT);
		assertEquals(3600, g.GetCurChip_Game());
		noThanks();
		settle(stake, 3600);
		// a restart: a new Activity, and a new game object as in a new process
		GameMain.gameRill15 = null;
		toGame(0);
		assertEquals(2, g.GetLineCnt());
		assertEquals(20, g.GetBatCnt());
		doubleUp(600, 1, 2, 3, 4, 5, 3, 3, 3, 1, 2, 0, 1, 2, 3, 4);
	}

	@Test
	public void videoSlotsAutoSpinBonusGameAndTooLittleMoney() {
		toGame(0);
		autoSpin();

		// one 7 fills the gauge to its top and opens the bonus game
		g.SetMissionGageCnt_Game((short) (LUCK_COLLECT_CNT - 1));
		spin(1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 0, 1, 2, 3, 7);
		until(SLOT_MAC_STEP_BONUSBOX);
		BonusGame b = GameMain.bonusGame;
		for (BonusGame.BonusBox box : b.bonusBox)
			assertEquals(Game_Rill15.slot_icon_chip_line[box.slot_kind][box.slot_cnt - 1] * 30, box.slot_chip);
		// she can pay any five boxes (up to 150000 each), so the stage goes on
		CharacterManager.enemyData.SetMoney(1000000);
		snap();
		long sum = 0;
		p.frames(30);
		for (int i = 0; i < 5; i++) {
			p.tap(360 + b.box_pos[i * 2], 1205 + b.box_pos[i * 2 + 1]).frames(2);
			sum += b.bonusBox[i].slot_chip;
		}
		for (int i = 0; i < 200 && b.step != BonusGame.SLOT_MAC_STEP_RESULT; i++) p.frames(1);
		p.frames(10).tap(360, 640);
		settle(0, sum);
		refused();
	}
}
