/*
 * Drives Applet's screen stack with three Screen instances that log entering, freeing, button
 * setup and painting, then checks that log and the stack. setUp starts each test with screen 3
 * alone on the stack. The touch test registers two buttons directly and reads back the key and
 * parameter that a touch leaves.
 */
package com.ellator.game.maniacas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.ellator.game.maniacas.lib.CanvasData;
import com.ellator.game.maniacas.lib.ClbCanvas;

/**
 * The screen stack and the button hit test that every screen rests on.
 */
public class AppletTest {
	static List<String> log = new ArrayList<String>();

	static class Screen extends ClbCanvas {
		final String name;
		Screen(String name) { this.name = name; }
		public boolean screenChange(int id, int anim, int param) { screenId = id; log.add(name + ".enter " + id + " " + param); return true; }
		public boolean freeResource(int id, int param) { log.add(name + ".free " + id); return true; }
		public void changeRunState(int s) { runState = s; runState_tick = 0; }
		public void TouchSetting(int x, int y) { log.add(name + ".buttons " + screenId); }
		public boolean inputProcess() { return false; }
		/**
		 * A posted change takes effect only once runState 2 has lasted past pageFadeTick frames.
		 */
		public void update() { runState_tick++; if (runState == 2 && runState_tick > pageFadeTick) Applet.updateChangeScreen(); }
		public void paint(CanvasData data) { log.add(name + ".paint " + data.id); }
		public int CheckButton(int i, int key) { return key; }
		public boolean TouchClick(int x, int y) { return false; }
		public boolean TouchDrag(int x, int y) { return false; }
		public boolean TouchRelease(int x, int y) { return false; }
	}

	@Before
	public void setUp() {
		log.clear();
		Applet.canvas_menu = new Screen("menu");
		Applet.canvas_game = new Screen("game");
		Applet.canvas_popup = new Screen("popup");
		Applet.popCanvasStackAll();
		Applet.changeNextScreenPush(3, 0, 1, 0);
		log.clear();
	}

	@Test
	public void pushReturnsToAScreenAlreadyOnTheStack() {
		Applet.changeNextScreenPush(4, 0, 1, 0);
		Applet.changeNextScreenPush(60, 0, 1, 0);
		// A direct change replaces the top entry, so 60 leaves the stack, and the enter call gets
		// the last argument, 7.
		Applet.changeNextScreenDirect(50, 0, 1, 7);
		assertTrue(Applet.isCanvasIdStack(4));
		assertFalse(Applet.isCanvasIdStack(60));
		// Changing to 4, which is already below, pops back to it and frees 50.
		Applet.changeNextScreenDirect(4, 0, 1, 0);
		assertEquals(4, Applet.getActiveCanvasId());
		assertFalse(Applet.isCanvasIdStack(50));
		assertTrue(log.contains("game.enter 50 7"));
		assertTrue(log.contains("game.free 50"));
	}

	@Test
	public void overlayIsDrawnOverItsScreenAndBackRestoresButtons() {
		Applet.changeNextScreenDirect(40, 1, 0, 2);
		log.clear();
		Applet.Frame();
		assertEquals("[menu.paint 3, popup.paint 40]", log.subList(0, 2).toString());
		Applet.postScreenBack();
		// PAGE_FADE_TICK + 2 frames run the whole fade out, after which the screen below rebuilds
		// its buttons.
		for (int i = 0; i <= Applet.PAGE_FADE_TICK + 1; i++) Applet.Frame();
		assertEquals(3, Applet.getActiveCanvasId());
		assertTrue(log.contains("popup.free 40"));
		assertTrue(log.contains("menu.buttons 3"));
	}

	@Test
	public void aChangePostedDuringTheFadeOutIsDropped() {
		Applet.postScreenChange(2, 0, 1, 0);
		for (int i = 0; i < Applet.PAGE_FADE_TICK; i++) {
			// Every change posted while the first one fades out is dropped, so 2 wins.
			Applet.postScreenChange(1, 0, 1, 0);
			Applet.Frame();
		}
		Applet.Frame();
		assertEquals(2, Applet.getActiveCanvasId());
	}

	@Test
	public void buttonsAreHitByTheirAlignedRectangleFirstRegisteredFirst() {
		TouchScreen.initTouch();
		// Centred on 100, 100, this 100 x 60 button spans x 50 to 149 and y 70 to 129. It also
		// lies inside the full-screen button and wins by coming first.
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, 100, 100, 100, 60, 1, 1, 0, 5);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, 720, 1280, 0, 0, 0, 9);
		Screen screen = new Screen("s");
		TouchScreen.TouchDown(screen, 149, 129);
		assertEquals(13, Applet.keyInput);
		assertEquals(5, TouchScreen.paramStore);
		// x 150 is just past the first button, so the full-screen one takes the touch.
		TouchScreen.TouchDown(screen, 150, 100);
		assertEquals(16, Applet.keyInput);
		assertTrue(Applet.KeyPressCheck(16));
		Applet.KeyPressReset();
	}
}
