package com.ellator.game.maniacas;

import com.ellator.game.maniacas.lib.myImage;

/**
 * Shared constants and small helpers.
 */
public class cons {
	public static int TEXT_GAP_NORMAL;

	// Record file names by file index (Applet.SaveFile/LoadFile); 13 to 23 hold one game kind each.
	public static String[] saveFileName = {
		"option", "gamedata", "cipher", "hero", "character", "works", "gift", "ads",
		"net", "push", "rank", "comp", "thema",
		"game_rill15", "game_rill9", "game_vpoker", "game_blackjack", "game_baccarat", "game_3poker",
		"game_holdem", "game_caribbean", "game_craps", "game_roulette", "game_sicbo"
	};

	public cons() {}
	public static int ABS(int p0) { return 0; }
	public static long ABS(long p0) { return 0; }
	public static void SAFE_DELETE_IMAGE(myImage p0) { }
	public static int UNFIX(int p0) { return 0; }
}
