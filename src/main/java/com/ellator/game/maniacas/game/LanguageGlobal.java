/*
 * Loads the game's display text from files under a "speech" directory into static string arrays,
 * and defines byte constants that pick entries from those arrays. InitSetting must run before
 * anything reads the arrays, which stay null until then. It also hands several of the arrays to
 * other classes' static fields and builds the chip labels and messages for SkillBox and
 * GameNetConnect from the loaded text. The same numbers repeat across constant groups, so a
 * constant only has meaning against the array its group indexes.
 */
package com.ellator.game.maniacas.game;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.canvas.data.GameWorks;
import com.ellator.game.maniacas.canvas.data.View_MessageBox;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.lib.ClbLoader;
import com.ellator.game.maniacas.lib.ClbUtil;

public class LanguageGlobal {
	/**
	 * Joined onto "speech" in InitSetting; unlike the other names it has no "src/" segment.
	 */
	public static String fName_net = "file_game_network.txt";

	/**
	 * InitSetting joins each name onto "speech" and expands it to a full path, so a new value here
	 * only takes effect if it is set before that call.
	 */
	public static String fName_word 		= "src/file_src_word.txt";
	public static String fName_etc 		= "src/file_src_etc.txt";
	public static String fName_etc2 		= "src/file_src_etc2.txt";
	public static String fName_etc3 		= "src/file_src_etc3.txt";
	public static String fName_slot 		= "src/file_src_slot.txt";
	public static String fName_popup 		= "src/file_src_popup.txt";
	public static String fName_char 		= "src/file_src_character.txt";
	public static String fName_code1 		= "src/file_src_code1.txt";
	public static String fName_giftFrom 	= "src/file_src_gift_from.txt";
	public static String fName_mainmenu 	= "src/file_src_mainmenu.txt";
	public static String fName_option 	= "src/file_src_option.txt";
	public static String fName_worksName 	= "src/file_src_works_name.txt";
	public static String fName_worksCnt 	= "src/file_src_works_cnt.txt";
	public static String fName_themaName = "src/file_src_themaname.txt";
	public static String fName_savegame 	= "src/file_src_savegame.txt";

	/**
	 * Each array holds what ClbLoader.getFileStringsByLine returns for the matching file, and
	 * stays null until InitSetting runs.
	 */
	public static String[] STR_SRC_NET;
	public static String[] STR_SRC_WORD;
	public static String[] STR_SRC_ETC;
	public static String[] STR_SRC_ETC_2;
	public static String[] STR_SRC_ETC_3;

	public static String[] STR_SRC_SLOT;
	public static String[] STR_SRC_POPUP;
	public static String[] STR_SRC_CHAR;
	public static String[] STR_SRC_CODE1;
	public static String[] STR_SRC_GIFT_FROM;
	public static String[] STR_SRC_MAINMENU;
	public static String[] STR_SRC_OPTION;
	public static String[] STR_SRC_WORKS_NAME;
	public static String[] STR_SRC_WORKS_CNT;
	public static String[] STR_SRC_THEMA_NAME;
	public static String[] STR_SRC_SAVE_GAME;

	public static final byte STR_SG_SAVE = 0;
	public static final byte STR_SG_GAME_SAVE = 1;
	public static final byte STR_SG_LOAD_CLOUD = 2;
	public static final byte STR_SG_LOAD_SHARED = 3;
	public static final byte STR_SG_GAME_SAVE_CONTENT = 4;
	public static final byte STR_SG_LOAD_FINISH = 5;
	public static final byte STR_SG_SAVE_FINISH_CLOUD = 6;
	public static final byte STR_SG_SAVE_FINISH_SHARED = 7;

	// STR_SRC_NET Index Parameter
	public static final byte STR_NET_NONE = 0;
	public static final byte STR_NET_PURCHASE_ING = 1;
	public static final byte STR_NET_PURCHASE_SUCCESS = 2;
	public static final byte STR_NET_PURCHASE_FAIL = 3;
	public static final byte STR_NET_PURCHASE_CANCEL = 4;
	public static final byte STR_NET_BILLING_REQUEST_FAIL = 5;
	public static final byte STR_NET_NO_LICENSE = 6;
	public static final byte STR_NET_CONNECTING = 7;
	public static final byte STR_NET_NOT_CONNECT = 8;
	public static final byte STR_NET_CANCEL_CONNECT = 9;
	public static final byte STR_NET_PROGRAM_EXIT = 10;
	public static final byte STR_NET_WOULD_PROGRAM_EXIT = 11;
	public static final byte STR_NET_CHEAT_DISCOVERY = 12;

	// STR_SRC_WORD Index Parameter
	public static final byte STR_WORD_GAME_MONEY_SIGN = 0;
	public static final byte STR_WORD_CASH_MONEY_SIGN = 1;
	public static final byte STR_WORD_BETTING = 2;
	public static final byte STR_WORD_CHIP = 3;
	public static final byte STR_WORD_GOLD = 4;
	public static final byte STR_WORD_SLOT_UPGRADE = 5;

	public static final byte STR_WORD_GAME_MONEY = 6;
	public static final byte STR_WORD_NOTING = 7;
	public static final byte STR_WORD_GAIN = 8;

	public static final byte STR_WORD_UNIT = 9;
	public static final byte STR_WORD_GAIN_CHIP = 10;
	public static final byte STR_WORD_TH = 11;
	public static final byte STR_WORD_CHARGING = 12;
	public static final byte STR_WORD_DISCOUNT = 13;
	public static final byte STR_WORD_OPEN = 14;

	public static final byte STR_WORD_TIME_YEAR = 15;
	public static final byte STR_WORD_TIME_MONTH = 16;
	public static final byte STR_WORD_TIME_DAY = 17;
	public static final byte STR_WORD_TIME_HOUR = 18;
	public static final byte STR_WORD_TIME_MINITE = 19;
	public static final byte STR_WORD_TIME_SECOND = 20;
	public static final byte STR_WORD_RESULT = 21;
	public static final byte STR_WORD_OK = 27;
	public static final byte STR_WORD_CANCEL = 28;
	public static final byte STR_WORD_EXIT = 29;

	public static final byte STR_VIDEO_REWARD = 22;
	public static final byte STR_VIDEO_AND_REWARD = 23;
	public static final byte STR_OFFERWALL_REWARD = 24;
	public static final byte STR_OFFERWALL_AND_REWARD = 25;

	public static final byte STR_OW_INSTALL_AND_REWARD = 26;
	public static final byte STR_OW_NOT_LIST = 27;

	public static final byte STR_TITLE_NAME_NOTICE = 22;
	public static final byte STR_TITLE_NAME_WARNING = 23;
	public static final byte STR_TITLE_NAME_SLOT_TABLE = 24;
	public static final byte STR_TITLE_NAME_RANK = 25;
	public static final byte STR_TITLE_NAME_FINISH = 26;

	// STR_SRC_ETC Index Parameter
	public static final byte STR_ETC_HAS_MONEY = 0;
	public static final byte STR_ETC_SCORE_MONEY = 1;

	public static final byte STR_ETC_VIEW_DETAIL = 15;

	// STR_SRC_ETC_2 Index Parameter
	public static byte STR_ETC_NOTICE = 1;
	public static byte STR_ETC_WORKS_STEP_SUCCESS = 2;
	public static byte STR_ETC_WORKS_CUR_STEP_SUCCESS = 3;
	public static byte STR_ETC_REWARD_GIFT_SEND = 4;
	public static byte STR_ETC_ACHIEVEMENT = 5;
	public static final byte STR_ETC_ID = 5;
	public static byte STR_ETC_COUPON = 6;
	public static byte STR_ETC_VERSION = 7;
	public static byte STR_ETC_BAT_ENABLE = 8;
	public static byte STR_ETC_TABLE_BAT_AT_MAX = 9;
	public static byte STR_ETC_TOUCH_ME = 10;
	public static byte STR_ETC_CONTINUE_TOUCH_ME = 11;
	public static byte STR_ETC_NOT_CLEAR_GALLERY = 12;
	public static byte STR_ETC_VIEW_ARCHIEVEMENT = 13;
	public static byte STR_ETC_VIEW_RANKING = 14;
	public static byte STR_ETC_STAGE = 15;
	public static byte STR_ETC_INQUIRY;

	public static final byte STR_ETC_SPEED_SLOW = 2;
	public static final byte STR_ETC_SPEED_MID = 3;
	public static final byte STR_ETC_SPEED_FAST = 4;
	public static final byte STR_ETC_SKIP = 6;
	public static final byte STR_ETC_ITEM_TH = 7;
	public static final byte STR_ETC_ITEM_RAND_TH = 8;
	public static final byte STR_ETC_TOUCH_RETURN = 10;

	// STR_SRC_ETC_3 Index Parameter
	public static final byte STR_ETC_HERO_ALLIN  = 11;
	public static final byte STR_ETC_OTHER_ALLIN = 12;
	public static final byte STR_ETC_REPLAY_PALY = 13;
	public static final byte STR_ETC_NEXT_STAGE  = 14;
	public static final byte STR_PRESS_DEAL_NEW_HAND  = 14;
	public static final byte STR_PRESS_SPIN_NEW_HAND  = 16;

	// STR_SRC_SLOT Index Parameter
	public static final byte STR_SLOT_UPGRADE_EXPLAIN = 12;

	// STR_SRC_CODE1 Index Parameter
	public static final byte STR_MESSAGEBOX = 17;
	public static final byte STR_MESSAGE = 18;
	public static final byte STR_GIFT = 19;
	public static final byte STR_MESSAGE_NOTHING = 20;
	public static final byte STR_EXIT_REALY = 21;

	public static final byte STR_SELECT_CARD_DOUBLE_BET  = 11;
	public static final byte STR_SELECT_CARD_HOLD_TAP_DEAL = 15;
	public static final byte STR_CHALLENGE_DOUBLE_BET = 10;
	public static final byte STR_CHALLENGE_DOUBLE_CLEAR = 13;

	public static final byte STR_BET_SUCCESS_HIGH_BET = 6;
	public static final byte STR_BET_SUCCESS_ALL_CHALLENGE = 7;
	public static final byte STR_BET_FAIL_CHALLENGE = 8;

	public static final byte STR_FREE_CHARGE_FINISH = 9;
	public static final byte STR_GIFT_MONEY_CHARGING = 3;
	public static final byte STR_ETC_BUY_THING = 9;
	public static final byte STR_ETC_FOLD = 16;
	public static final byte STR_GIFT_COUNT_CHARGING = 1;
	public static final byte STR_GIFT_COUNT_OPEN = 2;
	public static final byte STR_GIFT_THANKS_USE = 4;
	public static final byte STR_GIFT_NOTHING = 5;

	public static final byte STR_CASH_MONEY = 0;

	/**
	 * The only return statement gives true, so callers cannot learn of a problem from the result.
	 */
	public static boolean InitSetting() {
		// Every table loads the same way: file name joined to "speech", turned into a full path,
		// then read by ClbLoader. Load order matters only for the derived strings at the end,
		// which read STR_SRC_WORD, STR_SRC_POPUP and STR_SRC_ETC.
		STR_SRC_NET = ClbLoader.getFileStringsByLine( ClbUtil.DirectoryCombine_FullPath( ClbUtil.DirectoryCombine("speech", fName_net) ));
		STR_SRC_WORD = ClbLoader.getFileStringsByLine( ClbUtil.DirectoryCombine_FullPath( ClbUtil.DirectoryCombine("speech", fName_word) ));
		STR_SRC_ETC = ClbLoader.getFileStringsByLine( ClbUtil.DirectoryCombine_FullPath( ClbUtil.DirectoryCombine("speech", fName_etc) ));
		STR_SRC_ETC_2 = ClbLoader.getFileStringsByLine( ClbUtil.DirectoryCombine_FullPath( ClbUtil.DirectoryCombine("speech", fName_etc2) ));
		STR_SRC_ETC_3 = ClbLoader.getFileStringsByLine( ClbUtil.DirectoryCombine_FullPath( ClbUtil.DirectoryCombine("speech", fName_etc3) ));
		STR_SRC_SLOT = ClbLoader.getFileStringsByLine( ClbUtil.DirectoryCombine_FullPath( ClbUtil.DirectoryCombine("speech", fName_slot) ));
		// With chained assignment, Game_Popup.warnString and STR_SRC_POPUP refer to one array
		// object, so an element changed through either name shows through the other. The same
		// sharing applies to chara_name, giftFromString, the two GameWorks names and themaName
		// below.
		Game_Popup.warnString =
		STR_SRC_POPUP = ClbLoader.getFileStringsByLine( ClbUtil.DirectoryCombine_FullPath( ClbUtil.DirectoryCombine("speech", fName_popup) ));
		CharacterManager.chara_name =
		STR_SRC_CHAR = ClbLoader.getFileStringsByLine( ClbUtil.DirectoryCombine_FullPath( ClbUtil.DirectoryCombine("speech", fName_char) ));
		STR_SRC_CODE1 = ClbLoader.getFileStringsByLine( ClbUtil.DirectoryCombine_FullPath( ClbUtil.DirectoryCombine("speech", fName_code1) ));
		View_MessageBox.giftFromString =
		STR_SRC_GIFT_FROM = ClbLoader.getFileStringsByLine( ClbUtil.DirectoryCombine_FullPath( ClbUtil.DirectoryCombine("speech", fName_giftFrom) ));
		STR_SRC_MAINMENU = ClbLoader.getFileStringsByLine( ClbUtil.DirectoryCombine_FullPath( ClbUtil.DirectoryCombine("speech", fName_mainmenu) ));
		STR_SRC_OPTION = ClbLoader.getFileStringsByLine( ClbUtil.DirectoryCombine_FullPath( ClbUtil.DirectoryCombine("speech", fName_option) ));
		// worksQuestName and STR_SRC_WORKS_NAME end up as the same array, as do
		// worksQuestNumberName and STR_SRC_WORKS_CNT on the next assignment.
		GameWorks.worksQuestName =
		STR_SRC_WORKS_NAME = ClbLoader.getFileStringsByLine( ClbUtil.DirectoryCombine_FullPath( ClbUtil.DirectoryCombine("speech", fName_worksName) ));
		GameWorks.worksQuestNumberName =
		STR_SRC_WORKS_CNT = ClbLoader.getFileStringsByLine( ClbUtil.DirectoryCombine_FullPath( ClbUtil.DirectoryCombine("speech", fName_worksCnt) ));
		CharacterManager.themaName =
		STR_SRC_THEMA_NAME = ClbLoader.getFileStringsByLine( ClbUtil.DirectoryCombine_FullPath( ClbUtil.DirectoryCombine("speech", fName_themaName)));
		STR_SRC_SAVE_GAME = ClbLoader.getFileStringsByLine( ClbUtil.DirectoryCombine_FullPath( ClbUtil.DirectoryCombine("speech", fName_savegame)));

		// Both arrays are allocated again on each call and sized by CASH_CHIP_MAXNUM.
		// CASH_CHIP_CNT must have at least that many entries, or the loop throws
		// ArrayIndexOutOfBoundsException.
		SkillBox.CASH_CHIP_NAME = new String[SkillBox.CASH_CHIP_MAXNUM];
		SkillBox.CASH_CHIP_EXPLAIN = new String[SkillBox.CASH_CHIP_MAXNUM];

		for(int i = 0; i < SkillBox.CASH_CHIP_MAXNUM; ++i)
		{
			// The name is the formatted chip count, a space, then the chip word at index 3 of
			// STR_SRC_WORD. With formatted count F and chip word W, the name is "F W".
			SkillBox.CASH_CHIP_NAME[i] = Applet.ConvertNumberDotString(SkillBox.CASH_CHIP_CNT[i]) + " " + STR_SRC_WORD[STR_WORD_CHIP];
			// The explanation has no space between the count and the chip word, but adds a space
			// before the charging word at index 12. With the same F, W and charging word C it
			// reads "FW C".
			SkillBox.CASH_CHIP_EXPLAIN[i] = Applet.ConvertNumberDotString(SkillBox.CASH_CHIP_CNT[i]) + STR_SRC_WORD[STR_WORD_CHIP]
					+ " " + STR_SRC_WORD[STR_WORD_CHARGING];
		}
		// skill error messages are taken from the last lines of the popup file
		SkillBox.SKILL_ERROR_STR = new String[1];
		// With the bound at 1, only i = 0 runs, which copies the last popup line at index
		// length-1. An empty popup file makes that index -1 and throws. Raising the bound to 2
		// would also read index length, which is past the end of the array.
		for(int i = 0; i < 1; ++i){
			SkillBox.SKILL_ERROR_STR[i] = STR_SRC_POPUP[STR_SRC_POPUP.length-1 + i];
		}

		// Takes the first entry of the etc table, so an empty etc file throws here.
		GameNetConnect.ACTUAL_BUY_MENT = STR_SRC_ETC[0];

		return true;
	}
}
