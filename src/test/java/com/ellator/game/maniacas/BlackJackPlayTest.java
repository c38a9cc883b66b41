package com.ellator.game.maniacas;

import static com.ellator.game.maniacas.game.blackjack.Game_BlackJack.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.blackjack.Game_BlackJack;
import com.ellator.game.maniacas.game.blackjack.bjPlayer;

@RunWith(RobolectricTestRunner.class)
public class BlackJackPlayTest {
	Play p;

	void until(int step) {
		for (int i = 0; i < 600 && GameMain.gameBlackJack.step != step; i++) p.frames(1);
		assertEquals(step, GameMain.gameBlackJack.step);
	}

	@Test
	public void aRoundAndTouchCoinsPayExactlyAndAreKept() {
		p = StoryTest.ToStage();
		until(SLOT_MAC_STEP_INPUT_START);
		// rounds of earlier tests in this JVM would bring the periodic result popup
		GameMain.SetResRillRotCnt(0);
		Game_BlackJack bj = GameMain.gameBlackJack;
		bjPlayer user = bj.players[PLAYER_USER], dealer = bj.players[PLAYER_DEALER];

		// the purse: a direct settlement moves exactly x from her purse to his
		long hero = p.heroMoney(), enemy = p.enemyMoney();
		GameMain.ApplyAddChipCountDirect(700, 700);
		assertEquals(hero + 700, p.heroMoney());
		assertEquals(enemy - 700, p.enemyMoney());

		hero = p.heroMoney();
		enemy = p.enemyMoney();
		p.tap(40, 1235).frames(30).tap(670, 1235);
		long bet = GameMain.TableBetMoneyByIndex(0);
		assertEquals(hero - bet, p.heroMoney());
		for (int i = 0; i < 300 && bj.step < SLOT_MAC_STEP_INPUT_USER; i++) p.frames(1);
		if (bj.step == SLOT_MAC_STEP_INPUT_USER) p.tap(610, 1240);
		until(SLOT_MAC_STEP_RESULT);

		int u = user.GetScore(0), d = dealer.GetScore(0);
		// standing on two cards: a natural pays 1.5x, a win 1x, a push returns the stake
		long gain = user.CheckBlackJack() > 0 ? bet * 3 / 2
				: dealer.GetState() == bjPlayer.STATE_BUST || u > d ? bet : u == d ? 0 : -bet;
		p.tap(610, 1230);
		until(SLOT_MAC_STEP_INPUT_START);
		assertEquals(hero + gain, p.heroMoney());
		assertEquals(enemy - Math.max(gain, 0), p.enemyMoney());

		// touch her: coins fly from her purse into his, and are saved
		hero = p.heroMoney();
		enemy = p.enemyMoney();
		p.tap(360, 250).frames(90);
		assertTrue(p.enemyMoney() < enemy);
		assertEquals(hero + enemy - p.enemyMoney(), p.heroMoney());
		hero = p.heroMoney();
		p.restart();
		assertEquals(hero, p.heroMoney());
	}
}
