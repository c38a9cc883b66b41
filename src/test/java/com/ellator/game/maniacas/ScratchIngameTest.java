package com.ellator.game.maniacas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.ellator.game.maniacas.game.GameMain;

@RunWith(RobolectricTestRunner.class)
public class ScratchIngameTest {
	@Test
	public void walk() throws Exception {
		Play p = new Play();
		p.tap(90, 1185).tap(90, 1230).tap(520, 1210).frames(20).frames(120);
		p.tap(360, 330).frames(5).tap(360, 330).frames(20);
		System.out.println(p.shot("/tmp/ingame-scratch", "menu"));
		p.tap(665, 470).frames(5).tap(665, 470).frames(30);
		System.out.println(p.shot("/tmp/ingame-scratch", "s60"));
		for (int i = 0; i < 20 && p.screen() != 50; i++) p.tap(360, 640).frames(20);
		System.out.println(p.shot("/tmp/ingame-scratch", "s50"));
		p.frames(80);
		System.out.println(p.shot("/tmp/ingame-scratch", "table") + " step=" + (GameMain.gameBlackJack == null ? -1 : GameMain.gameBlackJack.step));
	}
}
