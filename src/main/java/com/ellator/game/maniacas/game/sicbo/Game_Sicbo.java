/*
 * Runs a sic bo dice table inside the larger game loop: the host calls Update and Paint once per
 * frame, and input arrives through InputKey. The table has 50 bet spots, built by SetBetSicbo and
 * held in chkBet. PlayControl drives a step machine that goes from betting (INPUT_START) to
 * shaking the dice (RUN), then pays out (RESULT_PRE, RESULT) and settles (WRAP_UP) before
 * returning to betting. Each spot animates its chips through its own bjMoney objects and only
 * commits amounts to its totals when those animations finish, so most steps wait for GetMoveMoney
 * to reach zero. Money values are held packed through ClbUtil with Applet.testValue and read only
 * through their getters.
 */
package com.ellator.game.maniacas.game.sicbo;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.TouchScreen;
import com.ellator.game.maniacas.cdata.GameInterface;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.cons;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.LanguageGlobal;
import com.ellator.game.maniacas.game.blackjack.bjMoney;
import com.ellator.game.maniacas.lib.ClbLoader;
import com.ellator.game.maniacas.lib.ClbRms;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.myImage;
import com.ellator.game.maniacas.lib.stVector2;

/**
 * Implements GameInterface, so the host drives it through the lifecycle calls (LoadResource,
 * InitSetting, Update, Paint, input and touch callbacks); SetStepState is the single entry point
 * for changing step.
 */
public class Game_Sicbo implements GameInterface {
	public static final int PLAYER_DEALER = 0;
	public static final int PLAYER_USER = 1;
	public static final int PLAYER_MAXNUM = 2;

	/**
	 * Index 0..5 of the selected chip denomination, or -1 when no chip is selected; stored packed,
	 * so read it only through GetBatIndex.
	 */
	private int	batIndex_;
	/**
	 * Chip value added to a spot per tap; stored packed and set to 0 when the chip is deselected,
	 * which turns a tap into "remove this spot's bet".
	 */
	private long batCnt_;
	/**
	 * Chips won this round that ApplyAddChipCount hands to GameMain; stored packed.
	 */
	private long chipCount_;
	/**
	 * Stored packed like the other money fields; reset to 0 by InitSetting and ApplyAddChipCount.
	 */
	private long curChipGain_;
	private short missionGageCnt_; // 部屋クリアミッションゲージ

	public static final int MISSION_GAGE_MAXNUM = 999;

	/**
	 * Set to 1 by InitSetting.
	 */
	public int luckCnt;
	/**
	 * Holds the round's stake as a negative number (for example -100 for a 100 bet), so adding it
	 * to a board total gives the net result.
	 */
	public long spinBetMoney; // スピン時の賭け金

	/////////////////////////////////////
	//// 全画面共通
	public byte runState;
	public byte step; // 現在のプレイ状態ステップ
	public int stepLevel; // ステップ内の進行段階
	public int menuSelect;
	public int tick; // ゲーム全体カウント

	/////////////////////////////////////
	//// ゲームデーター
	// スロット設定値
	public static final int SLOT_MAC_STEP_READY = 0; // 待機
	/**
	 * Step values are compared by range in UpdateGame and DrawDice (RUN..WRAP_UP, 3..6), so their
	 * order matters.
	 */
	public static final int SLOT_MAC_STEP_INPUT_START = 1; // スロット入力
	public static final int SLOT_MAC_STEP_RUN = 3; // スロットスタート
	public static final int SLOT_MAC_STEP_RESULT_PRE = 4; // 当落の和音遅延
	public static final int SLOT_MAC_STEP_RESULT = 5; // 当落判定
	public static final int SLOT_MAC_STEP_WRAP_UP = 6; // 当落集計後
	public static final int SLOT_MAC_STEP_VIEW_RULE = 20; // スロットルール画面
	public static final int SLOT_MAC_STEP_BONUS = 21; // スロットボーナスタイム
	public static final int SLOT_MAC_STEP_STAGE_CLEAR = 22; // スロットステージクリア

	/**
	 * These kinds index betKindPosCnts and select the switch cases in SetBetSicbo; the kind is
	 * also used as the frame number of img_bingoRect when a spot wins.
	 */
	public static final int BET_KIND_ONE_DICE = 0;
	public static final int BET_KIND_TWO_DICE = 1;
	public static final int BET_KIND_SUM_DICE = 2;
	public static final int BET_KIND_BIG_SMALL = 3;
	public static final int BET_KIND_EACH_DOUBLE = 4;
	public static final int BET_KIND_TRIPLE_ONE = 5;
	public static final int BET_KIND_ANY_TRIPLE = 6;
	public static final int BET_KIND_MAXNUM = 7;

	/**
	 * Spot count per bet kind, summing to 50; it must match the number of objects each case of
	 * SetBetSicbo creates, or chkBet is sized wrong.
	 */
	public static byte[] betKindPosCnts = { 6, 15, 14, 2, 6, 6, 1 };

	public static final int DICE_NUM_MAX = 6;

	/**
	 * The three dice faces, rolled during RUN; before the first roll they are 0 and DrawDice skips
	 * them.
	 */
	public byte[] resultNums = new byte[3]; // サイコロの結果

	/**
	 * Per-die draw positions relative to the point passed to DrawDice; dicePosOffset adds the
	 * per-frame jitter during the shake.
	 */
	public stVector2[] dicePos = new stVector2[3];
	public stVector2[] dicePosOffset = new stVector2[3];
	/**
	 * Shake offset shared by the cup and its bottom; zeroed at the end of the shake so the cup
	 * comes to rest.
	 */
	public stVector2 diceHandOffset = new stVector2();

	public static byte[] numberOrder = new byte[] { 1, 2, 3, 4, 5, 6 };

	/////////////////////////////////////
	//// 位置設定変数
	public static int betPosX_oneDice = -289, betPosY_oneDice = -200, betWidth_oneDice = 118, betHeight_oneDice = 73,
			betGapX_oneDice = 115;
	/**
	 * Layout of the spots, as offsets from the screen centre (x) and bottom (y), so negative y is
	 * above the bottom edge; TouchSetting uses the same pos and range for the hit boxes.
	 */
	public static int betPosX_twoDice = -324, betPosY_twoDice = -300, betWidth_twoDice = 49, betHeight_twoDice = 133,
			betGapX_twoDice = 46;
	public static int betPosX_sumDice = -326, betPosY_sumDice = -420, betWidth_sumDice = 53, betHeight_sumDice = 113,
			betGapX_sumDice = 50;
	public static int betPosX_small = -301, betPosY_small = -550, betWidth_small = 95, betHeight_small = 153;
	public static int betPosX_big = 299;
	public static int betPosX_eachDouble = -232, betPosY_eachDouble = -550, betWidth_eachDouble = 49,
			betHeight_eachDouble = 153, betGapX_eachDouble = 46;
	public static int betPosX_eachDoubleR = 138;
	public static int betPosX_tripleOne = -79, betPosY_tripleOne = -600, betWidth_tripleOne = 79,
			betHeight_tripleOne = 53, betGapY_tripleOne = 50;
	public static int betPosX_tripleOneR = 77;
	public static int betPosX_aniTriple = -1, betPosY_aniTriple = -550, betWidth_aniTriple = 82,
			betHeight_aniTriple = 153;

	/////////////////////////////////////
	//// オブジェクト
	public ChkBet[] chkBet;
	/**
	 * Total number of spots (50), the bound of every loop over chkBet.
	 */
	public int chkBetTotalCnt;

	/**
	 * Sum of committed bets shown by DrawMoneyUi; stageBetTotalTick is a 15-frame countdown that
	 * fades that display after each change.
	 */
	public long stageBetTotalMoney;
	public int stageBetTotalTick;

	/**
	 * runStartTick is the frame counter within a step level of RUN, RESULT_PRE and WRAP_UP; it is
	 * reset to 1 (or -1) whenever stepLevel changes.
	 */
	public int runCount;
	public int runStartTick;
	public int bigModeTick;

	/**
	 * Slide offsets in pixels: runBoardY moves 0..120 in steps of 10 during RUN, and runChipY
	 * moves 0..20 in steps of 2 for steps RUN..WRAP_UP, both easing back to 0 afterwards.
	 */
	public int runChipY;
	public int runBoardY;
	/**
	 * When nonzero it counts up by one per frame in UpdateGame; INPUT_START sets a positive value
	 * to -10, so it counts back to 0 and stops.
	 */
	public int resultBoard; // 結果ボード

	/**
	 * Snapshot of the last spun bets for the rebet button: byte 0 is the spot count, then 5 bytes
	 * per spot (spot index, then a 4-byte amount). 50 spots need at most 251 bytes.
	 */
	public byte[] chkBetData = new byte[300]; // 賭け状態の保存

	/////////////////////////////////////
	//// イメージ
	public myImage img_machine, img_betChip, img_betChipSmall, img_betChipMiddle;
	public myImage img_btnSpin, img_btnRebet, img_btnClear, img_btnChipResult;
	public myImage img_resultBoard, img_bonusIcon, img_bonusIconSm, img_moneyRect, img_chipIcon, img_resultBack;
	public myImage img_numChip, img_moneyUnitChip, img_dotSign, img_selectArrow, img_bingoRect;
	public myImage img_dice, img_diceCup, img_diceCupBottom;

	/**
	 * Building the spots here means chkBet exists before InitSetting or TouchSetting loop over it.
	 */
	public Game_Sicbo() {
		SetBetSicbo();

		dicePos[0] = new stVector2(0, -10);
		dicePos[1] = new stVector2(-25, 25);
		dicePos[2] = new stVector2(25, 40);

		dicePosOffset[0] = new stVector2();
		dicePosOffset[1] = new stVector2();
		dicePosOffset[2] = new stVector2();
	}

	///////////////////////////////////////////////////////////////////////////
	//// カスタム定数＆アウトデータ設定ルーチン
	///////////////////////////////////////////////////////////////////////////
	public boolean SetBetSicbo() {
		// 1. 賭けできた数の計算
		this.chkBetTotalCnt = 0;
		// Sums betKindPosCnts (6+15+14+2+6+6+1 = 50) so the array is sized exactly; each spot's
		// array index is also its touch parameter and the index written by WriteTotalMoney, so the
		// build order must stay stable.
		for (int b = 0; b < betKindPosCnts.length; b++) {
			this.chkBetTotalCnt += betKindPosCnts[b];
		}
		this.chkBet = new ChkBet[this.chkBetTotalCnt];

		// 2. 賭け設定
		int index = 0;
		// Fills chkBet kind by kind in the order of the BET_KIND constants, with index counting up
		// across all kinds.
		for (int betKind = 0; betKind < betKindPosCnts.length; betKind++) {
			switch (betKind) {
			case BET_KIND_ONE_DICE:
				for (int it = 0; it < 6; it++) {
					this.chkBet[index] = new ChkBet_OneDice(betPosX_oneDice + betGapX_oneDice * it, betPosY_oneDice,
							betWidth_oneDice, betHeight_oneDice, (byte) (it + 1));
					index++;
				}
				break;

			case BET_KIND_TWO_DICE: {
				// Makes each unordered pair of distinct faces once: j=5 gives 1-2..1-6, j=4 gives
				// 2-3..2-6, down to j=1 giving 5-6, for 5+4+3+2+1 = 15 spots laid out left to
				// right by col.
				int col = 0; // 横方向の並び位置
				for (int j = 5; j > 0; j--) {
					for (int v = 0; v < j; v++) {
						this.chkBet[index] = new ChkBet_TwoDice(betPosX_twoDice + betGapX_twoDice * col,
								betPosY_twoDice, betWidth_twoDice, betHeight_twoDice, (byte) (6 - j), (byte) (7 - j + v));
						index++;
						col++;
					}
				}
				break;
			}

			case BET_KIND_SUM_DICE:
				// Sum spots for totals 4 through 17 (14 spots); 3 and 18 have no spot.
				for (int it = 0; it < 14; it++) {
					this.chkBet[index] = new ChkBet_SumDice(betPosX_sumDice + betGapX_sumDice * it, betPosY_sumDice,
							betWidth_sumDice, betHeight_sumDice, (byte) (it + 4));
					index++;
				}
				break;

			case BET_KIND_BIG_SMALL:
				// Small covers sums 4..10 and big 11..17; both share y and size, only x differs.
				this.chkBet[index] = new ChkBet_BigSmall(betPosX_small, betPosY_small, betWidth_small, betHeight_small,
						(byte) 4, (byte) 10);
				index++;
				this.chkBet[index] = new ChkBet_BigSmall(betPosX_big, betPosY_small, betWidth_small, betHeight_small,
						(byte) 11, (byte) 17);
				index++;
				break;

			case BET_KIND_EACH_DOUBLE:
				// Doubles for faces 1-3 go in the left group and 4-6 in the right group starting
				// at betPosX_eachDoubleR.
				for (int it = 0; it < 3; it++) {
					this.chkBet[index] = new ChkBet_EachDouble(betPosX_eachDouble + betGapX_eachDouble * it,
							betPosY_eachDouble, betWidth_eachDouble, betHeight_eachDouble, (byte) (it + 1));
					index++;
				}
				for (int it = 0; it < 3; it++) {
					this.chkBet[index] = new ChkBet_EachDouble(betPosX_eachDoubleR + betGapX_eachDouble * it,
							betPosY_eachDouble, betWidth_eachDouble, betHeight_eachDouble, (byte) (it + 4));
					index++;
				}
				break;

			case BET_KIND_TRIPLE_ONE:
				// Specific triples are two columns of three rows stepping by betGapY_tripleOne:
				// faces 1-3 on the left, 4-6 on the right.
				for (int it = 0; it < 3; it++) {
					this.chkBet[index] = new ChkBet_TripleOne(betPosX_tripleOne,
							betPosY_tripleOne + betGapY_tripleOne * it, betWidth_tripleOne, betHeight_tripleOne,
							(byte) (it + 1));
					index++;
				}
				for (int it = 0; it < 3; it++) {
					this.chkBet[index] = new ChkBet_TripleOne(betPosX_tripleOneR,
							betPosY_tripleOne + betGapY_tripleOne * it, betWidth_tripleOne, betHeight_tripleOne,
							(byte) (it + 4));
					index++;
				}
				break;

			case BET_KIND_ANY_TRIPLE:
				this.chkBet[index] = new ChkBet_AniTriple(betPosX_aniTriple, betPosY_aniTriple, betWidth_aniTriple,
						betHeight_aniTriple);
				index++;
				break;

			}
		}

		return true;
	}

	///////////////////////////////////////////////////////////////////////////
	//// セットデーター始まり
	///////////////////////////////////////////////////////////////////////////
	public void SetBatIndex(int value) {
		// Stores the index packed and also tells GameMain the selected index in plain form.
		batIndex_ = ClbUtil.PackValueCipher(Applet.testValue, value);
		GameMain.SetCurGameBatIndex(value);
	}

	public int GetBatIndex() {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, batIndex_);
	}

	public void AddBatIndex(int value) {
		SetBatIndex(GetBatIndex() + value);
	}

	public void SetBatCnt(long value) {
		batCnt_ = ClbUtil.PackValueCipher(Applet.testValue, value);
	}

	public long GetBatCnt() {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, batCnt_);
	}

	@Override
	public void SetCurChip_Game(long value) {
		curChipGain_ = ClbUtil.PackValueCipher(Applet.testValue, value);
	}

	@Override
	public long GetCurChip_Game() {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, curChipGain_);
	}

	@Override
	public void AddCurChip_Game(long value) {
		SetCurChip_Game(GetCurChip_Game() + value);
	}

	@Override
	public void SetChipCount_Game(long value) {
		chipCount_ = ClbUtil.PackValueCipher(Applet.testValue, value);
	}

	@Override
	public long GetChipCount_Game() {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, chipCount_);
	}

	@Override
	public void AddChipCount_Game(long value) {
		SetChipCount_Game(GetChipCount_Game() + value);
	}

	@Override
	public void SetMissionGageCnt_Game(short value) {
		missionGageCnt_ = ClbUtil.PackValueCipher(Applet.testValue, value);
	}

	@Override
	public int GetMissionGageCnt_Game() {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, missionGageCnt_);
	}

	@Override
	public void AddMissionGageCnt_Game(int value) {
		SetMissionGageCnt_Game((short) (GetMissionGageCnt_Game() + value));
	}

	///////////////////////////////////////////////////////////////////////////
	//// スロットメイン始まり
	///////////////////////////////////////////////////////////////////////////
	@Override
	public boolean CheckResultState() {
		// True while payouts are being worked out or shown.
		return (step == SLOT_MAC_STEP_RESULT || step == SLOT_MAC_STEP_RESULT_PRE);
	}

	@Override
	public boolean SaveFile(int kind, int x, int y) {
		// Only kind 13 is handled; any other kind writes nothing and returns true.
		boolean success = true;
		// ミッションゲージ現設定を保存
		if (kind == 13) {
			// The raw packed fields are written, so the file holds the packed form; the order
			// short, int, long must match LoadFile.
			if (ClbRms.open(cons.saveFileName[GameMain.gameKind + 13],
					true, 30)) {
				ClbRms.writeShort(missionGageCnt_);
				ClbRms.writeInt(batIndex_);
				ClbRms.writeLong(batCnt_);
			} else {
				success = false;
			}
			ClbRms.close();
		}
		return success;
	}

	@Override
	public boolean LoadFile(int kind, int x, int y) {
		// Mirror of SaveFile: reads the packed values straight into the fields in the same order.
		boolean success = true;
		if (kind == 13) {
			if (ClbRms.open(cons.saveFileName[GameMain.gameKind + 13],
					false, 30)) {
				missionGageCnt_ = (short) ClbRms.readShort();
				batIndex_ = ClbRms.readInt();
				batCnt_ = ClbRms.readLong();
			} else {
				// When the file cannot be opened, falls back to gauge 0 and chip index 0 with its
				// table bet value, and reports false.
				SetMissionGageCnt_Game((short) 0);
				SetBatIndex(0);
				SetBatCnt(GameMain.TableBetMoneyByIndex(0));
				success = false;
			}
			ClbRms.close();
		}
		return success;
	}
	@Override
	public boolean DeleteFile(int proc, int x, int y) {
		// With proc 13 this resolves to the same saveFileName entry that SaveFile and LoadFile use
		// for kind 13.
		return ClbRms.Delete(cons.saveFileName[proc + GameMain.gameKind]);
	}

	@Override
	public boolean InitSetting(int startmenu) {
		// Clears all round state, then ApplyBettingUp picks a usable chip and saves it, the spots
		// are cleared, and the table starts in READY, where PlayControl waits for the board to
		// settle before betting opens.
		SetCurChip_Game(0);
		SetChipCount_Game(0);
		stageBetTotalMoney = 0;
		stageBetTotalTick = 0;
		spinBetMoney = 0;
		tick = 0;
		runCount = 0;
		runStartTick = 0;
		luckCnt = 1;
		runBoardY = 0;
		runChipY = 0;
		resultBoard = 0;

		ApplyBettingUp();
		ChkBetInit();

		SetStepState(SLOT_MAC_STEP_READY, 1, 0);
		return true;
	}

	@Override
	public boolean LoadResource(int startMenu) {
		// Loading is skipped when img_machine is already set; FreeResource nulls every image, so
		// the next call loads the full set again.
		if (img_machine != null) {
			return true;
		}

		img_machine = ClbLoader.CreateImage(455, 0, 0);
		img_betChip = ClbLoader.CreateImage(433, 255, 0);
		img_betChipSmall = ClbLoader.CreateImage(440, 255, 0);
		img_betChipMiddle = ClbLoader.CreateImage(439, 255, 0);

		img_btnSpin = ClbLoader.CreateImage(456, 15, 0);
		img_btnRebet = ClbLoader.CreateImage(446, 15, 0);
		img_btnClear = ClbLoader.CreateImage(484, 15, 0);
		img_btnChipResult = ClbLoader.CreateImage(441, 0, 0);
		img_resultBoard = ClbLoader.CreateImage(442, 15, 0);
		img_bonusIcon = ClbLoader.CreateImage(32, 0, 0);
		img_bonusIconSm = ClbLoader.CreateImage(31, 0, 0);

		img_moneyRect = ClbLoader.CreateImage(429, 0, 0);
		img_chipIcon = ClbLoader.CreateImage(430, 0, 0);
		img_resultBack = ClbLoader.CreateImage(431, 0, 0);
		img_numChip = ClbLoader.CreateImage(427, 0, 0);
		img_moneyUnitChip = ClbLoader.CreateImage(487, 0, 0);
		img_dotSign = ClbLoader.CreateImage(4410, 15, 0);
		img_selectArrow = ClbLoader.CreateImage(4429, 0, 0);
		img_bingoRect = ClbLoader.CreateImage(458, 4095, 0);
		img_dice = ClbLoader.CreateImage(457, 4095, 0);
		img_diceCup = ClbLoader.CreateImage(460, 0, 0);
		img_diceCupBottom = ClbLoader.CreateImage(459, 0, 0);

		return true;
	}

	@Override
	public boolean FreeResource(int proc) {
		// Each image is released and nulled so LoadResource's img_machine check sees an unloaded
		// state.
		cons.SAFE_DELETE_IMAGE(img_machine);
		img_machine = null;
		cons.SAFE_DELETE_IMAGE(img_betChip);
		img_betChip = null;
		cons.SAFE_DELETE_IMAGE(img_betChipSmall);
		img_betChipSmall = null;
		cons.SAFE_DELETE_IMAGE(img_betChipMiddle);
		img_betChipMiddle = null;
		cons.SAFE_DELETE_IMAGE(img_btnSpin);
		img_btnSpin = null;
		cons.SAFE_DELETE_IMAGE(img_btnRebet);
		img_btnRebet = null;
		cons.SAFE_DELETE_IMAGE(img_btnClear);
		img_btnClear = null;
		cons.SAFE_DELETE_IMAGE(img_btnChipResult);
		img_btnChipResult = null;
		cons.SAFE_DELETE_IMAGE(img_resultBoard);
		img_resultBoard = null;
		cons.SAFE_DELETE_IMAGE(img_bonusIcon);
		img_bonusIcon = null;
		cons.SAFE_DELETE_IMAGE(img_bonusIconSm);
		img_bonusIconSm = null;
		cons.SAFE_DELETE_IMAGE(img_moneyRect);
		img_moneyRect = null;
		cons.SAFE_DELETE_IMAGE(img_chipIcon);
		img_chipIcon = null;
		cons.SAFE_DELETE_IMAGE(img_resultBack);
		img_resultBack = null;
		cons.SAFE_DELETE_IMAGE(img_numChip);
		img_numChip = null;
		cons.SAFE_DELETE_IMAGE(img_moneyUnitChip);
		img_moneyUnitChip = null;
		cons.SAFE_DELETE_IMAGE(img_dotSign);
		img_dotSign = null;
		cons.SAFE_DELETE_IMAGE(img_selectArrow);
		img_selectArrow = null;
		cons.SAFE_DELETE_IMAGE(img_bingoRect);
		img_bingoRect = null;
		cons.SAFE_DELETE_IMAGE(img_dice);
		img_dice = null;
		cons.SAFE_DELETE_IMAGE(img_diceCup);
		img_diceCup = null;
		cons.SAFE_DELETE_IMAGE(img_diceCupBottom);
		img_diceCupBottom = null;

		return true;
	}

	@Override
	public void Update() {
		UpdateGame();
	}

	@Override
	public void Paint() {
		PaintGame();
	}

	@Override
	public void DrawTutorial(int x, int y, int mode) {
	}

	///////////////////////////////////////////////////////////////////////////
	//// タッチ設定
	///////////////////////////////////////////////////////////////////////////
	@Override
	public void TouchSetting(int prev, int next) {
		// Rebuilds the touch buttons for the current step; the ids registered here (16 spin or
		// collect, 15 rebet, 14 clear, 13 chip select, 12 bet spot) are the ids InputKey checks.
		TouchScreen.initTouch();

		if (step == SLOT_MAC_STEP_INPUT_START || step == SLOT_MAC_STEP_RESULT) {
			GameMain.SetBaseTouch();
		}

		if (step == SLOT_MAC_STEP_INPUT_START) {
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 310, Graph.lcd_h, 100, 90, 1, 2, 0, 0); // 回す
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, Graph.lcd_cw + 210, Graph.lcd_h, 100, 90, 1, 2, 0, 0); // 復元
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw + 110, Graph.lcd_h, 100, 90, 1, 2, 0, 0); // クリア

			for (int vb = 0; vb < 6; vb++) {
				// Six chip buttons 60 px apart; the parameter vb (0..5) becomes
				// TouchScreen.paramStore and is read as the chip index.
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw - 320 + vb * 60, Graph.lcd_h, 60, 90,
						1, 2, 0, vb); // ベットチップ選択
			}

			for (int vb = 0; vb < chkBetTotalCnt; vb++) {
				// One hit box per spot, placed from the same pos/range used to draw it; the
				// parameter is the chkBet index.
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(12, Graph.lcd_cw + chkBet[vb].pos.x,
						Graph.lcd_h + chkBet[vb].pos.y, chkBet[vb].range.x, chkBet[vb].range.y, 1, 1, 0, vb); // ベットボタン選択
			}

		} else if (step == SLOT_MAC_STEP_RESULT) {
			// In RESULT, id 16 is reused as the collect-chips button instead of spin.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 250, Graph.lcd_h, 200, 80, 1, 2, 0, 0); // チップ結果

		} else if (step == SLOT_MAC_STEP_VIEW_RULE) {
			GameMain.SetTouchPayout();
		}
	}

	@Override
	public boolean TouchRelease(int x, int y) {
		// Passing -1 to SetPressKey clears the pressed key when a finger lifts.
		GameMain.SetPressKey(-1, 0);
		return true;
	}

	@Override
	public boolean InputProcess(int playerKeyState) {
		return InputKey(playerKeyState);
	}

	@Override
	public boolean TouchDrag(int x, int y) {
		return true;
	}

	@Override
	public boolean TouchClick(int x, int y) {
		return true;
	}

	@Override
	public void ApplyAddChipCount() {
		// 今回獲得チップをプレイヤーに適用
		long addChip = GetChipCount_Game();
		// Only a positive gain is applied; the starting cash passed along is the board total plus
		// the negative stake, floored at 0.
		if (addChip > 0L) {
			long beforeCash = GetCurBoardMoneyStaic() + spinBetMoney;
			if (beforeCash <= 0) {
				beforeCash = 0;
			}
			GameMain.ApplyAddChipCountDirect(addChip, beforeCash);
		}

		// 獲得インカムゲイン
		if (spinBetMoney != 0) {
			// Reports stake and gain together: a bet of 100 (spinBetMoney -100) that won 300
			// reports 200 as the net result and 300 as the gain. Clearing spinBetMoney makes a
			// second call report nothing.
			GameMain.ResultPlusMinusChip(spinBetMoney + addChip, addChip);
			spinBetMoney = 0;
		}
		SetChipCount_Game(0);

		SetCurChip_Game(0L);

		// 値をリセット
		if (GameMain.scoreBoardY > 0) {
			// Boards that are showing are sent to -10.
			GameMain.scoreBoardY = -10;
		}
		if (GameMain.countBoardY > 0) {
			GameMain.countBoardY = -10;
		}

		// 敵データーが０以下になったらステージクリア※チップ内に含まれている
		if (CharacterManager.enemyData.GetMoney() <= 0L) {
			// When this round drops the enemy's money to 0 or below, the stage ends and the step
			// moves straight to STAGE_CLEAR, even when this runs from inside the WRAP_UP entry.
			GameMain.StageSuccess();
			SetStepState(SLOT_MAC_STEP_STAGE_CLEAR, 1, 0);
		}
	}

	@Override
	public int GetStepState() {
		return step;
	}

	@Override
	public void SetStepState(int state, int runState, int param) {
		// runState is 1 on a fresh entry, 0 when returning from the rule or bonus screen (so
		// fresh-entry resets are skipped), and 2 when the player asks to leave the step; tick
		// restarts at 0 on every call.
		step = (byte) state;
		this.runState = (byte) runState;
		tick = 0;

		if (runState == 1) {
			// Fresh entries release the three shared temporary images held by GameMain.
			for (int index = 0; index < 3; index++) {
				cons.SAFE_DELETE_IMAGE(GameMain.imgTemp[index]);
				GameMain.imgTemp[index] = null;
			}
		}

		if (state == SLOT_MAC_STEP_READY && runState == 1) {

		} else if (state == SLOT_MAC_STEP_INPUT_START && runState == 1) {
			// Entering betting clears every spot and the stake; the previous round's winnings were
			// already settled by the WRAP_UP entry.
			ChkBetInit();
			stageBetTotalMoney = 0;
			stageBetTotalTick = 0;
			spinBetMoney = 0;

			if (resultBoard > 0) {
				resultBoard = -10;
			}

			GameMain.SoundEff(18, 1, 0, 0);

		} else if (state == SLOT_MAC_STEP_RUN && runState == 1) {
			// RUN and RESULT_PRE start their sub-steps at level 0 with runStartTick 1 for
			// PlayControl to count.
			stepLevel = 0;
			runStartTick = 1;
			GameMain.SoundEff(2, 1, 0, 0);

		} else if (state == SLOT_MAC_STEP_RESULT_PRE && runState == 1) {
			stepLevel = 0;
			runStartTick = 1;

		} else if (state == SLOT_MAC_STEP_RESULT && (runState == 1 || runState == 0)) {
			if (runState == 1) {
				GameMain.SoundEff(4, 0, 0, 0);
			}

		} else if (state == SLOT_MAC_STEP_WRAP_UP && runState == 1) {
			// 獲得チップを適用
			ApplyAddChipCount();

			// The chip settlement has just run; it may have already switched the step to
			// STAGE_CLEAR, and these lines still reset the counters.
			stepLevel = 0;
			runStartTick = 1;
			GameMain.SoundEff(2, 0, 0, 0);

		} else if (state == SLOT_MAC_STEP_VIEW_RULE) {
			GameMain.SetPayoutTable(runState);

		} else if (state == SLOT_MAC_STEP_BONUS && runState == 1) {
			// Returns early so the bonus game sets up its own touch layout instead of the SetTouch
			// call below.
			GameMain.bonusGame.SetStepState(0, 1, 5);
			return;

		} else if (state == SLOT_MAC_STEP_STAGE_CLEAR && (runState == 1 || runState == 0)) {
			GameMain.SetStageClear(runState, 0);
		}

		// Rebuilds the touch layout for the new step.
		GameMain.SetTouch(0, 0);
	}


	@Override
	public void ApplyBettingUp() {
		// Asks GameMain for the best index allowed from the current one, takes its bet value as
		// the chip value, and persists both.
		int bestIndex = GameMain.TableBatBestIndex(GetBatIndex());
		SetBatIndex(bestIndex);
		SetBatCnt(GameMain.TableBetMoneyByIndex(bestIndex));
		SaveFile(13, 0, 0);
	}

	@Override
	public void ChangeProcState(int procState) {
	}

	@Override
	public int GetProcState() {
		return 0;
	}

	@Override
	public void UpdateProcState() {
	}

	@Override
	public int GetMissionGageMaxCnt_Game() {
		return MISSION_GAGE_MAXNUM;
	}

	@Override
	public boolean Initialize(int startMenu) {
		return true;
	}

	@Override
	public void GameStart() {
	}

	@Override
	public int CheckButton(int button, int key) {
		return key;
	}

	@Override
	public void DrawEffect() {
	}

	public boolean InputKey(int keyState) {
		// Returns false with no key; an active game event gets the key first and consumes it when
		// it handles it.
		if (Applet.keyInput == 0) {
			return false;
		}

		if (GameMain.gameEvent.eventCnt > 0) {
			if (GameMain.gameEvent.InputKey(Applet.keyInput)) {
				Applet.KeyPressReset();
				return true;
			}
		}

		// ステップ状態に関するキー処理
		if (step == SLOT_MAC_STEP_INPUT_START || step == SLOT_MAC_STEP_RESULT) {
			// In the two steps with the shared top buttons, those buttons take priority over table
			// input.
			if (GameMain.InputBaseBtn()) {
				Applet.KeyPressReset();
				return false;
			}
		}

		if (step == SLOT_MAC_STEP_INPUT_START) {
			// Spin, clear and rebet are exclusive per frame; the first matching id wins.
			if (Applet.KeyPressCheck_Ctrl(16)) {
				SpinSlot();

			} else if (Applet.KeyPressCheck_Ctrl(14)) {
				Applet.ChangeMoveTick(-5, 14);
				BetBoardClearMoney();

			} else if (Applet.KeyPressCheck_Ctrl(15)) {
				// Rebet only works after a spin has saved a snapshot (count byte above 0);
				// otherwise it plays an error sound.
				if (chkBetData[0] > 0) {
					Applet.ChangeMoveTick(-5, 15);
					BetBoardRebet();

				} else {
					Applet.ChangeMoveTick(-5, 15, false);
					Sound.SetEf(3);
				}
			} else if (Applet.KeyPressCheck_Ctrl(13)) { // ベットチップ選択
				// チップ支払できない場合
				if (!GameMain.CheckTableBetMinimumHasMoney()) {
					// Without enough money for the table minimum, the chip selector opens another
					// screen instead of changing the chip.
					Sound.SetEf(3);
					Applet.changeNextScreenDirect(40, 1, 0, 2);

				} else if (TouchScreen.paramStore >= 0 && TouchScreen.paramStore < 6) {
					// Tapping a chip that is not selected selects it if the table allows that
					// index, and otherwise shows the required amounts; tapping the selected chip
					// deselects it.
					if (GetBatIndex() != TouchScreen.paramStore) {
						// 入りチップがまだもらえない場合
						if (!GameMain.CheckTableBatIndexEnable(TouchScreen.paramStore)) {
							Sound.SetEf(3);

							Applet.tempString = String.format(
									LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_BAT_ENABLE],
									Applet.ConvertMoneyString(GameMain.TableBettingMoneyByIndex(TouchScreen.paramStore)),
									Applet.ConvertMoneyString(GameMain.tableBattingCnt[TouchScreen.paramStore]));
							GameMain.SetErrorLineString(Applet.tempString, 3);

						} else {
							if (GetBatIndex() != TouchScreen.paramStore) {
								SetBatIndex(TouchScreen.paramStore);
								ApplyBettingUp();
							}

							Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore, false);
							GameMain.SoundEff(7, 1, 0, 0);
						}

					} else {
						// Deselecting stores index -1 and chip value 0, which makes later spot
						// taps remove bets instead of adding them.
						SetBatIndex(-1);
						SetBatCnt(0);
						Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore, false);
						GameMain.SoundEff(10, 1, 0, 0);
					}
				}
			} else if (Applet.KeyPressCheck_Ctrl(12)) { // ベット

				/* ---- チップ支払できない場合 ---- */
				if (!GameMain.CheckTableBetMinimumHasMoney()) {
					// The same minimum-money check guards placing chips.
					Sound.SetEf(3);
					Applet.changeNextScreenDirect(40, 1, 0, 2);

				} else if (TouchScreen.paramStore >= 0 && TouchScreen.paramStore < chkBetTotalCnt) {

					// With no chip selected, tapping a spot that holds chips starts a removal
					// animation for its whole stack, but only while that spot has no animation in
					// flight (state 0).
					if (GetBatCnt() == 0) { // ベットチップ値が０の場合
						if (chkBet[TouchScreen.paramStore].GetTotalBetMoney_Game() > 0
								&& chkBet[TouchScreen.paramStore].betMoney.state == 0) {
							chkBet[TouchScreen.paramStore].betMoney
									.Set(-chkBet[TouchScreen.paramStore].GetTotalBetMoney_Game(), 3, 1);
						}

					} else {
						// テーブル賭けの最大値を超えた場合
						if (chkBet[TouchScreen.paramStore].GetTotalBetMoney_Game()
								+ GetBatCnt() > GameMain.TableBettingMaxMoneyAt()) {
							// Rejects a tap that would push the spot above the table's per-spot
							// maximum: with a 1000 maximum, 900 on the spot and a 200 chip, 1100
							// exceeds it and the error line is shown.
							Sound.SetEf(3);
							Applet.tempString = String.format(
									LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TABLE_BAT_AT_MAX],
									Applet.ConvertMoneyString(GameMain.TableBettingMaxMoneyAt()));
							GameMain.SetErrorLineString(Applet.tempString, 3);

						} else if (chkBet[TouchScreen.paramStore].betMoney.state == 0) {
							// The chip is not added at once: the move animation (state 2) commits
							// it to the spot total after 30 frames in ChkBet.Update.
							chkBet[TouchScreen.paramStore].betMoney.Set(GetBatCnt(), 2, 1);
						}
					}
				}
			}

		} else if (step == SLOT_MAC_STEP_RESULT) {
			// Collecting in RESULT only marks the step with runState 2; PlayControl moves to
			// WRAP_UP a few frames later.
			if (Applet.KeyPressCheck(16)) { // チップ獲得
				Applet.ChangeMoveTick(-5, 16, 0, false);
				GameMain.SoundEff(26, 1, 0, 0);
				SetStepState(step, 2, 0);
			}

		} else if (step == SLOT_MAC_STEP_VIEW_RULE) {
			if (Applet.KeyPressCheck(17)) {
				SetStepState(step, 2, 0);
			}
		} else if (step == SLOT_MAC_STEP_BONUS) {
			GameMain.bonusGame.InputKey(keyState);
		}
		// Any key that reaches this point is cleared.
		Applet.KeyPressReset();
		return false;
	}

	public int UpdateGame() {
		// Per-frame counters advance before PlayControl so the step logic and the drawing share
		// the same tick.
		tick++;
		if (stageBetTotalTick > 0) {
			stageBetTotalTick--;
		}

		if (step == SLOT_MAC_STEP_RUN) {
			// The board slides out by 10 px a frame up to 120 during RUN and back to 0 otherwise;
			// the clamp stops it going below 0 on the way back.
			if (runBoardY < 120) {
				runBoardY += 10;
			}
		} else {
			if (runBoardY > 0) {
				runBoardY -= 10;
				if (runBoardY < 0) {
					runBoardY = 0;
				}
			}
		}

		if (step >= SLOT_MAC_STEP_RUN && step <= SLOT_MAC_STEP_WRAP_UP) {
			// Chip buttons slide down 2 px a frame up to 20 while the round runs and return
			// afterwards.
			if (runChipY < 20) {
				runChipY += 2;
			}
		} else {
			if (runChipY > 0) {
				runChipY -= 2;
				if (runChipY < 0) {
					runChipY = 0;
				}
			}
		}

		if (resultBoard != 0) {
			resultBoard++;
		}

		// Step logic always runs after the animations above, and PlayControl updates every spot
		// before acting on the step.
		return PlayControl();
	}


	///////////////////////////////////////////////////////////////////////////
	//// 描画ルーチン
	///////////////////////////////////////////////////////////////////////////
	public void PaintGame() {
		// Everything is drawn from the centre of the bottom edge, shifted by the board offset
		// GameMain animates.
		int x = Graph.lcd_cw, y = Graph.lcd_h + GameMain.board_draw_y;
		DrawSlotBoard(x, y);
		GameMain.EVE_Draw();

		// ボーナス時画面
		if (step == SLOT_MAC_STEP_BONUS) {
			GameMain.bonusGame.Paint();
		}

		// 配当表画面表示
		if (step == SLOT_MAC_STEP_VIEW_RULE) {
			GameMain.DrawPayoutTable(x, y, runState, tick);
		}
	}

	public boolean SpinSlot() { // ゲーム始まり
		// The total includes chips still animating onto spots, so a spin right after a tap counts
		// the tap.
		long betTotalCnt = GetBetTotalMoney();
		if (betTotalCnt <= 0) {
			Applet.ChangeMoveTick(-5, 16, 0, false);
			GameMain.SoundEff(3, 0, 0, 0);
			return false;

		} else if (CharacterManager.defaultHeroData.GetMoney() < betTotalCnt) {
			// When the hero cannot cover the total, another screen opens and the spin does not
			// start.
			Applet.changeNextScreenDirect(40, 1, 0, 2);
			return false;

		} else {
			// 選択音
			Applet.ChangeMoveTick(-5, 16, 0, false);
			GameMain.SoundEff(24, 0, 0, 0);
		}

		// The stake is taken from the hero before the dice are rolled, and kept as a negative
		// spinBetMoney for the net-result sums later.
		runCount++;
		betTotalCnt = -betTotalCnt;
		GameMain.AddCoinHero(betTotalCnt);
		SetStepState(SLOT_MAC_STEP_RUN, 1, 0);
		// Assigned after SetStepState because entering INPUT_START resets spinBetMoney; the RUN
		// entry does not touch it.
		spinBetMoney = betTotalCnt;

		return true;
	}

	public int PlayControl() {
		// Spots animate every frame whatever the step, so commits and removals finish during any
		// step.
		ChkBetUpdate(); // 賭けの更新
		switch (step) {
		case SLOT_MAC_STEP_READY: // 待機
			// READY only waits for GameMain's board offset to reach 0 before betting opens.
			if (GameMain.board_draw_y == 0) {
				// 最初の画面の場合賭け画面に移動
				SetStepState(SLOT_MAC_STEP_INPUT_START, 1, 0);
			}
			break;

		case SLOT_MAC_STEP_INPUT_START: // スロット入力
			break;

		case SLOT_MAC_STEP_RUN: // スロットスタート
			// runStartTick is raised before the level checks, so a value set to -1 is read as 0 on
			// the next frame.
			runStartTick++;

			if (stepLevel == 0) {
				// Level 0 lasts about 20 frames while DrawDice brings the cup down over the dice.
				if (runStartTick > 20) {
					stepLevel = 1;
					runStartTick = -1;
					GameMain.SoundEff(7, 11, 0, 0);
				}

			} else if (stepLevel == 1) {
				// Shake frames 0..29: each frame rolls new faces and jitter, so the faces left
				// after frame 29 are the result unless GameOperation rolls again.
				if (runStartTick < 30) {

					for (int p = 0; p < 3; p++) {
						// The per-die x jitter comes from Rand(20) - 10 and the y jitter from
						// Rand(6) - 3.
						resultNums[p] = (byte) ClbUtil.Rand_2(1, 7);
						dicePosOffset[p].x = ClbUtil.Rand(20) - 10;
						dicePosOffset[p].y = ClbUtil.Rand(6) - 3;
						diceHandOffset.x = ClbUtil.Rand(10);
						diceHandOffset.y = ClbUtil.Rand(30) * ((tick % 2 == 0) ? 1 : -1);
					}

					// シェイク音
					if(runStartTick % 6 == 0) {
						// Cycles through six variants of the shake sound, one per frame by
						// runStartTick % 6.
						GameMain.SoundEff(6, 0, 0, 0);
					}else if(runStartTick % 6 == 1) {
						GameMain.SoundEff(6, 1, 0, 0);
					}else if(runStartTick % 6 == 2) {
						GameMain.SoundEff(6, 2, 0, 0);
					}else if(runStartTick % 6 == 3) {
						GameMain.SoundEff(6, 3, 0, 0);
					}else if(runStartTick % 6 == 4) {
						GameMain.SoundEff(6, 4, 0, 0);
					}else if(runStartTick % 6 == 5) {
						GameMain.SoundEff(6, 5, 0, 0);
					}

				} else if (runStartTick == 30) {
					// At frame 30 the cup stops moving and GameOperation may roll the faces again
					// before they are shown; frames 31..40 are a pause.
					diceHandOffset.x = 0;
					diceHandOffset.y = 0;

					GameOperation(); // 結果強制処理
				} else if (runStartTick > 40) {
					// Level 2 lasts 20 more frames while DrawDice lifts the cup, then the result
					// is scored.
					stepLevel = 2;
					runStartTick = 1;
				}
			} else if (stepLevel == 2) {
				// CheckSlotMachineScore switches the step to RESULT_PRE, so this runs once.
				if (runStartTick > 20) {
					CheckSlotMachineScore(); // スロットの結果検索開始
					GameMain.SoundEff(24, 1, 0, 0);
				}
			}
			break;

		case SLOT_MAC_STEP_RESULT_PRE: // 当落の和音遅延
			// Level 0 is a 10-frame pause before any chips move.
			if (stepLevel == 0) {
				runStartTick++;
				if (runStartTick > 10) {
					stepLevel = 1;
					runStartTick = 1;
				}

			} else 	if (stepLevel == 1) {
				// Losing spots get a removal animation for their whole stake (stateParam 0 makes
				// the stack drift upward); winning stakes stay on the table.
				for (int a = 0; a < chkBetTotalCnt; a++) { // 外れた賭けを回収
					long betMoney = chkBet[a].GetTotalBetMoney_Game();
					if (betMoney <= 0)
						continue;
					// A multiplier of 0 means the spot lost.
					if (chkBet[a].Check(resultNums) <= 0) // not OK bet
					{
						chkBet[a].betMoney.Set(-betMoney, 3, 0);
					}
				}
				GameMain.SoundEff(13, 0, 0, 0);
				stepLevel = 2;

			} else if (stepLevel == 2) {
				// Winnings are placed only after every removal animation has finished, so the two
				// never overlap on screen.
				if (GetMoveMoney() == 0) {
					int multy;
					// OK配当計算。
					for (int a = 0; a < chkBetTotalCnt; a++) {
						long betMoney = chkBet[a].GetTotalBetMoney_Game();
						if (betMoney <= 0)
							continue;

						// Each winner receives stake × multiplier as a separate gain stack while
						// its stake stays: 50 on sum 10 (×6) adds 300, so that spot ends with 350.
						multy = chkBet[a].Check(resultNums);
						if (multy > 0) {
							// Starts a GameMain event from the spot's screen position to the
							// mission gauge.
							chkBet[a].gainMoney.Set(betMoney * multy, 2, 0);
							// イベント設定
							GameMain.SetEvent(1, multy, Graph.lcd_cw + chkBet[a].pos.x, Graph.lcd_h + chkBet[a].pos.y,
									GameMain.GetMissionGagePosX(), GameMain.GetMissionGagePosY(), 0,
									0);
						}
					}
					stepLevel = 3;
				}

			} else if (stepLevel == 3) {
				// Once the gains have landed, waits 3 more frames before settling.
				if (GetMoveMoney() == 0) {
					runStartTick++;
					if (runStartTick > 3) {
						// The board total is stakes plus gains; a positive total goes to
						// GameMain.AddChip, and RESULT is entered either way.
						long curMoney = GetCurBoardMoneyStaic();
						if (curMoney > 0) {
							GameMain.AddChip(curMoney);
							SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);
						} else {
							SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);
						}
						// The effect gets the gross return and the net: a board of 350 with a
						// stake of -100 gives 350 and 250.
						GameMain.SetBoardEffectMoney(curMoney, spinBetMoney + curMoney);
					}
				}
			}
			break; // 当落の和音遅延

		case SLOT_MAC_STEP_RESULT: // 当落判定
			// Leaves RESULT only after the player pressed collect (runState 2) and more than 5
			// frames have passed.
			if (runState == 2 && tick > 5) {
				SetStepState(SLOT_MAC_STEP_WRAP_UP, 1, 0);
			}
			break;

		case SLOT_MAC_STEP_WRAP_UP: // 当落集計後
			// Level 0 waits 5 frames, then starts removal animations for every remaining stake and
			// gain.
			runStartTick++;
			if (stepLevel == 0) {
				if (runStartTick > 5) {
					// bet消滅
					for (int a = 0; a < chkBetTotalCnt; a++) {
						// Settlement already ran when WRAP_UP was entered, so these removals only
						// clear the table visually and in the spot totals.
						long chkBetMoney = chkBet[a].GetTotalBetMoney_Game();
						if (chkBetMoney > 0) {
							chkBet[a].betMoney.Set(-chkBetMoney, 3, 1);
						}

						chkBetMoney = chkBet[a].GetTotalGainMoney_Game();
						if (chkBetMoney > 0) {
							chkBet[a].gainMoney.Set(-chkBetMoney, 3, 1);
						}
					}
					stepLevel = 1;
					runStartTick = 1;
				}
			} else if (stepLevel == 1) {
				// Returns to betting once every animation has finished and at least 20 frames have
				// passed at level 1.
				if (GetMoveMoney() == 0 && runStartTick > 20) { // check move point
					// 終了
					SetStepState(SLOT_MAC_STEP_INPUT_START, 1, 0);
				}
			}
			break;

		case SLOT_MAC_STEP_VIEW_RULE: // スロットルール画面
			// Leaving the rule screen frees the temporary images and returns to the stored step
			// with runState 0, so that step's fresh-entry resets do not run again.
			if (runState == 2) {
				if (tick > 5) {
					GameMain.TempImageDeleteAll(); // テンプ画面消去
					SetStepState(GameMain.stepStore, 0, 0); // 入口画面に戻る
				}
			}
			break;

		case SLOT_MAC_STEP_BONUS: // スロットボーナスタイム
			// A positive result from the bonus game ends it; the score boards are hidden and the
			// stored step resumes with runState 0.
			if (GameMain.bonusGame.Update() > 0) {
				// スコアボードを隠す
				GameMain.scoreBoardY = -10;
				GameMain.countBoardY = -10;
				// ゲーム画面状態に戻る
				SetStepState(GameMain.stepStore, 0, 0);
			}
			break;

		case SLOT_MAC_STEP_STAGE_CLEAR: // スロットステージクリア
			// Stage-clear logic is handled entirely by GameMain.
			GameMain.UpdateStageClear(step, runState, tick);
			break;
		}

		return 0;
	}
	public int GameOperation() {
        // With gameOperation 0 the faces from the last shake frame stand as rolled.
        if (GameMain.gameOperation ==0) {
        	return 0;
        }

        long totalWinMoney = 0;
        long diff =0;

        // Rolls up to five times, keeping the first roll whose total winnings fall below the stake
        // times gameOperationLimit; if none does, the fifth roll stands.
        for(int gv=0;gv<5;gv++){ // 最大5回振り直す
            totalWinMoney =0;

        	// Each attempt replaces all three faces; the shown dice are drawn from resultNums, so
        	// the kept roll is what the player sees.
        	for (int p = 0; p < 3; p++) {
				resultNums[p] = (byte) ClbUtil.Rand_2(1, 7);
			}

            // Sums winnings only (stake × multiplier), without the returned stake, over spots that
            // hold chips.
            for(int v=0;v<chkBetTotalCnt;v++)
            {
                long betCnt = chkBet[v].GetTotalBetMoney_Game(); // ベットの量
                if(betCnt<=0){
                	continue;
                }

                int result = chkBet[v].Check(resultNums); // 当選倍率

                if(result>0)
                {
                    diff = betCnt*result;
                    totalWinMoney+=diff; // 当選金の合計
                }
            }

            // spinBetMoney is negative, so -spinBetMoney is the stake: with 100 staked and a limit
            // of 2 the bound is 200, so a roll winning 300 is rolled again and one winning 120 is
            // kept.
            if(totalWinMoney<(long)(-spinBetMoney*GameMain.gameOperationLimit)) {
            	break; // 損への操作
            }
        }

        return 0;
    }
	public void CheckSlotMachineScore() { // スロット当選金計算
		// トータル金額を計算
		WriteTotalMoney();

		// The spot snapshot for rebet was written just above, before any removals; each spot now
		// records whether it won so the board can highlight it.
		for (int a = 0; a < chkBetTotalCnt; a++) {
			chkBet[a].CheckOk(resultNums);
		}

		// Payouts are animated in RESULT_PRE.
		SetStepState(SLOT_MAC_STEP_RESULT_PRE, 1, 0);
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////
	//// 賭けのテーブル管理
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	public abstract class ChkBet {
		/**
		 * Each spot has two animated chip movers: betMoney for stakes and gainMoney for winnings.
		 * State 2 commits the amount to the total after 30 frames; state 3 applies a negative
		 * amount on its first frame and clears itself after 30.
		 */
		public bjMoney betMoney = new bjMoney(); // 賭けのアニメ
		public bjMoney gainMoney = new bjMoney(); // 獲得チップのアニメ

		/**
		 * Committed amounts, stored packed; read them through the _Game getters.
		 */
		public long totalBetMoney; // 最終賭け値
		public long totalGainMoney; // 最終獲得値

		/**
		 * 15-frame countdowns set when the totals change; Update counts them down.
		 */
		public int updateBetTick;
		public int updateGainTick;
		/**
		 * The BET_KIND of the spot, also used as the highlight frame.
		 */
		public byte kind;
		/**
		 * 1 when the last scored roll paid this spot, set by CheckOk and cleared by init.
		 */
		public byte chkOk;
		/**
		 * 1 while the spot holds a stake during betting; DrawRouletteBoard outlines it.
		 */
		public byte moneyOn;

		/**
		 * pos is the spot's offset from the bottom centre and range its width and height, shared
		 * by the drawing and the hit box.
		 */
		public stVector2 pos = new stVector2();
		public stVector2 range = new stVector2();

		public void SetTotalBetMoney_Game(long value) {
			totalBetMoney = ClbUtil.PackValueCipher(Applet.testValue, value);
		}

		public long GetTotalBetMoney_Game() {
			return ClbUtil.GetUnpackValueCipher(Applet.testValue, totalBetMoney);
		}

		public void AddTotalBetMoney_Game(long value) {
			// The committed total never goes below 0; a removal larger than the stack leaves it at
			// 0.
			long totalMoney = GetTotalBetMoney_Game() + value;
			if (totalMoney < 0) {
				totalMoney = 0;
			}

			SetTotalBetMoney_Game(totalMoney);

			// Reads the step of GameMain.gameSicbo; during betting and RUN a change refreshes the
			// outline flag, the 15-frame highlight and the table total, while from RESULT_PRE on
			// only the amount changes.
			if (GameMain.gameSicbo.step < SLOT_MAC_STEP_RESULT_PRE) {
				this.moneyOn = (byte) (totalMoney > 0 ? 1 : 0);
				this.updateBetTick = 15;
				GameMain.gameSicbo.UpdateBetTotalMoney();
			}
		}

		public void SetTotalGainMoney_Game(long value) {
			totalGainMoney = ClbUtil.PackValueCipher(Applet.testValue, value);
		}

		public long GetTotalGainMoney_Game() {
			return ClbUtil.GetUnpackValueCipher(Applet.testValue, totalGainMoney);
		}

		public void AddTotalGainMoney_Game(long value) {
			long totalMoney = GetTotalGainMoney_Game() + value;
			if (totalMoney < 0) {
				totalMoney = 0;
			}

			SetTotalGainMoney_Game(totalMoney);
		}

		public void init() {
			// Resets totals, both movers and the flags, with no animation.
			this.SetTotalBetMoney_Game(0);
			this.SetTotalGainMoney_Game(0);
			this.betMoney.init();
			this.gainMoney.init();
			this.updateBetTick = 0;
			this.updateGainTick = 0;
			this.chkOk = 0;
			this.moneyOn = 0;
		}

		/**
		 * Thin wrappers that start an animation on the stake or gain mover.
		 */
		public void AddBetMoney(long value, int arrowindex, int boardup) {
			this.betMoney.Set(value, arrowindex, boardup);
		}

		public void AddGainMoney(long value, int arrowindex, int boardup) {
			this.gainMoney.Set(value, arrowindex, boardup);
		}

		/**
		 * Resets the mover's amount and returns it to state 0, which also stops it from being
		 * counted by GetMoveMoney.
		 */
		public void DeleteBetMoney() {
			this.betMoney.SetMoney_Game(0);
			this.betMoney.ChangeState(0, 0);
		}

		public void DeleteGainMoney() {
			this.gainMoney.SetMoney_Game(0);
			this.gainMoney.ChangeState(0, 0);
		}

		/**
		 * Returns the payout multiplier for the three faces, 0 for a loss; the stake itself is not
		 * included.
		 */
		public abstract int Check(byte[] outbyte);

		public void CheckOk(byte[] outbyte) {// 獲得結果の設定
			// Calls Check again so the highlight matches the payout rule.
			if (Check(outbyte) > 0) {
				chkOk = 1;
			} else {
				chkOk = 0;
			}
		}

		public void Paint(int x, int y) {

		}

		public int Update() {
			// Countdowns stop at 0.
			if (updateBetTick > 0) {
				updateBetTick--;
			}

			if (updateGainTick > 0) {
				updateGainTick--;
			}

			// 賭け金の更新
			this.betMoney.tick++;
			// Each mover's tick is advanced before its state is read, so state 3 applies its
			// amount on the frame its tick becomes 1.
			switch (this.betMoney.state) {
			case 0: // 待機
				break;

			case 1: // 置く
				break;

			case 2: // 移動
				// After 30 frames the moving chips join the committed total and the mover is
				// cleared.
				if (this.betMoney.tick > 30) {
					AddTotalBetMoney_Game(this.betMoney.GetMoney_Game()); // 賭け合計に追加
					DeleteBetMoney(); // 該当お金を消去
				}
				break;

			case 3: // 破壊
				// The removal amount is negative, so adding it at tick 1 takes the chips off the
				// total at once; the remaining frames are only the fade-out.
				if (this.betMoney.tick > 30) {
					DeleteBetMoney(); // 該当お金を消去

				} else if (this.betMoney.tick == 1) { // 賭け合計からの差し引き
					AddTotalBetMoney_Game(this.betMoney.GetMoney_Game());
				}
				break;
			}

			// 獲得金の更新
			this.gainMoney.tick++;
			// Same rules as the stake mover, applied to winnings.
			switch (this.gainMoney.state) {
			case 0: // 待機
				break;

			case 1: // 置く
				break;

			case 2: // 移動
				if (this.gainMoney.tick > 30) {
					AddTotalGainMoney_Game(this.gainMoney.GetMoney_Game()); // 獲得金に適用
					DeleteGainMoney(); // 該当お金を消去
				}
				break;

			case 3: // 破壊
				if (this.gainMoney.tick > 30) {
					DeleteGainMoney(); // 該当お金を消去

				} else if (this.gainMoney.tick == 1) {
					AddTotalGainMoney_Game(this.gainMoney.GetMoney_Game());
				}
				break;
			}

			return 0;
		}
	}

	public class ChkBet_OneDice extends ChkBet {
		/**いずれか該当数字**/
		public byte num;
		/**
		 * Single-face spot: pays 1, 2 or 3 times the stake for the number of dice showing its
		 * face.
		 */
		public ChkBet_OneDice(int x, int y, int width, int height, byte number) {
			this.kind = BET_KIND_ONE_DICE;
			this.pos.x = x;
			this.pos.y = y;
			this.range.x = width;
			this.range.y = height;
			this.num = number;
		}

		@Override
		public int Check(byte[] outbyte) {
			// Counts the dice matching num, so faces 3,3,5 on the 3 spot return 2.
			int result = 0;
			for (int f = 0; f < 3; f++) {
				if (num == outbyte[f]) {
					result ++;
				}
			}

			return result;
		}
	}

	/**
	 * Pair spot holding two different faces.
	 */
	public class ChkBet_TwoDice extends ChkBet {
		public byte[] nums = new byte[2];
		public ChkBet_TwoDice(int x, int y, int width, int height, byte number1, byte number2) {
			this.kind = BET_KIND_TWO_DICE;
			this.pos.x = x;
			this.pos.y = y;
			this.range.x = width;
			this.range.y = height;
			this.nums[0] = number1;
			this.nums[1] = number2;
		}

		@Override
		public int Check(byte[] outbyte) {
			int result = 0;
			// Counts how many of the two faces appear anywhere in the roll; a face counts once
			// however many dice show it.
			for (int f = 0; f < 2; f++) {
				if (outbyte[0] == nums[f] || outbyte[1] == nums[f] || outbyte[2] == nums[f]) {
					result ++;
				}
			}

			// Faces 2,5,5 on the 2-5 spot find both faces, so the spot pays 6.
			return result >= 2 ? 6 : 0; // ２つ以上当選した場合６倍に当選
		}
	}

	public class ChkBet_SumDice extends ChkBet {
		/**合計当選数字メモ**/
		public byte num;
		/**
		 * Sum spot for a total of 4..17.
		 */
		public ChkBet_SumDice(int x, int y, int width, int height, byte number) {
			this.kind = BET_KIND_SUM_DICE;
			this.pos.x = x;
			this.pos.y = y;
			this.range.x = width;
			this.range.y = height;
			this.num = number;
		}

		@Override
		public int Check(byte[] outbyte) {
			int result = 0;
			// The payout depends on how far the total is from the middle: 4 or 17 pays 60, then
			// 30, 17, 12 and 8, and 9 through 12 pay 6.
			int sum = outbyte[0] + outbyte[1] + outbyte[2];
			if (sum == num) {
				if (num == 4 || num == 17) { result = 60; } else
				if (num == 5 || num == 16) { result = 30; } else
				if (num == 6 || num == 15) { result = 17; } else
				if (num == 7 || num == 14) { result = 12; } else
				if (num == 8 || num == 13) { result = 8; } else
				if (num >= 9 && num <= 12) { result = 6; }
			}

			return result;
		}
	}

	/**
	 * Range spot for a sum between num_st and num_end inclusive.
	 */
	public class ChkBet_BigSmall extends ChkBet {
		int num_st;
		int num_end;
		public ChkBet_BigSmall(int x, int y, int width, int height, byte number_st, byte number_end) {
			this.kind = BET_KIND_BIG_SMALL;
			this.pos.x = x;
			this.pos.y = y;
			this.range.x = width;
			this.range.y = height;
			this.num_st = number_st;
			this.num_end = number_end;
		}

		@Override
		public int Check(byte[] outbyte) {
			// Pays 1 for any sum inside the range: faces 2,4,5 sum to 11 and pay the 11..17 spot.
			int sum = outbyte[0] + outbyte[1] + outbyte[2];
			if (sum >= num_st && sum <= num_end) {
				return 1;
			}

			return 0;
		}
	}

	/**
	 * Double spot for a single face.
	 */
	public class ChkBet_EachDouble extends ChkBet {
		public byte num;
		public ChkBet_EachDouble(int x, int y, int width, int height, byte number) {
			this.kind = BET_KIND_EACH_DOUBLE;
			this.pos.x = x;
			this.pos.y = y;
			this.range.x = width;
			this.range.y = height;
			this.num = number;
		}

		@Override
		public int Check(byte[] outbyte) {
			int result = 0;
			for (int f = 0; f < 3; f++) {
				if (outbyte[f] == num) {
					result ++;
				}
			}

			// Two or three dice showing num pay 11.
			return result >= 2 ? 11 : 0; // ２つ以上当選した場合１１倍に当選
		}
	}

	/**
	 * Triple spot for a single face.
	 */
	public class ChkBet_TripleOne extends ChkBet {
		public byte num;
		public ChkBet_TripleOne(int x, int y, int width, int height, byte number) {
			this.kind = BET_KIND_TRIPLE_ONE;
			this.pos.x = x;
			this.pos.y = y;
			this.range.x = width;
			this.range.y = height;
			this.num = number;
		}

		@Override
		public int Check(byte[] outbyte) {
			int result = 0;
			for (int f = 0; f < 3; f++) {
				if (outbyte[f] == num) {
					result ++;
				}
			}

			// Only three dice showing num pay 180.
			return result >= 3 ? 180 : 0; // ３つ当選した場合１８０倍に当選
		}
	}

	/**
	 * Any-triple spot, with no face of its own.
	 */
	public class ChkBet_AniTriple extends ChkBet {
		public ChkBet_AniTriple(int x, int y, int width, int height) {
			this.kind = BET_KIND_ANY_TRIPLE;
			this.pos.x = x;
			this.pos.y = y;
			this.range.x = width;
			this.range.y = height;
		}

		@Override
		public int Check(byte[] outbyte) {
			// ３つ同じ目の場合３０倍に当選
			if (outbyte[0] == outbyte[1] && outbyte[0] == outbyte[2]) {
				// Pays 30 whenever all three faces match, whatever the face.
				return 30;
			}

			return 0;
		}
	}


	///////////////////////////////////////////////////////////////////////////
	//// ベット制御
	///////////////////////////////////////////////////////////////////////////
	public void ChkBetInit() {
		// Resets every spot without animations.
		for (int a = 0; a < chkBetTotalCnt; a++) {
			chkBet[a].init();
		}
	}

	public void ChkBetUpdate() {
		// Advances every spot's movers once; PlayControl calls this first each frame.
		for (int a = 0; a < chkBetTotalCnt; a++) {
			chkBet[a].Update();
		}
	}

	public void UpdateBetTotalMoney() {
		// Sums the committed stakes for the top display and restarts its 15-frame fade.
		long betTotal = 0;
		for (int a = 0; a < chkBetTotalCnt; a++) {
			betTotal += chkBet[a].GetTotalBetMoney_Game();
		}
		this.stageBetTotalMoney = betTotal;
		this.stageBetTotalTick = 15;
	}

	public void UpdateGainTotalMoney() {
		for (int a = 0; a < chkBetTotalCnt; a++) {
			chkBet[a].GetTotalGainMoney_Game();
		}
	}

	public void WriteTotalMoney() {
		// Zeroes the buffer first, so unused bytes and the count are 0 when no spot holds a stake.
		ClbUtil.memset(this.chkBetData, 0, 0, this.chkBetData.length);
		int num = 0, index = 1;
		int money;
		// Example: 100 on spot 3 and 50 on spot 20 write count 2, then [3][100 as 4 bytes][20][50
		// as 4 bytes]; amounts are narrowed to int.
		for (int a = 0; a < chkBetTotalCnt; a++) { // ベット金を書き込み
			money = (int) chkBet[a].GetTotalBetMoney_Game();
			if (money > 0) {
				this.chkBetData[index++] = (byte) a;
				ClbUtil.writeInt(money, this.chkBetData, index);
				index += 4;
				num++;
			}
		}

		// The count goes in byte 0 only after the loop, since it is known only after the loop.
		this.chkBetData[0] = (byte) num;
	}

	public long GetCurBoardMoneyStaic() {// 現在の当落状態の獲得チップ
		// Committed stakes plus committed gains over all spots, ignoring chips still moving; this
		// is the amount settled after a round.
		long totalMoney = 0;
		for (int a = 0; a < chkBetTotalCnt; a++) {
			totalMoney += chkBet[a].GetTotalBetMoney_Game() + chkBet[a].GetTotalGainMoney_Game();
		}
		return totalMoney;
	}

	public long GetBetTotalMoneyStaic() {
		// Committed stakes only.
		long totalMoney = 0;
		for (int a = 0; a < chkBetTotalCnt; a++) {
			totalMoney += chkBet[a].GetTotalBetMoney_Game();
		}
		return totalMoney;
	}

	public long GetGainTotalMoneyStaic() {
		// Committed gains only.
		long totalMoney = 0;
		for (int a = 0; a < chkBetTotalCnt; a++) {
			totalMoney += chkBet[a].GetTotalGainMoney_Game();
		}
		return totalMoney;
	}

	public long GetCurBoardMoney() { // 現在の当落状態の獲得チップ
		// Like GetCurBoardMoneyStaic but also adds the amounts still moving on both movers, which
		// are negative for removals.
		long totalMoney = 0;
		for (int a = 0; a < chkBetTotalCnt; a++) {
			totalMoney += chkBet[a].GetTotalBetMoney_Game() + chkBet[a].betMoney.GetMoney_Game();
			totalMoney += chkBet[a].GetTotalGainMoney_Game() + chkBet[a].gainMoney.GetMoney_Game();
		}
		return totalMoney;
	}

	public long GetBetTotalMoney() {
		// Committed stakes plus the pending amount bjMoney reports for each stake mover; SpinSlot
		// uses this so that chips still flying in count.
		long totalMoney = 0;
		for (int a = 0; a < chkBetTotalCnt; a++) {
			totalMoney += chkBet[a].GetTotalBetMoney_Game() + chkBet[a].betMoney.GetPendingMoney_Game();
		}
		return totalMoney;
	}

	public long GetGainTotalMoney() {
		long totalMoney = 0;
		for (int a = 0; a < chkBetTotalCnt; a++) {
			totalMoney += chkBet[a].GetTotalGainMoney_Game() + chkBet[a].gainMoney.GetMoney_Game();
		}
		return totalMoney;
	}

	public int GetMoveMoney() { // 移動中の賭け状態を探す
		// Counts movers in state 2 or 3 across all spots, so a spot can count twice; 0 means
		// nothing is animating.
		int check = 0;
		for (int a = 0; a < chkBetTotalCnt; a++) {
			if (chkBet[a].betMoney.state == 3
					|| chkBet[a].betMoney.state == 2) {
				check++;
			}

			if (chkBet[a].gainMoney.state == 3
					|| chkBet[a].gainMoney.state == 2) {
				check++;
			}
		}

		return check;
	}

	public void BetBoardRebet() {
		// Reads the snapshot from WriteTotalMoney: the count and each spot index are masked to
		// 0..255, then the 4-byte amount follows.
		int index = 1, check = chkBetData[0] & 0xff;
		int kind;
		long temp, betTemp;

		for (int a = 0; a < check; a++) {
			kind = chkBetData[index++] & 0xff;
			betTemp = ClbUtil.readInt(chkBetData, index);
			index += 4;

			// Entries with an index outside chkBet are skipped, but their bytes are still consumed
			// so the next entry stays aligned.
			if (kind < 0 || kind >= chkBetTotalCnt) {
				continue;
			}

			// Each stake is cut to fit under the table's per-spot maximum: with a maximum of 1000,
			// 700 on the spot and 500 saved, 300 is placed.
			temp = chkBet[kind].GetTotalBetMoney_Game();
			// 最大賭け額を超えてる場合
			if (temp + betTemp > GameMain.TableBettingMaxMoneyAt()) {
				betTemp = GameMain.TableBettingMaxMoneyAt() - temp;
			}
			// A spot already at the maximum gets nothing, and the rest animate in through state 2
			// like normal taps.
			if (betTemp > 0) {// 賭けのアニメ
				chkBet[kind].betMoney.Set(betTemp, 2, 1);
			}
		}
	}

	public void BetBoardClear() {
		// Clears every spot at once, with no animation.
		for (int a = 0; a < chkBetTotalCnt; a++) {
			chkBet[a].init();
		}
	}

	public void BetBoardClearMoney() {
		// Animated version of clearing: stakes and gains leave through state 3 removals, and the
		// totals drop on the first frame.
		for (int a = 0; a < chkBetTotalCnt; a++) {
			long chkBetMoney = chkBet[a].GetTotalBetMoney_Game();
			if (chkBetMoney > 0) {
				chkBet[a].betMoney.Set(-chkBetMoney, 3, 1);
			}

			chkBetMoney = chkBet[a].GetTotalGainMoney_Game();
			if (chkBetMoney > 0) {
				chkBet[a].gainMoney.Set(-chkBetMoney, 3, 1);
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////
	//// 画面描画
	///////////////////////////////////////////////////////////////////////////
	public void DrawStackMoney(long money, int x, int y, PixelOp op) {
		// Nothing is drawn for 0, and negative amounts (removals) are drawn by size.
		if (money == 0) {
			return;
		}

		if (money < 0) {
			money = -money;
		}

		int it, offY = 0, oy;
		// Greedy breakdown: while the amount covers the smallest denomination (tableBattingCnt[0]
		// × multiplier), the largest denomination that fits is drawn and subtracted.
		while (money >= GameMain.tableBattingCnt[0] * GameMain.GetBettingUpMulty()) {
			// The search ends at the largest index whose value fits; index 0 always fits because
			// the while condition checked it.
			for (it = 5; it >= 0; it--) {
				if (money >= GameMain.tableBattingCnt[it] * GameMain.GetBettingUpMulty()) {
					break;
				}
			}

			oy = y - offY;
			Graph.DrawImage(img_betChipSmall, x, oy, 0, it, 0, 1, 1, 0, op);
			// Each chip is drawn 4 px higher, so the stack grows upward: with denominations 10, 50
			// and 100 and a multiplier of 1, 170 draws 100, 50, 10 and 10.
			offY += 4;
			money -= GameMain.tableBattingCnt[it] * GameMain.GetBettingUpMulty();
		}

		// A remainder below the smallest denomination still shows one chip of frame 0, so any
		// amount above 0 is visible.
		if (money > 0) {
			oy = y - offY;
			Graph.DrawImage(img_betChipSmall, x, oy, 0, 0, 0, 1, 1, 0, op);
		}
	}

	public void DrawRouletteBoard(int x, int y) {
		// Highlights and outlines are shown only before WRAP_UP, so they vanish when the table is
		// cleared.
		if (step < SLOT_MAC_STEP_WRAP_UP) {
			PixelOp.set(Applet.gPixelOp, 1, 160, 0xFFFF5500);

			// Pulsing alpha: |30 - tick % 60| × 2 runs 60 down to 0 and back, so the alpha runs
			// between 100 and 160 over 60 frames.
			PixelOp.set(Applet.gPixelOp_2, 1,
					100 + cons.ABS(30 - tick % 60) * 2, 0xFF000000);
			for (int a = 0; a < chkBetTotalCnt; a++) { // 当落結果のベットを表示
				// Winning spots draw the highlight frame matching their bet kind.
				if (chkBet[a].chkOk > 0) {
					Graph.DrawImage(img_bingoRect, x + chkBet[a].pos.x,
							y + chkBet[a].pos.y, 0, chkBet[a].kind, 0, 1, 1, 0, Applet.gPixelOp_2);
				}

				// The outline is 4 px smaller than the spot in each dimension.
				if (chkBet[a].moneyOn > 0) {
					Graph.DrawRect_Ex(x + chkBet[a].pos.x,
							y + chkBet[a].pos.y, chkBet[a].range.x - 4,
							chkBet[a].range.y - 4, 1, 1, 0, 0, Applet.gPixelOp);
				}
			}
		}

		for (int a = 0; a < chkBetTotalCnt; a++) {
			try {
				int offY = 0;
				// Gain stacks are drawn 20 px right of and 30 px above the stake stack so both
				// stay visible.
				if (chkBet[a].gainMoney.state == 2) {
					if (chkBet[a].gainMoney.stateParam == 0) {
						// A move with stateParam 0 starts 90 px above and slides down to rest at
						// tick 30 ((tick - 30) × 3); other values slide up from below.
						offY = (chkBet[a].gainMoney.tick - 30) * 3;
					} else {
						offY = (30 - chkBet[a].gainMoney.tick) * 3;
					}

					long gainTemp = chkBet[a].gainMoney.GetMoney_Game();
					PixelOp.set(Applet.gPixelOp, 1,
							Graph.ALPHA_MAX - chkBet[a].gainMoney.tick * 4, 0xFF000000);
					DrawStackMoney(gainTemp, x + chkBet[a].pos.x + 20,
							y + chkBet[a].pos.y + offY - 30, Applet.gPixelOp);

				} else if (chkBet[a].gainMoney.state == 3) {
					if (chkBet[a].gainMoney.stateParam == 0) {
						// Removals drift 3 px a frame (upward for stateParam 0) and fade twice as
						// fast as moves.
						offY = -chkBet[a].gainMoney.tick * 3;
					} else {
						offY = chkBet[a].gainMoney.tick * 3;
					}

					long gainTemp = cons.ABS(chkBet[a].gainMoney.GetMoney_Game());
					PixelOp.set(Applet.gPixelOp, 1,
							Graph.ALPHA_MAX - chkBet[a].gainMoney.tick * 8, 0xFF000000);
					DrawStackMoney(gainTemp, x + chkBet[a].pos.x + 20,
							y + chkBet[a].pos.y + offY - 30, Applet.gPixelOp);
				}

				long moneyTemp = chkBet[a].GetTotalBetMoney_Game();
				long moneyTemp2 = chkBet[a].GetTotalGainMoney_Game();
				// Committed stacks are drawn without a pixel op, under any moving chips drawn
				// after them.
				if (moneyTemp2 > 0) {
					DrawStackMoney(moneyTemp2, x + chkBet[a].pos.x + 20,
							y + chkBet[a].pos.y - 30, null);
				}

				if (moneyTemp > 0) {
					DrawStackMoney(moneyTemp, x + chkBet[a].pos.x, y + chkBet[a].pos.y,
							null);
				}

				// The stake mover uses the same slide and fade rules as the gain mover, at the
				// stake position.
				if (chkBet[a].betMoney.state == 2) {
					if (chkBet[a].betMoney.stateParam == 0) {
						offY = (chkBet[a].betMoney.tick - 30) * 3;
					} else {
						offY = (30 - chkBet[a].betMoney.tick) * 3;
					}

					long moneyTemp3 = chkBet[a].betMoney.GetMoney_Game();
					PixelOp.set(Applet.gPixelOp, 1,
							Graph.ALPHA_MAX - chkBet[a].betMoney.tick * 4, 0xFF000000);
					DrawStackMoney(moneyTemp3, x + chkBet[a].pos.x,
							y + chkBet[a].pos.y + offY, Applet.gPixelOp);

				} else if (chkBet[a].betMoney.state == 3) {
					if (chkBet[a].betMoney.stateParam == 0) {
						offY = -chkBet[a].betMoney.tick;
					} else {
						offY = chkBet[a].betMoney.tick;
					}

					offY *= 3;
					long moneyTemp4 = cons.ABS(chkBet[a].betMoney.GetMoney_Game());
					PixelOp.set(Applet.gPixelOp, 1,
							Graph.ALPHA_MAX - chkBet[a].betMoney.tick * 8, 0xFF000000);
					DrawStackMoney(moneyTemp4, x + chkBet[a].pos.x,
							y + chkBet[a].pos.y + offY, Applet.gPixelOp);
				}

			} catch (Exception e) {
			}
		}
	}

	public void DrawDice(int x, int y) {
		int diceOffY = 0;
		int coffY = 0, coffY2 = 0;
		int black;
		// The cup is drawn only from RUN to WRAP_UP; gPixelOp_2 darkens the cup top and starts
		// fully clear.
		if (step >= SLOT_MAC_STEP_RUN && step <= SLOT_MAC_STEP_WRAP_UP) {
			PixelOp.set(Applet.gPixelOp_2, 1, 0, 0xFF000000);
			if (step == SLOT_MAC_STEP_RUN) {
				if (stepLevel == 0) {
					// RUN level 0, ticks 1..9: the cup bottom rises into place ((10 - tick) × 5,
					// from 45 down to 5 px).
					if (runStartTick < 10) {
						coffY = (10 - runStartTick) *5;
					} else if (runStartTick < 20) {
						// Ticks 10..19: the cup top drops from 300 px above ((20 - tick) × 30)
						// while its darkness grows 50 per tick, capped at ALPHA_MAX.
						coffY2 = -(20 - runStartTick) *30;
						black = (runStartTick - 10) * 50;
						PixelOp.set(Applet.gPixelOp_2, 1, black > Graph.ALPHA_MAX ? Graph.ALPHA_MAX : black, 0xFF000000);
					}
				} else if (stepLevel == 1) {
					// During the shake the cup top is fully dark.
					PixelOp.set(Applet.gPixelOp_2, 1, Graph.ALPHA_MAX, 0xFF000000);
				} else if (stepLevel == 2) {
					// Level 2: the cup lifts 30 px a frame while its darkness fades by 50 a frame.
					coffY2 = -runStartTick * 30;
					black = (10 - runStartTick) * 50;
					PixelOp.set(Applet.gPixelOp_2, 1, black > Graph.ALPHA_MAX ? Graph.ALPHA_MAX
							: black, 0xFF000000);
				}

			} else if (step == SLOT_MAC_STEP_WRAP_UP) {
				// In WRAP_UP the whole set slides down 5 px a frame.
				coffY += tick * 5;
			}

			Graph.DrawImage(img_diceCupBottom, x + diceHandOffset.x, y + diceHandOffset.y + diceOffY + coffY, 0, 0, 0, 1, 1, 0, null);

			for (int a = 0; a < 3; a++) {
				// Faces outside 1..6, such as the zeros before the first roll, are skipped; a face
				// of n draws frame n - 1.
				if (this.resultNums[a] < 1 || this.resultNums[a] > 6) {
					continue;
				}
				Graph.DrawImage(img_dice, x + dicePos[a].x + dicePosOffset[a].x,
						y + dicePos[a].y + dicePosOffset[a].y + diceOffY + coffY, 0, this.resultNums[a]-1,
						0, 1, 2, 0, null);
			}

			// The cup top is drawn last so it covers the dice, 56 px below the bottom's anchor
			// plus the drop or lift offset.
			Graph.DrawImage(img_diceCup, x + diceHandOffset.x, y + diceHandOffset.y + diceOffY + 56 + coffY + coffY2, 0, 0,	0, 1, 2, 0, Applet.gPixelOp_2);
		}
	}

	public void DrawSlotBoard(int x, int y) {

		// Nothing is drawn until the resources are loaded.
		if (img_machine != null) {
			Graph.DrawImage(img_machine, x, y, 0, 0, 0, 1, 2, 0, null);

			// Draw order sets layering: board and stacks first, then the top UI, buttons and dice,
			// then the payout overlay and stage clear on top.
			DrawRouletteBoard(x, y);

			// 右上ボーナスモンスター画像
			GameMain.DrawMissionGage(img_bonusIconSm, 0);

			// 賭けチップら・当落チップら
			DrawMoneyUi(x - 330, y - 690);
			DrawResultUi(x, y - 690);

			// ステージ名とチップ枚数
			GameMain.DrawBoardTopUi(x, y - 689);

			// 下段ボタンら
			DrawBoardBottomBtns(x, y - 2, false);

			// サイコロ演出
			DrawDice(x - 220, y - 50);


			GameMain.DrawPayoutAndClr();

			// ステージクリア
			if (step == SLOT_MAC_STEP_STAGE_CLEAR) {
				GameMain.DrawStageClear(x, y, runState, tick);
			}
		}
	}

	public void DrawBoardBottomBtns(int x, int y, boolean isTutorial) {
		int offY = 0;

		// ベットチップ　★
		for (int a = 0; a < 6; a++) {
			// Unselected chips are drawn first so the selected chip, drawn 10 px higher in the
			// next loop, sits on top of them.
			if (a != GetBatIndex()) {
				Graph.DrawImage(img_betChip, x - 310 + a * 60, y - 30 + runChipY, 0, a, 0, 1,
						1, 0, null);

				Graph.DrawNum(Applet.imgNumber_chip_small, x - 310 + a * 60, y - 36 + runChipY,
						0, GameMain.tableBattingCnt[a] * GameMain.GetBettingUpMulty(), 1, 1, -1, false);
			}
		}

		// ベットチップ　画像　★
		for (int a = 0; a < 6; a++) {
			// With index -1 no chip matches, so no chip is raised and no arrow is shown.
			if (a == GetBatIndex()) {
				// チップ画像
				Graph.DrawImage(img_betChip, x - 310 + a * 60, y - 40 + runChipY, 0, a, 0, 1,
						1, 0, null);

				// 数字
				Graph.DrawNum(Applet.imgNumber_chip_small, x - 310 + a * 60, y - 46 + runChipY,
						0, GameMain.tableBattingCnt[a] * GameMain.GetBettingUpMulty(), 1, 1, -1, false);

				// 矢印
				Graph.DrawImageScale(img_selectArrow, x - 310 + a * 60, y - 5
						+ (cons.ABS(10 - tick % 20) >> 1) + runChipY,
						0, 0, 0, 75, 75, 1, 1, 2, 0, null);
			}
		}

		// In RESULT and WRAP_UP the bottom shows the collect button and the board total instead of
		// the betting buttons.
		if (step == SLOT_MAC_STEP_WRAP_UP || step == SLOT_MAC_STEP_RESULT) {
			// The collect button slides up over 15 frames from 150 px below; in WRAP_UP it slides
			// back down 10 px a frame.
			if (step == SLOT_MAC_STEP_RESULT && runState != 2 && tick < 15) {
				y += (15 - tick) * 10;
			} else if (step == SLOT_MAC_STEP_WRAP_UP) {
				if (runState < 2) {
					y += tick * 10;
				} else {
					// Once WRAP_UP has been asked to leave, y is set outright to 150 rather than
					// offset.
					y = 150;
				}
			}

			// 獲得チップ
			Graph.DrawImage(img_btnChipResult, x + 250, y
					+ 60 + ((Applet.move_tick < 0 && Applet.moveValue == 16) ? 5 : 0),
					0, 0, 0, 1, 2, 0, null);

			// A button is drawn 5 px lower while it is pressed (move_tick below 0 and moveValue
			// equal to its id); the amount shown moves with it.
			Applet.DrawMoneyAndUnit(GetCurBoardMoneyStaic(), x + 250, y - 30
					+ ((Applet.move_tick < 0 && Applet.moveValue == 16) ? 5 : 0), 1, 1, 0xFFFFFF, -3,
					Applet.imgNumber_chip_middle,
					Applet.imgMoneyUnitChipMiddle);

			// アニメ
			Graph.DrawImageScale(img_selectArrow, x + 140, y - 20
					+ (cons.ABS(10 - tick % 20) >> 1),
					0, 0, 0, 100, 100, 1, 1, 0, 0, null);

		} else if (step == SLOT_MAC_STEP_INPUT_START ||  step == SLOT_MAC_STEP_RUN) {
			offY = 0;
			// The betting buttons slide out 10 px a frame after tick 15 of RUN, and slide in from
			// 100 px below over the first 10 frames of betting.
			if (step == SLOT_MAC_STEP_RUN && tick > 15) {
				offY = tick - 15;
				offY *= 10;
			} else if (step == SLOT_MAC_STEP_INPUT_START && runState != 2 && tick < 10) {
				offY = 10 - tick;
				offY *= 10;
			}

			// 賭けボタン
			Applet.gPixelOp.kind = 0;
			// kind is reset before each button, and pixel op 6 marks a button as unavailable: spin
			// with no stakes, rebet with no snapshot, clear outside betting.
			if (GetBetTotalMoney() == 0) {
				PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xFF000000);
			}

			Graph.DrawImage(img_btnSpin, x + 310, y + offY + 50 + ((Applet.move_tick < 0 && Applet.moveValue == 16) ? 5 : 0), 0,
					(Applet.move_tick < 0 && Applet.moveValue == 16) ? 1 : 0, 0, 1, 2,
					0, Applet.gPixelOp);

			Applet.gPixelOp.kind = 0;
			if (this.chkBetData[0] == 0) {
				PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xFF000000);
			}

			// 復元ボタン
			Graph.DrawImage(img_btnRebet, x + 210, y + offY + 50 + ((Applet.move_tick < 0 && Applet.moveValue == 15) ? 5 : 0), 0,
					(Applet.move_tick < 0 && Applet.moveValue == 15) ? 1 : 0, 0, 1, 2,
					0, Applet.gPixelOp);

			Applet.gPixelOp.kind = 0;
			if (step != SLOT_MAC_STEP_INPUT_START) {
				PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xFF000000);
			}

			// クリアボタン
			Graph.DrawImage(img_btnClear, x + 110, y + offY + 50 + ((Applet.move_tick < 0 && Applet.moveValue == 14) ? 5 : 0), 0,
					(Applet.move_tick < 0 && Applet.moveValue == 14) ? 1 : 0, 0, 1, 2,
					0, Applet.gPixelOp);
		}
	}

	public void DrawMoneyUi(int x, int y) {
		int alpha;
		Applet.gPixelOp.kind = 0;
		// Right after a stake change the total is drawn larger (alpha argument 100 + 15 × 10 =
		// 250) and eases back to 100 as stageBetTotalTick counts down.
		if (stageBetTotalTick > 0) {
			PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - stageBetTotalTick * 15, 0xFF000000);
			alpha = 100 + (stageBetTotalTick * 10);
		} else {
			alpha =100;
		}
		// 下のチップ額縁
		Graph.DrawImage(img_moneyRect, x - 5, y, 0, 0, 0, 0, 1, 0, null);

		// チップアイコン
		Graph.DrawImage(img_chipIcon, x, y, 0, 0, 0, 1, 1, 0, null);

		// チップ
		Applet.DrawMoneyAndUnit(stageBetTotalMoney, x + 180, y,
				2, 1, 0xFFFFFF, -3, Applet.imgNumber_chip_middle,
				Applet.imgMoneyUnitChipMiddle, 100, alpha, Applet.gPixelOp);


	}

	public void DrawResultUi(int x, int y) {
		// 当落結果チップ
		if (step == SLOT_MAC_STEP_RESULT || step == SLOT_MAC_STEP_WRAP_UP) {
			// The result panel appears only in RESULT and WRAP_UP, fading in over 5 frames in
			// RESULT and out over 5 frames in WRAP_UP.
			int ox = 0;
			// アニメーション
			Applet.gPixelOp.kind = 0;
			if (step == SLOT_MAC_STEP_RESULT && runState != 2 && tick < 5) {
				PixelOp.set(Applet.gPixelOp, 1, tick * 50, 0xFF000000);
			} else if (step == SLOT_MAC_STEP_WRAP_UP) {
				if (runState != 2 && tick < 5) {
					PixelOp.set(Applet.gPixelOp, 1, (5 - tick) * 50, 0xFF000000);
				} else {
					PixelOp.set(Applet.gPixelOp, 1, 0, 0xFF000000);
				}
			}

			// 右上結果表示枠の描画
			Graph.DrawImageScale(img_resultBack, Graph.lcd_w + 50, y, 0, 0, 0, 100, 60, 2, 1, 0, 0, Applet.gPixelOp);
			// Only RESULT draws the amount; WRAP_UP shows the panel alone as it fades.
			if (step == SLOT_MAC_STEP_RESULT) {
				// スロットの結果金
				long totalBetMoney = GetCurBoardMoneyStaic() + this.spinBetMoney;

				// The amount is the net result, board total plus the negative stake: a board of
				// 350 on a stake of 100 shows 250, and a total loss shows -100.
				if (step == SLOT_MAC_STEP_RESULT && runState != 2 && tick < 20) {
					ox = (20 - tick) * 20;
				} else if (step == SLOT_MAC_STEP_WRAP_UP) {
					ox = tick * 20;
				}

				// The number slides in from 400 px right ((20 - tick) × 20) over the first 20
				// frames.
				Applet.DrawMoneyAndUnit(totalBetMoney, x + 330 + ox, y,
						2, 1, 0xFFFFFF, -4, img_numChip, img_moneyUnitChip, 100,
						100, Applet.gPixelOp, true);
			}
		}
	}
}
