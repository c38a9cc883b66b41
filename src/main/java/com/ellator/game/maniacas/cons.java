package com.ellator.game.maniacas;

import com.ellator.game.maniacas.lib.ClbMath;
import com.ellator.game.maniacas.lib.myImage;

/**
 * Shared constants and small helpers.
 */
public class cons {
	// Line height of wrapped text in pixels.
	public static int TEXT_GAP_NORMAL = 40;

	// Record file names by file index (Applet.SaveFile/LoadFile); 13 to 23 hold one game kind each.
	public static String[] saveFileName = {
		"option", "gamedata", "cipher", "hero", "character", "works", "gift", "ads",
		"net", "push", "rank", "comp", "thema",
		"game_rill15", "game_rill9", "game_vpoker", "game_blackjack", "game_baccarat", "game_3poker",
		"game_holdem", "game_caribbean", "game_craps", "game_roulette", "game_sicbo"
	};

	public cons() {}
	public static int ABS(int v) { return (v < 0) ? -v : v; }
	public static long ABS(long v) { return (v < 0) ? -v : v; }
	public static void SAFE_DELETE_IMAGE(myImage img) { if (img != null) img.Free(); }
	// Fixed point back to integer (ClbMath.FIX_SHIFT bits).
	public static int UNFIX(int v) { return v >> ClbMath.FIX_SHIFT; }
}
