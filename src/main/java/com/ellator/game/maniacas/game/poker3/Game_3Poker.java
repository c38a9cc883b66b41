/*
 * Runs a three-card poker table against a dealer behind the GameInterface contract. Update drives
 * PlayControl, a state machine on step that SetStepState changes, and InputKey acts on the touch
 * buttons TouchSetting builds for the current step. Bets are held in a three-slot
 * baccMoneyManager: slot 0 (PLAYER_DEALER) is the bet that must be placed before dealing, slot 1
 * (PLAYER_USER) receives the call, and slot 2 is a side bet paid on the user's hand rank alone. A
 * round runs READY, INPUT_START, RUN_START, INPUT_CALL, then either RUN_CALL and RESULT_PRE or
 * RUN_FOLD, then RESULT, WRAP_UP and back to INPUT_START. Chip counts, bet index, bet amount and
 * gauge are stored packed through ClbUtil.PackValueCipher and must be read through their getters.
 */
package com.ellator.game.maniacas.game.poker3;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.TouchScreen;
import com.ellator.game.maniacas.cdata.GameInterface;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.cons;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.LanguageGlobal;
import com.ellator.game.maniacas.game.baccarat.baccMoneyManager;
import com.ellator.game.maniacas.game.blackjack.bjPockerManager;
import com.ellator.game.maniacas.game.caribbean.PokerPlayer;
import com.ellator.game.maniacas.game.vpoker.CheckResult;
import com.ellator.game.maniacas.lib.ClbLoader;
import com.ellator.game.maniacas.lib.ClbRms;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.myImage;

public class Game_3Poker implements GameInterface{

	// 잭팟 멀티
	public static int[] jackpotMulty = new int[]{0, 1, 4, 6, 30, 40};
	/**
	 * Indexed by the user's rank. ResultMoneySet uses it only from JB_STRAIGHT up, so a straight
	 * adds 1x, a triple 4x and a straight flush 5x of slot 1's bet. jackpotMulty above pays slot 2
	 * by rank 1 to 5; for example, a flush (2) pays 4x.
	 */
	public static int[] anteBonusMulty = new int[]{0, 0, 0, 1, 4, 5};
	/**
	 * Holds one (x, y) pair per player index: dealer first, then user. The constructor copies each
	 * pair into the matching PokerPlayer.cardPos.
	 */
	public static int[] playerCardPos = new int[]{-241, -574, -240, -337};
	/**
	 * Holds one (x, y) offset per bet slot 0 to 2, relative to board centre and bottom. The same
	 * table places the id-12 touch buttons, the img_touchAnte frames and the start point of the
	 * win event, which uses slot 1 at (0, -157).
	 */
	public static int[] betKindPos = new int[]{-188, -157, 0, -157, 186, -157};
	/**
	 * Names run in rank order starting at JB_ONE_PARE, so the name for a rank sits at rank minus
	 * 1.
	 */
	public static String[] threeCardJockboName = new String[]{"ONE PAIR", "FLUSH", "STRAIGHT", "3 OF A CARD", "STRAIGHT FLUSH"};
	
	/**
	 * GetMissionGageMaxCnt_Game reports this as the gauge ceiling.
	 */
	public static final int MISSION_GAGE_MAXNUM			= 199;
	/**
	 * Hand ranks are ordered so that a larger value beats a smaller one in CheckJockboWinner.
	 * JB_MAXNUM is the exclusive upper bound ResultMoneySet checks before indexing jackpotMulty.
	 */
	public static final int JB_NONE						= 0;
	public static final int JB_ONE_PARE					= 1;
	public static final int JB_FLUSH					= 2;
	public static final int JB_STRAIGHT					= 3;
	public static final int JB_TRIPLE					= 4;
	public static final int JB_STRAIGHT_FLUSH			= 5;
	public static final int JB_MAXNUM					= 6;
	
	public static final int JB_BIT_STRAIGHT				= 7;
		
	/**
	 * These indexes select both a PokerPlayer in players and the matching bet slot in
	 * moneyManager.
	 */
	public static final int PLAYER_DEALER				= 0;
	public static final int PLAYER_USER					= 1;
	public static final int PLAYER_MAXNUM				= 2;
	
	/**
	 * Sets the cards per hand, and also the number of ten-frame deal slots in RUN_START and the
	 * reveal count checked in RUN_CALL and RUN_FOLD.
	 */
	public static final int POKER_CARD_MAX				= 3;
	
	// 승패결과
	public static final int RESULT_LOSE					= 0;
	/**
	 * CheckJockboWinner returns these values and they are stored in winner, which is set to -1
	 * while a new round's bets are being placed.
	 */
	public static final int RESULT_WIN					= 1;
	public static final int RESULT_DRAW					= 2;
	
	/**
	 * step is a byte set only through SetStepState, which also sets runState. Value 1 marks entry,
	 * 2 is set by input to start leaving RESULT, VIEW_RULE and the info overlays, and 0 is used
	 * when returning from an overlay to GameMain.stepStore.
	 */
	public static final int SLOT_MAC_STEP_READY			= 0;
	public static final int SLOT_MAC_STEP_INPUT_START	= 1;	// 기초 금액 입력 시작
	public static final int SLOT_MAC_STEP_RUN_START		= 2;	// 카드 나누기 시작
	public static final int SLOT_MAC_STEP_INPUT_CALL	= 4;
	public static final int SLOT_MAC_STEP_RUN_CALL		= 5;
	public static final int SLOT_MAC_STEP_RUN_FOLD		= 6;
	public static final int SLOT_MAC_STEP_RESULT_PRE	= 7;
	public static final int SLOT_MAC_STEP_RESULT		= 8;
	public static final int SLOT_MAC_STEP_WRAP_UP		= 9;	
	
	/**
	 * These steps, like the info overlays below, return to the step saved in GameMain.stepStore
	 * when they finish.
	 */
	public static final int SLOT_MAC_STEP_VIEW_RULE		= 20;
	public static final int SLOT_MAC_STEP_BONUS			= 21;
	public static final int SLOT_MAC_STEP_STAGE_CLEAR	= 22;
	
	/**
	 * The info overlays share the step field with the round steps. They are opened by touch id 1,
	 * whose paramStore picks which one.
	 */
	public static final int SLOT_MAC_VIEW_INFO_PAIRPLUS = 10;
	public static final int SLOT_MAC_VIEW_INFO_ANTEBONUS = 11;
	
	
	/**
	 * Packed amount added to a bet slot on each tap. It comes from the table bet index in
	 * ApplyBettingUp and is written to the save file in its packed form.
	 */
	private long batCnt_;
	private int	 batIndex_;			// 현재 베팅금액을 설정하는 배열의 위치
	private long chipCount_;		// 스핀시 배팅되고 개임 진행되는 값
	
	private long	curChipGain_;			// 적용되지 않은 유동칩
	private short missionGageCnt_;		// 변신게이지

	/**
	 * PlayControl switches on this value every frame, and TouchSetting, InputKey and the draw
	 * methods all branch on it.
	 */
	public byte step;
	/**
	 * Reset to 0 by every SetStepState and incremented once per UpdateGame, so it counts frames
	 * spent in the current step.
	 */
	public int	tick;
	
	
	public int  menuSelect;
	/**
	 * Sub-phase inside the RUN_*, RESULT_PRE and WRAP_UP steps; SetStepState resets it to 0 on
	 * entry to those steps.
	 */
	public int stepLevel;
	
	/**
	 * Three bet slots, indexed by PLAYER_DEALER, PLAYER_USER and 2.
	 */
	public baccMoneyManager	moneyManager = new baccMoneyManager(3);
	public bjPockerManager pockerManager = new bjPockerManager();
	
	/**
	 * Filled in the constructor, so the entries are never null after construction.
	 */
	public PokerPlayer[]	players = new PokerPlayer[PLAYER_MAXNUM];
	
	
	/**
	 * Incremented once per successful SpinSlot.
	 */
	public int runCount;
	/**
	 * Frame counter within a stepLevel. PlayControl resets it to 1 on each level change and
	 * increments it before testing, so the first test in a level sees 2.
	 */
	public int runStartTick;
	public byte runState;
	/**
	 * Holds RESULT_WIN, RESULT_LOSE or RESULT_DRAW once decided, and -1 from INPUT_START until
	 * then.
	 */
	public int winner;
	

	public int 			cardStore;
	public int			luckCnt;
	
	/**
	 * LoadResource creates these images as a group only when img_machine is null, and FreeResource
	 * deletes and nulls them all, so a later load recreates the full set.
	 */
	public myImage img_machine;
	public myImage img_card;
	public myImage img_betChip;
	public myImage img_betChipMiddle;
	public myImage img_touchAnte;
	public myImage img_btnDeal;
	public myImage img_btnRebet;
	public myImage img_btnClear;
	public myImage img_btnBet;
	public myImage img_btnFold;
	public myImage img_cardShadow;
	public myImage img_bonusIcon;
	public myImage img_bonusIconSm;
	public myImage img_moneyRect;
	public myImage img_chipIcon;
	public myImage img_selectArrow;
	public myImage img_resultBack;
	public myImage img_btnChipResult;
	public myImage img_txtYouWin;
	public myImage img_txtYouLose;
	public myImage img_txtYouDraw;
	
	public myImage img_btnInfo_pairplus;
	public myImage img_btnInfo_antebonus;
	public myImage img_info_pairplus;
	public myImage img_info_antebonus;
	
	/**
	 * Creates both players and anchors each hand at its playerCardPos pair; card and bet state is
	 * reset later by InitSetting and on each INPUT_START.
	 */
	public Game_3Poker()
	{
		for (int i = 0; i < PLAYER_MAXNUM; i++) {
			players[i] = new PokerPlayer(5, i);
			players[i].cardPos.x = playerCardPos[i * 2 + 0];
			players[i].cardPos.y = playerCardPos[i * 2 + 1];
		}
	}
	
	
	/**
	 * Stores the index in packed form but passes the plain index to GameMain, so the rest of the
	 * game never sees the packed value.
	 */
	public void SetBatIndex(int batIdx)
	{
		batIndex_ = (int)ClbUtil.PackValueCipher(Applet.testValue, batIdx);
		
		GameMain.SetCurGameBatIndex(batIdx);
	}
	
	public int GetBatIndex()
	{
		return (int)ClbUtil.GetUnpackValueCipher(Applet.testValue, batIndex_);
	}
	
	/**
	 * Unpacks, adds and repacks; adding to batIndex_ directly would do arithmetic on the packed
	 * form.
	 */
	public void AddBatIndex(int addCnt)
	{
		SetBatIndex(GetBatIndex() + addCnt);
	}
	
	/**
	 * Packs the bet amount; GetBatCnt is the only correct way to read it back.
	 */
	public void SetBatCnt(long batCnt)
	{
		batCnt_ = (long)ClbUtil.PackValueCipher(Applet.testValue, batCnt);
	}
	
	public long GetBatCnt()
	{
		return (long)ClbUtil.GetUnpackValueCipher(Applet.testValue, batCnt_);
	}
	
	
	
	/**
	 * Returns true without setting anything up; per-session state is reset in InitSetting.
	 */
	@Override
	public boolean Initialize(int gameKind)
	{
		
		return true;
	}

	@Override
	public void GameStart()
	{
		
	}

	@Override
	public void SetCurChip_Game(long curChip)
	{
		// The chip gain is kept packed, like the other counters here.
		curChipGain_ = (long)ClbUtil.PackValueCipher(Applet.testValue, curChip);
	}

	@Override
	public long GetCurChip_Game()
	{
		return (long)ClbUtil.GetUnpackValueCipher(Applet.testValue, curChipGain_);
	}

	/**
	 * Goes through unpack and repack for the same reason as AddBatIndex.
	 */
	@Override
	public void AddCurChip_Game(long addCurChip)
	{
		SetCurChip_Game(GetCurChip_Game() + addCurChip);
	}
	
	@Override
	public void SetChipCount_Game(long chipCount)
	{
		chipCount_ = (long)ClbUtil.PackValueCipher(Applet.testValue, chipCount);
	}

	@Override
	public long GetChipCount_Game() 
	{
		return (long)ClbUtil.GetUnpackValueCipher(Applet.testValue, chipCount_);
	}

	@Override
	public void AddChipCount_Game(long addChip) 
	{
		SetChipCount_Game(GetChipCount_Game() + addChip);
	}
	
	/**
	 * The gauge is narrowed to short before packing and stored as a short, so only values that fit
	 * a short round-trip. The ceiling MISSION_GAGE_MAXNUM is within that range.
	 */
	@Override
	public void SetMissionGageCnt_Game(short missionGageCnt)
	{
		missionGageCnt_ = (short)ClbUtil.PackValueCipher(Applet.testValue, missionGageCnt);
	}

	@Override
	public int GetMissionGageCnt_Game() 
	{
		return (int)ClbUtil.GetUnpackValueCipher(Applet.testValue, missionGageCnt_);
	}

	@Override
	public void AddMissionGageCnt_Game(int addCnt) 
	{
		SetMissionGageCnt_Game((short)(GetMissionGageCnt_Game() + addCnt));
	}
	
	@Override
	public int GetMissionGageMaxCnt_Game() {
		
		return MISSION_GAGE_MAXNUM;
	}
	
	/**
	 * True in both result steps, so callers treat the reveal phase and the settled screen alike.
	 */
	@Override
	public boolean CheckResultState()
	{
		return step == SLOT_MAC_STEP_RESULT || step == SLOT_MAC_STEP_RESULT_PRE;
	}
	

	// 게임 상태변화 처리
	@Override
	public void UpdateProcState() 
	{
		;
	}
	
	@Override
	public void ChangeProcState(int state)
	{
		;
	}
	
	@Override
	public int GetProcState()
	{
		return 0;
	}
	
	@Override
	public int CheckButton(int paramStore, int moveStore)
	{
		return moveStore;
	}
	
	/**
	 * Acts only for gameKind 13. It writes the packed field values unchanged in the order short,
	 * int, long, and closes the store whether or not open succeeded.
	 */
	@Override
	public boolean SaveFile(int gameKind, int a, int b)
	{
		boolean result = true;
		if (gameKind == 13)
		{
			if (ClbRms.open(cons.saveFileName[GameMain.gameKind + 13], true, 30)) {
				ClbRms.writeShort(missionGageCnt_);
				ClbRms.writeInt(batIndex_);
				ClbRms.writeLong(batCnt_);
			} else {
				result = false;
			}
			ClbRms.close();
		}
		return result;
	}
	
	/**
	 * Reads the fields back in SaveFile's order straight into the packed fields, which is correct
	 * because they were written packed. When the store cannot be opened, it resets the gauge, the
	 * bet index and the index-0 table bet and returns false.
	 */
	@Override
	public boolean LoadFile(int gameKind, int a, int b)
	{
		boolean result = true;
		
		if (gameKind == 13)
		{
			if (ClbRms.open(cons.saveFileName[GameMain.gameKind + 13], false, 30)) {
				missionGageCnt_ = (short)ClbRms.readShort();
				batIndex_ = ClbRms.readInt();
				batCnt_ = ClbRms.readLong();
			} else {
				SetMissionGageCnt_Game((short)0);
				SetBatIndex(0);
				SetBatCnt(GameMain.TableBetMoneyByIndex(0));
				result = false;
			}
			ClbRms.close();
		}
		return result;
	}
	
	@Override
	public boolean DeleteFile(int gameKind, int a, int b)
	{
		// The gameKind argument is ignored; the file name comes from GameMain.gameKind.
		return ClbRms.Delete(cons.saveFileName[GameMain.gameKind + 13]);
	}
	
	/**
	 * Resets counters and chips, re-derives the bet index and amount through ApplyBettingUp (which
	 * also saves), then enters READY and clears the deck, both hands and all bet slots.
	 */
	@Override
	public boolean InitSetting(int mode)
	{
		SetCurChip_Game(0);
		SetChipCount_Game(0);
		
		spinBetMoney = 0;
		
		tick = 0;
		runCount = 0;
		runStartTick = 0;
		luckCnt = 1;
		
		ApplyBettingUp();
		
		SetStepState(SLOT_MAC_STEP_READY, 1, 0);
		
		pockerManager.initCard();
		
		for (int i = 0; i < PLAYER_MAXNUM; i++) 
			players[i].initCard();
		
		moneyManager.InitAll();
		
		return true;
	}
	
	/**
	 * Settles the round with GameMain. spinBetMoney is the negative total taken from the hero this
	 * round. For example, a 100 bet plus a 100 call gives -200, and a chip count of 300 yields
	 * ApplyAddChipCountDirect(300, 100) and ResultPlusMinusChip(100, 300). Both values are then
	 * cleared so a second call settles nothing.
	 */
	@Override
	public void ApplyAddChipCount()
	{
		long chipCount = GetChipCount_Game();
		if (chipCount > 0) {
			GameMain.ApplyAddChipCountDirect(chipCount, chipCount + spinBetMoney);
		}
			
		if (spinBetMoney != 0) {
			GameMain.ResultPlusMinusChip(spinBetMoney + chipCount, chipCount);
			spinBetMoney = 0;
		}
		
		SetChipCount_Game(0);
		SetCurChip_Game(0);
		
		// Positive board offsets are switched to -10, which DrawScoreBoard and DrawFreeSpinBoard
		// read as a magnitude of 10.
		if (GameMain.scoreBoardY > 0) {
			GameMain.scoreBoardY = -10;
		}
		if (GameMain.countBoardY > 0) {
			GameMain.countBoardY = -10;
		}
		
		// 스테이지 클리어 처리
		if (CharacterManager.enemyData.GetMoney() <= 0) {
			// When called from SetStepState, this nested call replaces the step the outer call has
			// just set. The outer call then finishes its own branch, so STAGE_CLEAR is the step
			// that remains.
			GameMain.StageSuccess();
			SetStepState(SLOT_MAC_STEP_STAGE_CLEAR, 1, 0);
		}
	}
	
	@Override
	public int GetStepState()
	{
		return this.step;
	}
	
	/**
	 * Every call resets tick, so all slide and fade timings in the draw methods restart from 0.
	 * Entering with state 1 also frees the three GameMain.imgTemp images.
	 */
	@Override
	public void SetStepState(int step, int state, int level)
	{
		this.step = (byte)step;
		this.runState = (byte)state;
		this.tick = 0;
		
		if (state == 1) {
			for (int i = 0; i < 3; i++) {
				cons.SAFE_DELETE_IMAGE(GameMain.imgTemp[i]);
				GameMain.imgTemp[i] = null;
			}
		}
		if (step == SLOT_MAC_STEP_READY && state == 1) {
			;
		} else if (step == SLOT_MAC_STEP_INPUT_START && state == 1) {
			// Settling must happen here, before the bet slots are cleared, so the previous round's
			// chip count and spinBetMoney are applied first.
			ApplyAddChipCount();
			runStartTick = 0;
			pockerManager.initCard();
			for (int i = 0; i < PLAYER_MAXNUM; i++) {
				players[i].initCard();
			}
			moneyManager.InitAll();
			// Resetting winner keeps DrawMachine from applying win styling to the new round.
			winner = -1;
			
			GameMain.SoundEff(18, 1, 0, 0);
		} else if (step == SLOT_MAC_STEP_INPUT_CALL && state == 1) {
			WriteTotalMoney();
		} else if (step == SLOT_MAC_STEP_RUN_START && state == 1) {
			stepLevel = 0;
			runStartTick = 1;
		} else if (step == SLOT_MAC_STEP_RUN_CALL && state == 1) {
			stepLevel = 0;
			runStartTick = 1;
			// GameOperation runs once on entering the call step, before any dealer card is flipped
			// in PlayControl.
			GameOperation();
		} else if (step == SLOT_MAC_STEP_RUN_FOLD && state == 1) {
			stepLevel = 0;
			runStartTick = 1;
		} else if (step == SLOT_MAC_STEP_RESULT_PRE && state == 1) {
			stepLevel = 0;
			runStartTick = 1;
		} else if (step == SLOT_MAC_STEP_RESULT && (state == 1 || state == 0)) {
			if (GetChipCount_Game() > 0) {
				GameMain.scoreBoardY = 1;
			}
		} else if (step == SLOT_MAC_STEP_WRAP_UP && state == 1) {
			ApplyAddChipCount();
			stepLevel = 0;
			runStartTick = 1;
			
			GameMain.SoundEff(2, 0, 0, 0);
		} else if (step == SLOT_MAC_STEP_VIEW_RULE) {
			// payoutTable
			GameMain.SetPayoutTable(state);
		} else if (step == SLOT_MAC_STEP_BONUS && state == 1) {
			// The bonus step returns early and skips the SetTouch reset below.
			GameMain.bonusGame.SetStepState(0, 1, 5);
			return;
		} else if (step == SLOT_MAC_STEP_STAGE_CLEAR && (state == 1 || state == 0)) {
			GameMain.SetStageClear(state, 0);
		}
		
		// Clears GameMain's touch state after every change other than BONUS.
		GameMain.SetTouch(0, 0);
	}
	
	/**
	 * GameMain chooses the usable index starting from the stored one, the bet amount is re-derived
	 * from that index, and the result is saved immediately.
	 */
	@Override
	public void ApplyBettingUp()
	{
		int batIdx = GameMain.TableBatBestIndex(GetBatIndex());
		SetBatIndex(batIdx);
		SetBatCnt(GameMain.TableBetMoneyByIndex(batIdx));
		
		SaveFile(13, 0, 0);
	}
	
	/**
	 * Only img_machine is tested, so a partial set of images is never topped up; FreeResource must
	 * run first.
	 */
	@Override
	public boolean LoadResource(int gameKind) {
		//-------------------------------------------------------------------------
		// 기타 이미지
		//-------------------------------------------------------------------------
		if (img_machine == null) {
			img_machine = ClbLoader.CreateImage(471, 0, 0);
			img_card = ClbLoader.CreateImage(4006, 0, 0);
			img_betChip = ClbLoader.CreateImage(433, 255, 0);
			img_betChipMiddle = ClbLoader.CreateImage(439, 255, 0);
			img_btnDeal = ClbLoader.CreateImage(445, 15, 0);
			img_btnRebet = ClbLoader.CreateImage(446, 15, 0);
			img_btnClear = ClbLoader.CreateImage(484, 15, 0);
			img_btnBet = ClbLoader.CreateImage(466, 15, 0);
			img_btnFold = ClbLoader.CreateImage(467, 15, 0);
			img_touchAnte = ClbLoader.CreateImage(472, 15, 0);
			img_cardShadow = ClbLoader.CreateImage(428, 0, 0);
			img_bonusIcon = ClbLoader.CreateImage(32, 0, 0);
			img_bonusIconSm = ClbLoader.CreateImage(31, 0, 0);
			img_moneyRect = ClbLoader.CreateImage(429, 0, 0);
			img_chipIcon = ClbLoader.CreateImage(430, 0, 0);
			img_selectArrow = ClbLoader.CreateImage(4429, 0, 0);
			img_btnChipResult = ClbLoader.CreateImage(441, 0, 0);
			img_resultBack = ClbLoader.CreateImage(431, 0, 0);
			img_txtYouWin = ClbLoader.CreateImage(410, 0, 0);
			img_txtYouLose = ClbLoader.CreateImage(411, 0, 0);
			img_txtYouDraw = ClbLoader.CreateImage(412, 0, 0);
			
			img_btnInfo_pairplus = ClbLoader.CreateImage(473, 0, 0);
			img_btnInfo_antebonus = ClbLoader.CreateImage(474, 0, 0);
			img_info_pairplus = ClbLoader.CreateImage(475, 0, 0);
			img_info_antebonus = ClbLoader.CreateImage(476, 0, 0);
		}
		return true;
	}

	/**
	 * Deletes and nulls every image so that the img_machine null check in LoadResource reloads the
	 * whole set.
	 */
	@Override
	public boolean FreeResource(int gameKind) {
		
		//-------------------------------------------------------------------------
		// 기타 이미지
		//-------------------------------------------------------------------------
		cons.SAFE_DELETE_IMAGE(img_machine);
		img_machine = null;
		{
			cons.SAFE_DELETE_IMAGE(img_card);
			img_card = null;
			cons.SAFE_DELETE_IMAGE(img_betChip);
			img_betChip = null;
			cons.SAFE_DELETE_IMAGE(img_betChipMiddle);
			img_betChipMiddle = null;
			cons.SAFE_DELETE_IMAGE(img_btnDeal);
			img_btnDeal = null;
			cons.SAFE_DELETE_IMAGE(img_btnRebet);
			img_btnRebet = null;
			cons.SAFE_DELETE_IMAGE(img_btnClear);
			img_btnClear = null;
			cons.SAFE_DELETE_IMAGE(img_btnBet);
			img_btnBet = null;
			cons.SAFE_DELETE_IMAGE(img_btnFold);
			img_btnFold = null;
			cons.SAFE_DELETE_IMAGE(img_touchAnte);
			img_touchAnte = null;
			cons.SAFE_DELETE_IMAGE(img_cardShadow);
			img_cardShadow = null;
			cons.SAFE_DELETE_IMAGE(img_bonusIcon);
			img_bonusIcon = null;
			cons.SAFE_DELETE_IMAGE(img_bonusIconSm);
			img_bonusIconSm = null;
			cons.SAFE_DELETE_IMAGE(img_moneyRect);
			img_moneyRect = null;
			cons.SAFE_DELETE_IMAGE(img_chipIcon);
			img_chipIcon = null;
			cons.SAFE_DELETE_IMAGE(img_selectArrow);
			img_selectArrow = null;
			cons.SAFE_DELETE_IMAGE(img_btnChipResult);
			img_btnChipResult = null;
			cons.SAFE_DELETE_IMAGE(img_resultBack);
			img_resultBack = null;
			cons.SAFE_DELETE_IMAGE(img_txtYouWin);
			img_txtYouWin = null;
			cons.SAFE_DELETE_IMAGE(img_txtYouLose);
			img_txtYouLose = null;
			cons.SAFE_DELETE_IMAGE(img_txtYouDraw);
			img_txtYouDraw = null;
			
			cons.SAFE_DELETE_IMAGE(img_btnInfo_pairplus);
			img_btnInfo_pairplus = null;
			cons.SAFE_DELETE_IMAGE(img_btnInfo_antebonus);
			img_btnInfo_antebonus = null;
			cons.SAFE_DELETE_IMAGE(img_info_pairplus);
			img_info_pairplus = null;
			cons.SAFE_DELETE_IMAGE(img_info_antebonus);
			img_info_antebonus = null;
		}
		return true;
	}
	
	
	@Override
	public void DrawTutorial(int x, int y, int tutoKind)
	{
		
	}
	
	

	//--------------------------------------------------------------------------------------------------------
	// 업데이트
	//--------------------------------------------------------------------------------------------------------
	
	@Override
	public void Update() {
		
		UpdateGame();
		
		
	}
	
	@Override
	public void Paint() {
		
		PaintGame();
		
		
	}
	
	@Override
	public void DrawEffect()
	{
		
	}
	
	/**
	 * The touch buttons are rebuilt from scratch on every call. The ids given here (12 to 16, and
	 * 1 for the info buttons) are the ids InputKey checks.
	 */
	@Override
	public void TouchSetting(int paramStore, int moveStore) 
	{
		TouchScreen.initTouch();
		
		// Both info buttons use id 1. The last argument (0 or 1) becomes TouchScreen.paramStore,
		// which InputKey maps to the pair-plus or ante-bonus overlay.
		if (step == SLOT_MAC_STEP_INPUT_START || step == SLOT_MAC_STEP_INPUT_CALL || step == SLOT_MAC_STEP_RESULT) {
			GameMain.SetBaseTouch();
			TouchScreen.mButton[TouchScreen.button_count++]
					.SetButton( 1, Graph.lcd_w - 230, Graph.lcd_h - 805, 140, 40, 1, 0, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++]
					.SetButton( 1, Graph.lcd_w -  80, Graph.lcd_h - 805, 140, 40, 1, 0, 0, 1);
		}
		
		// Ids 14, 15 and 16 are clear, rebet and deal. Id 12 is added once per bet slot with the
		// slot index as its parameter, and id 13 is added for chip selectors 0 to 5, each 60 px
		// wide starting 320 px left of centre.
		if (step == SLOT_MAC_STEP_INPUT_START) {
			
			// 배팅금액
			TouchScreen.mButton[TouchScreen.button_count++]
					.SetButton(16, Graph.lcd_cw +  310, Graph.lcd_h, 100, 90, 1, 2, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++]
					.SetButton(15, Graph.lcd_cw +  210, Graph.lcd_h, 100, 90, 1, 2, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++]
					.SetButton(14, Graph.lcd_cw +  110, Graph.lcd_h, 100, 90, 1, 2, 0, 0);
			
			for (int i = 0; i < 3; i++) {
				TouchScreen.mButton[TouchScreen.button_count++]
						.SetButton(12, Graph.lcd_cw +  betKindPos[i * 2 + 0], Graph.lcd_h +  betKindPos[i * 2 + 1], 150, 100, 1, 1, 0, i);
			}
			
			for (int i = 0; i < 6; i++) {
				TouchScreen.mButton[TouchScreen.button_count++]
						.SetButton(13, Graph.lcd_cw -  320 + i * 60, Graph.lcd_h, 60, 90, 1, 2, 0, i);
			}
		} else if (step == SLOT_MAC_STEP_INPUT_CALL) {			// 콜, 폴드
			TouchScreen.mButton[TouchScreen.button_count++]
					.SetButton(16, Graph.lcd_cw +  280, Graph.lcd_h, 150, 90, 1, 2, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++]
					.SetButton(13, Graph.lcd_cw +  130, Graph.lcd_h, 150, 90, 1, 2, 0, 0);
		} else if (step == SLOT_MAC_STEP_RESULT) {
			TouchScreen.mButton[TouchScreen.button_count++]
					.SetButton(16, Graph.lcd_cw +  250, Graph.lcd_h, 200, 100, 1, 2, 0, 0);
		} else if (step == SLOT_MAC_STEP_VIEW_RULE) {
			GameMain.SetTouchPayout();
		} else if (step == SLOT_MAC_VIEW_INFO_PAIRPLUS || step == SLOT_MAC_VIEW_INFO_ANTEBONUS) {
			TouchScreen.mButton[TouchScreen.button_count++]
					.SetButton(16, Graph.lcd_cw, Graph.lcd_h, Graph.lcd_w, Graph.lcd_ch + 165, 1, 2, 0, 0);
		}
	}
	
	@Override
	public boolean TouchClick(int paramStore, int moveStore) {
		
		return true;
	}
	
	@Override
	public boolean TouchDrag(int paramStore, int moveStore) {
		
		return true;
	}
	
	@Override
	public boolean TouchRelease(int paramStore, int moveStore)
	{
		// Clears the pressed key on every release, whatever the step.
		GameMain.SetPressKey(-1, 0);
		return true;
	}
	
	@Override
	public boolean InputProcess(int inputValue)
	{
		return InputKey(inputValue);
	}
	
	
	
	/**
	 * Returns false when no key is pending. Game events get the key first and return true if they
	 * consume it. Nearly every other path returns false even after acting, and the pending key is
	 * reset before returning.
	 */
	public boolean InputKey(int key)
	{
		if (Applet.keyInput == 0) return false;
		
		if (GameMain.gameEvent.eventCnt > 0) {
			if (GameMain.gameEvent.InputKey(Applet.keyInput)) {
				Applet.KeyPressReset();
				return true;
			}
		}
		
		if (step == SLOT_MAC_STEP_INPUT_START || step == SLOT_MAC_STEP_INPUT_CALL || step == SLOT_MAC_STEP_RESULT) {
			
			// Base buttons take priority; their key is reset and nothing else below runs.
			if (GameMain.InputBaseBtn()) {
				Applet.KeyPressReset();
				return false;
			} else if (Applet.KeyPressCheck(1)) {
				GameMain.stepStore = step;
				Applet.ChangeMoveTick(-5, 0);
				SetStepState((TouchScreen.paramStore == 0) ? SLOT_MAC_VIEW_INFO_PAIRPLUS : SLOT_MAC_VIEW_INFO_ANTEBONUS, 1, 0);
			} else if (step == SLOT_MAC_STEP_INPUT_START) {
				if (Applet.KeyPressCheck_Ctrl(16)) {			// 스핀
					Applet.ChangeMoveTick(-5, 16, 0, false);
					// Dealing needs a nonzero bet in slot 0; a side bet alone in slot 2 is refused
					// with a sound.
					if (moneyManager.moneyManager[PLAYER_DEALER].GetTotalBettingMoney() == 0) {
						GameMain.SoundEff(3, 0, 0, 0);
						return false;
					}
					
					SpinSlot();
				} else if (Applet.KeyPressCheck_Ctrl(14)) {
					Applet.ChangeMoveTick(-5, 14);
					BetBoardClearMoney();
				} else if (Applet.KeyPressCheck_Ctrl(15)) {
					// Rebet is only applied when previous bets exist; otherwise the press is
					// animated without effect and plays sound 3.
					if (moneyManager.GetBeforeBetMoneyAll() > 0) {
						Applet.ChangeMoveTick(-5, 15);
						BetBoardRebet();
					} else {
						Applet.ChangeMoveTick(-5, 15, false);
						Sound.SetEf(3);
					}
				} else if (Applet.KeyPressCheck_Ctrl(13)) {		// 베팅선택
					// Without the table minimum, the input jumps to screen 40 before the chip
					// index is even checked.
					if (GameMain.CheckTableBetMinimumHasMoney() == false) {
						Sound.SetEf(3);
						Applet.changeNextScreenDirect(40, 1, 0, 2);
					} else if (TouchScreen.paramStore >= 0 && TouchScreen.paramStore < 6) {
						// Disabled chip indexes show an error with the required amounts. Selecting
						// the chip that is already active skips ApplyBettingUp and its save.
						if (GameMain.CheckTableBatIndexEnable(TouchScreen.paramStore)) {
							if (GetBatIndex() != TouchScreen.paramStore) {
								SetBatIndex(TouchScreen.paramStore);
								ApplyBettingUp();
							}
							
							Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore, false);
							GameMain.SoundEff(7, 1, 0, 0);
						} else {
							Sound.SetEf(3);
							
							Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_BAT_ENABLE],
									Applet.ConvertMoneyString(GameMain.TableBettingMoneyByIndex(TouchScreen.paramStore)),
									Applet.ConvertMoneyString(GameMain.tableBattingCnt[TouchScreen.paramStore]));
							GameMain.SetErrorLineString(Applet.tempString, 3);
						}
					}
				} else if (Applet.KeyPressCheck_Ctrl(12)) {	// Betting Fly
					// Each slot accepts at most three bet entries. Slot 0 is capped by the table
					// maximum: with a bet of 100, 200 already placed and a cap of 250, 300 exceeds
					// the cap and is refused. Slot 2 accepts one bet while it is empty, and taps
					// on slot 1 are ignored.
					if (GetBatCnt() > 0 && moneyManager.moneyManager[TouchScreen.paramStore].betMoneyCnt < 3) {
						if (TouchScreen.paramStore == PLAYER_DEALER) {
							if (moneyManager.moneyManager[TouchScreen.paramStore].GetTotalBettingMoney() + GetBatCnt() <= GameMain.TableBettingMaxMoneyAt()) {
								moneyManager.moneyManager[TouchScreen.paramStore].AddBetMoney(GetBatCnt(), 2, 1);
							} else {
								Sound.SetEf(3);
								Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TABLE_BAT_AT_MAX], Applet.ConvertMoneyString(GameMain.TableBettingMaxMoneyAt()));
								GameMain.SetErrorLineString(Applet.tempString, 3);
							}
						} else if (TouchScreen.paramStore == 2 && moneyManager.moneyManager[TouchScreen.paramStore].GetTotalBettingMoney() == 0) {
							moneyManager.moneyManager[TouchScreen.paramStore].AddBetMoney(GetBatCnt(), 2, 1);
						}
					}
				}
			} else if (step == SLOT_MAC_STEP_INPUT_CALL) {
				// The call amount equals slot 0's total. It is taken from the hero, subtracted
				// from spinBetMoney, placed in slot 1, and the game moves to RUN_CALL. If the hero
				// cannot afford it, input jumps to screen 40 and the step stays.
				if (Applet.KeyPressCheck_Ctrl(16)) {
					Applet.ChangeMoveTick(-5, 16);
					long betMoney = moneyManager.moneyManager[PLAYER_DEALER].GetTotalBettingMoney();
					if (CharacterManager.defaultHeroData.GetMoney() >= betMoney) {
						GameMain.AddCoinHero(-betMoney);
						spinBetMoney -= betMoney;
						moneyManager.moneyManager[PLAYER_USER].AddBetMoney(betMoney, 2, 1);
						SetStepState(SLOT_MAC_STEP_RUN_CALL, 1, 0);
						GameMain.SoundEff(0, 0, 0, 0);
					} else {
						Applet.changeNextScreenDirect(40, 1, 0, 2);
					}
				} else if (Applet.KeyPressCheck_Ctrl(13)) {
					Applet.ChangeMoveTick(-5, 13);
					// Folding adds no money; RUN_FOLD reveals the dealer and then settles the bets
					// as lost.
					SetStepState(SLOT_MAC_STEP_RUN_FOLD, 1, 0);
				}
			} else if (step == SLOT_MAC_STEP_RESULT) {
				// Sets runState to 2, and PlayControl moves to WRAP_UP once more than 5 frames
				// have passed.
				if (Applet.KeyPressCheck(16)) {
					Applet.ChangeMoveTick(-5, 16, 0, false);
					GameMain.SoundEff(26, 1, 0, 0);
					SetStepState(SLOT_MAC_STEP_RESULT, 2, 0);
				}
			}
		} else if (step == SLOT_MAC_STEP_VIEW_RULE) {
			if (Applet.KeyPressCheck(17)) {
				SetStepState(step, 2, 0);
			}
		} else if (step == SLOT_MAC_STEP_BONUS) {
			GameMain.bonusGame.InputKey(key);
		} else if (step == SLOT_MAC_VIEW_INFO_PAIRPLUS || step == SLOT_MAC_VIEW_INFO_ANTEBONUS) {
			GameMain.SoundEff(2, 1, 0, 0);
			SetStepState(step, 2, 0);
		}
		
		Applet.KeyPressReset();
		return false;
	}
	
	/**
	 * Advances tick, animates both hands and the bet chips, then runs one PlayControl step. Its
	 * return value is PlayControl's.
	 */
	public int UpdateGame()
	{
		tick++;
		
		
		int i;
		for (i = 0; i < PLAYER_MAXNUM; i++)
			players[i].Update();
		
		moneyManager.Update();
		
		return PlayControl();
	}
	
	
	
	
	
	//-------------------------------------------------------------------------------------------------------
	// 화면 그리기
	//-------------------------------------------------------------------------------------------------------
	
	

	public void PaintGame()
	{
		// The board is anchored at bottom centre, shifted by GameMain.board_draw_y; READY waits
		// for that shift to reach 0.
		int x = Graph.lcd_cw;
		int y = Graph.lcd_h + GameMain.board_draw_y;
		
		DrawSlotBoard(x, y);
		
		GameMain.EVE_Draw();
		
		if (step == SLOT_MAC_STEP_BONUS) {
			GameMain.bonusGame.Paint();
		}
		
		if (step == SLOT_MAC_STEP_VIEW_RULE) {
			GameMain.DrawPayoutTable(x, y, runState, tick);
		}
		
		return;
	}
	
	
	//-------------------------------------------------------------------------------------------------------
	// 메인 플레이 루틴
	//-------------------------------------------------------------------------------------------------------
	
	public long spinBetMoney;
	/**
	 * Charges slot 0 plus slot 2 to the hero and records the amount as a negative spinBetMoney,
	 * which ApplyAddChipCount later settles. If the hero's money is short, it jumps to screen 40
	 * and returns false without changing the step.
	 */
	public boolean SpinSlot()
	{
		long betMoneyCnt = moneyManager.moneyManager[PLAYER_DEALER].GetTotalBettingMoney() + moneyManager.moneyManager[2].GetTotalBettingMoney();
		
		if (CharacterManager.defaultHeroData.GetMoney() >= betMoneyCnt) {
			runCount++;
			
			// 플레이어 코인 처리
			GameMain.AddCoinHero(-betMoneyCnt);
			SetStepState(SLOT_MAC_STEP_RUN_START, 1, 0);
			
			spinBetMoney -= betMoneyCnt;
			
			GameMain.SoundEff(0, 0, 0, 0);
			return true;
		} else {
			// not enough coin
			Applet.changeNextScreenDirect(40, 1, 0, 2);
			return false;
		}
	}
	
	
	/**
	 * Returns result, which stays 0 on every path, including the early returns in WRAP_UP.
	 */
	public int PlayControl()
	{
		int i, j;
		int result = 0;
		
		switch (step) {
		case SLOT_MAC_STEP_READY:
			if (GameMain.board_draw_y == 0) {
				SetStepState(SLOT_MAC_STEP_INPUT_START, 1, 0);
			}
			break;
			
		case SLOT_MAC_STEP_INPUT_START:
			break;
		// runStartTick starts at 1 and is incremented first, so deal checks fire at 9, 19 and 29,
		// where tick / 10 is 0, 1 and 2, giving three user cards; at 39 the level moves on.
		case SLOT_MAC_STEP_RUN_START:
			runStartTick++;
			if (stepLevel == 0) {
				if (runStartTick % 10 == 9) {
					if (runStartTick / 10 < POKER_CARD_MAX) {
						players[PLAYER_USER].AddNextCard(pockerManager.NextCard(), POKER_CARD_MAX);
					} else {
						stepLevel = 1;
						runStartTick = 1;
					}
				}
			} else if (stepLevel == 1) {
				// The dealer gets cards at 9, 19 and 29. The counter then runs to 59, the first
				// check where tick / 10 = 5 exceeds POKER_CARD_MAX + 1, before the user's hand is
				// ranked and its reveal animation starts.
				if (runStartTick % 10 == 9) {
					if (runStartTick / 10 < POKER_CARD_MAX) {
						players[PLAYER_DEALER].AddNextCard(pockerManager.NextCard(), POKER_CARD_MAX - 1);
					} else if (runStartTick / 10 > POKER_CARD_MAX + 1) {
						players[PLAYER_USER].CheckJockbo();
						players[PLAYER_USER].StartCardMove();
						stepLevel = 2;
						runStartTick = 1;
					}
				}
			} else if (stepLevel == 2) {
				// Waits for the user's card animation to report state 0 before call and fold are
				// offered.
				if (players[PLAYER_USER].GetState() == 0) {
					stepLevel = 3;
					runStartTick = 1;
				}
			} else if (stepLevel == 3) {
				SetStepState(SLOT_MAC_STEP_INPUT_CALL, 1, 0);
			}
			break;
		case SLOT_MAC_STEP_INPUT_CALL:
			break;
		case SLOT_MAC_STEP_RUN_CALL:
			runStartTick++;
			if (stepLevel == 0) {
				// Waits until slot 1's game total becomes nonzero after the call, then starts
				// revealing.
				if (moneyManager.moneyManager[PLAYER_USER].GetBetTotalMoney_Game() > 0) {
					stepLevel = 1;
					runStartTick = 1;
				}
			} else if (stepLevel == 1) {
				// Every ten frames, the first dealer card still in state 2 is moved to state 3, so
				// the cards flip one at a time from index 0.
				if (runStartTick % 10 == 9) {
					int fCnt = runStartTick / 10;
					for (i = 0; i < POKER_CARD_MAX; i++) {
						if (players[PLAYER_DEALER].card[i].state == 2) {
							players[PLAYER_DEALER].card[i].ChangeState(3);
							break;
						}
					}
				}
				
				// Moves on once more than 10 frames have passed and all three dealer cards report
				// state 4.
				if (runStartTick > 10 && players[PLAYER_DEALER].GetSameState(4) >= POKER_CARD_MAX) {
					stepLevel = 2;
					runStartTick = 1;
				}
			} else if (stepLevel == 2) {
				if (runStartTick > 10) {
					SetStepState(SLOT_MAC_STEP_RESULT_PRE, 1, 0);
				}
			}
			break;
			
			
		// Uses the same one-card-per-ten-frames reveal as RUN_CALL, followed by a settle phase.
		case SLOT_MAC_STEP_RUN_FOLD:
			if (stepLevel == 0) {
				runStartTick++;
				if (runStartTick % 10 == 9) {
					int fCnt = runStartTick / 10;
					for (i = 0; i < POKER_CARD_MAX; i++) {
						if (players[PLAYER_DEALER].card[i].state == 2) {
							players[PLAYER_DEALER].card[i].ChangeState(3);
							break;
						}
					}
				}
				
				if (runStartTick > 10 && players[PLAYER_DEALER].GetSameState(4) >= POKER_CARD_MAX) {
					stepLevel = 1;
					runStartTick = 1;
				}
			} else if (stepLevel == 1) {
				if (players[PLAYER_DEALER].GetSameState(4) >= POKER_CARD_MAX) {
					runStartTick++;
					// At frame 3 the dealer is ranked and winner set to lose; after frame 20 the
					// bets are settled and the loss shown.
					if (runStartTick == 3) {
						SetFold();
					} else if (runStartTick > 20) {
						ResultMoneySet();
						stepLevel = 2;
						runStartTick = 1;
						
						GameMain.SoundEff(45, 1, 0, 0);
						GameMain.SetBoardEffectMoney(0, spinBetMoney);
					}
				}
			} else if (stepLevel == 2) {
				// Waits until moneyManager's moving-chip count reaches 0, adds any remaining total
				// (which can come only from the side bet) and enters RESULT.
				if (moneyManager.GetTotalMoneyCnt() == 0) {
					if (moneyManager.GetTotalMoney() > 0) {
						GameMain.AddChip(moneyManager.GetTotalMoney());
					}
					SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);
				}
			}
			break;
			
		case SLOT_MAC_STEP_RESULT_PRE:
			runStartTick++;
			
			if (stepLevel == 0) {
				// At frame 3 the dealer hand is ranked and revealed; after frame 30 the winner is
				// decided and all slots are settled once.
				if (runStartTick == 3) {
					CheckSlotMachineScore();
				} else if (runStartTick > 30) {
					winner = CheckJockboWinner(players[PLAYER_USER].checkResult, players[PLAYER_DEALER].checkResult);
					ResultMoneySet();
					stepLevel = 1;
					runStartTick = 1;
				}
			} else if (stepLevel == 1) {
				// After chips stop moving, a positive total is credited at once, with a win sound
				// when it exceeds what was staked this stage. A zero total waits until frame 40,
				// with a sound at frame 22.
				if (moneyManager.GetTotalMoneyCnt() == 0) {
					if (moneyManager.GetTotalMoney() > 0) {
						GameMain.AddChip(moneyManager.GetTotalMoney());
						SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);
						if (moneyManager.GetTotalMoney() - moneyManager.stageBetTotalMoney > 0) {
							GameMain.SoundEff(29, 0, 0, 0);
						} else {
							GameMain.SoundEff(13, 0, 0, 0);
						}	
						GameMain.SetBoardEffectMoney(moneyManager.GetTotalMoney() - 0, moneyManager.GetTotalMoney() + spinBetMoney);
					} else if (runStartTick > 40) {
						SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);
						GameMain.SetBoardEffectMoney(moneyManager.GetTotalMoney() - 0, moneyManager.GetTotalMoney() + spinBetMoney);
					} else if (runStartTick == 22) {
						GameMain.SoundEff(45, 1, 0, 0);
					}
				}
			} 
			break;
			
		case SLOT_MAC_STEP_RESULT:
			// Leaves only after input has set runState to 2 and at least 6 frames have passed in
			// that state.
			if (runState == 2 && tick > 5) {
				SetStepState(SLOT_MAC_STEP_WRAP_UP, 1, 0);
			}
			break;
		case SLOT_MAC_STEP_WRAP_UP:
			runStartTick++;
			
			if (stepLevel == 0) {
				// Clears the bet display and pushes both hand labels' jockboTick to -10 before
				// cards are removed.
				moneyManager.PopTotalMoney(1);
				stepLevel = 1;
				runStartTick = 1;
				
				players[PLAYER_DEALER].checkResult.jockboTick = -10;
				players[PLAYER_USER].checkResult.jockboTick = -10;
			} else if (stepLevel == 1) {
				// On odd frames, one card is removed per call, user cards from the last index
				// first and then dealer cards; the early return ends this frame's step.
				if (runStartTick % 2 == 1) {
					for (j = players[PLAYER_USER].curCardCnt - 1; j >= 0; j--) {
						if (players[PLAYER_USER].card[j].state == 4 || players[PLAYER_USER].card[j].state == 2) {
							players[PLAYER_USER].PopCard(j);
							return result;
						}
					}
					
					for (j = players[PLAYER_DEALER].curCardCnt - 1; j >= 0; j--) {
						if (players[PLAYER_DEALER].card[j].state == 4 || players[PLAYER_DEALER].card[j].state == 2) {
							players[PLAYER_DEALER].PopCard(j);
							return result;
						}
					}
				}
				
				// After frame 10, once both hands report zero cards, a new round opens, and that
				// entry settles chips through ApplyAddChipCount.
				if (runStartTick > 10) {
					for (i = 0, j = 0; i < PLAYER_MAXNUM; i++) {
						j += players[i].GetCardCount();
					}
					
					if (j == 0) {
						SetStepState(SLOT_MAC_STEP_INPUT_START, 1, 0);
					}
				}
			}
			break;
			
		case SLOT_MAC_VIEW_INFO_PAIRPLUS:
		case SLOT_MAC_VIEW_INFO_ANTEBONUS:
			// Returns to the saved step with state 0, which skips the entry work the state-1
			// branches would repeat.
			if (runState == 2 && tick > 5) {
				SetStepState(GameMain.stepStore, 0, 0);
			}	
			break;
		
		case SLOT_MAC_STEP_VIEW_RULE:
			if (runState == 2 && tick > 5) {
				GameMain.TempImageDeleteAll();
				SetStepState(GameMain.stepStore, 0, 0);
			}
			break;
		case SLOT_MAC_STEP_BONUS:
			// A positive return from the bonus game ends it, hides both boards and restores the
			// saved step.
			if (GameMain.bonusGame.Update() > 0) {
				GameMain.scoreBoardY = -10;
				GameMain.countBoardY = -10;
				SetStepState(GameMain.stepStore, 0, 0);
			}
			break;
		case SLOT_MAC_STEP_STAGE_CLEAR:
			GameMain.UpdateStageClear(step, runState, tick);
			break;
		}
		
		return result;
	}
	
	/**
	 * Does nothing when GameMain.gameOperation is 0. Otherwise, while the user is not losing, it
	 * overwrites the dealer's three card indexes with the next three cards at the deck's
	 * curCardOrder, re-ranks them, and stops at the first losing result. It makes at most five
	 * attempts, advancing curCardOrder by 3 after each.
	 */
	public int GameOperation()
	{
		if (GameMain.gameOperation == 0) return 0;
		
		players[PLAYER_DEALER].CheckJockbo();
		
		if (CheckJockboWinner(players[PLAYER_USER].checkResult, players[PLAYER_DEALER].checkResult) != RESULT_LOSE) {
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 3; j++) {
					players[PLAYER_DEALER].card[j].index = pockerManager.card[pockerManager.curCardOrder + j].index;
				}
				
				players[PLAYER_DEALER].CheckJockbo();
				if (CheckJockboWinner(players[PLAYER_USER].checkResult, players[PLAYER_DEALER].checkResult) == RESULT_LOSE) {
					return 0;
				}
				
				pockerManager.curCardOrder += 3;
			}
		}
		
		return 0;
	}
	
	/**
	 * Ranks the dealer hand and starts its card animation; called at frame 3 of RESULT_PRE.
	 */
	public void CheckSlotMachineScore()
	{
		players[PLAYER_DEALER].CheckJockbo();
		players[PLAYER_DEALER].StartCardMove();
	}
	
	/**
	 * Ranks and animates the dealer like CheckSlotMachineScore, but fixes winner as a loss
	 * whatever the cards are.
	 */
	public void SetFold()
	{
		players[PLAYER_DEALER].CheckJockbo();
		players[PLAYER_DEALER].StartCardMove();
		
		winner = RESULT_LOSE;
	}
	
	/**
	 * The slot 2 bet depends only on the user's rank: a bet of 50 with a straight (3) gains 50 x 6
	 * = 300, and an unranked hand loses it. On a win, slot 0 always gains its bet. Slot 1 gains
	 * only when the dealer has a rank or a card counted by GetCardCntBigEqualValue(10); a call of
	 * 100 with a straight then gains 100 x 1 + 100 = 200. A loss forfeits slots 0 and 1. A draw
	 * changes nothing.
	 */
	public void ResultMoneySet()
	{
		if (moneyManager.moneyManager[2].GetBetTotalMoney_Game() > 0) {
			long betcnt = moneyManager.moneyManager[2].GetBetTotalMoney_Game();
			if (players[PLAYER_USER].checkResult.jockbo > 0 && players[PLAYER_USER].checkResult.jockbo < JB_MAXNUM) {
				long moneyCnt = betcnt * jackpotMulty[players[PLAYER_USER].checkResult.jockbo];
				moneyManager.moneyManager[2].AddGainMoney(moneyCnt, 2, 0);
			} else {	// 패배
				moneyManager.moneyManager[2].AddBetMoney(-betcnt, 3, 0);
			}
		}
		
		if (winner == RESULT_WIN) {
			long moneyCnt = 0;
			if (players[PLAYER_DEALER].checkResult.jockbo > 0 || players[PLAYER_DEALER].GetCardCntBigEqualValue(10) > 0) {
				// ante bonus
				if (players[PLAYER_USER].checkResult.jockbo >= JB_STRAIGHT) {
					moneyCnt += moneyManager.moneyManager[PLAYER_USER].GetBetTotalMoney_Game() * (long)anteBonusMulty[players[PLAYER_USER].checkResult.jockbo];
				}
				moneyCnt += moneyManager.moneyManager[PLAYER_USER].GetBetTotalMoney_Game();
				
				moneyManager.moneyManager[PLAYER_USER].AddGainMoney(moneyCnt, 2, 0);
			}
			
			moneyManager.moneyManager[PLAYER_DEALER].AddGainMoney(moneyManager.moneyManager[PLAYER_DEALER].GetBetTotalMoney_Game(), 2, 0);
			
			// Sends the win event from bet slot 1's position to the mission gauge.
			GameMain.SetEvent(1, 1, Graph.lcd_cw + betKindPos[2], Graph.lcd_h + betKindPos[3], GameMain.GetMissionGagePosX(), GameMain.GetMissionGagePosY(), 0, 0);
		} else if (winner == RESULT_LOSE) {
			moneyManager.moneyManager[PLAYER_DEALER].AddBetMoney(-moneyManager.moneyManager[PLAYER_DEALER].GetBetTotalMoney_Game(), 3, 0);
			
			if (moneyManager.moneyManager[PLAYER_USER].GetBetTotalMoney_Game() > 0) {
				moneyManager.moneyManager[PLAYER_USER].AddBetMoney(-moneyManager.moneyManager[PLAYER_USER].GetBetTotalMoney_Game(), 3, 0);
			}
		} else {	// draw
			;
		}
	}
	
	/**
	 * A higher rank wins outright. On equal ranks, the user wins if the dealer has no rank and no
	 * card counted by GetCardCntBigEqualValue(10). Otherwise GetPokerCardNumber is compared for
	 * cards at the same index, so the outcome follows the order in which the hands hold their
	 * cards. One pair checks index 0 and then index 2 onward. Equal straight flushes match no case
	 * and stay RESULT_DRAW.
	 */
	public int CheckJockboWinner(CheckResult userResult, CheckResult dealerResult)
	{
		int result = RESULT_DRAW;
		
		if (userResult.jockbo > dealerResult.jockbo) {
			result = RESULT_WIN;
		} else if (userResult.jockbo < dealerResult.jockbo) {
			result = RESULT_LOSE;
		} else {
			if (players[PLAYER_DEALER].checkResult.jockbo <= 0 && players[PLAYER_DEALER].GetCardCntBigEqualValue(10) == 0) {		// queen이상의 카드가 존재하지 않은 경우
				result = RESULT_WIN;
			} else {
				switch (userResult.jockbo) {
				case JB_NONE:
					for (int i = 0; i < players[PLAYER_USER].curCardCnt; i++) {
						if (players[PLAYER_USER].card[i].GetPokerCardNumber() > players[PLAYER_DEALER].card[i].GetPokerCardNumber()) {
							return RESULT_WIN;
						} else if (players[PLAYER_USER].card[i].GetPokerCardNumber() < players[PLAYER_DEALER].card[i].GetPokerCardNumber()) {
							return RESULT_LOSE;
						}
					}
					
					result = RESULT_DRAW;
					break;
					
				case JB_ONE_PARE:
					if (players[PLAYER_USER].card[0].GetPokerCardNumber() > players[PLAYER_DEALER].card[0].GetPokerCardNumber()) {
						return RESULT_WIN;
					} else if (players[PLAYER_USER].card[0].GetPokerCardNumber() < players[PLAYER_DEALER].card[0].GetPokerCardNumber()) {
						return RESULT_LOSE;
					} else {
						for (int i = 2; i < players[PLAYER_USER].curCardCnt; i++) {
							if (players[PLAYER_USER].card[i].GetPokerCardNumber() > players[PLAYER_DEALER].card[i].GetPokerCardNumber()) {
								return RESULT_WIN;
							} else if (players[PLAYER_USER].card[i].GetPokerCardNumber() < players[PLAYER_DEALER].card[i].GetPokerCardNumber()) {
								return RESULT_LOSE;
							}
						}
							
						result = RESULT_DRAW;
					}
					break;
					
				case JB_FLUSH:
				case JB_STRAIGHT:
					for (int i = 0; i < players[PLAYER_USER].curCardCnt; i++) {
						if (players[PLAYER_USER].card[i].GetPokerCardNumber() > players[PLAYER_DEALER].card[i].GetPokerCardNumber()) {
							return RESULT_WIN;
						} else if (players[PLAYER_USER].card[i].GetPokerCardNumber() < players[PLAYER_DEALER].card[i].GetPokerCardNumber()) {
							return RESULT_LOSE;
						}
					}
					
					result = RESULT_DRAW;
					break;
					
				case JB_TRIPLE:
					if (players[PLAYER_USER].card[0].GetPokerCardNumber() > players[PLAYER_DEALER].card[0].GetPokerCardNumber()) {
						return RESULT_WIN;
					} else if (players[PLAYER_USER].card[0].GetPokerCardNumber() < players[PLAYER_DEALER].card[0].GetPokerCardNumber()) {
						return RESULT_LOSE;
					}
					
					result = RESULT_DRAW;
					break;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Entering INPUT_CALL triggers this; the four methods here pass straight through to the money
	 * manager.
	 */
	public void WriteTotalMoney()
	{
		moneyManager.WriteTotalMoney();
	}
	
	public void BetBoardRebet()
	{
		moneyManager.AddBoardRebet(1);
	}
	
	public void BetBoardClear()
	{
		moneyManager.BetBoardClear();
	}
	
	public void BetBoardClearMoney()
	{
		moneyManager.BetBoardClearMoney();
	}
	
	// ----------------------------------------------------------------------------------------------
	// 화면 그리기
	// ----------------------------------------------------------------------------------------------
	public void DrawScoreBoard(int x, int y, long cnt) {
		int len;
		
		if (step != SLOT_MAC_STEP_BONUS) return ;
		if (GameMain.scoreBoardY == 0) return ;
		
		len = GameMain.scoreBoardY;
		
		
		if (len > 0) {
			if (len > 10) len = 10;
		} else {
			len = -len;
		}
		
		y -= len * 4;
		
		Graph.DrawImage(GameMain.img_scoreBoard, x, y, 0, 0, 0, 1, 1, 0, null);
		
		Graph.DrawImage(GameMain.img_num_digit, x + 55, y + 1, 10, 0, 0, 0, 1, 0, null);
		
		x +=  59;
		y += 1;
		do {
			Graph.DrawImage(GameMain.img_num_digit, x, y, (int)(cnt % 10), 0, 0, 2, 1, 0, null);
	
			x -=  19;
			cnt /= 10;
		} while (cnt != 0);
	}
	
	/**
	 * Uses the same lift rule as DrawScoreBoard, driven by countBoardY, with digits from
	 * Applet.imgNumber_Aura.
	 */
	public void DrawFreeSpinBoard(int x, int y, int cnt)
	{
		if (step != SLOT_MAC_STEP_BONUS) return ;
		if (GameMain.countBoardY == 0) return ;
		
		int len = GameMain.countBoardY;
		
		if (len > 0) {
			if (len > 10) len = 10;
		} else {
			len = -len;
		}
		y -= len * 4;
		
		Graph.DrawImage(GameMain.img_countBoard, x, y, 0, 0, 0, 1, 1, 0, null);
		
		x +=  59;
		y += 1;
		do {
			Graph.DrawImage(Applet.imgNumber_Aura, x , y, (int)(cnt % 10), 0, 0, 2, 1, 0, null);
			
			x -=  19;
			cnt /= 10;
		} while (cnt != 0);
	}
	
	/**
	 * Draws back to front, from machine and cards to bets, UI and buttons, and skips everything
	 * until LoadResource has run.
	 */
	public void DrawSlotBoard(int x, int y)
	{
		if (img_machine == null) return ;
		
		DrawMachine(x, y);
		
		DrawCard(x, y);
		
		DrawBetMoney(x, y);
		
		GameMain.DrawMissionGage(img_bonusIconSm, 0);
		
		DrawMoneyUi(x + 120, y - 730);
		
		DrawResultUi(x + 120, y - 680);
		
		GameMain.DrawBoardTopUi(x, y - 689);
		
		DrawBoardBottomBtns(x, y - 2);
		
		GameMain.DrawPayoutAndClr();
		
		if (step == SLOT_MAC_STEP_STAGE_CLEAR) {
			GameMain.DrawStageClear(x, y, runState, tick);
		}
	}
	
	public void DrawMachine(int x, int y)
	{
		Graph.DrawImage(img_machine, x, y, 0, 0, 0, 1, 2, 0, null);
		
		// During both result steps, a user win sets Applet.gPixelOp kind 4. In RESULT_PRE level 0,
		// the value after frame 10 is (20 - runStartTick) x 10 + 100, for example 150 at frame 15;
		// later it cycles as 2 x |20 - tick % 40| + 120, between 120 and 160.
		if (step == SLOT_MAC_STEP_RESULT_PRE || step == SLOT_MAC_STEP_RESULT) {
			Applet.gPixelOp.kind = 0;
			
			if (winner == RESULT_WIN) {
				if (step == SLOT_MAC_STEP_RESULT_PRE) {
					if (stepLevel == 0) {
						if (runStartTick <= 10) {
							Applet.gPixelOp.kind = 0;
						} else {
							PixelOp.set(Applet.gPixelOp, 4, (20 - runStartTick) * 10 + 100, -1L);
						}
					} else {
						PixelOp.set(Applet.gPixelOp, 4, (2 * cons.ABS(20 - tick % 40)) + 120, -16733441L);
					}
				} else {
					PixelOp.set(Applet.gPixelOp, 4, (2 * cons.ABS(20 - tick % 40)) + 120, -16733441L);
				}
			}
			
			for (int i = 0; i < 3; i++) {
				Graph.DrawImageScale(img_touchAnte, x + betKindPos[i * 2 + 0], y + betKindPos[i * 2 + 1], 0, i, 0, 100, 100 , 1, 1, 0, 0, null);
			}
			
		} else {
			for (int i = 0; i < 3; i++) {
				Graph.DrawImage(img_touchAnte, x + betKindPos[i * 2 + 0], y + betKindPos[i * 2 + 1], 0, i, 0, 1, 1, 0, null);
			}
		}
	}
	
	public void DrawBoardBottomBtns(int bx, int by)
	{
		int x;
		int y;
		int bT;
		int bTemp;
		int i;
		
		//---------------------------------------------------------------------------
		// 베팅판
		//---------------------------------------------------------------------------
		{
			bT = 0;
			
			if (step == SLOT_MAC_STEP_INPUT_START) {
				// Chip trays slide by bT: entering INPUT_START they drop 6 px per frame from 30
				// (tick 2 gives 18) to 0, and entering RUN_START they move back down toward 30.
				bT = (runState == 2 || tick >= 5) ? 0 : (0 + (5 - tick) * 6);
			} else if (step == SLOT_MAC_STEP_RUN_START) {
				bT = (runState == 2 || tick >= 5) ? 30 : (0 + (tick) * 6);
			} else {
				bT = 30;
			}
			
			x = -310;
			y = -30;
			
			for (i = 0; i < 6; i++) {
				// Unselected chips are drawn first so the selected chip, raised 10 px, lands on
				// top with its bouncing arrow.
				if (i == GetBatIndex()) continue;
				
				bTemp = bT + y;
				
				Graph.DrawImage(img_betChip, bx + x + i * 60, by + bTemp, 0, i, 0, 1, 1, 0, null);
				Graph.DrawNum(Applet.imgNumber_chip_small, bx + x + i * 60, by + bTemp - 6, 0,
						GameMain.tableBattingCnt[i] * GameMain.GetBettingUpMulty(), 1, 1, -2, false);
				
			}
			
			for (i = 0; i < 6; i++) {
				if (i == GetBatIndex()) {
					bTemp = bT + y - 10;

					Graph.DrawImage(img_betChip, bx + x + i * 60, by + bTemp, 0, i, 0, 1, 1, 0, null);
					Graph.DrawNum(Applet.imgNumber_chip_small, bx + x + i * 60, by + bTemp - 6, 0,
							GameMain.tableBattingCnt[i] * GameMain.GetBettingUpMulty(), 1, 1, -2, false);
		
					// The arrow bobs by |10 - tick % 20| >> 1, which runs between 0 and 5 px.
					Graph.DrawImageScale(img_selectArrow, bx + x + i * 60, by - 5 + (cons.ABS(10 - (tick % 20)) >> 1) + bT, 0, 0, 0, 75, 75, 1, 1, 2, 0, null);
				}
			}
			
			
			//---------------------------------------------------------------------------
			// call 버튼
			//---------------------------------------------------------------------------
			if (step >= SLOT_MAC_STEP_INPUT_START && step <= SLOT_MAC_STEP_RUN_START) {
				bT = 0;
				if (step == SLOT_MAC_STEP_INPUT_START) {
					bT = (runState == 2 || tick >= 10) ? 0 : ((10 - tick) * 10);
				} else if (step == SLOT_MAC_STEP_RUN_START) {
					bT = tick > 15 ? (tick - 15) * 10 : 0;
				}
				
				Applet.gPixelOp.kind = 0;
				// Deal is drawn dimmed while no bet is placed and rebet while there are no
				// previous bets. A pressed button (move_tick < 0 with a matching moveValue) shifts
				// 5 px and uses frame 1.
				if (moneyManager.GetTotalBetMoney() == 0) {
					PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xff000000);
				}
				
				Graph.DrawImage(img_btnDeal, bx +  310, by + 50 + ((Applet.move_tick < 0 && Applet.moveValue == 16) ? 5 : 0) + bT, 0, (Applet.move_tick < 0 && Applet.moveValue == 16) ? 1 : 0, 0, 1, 2, 0, Applet.gPixelOp);
				
				
				Applet.gPixelOp.kind = 0;
				if (moneyManager.GetBeforeBetMoneyAll() == 0) {
					PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xff000000);
				}
				
				Graph.DrawImage(img_btnRebet, bx +  210, by + 50 + ((Applet.move_tick < 0 && Applet.moveValue == 15) ? 5 : 0) + bT, 0, (Applet.move_tick < 0 && Applet.moveValue == 15) ? 1 : 0, 0, 1, 2, 0, Applet.gPixelOp);
				Graph.DrawImage(img_btnClear, bx +  110, by + 50 + ((Applet.move_tick < 0 && Applet.moveValue == 14) ? 5 : 0) + bT, 0, (Applet.move_tick < 0 && Applet.moveValue == 14) ? 1 : 0, 0, 1, 2, 0, null);
			}
			
			// 폴드
			if (step >= SLOT_MAC_STEP_INPUT_CALL && step <= SLOT_MAC_STEP_RUN_FOLD) {
				bT = 0;
				if (step == SLOT_MAC_STEP_INPUT_CALL) {
					bT = (runState == 2 || tick >= 10) ? 0 : ((10 - tick) * 10);
				} else if (step == SLOT_MAC_STEP_RUN_CALL || step == SLOT_MAC_STEP_RUN_FOLD) {
					bT = tick > 15 ? (tick - 15) * 10 : 0;
				}
				
				Graph.DrawImage(img_btnBet, bx +  280, by + 50 + ((Applet.move_tick < 0 && Applet.moveValue == 16) ? 5 : 0) + bT, 0, (Applet.move_tick < 0 && Applet.moveValue == 16) ? 1 : 0, 0, 1, 2, 0, null);
				Graph.DrawImage(img_btnFold, bx +  130, by + 50 + ((Applet.move_tick < 0 && Applet.moveValue == 13) ? 5 : 0) + bT, 0, (Applet.move_tick < 0 && Applet.moveValue == 13) ? 1 : 0, 0, 1, 2, 0, null);
			}
			
			// 계산 버튼
			if (step == SLOT_MAC_STEP_RESULT || step == SLOT_MAC_STEP_WRAP_UP) {
				bT = 0;
				
				if (step == SLOT_MAC_STEP_RESULT) {
					bT = (runState == 2 || tick >= 15) ? 0 : ((15 - tick) * 10);
				} else if (step == SLOT_MAC_STEP_WRAP_UP) {
					// The collect button rises over 15 frames in RESULT; in WRAP_UP it sinks 10 px
					// per frame while runState is below 2.
					bT = runState < 2 ? (tick * 10) : 150;
				}
				
				Graph.DrawImage(img_btnChipResult, bx +  250, by + 60 + ((Applet.move_tick < 0 && Applet.moveValue == 16) ? 5 : 0) + bT, 0, 0, 0, 1, 2, 0, null);
				Applet.DrawMoneyAndUnit(moneyManager.GetTotalMoney() , bx +  250, by - 30 + ((Applet.move_tick < 0 && Applet.moveValue == 16) ? 5 : 0) + bT, 1, 1, 0xffffff, -3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle);
				
				Graph.DrawImage(img_selectArrow, bx + 140, by - 20 + (cons.ABS(10 - (tick % 20)) >> 1) + bT, 0, 0, 0, 1, 1, 0, null);
			}
			
			Applet.DrawImageScaleByMoveTick(img_btnInfo_pairplus, Graph.lcd_w - 230, by - 800, 0, 0, 0, 1, 0, 0, null, 0, 0, TouchScreen.paramStore, 0);
			Applet.DrawImageScaleByMoveTick(img_btnInfo_antebonus, Graph.lcd_w -  80, by - 800, 0, 0, 0, 1, 0, 0, null, 0, 1, TouchScreen.paramStore, 0);
			// The info panel enters from the right edge: an offset of (10 - min(tick, 10)) x 25
			// shrinks from 250 px to 0. When leaving, with runState 2, tick x 25 grows and slides
			// it back out.
			if (step == SLOT_MAC_VIEW_INFO_PAIRPLUS || step == SLOT_MAC_VIEW_INFO_ANTEBONUS) {
				bTemp = tick;
				if (runState != 2) {
					bTemp = (tick > 10) ? 10 : tick;
					bTemp = 10 - bTemp;
				}
				
				bTemp = bTemp * 25;
				
				Graph.DrawImage(step == SLOT_MAC_VIEW_INFO_PAIRPLUS ? img_info_pairplus : img_info_antebonus, Graph.lcd_w + bTemp, by - 650, 0, 0, 0, 2, 0, 0, null);
				
			}
		}
	}
	
	
	
	public void DrawCard(int px, int py)
	{
		for (int i = 0; i < PLAYER_MAXNUM; i++) {
			players[i].Paint(px, py);
		}
	}
	
	public void DrawBetMoney(int px, int py)
	{
		moneyManager.Paint(px, py);
	}
	
	public void DrawMoneyUi(int x, int y) 
	{
		int kind, multy, opacity, tick;
		
		multy = 100;
		
		Applet.gPixelOp.kind = 0;
		// While stageBetTotalTick is positive, the total pops: tick 4 draws it at scale 140 with
		// opacity ALPHA_MAX - 60.
		if (moneyManager.stageBetTotalTick > 0) {	// 베팅금액의 표시효과
			tick = moneyManager.stageBetTotalTick;
			multy = 100 + tick * 10;
			kind = 1;
			opacity = Graph.ALPHA_MAX - tick * 15;
			PixelOp.set(Applet.gPixelOp, kind, opacity, 0xff000000);
		}
		
		//---------------------------------------------------------------------------
		Graph.DrawImage(img_moneyRect, x, y, 0, 0, 0, 0, 1, 0, null);
		
		Graph.DrawImage(img_chipIcon, x + 200, y, 0, 0, 0, 1, 1, 0, null);
		
		Applet.DrawMoneyAndUnit(moneyManager.stageBetTotalMoney, x + 160, y, 2, 1, 0xffffff, -3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle, 100, multy, Applet.gPixelOp);
	}
	
	
	/**
	 * Shows only in RESULT and WRAP_UP. It slides in by 20 px per remaining frame of the first 10
	 * in RESULT and out by 20 px per frame in WRAP_UP.
	 */
	public void DrawResultUi(int x, int y)
	{
		int bTemp = 0;
		
		if (step != SLOT_MAC_STEP_RESULT && step != SLOT_MAC_STEP_WRAP_UP) return ;
		
		bTemp = 20;
		x += bTemp;
		
		if (step == SLOT_MAC_STEP_RESULT) {
			x += (runState == 2 || tick >= 10) ? 0 : ((10 - tick) * 20);
		} else if (step == SLOT_MAC_STEP_WRAP_UP) {
			x += tick * 20;
		}
		
		if (step == SLOT_MAC_STEP_RESULT) {
			Graph.DrawImage(img_moneyRect, x, y, 0, 0, 0, 0, 1, 0, null);
			// The net amount shown is the collected total minus this stage's bets, so it is
			// negative after a losing round.
			Applet.DrawMoneyAndUnit(moneyManager.GetTotalMoney() - moneyManager.stageBetTotalMoney, x + 170, y, 2, 1, 0xffffff, -3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle, true);
		}
	}
	
	

}
