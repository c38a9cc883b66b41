/*
 * Runs one table of a five-card poker game against a dealer, with an ante spot, a call spot and a
 * jackpot side bet, as a GameInterface driven each frame through Update and Paint. UpdateGame
 * advances the players and bet animations, then runs PlayControl. PlayControl is a state machine
 * keyed by step, runState and stepLevel: it deals the cards, waits on animations and settles bets.
 * InputKey moves the machine forward on player input, and SetStepState changes the step and does
 * that step's setup. Bet size, bet count, chip tallies, mission gauge and jackpot are held packed
 * through ClbUtil with Applet.testValue, and SaveFile and LoadFile persist four of those packed
 * fields.
 */
package com.ellator.game.maniacas.game.caribbean;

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

public class Game_Caribbean implements GameInterface
{

	public static final int	MISSION_GAGE_MAXNUM	= 199;

	public static final int	GAME_EFF_MISSION_SUCCESS	= 1;
	public static final int	GAME_EFF_GAME_LEVEL_SUCCESS	= 2;
	public static final int	GAME_EFF_COMBO				= 3;


	/**
	 * Packed with ClbUtil.PackValueCipher using Applet.testValue, as are curChipGain_, chipCount_,
	 * batIndex_, missionGageCnt_ and jackpotMoney_. The raw field is not the plain value, so read
	 * and write these only through their Get and Set methods.
	 */
	private long	batCnt_;
	private long	curChipGain_;
	private long	chipCount_;
	
	private int	batIndex_;

	public static final int	JACKPOT_BET_MONEY	= 100;
	private long jackpotMoney_;
	
	/**
	 * Running net of money taken from the hero this round. In this class it only decreases:
	 * SpinSlot subtracts the ante plus the jackpot bet, and a call subtracts twice the ante.
	 * ApplyAddChipCount settles it and resets it to 0. Example: an ante of 100, a jackpot bet of
	 * 100 and a call of 200 leave -400.
	 */
	public long		spinBetMoney;

	private short	missionGageCnt_;

	/**
	 * Indexes into players and into playerCardPos pairs: the dealer is slot 0 and the user is slot
	 * 1.
	 */
	public static final int	PLAYER_DEALER = 0;
	public static final int	PLAYER_USER   = 1;
	public static final int	PLAYER_MAXNUM = 2;

	/**
	 * Values returned by CheckJockboWinner from the user's side. winner also holds -1 from
	 * INPUT_START until a result is decided.
	 */
	public static final int	RESULT_LOSE	= 0;
	public static final int	RESULT_WIN	= 1;
	public static final int	RESULT_DRAW	= 2;

	
	
	/**
	 * Call-bet payout multiplier indexed by the user's hand rank (checkResult.jockbo 0 to 9). For
	 * example, rank 3 pays the call bet times 3.
	 */
	public static int[] jockboMulty = {1,1,2,3,4,5,7,20,50,100};
	/**
	 * Jackpot side-bet multiplier indexed by hand rank minus 5, so ranks 5 to 9 map to 10 through
	 * 2000. Rank 9 with a jackpot bet placed collects the stored jackpot instead.
	 */
	public static int[] jackpotMulty = {10,40,200,1000,2000};
	
	public int menuSelect;
	public int runStartTick;

	/**
	 * step is one of the SLOT_MAC_* values. runState is the phase passed to SetStepState: 1 enters
	 * the step with its setup, 0 returns to it without setup, and 2 marks it closing so
	 * PlayControl hands over once tick passes 5.
	 */
	public byte step;
	public byte runState;
	/**
	 * stepLevel is the sub-stage inside a RUN_*, RESULT_PRE or WRAP_UP step, and runStartTick
	 * counts frames within that sub-stage. Entering these steps with runState 1 sets them to 0 and
	 * 1.
	 */
	public int stepLevel;
	/**
	 * Frames since the last SetStepState call, which zeroes it. Slide-in animations and the
	 * runState 2 hand-over both use it.
	 */
	public int tick;
	public int luckCnt;
	public int winner;

	public int runCount;
	public int runChipY;
	public int cardStore;

	/**
	 * Three betting spots: 0 is the ante, 1 the call bet and 2 the jackpot side bet. The bet-spot
	 * touch param indexes this array directly.
	 */
	public baccMoneyManager moneyManager = new baccMoneyManager(3);
	/**
	 * Deck. NextCard deals from it, and GameOperation reads cards ahead of curCardOrder.
	 */
	public bjPockerManager pockerManager = new bjPockerManager();

	public PokerPlayer[] players = new PokerPlayer[PLAYER_MAXNUM];


	/**
	 * Places each hand from consecutive x,y pairs of playerCardPos, so the dealer's cards sit at
	 * (-276,-574) and the user's at (-276,-337).
	 */
	public Game_Caribbean()
	{
		for(int i = 0 ; i < PLAYER_MAXNUM ; i++)
		{
			players[i] = new PokerPlayer(7, i);
			players[i].cardPos.x = playerCardPos[i * 2];
			players[i].cardPos.y = playerCardPos[i * 2 + 1];
		}
	}

	/**
	 * Stores the chip-size index packed and also reports the plain index to GameMain, so both stay
	 * in step. Call this rather than assigning batIndex_.
	 */
	public void SetBatIndex(int bat_index)
	{
		batIndex_ = ClbUtil.PackValueCipher(Applet.testValue,bat_index);
		GameMain.SetCurGameBatIndex(bat_index);
	}
	
	public int GetBatIndex()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, batIndex_);
	}
	
	public void AddBatIndex(int bat_add)
	{
		SetBatIndex(GetBatIndex() + bat_add);
	}
	
	public void SetBatCnt(long bat_cnt)
	{
		batCnt_ = ClbUtil.PackValueCipher(Applet.testValue, bat_cnt);
	}
	
	public long GetBatCnt()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, batCnt_);
	}
	
	@Override
	public void SetCurChip_Game(long cur_chip)
	{
		curChipGain_ = ClbUtil.PackValueCipher(Applet.testValue, cur_chip);
	}
	
	@Override
	public long GetCurChip_Game()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, curChipGain_);
	}
	
	@Override
	public void AddCurChip_Game(long chip_for_num)
	{
		SetCurChip_Game(GetCurChip_Game() + chip_for_num);
	}
	
	@Override
	public void SetChipCount_Game(long chip_cnt)
	{
		chipCount_ = ClbUtil.PackValueCipher(Applet.testValue, chip_cnt);
	}

	@Override
	public long GetChipCount_Game()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, chipCount_);
	}
	
	@Override
	public void AddChipCount_Game(long chip)
	{
		SetChipCount_Game(GetChipCount_Game() + chip);
	}
	
	@Override
	public void SetMissionGageCnt_Game(short cnt)
	{
		missionGageCnt_ = ClbUtil.PackValueCipher(Applet.testValue, cnt);
	}
	
	@Override
	public int GetMissionGageCnt_Game()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, missionGageCnt_);
	}
	
	@Override
	public void AddMissionGageCnt_Game(int cnt)
	{
		// The sum is cast to short before packing, so only its low 16 bits are kept.
		SetMissionGageCnt_Game((short) ((int) GetMissionGageCnt_Game() + cnt));
	}
	
	@Override
	public int GetMissionGageMaxCnt_Game()
	{
		return MISSION_GAGE_MAXNUM;
	}
	
	@Override
	public boolean CheckResultState()
	{
		// True in both result steps, so callers also treat the pre-result reveal as a result
		// state.
		return step == SLOT_MAC_STEP_RESULT || step == SLOT_MAC_STEP_RESULT_PRE;
	}
	
    public void SetJackpotMoney_Game(long jackpot)
    {
		jackpotMoney_ = ClbUtil.PackValueCipher(Applet.testValue, jackpot);
    }
    
    public long GetJackpotMoney_Game()
    {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, jackpotMoney_);
	}
	
	public void AddJackpotMoney_Game(long chip)
	{
		SetJackpotMoney_Game(GetJackpotMoney_Game() + chip);
	}	
	
	@Override
	public boolean SaveFile(int index, int sub_param, int mode)
	{
		// Only file index 13 is handled. Any other index does nothing and reports success.
		if(index != 13)
			return true;
		
		boolean result = true;
		// The file slot is the index offset by GameMain.gameKind; LoadFile and DeleteFile use the
		// same offset.
		if (ClbRms.open(cons.saveFileName[index+GameMain.gameKind], true, 30))
		{
			// The packed field values are written as stored, in the order short, int, long, long.
			// LoadFile reads them back in that order straight into the fields, so the two methods
			// must change together.
			ClbRms.writeShort(missionGageCnt_);
			
			ClbRms.writeInt(batIndex_);
			ClbRms.writeLong(batCnt_);
			
			ClbRms.writeLong(jackpotMoney_);
		}
		else
		{
			result = false;
		}
		// close runs on both paths, including when open failed.
		ClbRms.close();
		return result;
	}

	@Override
	public boolean LoadFile(int index, int sub_param, int mode)
	{
		if(index != 13)
			return true;
		
		boolean result = true;
		if (ClbRms.open(cons.saveFileName[index+GameMain.gameKind], false, 30))
		{
			// The values are copied raw into the packed fields without going through the Set
			// methods, which matches how SaveFile wrote them.
			missionGageCnt_ = (short) ClbRms.readShort();

			batIndex_ = ClbRms.readInt();
			batCnt_ = ClbRms.readLong();
			
			jackpotMoney_ = ClbRms.readLong();
		}
		else
		{
			// When the file cannot be opened, defaults apply: mission gauge 0, chip index 0 with
			// its table bet amount, and an empty jackpot. The method still returns false.
			SetMissionGageCnt_Game((short) 0);
	
			SetBatIndex(0);
			SetBatCnt(GameMain.TableBetMoneyByIndex(GetBatIndex()));
	
			SetJackpotMoney_Game(0);
			
			result = false;
		}
		ClbRms.close();
		return result;
	}

	
	@Override
	public boolean DeleteFile(int file_index, int sub_param, int mode)
	{
		return ClbRms.Delete(cons.saveFileName[file_index+GameMain.gameKind]);
	}

	@Override
	public boolean Initialize(int mode)
	{
		return true;
	}

	/**
	 * Resets the round tallies and counters, then picks the best allowed chip size through
	 * ApplyBettingUp, which also saves. It then enters READY, where PlayControl waits for the
	 * board to finish moving in before betting opens.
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
		runChipY = 0;

		ApplyBettingUp();
		
		SetStepState(SLOT_MAC_STEP_READY, 1, 0);

		pockerManager.initCard();
		for(int i = 0; i < PLAYER_MAXNUM ; i++)
			players[i].initCard();
		moneyManager.InitAll();
		
		return true;
	}
	
	/**
	 * One x,y pair per player index, copied into each hand's card position by the constructor.
	 */
	public static int[] playerCardPos = new int[]{
			-276,-574,-276,-337
		};
	
	/**
	 * These values are ordered because DrawBoardBottomBtns tests the ranges INPUT_START..RUN_START
	 * and INPUT_CALL..RUN_FOLD. Renumbering them changes which buttons show.
	 */
	public static final int SLOT_MAC_STEP_READY  = 0;
	public static final int SLOT_MAC_STEP_INPUT_START = 1;
	public static final int SLOT_MAC_STEP_RUN_START  = 2;
	public static final int SLOT_MAC_STEP_RUN_JACKPOT = 3;
	public static final int SLOT_MAC_STEP_INPUT_CALL = 4;
	public static final int SLOT_MAC_STEP_RUN_CALL = 5;
	public static final int SLOT_MAC_STEP_RUN_FOLD = 6;
	public static final int SLOT_MAC_STEP_RESULT_PRE = 7;
	public static final int SLOT_MAC_STEP_RESULT = 8;
	public static final int SLOT_MAC_STEP_WRAP_UP = 9;
	public static final int SLOT_MAC_VIEW_INFO_PLAYBET = 10;
	public static final int SLOT_MAC_VIEW_INFO_JACKPOT = 11;
	public static final int SLOT_MAC_STEP_VIEW_RULE = 20;
	public static final int SLOT_MAC_STEP_BONUS = 21;
	public static final int SLOT_MAC_STEP_STAGE_CLEAR = 22;
	
	public myImage img_machine;
	public myImage img_card;
	public myImage img_betChip;
	public myImage img_betChipMiddle;
	public myImage img_btnDeal;
	public myImage img_btnRebet;
	public myImage img_btnClear;
	public myImage img_btnBet;
	public myImage img_btnFold;
	public myImage img_touchAnte;
	public myImage img_bonusIcon;
	public myImage img_bonusIconSm;
	public myImage img_cardShadow;
	public myImage img_moneyRect;
	public myImage img_chipIcon;
	public myImage img_selectArrow;
	public myImage img_btnChipResult;
	public myImage img_resultBack;
	public myImage img_txtYouWin;
	public myImage img_txtYouLose;
	public myImage img_txtYouDraw;
	public myImage img_btnInfo_playbet;
	public myImage img_btnInfo_jackpot;
	public myImage img_info_playbet;
	public myImage img_info_jackpot;

	@Override
	public boolean LoadResource(int mode)
	{
		// All images load together, guarded only by img_machine. FreeResource nulls img_machine,
		// so a later LoadResource reloads the whole set.
		if (img_machine == null)
		{
			img_machine = ClbLoader.CreateImage(464, 0, 0);
			img_card = ClbLoader.CreateImage(4006, 0, 0);
			
			img_betChip = ClbLoader.CreateImage(433, 255, 0);
			img_betChipMiddle = ClbLoader.CreateImage(439, 255, 0);
			
			img_btnDeal = ClbLoader.CreateImage(445, 15, 0);
			img_btnRebet = ClbLoader.CreateImage(446, 15, 0);
			img_btnClear = ClbLoader.CreateImage(484, 15, 0);
			img_btnBet = ClbLoader.CreateImage(466, 15, 0);
			img_btnFold = ClbLoader.CreateImage(467, 15, 0);
			
			img_touchAnte = ClbLoader.CreateImage(465, 15, 0);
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
			
			img_btnInfo_playbet = ClbLoader.CreateImage(477, 0, 0);
			img_btnInfo_jackpot = ClbLoader.CreateImage(478, 0, 0);
			img_info_playbet = ClbLoader.CreateImage(479, 0, 0);
			img_info_jackpot = ClbLoader.CreateImage(480, 0, 0);
		}

		return true;
	}


	@Override
	public boolean FreeResource(int mode)
	{
		// Each image is released and its field nulled. Once img_machine is null, DrawSlotBoard
		// also stops drawing.
		cons.SAFE_DELETE_IMAGE(img_machine);
		img_machine = null;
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
		cons.SAFE_DELETE_IMAGE(img_btnInfo_playbet);
		img_btnInfo_playbet = null;
		cons.SAFE_DELETE_IMAGE(img_btnInfo_jackpot);
		img_btnInfo_jackpot = null;
		cons.SAFE_DELETE_IMAGE(img_info_playbet);
		img_info_playbet = null;
		cons.SAFE_DELETE_IMAGE(img_info_jackpot);
		img_info_jackpot = null;
		
		return true;
	}
	
	@Override
	public void Update()
	{
		UpdateGame();
	}
	
	@Override
	public void Paint()
	{
		PaintGame();
	}
	
	/**
	 * Button codes match the keys checked in InputKey: 16 deal/call/collect, 15 rebet, 14 clear,
	 * 13 chip or fold, 12 bet spot, and 1 the two info buttons, with param 0 or 1.
	 */
	@Override
	public void TouchSetting(int menu_index,int touch_param)
	{
		// The touch buttons are rebuilt from scratch for the current step, so each step gets only
		// the buttons listed below.
		TouchScreen.initTouch();
		
		//BASE TOUCH BTN
		if(step == SLOT_MAC_STEP_INPUT_START || step == SLOT_MAC_STEP_INPUT_CALL || step == SLOT_MAC_STEP_RESULT)
		{
			GameMain.SetBaseTouch();
			
			// The last argument, 0 or 1, becomes TouchScreen.paramStore, which InputKey reads to
			// choose the play-bet or jackpot info panel.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(1, Graph.lcd_w-230, Graph.lcd_h-805, 140, 40, 1, 0, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(1, Graph.lcd_w-80, Graph.lcd_h-805, 140, 40, 1, 0, 0, 1);
		}
		if(step == SLOT_MAC_STEP_INPUT_START)
		{
			// deal, rebet, clear
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw+310, Graph.lcd_h, 100, 90, 1, 2, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, Graph.lcd_cw+210, Graph.lcd_h, 100, 90, 1, 2, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw+110, Graph.lcd_h, 100, 90, 1, 2, 0, 0);

			//BET KIND	
			for(int i = 0;i < 3 ; i++)
			{
				// The three spot buttons use betKindPos pairs and carry the spot index 0 to 2 as
				// param.
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(12, Graph.lcd_cw+betKindPos[i*2], Graph.lcd_h+betKindPos[i*2+1], 150, 100, 1, 1, 0, i);
			}


			//BET NUM
			for(int i = 0;i < 6 ; i++)
			{
				// The six chip-size buttons sit 60 px apart from lcd_cw-320 and carry the chip
				// index 0 to 5.
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw-320+i*60, Graph.lcd_h, 60, 90, 1, 2, 0, i);
			}
		}
		else
		if(step == SLOT_MAC_STEP_INPUT_CALL)
		{
			// call, fold
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw+280, Graph.lcd_h, 150, 90, 1, 2, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw+130, Graph.lcd_h, 150, 90, 1, 2, 0, 0);				
		}
		else
		if(step == SLOT_MAC_STEP_RESULT)
		{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw+250, Graph.lcd_h, 200, 100, 1, 2, 0, 0);
		}
		else
		if(step == SLOT_MAC_STEP_VIEW_RULE)
		{
			GameMain.SetTouchPayout();
		}
		else
		if(step == SLOT_MAC_VIEW_INFO_PLAYBET || step == SLOT_MAC_VIEW_INFO_JACKPOT)
		{
			// A single button spans the screen, so any touch closes an open info panel.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw,Graph.lcd_h, Graph.lcd_w, Graph.lcd_ch + 165, 1, 2, 0, 0);
		}
	}
	
	@Override
	public boolean TouchClick(int screen_move_direct,int button_index)
	{
		return true;
	}
	
	@Override
	public boolean TouchDrag(int screen_move_direct,int touch_count)
	{
		return true;
	}
	
	@Override
	public boolean TouchRelease(int screen_move_direct,int button_index)
	{
		// Every release clears the pressed key with -1.
		GameMain.SetPressKey(-1,0);
		return true;
	}
		
	@Override
	public boolean InputProcess(int key)
	{
		return InputKey(key);
	}
	
	@Override
	public void ApplyAddChipCount()
	{
		// Settles the round with GameMain. Chips won are reported along with the net spinBetMoney
		// + chip. The plus/minus result is sent whenever money was bet, and then both tallies and
		// spinBetMoney reset. Example: 400 bet and 1000 chips back give ResultPlusMinusChip(600,
		// 1000).
		long chip = GetChipCount_Game();
		if(chip > 0)
		{
			GameMain.ApplyAddChipCountDirect(chip, spinBetMoney + chip);
		}
		
		if(spinBetMoney != 0)
		{
			GameMain.ResultPlusMinusChip(spinBetMoney + chip, chip);
			spinBetMoney = 0;
		}
		
		SetChipCount_Game(0);
		SetCurChip_Game(0);
		
		// A showing score board gets scoreBoardY -10, which DrawScoreBoard draws 40 px up, the
		// same as 10. countBoardY is set the same way.
		if(GameMain.scoreBoardY > 0)
			GameMain.scoreBoardY = -10;
		
		if(GameMain.countBoardY > 0)
			GameMain.countBoardY = -10;
		
		// This runs inside SetStepState for INPUT_START and WRAP_UP. The nested call leaves step
		// at STAGE_CLEAR while the outer call finishes its own remaining setup.
		if(CharacterManager.enemyData.GetMoney() <= 0)
		{
			GameMain.StageSuccess();
			SetStepState(SLOT_MAC_STEP_STAGE_CLEAR, 1, 0);
		}
	}
	
	
	@Override
	public int GetStepState()
	{
		return step;
	}
	
	@Override
	public void SetStepState(int new_step,int i_runState,int param)
	{
		// tick restarts at 0 on every call, including runState 0 and 2.
		step = (byte) new_step;
		runState = (byte) i_runState;
		tick = 0;
		
		int i;
		// Entering a step with runState 1 frees GameMain's first three temp images.
		if(runState == 1)
		{
			for (i = 0; i < 3; i++)
			{
				cons.SAFE_DELETE_IMAGE(GameMain.imgTemp[i]);
				GameMain.imgTemp[i] = null;
			}
		}
		
		// Most setup branches run only for runState 1. RESULT and STAGE_CLEAR also run for 0, and
		// VIEW_RULE runs for any runState.
		if(new_step == SLOT_MAC_STEP_READY && runState == 1)
		{
		}
		else
		if(new_step == SLOT_MAC_STEP_INPUT_START && runState == 1)
		{
			// Settles the previous round before the cards and bet spots are cleared. See
			// ApplyAddChipCount for the stage-clear case.
			ApplyAddChipCount();
			
			runStartTick = 0; 
			
			pockerManager.initCard();
			for(i = 0; i < PLAYER_MAXNUM ; i++)
				players[i].initCard();
			
			moneyManager.InitAll();
			// winner -1 means no result yet, so DrawMachine shows no win effect.
			winner = -1;
			
			GameMain.SoundEff(18, 1, 0,0);
		}
		else
		if(new_step == SLOT_MAC_STEP_INPUT_CALL && runState == 1)
		{
			WriteTotalMoney();
		}
		else
		if(new_step == SLOT_MAC_STEP_RUN_START && runState == 1)
		{
			stepLevel = 0;
			runStartTick = 1;
		}
		else
		if(new_step == SLOT_MAC_STEP_RUN_JACKPOT && runState == 1)
		{
			stepLevel = 0;
			runStartTick = 1;
		}
		else
		if(new_step == SLOT_MAC_STEP_RUN_CALL && runState == 1)
		{
			stepLevel = 0;
			runStartTick = 1;
			
			// GameOperation runs here, while the dealer's first four cards are still in the
			// face-down state 2. Any card swap therefore happens before those cards are revealed.
			GameOperation();
		}
		else
		if(new_step == SLOT_MAC_STEP_RUN_FOLD && runState == 1)
		{
			stepLevel = 0;
			runStartTick = 1;
		}
		else
		if(new_step == SLOT_MAC_STEP_RESULT_PRE && runState == 1)
		{
			stepLevel = 0;
			runStartTick = 1;
		}
		else
		if(new_step == SLOT_MAC_STEP_RESULT && (runState == 1 || runState == 0))
		{
			// The score board shows only when chips were won this round.
			if(GetChipCount_Game() > 0)
				GameMain.scoreBoardY = 1;
			
		}
		else
		if(new_step == SLOT_MAC_STEP_WRAP_UP && runState == 1)
		{
			// Settles the round as soon as wrap-up starts. INPUT_START settles again afterwards,
			// but by then both tallies and spinBetMoney are zero, so only the stage check repeats.
			ApplyAddChipCount();
		
			stepLevel = 0;
			runStartTick = 1;
			
			GameMain.SoundEff(2, 0, 0,0);
		}
		else
		if(new_step == SLOT_MAC_STEP_VIEW_RULE)
		{
			GameMain.SetPayoutTable(runState);
		}
		else
		if(new_step == SLOT_MAC_STEP_BONUS && runState == 1)
		{
			// The bonus game takes over, and the method returns before the SetTouch call below.
			GameMain.bonusGame.SetStepState(0,1,5);
			return;
		}
		else
		if(new_step == SLOT_MAC_STEP_STAGE_CLEAR && (runState == 1 || runState == 0))
		{
			GameMain.SetStageClear(runState,0);
		}
				
		GameMain.SetTouch(0,0);
	}
	
	@Override
	public void ApplyBettingUp()
	{
		// TableBatBestIndex may replace the requested index, so GetBatIndex is read again before
		// the bet amount is looked up. The result is saved at once.
		int temp = GameMain.TableBatBestIndex(GetBatIndex());
		
		SetBatIndex(temp);
		SetBatCnt(GameMain.TableBetMoneyByIndex(GetBatIndex()));
		SaveFile(13, 0,0);
	}
	
	public boolean InputKey(int key)
	{
		// With no key pressed the method returns early, and the key state is not reset.
		if(Applet.keyInput == 0)
			return false;
		
		// An active game event gets the key first and consumes it when it handles it.
		if(GameMain.gameEvent.eventCnt > 0)
		{
			if(GameMain.gameEvent.InputKey(Applet.keyInput))
			{
				Applet.KeyPressReset();
				return true;
			}
		}
		
		switch(step)
		{
			case SLOT_MAC_STEP_INPUT_START:
			case SLOT_MAC_STEP_INPUT_CALL:
			case SLOT_MAC_STEP_RESULT:
				// A handled base button resets the key and returns, so the step handlers below
				// never see it.
				if(GameMain.InputBaseBtn())
				{
					Applet.KeyPressReset();
					return false;
				}
				// Key 1 is one of the two info buttons. paramStore 0 opens the play-bet info and 1
				// opens the jackpot info; stepStore keeps the step to return to.
				if(Applet.KeyPressCheck(1))
				{
					GameMain.stepStore = step;
					Applet.ChangeMoveTick(-5, 0);
					SetStepState(TouchScreen.paramStore == 0 ? SLOT_MAC_VIEW_INFO_PLAYBET : SLOT_MAC_VIEW_INFO_JACKPOT,1,0);
				}
				else
				if(step == SLOT_MAC_STEP_INPUT_START)
				{
					// Without enough money for the table minimum, any key in this step only plays
					// a sound and changes screen. The deal, clear and bet keys are not checked.
					if(!GameMain.CheckTableBetMinimumHasMoney())
					{
						Sound.SetEf(3);
						Applet.changeNextScreenDirect(40, 1, 0, 2);
					}
					else
					if(Applet.KeyPressCheck_Ctrl(16))
					{
						Applet.ChangeMoveTick(-5, 16, 0, false);
						// Dealing needs an ante. With an empty ante spot the method returns here,
						// before the key reset at the end.
						if(moneyManager.moneyManager[0].GetTotalBettingMoney() == 0)
						{
							GameMain.SoundEff(3, 0, 0,0);
							return false;
						}
						SpinSlot();
					}
					else
					if(Applet.KeyPressCheck_Ctrl(14))
					{
						Applet.ChangeMoveTick(-5, 14);
						BetBoardClearMoney();
					}
					else
					if(Applet.KeyPressCheck_Ctrl(15))
					{
						Applet.ChangeMoveTick(-5, 15);
						// Rebet runs only when an earlier round left bets to repeat.
						if(moneyManager.GetBeforeBetMoneyAll() > 0)
							BetBoardRebet();
					}
					else
					if(Applet.KeyPressCheck_Ctrl(13))
					{
						if(0 <= TouchScreen.paramStore && TouchScreen.paramStore < 6)
						{
							if(GameMain.CheckTableBatIndexEnable(TouchScreen.paramStore))
							{
								// Only a different index triggers ApplyBettingUp, which may settle
								// on another index and saves the file.
								if(GetBatIndex() != TouchScreen.paramStore)
								{
									SetBatIndex(TouchScreen.paramStore);
									ApplyBettingUp();
								}
								Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore, false);
								GameMain.SoundEff(7, 1, 0, 0);
							}
							else
							{
								Sound.SetEf(3);
								Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_BAT_ENABLE], Applet.ConvertMoneyString(GameMain.TableBettingMoneyByIndex(TouchScreen.paramStore)), Applet.ConvertMoneyString(GameMain.tableBattingCnt[TouchScreen.paramStore]));
								GameMain.SetErrorLineString(Applet.tempString, 3);					
							}
						}
					}
					else
					if(Applet.KeyPressCheck_Ctrl(12))
					{
						// A tap on a spot adds one chip, at most three per spot (betMoneyCnt < 3),
						// and only when a chip amount is set.
						if(GetBatCnt() > 0)
						{
							if(moneyManager.moneyManager[TouchScreen.paramStore].betMoneyCnt < 3)
							{
								// The ante grows by the chip amount while the total stays within
								// the table maximum. Example: 400 placed, a 100 chip and a maximum
								// of 500 is allowed; the next 100 is refused. Spot 1 is never
								// filled here, only by calling.
								if(TouchScreen.paramStore == 0)
								{
									if(moneyManager.moneyManager[TouchScreen.paramStore].GetTotalBettingMoney() + GetBatCnt() <= GameMain.TableBettingMaxMoneyAt())
										moneyManager.moneyManager[TouchScreen.paramStore].AddBetMoney(GetBatCnt(),2,1);
									else
									{
										Sound.SetEf(3);
										Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TABLE_BAT_AT_MAX], Applet.ConvertMoneyString(GameMain.TableBettingMaxMoneyAt()));
										GameMain.SetErrorLineString(Applet.tempString, 3);
									}
								}
								else
								if(TouchScreen.paramStore == 2)
								{
									// The jackpot spot takes one fixed JACKPOT_BET_MONEY bet;
									// further taps do nothing.
									if(moneyManager.moneyManager[TouchScreen.paramStore].GetTotalBettingMoney() == 0)
										moneyManager.moneyManager[TouchScreen.paramStore].AddBetMoney(JACKPOT_BET_MONEY,2,1);
								}
							}
						}
					}
				}
				else
				if(step == SLOT_MAC_STEP_INPUT_CALL)
				{
					if(Applet.KeyPressCheck_Ctrl(16))
					{
						Applet.ChangeMoveTick(-5, 16);
						// calling costs twice the ante
						long need_money = moneyManager.moneyManager[0].GetTotalBettingMoney() * 2L;
						// The hero must cover the whole call: an ante of 300 needs 600. The money
						// leaves the hero at once and is recorded in spinBetMoney and in the call
						// spot.
						if(CharacterManager.defaultHeroData.GetMoney() >= need_money)
						{
							GameMain.AddCoinHero(-need_money);
							spinBetMoney -= need_money;
							moneyManager.moneyManager[1].AddBetMoney(need_money,2,1);
							SetStepState(SLOT_MAC_STEP_RUN_CALL, 1, 0);
							GameMain.SoundEff(0, 0, 0,0);
						}
						else
							Applet.changeNextScreenDirect(40, 1, 0, 2);
					}
					else
					if(Applet.KeyPressCheck_Ctrl(13))
					{
						Applet.ChangeMoveTick(-5, 13);
						// Folding takes no further money. RUN_FOLD reveals the dealer and forfeits
						// the ante.
						SetStepState(SLOT_MAC_STEP_RUN_FOLD, 1, 0);
					}
				}
				else
				if(step == SLOT_MAC_STEP_RESULT)
				{
					if(Applet.KeyPressCheck(16))
					{
						Applet.ChangeMoveTick(-5, 16, 0, false);
		
						GameMain.SoundEff(26, 1, 0,0);
						// runState 2 starts the close, and PlayControl moves on to WRAP_UP once
						// tick passes 5.
						SetStepState(SLOT_MAC_STEP_RESULT, 2, 0);
					}
				}
				break;
			case SLOT_MAC_VIEW_INFO_PLAYBET:
			case SLOT_MAC_VIEW_INFO_JACKPOT:
				// Any key while an info panel is open closes it.
				GameMain.SoundEff(2, 1, 0,0);
				SetStepState(step, 2, 0);
				break;
			case SLOT_MAC_STEP_BONUS:
				GameMain.bonusGame.InputKey(key);
				break;
			case SLOT_MAC_STEP_VIEW_RULE:
				if(Applet.KeyPressCheck(17))
					SetStepState(step, 2, 0);
				break;
		}
		
		Applet.KeyPressReset();
		return false;
	}

	
	public int UpdateGame()
	{
		// Animations advance before PlayControl, so the state machine sees this frame's card and
		// money states.
		tick++;
		
		for(int i = 0;i < PLAYER_MAXNUM;i++)
		{
			players[i].Update();
		}
	
		moneyManager.Update();
		
		return PlayControl();
	}
	
	public void PaintGame()
	{
		// Draws the board first, then events, with the bonus game and the payout table on top
		// during their steps.
		int x = Graph.lcd_cw;
		int y = Graph.lcd_h + GameMain.board_draw_y;
		
		DrawSlotBoard(x, y);
		GameMain.EVE_Draw();
		
		if(step == SLOT_MAC_STEP_BONUS)
			GameMain.bonusGame.Paint();
		
		if(step == SLOT_MAC_STEP_VIEW_RULE)
			GameMain.DrawPayoutTable(x, y, runState, tick);
	}
	
	@Override
	public void DrawEffect()
	{
		
	}
	
	@Override
	public int CheckButton(int mouse_state,int current_button_index)
	{
		return current_button_index;
	}
	
	@Override
	public void GameStart()
	{
		
	}
	
	@Override
	public void ChangeProcState(int change_proc_state)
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
	public void DrawTutorial(int tutorial_step,int tutorial_state,int tutorial_total_tick)
	{
		
	}
	
	public boolean SpinSlot()
	{
		// The hero must cover the ante plus the jackpot bet; otherwise the screen changes and no
		// money moves.
		long bet_all_money = moneyManager.moneyManager[0].GetTotalBettingMoney();
		bet_all_money += moneyManager.moneyManager[2].GetTotalBettingMoney();
			
		if(CharacterManager.defaultHeroData.GetMoney() < bet_all_money)
		{
			Applet.changeNextScreenDirect(40, 1, 0, 2);
			return false;
		}

		runCount++;
		GameMain.AddCoinHero(-bet_all_money);
		// The jackpot bet joins the stored jackpot and is saved before the cards are dealt, so a
		// rank-9 hand later in this round also collects this bet.
		if(moneyManager.moneyManager[2].GetTotalBettingMoney() > 0)
			AddJackpotMoney_Game(moneyManager.moneyManager[2].GetTotalBettingMoney());
		SaveFile(13, 0, 0);
		SetStepState(SLOT_MAC_STEP_RUN_START, 1, 0);
		spinBetMoney -= bet_all_money;
		
		GameMain.SoundEff(0, 0, 0,0);
		return true;
	}
	
	public int PlayControl()
	{
		switch(step)
		{	
			case SLOT_MAC_STEP_READY:
				// Waits until the board has finished moving in, when board_draw_y is 0.
				if(GameMain.board_draw_y == 0)
				{
					SetStepState(SLOT_MAC_STEP_INPUT_START, 1, 0);
				}
				break;
			case SLOT_MAC_STEP_RUN_START:
				runStartTick++;
				
				if(stepLevel == 0)
				{
					// A card is dealt every 10 ticks, at runStartTick 9, 19, 29, 39 and 49, for
					// the five user cards. At 59 the quotient reaches 5 and dealing passes to the
					// dealer.
					if(runStartTick % 10 == 9)
					{
						if(runStartTick/10 < 5)
							players[PLAYER_USER].AddNextCard(pockerManager.NextCard(), 3);
						else
						{
							stepLevel = 1;
							runStartTick = 1;
						}
					}
				}
				else
				if(stepLevel == 1)
				{
					if(runStartTick % 10 == 9)
					{
						// Dealer cards land at ticks 9 to 49 as above. Quotients 5 and 6 are a
						// pause, and at tick 79 the user's hand is ranked and its card move
						// starts.
						int index = runStartTick/10;
						// the dealer's first four cards stay face down
						if(index < 5)
							players[PLAYER_DEALER].AddNextCard(pockerManager.NextCard(), index < 4 ? 2 : 3);
						else 
						if(index > 6)
						{
							players[PLAYER_USER].CheckJockbo();
							players[PLAYER_USER].StartCardMove();
							stepLevel = 2;
							runStartTick = 1;
						}
					}
				}
				else
				if(stepLevel == 2)
				{
					// Waits until the user's hand reports GetState 0.
					if(players[PLAYER_USER].GetState() == 0)
					{
						stepLevel = 3;
						runStartTick = 1;
					}
				}
				else
				if(stepLevel == 3)
				{
					// Ranks below 5 go straight to the call decision. Ranks 5 and up settle the
					// jackpot side bet first.
					if(players[PLAYER_USER].checkResult.jockbo < 5)
						SetStepState(SLOT_MAC_STEP_INPUT_CALL, 1, 0);
					else
					{
						// Rank 9 with a jackpot bet collects the whole stored jackpot, empties it
						// and saves.
						if(players[PLAYER_USER].checkResult.jockbo == 9 && moneyManager.moneyManager[2].GetBetTotalMoney_Game() > 0)
						{
							long have_jackpot = GetJackpotMoney_Game();
							moneyManager.moneyManager[2].AddGainMoney(have_jackpot,2,1);
							SetJackpotMoney_Game(0);
							SaveFile(13, 0, 0);
						}
						else
						{
							// Other ranks pay the jackpot bet times jackpotMulty[rank - 5].
							// Example: rank 7 with a 100 bet gains 100 x 200 = 20000. Without a
							// jackpot bet the gain is 0.
							long gain_money = moneyManager.moneyManager[2].GetBetTotalMoney_Game() * jackpotMulty[players[PLAYER_USER].checkResult.jockbo - 5];
							moneyManager.moneyManager[2].AddGainMoney(gain_money,2,1);
						}
						
						SetStepState(SLOT_MAC_STEP_RUN_JACKPOT, 1, 0);
					}
				}
				break;
			case SLOT_MAC_STEP_RUN_JACKPOT:
				runStartTick++;
				if(stepLevel == 0)
				{
					// Moves on once the gain shows in the jackpot spot, or after 60 ticks when
					// nothing was won.
					if(moneyManager.moneyManager[2].GetGainTotalMoney_Game() > 0 || runStartTick > 60)
					{
						stepLevel = 1;
						runStartTick = 1;
					}
				}
				else
				if(stepLevel == 1)
				{
					SetStepState(SLOT_MAC_STEP_INPUT_CALL, 1, 0);
				}
				break;
			case SLOT_MAC_STEP_INPUT_CALL:
				break;
			case SLOT_MAC_STEP_RUN_CALL:
				{
					runStartTick++;
					
					if(stepLevel == 0)
					{
						// Waits until the call bet shows in spot 1.
						if(moneyManager.moneyManager[1].GetBetTotalMoney_Game() > 0)
						{
							stepLevel = 1;
							runStartTick = 1;
						}
					}
					else
					if(stepLevel == 1)
					{
						if(runStartTick % 10 == 9)
						{
							// turn over the next face-down dealer card
							for(int index = 0; index < 5; index++)
							{
								if(players[PLAYER_DEALER].card[index].state == 2)
								{
									players[PLAYER_DEALER].card[index].ChangeState(3);
									break;
								}
							}
						}
						// Ends only after more than 10 ticks and once GetSameState(4) reports all
						// five dealer cards.
						if(runStartTick > 10 && players[PLAYER_DEALER].GetSameState(4) >= 5)
						{
							stepLevel = 2;
							runStartTick = 1;
						}
					}
					else
					if(stepLevel == 2)
					{
						if(runStartTick > 10)
						{
							SetStepState(SLOT_MAC_STEP_RESULT_PRE, 1, 0);
						}
					}
				}
				break;
			case SLOT_MAC_STEP_RUN_FOLD:
				// The dealer's cards are revealed as in RUN_CALL. Then, while all five stay in
				// state 4, tick 3 of stepLevel 1 records the loss and tick 21 settles the bets.
				if(stepLevel == 0)
				{
					runStartTick++;
					
					if(runStartTick % 10 == 9)
					{
						for(int index = 0; index < 5; index++)
						{
							if(players[PLAYER_DEALER].card[index].state == 2)
							{
								players[PLAYER_DEALER].card[index].ChangeState(3);
								break;
							}
						}
					}
					if(runStartTick > 10 && players[PLAYER_DEALER].GetSameState(4) >= 5)
					{
						stepLevel = 1;
						runStartTick = 1;
					}
				}
				else
				if(stepLevel == 1)
				{
					if(players[PLAYER_DEALER].GetSameState(4) >= 5)
					{
						runStartTick++;
						if(runStartTick == 3)
							SetFold();
						else
						if(runStartTick > 20)
						{
							ResultMoneySet();
							stepLevel = 2;
							runStartTick = 1;
							
							GameMain.SoundEff(45, 1, 0,0);
							// The board effect shows spinBetMoney, the money taken this round.
							GameMain.SetBoardEffectMoney(0,spinBetMoney);
						}
					}
				}
				else
				if(stepLevel == 2)
				{
					// Waits until GetTotalMoneyCnt returns 0 before showing the result.
					if(moneyManager.GetTotalMoneyCnt() == 0)
					{
						SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);
					}
				}
				break;
			case SLOT_MAC_STEP_RESULT_PRE:
				runStartTick++;
				if(stepLevel == 0)
				{
					// Tick 3 ranks and animates the dealer's hand. After tick 30 the winner is
					// decided and the bets are settled.
					if(runStartTick == 3)
						CheckSlotMachineScore();
					else
					if(runStartTick > 30)
					{
						winner = CheckJockboWinner(players[PLAYER_USER].checkResult, players[PLAYER_DEALER].checkResult);
						ResultMoneySet();
						stepLevel = 1;
						runStartTick = 1;
					}
				}
				else
				if(stepLevel == 1)
				{
					if(moneyManager.GetTotalMoneyCnt() == 0)
					{
						// A positive total goes to GameMain.AddChip and the step ends at once,
						// with the sound chosen by whether the total beats the amount bet.
						// Otherwise the step waits 40 ticks, with a sound at tick 22.
						if(moneyManager.GetTotalMoney() > 0)
						{
							GameMain.AddChip(moneyManager.GetTotalMoney());
							SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);

							if (moneyManager.GetTotalMoney() - moneyManager.stageBetTotalMoney > 0)
								GameMain.SoundEff(29, 0, 0, 0);
							else
								GameMain.SoundEff(13, 0, 0, 0);

							GameMain.SetBoardEffectMoney(moneyManager.GetTotalMoney(),moneyManager.GetTotalMoney() + spinBetMoney);
						} 
						else
						{
							if(runStartTick > 40)
							{
								SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);
								GameMain.SetBoardEffectMoney(moneyManager.GetTotalMoney(), moneyManager.GetTotalMoney() + spinBetMoney);
							}
							else
							if(runStartTick == 22)
								GameMain.SoundEff(45, 1, 0,0);
						}
					}
				}
				break;
			case SLOT_MAC_STEP_RESULT:
				// runState 2 comes from the collect key in InputKey.
				if((runState == 2) && (tick > 5))
				{
					SetStepState(SLOT_MAC_STEP_WRAP_UP, 1, 0);
				}
				break;
			case SLOT_MAC_STEP_WRAP_UP:
				{
					runStartTick++;
					
					if(stepLevel == 0)
					{
						// The first wrap-up frame calls PopTotalMoney(1) once and sets both hands'
						// jockboTick to -20.
						moneyManager.PopTotalMoney(1);
						stepLevel = 1;
						runStartTick = 1;
						players[PLAYER_DEALER].checkResult.jockboTick = -20;
						players[PLAYER_USER].checkResult.jockboTick = -20;
					}
					else
					if(stepLevel == 1)
					{
						// On odd ticks one card in state 4 or 2 is removed: user cards first, from
						// the last slot down, then dealer cards. The early return skips the end
						// check on that frame.
						if(runStartTick % 2 == 1)
						{
							int i;
							for(i = players[PLAYER_USER].curCardCnt - 1; i >= 0 ;i--)
							{
								if(players[PLAYER_USER].card[i].state == 4 || players[PLAYER_USER].card[i].state == 2)
								{
									players[PLAYER_USER].PopCard(i);
									return 0;
								}
							}
							for(i = players[PLAYER_DEALER].curCardCnt - 1; i >= 0 ;i--)
							{
								if(players[PLAYER_DEALER].card[i].state == 4 || players[PLAYER_DEALER].card[i].state == 2)
								{
									players[PLAYER_DEALER].PopCard(i);
									return 0;
								}
							}
						}
						if(runStartTick > 10)
						{
							// Once no cards remain after tick 10, the next round starts with
							// INPUT_START's full setup.
							int cnt = 0;
							for(int i = 0 ; i < PLAYER_MAXNUM ; i++)
								cnt += players[i].GetCardCount();
							
							if(cnt == 0)
								SetStepState(SLOT_MAC_STEP_INPUT_START, 1, 0);
						}
					}
				}
				break;
			case SLOT_MAC_VIEW_INFO_PLAYBET:
			case SLOT_MAC_VIEW_INFO_JACKPOT:
				// Returns to the step saved in stepStore with runState 0, so that step resumes
				// without its runState-1 setup and the round is not reset.
				if((runState == 2) && (tick > 5))
				{
					SetStepState(GameMain.stepStore, 0, 0);
				}
				break;
			case SLOT_MAC_STEP_VIEW_RULE:
				if((runState == 2) && (tick > 5))
				{
					// GameMain's temp images used by the payout table are freed before returning.
					GameMain.TempImageDeleteAll();	
					SetStepState(GameMain.stepStore, 0, 0);
				}
				break;
			case SLOT_MAC_STEP_BONUS:
				// A positive result from the bonus game ends it. Both boards are hidden and the
				// saved step resumes without setup.
				if(GameMain.bonusGame.Update() > 0)
				{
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
	 * Does nothing unless GameMain.gameOperation is set, or when the user already loses to the
	 * dealer. Otherwise, up to five times, it overwrites dealer slots 0 to 3 with the four deck
	 * cards at curCardOrder, re-ranks, and stops once CheckJockboWinner gives RESULT_LOSE; a draw
	 * does not stop it. The dealer's fifth, face-up card is kept. curCardOrder moves on by 5 after
	 * each failed try, and after five failures the last swap stays.
	 */
	public int GameOperation()
	{
		if(GameMain.gameOperation == 0)
			return 0;
		
		players[PLAYER_DEALER].CheckJockbo();
		if(CheckJockboWinner(players[PLAYER_USER].checkResult, players[PLAYER_DEALER].checkResult) == 0)
			return 0;
		
		// replace the dealer's face-down cards from the deck until the user no longer wins
		for(int i = 0;i < 5;i++)
		{
			for(int j = 0;j < 4;j++)
			{
				players[PLAYER_DEALER].card[j].index = pockerManager.card[pockerManager.curCardOrder+j].index;
			}
			
			players[PLAYER_DEALER].CheckJockbo();
			if(CheckJockboWinner(players[PLAYER_USER].checkResult, players[PLAYER_DEALER].checkResult) == 0)
				break;
			
			pockerManager.curCardOrder+=5;
		}
		
		return 0;
	}
	
	public void CheckSlotMachineScore()
	{
		// Ranks the dealer's hand and starts its card move. It is called at tick 3 of RESULT_PRE.
		players[PLAYER_DEALER].CheckJockbo();
		players[PLAYER_DEALER].StartCardMove();
	}

	public void SetFold()
	{
		// Same as CheckSlotMachineScore, but it also sets winner to a loss for the user.
		players[PLAYER_DEALER].CheckJockbo();
		players[PLAYER_DEALER].StartCardMove();
		winner = RESULT_LOSE;
	}
	
	public void ResultMoneySet()
	{
		if(winner == RESULT_WIN)
		{
			// The call bet pays only when the dealer qualifies (any rank, or both card numbers 12
			// and 11 present), at its amount times jockboMulty of the user's rank. Example: a 200
			// call with rank 2 gains 400. The ante always pays even money on a win, and a draw
			// leaves ante and call unchanged.
			if(players[PLAYER_DEALER].checkResult.jockbo > 0 || (players[PLAYER_DEALER].GetCardCntSameNumber(12) > 0 && players[PLAYER_DEALER].GetCardCntSameNumber(11) > 0))
			{
				moneyManager.moneyManager[1].AddGainMoney(moneyManager.moneyManager[1].GetBetTotalMoney_Game() * jockboMulty[players[PLAYER_USER].checkResult.jockbo],2,0);
			}
			moneyManager.moneyManager[0].AddGainMoney(moneyManager.moneyManager[0].GetBetTotalMoney_Game(),2,0);
			
			// On a win an event starts from the call spot's position (betKindPos pair 1) toward
			// the mission gauge.
			GameMain.SetEvent(1, 1, Graph.lcd_cw+betKindPos[2], Graph.lcd_h+betKindPos[3], GameMain.GetMissionGagePosX(), GameMain.GetMissionGagePosY(), 0, 0);
		}
		else if(winner == RESULT_LOSE)
		{
			// A loss, including a fold, removes the ante and any call bet.
			moneyManager.moneyManager[0].AddBetMoney(-moneyManager.moneyManager[0].GetBetTotalMoney_Game(), 3, 0);
			if(moneyManager.moneyManager[1].GetBetTotalMoney_Game() > 0)
				moneyManager.moneyManager[1].AddBetMoney(-moneyManager.moneyManager[1].GetBetTotalMoney_Game(), 3, 0);
		}
		
		// The jackpot bet is removed whenever it gained nothing, whatever the winner.
		if(moneyManager.moneyManager[2].GetGainTotalMoney_Game() == 0)
			moneyManager.moneyManager[2].AddBetMoney(-moneyManager.moneyManager[2].GetBetTotalMoney_Game(), 3, 0);
			
	}

	/**
	 * Ranks are compared first. On equal ranks the user wins outright unless the dealer qualifies;
	 * otherwise cards are compared by position for that rank. The card checks read players
	 * directly, so check1 must be the user's result and check2 the dealer's. Rank 9 ties, and ties
	 * equal at every checked position, return RESULT_DRAW.
	 */
	public int CheckJockboWinner(CheckResult check1,CheckResult check2)
	{
		if(check1.jockbo > check2.jockbo)
			return RESULT_WIN;
		else if(check1.jockbo < check2.jockbo)
			return RESULT_LOSE;
		else {
			if(players[PLAYER_DEALER].checkResult.jockbo > 0 || (players[PLAYER_DEALER].GetCardCntSameNumber(12) > 0 && players[PLAYER_DEALER].GetCardCntSameNumber(11) > 0))
			{
				// the dealer's hand qualifies, so the cards are compared below
			}
			else
				return RESULT_WIN;
		}

		// Positions are compared as the cards are stored in each hand: rank 1 checks slot 0 then
		// slots 2 onward, rank 2 slots 0, 2 and 4, rank 3 slot 0, rank 6 slots 0 and 3, and ranks
		// 0, 4, 5, 7 and 8 every slot in order.
		switch(check1.jockbo)
		{
		case 0:
			for(int i = 0;i < players[PLAYER_USER].curCardCnt;i++)
			{
				if(players[PLAYER_USER].card[i].GetPokerCardNumber() > players[PLAYER_DEALER].card[i].GetPokerCardNumber())
					return RESULT_WIN;
				else if(players[PLAYER_USER].card[i].GetPokerCardNumber() < players[PLAYER_DEALER].card[i].GetPokerCardNumber())
					return RESULT_LOSE;
			}
			break;
		case 1:
			if(players[PLAYER_USER].card[0].GetPokerCardNumber() > players[PLAYER_DEALER].card[0].GetPokerCardNumber())
				return RESULT_WIN;
			else if(players[PLAYER_USER].card[0].GetPokerCardNumber() < players[PLAYER_DEALER].card[0].GetPokerCardNumber())
				return RESULT_LOSE;
			for(int i = 2;i < players[PLAYER_USER].curCardCnt;i++)
			{
				if(players[PLAYER_USER].card[i].GetPokerCardNumber() > players[PLAYER_DEALER].card[i].GetPokerCardNumber())
					return RESULT_WIN;
				else if(players[PLAYER_USER].card[i].GetPokerCardNumber() < players[PLAYER_DEALER].card[i].GetPokerCardNumber())
					return RESULT_LOSE;
			}
			break;
		case 2:
			if(players[PLAYER_USER].card[0].GetPokerCardNumber() > players[PLAYER_DEALER].card[0].GetPokerCardNumber())
				return RESULT_WIN;
			else if(players[PLAYER_USER].card[0].GetPokerCardNumber() < players[PLAYER_DEALER].card[0].GetPokerCardNumber())
				return RESULT_LOSE;
			if(players[PLAYER_USER].card[2].GetPokerCardNumber() > players[PLAYER_DEALER].card[2].GetPokerCardNumber())
				return RESULT_WIN;
			else if(players[PLAYER_USER].card[2].GetPokerCardNumber() < players[PLAYER_DEALER].card[2].GetPokerCardNumber())
				return RESULT_LOSE;
			if(players[PLAYER_USER].card[4].GetPokerCardNumber() > players[PLAYER_DEALER].card[4].GetPokerCardNumber())
				return RESULT_WIN;
			else if(players[PLAYER_USER].card[4].GetPokerCardNumber() < players[PLAYER_DEALER].card[4].GetPokerCardNumber())
				return RESULT_LOSE;
			break;
		case 3:
			if(players[PLAYER_USER].card[0].GetPokerCardNumber() > players[PLAYER_DEALER].card[0].GetPokerCardNumber())
				return RESULT_WIN;
			else if(players[PLAYER_USER].card[0].GetPokerCardNumber() < players[PLAYER_DEALER].card[0].GetPokerCardNumber())
				return RESULT_LOSE;
			break;
		case 4:
		case 5:
		case 7:
		case 8:
			for(int i = 0;i < players[PLAYER_USER].curCardCnt;i++)
			{
				if(players[PLAYER_USER].card[i].GetPokerCardNumber() > players[PLAYER_DEALER].card[i].GetPokerCardNumber())
					return RESULT_WIN;
				else if(players[PLAYER_USER].card[i].GetPokerCardNumber() < players[PLAYER_DEALER].card[i].GetPokerCardNumber())
					return RESULT_LOSE;
			}
			break;
		case 6:
			if(players[PLAYER_USER].card[0].GetPokerCardNumber() > players[PLAYER_DEALER].card[0].GetPokerCardNumber())
				return RESULT_WIN;
			else if(players[PLAYER_USER].card[0].GetPokerCardNumber() < players[PLAYER_DEALER].card[0].GetPokerCardNumber())
				return RESULT_LOSE;
			if(players[PLAYER_USER].card[3].GetPokerCardNumber() > players[PLAYER_DEALER].card[3].GetPokerCardNumber())
				return RESULT_WIN;
			else if(players[PLAYER_USER].card[3].GetPokerCardNumber() < players[PLAYER_DEALER].card[3].GetPokerCardNumber())
				return RESULT_LOSE;
			break;
		}
		return RESULT_DRAW;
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

	/**
	 * x,y pairs for the three bet spots relative to the board's bottom center, in spot order:
	 * ante, call, jackpot.
	 */
	public static int[] betKindPos = new int[]{
			-188,-157,0,-157,186,-157
		};
	
	/**
	 * Draws only in the BONUS step and while scoreBoardY is nonzero. A positive value, capped at
	 * 10, or a negative one by its size lifts the board 4 px per unit; for example 3 lifts it 12
	 * px. Digits go right to left, 19 px apart, and the do-while draws a single 0 when num is 0.
	 */
	public void DrawScoreBoard(int draw_x,int draw_y,long num)
	{
		if(step != SLOT_MAC_STEP_BONUS)
			return;
		
		if(GameMain.scoreBoardY == 0)
			return;
		
		int y;
		if(GameMain.scoreBoardY > 0)
			y = (GameMain.scoreBoardY > 10 ? 10 : GameMain.scoreBoardY);
		else
			y = -GameMain.scoreBoardY;
		
		draw_y = draw_y - y * 4;
		Graph.DrawImage(GameMain.img_scoreBoard, draw_x, draw_y, 0, 0, 0, 1, 1, 0, null);
		//CHIP NUMBER
		draw_y++;
		Graph.DrawImage(GameMain.img_num_digit, draw_x+55, draw_y, 10, 0, 0, 0, 1, 0, null);
		draw_x += 59;
		
		do {
			Graph.DrawImage(GameMain.img_num_digit, draw_x, draw_y, (int)(num % 10), 0, 0, 2, 1, 0, null);
			draw_x -= 19;
			
			num/=10;
		} while (num != 0);
	}
	
	/**
	 * Nothing is drawn until LoadResource has run. Cards draw over the machine, the UI over both,
	 * and the stage-clear screen last.
	 */
	public void DrawSlotBoard(int x,int y)
	{
		if(null != img_machine)
		{
			DrawMachine(x,y);
			DrawCard(x,y);
			DrawBetMoney(x,y);
			GameMain.DrawMissionGage(img_bonusIconSm, 0);
			DrawJackpot(x-250, y-775);

			DrawMoneyUi(x + 120, y - 730);
			DrawResultUi(x + 120, y - 680);
			GameMain.DrawBoardTopUi(x, y - 689);
			DrawBoardBottomBtns(x, y - 2);
			
			GameMain.DrawPayoutAndClr();
			
			if(step == SLOT_MAC_STEP_STAGE_CLEAR)
				GameMain.DrawStageClear(x, y, runState, tick);
		}
	}
	
	
	public void DrawMachine(int x,int y)
	{
		Graph.DrawImage(img_machine, x, y, 0, 0, 0, 1, 2, 0, null);
		
		// In the result steps a win sets a pixel effect. In stepLevel 0 of RESULT_PRE its level
		// falls 10 per tick, from 190 at tick 11 through 100 at 20 to 0 at 30. After that it
		// pulses between 120 and 160 with tick: tick%40 of 0 gives 160 and 20 gives 120.
		if(step == SLOT_MAC_STEP_RESULT_PRE || step == SLOT_MAC_STEP_RESULT)
		{
			Applet.gPixelOp.kind = 0;

			if(winner == RESULT_WIN)
			{
				if(step == SLOT_MAC_STEP_RESULT_PRE)
				{
					if(stepLevel == 0)
					{
						if(runStartTick <= 10)
							Applet.gPixelOp.kind = 0;
						else
							PixelOp.set(Applet.gPixelOp, 4, 100 + (20 - runStartTick) * 10, 0xFFFFFFFF);
					}
					else
						PixelOp.set(Applet.gPixelOp, 4, 120+cons.ABS(20 - (tick%40)) * 2, 0xFF00AAFF);	
				}
				else
					PixelOp.set(Applet.gPixelOp, 4, 120+cons.ABS(20 - (tick%40)) * 2, 0xFF00AAFF);
			}
			
			for(int i = 0;i < 3;i++)
			{
				Graph.DrawImageScale(img_touchAnte, x+betKindPos[i*2], y+betKindPos[i*2+1], 0, i, 0,100, 100, 1, 1, 0, 0, null);
			}
		}
		else
		{
			for(int i = 0;i < 3;i++)
			{
				Graph.DrawImage(img_touchAnte, x+betKindPos[i*2], y+betKindPos[i*2+1], 0, i, 0, 1, 1, 0, null);
			}
		}
	}

	public void DrawBoardBottomBtns(int x,int y)
	{
		// the chip row sits lowered except while betting
		int drawY = 30;
		
		// While betting, the chip row slides up from 30 px to 0 over the first 5 ticks (tick 2
		// gives 18). Once dealing starts it slides down again at 6 px per tick.
		if(step == SLOT_MAC_STEP_INPUT_START)
		{
			drawY = 0;
			if(runState != 2 && tick < 5)		
				drawY = (5 - tick) * 6;
		}
		else
		if(step == SLOT_MAC_STEP_RUN_START && runState != 2 && tick < 5)
		{
			drawY = tick * 6;
		}
		int i;
		// Unselected chips are drawn first, so the selected one, 10 px higher with a bobbing
		// arrow, lands on top. The bob |10 - tick%20| >> 1 runs from 0 to 5 px.
		for(i = 0;i < 6;i++)
		{
			if(i != GetBatIndex())
			{
				Graph.DrawImage(img_betChip, x-310+60*i, y-30+drawY, 0, i, 0, 1, 1, 0, null);
				Graph.DrawNum(Applet.imgNumber_chip_small,x-310+60*i, y-36+drawY ,0,GameMain.tableBattingCnt[i] * GameMain.GetBettingUpMulty(),1, 1,-2,false);
			}
		}
		for(i = 0;i < 6;i++)
		{
			if(i == GetBatIndex())
			{
				Graph.DrawImage(img_betChip, x-310+60*i, y-40+drawY, 0, i, 0, 1, 1, 0, null);
				Graph.DrawNum(Applet.imgNumber_chip_small,x-310+60*i, y-46+drawY,0, GameMain.tableBattingCnt[i] * GameMain.GetBettingUpMulty(),1, 1,-2,false);
				Graph.DrawImageScale(img_selectArrow, x-310+i*60, y-5+(cons.ABS(10 - (tick%20)) >> 1) + drawY, 0, 0, 0, 75, 75, 1, 1, 2, 0, null);
			}
		}
		// Deal, rebet and clear show in INPUT_START and RUN_START. They slide in from 100 px over
		// 10 ticks, and slide out after tick 15 of RUN_START.
		if(step >= SLOT_MAC_STEP_INPUT_START && step <= SLOT_MAC_STEP_RUN_START)
		{
			drawY = 0;
			if(step == SLOT_MAC_STEP_INPUT_START)
			{
				if(runState != 2 && tick < 10)		
					drawY = (10 - tick) * 10;
			}
			else
			if(step == SLOT_MAC_STEP_RUN_START)
			{
				if(tick > 15)		
					drawY = (tick - 15) * 10;
			}
			
			Applet.gPixelOp.kind = 0;
			// The deal button gets a black pixel effect while no bet is placed.
			if(moneyManager.GetTotalBetMoney() == 0)
				PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xFF000000);
			
			// A button whose key is held (move_tick < 0 and moveValue equal to its key) draws 5 px
			// lower using frame 1.
			Graph.DrawImage(img_btnDeal, x+310, y+40+(Applet.move_tick < 0 && Applet.moveValue == 16 ? 5 : 0)+drawY, 0, Applet.move_tick < 0 && Applet.moveValue == 16 ? 1 : 0, 0, 1, 2, 0, Applet.gPixelOp);
			if(moneyManager.GetBeforeBetMoneyAll() > 0)
				Graph.DrawImage(img_btnRebet, x+210, y+40+(Applet.move_tick < 0 && Applet.moveValue == 15 ? 5 : 0)+drawY, 0, Applet.move_tick < 0 && Applet.moveValue == 15 ? 1 : 0, 0, 1, 2, 0, null);
			Graph.DrawImage(img_btnClear, x+110, y+40+(Applet.move_tick < 0 && Applet.moveValue == 14 ? 5 : 0)+drawY, 0, Applet.move_tick < 0 && Applet.moveValue == 14 ? 1 : 0, 0, 1, 2, 0, null);
		}
		// Call and fold show from INPUT_CALL through RUN_FOLD, with the same slide timing as the
		// deal row.
		if(step >= SLOT_MAC_STEP_INPUT_CALL && step <= SLOT_MAC_STEP_RUN_FOLD)
		{
			drawY = 0;
			if(step == SLOT_MAC_STEP_INPUT_CALL)
			{
				if(runState != 2 && tick < 10)		
					drawY = (10 - tick) * 10;
			}
			else
			if(step == SLOT_MAC_STEP_RUN_CALL || step == SLOT_MAC_STEP_RUN_FOLD)
			{
				if(tick > 15)		
					drawY = (tick - 15) * 10;
			}
						
			Graph.DrawImage(img_btnBet, x+280, y+40+(Applet.move_tick < 0 && Applet.moveValue == 16 ? 5 : 0)+drawY, 0, Applet.move_tick < 0 && Applet.moveValue == 16 ? 1 : 0, 0, 1, 2, 0, null);				
			Graph.DrawImage(img_btnFold, x+130, y+40+(Applet.move_tick < 0 && Applet.moveValue == 13 ? 5 : 0)+drawY, 0, Applet.move_tick < 0 && Applet.moveValue == 13 ? 1 : 0, 0, 1, 2, 0, null);				
		}
		if(step == SLOT_MAC_STEP_RESULT || step == SLOT_MAC_STEP_WRAP_UP)
		{
			drawY = 0;
			if(step == SLOT_MAC_STEP_RESULT)
			{
				if(runState != 2 && tick < 15)		
					drawY = (15 - tick) * 10;
			}
			else
			if(step == SLOT_MAC_STEP_WRAP_UP)
			{
				// During wrap-up the collect button slides down 10 px per tick, or sits at 150
				// once runState is 2 or more.
				if(runState >= 2)		
					drawY = 150;
				else
					drawY = tick * 10;
			}
			
			Graph.DrawImage(img_btnChipResult, x+250, y+60+(Applet.move_tick < 0 && Applet.moveValue == 16 ? 5 : 0)+drawY, 0, 0, 0, 1, 2, 0, null);
			Applet.DrawMoneyAndUnit(moneyManager.GetTotalMoney(), x+250, y-30+(Applet.move_tick < 0 && Applet.moveValue == 16 ? 5 : 0)+drawY,1,1,0xFFFFFF,-3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle);	
			Graph.DrawImageScale(img_selectArrow, x+140, y-20+(cons.ABS(10 - (tick%20)) >> 1) + drawY, 0, 0, 0, 100, 100, 1, 1, 0, 0, null);		
		}
		Applet.DrawImageScaleByMoveTick(img_btnInfo_playbet, Graph.lcd_w-230, y-800, 0, 0, 0, 1, 0, 0, null, 0, 0,TouchScreen.paramStore,0);
		Applet.DrawImageScaleByMoveTick(img_btnInfo_jackpot, Graph.lcd_w-80, y-800, 0, 0, 0, 1, 0, 0, null, 0, 1,TouchScreen.paramStore,0);
		
		if(step == SLOT_MAC_VIEW_INFO_PLAYBET || step == SLOT_MAC_VIEW_INFO_JACKPOT)
		{
			// The info panel slides in from 400 px right of the screen edge to rest over 10 ticks,
			// and slides back out at 40 px per tick once runState is 2.
			int editX = 0;
			
			if(runState != 2)
			{
				editX = 10 - (tick > 10 ? 10 : tick);
			}
			else
			{
				editX = tick;
			}
			
			editX *= 40;
			
			Graph.DrawImage(step == SLOT_MAC_VIEW_INFO_PLAYBET ? img_info_playbet : img_info_jackpot ,Graph.lcd_w + editX, y-650,0,0,0,2,0,0,null);
		}
	}
	
	public void DrawBetMoney(int x,int y)
	{
		moneyManager.Paint(x, y);
	}
	
	public void DrawJackpot(int x,int y)
	{
		// Digits go right to left from x+58, 19 px apart, so a jackpot of 0 still shows one digit.
		long jackpot = GetJackpotMoney_Game();
		
		Graph.DrawImageScale(GameMain.img_scoreBoard, x, y, 0, 0, 0, 100, 100, 1, 1, 0, 0, null);
		Graph.DrawImageScale(GameMain.img_num_digit, x+55, y, 10, 0, 0, 100, 100, 0, 1, 0, 0, null);
		
		x+=58;
		do {
			Graph.DrawImageScale(GameMain.img_num_digit, x, y, (int)(jackpot % 10), 0, 0, 100, 100, 2, 1, 0, 0, null);
			x -= 19;
			
			jackpot/=10;
		} while (jackpot != 0);
	}
	
	public void DrawCard(int x, int y)
	{
		for(int i = 0;i < PLAYER_MAXNUM;i++)
		{
			players[i].Paint(x, y);
		}
	}
	
	public void DrawResultUi(int x, int y)
	{
		// Shows the round's net, total money minus stageBetTotalMoney, sliding in from 200 px over
		// 10 ticks. Example: 1000 back on 400 bet shows 600.
		if(step != SLOT_MAC_STEP_RESULT)
			return;
		
		int editX = 0;
		
		if(step == SLOT_MAC_STEP_RESULT && runState != 2 && tick < 10)
			editX = (10 - tick) * 20;
		else
		if(step == SLOT_MAC_STEP_WRAP_UP)
			editX = tick * 20;
		
		x += 20;
		Graph.DrawImage(img_moneyRect, x+editX, y, 0, 0, 0, 0, 1, 0, null);
		Applet.DrawMoneyAndUnit(moneyManager.GetTotalMoney() - moneyManager.stageBetTotalMoney, x+editX+170, y,2,1,0xFFFFFF,-3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle, true);
	}
	

	public void DrawMoneyUi(int x, int y)
	{
		// While stageBetTotalTick is positive, the value passed after 100 grows by 10 per tick
		// (tick 4 gives 140) and the pixel effect's alpha drops 15 per tick from ALPHA_MAX.
		int editX = 100;

		Applet.gPixelOp.kind = 0;
		if(moneyManager.stageBetTotalTick > 0)
		{
			editX = 100 + moneyManager.stageBetTotalTick * 10;
			PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - moneyManager.stageBetTotalTick * 15, 0xFF000000);
		}
		
		Graph.DrawImage(img_moneyRect, x, y, 0, 0, 0, 0, 1, 0, null);
		Graph.DrawImage(img_chipIcon, x+200, y, 0, 0, 0, 1, 1, 0, null);
		Applet.DrawMoneyAndUnit(moneyManager.stageBetTotalMoney, x+160, y, 2, 1, 0xFFFFFF, -3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle, 100, editX, Applet.gPixelOp);
	}
}
