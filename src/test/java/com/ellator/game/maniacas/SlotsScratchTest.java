package com.ellator.game.maniacas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.rill9.Game_Rill9;

@RunWith(RobolectricTestRunner.class)
public class SlotsScratchTest {
	@Test
	public void explore() throws Exception {
		Play p = MenuTest.ToMainMenu();
		p.tap(665, 110);
		if (p.screen() != 60) p.tap(665, 110);
		p.frames(MenuTest.FADE);
		for (int i = 0; i < 40 && p.screen() == 60; i++) p.tap(360, 640).frames(MenuTest.FADE);
		System.out.println("screen " + p.screen() + " kind " + GameMain.gameKind + " " + p.shot("/tmp/slots","s60"));
		Game_Rill9 g = GameMain.gameRill15;
		for (int i = 0; i < 100 && g.step != 1; i++) p.frames(1);
		System.out.println("step " + g.step + " money " + p.heroMoney() + " bet " + g.GetBatCnt() + " lines " + g.GetLineCnt());
		System.out.println(p.shot("/tmp/slots", "r15input"));
		long m = p.heroMoney();
		p.tap(620, 1225);
		System.out.println("after spin step " + g.step + " money " + p.heroMoney() + " d=" + (m - p.heroMoney()));
		for (int i = 0; i < 300 && g.step == 2; i++) p.frames(1);
		System.out.println("step " + g.step + " chip " + g.GetCurChip_Game() + " money " + p.heroMoney());
		System.out.println(p.shot("/tmp/slots", "r15after"));
		p.frames(60);
		System.out.println("step " + g.step + " chip " + g.GetCurChip_Game() + " money " + p.heroMoney());
	}
}
