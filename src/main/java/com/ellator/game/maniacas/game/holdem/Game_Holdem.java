/*
 * Runs a hold'em hand against a dealer as a step machine plugged into GameMain through
 * GameInterface. InputKey and the per-tick UpdateGame→PlayControl move `step` through a fixed
 * loop: ante input, dealing, up to three call rounds that reveal the open cards (or a fold), the
 * dealer reveal, scoring, the result screen, and a wrap-up that collects the cards and returns to
 * ante input. SetStepState is the single switch point and does each step's entry work when its
 * state argument is 1. Bets sit in four slots of moneyManager, chip counters and the bet index are
 * kept packed through ClbUtil, and PaintGame draws from the same fields the update loop advances.
 */
package com.ellator.game.maniacas.game.holdem;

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
import com.ellator.game.maniacas.game.vpoker.CheckResult;
import com.ellator.game.maniacas.lib.ClbLoader;
import com.ellator.game.maniacas.lib.ClbRms;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.myImage;

public class Game_Holdem implements GameInterface
{
	/**
	 * Packed form; read it through the getter. SaveFile and LoadFile copy this packed value to and
	 * from storage as it is.
	 */
	public short missionGageCnt_; 
	/**
	 * Packed index (0–5) of the chip the player presses to add ante.
	 */
	private int batIndex_; 
	/**
	 * Packed money added per chip press, derived from the bet index in ApplyBettingUp.
	 */
	private long batCnt_;
	public static final int MISSION_GAGE_MAXNUM = 199;
	
	/**
	 * Reset to zero in InitSetting and after each settlement in ApplyAddChipCount.
	 */
	private long curChipGain_;
	/**
	 * Pending chip amount that ApplyAddChipCount hands to GameMain and then zeroes.
	 */
	private long chipCount_;
	/**
	 * Packed count of calls made this hand. It is 0 after the ante and 1–3 after calls, and it
	 * picks both the bet slot and whether the call amount doubles.
	 */
	private byte callStep_;
	private short straightWin_;
	
	/**
	 * Set to -1 at hand start. It takes CheckJockboWinner's 0/1/2, which equal
	 * PLAYER_DEALER/PLAYER_USER and also RESULT_LOSE/RESULT_WIN/RESULT_DRAW, so this field is
	 * compared against both sets.
	 */
	public int winner;
	
	/**
	 * These result values match the player indexes, so a user win (1) can also index players[] and
	 * betKindPos.
	 */
	public static final int RESULT_LOSE = 0;
	public static final int RESULT_WIN = 1;
	public static final int RESULT_DRAW = 2;
	
	/**
	 * Indexes into players[]. Index 2 is used only for openCards' position in playerCardPos.
	 */
	public static final int PLAYER_DEALER = 0;
	public static final int PLAYER_USER = 1;
	public static final int PLAYER_MAXNUM = 2;
	
	/**
	 * Sub-state set through SetStepState: 1 is a fresh entry, 2 is leaving (RESULT and VIEW_RULE
	 * exit 5 ticks later), and 0 is a resume from GameMain.stepStore.
	 */
	public byte step;
	public byte runState;
	/**
	 * Zeroed by SetStepState and incremented once per UpdateGame; the slide and pulse animations
	 * read it.
	 */
	public int tick;
	/**
	 * Timer within one stepLevel phase. Each phase change resets it to 1, and PlayControl
	 * increments it before testing.
	 */
	public int runStartTick;
	public int stepLevel;
	/**
	 * Running total of money taken from the hero this hand. Ante and calls subtract from it, so it
	 * is zero or negative until ApplyAddChipCount clears it.
	 */
	public long spinBetMoney;
	public int cardStore;
	public int menuSelect;
	
	/**
	 * x,y pairs indexed by HoldemPlayer id: pair 0 is the dealer, pair 1 the user, pair 2 the open
	 * cards. They are offsets from the table's centre-bottom anchor.
	 */
	public static int playerCardPos[] = new int[]{
		-280, -670,
		-280, -214,
		-280, -438,
	};
	/**
	 * x,y offsets of the four bet slots. Slot i uses frame i of img_touchAnte, and ResultMoneySet
	 * indexes this array by winner.
	 */
	public static int betKindPos[] = new int[]{
		60-29, -163,
		60+131, -163,
		60+51, -263,
		60+211, -263,
	};
	
	/**
	 * DrawBoardBottomBtns and DrawCard test ranges of these values (1–2, 3–6, 7–8), so their
	 * numeric order matters.
	 */
	public static final int SLOT_MAC_STEP_READY = 0;
	public static final int SLOT_MAC_STEP_INPUT_START = 1;
	public static final int SLOT_MAC_STEP_RUN_START = 2;
	public static final int SLOT_MAC_STEP_INPUT_CALL = 3;
	public static final int SLOT_MAC_STEP_RUN_CALL = 4;
	public static final int SLOT_MAC_STEP_RUN_FINALOPEN = 5;
	public static final int SLOT_MAC_STEP_RUN_FOLD = 6;
	public static final int SLOT_MAC_STEP_RESULT_PRE = 7;
	public static final int SLOT_MAC_STEP_RESULT = 8;
	public static final int SLOT_MAC_STEP_WRAP_UP = 9;
	
	/**
	 * Steps outside the hand loop; VIEW_RULE and BONUS resume GameMain.stepStore when they end.
	 */
	public static final int SLOT_MAC_STEP_VIEW_RULE = 20;
	public static final int SLOT_MAC_STEP_BONUS = 21;
	public static final int SLOT_MAC_STEP_STAGE_CLEAR = 22;

	/**
	 * Four bet slots: slot 0 holds the ante, and slots 1–3 take the first, second and third call.
	 */
	public baccMoneyManager moneyManager = new baccMoneyManager(4);
	/**
	 * Deck that supplies every dealt card through NextCard.
	 */
	public bjPockerManager pockerManager = new bjPockerManager();
	public HoldemPlayer[] players = new HoldemPlayer[PLAYER_MAXNUM];
	public HoldemPlayer openCards;
	
	/**
	 * Places each hand from playerCardPos: entry i<<1 is x and the next is y. For example, i=1
	 * reads entries 2 and 3, giving (-280,-214).
	 */
	public Game_Holdem()
	{
		for(int i = 0; i < PLAYER_MAXNUM; i++)
		{
			players[i] = new HoldemPlayer(i);
			players[i].cardPos.x = playerCardPos[(i << 1) + 0];
			players[i].cardPos.y = playerCardPos[(i << 1) + 1];
		}
		// The open cards take the third pair, entries 4 and 5, giving (-280,-438).
		openCards = new HoldemPlayer(2);
		openCards.cardPos.x = playerCardPos[(2 << 1) + 0];
		openCards.cardPos.y = playerCardPos[(2 << 1) + 1];
	}
	
	// game values are kept ciphered in memory
	public void SetBatIndex(int value){batIndex_ = ClbUtil.PackValueCipher(Applet.testValue, value);GameMain.SetCurGameBatIndex(value);}
	public int GetBatIndex(){return ClbUtil.GetUnpackValueCipher(Applet.testValue, batIndex_);}
	/**
	 * Routes through SetBatIndex, so GameMain's current bet index is updated as well.
	 */
	public void AddBatIndex(int value){SetBatIndex(GetBatIndex()+value);}
	
	public void SetBatCnt(long value){batCnt_ = ClbUtil.PackValueCipher(Applet.testValue, value);}
	public long GetBatCnt(){return ClbUtil.GetUnpackValueCipher(Applet.testValue, batCnt_);}
	
	public void SetCurChip_Game(long chip){curChipGain_ = ClbUtil.PackValueCipher(Applet.testValue, chip);}
	public long GetCurChip_Game(){return ClbUtil.GetUnpackValueCipher(Applet.testValue, curChipGain_);}
	public void AddCurChip_Game(long chip){SetCurChip_Game(GetCurChip_Game()+chip);}
	
	public void SetChipCount_Game(long chip){chipCount_ = ClbUtil.PackValueCipher(Applet.testValue, chip);}
	public long GetChipCount_Game(){return ClbUtil.GetUnpackValueCipher(Applet.testValue, chipCount_);}
	public void AddChipCount_Game(long chip){SetChipCount_Game(GetChipCount_Game()+chip);}
	
	public void SetMissionGageCnt_Game(short cnt){missionGageCnt_ = ClbUtil.PackValueCipher(Applet.testValue, cnt);}
	public int GetMissionGageCnt_Game(){return ClbUtil.GetUnpackValueCipher(Applet.testValue, missionGageCnt_);}
	/**
	 * The short cast makes the count wrap once it passes 32767.
	 */
	public void AddMissionGageCnt_Game(int cnt){SetMissionGageCnt_Game((short)(GetMissionGageCnt_Game() + cnt));}

	/**
	 * True in the two scoring steps, RESULT_PRE and RESULT.
	 */
	public boolean CheckResultState(){
		if(step == Game_Holdem.SLOT_MAC_STEP_RESULT || step == Game_Holdem.SLOT_MAC_STEP_RESULT_PRE) return true;
		return false;}
	
	public void SetCallStep_Game(byte val){callStep_ = ClbUtil.PackValueCipher(Applet.testValue, val);}
	public byte GetCallStep_Game(){return ClbUtil.GetUnpackValueCipher(Applet.testValue, callStep_);}
	public void AddCallStep_Game(byte val){SetCallStep_Game((byte)(GetCallStep_Game()+val));}
	
	public void SetStraightWin_Game(short val){straightWin_ = ClbUtil.PackValueCipher(Applet.testValue, val);}
	public short GetStraightWin_Game(){return ClbUtil.GetUnpackValueCipher(Applet.testValue, straightWin_);}
	public void AddStraightWin_Game(short val){SetStraightWin_Game((short)(GetStraightWin_Game()+val));}
	
	@Override
	public boolean SaveFile(int index, int depth, int value)
	{
		// Only index 13 writes anything; any other index returns true untouched. The write order
		// short, int, long must match LoadFile's read order.
		boolean ret = true;
		if(index == 13){
			if(ClbRms.open(cons.saveFileName[GameMain.gameKind+13], true, 30))
			{
				ClbRms.writeShort(missionGageCnt_);
				ClbRms.writeInt(batIndex_);
				ClbRms.writeLong(batCnt_);
			}else ret = false;
			// Closed whether or not open succeeded.
			ClbRms.close();
		}
		return ret;
	}
	
	@Override
	public boolean LoadFile(int index, int depth, int value)
	{
		boolean ret = true;
		// On a failed open the defaults are stored through the setters: gauge 0, bet index 0, and
		// the table money for index 0. The method then returns false.
		if(index == 13){
			if(ClbRms.open(cons.saveFileName[GameMain.gameKind+13], false, 30))
			{
				// The values stay packed because SaveFile wrote them already packed.
				missionGageCnt_ = (short)ClbRms.readShort();
				batIndex_ = ClbRms.readInt();
				batCnt_ = ClbRms.readLong();
			}else
			{
				SetMissionGageCnt_Game((short)0);
				SetBatIndex(0);
				SetBatCnt(GameMain.TableBetMoneyByIndex(0));
				ret = false;
			}
			ClbRms.close();
		}
		return ret;
	}

	@Override
	public boolean DeleteFile(int index, int depth, int value)
	{
		// The file name is chosen by index plus gameKind.
		return ClbRms.Delete(cons.saveFileName[index+GameMain.gameKind]);
	}
	
	@Override
	public boolean InitSetting(int value)
	{
		// Zeroes the hand counters, then ApplyBettingUp corrects and saves the bet index before
		// the READY step starts with a fresh deck, empty hands and cleared bets.
		SetCurChip_Game(0);
		SetChipCount_Game(0);
		SetCallStep_Game((byte)0);
		SetStraightWin_Game((short)0);
		
		spinBetMoney = 0;
		
		this.tick = 0;
		this.runCount = 0;
		this.runStartTick = 0;
		// runCount, runChipY and luckCnt are only reset here, and runCount is incremented by
		// SpinSlot.
		this.luckCnt = 1;
		runChipY = 0;
		
		
		ApplyBettingUp();
		SetStepState(SLOT_MAC_STEP_READY, 1, 0);
		
		pockerManager.initCard();
		
		for(int i = 0; i < PLAYER_MAXNUM; i++)
		{
			players[i].initCard();
		}
		openCards.initCard();
		
		moneyManager.InitAll();
		return true;
	}
	
	@Override
	public boolean Initialize(int value)
	{
		return true;
	}
	
	public myImage img_machine;
	public myImage img_card;
	public myImage img_betChip;
	public myImage img_betChipMiddle;
	public myImage img_btnDeal;
	public myImage img_btnRebet;
	public myImage img_btnClear;
	public myImage img_btnBet;
	public myImage img_btnFold;
	public myImage img_btnCall;
	public myImage img_touchAnte;
	public myImage img_cardShadow;
	public myImage img_bonusIcon;
	public myImage img_bonusIconSm;
	public myImage img_moneyRect;
	public myImage img_chipIcon;
	public myImage img_selectArrow;
	public myImage img_btnChipResult;
	public myImage img_resultBack;
	public myImage img_txtYouWin;
	public myImage img_txtYouLose;
	public myImage img_txtYouDraw;
	public myImage img_greenMark;

	@Override
	public boolean LoadResource(int step)
	{
		// Loads all images once. Later calls keep them until FreeResource clears img_machine, and
		// DrawSlotBoard draws nothing while img_machine is null.
		if(img_machine == null){
			//image
			img_machine = ClbLoader.CreateImage(468, 0, 0);
			img_card = ClbLoader.CreateImage(4006, 0, 0);
			img_betChip = ClbLoader.CreateImage(433, 255, 0);
			img_betChipMiddle = ClbLoader.CreateImage(439, 255, 0);
			img_btnDeal = ClbLoader.CreateImage(445, 15, 0);
			img_btnRebet = ClbLoader.CreateImage(446, 15, 0);
			img_btnClear = ClbLoader.CreateImage(484, 15, 0);
			img_btnBet = ClbLoader.CreateImage(466, 15, 0);
			img_btnFold = ClbLoader.CreateImage(467, 15, 0);
			img_btnCall = ClbLoader.CreateImage(470, 15, 0);
			img_touchAnte = ClbLoader.CreateImage(469, 255, 0);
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
			img_greenMark = ClbLoader.CreateImage(443, 0, 0);
		}
		return true;
	}

	@Override
	public boolean FreeResource(int step)
	{
		// Each reference is nulled after release so the next LoadResource reloads the set.
		cons.SAFE_DELETE_IMAGE(img_machine);img_machine = null;
		cons.SAFE_DELETE_IMAGE(img_card);img_card = null;
		cons.SAFE_DELETE_IMAGE(img_betChip);img_betChip = null;
		cons.SAFE_DELETE_IMAGE(img_betChipMiddle);img_betChipMiddle = null;
		cons.SAFE_DELETE_IMAGE(img_btnDeal);img_btnDeal = null;
		cons.SAFE_DELETE_IMAGE(img_btnRebet);img_btnRebet = null;
		cons.SAFE_DELETE_IMAGE(img_btnClear);img_btnClear = null;
		cons.SAFE_DELETE_IMAGE(img_btnBet);img_btnBet = null;
		cons.SAFE_DELETE_IMAGE(img_btnFold);img_btnFold = null;
		cons.SAFE_DELETE_IMAGE(img_btnCall);img_btnCall = null;
		cons.SAFE_DELETE_IMAGE(img_touchAnte);img_touchAnte = null;
		cons.SAFE_DELETE_IMAGE(img_cardShadow);img_cardShadow = null;
		cons.SAFE_DELETE_IMAGE(img_bonusIcon);img_bonusIcon = null;
		cons.SAFE_DELETE_IMAGE(img_bonusIconSm);img_bonusIconSm = null;
		cons.SAFE_DELETE_IMAGE(img_moneyRect);img_moneyRect = null;
		cons.SAFE_DELETE_IMAGE(img_chipIcon);img_chipIcon = null;
		cons.SAFE_DELETE_IMAGE(img_selectArrow);img_selectArrow = null;
		cons.SAFE_DELETE_IMAGE(img_btnChipResult);img_btnChipResult = null;
		cons.SAFE_DELETE_IMAGE(img_resultBack);img_resultBack = null;
		cons.SAFE_DELETE_IMAGE(img_txtYouWin);img_txtYouWin = null;
		cons.SAFE_DELETE_IMAGE(img_txtYouLose);img_txtYouLose = null;
		cons.SAFE_DELETE_IMAGE(img_txtYouDraw);img_txtYouDraw = null;
		cons.SAFE_DELETE_IMAGE(img_greenMark);img_greenMark = null;
		return true;
	}

	@Override
	public void Update(){
		UpdateGame();
	}

	@Override
	public void Paint(){
		PaintGame();
	}

	@Override
	public boolean InputProcess(int nKey)
	{
		return InputKey(nKey);
	}

	@Override
	public boolean TouchClick(int x, int y)
	{
		return true;
	}

	@Override
	public boolean TouchRelease(int x, int y)
	{
		// Releasing a touch clears GameMain's pressed key; the button ids set in TouchSetting are
		// read in InputKey.
		GameMain.SetPressKey(-1, 0);
		return true;
	}

	@Override
	public boolean TouchDrag(int x, int y)
	{
		return true;
	}

	@Override
	public void TouchSetting(int pressX, int pressY)
	{
		// Rebuilds the touch buttons for the current step. Ids 16 (deal, call or leave result), 15
		// (rebet), 14 (clear) and 13 (chip or fold) are the ones InputKey checks with
		// KeyPressCheck_Ctrl.
		TouchScreen.initTouch();
		if(step == SLOT_MAC_STEP_INPUT_START || step == SLOT_MAC_STEP_INPUT_CALL || step == SLOT_MAC_STEP_RESULT){
			GameMain.SetBaseTouch();
		}
		
		if(step == SLOT_MAC_STEP_INPUT_START){
			// deal
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(
				16,
				Graph.lcd_cw+310, Graph.lcd_h, 100,90,1,2,0, 0);
			//rebet
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(
				15,
				Graph.lcd_cw+210, Graph.lcd_h, 100,90,1,2,0, 0);
			//clear
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(
				14,
				Graph.lcd_cw+110, Graph.lcd_h, 100,90,1,2,0, 0);
			
			//betting up
			for(int i = 0; i < 6; i++){
				// Six chip buttons 60 wide; for i=2 the left edge is lcd_cw-200. The last argument
				// is the chip index, the same 0–5 range InputKey reads from
				// TouchScreen.paramStore.
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(
						13,
						Graph.lcd_cw-320+i*60, Graph.lcd_h,
						60,90,1, 2, 0, i);
			}
		}else if(step == SLOT_MAC_STEP_INPUT_CALL){
			// During a call round, id 16 is the bet button at +280 and id 13 is the fold button at
			// +130, matching DrawBoardBottomBtns.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(
					16,
					Graph.lcd_cw+280, Graph.lcd_h, 150,90,1,2,0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(
					13,
					Graph.lcd_cw+130, Graph.lcd_h, 150,90,1,2,0, 0);
		}else if(step == SLOT_MAC_STEP_RESULT){
			// The result screen has one button, and InputKey turns it into leaving RESULT.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(
					16,
					Graph.lcd_cw+250, Graph.lcd_h, 200,100,1,2,0, 0);
		}else if(step == SLOT_MAC_STEP_VIEW_RULE){
			GameMain.SetTouchPayout();
		}
	}
	
	@Override
	public int GetMissionGageMaxCnt_Game(){return MISSION_GAGE_MAXNUM;}
	
	@Override
	public void ApplyAddChipCount()
	{
		// Settles the hand. spinBetMoney is negative, so chipStore+spinBetMoney is the net. For
		// example, 200 chips won on a 100 ante passes 200 and 100. Both the entry to WRAP_UP and
		// the later entry to INPUT_START call this, and the second call finds both amounts zeroed.
		long chipStore = GetChipCount_Game();
		if(chipStore > 0){
			GameMain.ApplyAddChipCountDirect(chipStore, chipStore + spinBetMoney);
		}
		
		if(spinBetMoney != 0){
			GameMain.ResultPlusMinusChip(chipStore + spinBetMoney, chipStore);
			spinBetMoney = 0;
		}
		
		SetChipCount_Game(0);
		SetCurChip_Game(0);
		// A negative board value makes DrawScoreBoard use its magnitude, so -10 starts that board
		// moving back out.
		if(GameMain.scoreBoardY > 0) GameMain.scoreBoardY = -10;
		if(GameMain.countBoardY > 0) GameMain.countBoardY = -10;
		
		// An enemy with no money left forces STAGE_CLEAR. When this runs inside SetStepState, the
		// field step stays STAGE_CLEAR while the outer call finishes its own entry work, because
		// that work tests its parameter.
		if(CharacterManager.enemyData.GetMoney() <= 0){
			GameMain.StageSuccess();
			SetStepState(SLOT_MAC_STEP_STAGE_CLEAR, 1, 0);
		}
	}

	@Override
	public void GameStart()
	{
		
	}

	@Override
	public int GetProcState()
	{
		return 0;
	}

	@Override
	public void UpdateProcState()
	{
		
	}

	@Override
	public void ChangeProcState(int nState)
	{
		
	}

	@Override
	public int GetStepState()
	{
		return step;
	}

	@Override
	public void SetStepState(int step, int state, int value)
	{
		// The parameter `step` shadows the field, and every branch below tests the parameter.
		this.step = (byte)step;
		runState = (byte)state;
		this.tick = 0;
		
		if(state == 1)
		{
			// Every fresh entry (state 1) releases GameMain's three temporary images.
			for(int i = 0; i < 3; i++){
				cons.SAFE_DELETE_IMAGE(GameMain.imgTemp[i]);
				GameMain.imgTemp[i] = null;
			}
		}
		
		if(step == SLOT_MAC_STEP_READY && state == 1){
			
		}else if(step == SLOT_MAC_STEP_INPUT_START && state == 1)
		{
			// Settles the previous hand, then resets the deck, hands and bets. winner is set to -1
			// so no best-hand marks are drawn, and the call count returns to 0.
			ApplyAddChipCount();
			this.runStartTick = 0;
			
			pockerManager.initCard();
			
			for(int i = 0; i < PLAYER_MAXNUM; i++)
			{
				players[i].initCard();
			}
			openCards.initCard();
			
			moneyManager.InitAll();
			
			winner = -1;
			SetCallStep_Game((byte)0);
			
			GameMain.SoundEff(18, 1, 0, 0);
		}else if(step == SLOT_MAC_STEP_RUN_START && state == 1){
			// Each run step starts PlayControl's phase sequence from stepLevel 0 with runStartTick
			// 1.
			this.stepLevel = 0;
			this.runStartTick = 1;
			
		}else if(step == SLOT_MAC_STEP_INPUT_CALL && state == 1){
			
		}else if(step == Game_Holdem.SLOT_MAC_STEP_RUN_CALL&& state == 1){
			this.stepLevel = 0;
			this.runStartTick = 1;
		}else if(step == Game_Holdem.SLOT_MAC_STEP_RUN_FINALOPEN&& state == 1){
			this.stepLevel = 0;
			this.runStartTick = 1;
		}else if(step == Game_Holdem.SLOT_MAC_STEP_RUN_FOLD&& state == 1){
			this.stepLevel = 0;
			this.runStartTick = 1;
		}else if(step == Game_Holdem.SLOT_MAC_STEP_RESULT_PRE&& state == 1){
			this.stepLevel = 0;
			this.runStartTick = 1;
		}else if(step == SLOT_MAC_STEP_RESULT&& (state == 1 || state == 0)){
			if(GetChipCount_Game() > 0)
				GameMain.scoreBoardY = 1;
		}else if(step == SLOT_MAC_STEP_WRAP_UP&& state == 1){
			// Settles money as the wrap-up begins, before the cards are collected.
			ApplyAddChipCount();
			
			this.stepLevel = 0;
			this.runStartTick = 1;
			
			GameMain.SoundEff(2, 0, 0, 0);
		}else if(step == SLOT_MAC_STEP_VIEW_RULE){
			// Any state, including 2 for leaving, goes to GameMain's payout table.
			GameMain.SetPayoutTable(state);
		}else if(step == SLOT_MAC_STEP_BONUS && state == 1){
			// The bonus game does its own setup, and the early return skips the SetTouch below.
			GameMain.bonusGame.SetStepState(0, 1, 5);
			return;
		}else if(step == SLOT_MAC_STEP_STAGE_CLEAR&& (state == 1 || state == 0)){
			GameMain.SetStageClear(state, 0);
		}
		
		
		GameMain.SetTouch(0, 0);
	}
	
	@Override
	public void ApplyBettingUp()
	{
		// GameMain may correct the stored index. The bet count follows the corrected index and is
		// saved at once.
		int index = GameMain.TableBatBestIndex(GetBatIndex());
		SetBatIndex(index);
		SetBatCnt(GameMain.TableBetMoneyByIndex(index));
		SaveFile(13, 0, 0);
	}

	@Override
	public int CheckButton(int key, int mode){
		return mode;
	}

	@Override
	public void DrawEffect()
	{
			
	}

	@Override
	public void DrawTutorial(int arrowX, int arrowY, int textNum)
	{
		
	}
	
	/**
	 * Reads Applet.keyInput rather than its argument, which only reaches the bonus game. It
	 * returns true only when a pending event consumes the key, and it otherwise ends by resetting
	 * the key press.
	 */
	public boolean InputKey(int keyInput)
	{
		if(Applet.keyInput == 0) return false;
		
		// Pending events get the key before the table does.
		if(GameMain.gameEvent.eventCnt > 0){
			if(GameMain.gameEvent.InputKey(Applet.keyInput)){
				Applet.KeyPressReset();
				return true;
			}
		}
		
		if(step == SLOT_MAC_STEP_INPUT_START || step == SLOT_MAC_STEP_INPUT_CALL || step == SLOT_MAC_STEP_RESULT){
			// GameMain's shared buttons take priority over table buttons.
			if(GameMain.InputBaseBtn()){Applet.KeyPressReset();return false;}
			
			if(step == SLOT_MAC_STEP_INPUT_START){
				// If the table minimum can't be met, screen 40 opens no matter which key was
				// pressed.
				if(GameMain.CheckTableBetMinimumHasMoney() == false){
					Sound.SetEf(3);
					Applet.changeNextScreenDirect(40, 1, 0, 2);
				}else if(Applet.KeyPressCheck_Ctrl(16)){
					Applet.ChangeMoveTick(-5, 16, 0, false);
					if(moneyManager.moneyManager[0].GetTotalBettingMoney() == 0){
						GameMain.SoundEff(3, 0, 0, 0);
						return false;
					}
					
					SpinSlot();
				}else if(Applet.KeyPressCheck_Ctrl(14)){
					Applet.ChangeMoveTick(-5, 14);
					BetBoardClearMoney();
				}else if(Applet.KeyPressCheck_Ctrl(15)){
					// Rebet works only if an earlier hand left a bet to repeat.
					if(moneyManager.GetBeforeBetMoneyAll() > 0){
						Applet.ChangeMoveTick(-5, 15);
						BetBoardRebet();
					}else{
						Applet.ChangeMoveTick(-5, 15, false);
						Sound.SetEf(3);
					}
				}else if(Applet.KeyPressCheck_Ctrl(13)){
					// A valid, enabled chip index becomes the bet index (saved by ApplyBettingUp).
					// One chip of GetBatCnt is then added to the ante slot if it holds fewer than
					// 3 chips and stays within the table maximum. For example, a 100 chip on a 250
					// total with a 300 maximum gives 350, which is refused with a message.
					if(TouchScreen.paramStore >= 0 && TouchScreen.paramStore < 6){
						if(GameMain.CheckTableBatIndexEnable(TouchScreen.paramStore)){
							if(GetBatIndex() != TouchScreen.paramStore){
								SetBatIndex(TouchScreen.paramStore);
								ApplyBettingUp();
							}
							Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore, false);
							
							GameMain.SoundEff(7, 1, 0, 0);
							if(moneyManager.moneyManager[0].betMoneyCnt < 3){
								if(moneyManager.moneyManager[0].GetTotalBettingMoney()+GetBatCnt() <= GameMain.TableBettingMaxMoneyAt()){
									moneyManager.moneyManager[0].AddBetMoney(GetBatCnt(), 2, 1);
								}else{
									Sound.SetEf(3);
									Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TABLE_BAT_AT_MAX]
											, Applet.ConvertMoneyString(GameMain.TableBettingMaxMoneyAt()));
									GameMain.SetErrorLineString(Applet.tempString, 3);
								}
							}
						}else{
							Sound.SetEf(3);
							Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_BAT_ENABLE]
									, Applet.ConvertMoneyString(GameMain.TableBettingMoneyByIndex(TouchScreen.paramStore))
									, Applet.ConvertMoneyString(GameMain.tableBattingCnt[TouchScreen.paramStore]));
							GameMain.SetErrorLineString(Applet.tempString, 3);
						}
					}
				}
			}else if(step == SLOT_MAC_STEP_INPUT_CALL){
				if(Applet.KeyPressCheck_Ctrl(16)){
					Applet.ChangeMoveTick(-5, 16);
					// The call amount is the ante slot's total, doubled after the first call. A
					// 100 ante costs 100, then 200, then 200.
					long callMoney = moneyManager.moneyManager[0].GetTotalBettingMoney();
					if(GetCallStep_Game() > 0) callMoney *= 2;
					
					if(GameMain.CheckTableBetMinimumHasMoney() == false){
						Sound.SetEf(3);
						Applet.changeNextScreenDirect(40, 1, 0, 2);
					}else if(CharacterManager.defaultHeroData.GetMoney() >= callMoney){
						// The count is raised before the slot is chosen, so the calls land in
						// slots 1, 2 and 3; the min with 3 keeps the index inside the four slots.
						AddCallStep_Game((byte)1);
						GameMain.AddCoinHero(-callMoney);
						spinBetMoney -= callMoney;
						int callKind = GetCallStep_Game() < 3 ? GetCallStep_Game() : 3;
						moneyManager.moneyManager[callKind].AddBetMoney(callMoney, 2, 1);
						SetStepState(SLOT_MAC_STEP_RUN_CALL, 1, 0);
						GameMain.SoundEff(0, 0, 0, 0);
					}else{
						Applet.changeNextScreenDirect(40, 1, 0, 2);
					}
				}else if(Applet.KeyPressCheck_Ctrl(13)){
					Applet.ChangeMoveTick(-5, 13);
					SetStepState(SLOT_MAC_STEP_RUN_FOLD, 1, 0);
				}
			}else if(step == SLOT_MAC_STEP_RESULT){
				// Uses KeyPressCheck, not the _Ctrl form, and moves RESULT to its leaving state 2.
				if(Applet.KeyPressCheck(16)){
					Applet.ChangeMoveTick(-5, 16, 0, false);
					GameMain.SoundEff(26, 1, 0, 0);
					SetStepState(SLOT_MAC_STEP_RESULT, 2, 0);
				}
			}
		}else if(step == SLOT_MAC_STEP_VIEW_RULE){
			// Key 17 leaves the rules view via state 2; PlayControl finishes the exit.
			if(Applet.KeyPressCheck(17)){
				SetStepState(step, 2, 0);
			}
		}else if(step == Game_Holdem.SLOT_MAC_STEP_BONUS){
			GameMain.bonusGame.InputKey(keyInput);
		}
		
		
		Applet.KeyPressReset();
		return false;
	}
	
	public int UpdateGame()
	{
		// Advances the step clock and the card and bet animations before the step logic runs. The
		// result is always PlayControl's 0.
		this.tick++;
		
		for(int i = 0; i < PLAYER_MAXNUM; i++){
			players[i].Update();
		}
		openCards.Update();
		moneyManager.Update();
		
		int ret = PlayControl();
		
		return ret;
	}

	public int runCount;
	public int runChipY;
	public int luckCnt;
	
	public void PaintGame()
	{
		// The table is anchored at the screen's centre-bottom, shifted by GameMain.board_draw_y.
		// The bonus and payout overlays are drawn over the table and events.
		int drawX = Graph.lcd_cw;
		int drawY = Graph.lcd_h+GameMain.board_draw_y;
		
		DrawSlotBoard(drawX, drawY);
		
		GameMain.EVE_Draw();
		if(step == SLOT_MAC_STEP_BONUS)
		{
			GameMain.bonusGame.Paint();
		}
		
		if(step == SLOT_MAC_STEP_VIEW_RULE)
		{
			GameMain.DrawPayoutTable(drawX, drawY, runState, tick);
		}
	}
	
	public boolean SpinSlot()
	{
		// The hero must cover the ante. The same total is charged to the coins and subtracted from
		// spinBetMoney. If the hero can't pay, screen 40 opens and the result is false.
		if(CharacterManager.defaultHeroData.GetMoney() >= moneyManager.moneyManager[0].GetTotalBettingMoney()){
			runCount++;
			GameMain.AddCoinHero(-moneyManager.moneyManager[0].GetTotalBettingMoney());
			SetStepState(SLOT_MAC_STEP_RUN_START, 1, 0);
			spinBetMoney -= moneyManager.moneyManager[0].GetTotalBettingMoney();
			GameMain.SoundEff(0, 0, 0, 0);
			return true;
		}else{
			Applet.changeNextScreenDirect(40, 1, 0, 2);
		}
		
		return false;
	}
	
	/**
	 * Per-tick step logic. Timed steps advance through stepLevel phases, with runStartTick reset
	 * to 1 at each phase change.
	 */
	public int PlayControl()
	{
		switch(step)
		{
		case SLOT_MAC_STEP_READY:
			// Input opens only once the board has finished sliding to offset 0.
			if(GameMain.board_draw_y == 0)
				SetStepState(SLOT_MAC_STEP_INPUT_START, 1, 0);
			break;
		case SLOT_MAC_STEP_RUN_START:
			this.runStartTick++;
			
			if(this.stepLevel == 0){
				// runStartTick counts from 2, so the test hits at ticks 9, 19 and 29: pageTemp 0
				// and 1 deal the user's two cards, and 2 starts the dealer phase.
				if(this.runStartTick % 10 == 9){
					int pageTemp = this.runStartTick / 10;
					if(pageTemp < 2) players[PLAYER_USER].AddNextCard(pockerManager.NextCard(), 3);
					else{this.stepLevel = 1;this.runStartTick = 1;}
				}
			}else if(this.stepLevel == 1){
				if(this.runStartTick % 10 == 9){
					int pageTemp = this.runStartTick / 10;
					// The dealer's cards are added with state 2 instead of 3; RUN_FINALOPEN later
					// turns them to 3 one at a time.
					if(pageTemp < 2) players[PLAYER_DEALER].AddNextCard(pockerManager.NextCard(), 2);
					else{
						// After the dealer's two cards, each further 10-tick mark checks that the
						// dealer hand reports state 0 before the totals are recorded and the call
						// prompt opens.
						if(players[PLAYER_DEALER].GetState() == 0)
						{
							WriteTotalMoney();
							SetStepState(SLOT_MAC_STEP_INPUT_CALL, 1, 0);
						}
					}
				}
			}
			break;
		case SLOT_MAC_STEP_INPUT_CALL:
			
			break;
		case SLOT_MAC_STEP_RUN_CALL:
			this.runStartTick++;
			
			if(this.stepLevel == 0){
				// Waits until the call's bet animation has finished.
				if(moneyManager.GetTotalBetMoneyCnt() == 0){
					this.stepLevel = 1;
					this.runStartTick = 1;
				}
			}else if(this.stepLevel == 1){
				// The first call deals three open cards at ticks 9, 19 and 29 and moves on at 39.
				// Later calls deal one card at tick 9 and move on after tick 20, so three calls
				// leave five open cards.
				if(GetCallStep_Game() <= 1){
					if(this.runStartTick % 10 == 9){
						int pageTemp = this.runStartTick / 10;
						if(openCards.curCardCnt < 3) openCards.AddNextCard(pockerManager.NextCard(), 3);
						else{
							this.stepLevel = 2;
							this.runStartTick = 1;
						}
					}
				}else{
					if(this.runStartTick == 9){
						openCards.AddNextCard(pockerManager.NextCard(), 3);
					}else if(this.runStartTick > 20){
						this.stepLevel = 2;
						this.runStartTick = 1;
					}
				}
			}else if(this.stepLevel == 2){//open
				// Continues only once every open card has reached state 4.
				int stateTemp = openCards.GetSameState(4);
				if(openCards.curCardCnt == stateTemp){
					this.stepLevel = 3;
					this.runStartTick = 1;
				}
			}else if(this.stepLevel == 3){
				// The user's hand is rescored with the current open cards. After the third call
				// the round goes to the dealer reveal instead of another call.
				players[PLAYER_USER].CheckJockbo(openCards.card, openCards.curCardCnt);
				if(GetCallStep_Game() < 3)
					SetStepState(SLOT_MAC_STEP_INPUT_CALL, 1, 0);
				else SetStepState(SLOT_MAC_STEP_RUN_FINALOPEN, 1, 0);
			}
			break;
		case SLOT_MAC_STEP_RUN_FINALOPEN:
			this.runStartTick++;
			
			if(this.stepLevel == 0){
				// Every 10 ticks turns the first dealer card still in state 2 to state 3. Scoring
				// follows once every dealer card has reached state 4.
				if(this.runStartTick % 10 == 9){
					int pageTemp = this.runStartTick / 10;
					for(int i = 0; i < players[PLAYER_DEALER].curCardCnt; i++){
						if(players[PLAYER_DEALER].card[i].state == 2){
							players[PLAYER_DEALER].card[i].ChangeState(3);
							break;
						}
					}
					int stateTemp = players[PLAYER_DEALER].GetSameState(4);
					if(players[PLAYER_DEALER].curCardCnt == stateTemp){
						this.stepLevel = 1;
						this.runStartTick = 1;
					}
				}
			}else if(this.stepLevel == 1){
				SetStepState(SLOT_MAC_STEP_RESULT_PRE, 1, 0);
				GameMain.SoundEff(12, 2, 0, 0);
			}
			break;
		case SLOT_MAC_STEP_RUN_FOLD:
			this.runStartTick++;
			
			if(this.stepLevel == 0){
				// The fold is recorded at tick 3, and the bets are removed after tick 20.
				if(this.runStartTick == 3){
					SetFold();
				}
				else if(this.runStartTick > 20){
					ResultMoneySet();
					
					this.stepLevel = 1;
					this.runStartTick = 1;
					
					GameMain.SoundEff(45, 1, 0, 0);
					GameMain.SetBoardEffectMoney(0, spinBetMoney);
				}
			}else if(this.stepLevel == 1){
				// RESULT starts only once the money animation count reaches zero.
				if(moneyManager.GetTotalMoneyCnt() == 0){
					SetStepState(Game_Holdem.SLOT_MAC_STEP_RESULT, 1, 0);
				}
			}
			break;
		case Game_Holdem.SLOT_MAC_STEP_RESULT_PRE:
			this.runStartTick++;
			
			if(this.stepLevel == 0){
				// Scores at tick 3 and moves the money after tick 30.
				if(this.runStartTick == 3){
					CheckSlotMachineScore();
				}else if(this.runStartTick > 30){
					ResultMoneySet();
					this.stepLevel = 1;
					this.runStartTick = 1;
				}
			}else if(this.stepLevel == 1){
				if(moneyManager.GetTotalMoneyCnt() == 0){
					// With a positive total, the chips are added and RESULT starts at once. The
					// sound depends on whether the total exceeds the stage bet, meaning a net
					// gain. With no total, the step waits until tick 40.
					if(moneyManager.GetTotalMoney() > 0){
						GameMain.AddChip(moneyManager.GetTotalMoney());
						SetStepState(Game_Holdem.SLOT_MAC_STEP_RESULT, 1, 0);
						if(moneyManager.GetTotalMoney()-moneyManager.stageBetTotalMoney > 0){
							GameMain.SoundEff(29, 0, 0, 0);
						}else GameMain.SoundEff(13, 0, 0, 0);
						GameMain.SetBoardEffectMoney(moneyManager.GetTotalMoney(), moneyManager.GetTotalMoney()+spinBetMoney);
					}else if(this.runStartTick > 40){
						SetStepState(Game_Holdem.SLOT_MAC_STEP_RESULT, 1, 0);
						GameMain.SetBoardEffectMoney(moneyManager.GetTotalMoney(), moneyManager.GetTotalMoney()+spinBetMoney);
					}else if(this.runStartTick == 22) GameMain.SoundEff(45, 1, 0, 0);
				}
			}
			break;
		case Game_Holdem.SLOT_MAC_STEP_RESULT:
			if(runState == 2)
			{
				// After InputKey sets state 2, the step waits 5 ticks, then wraps up.
				if(tick > 5) SetStepState(Game_Holdem.SLOT_MAC_STEP_WRAP_UP, 1, 0);
			}
			break;
		case Game_Holdem.SLOT_MAC_STEP_WRAP_UP:
			this.runStartTick++;
			
			if(this.stepLevel == 0){
				{
					// Runs once: the money is popped and each hand's label timer is set to -20 for
					// the slide-out branch in DrawCard.
					moneyManager.PopTotalMoney(1);
					
					this.stepLevel = 1;
					this.runStartTick = 1;
					
					players[0].checkResult.jockboTick = -20;
					players[1].checkResult.jockboTick = -20;
				}
			}else if(this.stepLevel == 1){
				// take back one card every other tick: user, then dealer, then the open cards
				if(this.runStartTick % 2 == 1){
					for(int i = players[PLAYER_USER].curCardCnt-1; i >= 0; i--){
						if(players[PLAYER_USER].card[i].state == 4
							|| players[PLAYER_USER].card[i].state == 2
							){
							players[PLAYER_USER].PopCard(i);
							// Returning after one card keeps collection to at most one card per
							// two ticks.
							return 0;
						}
					}
					
					for(int i = players[PLAYER_DEALER].curCardCnt-1; i >= 0; i--){
						if(players[PLAYER_DEALER].card[i].state == 4
							|| players[PLAYER_DEALER].card[i].state == 2
							){
							players[PLAYER_DEALER].PopCard(i);
							return 0;
						}
					}
					
					for(int i = openCards.curCardCnt-1; i >= 0; i--){
						if(openCards.card[i].state == 4
							|| openCards.card[i].state == 2
							){
							openCards.PopCard(i);
							return 0;
						}
					}
				}
				
				// After tick 10, the next hand starts once no cards remain in any hand or on the
				// table.
				if(this.runStartTick > 10){
					int cardTemp = 0;
					for(int i = 0; i < PLAYER_MAXNUM; i++){
						cardTemp += players[i].GetCardCount();
					}
					cardTemp += openCards.GetCardCnt();
					if(cardTemp == 0) SetStepState(SLOT_MAC_STEP_INPUT_START, 1, 0);
				}
				
			}
			break;
		case SLOT_MAC_STEP_VIEW_RULE:
			if(runState == 2)
			{
				if(tick > 5)
				{
					// Leaves the rules view by freeing temp images and resuming the stored step
					// with state 0, so that step's fresh-entry work does not repeat.
					GameMain.TempImageDeleteAll();
					SetStepState(GameMain.stepStore, 0, 0);
				}
			}
			break;
		case SLOT_MAC_STEP_BONUS:
			// A positive bonus result ends the bonus. Both boards start moving out and the stored
			// step resumes.
			if(GameMain.bonusGame.Update() > 0){
				GameMain.scoreBoardY = -10;
				GameMain.countBoardY = -10;
				SetStepState(GameMain.stepStore, 0, 0);
			}
			break;
		case SLOT_MAC_STEP_STAGE_CLEAR:
			GameMain.UpdateStageClear(step, runState, tick);
			break;
		}
		return 0;
	}
	
	/**
	 * Rescores the dealer. If the user is ahead, the dealer's two card indexes are replaced with
	 * the next pair at pockerManager.curCardOrder, up to 10 times, moving 2 cards each try, until
	 * the dealer is ahead. The local winner shadows the field and leaves it unchanged.
	 */
	public int GameOperation()
	{
		players[0].CheckJockbo(openCards.card, openCards.curCardCnt);
		int winner = CheckJockboWinner(players[1].checkResult, players[0].checkResult);
		if(winner == 0){
			players[0].checkResult.jockboTick = 0;
			return 0;
		}
		for(int j = 0; j < 10; j++){
			for(int i = 0; i < 2; i++){
				players[0].card[i].index = pockerManager.card[pockerManager.curCardOrder+i].index;
			}
			players[0].CheckJockbo(openCards.card, openCards.curCardCnt);
			winner = CheckJockboWinner(players[1].checkResult, players[0].checkResult);
			if(winner == 0) break;
			pockerManager.curCardOrder += 2;
		}
		
		players[0].checkResult.jockboTick = 0;
		return 0;
	}

	public void CheckSlotMachineScore()
	{
		// Only the dealer is rescored here; the user's hand was scored in RUN_CALL's last phase.
		players[0].CheckJockbo(openCards.card, openCards.curCardCnt);
		winner = CheckJockboWinner(players[1].checkResult, players[0].checkResult);
	}
	
	public void SetFold()
	{
		winner = Game_Holdem.RESULT_LOSE;
	}
	
	/**
	 * On a win, each slot gains an amount equal to its own bet; for example, slots of
	 * 100/100/200/200 gain the same. On a loss, each slot's bet is removed. On a draw (2), no
	 * money moves.
	 */
	public void ResultMoneySet()
	{
		boolean isEvent = false;
		if(winner == Game_Holdem.RESULT_WIN)
		{
			for(int i = 0; i < 4; i++){
				moneyManager.moneyManager[i].AddGainMoney(moneyManager.moneyManager[i].GetBetTotalMoney_Game(), 2, 0);
			}
			isEvent = true;
		}else if(winner == Game_Holdem.RESULT_LOSE)
		{
			for(int i = 0; i < 4; i++){
				moneyManager.moneyManager[i].AddBetMoney(-moneyManager.moneyManager[i].GetBetTotalMoney_Game(), 3, 0);
			}
		}
		
		
		if(winner >= 0 && winner < 2){
			// The winner's five best cards are highlighted only when all five open cards are out.
			// For example, entry 3 marks openCards.card[1], and entry 0 marks the hand's first
			// card.
			if(openCards.curCardCnt >= 5){
				// indexes 0-1 are the player's own cards, 2 and above the open cards
				for(int i = 0; i < 5; i++){
					if(HoldemPlayer.FiveToThree[players[winner].bestIndex][i] > 1){
						openCards.card[HoldemPlayer.FiveToThree[players[winner].bestIndex][i]-2].ChangeEff(1);
					}else{
						players[winner].card[HoldemPlayer.FiveToThree[players[winner].bestIndex][i]].ChangeEff(1);
					}
				}
			}
		}
		
		if(isEvent)
		{
			// The event starts from the winner's bet slot; a win (1) uses slot 1 at (191,-163).
			GameMain.SetEvent(1, 1
					, Graph.lcd_cw+betKindPos[(winner<<1)+0], Graph.lcd_h+betKindPos[(winner<<1)+1]
							, GameMain.GetMissionGagePosX(), GameMain.GetMissionGagePosY(), 0, 0);
		}
	}
	
	public int CheckJockboWinner(CheckResult hand1, CheckResult hand2)
	{
		// hand1 is the user, so a higher jockbo returns PLAYER_USER and a lower one returns
		// PLAYER_DEALER. Equal values go to per-value card comparisons by position.
		if(hand1.jockbo > hand2.jockbo) return PLAYER_USER;
		else if(hand1.jockbo < hand2.jockbo) return PLAYER_DEALER;
		
		// equal jockbo
		switch(hand1.jockbo){
		case 0:
		case 4:case 5:
		case 7:case 8:
			// All five positions are compared in order, and the first difference decides.
			for(int i = 0; i < 5; i++){
				if(hand1.GetCardNumberByIndex(i) > hand2.GetCardNumberByIndex(i)){
					return PLAYER_USER;
				}else if(hand1.GetCardNumberByIndex(i) < hand2.GetCardNumberByIndex(i)){
					return PLAYER_DEALER;
				}
			}
			break;
		case 1:
			// Position 0 is compared, then positions 2–4; position 1 is never compared.
			if(hand1.GetCardNumberByIndex(0) > hand2.GetCardNumberByIndex(0)){
				return PLAYER_USER;
			}else if(hand1.GetCardNumberByIndex(0) < hand2.GetCardNumberByIndex(0)){
				return PLAYER_DEALER;
			}
			
			//equal pair
			for(int i = 2; i < 5; i++){
				if(hand1.GetCardNumberByIndex(i) > hand2.GetCardNumberByIndex(i)){
					return PLAYER_USER;
				}else if(hand1.GetCardNumberByIndex(i) < hand2.GetCardNumberByIndex(i)){
					return PLAYER_DEALER;
				}
			}
			break;
		case 2:
			// Only positions 0, 2 and 4 are compared. For example, 9,5,12 against 9,5,3 gives the
			// user the win at position 4.
			if(hand1.GetCardNumberByIndex(0) > hand2.GetCardNumberByIndex(0)){
				return PLAYER_USER;
			}else if(hand1.GetCardNumberByIndex(0) < hand2.GetCardNumberByIndex(0)){
				return PLAYER_DEALER;
			}
			if(hand1.GetCardNumberByIndex(2) > hand2.GetCardNumberByIndex(2)){
				return PLAYER_USER;
			}else if(hand1.GetCardNumberByIndex(2) < hand2.GetCardNumberByIndex(2)){
				return PLAYER_DEALER;
			}
			if(hand1.GetCardNumberByIndex(4) > hand2.GetCardNumberByIndex(4)){
				return PLAYER_USER;
			}else if(hand1.GetCardNumberByIndex(4) < hand2.GetCardNumberByIndex(4)){
				return PLAYER_DEALER;
			}
			break;
		// Position 0 decides first; if it ties, the kickers at positions 3 and 4 decide.
		case 3:
			if(hand1.GetCardNumberByIndex(0) > hand2.GetCardNumberByIndex(0)){
				return PLAYER_USER;
			}else if(hand1.GetCardNumberByIndex(0) < hand2.GetCardNumberByIndex(0)){
				return PLAYER_DEALER;
			}
			for(int i = 3; i < 5; i++){
				if(hand1.GetCardNumberByIndex(i) > hand2.GetCardNumberByIndex(i)){
					return PLAYER_USER;
				}else if(hand1.GetCardNumberByIndex(i) < hand2.GetCardNumberByIndex(i)){
					return PLAYER_DEALER;
				}
			}
			break;
		case 6:
			// Only positions 0 and 3 are compared.
			if(hand1.GetCardNumberByIndex(0) > hand2.GetCardNumberByIndex(0)){
				return PLAYER_USER;
			}else if(hand1.GetCardNumberByIndex(0) < hand2.GetCardNumberByIndex(0)){
				return PLAYER_DEALER;
			}
			if(hand1.GetCardNumberByIndex(3) > hand2.GetCardNumberByIndex(3)){
				return PLAYER_USER;
			}else if(hand1.GetCardNumberByIndex(3) < hand2.GetCardNumberByIndex(3)){
				return PLAYER_DEALER;
			}
			break;
		default:
			break;
		}
		
		// All compared positions equal, or an equal jockbo not listed above, gives 2, the same
		// value as RESULT_DRAW.
		return 2;
	}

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
	
	public void DrawScoreBoard(int x, int y, long score)
	{
		// Drawn only during the bonus step. A value of 0 hides the board, positive values slide it
		// in up to 10 steps of 4 px, and negative values use their magnitude.
		if(step != SLOT_MAC_STEP_BONUS) return;
		
		int boardY = 0;
		if(GameMain.scoreBoardY == 0) return;
		else if(GameMain.scoreBoardY > 0){
			if(GameMain.scoreBoardY <= 10) boardY = GameMain.scoreBoardY;
			else boardY = 10;
		}else boardY = -GameMain.scoreBoardY;
		Graph.DrawImage(GameMain.img_scoreBoard, x, y-boardY*4, 0, 0, 0, 1, 1, 0, null);
		
		int offset = 59;
		int score_temp = 0;
		Graph.DrawImage(GameMain.img_num_digit,x+offset-4,y-boardY*4+1, 10, 0, 0, 0, 1, 0,null);
		// Digits are drawn right to left, 19 px apart from offset 59; for example, 305 puts 5 at
		// +59, 0 at +40 and 3 at +21. The do-while makes 0 draw one digit.
		do
		{
			score_temp = (int)(score%10);
			Graph.DrawImage(GameMain.img_num_digit,x+offset,y-boardY*4+1,score_temp,0,0,2,1,0,null);
			score /= 10;
			offset -= 19;
		}while(score != 0);
	}
	
	
	 
	public void DrawSlotBoard(int drawX, int drawY)
	{
		// Nothing is drawn until LoadResource has run. The order is table, cards and bets, then UI
		// on top.
		if(img_machine != null){
			DrawMachine(drawX, drawY);
			DrawCard(drawX, drawY);
			DrawBetMoney(drawX, drawY);
			
			GameMain.DrawMissionGage(img_bonusIconSm, 0);
			
			int offsetY = 120;
			// offsetY moves both money panels 120 px right.
			DrawMoneyUi(drawX+offsetY, drawY-660);
			DrawResultUi(drawX+offsetY, drawY-660+60);
			
			GameMain.DrawBoardTopUi(drawX, drawY-689);
			DrawBoardBottomBtns(drawX, drawY-2);
			GameMain.DrawPayoutAndClr();
			
			if(step == SLOT_MAC_STEP_STAGE_CLEAR){
				GameMain.DrawStageClear(drawX, drawY, runState, tick);
			}
		}
	}
	
	public void DrawMachine(int drawX, int drawY)
	{
		Graph.DrawImage(img_machine, drawX, drawY, 0, 0, 0, 1, 2, 0, null);
		// A user win sets Applet.gPixelOp. In RESULT_PRE phase 0 it is off through tick 10, then
		// holds 100+(20-runStartTick)*10, for example 150 at tick 15. After that it pulses
		// 120+|20-tick%40|*2, between 120 and 160.
		if(step == Game_Holdem.SLOT_MAC_STEP_RESULT_PRE || step == Game_Holdem.SLOT_MAC_STEP_RESULT){
			Applet.gPixelOp.kind = 0;
			if(winner == RESULT_WIN){
				if(this.step == SLOT_MAC_STEP_RESULT_PRE){
					if(stepLevel == 0){
						if(runStartTick <= 10){
							Applet.gPixelOp.kind = 0;
						}else
							PixelOp.set(Applet.gPixelOp, 4, 100+(20-this.runStartTick)*10, -1L);
					}else{
						PixelOp.set(Applet.gPixelOp, 4, 120+cons.ABS(20-this.tick%40)*2, -16733441L);
					}
				}else{
					PixelOp.set(Applet.gPixelOp, 4, 120+cons.ABS(20-this.tick%40)*2, -16733441L);
				}
			}
			
			for(int i = 0; i < 4; i++)
				Graph.DrawImageScale(img_touchAnte, drawX+betKindPos[(i<<1)+0], drawY+betKindPos[(i<<1)+1], 0, i, 0, 100, 100, 1, 1, 0, 0, null);
		}else{
			for(int i = 0; i < 4; i++)
				Graph.DrawImage(img_touchAnte, drawX+betKindPos[(i<<1)+0], drawY+betKindPos[(i<<1)+1], 0, i, 0, 1, 1, 0, null);
		}
	}
	
	public void DrawBoardBottomBtns(int drawX, int drawY)
	{
		// runY lowers the chip row. INPUT_START raises it from 30 px to 0 over 5 ticks, RUN_START
		// lowers it again, and every other step keeps it at 30.
		int runY = 0;
		if(step == Game_Holdem.SLOT_MAC_STEP_INPUT_START){
			if(runState != 2)
			{
				if(tick < 5){
					runY = (5-tick)*6;
				}
			}
		}else if(step == Game_Holdem.SLOT_MAC_STEP_RUN_START && runState != 2 && tick < 5){
			runY = tick*6;
		}else runY = 30;
		
		
		// Unselected chips are drawn first, then the selected chip 10 px higher with a bobbing
		// arrow, so it sits on top.
		for(int i = 0; i < 6; i++)
		{
			if(i != GetBatIndex())
			{
				Graph.DrawImage(img_betChip, drawX-100-210+i*60, drawY-30+runY, 0, i, 0, 1, 1, 0, null);
				Graph.DrawNum(Applet.imgNumber_chip_small,
						drawX-100-210+i*60,drawY-36+runY,0,
						GameMain.tableBattingCnt[i]*GameMain.GetBettingUpMulty(),
						1, 1, -2, false);
			}
		}
		for(int i = 0; i < 6; i++)
		{
			if(i == GetBatIndex())
			{
				Graph.DrawImage(img_betChip, drawX-100-210+i*60, drawY-40+runY, 0, i, 0, 1, 1, 0, null);
				Graph.DrawNum(Applet.imgNumber_chip_small,
						drawX-100-210+i*60,drawY-46+runY,0,
						GameMain.tableBattingCnt[i]*GameMain.GetBettingUpMulty(),
						1, 1, -2, false);
				Graph.DrawImageScale(img_selectArrow, drawX-100-210+i*60,drawY-5+(cons.ABS(10-this.tick%20)>>1)+runY,0,0,0,75,75,1,1,2,0,null);
			}
		}
		// Deal, rebet and clear appear only from INPUT_START to RUN_START. They slide in from 100
		// px over 10 ticks and out after tick 15 of RUN_START.
		if(step >= SLOT_MAC_STEP_INPUT_START && step <= SLOT_MAC_STEP_RUN_START)
		{
			runY = 0;
			if(step == SLOT_MAC_STEP_INPUT_START){
				if(runState != 2)
				{
					if(tick < 10){
						runY = (10-tick)*10;
					}
				}
			}else if(step == SLOT_MAC_STEP_RUN_START){
				if(tick > 15){
					runY = (tick-15)*10;
				}
			}
			
			Applet.gPixelOp.kind = 0;
			// Deal is drawn through the shade op when there is no bet, and rebet when there is no
			// previous bet. A pressed button matched by moveValue drops 5 px and shows frame 1.
			if(moneyManager.GetTotalBetMoney() == 0){
				PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, -16777216L);
			}
			Graph.DrawImage(img_btnDeal, drawX+310, drawY+40+(Applet.move_tick < 0 && Applet.moveValue == 16 ? 5 : 0)+runY, 0, (Applet.move_tick < 0 && Applet.moveValue == 16 ? 1 : 0), 0, 1, 2, 0, Applet.gPixelOp);
			
			Applet.gPixelOp.kind = 0;
			if(moneyManager.GetBeforeBetMoneyAll() == 0){
				PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, -16777216L);
			}
			Graph.DrawImage(img_btnRebet, drawX+210, drawY+40+(Applet.move_tick < 0 && Applet.moveValue == 15 ? 5 : 0)+runY, 0, (Applet.move_tick < 0 && Applet.moveValue == 15 ? 1 : 0), 0, 1, 2, 0, Applet.gPixelOp);
			Graph.DrawImage(img_btnClear, drawX+110, drawY+40+(Applet.move_tick < 0 && Applet.moveValue == 14 ? 5 : 0)+runY, 0, (Applet.move_tick < 0 && Applet.moveValue == 14 ? 1 : 0), 0, 1, 2, 0, null);
		}
		// Bet and fold slide in during INPUT_CALL and out after tick 15 of a call or fold; in
		// RUN_FINALOPEN, which is inside this range, runY stays 0.
		if(step >= SLOT_MAC_STEP_INPUT_CALL && step <= SLOT_MAC_STEP_RUN_FOLD)
		{
			runY = 0;
			if(step == SLOT_MAC_STEP_INPUT_CALL){
				if(runState != 2)
				{
					if(tick < 10){
						runY = (10-tick)*10;
					}
				}
			}else if(step == SLOT_MAC_STEP_RUN_CALL || step == SLOT_MAC_STEP_RUN_FOLD){
				if(tick > 15){
					runY = (tick-15)*10;
				}
			}
			
			Graph.DrawImage(img_btnBet, drawX+280, drawY+40+(Applet.move_tick < 0 && Applet.moveValue == 16 ? 5 : 0)+runY, 0, (Applet.move_tick < 0 && Applet.moveValue == 16 ? 1 : 0), 0, 1, 2, 0, null);
			
			Graph.DrawImage(img_btnFold, drawX+130, drawY+40+(Applet.move_tick < 0 && Applet.moveValue == 13 ? 5 : 0)+runY, 0, (Applet.move_tick < 0 && Applet.moveValue == 13 ? 1 : 0), 0, 1, 2, 0, null);
		}
		// The result chip button shows the total money. It slides in over 15 ticks and sinks
		// tick*10 during WRAP_UP.
		if(step == Game_Holdem.SLOT_MAC_STEP_RESULT || step == Game_Holdem.SLOT_MAC_STEP_WRAP_UP){
			runY = 0;
			if(step == Game_Holdem.SLOT_MAC_STEP_RESULT){
				if(runState != 2)
				{
					if(tick < 15){
						runY = (15-tick)*10;
					}
				}
			}else if(step == SLOT_MAC_STEP_WRAP_UP){
				if(runState < 2){
					runY += tick*10;
				}else{
					runY = 150;
				}
			}
			
			Graph.DrawImage(img_btnChipResult, drawX+250, drawY+50+(Applet.move_tick < 0 && Applet.moveValue == 16 ? 5 : 0)+runY, 0, 0, 0, 1, 2, 0, null);
			Applet.DrawMoneyAndUnit(moneyManager.GetTotalMoney(), drawX+250, drawY-30+(Applet.move_tick < 0 && Applet.moveValue == 16 ? 5 : 0)+runY
					, 1, 1, 0x00ffffff, -3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle);
			Graph.DrawImage(img_selectArrow,drawX+140,drawY-20+(cons.ABS(10-this.tick%20)>>1)+runY,0,0,0,1,1,0,null);
		}
	}
	
	public void DrawCard(int drawX, int drawY)
	{
		{
			openCards.Paint(drawX, drawY);
		}
		for(int j = 0; j < PLAYER_MAXNUM; j++)
		{
			players[j].Paint(drawX, drawY);
			
			// In RESULT_PRE and RESULT, the five best cards are marked. The winner's side gets
			// arrows and the other side green marks, above the dealer's cards and below the
			// user's. Cards are 140 px apart.
			if((step >= Game_Holdem.SLOT_MAC_STEP_RESULT_PRE && step < SLOT_MAC_STEP_WRAP_UP) && players[j].bestIndex >= 0){
				// Passed in DrawImageScale's two scale arguments: 200 at bestIndexTick 0,
				// shrinking to 100 from tick 10.
				int alpha = 100+(10-(players[j].bestIndexTick > 10 ? 10 : players[j].bestIndexTick))*10;
				// mark the five best cards: indexes above 1 are open cards
				for(int i = 0; i < 5; i++){
					if(j == PLAYER_DEALER){
						if(HoldemPlayer.FiveToThree[players[j].bestIndex][i] > 1){
							if(winner == PLAYER_DEALER)
								Graph.DrawImageScale(Applet.imgArrowHorz, playerCardPos[2*2+0]+drawX+(HoldemPlayer.FiveToThree[players[j].bestIndex][i]-2)*140
									, playerCardPos[2*2+1]+drawY-110, 0, 0, 0, alpha, alpha, 1, 1
									, 3, 0, null);
							else
								Graph.DrawImageScale(img_greenMark, playerCardPos[2*2+0]+drawX+(HoldemPlayer.FiveToThree[players[j].bestIndex][i]-2)*140+67
									, playerCardPos[2*2+1]+drawY-99, 0, 0, 0, alpha, alpha, 2, 0
									, 0, 0, null);
						}else{
							if(winner == PLAYER_DEALER)
								Graph.DrawImageScale(Applet.imgArrowHorz, playerCardPos[0*2+0]+drawX+HoldemPlayer.FiveToThree[players[j].bestIndex][i]*140
										, playerCardPos[0*2+1]+drawY-110, 0, 0, 0, alpha, alpha, 1, 1
										, 3, 0, null);
							else
								Graph.DrawImageScale(img_greenMark, playerCardPos[0*2+0]+drawX+HoldemPlayer.FiveToThree[players[j].bestIndex][i]*140+67
									, playerCardPos[0*2+1]+drawY-99, 0, 0, 0, alpha, alpha, 2, 0
									, 0, 0, null);
						}
					}else{
						if(HoldemPlayer.FiveToThree[players[j].bestIndex][i] > 1){
							if(winner == PLAYER_USER)
								Graph.DrawImageScale(Applet.imgArrowHorz, playerCardPos[2*2+0]+drawX+(HoldemPlayer.FiveToThree[players[j].bestIndex][i]-2)*140
										, playerCardPos[2*2+1]+drawY+110, 0, 0, 0, alpha, alpha, 1, 1
										, 5, 0, null);
							else
								Graph.DrawImageScale(img_greenMark, playerCardPos[2*2+0]+drawX+(HoldemPlayer.FiveToThree[players[j].bestIndex][i]-2)*140-67
									, playerCardPos[2*2+1]+drawY+99, 0, 0, 0, alpha, alpha, 2, 0
									, 6, 0, null);
						}else{
							if(winner == PLAYER_USER)
								Graph.DrawImageScale(Applet.imgArrowHorz, playerCardPos[1*2+0]+drawX+HoldemPlayer.FiveToThree[players[j].bestIndex][i]*140
									, playerCardPos[1*2+1]+drawY+110, 0, 0, 0, alpha, alpha, 1, 1
									, 5, 0, null);
							else
								Graph.DrawImageScale(img_greenMark, playerCardPos[1*2+0]+drawX+HoldemPlayer.FiveToThree[players[j].bestIndex][i]*140-67
									, playerCardPos[1*2+1]+drawY+99, 0, 0, 0, alpha, alpha, 2, 0
									, 6, 0, null);
						}
					}
				}
			}
			
			if(players[j].checkResult.jockbo >= 0){
				// The label slides in from the left as the timer grows, from -215 at 0 to +25 at
				// 20. A negative timer (WRAP_UP) moves it back out, from +25 at -20 to -95 at -10.
				int jockboTick = players[j].checkResult.jockboTick > 20 ? 20 : players[j].checkResult.jockboTick;
				int posX = 0;
				if(jockboTick >= 0){
					posX = players[j].cardPos.x+drawX+25-(20-jockboTick)*12;
				}else{
					posX = players[j].cardPos.x+drawX+25-(jockboTick+20)*12;
				}
				int posY = players[j].cardPos.y+drawY+20;
				
				Graph.DrawImage(img_moneyRect, posX, posY, 0, 0, 0, 1, 1, 0, null);
				Graph.DrawImage(img_moneyRect, posX, posY, 0, 0, 0, 1, 1, 0, null);
				// From RESULT_PRE on, a third box is drawn through a pulsing op for the winner;
				// for the loser the op is left cleared.
				if(this.step >= Game_Holdem.SLOT_MAC_STEP_RESULT_PRE){
					Applet.gPixelOp.kind = 0;
					if(winner == j){
						PixelOp.set(Applet.gPixelOp, 4, cons.ABS(10-this.tick%20)*10, -65536L);
					}
					Graph.DrawImage(img_moneyRect, posX, posY, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
				}
				
				// jockbo 0 shows the top card's name followed by cardNumberName[13]; higher values
				// use cardJockboName[jockbo-1].
				if(players[j].checkResult.jockbo > 0)
					Applet.DrawShadowString(posX, posY+2, 1, 1, -1L, 0L, GameMain.cardJockboName[players[j].checkResult.jockbo-1]);
				else Applet.DrawShadowString(posX, posY+2, 1, 1, -1L, 0L
						, GameMain.cardNumberName[players[j].checkResult.GetCardNumberByIndex(0)]+" "+GameMain.cardNumberName[13]);
			}
			
		}
	}
	
	public void DrawBetMoney(int drawX, int drawY)
	{
		moneyManager.Paint(drawX, drawY);
	}
	
	public void DrawMoneyUi(int drawX, int drawY)
	{
		Applet.gPixelOp.kind = 0;
		int offsetX = 100;
		
		// While stageBetTotalTick runs, the amount is shifted and faded; tick 4 gives offsetX 140
		// and alpha ALPHA_MAX-60.
		if(moneyManager.stageBetTotalTick > 0){
			offsetX += moneyManager.stageBetTotalTick*10;
			PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX-moneyManager.stageBetTotalTick*15, -16777216L);
		}
		
		Graph.DrawImage(img_moneyRect, drawX, drawY, 0, 0, 0, 0, 1, 0, null);
		
		Graph.DrawImage(img_chipIcon, drawX+200, drawY, 0, 0, 0, 1, 1, 0, null);
		Applet.DrawMoneyAndUnit(moneyManager.stageBetTotalMoney, drawX+200-40, drawY
				, 2, 1, 0x00ffffff, -3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle
				, 100, offsetX, Applet.gPixelOp);
	}
	
	public void DrawResultUi(int drawX, int drawY)
	{
		// Shows the net result, total minus stage bet. It slides in from +220 to +20 over 10 ticks
		// and moves out 20 px per tick during WRAP_UP.
		if(step == Game_Holdem.SLOT_MAC_STEP_RESULT || step == Game_Holdem.SLOT_MAC_STEP_WRAP_UP){
			int offsetX = 20;
			if(this.step == Game_Holdem.SLOT_MAC_STEP_RESULT){
				if(runState != 2)
				{
					if(tick < 10){
						offsetX += 20*(10-tick);
					}
				}
			}else if(this.step == SLOT_MAC_STEP_WRAP_UP){
				offsetX += tick*20;
			}
			
			Graph.DrawImage(img_moneyRect, drawX+offsetX, drawY, 0, 0, 0, 0, 1, 0, null);
			
			Applet.DrawMoneyAndUnit(moneyManager.GetTotalMoney()-moneyManager.stageBetTotalMoney, drawX+offsetX+170, drawY
					, 2, 1, 0x00ffffff, -3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle, true);
		}
	}
}
