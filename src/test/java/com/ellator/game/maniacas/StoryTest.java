/*
 * Plays the story mode through Play and MenuTest's helpers: entering stage 1 of the first theme,
 * clearing it, the progress counters in Applet.themaManager, the opponent's purse and the level-up
 * reward. Most tests end with a restart to prove the values were saved. Some call
 * Canvas_Menu.UpgradeStoryMode directly instead of playing a stage.
 */
package com.ellator.game.maniacas;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ellator.game.maniacas.canvas.Canvas_Menu;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.data.GameCharInfo_Hero;

/**
 * The story: a stage's script and opponent, clearing it, the theme's progress and its records.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {
	static final int FADE = MenuTest.FADE;

	/** Main menu to the Blackjack table of stage 1, tapping through the theme's introduction and the stage script. */
	static Play ToStage() {
		Play play = MenuTest.ToMainMenu();
		// The first tap selects the slot, unless an earlier test of this JVM left it selected.
		play.tap(665, 470);
		if (play.screen() != 60) play.tap(665, 470);
		play.frames(FADE);
		assertEquals(60, play.screen());
		// Taps through the theme introduction and the stage script, at most 12 times, until the
		// table (screen 50) opens.
		for (int i = 0; i < 12 && play.screen() == 60; i++) play.tap(360, 640).frames(FADE);
		assertEquals(50, play.screen());
		assertEquals(1, Applet.gameData[18]);
		return play;
	}

	@Test
	public void clearingAStageStripsTheOpponentAndAdvancesTheTheme() {
		Play play = ToStage();
		assertEquals(CharacterManager.GetStageMoney(0, 0), play.enemyMoney());
		assertEquals(1, Applet.themaManager.GetData(8));
		// Leaves her only 10, so that after the tap her purse reads 0 and the stage is cleared.
		CharacterManager.enemyData.SetMoney(10);
		play.frames(60).tap(360, 200);
		assertEquals(0, play.enemyMoney());
		// Waits up to 800 frames for the clear sequence to return to the main menu.
		for (int i = 0; i < 40 && play.screen() != 4; i++) play.frames(20);
		assertEquals(4, play.screen());
		assertEquals(1, CharacterManager.enemyChar[0][0].charInfo.GetStripStep());
		assertEquals(1, Applet.themaManager.GetData(0));
		assertEquals(0, Applet.themaManager.GetData(4));
		assertEquals(1, CharacterManager.defaultHeroData.m_Level);
		play.restart();
		assertEquals(1, CharacterManager.enemyChar[0][0].charInfo.GetStripStep());
		assertEquals(1, Applet.themaManager.GetData(0, 0));
		assertEquals(1, CharacterManager.defaultHeroData.m_Level);
	}

	@Test
	public void theLastStageOfARoundStripsFurtherAndTheLastOfTheThemeTurnsToInfinity() {
		Play play = MenuTest.ToMainMenu();
		Canvas_Menu menu = (Canvas_Menu) Applet.canvas_menu;
		// The stage counter is 15 and [0][7] is stripped once; the clear strips her again and
		// raises the counter to 16.
		Applet.themaManager.SetData(0, 15);
		CharacterManager.enemyChar[0][7].charInfo.SetStripStep((byte) 1);
		menu.UpgradeStoryMode();
		assertEquals(2, CharacterManager.enemyChar[0][7].charInfo.GetStripStep());
		assertEquals(16, Applet.themaManager.GetData(0));
		// From 23, the clear reaches the theme's end, and SetCurThemaState then sets playMode to
		// 1.
		Applet.themaManager.SetData(0, 23);
		menu.UpgradeStoryMode();
		Applet.SetCurThemaState();
		assertEquals(1, Applet.playMode);
		play.restart();
		assertEquals(3, CharacterManager.enemyChar[0][7].charInfo.GetStripStep());
		assertEquals(24, Applet.themaManager.GetData(0, 0));
		assertEquals(2, CharacterManager.defaultHeroData.m_Level);
	}

	@Test
	public void aStagesPurseIsFilledOnceAndKeptUntilEmpty() {
		new Play();
		CharacterManager.Prepare(1, 0, 0, 0, 0, 0);
		CharacterManager.SetEnemy(0, 0);
		CharacterManager.enemyData.AddMoney(-5000);
		CharacterManager.Prepare(1, 0, 0, 0, 0, 0);
		// The first Prepare filled 30000. After 5000 is taken, a second Prepare keeps the 25000
		// rather than refilling.
		assertEquals(25000, CharacterManager.enemyData.GetMoney());
		CharacterManager.enemyData.AddMoney(-50000);
		CharacterManager.Prepare(1, 0, 0, 0, 0, 0);
		// Once taking 50000 empties the purse, Prepare fills it again to 30000. A fifth argument
		// of 8 fills it to 150000.
		assertEquals(30000, CharacterManager.enemyData.GetMoney());
		CharacterManager.Prepare(1, 0, 0, 0, 8, 0);
		assertEquals(150000, CharacterManager.enemyData.GetMoney());
	}

	@Test
	public void theNextThemeOpensOnceEveryStageIsCleared() {
		Play play = MenuTest.ToTitle();
		// Marks all modeEntryMaxnum[0] stages of theme 0 cleared and saves them. The same two taps
		// that MenuTest sees refused now open theme 1.
		Applet.themaManager.SetData(0, 0, CharacterManager.modeEntryMaxnum[0]);
		Applet.SaveFile(12, 0, 0);
		play.restart();
		play.frames(100 + FADE * 2).frames(30).tap(360, 640).frames(FADE * 2);
		assertEquals(3, play.screen());
		play.tap(360, 620).tap(360, 620).frames(FADE * 2);
		assertEquals(4, play.screen());
		assertEquals(1, Applet.themaManager.GetCurThema());
	}

	@Test
	public void aLevelUpPaysTheLevelTimesAThousandWithinItsBounds() {
		Play play = ToStage();
		GameCharInfo_Hero hero = CharacterManager.defaultHeroData;
		long money = hero.GetMoney();
		hero.AddExperience(hero.GetExperMax_Game());
		play.frames(2);
		assertEquals(2, hero.GetGameLevel_Game());
		// Reaching level 2 pays 2 × 1000.
		assertEquals(money + 2000, hero.GetMoney());
		hero.SetGameLevel_Game(149);
		hero.AddExperience(hero.GetExperMax_Game());
		play.frames(200);
		assertEquals(150, hero.GetGameLevel_Game());
		// Level 150 would pay 150000, but the reward is capped at 100000.
		assertEquals(money + 2000 + 100000, hero.GetMoney());
	}
}
