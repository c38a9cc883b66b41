package com.ellator.game.maniacas;

import static com.ellator.game.maniacas.game.blackjack.Game_BlackJack.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ellator.game.maniacas.data.CharacterManager;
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

	@Test
	public void refusedBetsAndTheInGameMenu() {
		p = StoryTest.ToStage();
		until(SLOT_MAC_STEP_INPUT_START);
		GameMain.SetResRillRotCnt(0);
		long hero = p.heroMoney();
		// DEAL with no chip on the table, then a chip above the hero's means: no round starts
		p.tap(670, 1235).tap(340, 1235).tap(670, 1235).frames(5);
		assertEquals(SLOT_MAC_STEP_INPUT_START, GameMain.gameBlackJack.step);
		assertEquals(hero, p.heroMoney());
		// below the table minimum a chip opens the not-enough-money popup
		CharacterManager.defaultHeroData.SetMoney(1000);
		p.tap(40, 1235).frames(MenuTest.FADE);
		assertEquals(40, p.screen());
		p.tap(490, 770).frames(2);
		assertEquals(50, p.screen());
		CharacterManager.defaultHeroData.SetMoney(hero);

		// the in-game menu: a toggle, resume, then exit through its question to the main menu
		p.tap(693, 27).frames(MenuTest.FADE);
		assertEquals(5, p.screen());
		int sound = Applet.soundVolume;
		p.tap(250, 770).frames(2);
		assertNotEquals(sound, Applet.soundVolume);
		p.tap(360, 510).frames(MenuTest.FADE * 2);
		assertEquals(50, p.screen());
		p.tap(693, 27).frames(MenuTest.FADE);
		p.tap(360, 630).frames(MenuTest.FADE);
		assertEquals(40, p.screen());
		p.tap(230, 770).frames(MenuTest.FADE * 2);
		assertEquals(4, p.screen());
	}

	@Test
	public void touchMeRechargeByVideoAndTheResultPopup() {
		p = StoryTest.ToStage();
		until(SLOT_MAC_STEP_INPUT_START);
		// no charges left: a touch opens the recharge balloon, whose button plays the video
		CharacterManager.defaultHeroData.SetTouchmeCoinCnt(0);
		p.tap(360, 250).frames(2);
		assertTrue(CharacterManager.defaultHeroData.touchmeAdsViewTick > 0);
		p.tap(160, 150).frames(5);
		assertTrue(CharacterManager.defaultHeroData.GetTouchmeCoinCnt() > 0);

		// the round that completes fbrconfig's count ends in the result popup, which closes back
		GameMain.SetResRillRotCnt(fbrconfig.getRESULT_RILL_CNT() - 1);
		p.tap(40, 1235).frames(30).tap(670, 1235);
		for (int i = 0; i < 300 && GameMain.gameBlackJack.step < SLOT_MAC_STEP_INPUT_USER; i++) p.frames(1);
		if (GameMain.gameBlackJack.step == SLOT_MAC_STEP_INPUT_USER) p.tap(610, 1240);
		until(SLOT_MAC_STEP_RESULT);
		p.tap(610, 1230);
		for (int i = 0; i < 300 && GameMain.gameState != GameMain.GAME_STATE_PLAYRESULT; i++) p.frames(1);
		assertEquals(GameMain.GAME_STATE_PLAYRESULT, GameMain.gameState);
		p.frames(20).tap(360, 1040).frames(40);
		assertEquals(GameMain.GAME_STATE_RUN, GameMain.gameState);
	}
}
