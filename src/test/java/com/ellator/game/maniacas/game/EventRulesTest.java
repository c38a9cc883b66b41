/*
 * Checks when a win raises a big or mega win banner and when a tap can skip that banner, using the
 * shared GameMain.gameEvent. setUp runs under Robolectric; it loads character data, sets a
 * compensation object and makes blackjack the current game before clearing the event queue.
 * winEvent reports a win through GameMain.SetBoardEffectMoney and reads the kind of the first
 * queued event.
 */
package com.ellator.game.maniacas.game;

import static org.junit.Assert.*;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.TempCompensation;
import com.ellator.game.maniacas.cdata.GameEvtAction;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.game.blackjack.Game_BlackJack;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Big and mega win thresholds and the skip of a banner, through GameEvtAction. */
@RunWith(RobolectricTestRunner.class)
public class EventRulesTest {
	/**
	 * This is the shared static event handler, so every test reads and resets the same queue.
	 */
	GameEvtAction ev = GameMain.gameEvent;

	@Before
	public void setUp() {
		CharacterManager.Init();
		Applet.tempCompensation = new TempCompensation();
		GameMain.gameKind = GameMain.GAME_KIND_BLACKJACK;
		GameMain.gameBlackJack = new Game_BlackJack();
		ev.init();
	}

	// the event kind a win of money starts with 100000 in hand (-1 none)
	int winEvent(long money) {
		// Clearing the queue first means only events raised by this win are counted.
		ev.init();
		GameMain.SetBoardEffectMoney(0, money);
		return ev.eventCnt == 0 ? -1 : ev.eventPart[0].mEventKind;
	}

	@Test
	public void twentyTimesIsABigWinAHundredTimesAMegaWin() {
		// The boundaries are tested: 39999 raises nothing, 40000 through 199999 raise a big win,
		// and 200000 raises a mega win.
		assertEquals(-1, winEvent(39999));
		assertEquals(EvtAction.EVEACT_BIG_WIN, winEvent(40000));
		assertEquals(EvtAction.EVEACT_BIG_WIN, winEvent(199999));
		assertEquals(EvtAction.EVEACT_MEGA_WIN, winEvent(200000));
	}

	@Test
	public void aBannerIsSkippedByATapOnlyAfterFiftyTicks() {
		ev.Set(0, EvtAction.EVEACT_BIG_WIN, 1, 1000, 0, 0, 0, 0, 0);
		// After 50 Run ticks, key 16 moves mEventUser to 1, and one more tick and tap moves it to
		// 2. Seventeen further ticks then empty the queue.
		for (int i = 0; i < 50; i++) ev.Run();
		ev.InputKey(16);
		assertEquals(1, ev.eventPart[0].mEventUser);
		ev.Run();
		ev.InputKey(16);
		assertEquals(2, ev.eventPart[0].mEventUser);
		for (int i = 0; i < 17; i++) ev.Run();
		assertEquals(0, ev.eventCnt);
	}
}
