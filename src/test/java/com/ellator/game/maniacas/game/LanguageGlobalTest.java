/*
 * Starts MainApp under Robolectric, loads the language tables with LanguageGlobal.InitSetting and
 * checks that each table exists with at least a given number of lines. It also checks that one
 * string file opened through ClbLoader begins with the terms of service heading.
 */
package com.ellator.game.maniacas.game;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.MainApp;
import com.ellator.game.maniacas.lib.ClbLoader;

@RunWith(RobolectricTestRunner.class)
public class LanguageGlobalTest {
	static void Check(String name, String[] table, int lines) {
		// A null table fails with the table's name. The count is only a lower bound, so extra
		// lines still pass.
		assertTrue(name, table != null && table.length >= lines);
	}

	@Test
	public void everyTableLoadsWithEnoughLines() {
		// Applet.mainApp must be set before InitSetting, which is called right after it.
		Applet.mainApp = Robolectric.buildActivity(MainApp.class).get();
		LanguageGlobal.InitSetting();
		Check("net", LanguageGlobal.STR_SRC_NET, 13);
		Check("word", LanguageGlobal.STR_SRC_WORD, 30);
		Check("etc", LanguageGlobal.STR_SRC_ETC, 17);
		Check("etc2", LanguageGlobal.STR_SRC_ETC_2, 16);
		Check("etc3", LanguageGlobal.STR_SRC_ETC_3, 28);
		Check("slot", LanguageGlobal.STR_SRC_SLOT, 13);
		Check("popup", LanguageGlobal.STR_SRC_POPUP, 17);
		Check("char", LanguageGlobal.STR_SRC_CHAR, 40);
		Check("code1", LanguageGlobal.STR_SRC_CODE1, 22);
		Check("gift from", LanguageGlobal.STR_SRC_GIFT_FROM, 1);
		Check("mainmenu", LanguageGlobal.STR_SRC_MAINMENU, 6);
		Check("option", LanguageGlobal.STR_SRC_OPTION, 4);
		Check("works name", LanguageGlobal.STR_SRC_WORKS_NAME, 5);
		Check("works cnt", LanguageGlobal.STR_SRC_WORKS_CNT, 5);
		Check("thema", LanguageGlobal.STR_SRC_THEMA_NAME, 5);
		Check("savegame", LanguageGlobal.STR_SRC_SAVE_GAME, 8);
		assertTrue(ClbLoader.openStringFile(2200, -1, 0, '#').startsWith("Terms of Service\n\n("));
	}
}
