/*
 * Checks that every save entry survives being turned into JSON, stored in SharedPreferences,
 * loaded back into the live game state and collected again. A second test checks that a save
 * marked with another version is refused without touching the game, and that a map with fewer than
 * two keys is neither saved nor reported as present.
 */
package com.ellator.game.maniacas.savegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.TreeMap;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.Play;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.game.GameMain;

@RunWith(RobolectricTestRunner.class)
public class SavedGameDataTest {
	@Test
	public void everyEntryComesBackThroughJsonAndTheGame() {
		// Builds the game state that SetSavedataByGamedata reads from.
		new Play();
		SavedGameData a = new SavedGameData();
		a.SetSavedataByGamedata();
		// 5000000000 lies beyond int range, so a long value must survive the round trip.
		a.savedata.put("Video_Slots", Arrays.asList(1, 2, 3, 4, 5000000000L));
		a.savedata.put("Pachi_Slot", Arrays.asList(6, 7, 8, 9L));
		a.savedata.put("Caribbean_Poker", Arrays.asList(10, 11, 12L, 13L));
		// putIfAbsent gives each remaining index distinct values while leaving the three entries
		// set above untouched.
		for (int k = SavedGameData.SAVE_IDX_VPOCKER; k < SavedGameData.SAVE_IDX_MAXNUM; k++)
			a.savedata.putIfAbsent(SavedGameData.SAVE_IDX_NAME[k], Arrays.asList(k, k + 1, (long) k + 2));
		// A TreeMap sorts the keys, so the string comparison does not depend on hash order.
		String before = new TreeMap<>(a.savedata).toString();
		String json = a.toString();

		// Changing live state after the snapshot means a pass proves that loading overwrote these
		// fields.
		CharacterManager.defaultHeroData.SetMoney(CharacterManager.defaultHeroData.GetMoney() + 1);
		CharacterManager.enemyChar[4][7].charInfo.SetMoney(1);
		Applet.gameData[3] ^= 1;
		Applet.works.worksStep[0]++;
		Applet.netManager.adControl.adGame.SetVideoRewardTotalCnt(9);
		Applet.themaManager.themas[2].data[5] ^= 1;
		Applet.soundVolume ^= 1;

		Applet.mainApp.getSharedPreferences("SavedGame", 0).edit().putString("SavedGame", json).commit();
		GameMain.curGame = new com.ellator.game.maniacas.game.blackjack.Game_BlackJack();
		assertTrue(Applet.savedGame.LoadShared());
		SavedGameData c = new SavedGameData();
		c.SetSavedataByGamedata();
		// The rebuilt map must hold exactly one entry per save index.
		assertEquals(SavedGameData.SAVE_IDX_MAXNUM, c.savedata.size());
		assertEquals(before, new TreeMap<>(c.savedata).toString());
	}

	@Test
	public void otherVersionsAndSavesOfFewerThanTwoKeysAreRefused() {
		new Play();
		long money = CharacterManager.defaultHeroData.GetMoney();
		SharedPreferences sp = Applet.mainApp.getSharedPreferences("SavedGame", 0);
		sp.edit().putString("SavedGame", "{\"version\":\"2.0\",\"time\":\"t\",\"data\":\"{\\\"hero_info\\\":[5]}\"}").commit();
		assertFalse(Applet.savedGame.LoadShared());
		assertEquals(money, CharacterManager.defaultHeroData.GetMoney());

		SavedGameData one = new SavedGameData();
		one.savedata.put("option", Arrays.asList(1));
		// With one key both saving and the presence check fail; adding a second key makes both
		// succeed.
		assertFalse(one.SaveSharedPreference(sp, "k"));
		assertFalse(one.IsSharedPreference(sp, "k"));
		one.savedata.put("ads", Arrays.asList(1, 2));
		assertTrue(one.SaveSharedPreference(sp, "k"));
		assertTrue(one.IsSharedPreference(sp, "k"));
	}
}
