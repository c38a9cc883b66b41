/*
 * Walks the start-up and menu screens of the real Activity through Play, and asserts the active
 * canvas id after each run of taps and frames. Other tests start from ToTitle and ToMainMenu, so
 * their taps and waits must keep matching the screens. The terms agreement and the options are
 * checked across restart, which builds a new Activity within the same test.
 */
package com.ellator.game.maniacas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ellator.game.maniacas.canvas.Canvas_Menu;
import com.ellator.game.maniacas.lib.ClbSound;

/**
 * The start and the menu screens, played through the real Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * This is two frames more than a page fade. Waits that span a change of screen use twice this
	 * value.
	 */
	static final int FADE = Applet.PAGE_FADE_TICK + 2;

	/** From a first start to the title: agree to the terms, skip the logo. */
	static Play ToTitle() {
		Play play = new Play().frames(FADE);
		// In the terms test, a lone tap at (520, 1210) leaves screen 30 showing. Here the two taps
		// on the left come first, and after 25 frames a centre tap skips the logo.
		play.tap(90, 1185).tap(90, 1230).tap(520, 1210).frames(25).tap(360, 640).frames(FADE * 2);
		assertEquals(3, play.screen());
		return play;
	}

	static Play ToMainMenu() {
		Play play = ToTitle();
		// The first tap at this spot selects and the second opens, as the theme test below shows.
		play.tap(360, 330).tap(360, 330).frames(FADE * 2);
		assertEquals(4, play.screen());
		return play;
	}

	@Test
	public void termsAreAgreedOnceThenTheAgeNoticeLeadsToTheTitle() {
		Play play = new Play().frames(FADE);
		assertEquals(30, play.screen());
		// The first tap here does not leave screen 30; the second one does.
		play.tap(520, 1210).frames(3);
		assertEquals(30, play.screen());
		play.tap(520, 1210).frames(3);
		assertEquals(2, play.screen());
		play.frames(100 + FADE * 2);
		assertEquals(3, play.screen());
		// After the restart the terms are not shown again. The start opens on screen 1 and reaches
		// screen 2 by itself.
		play.restart();
		assertEquals(1, play.screen());
		play.frames(100 + FADE * 2);
		assertEquals(2, play.screen());
		play.frames(30).tap(360, 640).frames(FADE * 2);
		assertEquals(3, play.screen());
	}

	@Test
	public void titleSelectsThenOpensATheme_aLockedThemeIsRefused() {
		Play play = ToTitle();
		// Opening this theme gives screen 41. The tap at (360, 770) returns to the title, and the
		// current theme stays 0.
		play.tap(360, 620).tap(360, 620).frames(FADE);
		assertEquals(41, play.screen());
		play.tap(360, 770).frames(3);
		assertEquals(3, play.screen());
		play.tap(360, 330).frames(3);
		assertEquals(3, play.screen());
		play.tap(360, 330).frames(FADE * 2);
		assertEquals(4, play.screen());
		assertEquals(0, Applet.themaManager.GetCurThema());
	}

	@Test
	public void mainMenuCloseReturnsToTheTitle() {
		Play play = ToMainMenu();
		play.tap(540, 120).frames(FADE * 2);
		assertEquals(3, play.screen());
	}

	@Test
	public void optionsAreKeptAfterARestart() {
		Play play = ToMainMenu();
		play.tap(415, 1220).frames(FADE * 2);
		assertEquals(7, play.screen());
		// There is one tap per option row. Each setting read after the restart below is 0, which
		// shows it was saved.
		play.tap(550, 280).tap(550, 380).tap(550, 480).tap(550, 580).frames(2);
		assertEquals(0, Applet.soundVolume);
		play.tap(620, 1210).frames(FADE * 2);
		assertEquals(4, play.screen());
		play.restart();
		assertEquals(0, Applet.soundVolume);
		assertEquals(0, Applet.bgmVolume);
		assertEquals(0, ClbSound.getVibration());
		assertEquals(0, Applet.netManager.GetPushRecieve());
		assertTrue(Applet.mainApp.verName.length() > 0);
	}

	@Test
	public void helpTurnsPagesSkippingPageTenAndGoesBack() {
		Play play = ToMainMenu();
		play.tap(530, 1220).frames(FADE * 2);
		assertEquals(8, play.screen());
		Canvas_Menu menu = (Canvas_Menu) Applet.canvas_menu;
		// The first back tap lands on page 11 and the next on page 9, passing over page 10. A
		// forward tap from 9 returns to 11.
		play.tap(160, 1235).frames(2);
		assertEquals(11, menu.menuTap);
		play.tap(160, 1235).frames(2);
		assertEquals(9, menu.menuTap);
		play.tap(560, 1235).frames(2);
		assertEquals(11, menu.menuTap);
		play.tap(360, 1235).frames(FADE * 2);
		assertEquals(4, play.screen());
	}
}
