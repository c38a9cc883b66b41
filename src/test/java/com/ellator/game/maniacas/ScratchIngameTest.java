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
		p.frames(15); p.tap(90, 1185); System.out.println(p.screen()); p.tap(90, 1230).tap(520, 1210).frames(20); System.out.println(p.screen()); p.frames(120);
		p.tap(360, 330).frames(5).tap(360, 330).frames(20);
		System.out.println(p.shot("/tmp/ingame-scratch", "menu"));
		p.tap(665, 470).frames(5).tap(665, 470).frames(30);
		System.out.println(p.shot("/tmp/ingame-scratch", "s60"));
		if (p.screen() == 60) { Applet.gameScript.scriptMode = 0; GameMain.gameKind = 3; com.ellator.game.maniacas.data.CharacterManager.Prepare(1, 0, 0, 0, 0, 0); com.ellator.game.maniacas.data.CharacterManager.SetEnemy(0, 0); Applet.changeNextScreenDirect(50, 0, 1, 3); }
		for (int i = 0; i < 20 && p.screen() != 50; i++) { p.tap(360, 640).frames(20); System.out.println("scr " + p.screen() + " mode " + Applet.gameScript.scriptMode + " kind " + Applet.gameScript.script_kind + " k " + Applet.keyInput); }
		System.out.println(p.shot("/tmp/ingame-scratch", "s50"));
		p.frames(80);
		System.out.println(p.shot("/tmp/ingame-scratch", "table") + " step=" + (GameMain.gameBlackJack == null ? -1 : GameMain.gameBlackJack.step));
		p.tap(40, 1235).frames(30);
		System.out.println(p.shot("/tmp/ingame-scratch", "bet") + " step=" + GameMain.gameBlackJack.step);
		p.tap(670, 1235).frames(60);
		System.out.println(p.shot("/tmp/ingame-scratch", "dealt") + " step=" + GameMain.gameBlackJack.step);
		p.tap(610, 1240).frames(120);
		System.out.println(p.shot("/tmp/ingame-scratch", "result") + " step=" + GameMain.gameBlackJack.step);
		p.tap(610, 1230).frames(8);
		System.out.println(p.shot("/tmp/ingame-scratch", "fly") + " step=" + GameMain.gameBlackJack.step);
		p.frames(80);
		System.out.println(p.shot("/tmp/ingame-scratch", "next") + " step=" + GameMain.gameBlackJack.step);
		p.tap(360, 250).frames(6);
		System.out.println(p.shot("/tmp/ingame-scratch", "touch6") + " coins=" + GameMain.sceneCoin.particleCount);
		p.frames(60);
		System.out.println(p.shot("/tmp/ingame-scratch", "touch66") + " coins=" + GameMain.sceneCoin.particleCount);
		GameMain.ApplyAddChipCountDirect(5000, 5000);
		p.frames(4);
		System.out.println(p.shot("/tmp/ingame-scratch", "win4") + " gap=" + GameMain.myChipGap);
		p.frames(12);
		System.out.println(p.shot("/tmp/ingame-scratch", "win16") + " gap=" + GameMain.myChipGap);
		p.frames(30);
		System.out.println(p.shot("/tmp/ingame-scratch", "win46") + " gap=" + GameMain.myChipGap);

	}
}
