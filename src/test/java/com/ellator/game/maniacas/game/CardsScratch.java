package com.ellator.game.maniacas.game;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.Play;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardsScratch {
	static void log(Play p, String s) throws Exception { System.out.println(p.shot("/tmp/cards/shots", s) + " step=" + (GameMain.curGame == null ? -1 : GameMain.curGame.GetStepState())); }

	static Play enter(int kind) throws Exception {
		Play p = new Play();
		p.frames(15).tap(90, 1185).tap(90, 1230).tap(520, 1210).frames(140).tap(360, 330).frames(5).tap(360, 330).frames(20);
		p.tap(665, 110 + 120 * kind).frames(5).tap(665, 110 + 120 * kind).frames(20);
		if (p.screen() == 60) { int e = com.ellator.game.maniacas.data.CharacterManager.VsCharacter[0][0]; com.ellator.game.maniacas.data.CharacterManager.Prepare(1, 0, e, 0, 0, 0); com.ellator.game.maniacas.data.CharacterManager.SetEnemy(0, e); Applet.gameScript.scriptMode = 0; Applet.changeNextScreenDirect(50, 0, 1, kind); }
		p.frames(120);
		return p;
	}
	static void deck(byte[] stack, String s) {
		int[] c = CardRulesTest.cards(s);
		for (int i = 0; i < c.length; i++) stack[i] = (byte) c[i];
	}
	static void until(Play p, int step) {
		for (int i = 0; i < 600 && GameMain.curGame.GetStepState() != step; i++) p.frames(1);
	}

	@Test
	public void baccarat() throws Exception {
		Play p = enter(4);
		com.ellator.game.maniacas.game.baccarat.Game_Baccarat g = GameMain.gameBaccarat;
		deck(g.pockerManager.cardStack, "4s 3h 5s Kd 9c 9d");
		long m = p.heroMoney(), bet = g.GetBatCnt();
		p.tap(150, 1080).frames(25);
		log(p, "bet");
		p.tap(670, 1235);
		until(p, 5);
		log(p, "result");
		p.frames(60).tap(610, 1240);
		until(p, 1);
		log(p, "next");
		System.out.println("bacc m=" + m + " bet=" + bet + " now=" + p.heroMoney() + " expect " + (m + bet));
	}

	@Test
	public void poker3() throws Exception {
		Play p = enter(5);
		com.ellator.game.maniacas.game.poker3.Game_3Poker g = GameMain.game3Poker;
		deck(g.pockerManager.cardStack, "As Ah 9c Qd 7c 3s");
		long m = p.heroMoney(), bet = g.GetBatCnt();
		p.tap(172, 1123).tap(546, 1123).frames(25);
		log(p, "bet");
		p.tap(670, 1235);
		until(p, 4);
		log(p, "call");
		p.tap(640, 1235);
		until(p, 8);
		log(p, "result");
		p.frames(60).tap(610, 1240);
		until(p, 1);
		System.out.println("3p m=" + m + " bet=" + bet + " now=" + p.heroMoney() + " expect " + (m + 3 * bet));
	}

	@Test
	public void holdem() throws Exception {
		Play p = enter(6);
		com.ellator.game.maniacas.game.holdem.Game_Holdem g = GameMain.gameHoldem;
		deck(g.pockerManager.cardStack, "As Ad Kc 7h Ah 9s 5c 2d 3h");
		long m = p.heroMoney(), bet = g.GetBatCnt();
		p.tap(40, 1235).frames(25);
		p.tap(670, 1235);
		for (int k = 0; k < 3; k++) {
			until(p, 3);
			log(p, "call" + k);
			p.tap(640, 1235).frames(2);
		}
		until(p, 8);
		log(p, "result");
		p.frames(60).tap(610, 1240);
		until(p, 1);
		System.out.println("hd m=" + m + " bet=" + bet + " now=" + p.heroMoney() + " expect " + (m + 6 * bet));
	}

	@Test
	public void carib() throws Exception {
		Play p = enter(7);
		com.ellator.game.maniacas.game.caribbean.Game_Caribbean g = GameMain.gameCarib;
		deck(g.pockerManager.cardStack, "As Ad 9c 5h 2s Kc Qh 8d 6s 3c");
		long m = p.heroMoney(), bet = g.GetBatCnt(), pool = g.GetJackpotMoney_Game();
		p.tap(172, 1123).tap(546, 1123).frames(25);
		log(p, "bet");
		p.tap(670, 1235);
		until(p, 4);
		log(p, "call");
		p.tap(640, 1235);
		until(p, 8);
		log(p, "result");
		p.frames(60).tap(610, 1240);
		until(p, 1);
		System.out.println("cb m=" + m + " bet=" + bet + " now=" + p.heroMoney() + " expect " + (m + bet - 100) + " pool " + pool + "->" + g.GetJackpotMoney_Game());
		p.restart();
		p = enter(7);
		System.out.println("pool after restart " + GameMain.gameCarib.GetJackpotMoney_Game());
	}

	@Test
	public void vpoker() throws Exception {
		int kind = Integer.getInteger("kind", 2);
		Play p = new Play();
		p.frames(15).tap(90, 1185).tap(90, 1230).tap(520, 1210).frames(140).tap(360, 330).frames(5).tap(360, 330).frames(20);
		p.tap(665, 110 + 120 * kind).frames(5).tap(665, 110 + 120 * kind).frames(20);
		log(p, "menu");
		if (p.screen() == 60) { int e = com.ellator.game.maniacas.data.CharacterManager.VsCharacter[0][0]; com.ellator.game.maniacas.data.CharacterManager.Prepare(1, 0, e, 0, 0, 0); com.ellator.game.maniacas.data.CharacterManager.SetEnemy(0, e); Applet.gameScript.scriptMode = 0; Applet.changeNextScreenDirect(50, 0, 1, kind); }
		p.frames(60);
		log(p, "game");
		p.frames(120);
		com.ellator.game.maniacas.game.vpoker.Game_VPocker g = GameMain.gameVpocker;
		int[] deck = CardRulesTest.cards("Js Jh 2c 7d 9s Jd 3c 4d");
		for (int i = 0; i < deck.length; i++) g.pockerManager.card[i].index = deck[i];
		long m = p.heroMoney(), bet = g.GetBatCnt();
		p.tap(660, 1230).frames(60);
		log(p, "dealt");
		p.tap(78, 930).tap(219, 930).frames(2);
		log(p, "held");
		p.tap(660, 1230).frames(80);
		log(p, "drawn");
		System.out.println("jockbo=" + g.players[0].checkResult.jockbo + " m=" + m + " bet=" + bet + " now=" + p.heroMoney());
		p.tap(560, 1240).frames(40);
		log(p, "double");
		HighLowBatting h = GameMain.highLowBatting;
		int open = h.cardStack[h.curOpenCardOrder] % 13, pick = 0;
		while (h.cardStack[h.curCardOrder + pick] % 13 < open) pick++;
		p.tap(120 + 156 * pick, 1000).frames(30);
		log(p, "won");
		p.tap(220, 1220).frames(60);
		log(p, "back");
		System.out.println("chip=" + g.GetChipCount_Game() + " now=" + p.heroMoney() + " expect " + (m - bet + 6 * bet));

	}
}
