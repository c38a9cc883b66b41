/*
 * Runs a set of slot and table games from static state. Init picks the GameInterface for a game
 * kind, creating it on first use, and stores it in curGame. It then resets the shared touch, board
 * and animation state and enters READY. The host then calls LoadResource, then Update and Paint
 * each frame, and FreeResource when leaving. Key and touch input is handled here first, for result
 * popups, corner buttons and touches on the character area; the rest is passed on to curGame. The
 * state moves READY → RUN once the board has slid up, RUN ↔ PLAYRESULT every
 * fbrconfig.getRESULT_RILL_CNT() results, and Update returns 1 after 30 ticks of END.
 */
package com.ellator.game.maniacas.game;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.EffectList;
import com.ellator.game.maniacas.TouchDragArea;
import com.ellator.game.maniacas.TouchScreen;
import com.ellator.game.maniacas.cdata.GameEvtAction;
import com.ellator.game.maniacas.cdata.GameInterface;
import com.ellator.game.maniacas.cdata.Particle_Money;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.cons;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.data.GameCharInfo_Woman;
import com.ellator.game.maniacas.fbrconfig;
import com.ellator.game.maniacas.game.baccarat.Game_Baccarat;
import com.ellator.game.maniacas.game.blackjack.Game_BlackJack;
import com.ellator.game.maniacas.game.caribbean.Game_Caribbean;
import com.ellator.game.maniacas.game.craps.Game_Craps;
import com.ellator.game.maniacas.game.holdem.Game_Holdem;
import com.ellator.game.maniacas.game.poker3.Game_3Poker;
import com.ellator.game.maniacas.game.rill15.Game_Rill15;
import com.ellator.game.maniacas.game.rill9.Game_Rill9;
import com.ellator.game.maniacas.game.roulette.Game_Roulette;
import com.ellator.game.maniacas.game.sicbo.Game_Sicbo;
import com.ellator.game.maniacas.game.vpoker.Game_VPocker;
import com.ellator.game.maniacas.lib.ClbLoader;
import com.ellator.game.maniacas.lib.ClbTextData;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.myImage;

public class GameMain 
{	
	/**
	 * Game kind ids. Init dispatches on them, and they index gameName, so the two must stay in the
	 * same order. SetPayoutTable and SetTouchPayout also use gameKind+1 as an image frame and as a
	 * load flag bit.
	 */
	public final static byte GAME_KIND_RILL15      = 0x0;
	public final static byte GAME_KIND_RILL9       = 0x1;
	public final static byte GAME_KIND_VPOCKER     = 0x2;
	public final static byte GAME_KIND_BLACKJACK   = 0x3;
	public final static byte GAME_KIND_BACCARAT    = 0x4;
	public final static byte GAME_KIND_3POKER      = 0x5;
	public final static byte GAME_KIND_HOLDEM      = 0x6;
	public final static byte GAME_KIND_CARIBBEAN   = 0x7;
	public final static byte GAME_KIND_CRAPS       = 0x8;
	public final static byte GAME_KIND_ROULETTE    = 0x9;
	public final static byte GAME_KIND_SICBO       = 0xA;
	/**
	 * Count of kinds, equal to the length of gameName (11).
	 */
	public final static byte GAME_KIND_MAXNUM      = 0xB;
	
	/**
	 * Size of imgTemp. Slot 0 holds the stage-clear image and slot 1 the payout table image.
	 */
	public final static int TEMP_IMG_MAXNUM = 3;
	
	/**
	 * Number of betting-up steps. GetBettingUpStep clamps to 0..3, and GetBettingUpMulty maps
	 * those steps to 1, 5, 10 and 50.
	 */
	public final static int BETTING_UP_MAXNUM = 4;
	
	public final static int TIP_MAXNUM = 3;
	
	/**
	 * Set by Init before anything else in it, because the UI layout branches further down in Init
	 * read it back.
	 */
	public static int gameKind = 0;
	
	/**
	 * Display names indexed by the GAME_KIND_* values: index 0 is GAME_KIND_RILL15 and index 10 is
	 * GAME_KIND_SICBO.
	 */
	public static String[] gameName = { "Video Slots", "Pachi Slot", "Video Poker", "Black Jack", "Baccarat",
										"Three Card Poker", "Texas Hold’em", "Caribbean Poker", "Craps", "Roulette",
										"Sic bo" };
	
	/**
	 * Hand-rank labels ordered from the weakest rank to the strongest.
	 */
	public static String[] cardJockboName = { "ONE PAIR", "TWO PAIR", "3 OF A CARD", "STRAIGHT", "FLUSH", "FULL HOUSE",
										"4 OF A CARD", "STRAIGHT FLUSH", "ROYAL FLUSH" };
	/**
	 * Card-rank plural names, from two up to ace, followed by a trailing "PAIR OF" prefix entry.
	 */
	public static String[] cardPairNumberName = { "TWOS", "THREES", "FOURS", "FIVES", "SIXS", "SEVENS", "EIGHTS",
										"NINES", "TENS", "JACKS", "QUEENS", "KINGS", "ACES", "PAIR OF" };
	/**
	 * Card-rank names from two up to ace, followed by a trailing "HIGH" suffix entry.
	 */
	public static String[] cardNumberName = { "TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT", "NINE", "TEN",
										"JACK", "QUEEN", "KING", "ACE", "HIGH" };
	
	/**
	 * Number of EffectList slots that LoadResource allocates on first use.
	 */
	public final static byte EFFECT_LIST_MAXNUM        = 30;	
	public final static byte EFFECT_MAXNUM             = 1;
	
	/**
	 * Effect kinds accepted by SetGameEffect. Each maps to a different gameEvent id there.
	 */
	public final static byte GAME_EFF_MISSION_SUCCESS  = 1;
	public final static byte GAME_EFF_GAME_LEVEL_SUCCESS = 2;
	public final static byte GAME_EFF_COMBO            = 3;
		
	/**
	 * Table games may stake at most one tenth of the hero's money. The same factor makes the
	 * minimum-money check require ten times the smallest table threshold.
	 */
	public final static int TABLE_BET_HAS_MONEY_PER = 10;
	
	/**
	 * Stored only in packed form through ClbUtil.PackValueCipher. Read it through
	 * GetBettingUpStep, never directly.
	 */
	private static byte bettingUpStep = 0;			
	
	/**
	 * Game instances are created lazily in Init and kept, so returning to a game kind reuses the
	 * object and its state.
	 */
	public static Game_Rill15		gameRill15   		= null;
	public static Game_Rill9		gameRill9    		= null;
	public static Game_VPocker      gameVpocker         = null;
	public static Game_BlackJack    gameBlackJack       = null;
	public static Game_Baccarat     gameBaccarat        = null;
	public static Game_Roulette     gameRoulette        = null;
	public static Game_Sicbo        gameSicbo           = null;
	public static Game_Holdem       gameHoldem          = null;
	public static Game_Caribbean    gameCarib           = null;
	public static Game_3Poker       game3Poker          = null;
	public static Game_Craps        gameCraps           = null;
	
	/**
	 * Game chosen by the last Init. Update, Paint and the touch handlers dereference it without a
	 * null check, so Init must run before them.
	 */
	public static GameInterface curGame = null;
	
	/**
	 * Kept packed like the other counters. Use the setter and getter below.
	 */
	private static int curGameBatIndex = 0;
	
	public static void SetCurGameBatIndex( int index )
	{
		// Packs the index with Applet.testValue. GetCurGameBatIndex unpacks it with the same key,
		// so both must use the same testValue.
		curGameBatIndex = ClbUtil.PackValueCipher( Applet.testValue, index );
	}
	
	public static int GetCurGameBatIndex()
	{
		return ClbUtil.GetUnpackValueCipher( Applet.testValue, curGameBatIndex );
	}
	
	public static byte GetBettingUpStep()
	{
		// Unpacks the stored step and clamps it into 0..BETTING_UP_MAXNUM-1. A stored value out of
		// range still yields a usable step.
		byte step = ClbUtil.GetUnpackValueCipher( Applet.testValue, bettingUpStep );
		
		if ( step < 0 ) step = 0;
		else if ( step >= BETTING_UP_MAXNUM ) step = BETTING_UP_MAXNUM-1;
		
		return step;
	}
	
	public static void SetBettingUpStep( byte step )
	{		
		bettingUpStep = ClbUtil.PackValueCipher( Applet.testValue, step );
	}
	
	public static int GetBettingUpMulty()
	{
		// Maps the step to a bet multiplier. Step 3 passes the first test (3 > 2) and gives 50,
		// step 2 gives 10, step 1 gives 5, and step 0 keeps the default of 1.
		int retVal = 1;
		byte mStep = GameMain.GetBettingUpStep();
		
		if ( mStep > BETTING_UP_MAXNUM-2 ) retVal = 50;
		else if ( mStep > BETTING_UP_MAXNUM-3 ) retVal = 10;
		else if ( mStep > BETTING_UP_MAXNUM-4 ) retVal = 5;
		
		return retVal;
	}
	
	/**
	 * Board slide offsets. board_draw_y starts at 900 in Init and falls to 0 during READY;
	 * board_draw_x eases back to 0 during CLEAR.
	 */
	public static int board_draw_x;
	public static int board_draw_y;
	/**
	 * Height of the bottom UI band measured up from the screen bottom: 839 for the card-table
	 * kinds and 769 for the others. Many positions are computed from it.
	 */
	public static int ui_draw_y;
	public static int ui_board_y;
	public static int countBoardY;
	public static int scoreBoardY;
	
	/**
	 * stepLevel is 0 while the result popup is open and 1 while it closes after confirmation.
	 * stepStore holds curGame's step when the payout view is opened.
	 */
	public static int stepLevel = 0;
	public static int stepStore = 0;
	
	/**
	 * Current state and ticks spent in it. ChangeGameState resets the tick to 0 and
	 * UpdateGameState adds one each frame.
	 */
	public static int gameState = 0;
	public static int gameState_tick = 0;
	public final static int GAME_STATE_READY = 0;
	public final static int GAME_STATE_RUN = 1;
	public final static int GAME_STATE_END = 3;
	public final static int GAME_STATE_CLEAR = 4;
	public final static int GAME_STATE_PLAYRESULT = 5;
	public final static int GAME_STATE_MAXNUM = 6;
	
	public final static int BET_CHIP_MAXNUM = 6;
	
	public static boolean bReturnDragChar = false;
	
	/**
	 * Character touch handling in the touch handlers only runs while this is positive and the
	 * state is RUN (see GameTouchEnable).
	 */
	public static int touchGage = 0;
	public static int missionGageChangeTick = 0;
	public static int touchGageChangeTick = 0;
	public static int press_tick = 0;
	public static int press_key = 0;
	public static int chipAniCnt = 0;
	/**
	 * Bounce offset of the character after a touch. InputKey pushes touchmeMoveUp negative and
	 * Update springs it back to 0 using touchmeDec.
	 */
	public static int touchmeMoveUp = 0;
	public static int touchmeInc = 0;
	public static int touchmeDec = 0;
	public static int touchmeChipStack = 0;
	
	/**
	 * Counts the full-screen ads requested on result screens.
	 */
	public static int adsCnt = 0;
	
	public static float gameOperationLimit = (float) 1.1;
	public static int gameOperation;
	public static int gameOperateCnt = 0;
	public static long startMedalTime = 0;
	public static long beforeMedalTime;
	
	public static int runStartTick = 0;
		
	/**
	 * Shared scene helpers created once with the class and reused by every game kind.
	 */
	public static Particle_Money	 	    particleMoney = new Particle_Money();
	
	public static SceneCharacter            sceneChar = new SceneCharacter();	
	public static MoveApplyEffectManager   moveApplyEffect = new MoveApplyEffectManager();
	public static SceneCoin                 sceneCoin = new SceneCoin();
	public static SceneMoneyControl         sceneMoney = new SceneMoneyControl();
	
	public static GeoRectEff                geoRect = new GeoRectEff();
	public static HighLowBatting            highLowBatting = new HighLowBatting();
	public static BonusGame                 bonusGame = new BonusGame();
	
	public static BoardEffectControl boardEffectControl = new BoardEffectControl();
	
	/**
	 * Result totals kept in packed form. resGainChip is cleared each time a result popup closes;
	 * resStackGainChip is cleared only by InitStructure.
	 */
	private static int resRillRotCnt = 0; //최종 결과표시시 사용할 데이터
	private static long resGainChip = 0;
	private static long resStackGainChip = 0;
	
	public static myImage[] imgTemp = new myImage[TEMP_IMG_MAXNUM];
	
	public static myImage imgBack = null;
	public static myImage imgEffSpot = null;
	public static myImage img_scoreBoard = null;	
	public static myImage img_countBoard = null;
	
	public static myImage img_moneyUnit_scoreRed = null;
	public static myImage img_num_digit = null;
	public static myImage img_num_scoreRed = null;
	public static myImage img_num_level = null;
	public static myImage img_gageLevel = null;
	public static myImage img_frameLevel = null;
	public static myImage img_rectLevel = null;
	public static myImage img_betUpFrame = null;
	public static myImage img_betUpLamp = null;
	public static myImage imgBtnClr = null;
	public static myImage imgPayout = null;
		
	/**
	 * Allocated by LoadResource and dropped by FreeResource.
	 */
	public static EffectList[] effectList = null;
	public static int effectListCount = 0;
	public static GameEvtAction gameEvent = new GameEvtAction();
	
	/**
	 * Counting animation for the money displays. DrawBoardTopUi shows money minus the gap, and
	 * Update moves the gap toward 0 by the increment every other tick.
	 */
	public static long myChipGap;
	public static long comChipGap;
	public static long myChipInc;
	public static long comChipInc;
	public static int myChipChange_tick;
	public static int comChipChange_tick;
	
	public static TouchDragArea touchDragChar = null;
	
	/**
	 * Money needed to unlock each slot bet index. slotBattingCnt gives the bet placed at that
	 * index; both are scaled by GetBettingUpMulty and both have 8 entries.
	 */
	public static long[] slotBatHasMoney = { 500, 20000, 30000, 50000, 100000, 500000, 1000000, 5000000 }; //슬롯류 베팅
	public static int[] slotBattingCnt = { 10, 20, 30, 50, 100, 500, 1000, 5000 };
	
	
	/**
	 * Money needed to unlock each table bet index, paired with the chip sizes in tableBattingCnt;
	 * both have 6 entries.
	 */
	public static long[] tableBatHasMoney = { 500, 10000, 50000, 100000, 1000000, 5000000 }; //테이블류 베팅
	public static int[] tableBattingCnt = { 500, 1000, 5000, 10000, 100000, 500000 };
	
	////////////////////////////////////////////////////////////////////////
	
	public static boolean CheckSlotBetMinimumHasMoney()
	{
		// At step 0 this needs 500 money; at step 3 it needs 500*50 = 25000.
		return (CharacterManager.defaultHeroData.GetMoney()>=GameMain.slotBatHasMoney[0]*GameMain.GetBettingUpMulty()) ;
	}
	
	public static boolean CheckTableBetMinimumHasMoney()
	{
		// Table minimum includes the tenth-of-money rule. At step 0 it needs 500*1*10 = 5000.
		return (CharacterManager.defaultHeroData.GetMoney()>=GameMain.tableBatHasMoney[0]*GameMain.GetBettingUpMulty()*GameMain.TABLE_BET_HAS_MONEY_PER) ;
	}
	
	public static boolean CheckSlotBatIndexEnable( int batIndex )
	{
		// Clamps the index before the lookup, so out-of-range input tests the nearest end entry.
		if ( batIndex < 0 ) batIndex = 0;
		else if ( batIndex >= slotBatHasMoney.length ) batIndex = slotBatHasMoney.length-1;		

		// For example, index 3 at step 1 needs 50000*5 = 250000 money.
		return (slotBatHasMoney[batIndex]*GameMain.GetBettingUpMulty() <= CharacterManager.defaultHeroData.GetMoney());
	}
	
	public static boolean CheckTableBatIndexEnable( int batIndex )
	{
		if ( batIndex < 0 ) batIndex = 0;
		else if ( batIndex >= tableBatHasMoney.length ) batIndex = tableBatHasMoney.length-1;		
		
		return (tableBatHasMoney[batIndex]*GameMain.GetBettingUpMulty() <= CharacterManager.defaultHeroData.GetMoney());
	}
	
	public static boolean CheckTablePlusBatEnable( int betIndex, int curBat)
	{
		// Clamps the index into the 6-entry table.
		if ( betIndex < 0 ) betIndex = 0;
		else if ( betIndex >= tableBattingCnt.length ) betIndex = tableBatHasMoney.length-1;		
		
		// The running table bet plus one more chip must stay within a tenth of the money. With
		// 100000 money the cap is 10000, so curBat 5000 plus index 1 (1000) at multiplier 1 gives
		// 6000 and passes.
		return ( (curBat+tableBattingCnt[betIndex]*GameMain.GetBettingUpMulty()) <= CharacterManager.defaultHeroData.GetMoney()/TABLE_BET_HAS_MONEY_PER);
	}
	
	public static int SlotBatMaxIndex()
	{
		// Scans down from the top entry and stops at the first one the hero can afford. The loop
		// stops at 0 without testing it, so 0 is returned even when nothing is affordable.
		int index = slotBatHasMoney.length-1;
		long money = CharacterManager.defaultHeroData.GetMoney();
		
		while ( index > 0 )
		{
			// For example, with 60000 money at multiplier 1 the scan passes 5000000, 1000000,
			// 500000 and 100000, then stops at index 3 (50000).
			if ( slotBatHasMoney[index]*GameMain.GetBettingUpMulty() > money ) index--;
			else break;			
		}
		
		return index;
	}
	
	public static int TableBatMaxIndex()
	{
		// Same downward scan as SlotBatMaxIndex over the 6 table thresholds, again bottoming out
		// at 0.
		int index = tableBatHasMoney.length-1;
		long money = CharacterManager.defaultHeroData.GetMoney();
		
		while ( index > 0 )
		{
			if ( tableBatHasMoney[index]*GameMain.GetBettingUpMulty() > money ) index--;
			else break;			
		}
		
		return index;
	}
	
	public static int SlotBatBestIndex( int curIndex )
	{
		// Keeps the clamped current index when it is still affordable; otherwise falls back to the
		// highest affordable one.
		if ( curIndex < 0 ) curIndex = 0;
		else if ( curIndex >= slotBattingCnt.length ) curIndex = slotBattingCnt.length-1;
		
		int index = curIndex;
		if ( !GameMain.CheckSlotBatIndexEnable(index) )
			index = GameMain.SlotBatMaxIndex();
		
		return index;
	}
	
	public static int TableBatBestIndex( int curIndex )
	{
		// Table counterpart of SlotBatBestIndex.
		if ( curIndex < 0 ) curIndex = 0;
		else if ( curIndex >= tableBattingCnt.length ) curIndex = tableBattingCnt.length-1;
		
		int index = curIndex;
		if ( !GameMain.CheckTableBatIndexEnable(index) )
			index = GameMain.TableBatMaxIndex();
		
		return index;
	}
	
	public static long SlotBetMoneyByIndex( int index )
	{
		// An out-of-range index falls back to 0. The result is the chip size times the multiplier:
		// index 2 at step 2 gives 30*10 = 300.
		if ( index<0 || index >=slotBattingCnt.length ) index = 0;
		
		return slotBattingCnt[index]*GetBettingUpMulty();
	}
	
	public static long TableBetMoneyByIndex( int index )
	{
		// Out-of-range indices read entry 0, scaled by the betting-up multiplier.
		if ( index<0 || index >=tableBattingCnt.length ) index = 0;
		
		return tableBattingCnt[index]*GetBettingUpMulty();
	}
	
	public static long TableBettingMaxMoneyAt()
	{
		// Integer division, so 12345 money allows a table total of 1234.
		return CharacterManager.defaultHeroData.GetMoney()/TABLE_BET_HAS_MONEY_PER;
	}
	
	public static long SlotBettingMoneyByIndex( int index )
	{
		// Out-of-range indices fall back to 1 here, not 0. The threshold is returned without the
		// multiplier.
		if ( index<0 || index >=GameMain.slotBattingCnt.length ) index = 1;
		
		return slotBatHasMoney[index];
	}
	
	public static long TableBettingMoneyByIndex( int index )
	{
		// Same fallback to index 1, and also returned without the multiplier.
		if ( index<0 || index >=GameMain.tableBattingCnt.length ) index = 1;
		
		return tableBatHasMoney[index];
	}
		
	public static void SetResRillRotCnt( int cnt )
	{
		// Each Add* helper below unpacks, adds and repacks through these setters.
		resRillRotCnt = ClbUtil.PackValueCipher( Applet.testValue, cnt );
	}
	
	public static int GetResRillRotCnt()
	{
		return ClbUtil.GetUnpackValueCipher( Applet.testValue, resRillRotCnt );
	}	
	
	public static void AddResRillRotCnt( int cnt )
	{
		SetResRillRotCnt( GetResRillRotCnt()+cnt );
	}
	
	public static void SetResGainChip( long chip )
	{
		resGainChip = ClbUtil.PackValueCipher( Applet.testValue, chip );
	}
	
	public static long GetResGainChip()
	{
		return ClbUtil.GetUnpackValueCipher( Applet.testValue, resGainChip );
	}
		
	public static void AddResGainChip( long chip )
	{
		SetResGainChip( GetResGainChip()+chip );
	}
	
	public static void SetResStackGainChip( long chip )
	{
		resStackGainChip = ClbUtil.PackValueCipher( Applet.testValue, chip );
	}
	
	public static long GetResStackGainChip()
	{
		return ClbUtil.GetUnpackValueCipher( Applet.testValue, resStackGainChip );
	}
		
	public static void AddResStackGainChip( long chip )
	{
		SetResStackGainChip( GetResStackGainChip()+chip );
	}
	
	/////////////////////////////////////////////////////////////////////		
	
	public static void InitStructure()
	{	
		SetResRillRotCnt(0);
		SetResGainChip(0);
		SetResStackGainChip(0);
	}
	
	public static void Init( int game_kind )
	{
		gameKind = game_kind;
		
		// Selects the game for the kind, creating it on first use. A kind with no branch leaves
		// curGame as it was.
		if ( game_kind == GAME_KIND_RILL9 )
		{
			if ( gameRill9 == null )
				gameRill9 = new Game_Rill9();
			
			curGame = gameRill9;
		}
		else if ( game_kind == GAME_KIND_RILL15 )
		{
			if ( gameRill15 == null )
				gameRill15 = new Game_Rill15();
			
			curGame = gameRill15;
		}
		else if ( game_kind == GAME_KIND_VPOCKER )
		{
			if ( gameVpocker == null )
				gameVpocker = new Game_VPocker();
			
			curGame = gameVpocker;
		}
		else if ( game_kind == GAME_KIND_BLACKJACK )
		{
			if ( gameBlackJack == null )
				gameBlackJack = new Game_BlackJack();
			
			curGame = gameBlackJack;
		}
		else if ( game_kind == GAME_KIND_ROULETTE )
		{
			if ( gameRoulette == null )
				gameRoulette = new Game_Roulette();
			
			curGame = gameRoulette;
		}
		else if ( game_kind == GAME_KIND_BACCARAT )
		{
			if ( gameBaccarat == null )
				gameBaccarat = new Game_Baccarat();
			
			curGame = gameBaccarat;
		}
		else if ( game_kind == GAME_KIND_SICBO )
		{
			if ( gameSicbo == null )
				gameSicbo = new Game_Sicbo();
			
			curGame = gameSicbo;
		}
		else if ( game_kind == GAME_KIND_HOLDEM )
		{
			if ( gameHoldem == null )
				gameHoldem = new Game_Holdem();
			
			curGame = gameHoldem;
		}
		else if ( game_kind == GAME_KIND_CARIBBEAN )
		{
			if ( gameCarib == null )
				gameCarib = new Game_Caribbean();
			
			curGame = gameCarib;
		}
		else if ( game_kind == GAME_KIND_3POKER )
		{
			if ( game3Poker == null )
				game3Poker = new Game_3Poker();
			
			curGame = game3Poker;
		}
		else if ( game_kind == GAME_KIND_CRAPS )
		{
			if ( gameCraps == null )
				gameCraps = new Game_Craps();
			
			curGame = gameCraps;
		}
		
		// The drag area is created once and re-initialised on each Init, so the character starts
		// undragged.
		if ( touchDragChar == null )
			touchDragChar = new TouchDragArea();
		
		touchDragChar.init();
		touchDragChar.touchDragMove.x = touchDragChar.curDrag.x = 0;
		touchDragChar.touchDragMove.y = touchDragChar.curDrag.y = 0;
		
		// CHARACTER_DRAG_AREA holds four values per enemy: width min, width max, height min and
		// height max. Shifting left by 2 multiplies by 4, so enemy 2 reads entries 8 to 11.
		touchDragChar.minmax_width.x = CharacterManager.CHARACTER_DRAG_AREA[CharacterManager.curEnemyIndex<<2];
		touchDragChar.minmax_width.y = CharacterManager.CHARACTER_DRAG_AREA[(CharacterManager.curEnemyIndex<<2)+1];
		touchDragChar.minmax_height.x = CharacterManager.CHARACTER_DRAG_AREA[(CharacterManager.curEnemyIndex<<2)+2];
		touchDragChar.minmax_height.y = CharacterManager.CHARACTER_DRAG_AREA[(CharacterManager.curEnemyIndex<<2)+3];
		
		// Betting-up step comes from theme data entry 0 divided by 8. A value of 20 gives step 2,
		// which GetBettingUpMulty turns into 10.
		GameMain.SetBettingUpStep((byte)( Applet.themaManager.GetData( 0 )/8 ));
		touchGage = 0;
		touchGageChangeTick = 0;
		bReturnDragChar = false;
		missionGageChangeTick = 0;
		press_tick = 0;
		press_key = -1;
		stepStore = 0;
		chipAniCnt = 0;
		scoreBoardY = 0;
		countBoardY = 0;
		touchmeMoveUp = 0;	
		touchmeInc = 0;
		touchmeDec = 0;
		touchmeChipStack = 0;
		
		board_draw_x = 0;
		// The board starts 900 below its resting place. READY raises it 20 per tick, which takes
		// 45 ticks.
		board_draw_y = 900;
		// The card-table kinds use a taller UI band and higher board effect positions. Among the
		// others, the two slot kinds init the board effect with level 1 and the rest with level 0.
		if ( GameMain.gameKind == GAME_KIND_HOLDEM 
				|| GameMain.gameKind == GAME_KIND_CARIBBEAN 
				|| GameMain.gameKind == GAME_KIND_3POKER 
				|| GameMain.gameKind == GAME_KIND_CRAPS )
		{
			ui_draw_y = 839;
			ui_board_y = 872;
			int level = 0;
			boardEffectControl.SetPosition( Graph.lcd_cw - 340, Graph.lcd_h - 1075, 32, 410
					, Graph.lcd_cw + 340, Graph.lcd_h - 1075, 32, 410, Graph.lcd_cw, Graph.lcd_h - 916, 702, 129);
			boardEffectControl.init(level);
		}
		else
		{
			ui_draw_y = 769;
			ui_board_y = 802;
			int level = 0;
			if ( GameMain.gameKind == GAME_KIND_RILL9 
					|| GameMain.gameKind == GAME_KIND_RILL15 ) level = 1;
			boardEffectControl.SetPosition( Graph.lcd_cw - 340, Graph.lcd_h - 1040, 32, 480
					, Graph.lcd_cw + 340, Graph.lcd_h - 1040, 32, 480, Graph.lcd_cw, Graph.lcd_h - 866, 702, 129);
			boardEffectControl.init(level);
		}
		
		// Shows the level panel that DrawBoardTopUi slides in and out.
		CharacterManager.defaultHeroData.levelupViewTick  = 100;		
		
		// The coin and money scenes are placed from ui_draw_y, so they must be set up after the
		// layout branch above.
		GameMain.sceneCoin.Init( Graph.lcd_h - ui_draw_y - 50 );
		GameMain.sceneMoney.Init( Graph.lcd_h - ui_draw_y );
		sceneChar.Initialize();
		moveApplyEffect.init(); 
		
		comChipInc = 0;
		myChipInc = 0;
		comChipGap = 0;
		myChipGap = 0;
		comChipChange_tick = 0;
		myChipChange_tick = 0;
				
		gameEvent.init();
				
		Applet.LoadFile( 13, 0, 0);
		curGame.InitSetting( gameKind );
		
		// Enters READY, which also registers that state's touch buttons through SetTouch.
		ChangeGameState( 0 );
	}
	
	public static boolean LoadResource( int loadType )
	{		
		// effectList is allocated once and kept until FreeResource nulls it.
		Applet.bPlaying = true;
		
		if ( effectList == null ) 
		{
			effectList = new EffectList[EFFECT_LIST_MAXNUM];
			
			for ( int i = 0 ; i < EFFECT_LIST_MAXNUM ; i++ )
				effectList[i] = new EffectList();
		}		
		
		
		Applet.MakeBackImage( 1, CharacterManager.curEnemyIndex, 0 );
		
		// Requires Init to have set curGame.
		curGame.LoadResource( 0 );

		// The shared images load as one group keyed on imgEffSpot. They stay loaded until
		// FreeResource deletes and nulls them.
		if ( imgEffSpot == null )
		{
			imgEffSpot = ClbLoader.CreateImage( 1603, 255, 0 );
			img_scoreBoard = ClbLoader.CreateImage( 8, 0, 0 );	
			img_countBoard = ClbLoader.CreateImage( 27, 0, 0 );	
			img_num_digit = ClbLoader.CreateImage( 4208, 0, 0 );
			img_num_scoreRed = ClbLoader.CreateImage( 10, 0, 0 );
			img_moneyUnit_scoreRed = ClbLoader.CreateImage( 4424, 0, 0 );
			img_num_level = ClbLoader.CreateImage( 4213, 0, 0 );
			img_gageLevel = ClbLoader.CreateImage( 21, 0, 0 );
			img_frameLevel = ClbLoader.CreateImage( 37, 0, 0 );
			img_rectLevel = ClbLoader.CreateImage( 13, 0, 0 );
			img_betUpFrame = ClbLoader.CreateImage( 38, 0, 0 );
			img_betUpLamp = ClbLoader.CreateImage( 39, 255, 0 );	
			imgBtnClr = ClbLoader.CreateImage( 1006, 0, 0 );
			imgPayout = ClbLoader.CreateImage( 1007, 0, 0 );
		}
		
		boardEffectControl.LoadResource();		
		
		LoadCharacter( CharacterManager.curEnemyIndex );		
		
		// Starts sound 59 only when getCurPlayingIndex(16) does not already report it, so
		// reloading does not restart it.
		if ( Sound.getCurPlayingIndex( 16 ) != 59 )
			Sound.play( 59, 0, true, 16 );
		
		ClbUtil.SystemGC();
		
		return true;
	}
	
	public static boolean FreeResource( int freeType )
	{		
		// Each image is deleted and then nulled so that the null check in the next LoadResource
		// reloads it. curGame itself is kept.
		Applet.bPlaying = false;
		effectList = null;
		
		if ( curGame != null )
		curGame.FreeResource( 0 );
		
		cons.SAFE_DELETE_IMAGE( imgEffSpot );
		imgEffSpot = null;
		cons.SAFE_DELETE_IMAGE( img_scoreBoard );
		img_scoreBoard = null;
		cons.SAFE_DELETE_IMAGE( img_countBoard );
		img_countBoard = null;
		cons.SAFE_DELETE_IMAGE( img_num_digit );
		img_num_digit = null;
		cons.SAFE_DELETE_IMAGE( img_num_scoreRed );
		img_num_scoreRed = null;
		cons.SAFE_DELETE_IMAGE( img_moneyUnit_scoreRed );
		img_moneyUnit_scoreRed = null;
		cons.SAFE_DELETE_IMAGE( img_num_level );
		img_num_level = null;
		cons.SAFE_DELETE_IMAGE( img_gageLevel );
		img_gageLevel = null;
		cons.SAFE_DELETE_IMAGE( img_frameLevel );
		img_frameLevel = null;
		cons.SAFE_DELETE_IMAGE( img_rectLevel );
		img_rectLevel = null;
		cons.SAFE_DELETE_IMAGE( img_betUpFrame );
		img_betUpFrame = null;
		cons.SAFE_DELETE_IMAGE( img_betUpLamp );
		img_betUpLamp = null;
		cons.SAFE_DELETE_IMAGE( imgBtnClr );
		imgBtnClr = null;
		cons.SAFE_DELETE_IMAGE( imgPayout );
		imgPayout = null;
		
		boardEffectControl.FreeResource();
		bonusGame.Free();
		
		CharacterManager.FreeDataAllCharacter();
		
		TempImageDeleteAll();	
		
		// Same already-playing check as in LoadResource, for sound 60.
		if ( Sound.getCurPlayingIndex( 16 ) != 60 )
			Sound.play( 60, 0, true, 16 );
		
		ClbUtil.SystemGC();
		
		return true;
	}
	
	public static boolean LoadCharacter( int curInvenChar )
	{
		// Accepts slots 0 to 7. All character data is freed before the chosen character is set up,
		// using position offsets from the theme and slot tables.
		if ( curInvenChar >= 0 && curInvenChar < 8 )
		{
			CharacterManager.FreeDataAllCharacter();
			int theme_level = Applet.themaManager.GetCurThema();
			
			CharacterManager.charControl.Init( 1, Applet.themaManager.GetCurThema()
					, CharacterManager.curEnemyIndex, Graph.lcd_cw + CharacterManager.CHAR_SLOT_OFFSET_X[theme_level][curInvenChar]
					, Graph.lcd_h + CharacterManager.CHAR_SLOT_OFFSET_Y[theme_level][curInvenChar]
					, 100 );
			
			// Resets the character's draw state after it is set up.
			CharacterManager.GetGameCharByIndex( 1, theme_level, curInvenChar ).draw_state = 0;
			
			return true;
		}
		
		return false;
	}
	
	public static boolean SaveFile( int iFileIndex, int procIndex, int param )
	{		
		// These three delegate file operations to the current game and report false when no game
		// is selected.
		if ( curGame == null ) return false;		
		return curGame.SaveFile( iFileIndex, procIndex, param );
	}
	
	public static boolean LoadFile( int iFileIndex, int procIndex, int param )
	{		
		if ( curGame == null ) return false;
		return curGame.LoadFile( iFileIndex, procIndex, param );
	}
	
	public static boolean DeleteFile( int iFileIndex, int index, int param )
	{				
		if ( curGame == null ) return false;
		return curGame.DeleteFile( iFileIndex, index, param );
	}
	
	public static void GameInitialize()
	{
		if ( curGame == null ) return;
		curGame.Initialize( 0 );
	}
	
	public static void TempImageDeleteAll()
	{
		// Frees every temp slot, which also removes the stage-clear image in slot 0 when the
		// payout table loads.
		for ( int i = 0 ; i < TEMP_IMG_MAXNUM ; i++ )
		{				
			cons.SAFE_DELETE_IMAGE( imgTemp[i] );
			imgTemp[i] = null;		
		}	
	}
	
	public static void TempImageDelete( int tempImageIndex )
	{
		// No bounds check; the index must be 0 to TEMP_IMG_MAXNUM-1.
		cons.SAFE_DELETE_IMAGE( imgTemp[tempImageIndex] );
		imgTemp[tempImageIndex] = null;		
	}
	
	public static boolean InputKey( int scan )
	{
		if ( Applet.keyInput == 0 ) return false;
		
		// The event handler sees the key before any state filtering.
		gameEvent.InputKey( scan );
		
		// While the board is sliding, ending or cleared, keys are discarded.
		if ( gameState == GAME_STATE_READY || gameState == GAME_STATE_END || gameState == GAME_STATE_CLEAR )
		{
			Applet.KeyPressReset();
			return false;
		}
			
		
		if ( gameState == GAME_STATE_PLAYRESULT )
		{
			// Keys are taken only after 15 ticks of the popup and before confirmation. Confirming
			// sets stepLevel to 1 and restarts the tick, and UpdateGameState closes the popup 15
			// ticks later.
			if ( GameMain.gameState_tick > 15 && stepLevel <= 0 )
			{
				if ( Applet.KeyPressCheck( 16 ) ) //확인
				{
					Sound.SetEf( 2 );
					GameMain.stepLevel = 1;
					GameMain.gameState_tick = 0;
				}
				else if ( Applet.KeyPressCheck( 15 ) ) //RV
				{
					if ( Applet.netManager.adControl.CheckAvailRvBtn( 1, 0, 0 ) )
					{
						Applet.ChangeMoveTick( -5, 15 );		
						Applet.changeNextScreenDirect( 16, 1, 0, 0 );
					}
					
				}				
				else if ( Applet.KeyPressCheck( 14 ) ) //참여하고 돈벌기
				{
					Applet.ChangeMoveTick( -5, 14 );
					if ( Applet.netManager.adControl.GetServeyChips() > 0 )
						Applet.netManager.adControl.ShowServeyAds();
					else {
						Applet.netManager.adControl.ShowOfferwall();
					}
				}
			}
				
			Applet.KeyPressReset();
			return true;
		}		
		else
		{			
			// Key 20 is the touch-the-character button. SetTouch registers it with param 1 for the
			// upper area, 2 for the area above the board and 3 for the recharge button.
			if ( Applet.KeyPressCheck( 20 ) )
			{
				if ( TouchScreen.paramStore == 1 || TouchScreen.paramStore == 2 )
				{
					int picX, picY;
					
					if ( TouchScreen.paramStore == 1 )
					{
						picX = TouchScreen.pointerX;						
					}
					else
					{
						// Param 2 does not use the pointer: it picks a random x near the screen
						// centre and a random y above the UI band.
						picX = Graph.lcd_cw - 150 + ClbUtil.Rand(300);
					}
					
					if ( TouchScreen.paramStore == 1 )
					{
						picY = TouchScreen.pointerY;
					}
					else
						picY = Graph.lcd_h - ui_draw_y - 120 - ClbUtil.Rand(200); 
					
									
					sceneChar.ChangeState( 3, 0 ); 
					Applet.AddEffectList( 10, picX, picY, 1, 0, 0 );
									
					// Paying touches use up the hero's touch coins. Without any, the branch below
					// shows the recharge prompt instead.
					if ( CharacterManager.defaultHeroData.GetTouchmeCoinCnt() > 0 )
					{
						int coinCnt = 0;
						
						// When Rand(100) returns under 20 the touch is doubled and adds a heart
						// reaction, a burst effect and a sound.
						int r = ClbUtil.Rand(100);
						if ( r < 20 )
						{
							sceneChar.ChangeState( 1, -1 );
							Applet.womanHeart.ChangeState( 1, -1 );
							coinCnt = CharacterManager.GetCurTouchCoinCnt()*2;
							
							Applet.AddEffectList( 11, picX, picY, 80, 0, 0 );
							Sound.SetEf( 8 );
						}
						else
						{
							coinCnt = CharacterManager.GetCurTouchCoinCnt();
						}				
						
						Applet.womanHeart.ChangeState( 2, 0 );
						
						// SubCoinEnemy caps the amount at what the enemy has. When the enemy
						// reaches 0 the stage success sequence starts and the game moves to step
						// 22.
						int subVal = SubCoinEnemy( coinCnt );
						if ( subVal > 0 )
						{
							MakeCoinByTouch(picX, picY - sceneCoin.worldY, subVal );
							if ( CharacterManager.enemyData.GetMoney() <= 0 )
							{
								StageSuccess();
								curGame.SetStepState( 22, 1, 0 );
							}
						}
						
						// Starts the bounce that Update springs back. From rest, one tap makes
						// touchmeMoveUp -1, then over the following frames it goes -3, -4, -4, -3,
						// -1, and then to 0 once the sum turns positive.
						touchmeDec = -3;
						touchmeInc++;
						if ( touchmeInc > 5 ) touchmeInc = 5;
						touchmeMoveUp -= touchmeInc;
						touchmeChipStack += subVal;
						int r2 = ClbUtil.Rand(100);
						
						// The face is 3 or 4 by a 60/40 roll. The last argument is true when the
						// coins paid exceed the base count, which happens on the doubled branch.
						CharacterManager.charControl.ChangeCharFace( ( r2 < 60 ? 3 : 4 ), 20, subVal > CharacterManager.GetCurTouchCoinCnt() );
													
						Sound.SetEf( 12 );
						
						// Moves the RUN tick past 200, which ends the touch-me hint that
						// DrawTouchMe shows between ticks 100 and 200.
						if ( GameMain.gameState == GAME_STATE_RUN && GameMain.gameState_tick < 200 )
							GameMain.gameState_tick = 200;
					}
					else
					{
						Sound.SetEf( 3 );
						// Shows the recharge prompt for 120 ticks and rebuilds the buttons so that
						// SetTouch adds the param-3 button.
						CharacterManager.defaultHeroData.touchmeAdsViewTick = 120;
						Applet.TouchSetting( 0, 0 );
						
						// If the reward video is not yet enabled, its enable tick and the three
						// use_rv slot times are set to now.
						if ( Applet.netManager.adControl.videoRewardEnableTick > ClbUtil.CurrentTimeMs() )
						{
							Applet.netManager.adControl.videoRewardEnableTick = ClbUtil.CurrentTimeMs();
							
							for ( int i = 0 ; i < 3 ; i++ )
								Applet.netManager.adControl.videoRewardEnableTime[Applet.netManager.adControl.use_rv[i]] = ClbUtil.CurrentTimeMs();
						}
					}					
				}
				else if ( TouchScreen.paramStore == 3 ) //재충전.
				{
					// Recharge is taken only while the prompt is shown and a reward video is
					// available. The prompt is then cleared and the buttons rebuilt.
					if ( CharacterManager.defaultHeroData.touchmeAdsViewTick > 0 )
					{
						if ( Applet.netManager.adControl.CheckAvailRvBtn( 3, 0, 0 ) )
						{
							Applet.ChangeMoveTick( -5, 2 );
							Applet.netManager.adControl.ShowRewardVideo();					
							CharacterManager.defaultHeroData.touchmeAdsViewTick = 0;
							Applet.TouchSetting( 0, 0 );
						}
					}
				}
								
				Applet.KeyPressReset();
				return true;
			}
			
			
			// Any other key is passed on to the current game.
			return curGame.InputProcess( Applet.keyInput );
		}
	}
	
	public static boolean InputBaseBtn()
	{
		// Key 17 (top-right button) switches to screen 5 and saves file 13 through the current
		// game.
		if ( Applet.KeyPressCheck( 17 ) )
		{	
			Applet.ChangeMoveTick( -5, 17 );
			Applet.changeNextScreenDirect( 5, 1, 0, 0 );
			
			SaveFile( 13, 0, 0);
			Applet.KeyPressReset();	
			
			return true;
		}
		else if ( Applet.KeyPressCheck( 11 ) )
		{
			Applet.ChangeMoveTick( -5, 11 );
			Applet.changeNextScreenDirect( 6, 1, 0, 0 );
			Applet.KeyPressReset();
			
			return true;
		}
		else if ( Applet.KeyPressCheck(10) )
		{	
			// Key 10 is shared by three corner buttons told apart by paramStore: 0 opens the
			// payout view and remembers the step to return to, 1 toggles the scene visual, and 2
			// toggles the scene sound.
			if ( TouchScreen.paramStore == 0 )
			{
				stepStore = curGame.GetStepState();
				
				Applet.ChangeMoveTick( -5, 10, 0, true );
				curGame.SetStepState( 20, 1, 0 );				
				Applet.KeyPressReset();
			}
			else if ( TouchScreen.paramStore == 1 )
			{
				Applet.ChangeMoveTick( -5, 10, 1, true );
				// Adding 1 modulo 2 flips the stored value between 0 and 1.
				CharacterManager.defaultHeroData.SetSceneVisual((byte)((CharacterManager.defaultHeroData.GetSceneVisual()+1)%2));
			}
			else if ( TouchScreen.paramStore == 2 )
			{
				Applet.ChangeMoveTick( -5, 10, 2, true );
				CharacterManager.defaultHeroData.SetSceneSnd((byte)((CharacterManager.defaultHeroData.GetSceneSnd()+1)%2));	
			}				
			
			return true;
		}		
		
		return false;
	}
	
	//드래그
	public static boolean TouchDrag(int ptx, int pty)
	{
		// Outside RUN or without touch gauge, the game gets the drag directly.
		if ( !GameTouchEnable() )
			return curGame.TouchDrag( ptx, pty );
		
		// While the character runs a move pattern, drags are dropped and not passed on to the
		// game.
		if ( CharacterManager.charControl.movePattern != 0 ) return false;
		
		if ( TouchScreen.touchArea_count == 0 )
		{
			// Drags below board_draw_y+360 (screen-coordinate y less than that value) move the
			// character, and only when no touch drag area is registered.
			if ( pty < board_draw_y + 360 ) //캐릭터 드래그 영역. 
			{					
				// Adds the delta since the previous point; TouchClick seeds touchDragBefore at
				// touch start.
				touchDragChar.touchDragMove.x += (ptx-touchDragChar.touchDragBefore.x);
				touchDragChar.touchDragMove.y += (pty-touchDragChar.touchDragBefore.y);
				touchDragChar.touchDragBefore.x = ptx;
				touchDragChar.touchDragBefore.y = pty;			
				
				// Keeps the latest drag velocity so that a release can fling the character.
				touchDragChar.touchDragVec.x = TouchScreen.dragVector.x*TouchScreen.dragLength;
				touchDragChar.touchDragVec.y = TouchScreen.dragVector.y*TouchScreen.dragLength;
			}
		}			
		
		return curGame.TouchDrag( ptx, pty );
	}
	
	//터치
	public static boolean TouchClick(int ptx, int pty)
	{
		if ( !GameTouchEnable() )
			return curGame.TouchClick( ptx, pty );
		
		if ( TouchScreen.touchArea_count == 0 )
		{
			if ( pty < board_draw_y + 360 ) //캐릭터 드래그 영역. 
			{
				// Seeds the drag origin and finds the character's anchor from its drag offset and
				// the theme's offset tables, then asks which body area the point hits.
				touchDragChar.touchClick.x = TouchScreen.pointerX;
				touchDragChar.touchClick.y = TouchScreen.pointerY;
				touchDragChar.touchDragBefore.copy(touchDragChar.touchClick);
				int theme_level = Applet.themaManager.GetCurThema();
				
				int x = Graph.lcd_cw + touchDragChar.curDrag.x + CharacterManager.CHARACTER_OFFSET_X[theme_level][CharacterManager.curEnemyIndex];
				int y = Graph.lcd_h + touchDragChar.curDrag.y + CharacterManager.CHARACTER_OFFSET_Y[theme_level][CharacterManager.curEnemyIndex];
					
				int ss_kind = CharacterManager.SkinShipTouchArea( 1, theme_level, CharacterManager.curEnemyIndex
						, x, y, ptx, pty, 100 ); 
				
				// A negative kind means no area was hit. Reactions play only when gameData[13] is
				// set, the same flag that DrawTouchMe checks.
				if ( ss_kind >= 0 )
				{
					GameCharInfo_Woman mInfo = (GameCharInfo_Woman)CharacterManager.enemyChar[theme_level][CharacterManager.curEnemyIndex].charInfo; 
					
					if ( Applet.gameData[13] != 0 )
					{
						GameMain.SetVoiceSound( CharacterManager.enemyChar[theme_level][CharacterManager.curEnemyIndex].m_style, 30, ss_kind, 0, 0);
										
						// Two of the area kinds get their own face and a longer vibration; all
						// other hits use face 3.
						if ( ss_kind == CharacterManager.SS_KIND_BREAST || ss_kind == CharacterManager.SS_KIND_LEG )
						{							
							if ( ss_kind == CharacterManager.SS_KIND_BREAST )
							{
								CharacterManager.charControl.ChangeCharFace( 4, 30, false );
								Sound.VibrationSet(50, 500);
							}
							else
							{
								CharacterManager.charControl.ChangeCharFace( 5, 30, false );
								Sound.VibrationSet(50, 800);
							}
						}						
						else
							CharacterManager.charControl.ChangeCharFace( 3, 30, false );
					}					
				}				
			}
		}		
		
		return curGame.TouchClick( ptx, pty );
	}
	
	//터치취소 : 터치를 입력후 터지or타임아웃
	public static boolean TouchRelease( int ptx, int pty )
	{
		if ( !GameTouchEnable() )
			return curGame.TouchRelease( ptx, pty );
		
		if ( TouchScreen.touchArea_count == 0 )
		{
			if ( pty < board_draw_y + 360 ) //캐릭터 드래그 영역. 
			{
				// Records the release velocity for the drag area to fling with.
				touchDragChar.touchDragVec.x = TouchScreen.dragVector.x*TouchScreen.dragLength;
				touchDragChar.touchDragVec.y = TouchScreen.dragVector.y*TouchScreen.dragLength;
				
			}
		}
		
		return curGame.TouchRelease( ptx, pty );
	}
	
	/*
	 * 터치관련 메소드들.
	 * */
	public static void SetTouch( int step, int param ) 
	{
		if ( curGame == null ) return;
		
		// In RUN the game registers its buttons first, and the key-20 buttons are appended after
		// them.
		if ( gameState == GAME_STATE_RUN )
		{
			curGame.TouchSetting( step, param );
			
			// The recharge button (param 3) exists only while the recharge prompt is shown.
			if ( CharacterManager.defaultHeroData.touchmeAdsViewTick > 0 )
			{
				TouchScreen.mButton[TouchScreen.button_count++].SetButton( 20
						, Graph.lcd_cw-200, 150, 190, 90
						, 1, 1, 0, 3 );
			}
			
			// Param 1 covers the area from the top down to above the board, and param 2 covers the
			// area above the board. InputKey uses the pointer for the first and a random point for
			// the second.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 20
					, Graph.lcd_cw, 60, 640, Graph.lcd_h - ui_draw_y-90
					, 1, 0, 0, 1 );
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 20
					, Graph.lcd_cw, Graph.lcd_h-120, Graph.lcd_w-40, ui_draw_y-160
					, 1, 2, 0, 2 );
		}
		else if ( gameState == GAME_STATE_PLAYRESULT )
		{
			// The result popup buttons: 16 confirm, 15 reward video and 14 survey or offerwall, as
			// handled in InputKey.
			TouchScreen.initTouch();
			
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16
					, Graph.lcd_cw, Graph.lcd_h-240, 280, 120
					, 1, 1, 0, 0 );
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 15
					, Graph.lcd_cw+160, Graph.lcd_h-550, 200, 100
					, 1, 1, 0, 0 );
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 14
					, Graph.lcd_cw-160, Graph.lcd_h-550, 110, 110
					, 1, 1, 0, 0 );
		}
		else if ( gameState == GAME_STATE_CLEAR )
		{
			TouchScreen.initTouch();
		}
		else
		{
			// READY and END register one full-screen button, which InputKey ignores in those
			// states.
			TouchScreen.initTouch();
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16
					, 0, 0, Graph.lcd_w, Graph.lcd_h
					, 0, 0, 0, 0 );
			
		}
	}
		
	public static boolean GameTouchEnable()
	{
		if ( gameState != GAME_STATE_RUN ) return false;		
		if ( touchGage > 0 ) return true;
		else return false;
	}
	
	public static void SetBaseTouch()
	{
		// Touch areas for the corner buttons that DrawPayoutAndClr and DrawBoardTopUi draw at the
		// same positions. The last argument becomes paramStore.
		TouchScreen.mButton[TouchScreen.button_count++].SetButton( 11
				, Graph.lcd_cw-50, Graph.lcd_h - ui_draw_y, 60, 60
				, 1, 1, 0, 0 );
		TouchScreen.mButton[TouchScreen.button_count++].SetButton( 10
				, 27, 27, 60, 60
				, 1, 1, 0, 0 );
		TouchScreen.mButton[TouchScreen.button_count++].SetButton( 10
				, 87, 27, 60, 60
				, 1, 1, 0, 1 );
		TouchScreen.mButton[TouchScreen.button_count++].SetButton( 10
				, Graph.lcd_w-27-60, 27, 60, 60
				, 1, 1, 0, 2 );					
		TouchScreen.mButton[TouchScreen.button_count++].SetButton( 17
				, Graph.lcd_w-27, 27, 60, 60
				, 1, 1, 0, 0 );
	}
	
	public static int CheckButton( int step, int param )
	{		
		if ( curGame == null ) return 0;		
		return curGame.CheckButton( step, param );		
	}
	
	/*
	 * 결과반영 메소드들.
	 * */
	public static void ApplyAddChipCountDirect( long heroChip, long enemyChip )
	{
		// AddCoinEnemy takes a signed change, so the enemy's amount is negated to deduct it.
		GameMain.AddCoinEnemy( -enemyChip );
		CharacterManager.defaultHeroData.AddExperience((int) heroChip);
		GameMain.sceneMoney.AddMoney( heroChip );
		
		CharacterManager.charControl.SetActionByScore( (int) heroChip );
		
		// Update counts this down to 0.
		chipAniCnt = 3;
	}
	
	public static void ResultPlusMinusChip( long plus, long minus )
	{
		// Counts one result and adds the amount to both totals. Each getRESULT_RILL_CNT()-th call
		// opens the result popup; with a count of 10, the tenth call gives 10 % 10 == 0.
		AddResRillRotCnt(1);
		AddResGainChip(minus);
		AddResStackGainChip(minus);
		
		if ( GetResRillRotCnt() % fbrconfig.getRESULT_RILL_CNT() == 0 ) 
			ChangeGameState( GAME_STATE_PLAYRESULT );
	}
	
	public static void AddCoinHero( long chip )
	{		
		// chip is signed, so a negative value lowers the hero's money.
		long lastChip = CharacterManager.defaultHeroData.GetMoney();
		lastChip += chip;
		CharacterManager.defaultHeroData.SetMoney(lastChip);		
		
		if ( chip > 0 ) CharacterManager.defaultHeroData.CheckSlotBestMoney(chip);
		
		Applet.SaveFile( 3, 0, 0 );
		// Cancels any counting animation so the display jumps to the new value with a pop. Tick 15
		// draws the display at scale 250, which shrinks back over 15 frames.
		myChipInc = 0;
		myChipGap = 0;	
		
		myChipChange_tick = 15;	
	}
	
	public static long AddCoinEnemy( long chip )
	{
		long val = CharacterManager.enemyData.GetMoney();
		// The return value is the negated argument.
		val = -chip;
		CharacterManager.enemyData.AddMoney(chip);
		
		Applet.SaveFile( 4, CharacterManager.curEnemyIndex, Applet.themaManager.GetCurThema() ); //적
		
		comChipInc = 0;
		comChipGap = 0;
		// Changes of 100 or more animate over ten steps of a tenth each, applied every other tick.
		// A chip of -500 gives gap -500 and increment 50; the display starts at the old value and
		// reaches the new one in 20 frames.
		if ( cons.ABS(chip) >= 100 )
		{
			comChipGap = chip;
			comChipInc = -(chip/10);
		}		
		
		return val;
	}
	
	public static void SetBoardEffectMoney( long divBat, long money )
	{
		// Only wins start the board pattern, the effect and the pleased face; the scene character
		// reacts to every amount.
		if ( money > 0 )
		{			
			boardEffectControl.SetPattern(ClbUtil.Rand_2( 6, 11 ), 38
					, (int)money, 0, 0);
			Applet.AddEffectList( 8, Graph.lcd_cw, Graph.lcd_h - GameMain.ui_draw_y - 120, (int)money, 2, 0 );
			CharacterManager.charControl.ChangeCharFace( CharacterManager.curEnemyIndex, 2, 120, false );
			
			// how big the win is for the current game, compared with its bet
			int times = 0;
			int vp_win = 0;
			
			switch ( GameMain.gameKind )
			{	
			case GAME_KIND_ROULETTE :				
				if ( gameRoulette != null )
				{
					times = (int)(money/gameRoulette.GetBetTotalMoney())*5;
				}
				break;
				
			case GAME_KIND_RILL9 :
				if ( gameRill9 != null )
				{
					// Slots divide by the bet times the line count: a win of 900 at 10 per line on
					// 9 lines gives 10.
					times = (int)(money/(gameRill9.GetBatCnt()*gameRill9.GetLineCnt()));
				}
				break;
				
			case GAME_KIND_RILL15 :
				if ( gameRill15 != null )
				{
					times = (int)(money/(gameRill15.GetBatCnt()*gameRill15.GetLineCnt()));
				}
				break;
				
			case GAME_KIND_BLACKJACK :				
				if ( gameBlackJack != null )
				{					
					vp_win = gameBlackJack.GetStraightWin_Game();
					// Blackjack and baccarat score only win streaks above 3, at 15 per streak win,
					// so a streak of 4 gives 60.
					if ( vp_win > 3 )
					{
						times = vp_win*15;
					}
				}
				break;
			
			case GAME_KIND_BACCARAT :				
				if ( gameBaccarat != null )
				{					
					vp_win = gameBaccarat.GetStraightWin_Game();
					if ( vp_win > 3 )
					{
						times = vp_win*15;
					}
				}
				break;
			
			case GAME_KIND_VPOCKER :
				if ( gameVpocker != null )
				{
					times = (int)(money/gameVpocker.GetBatCnt())*5;
				}
				break;
				
			case GAME_KIND_SICBO :
				if ( gameSicbo != null )
				{
					times = (int)(money/gameSicbo.GetBetTotalMoney())*5;
				}
				break;
			}
						
			// A win above a fifth of the hero's money can raise times to money*50/heroMoney. A win
			// of 40000 against 100000 gives 20.
			if ( money > CharacterManager.defaultHeroData.GetMoney()/5 )
			{
				int val = (int)( money*50/CharacterManager.defaultHeroData.GetMoney() );
				if ( val > times ) times = val;
			}
			
			// 100 or more triggers event 6, and 20 to 99 triggers event 5. Kinds with no case here
			// rely only on the rule above.
			if ( times >= 100 )
			{
				GameMain.gameEvent.Set( 0, 6, 1, (int) money, 0, 0, 0, 0, 0);
			}
			else if ( times >= 20 )
			{
				GameMain.gameEvent.Set( 0, 5, 1, (int) money, 0, 0, 0, 0, 0);
			}
		}
		
		sceneChar.ChangeStateByParam(money, 0);
	}
	
	public static void ChangeGameState( int change_state )
	{
		gameState = change_state;
		gameState_tick = 0;
		
		// END and CLEAR play voice pattern 22 for the current strip step.
		if ( gameState == GAME_STATE_END || gameState == GAME_STATE_CLEAR )
		{			
			SetVoiceSound( CharacterManager.pChar_enemy.m_style, 22, CharacterManager.enemyData.GetStripStep(), 0, 0 );
		}
		else if ( gameState == GAME_STATE_PLAYRESULT )
		{
			stepLevel = 0;
			// Entering the popup stops slot auto mode and clears the held key.
			if ( GameMain.gameKind == GAME_KIND_RILL15 )
			{
				if ( gameRill15 != null )
				{
					gameRill15.bAutoMode = false;
					SetPressKey( -1, 0 );
				}				
			}			
			else if ( GameMain.gameKind == GAME_KIND_RILL9 )
			{
				if ( gameRill9 != null ) 
				{
					gameRill9.bAutoMode = false;
					SetPressKey( -1, 0 );
				}
			}
			
			CharacterManager.ChangeFace( 1, Applet.themaManager.GetCurThema()						
					, CharacterManager.curEnemyIndex, 1 );
			SetVoiceSound( CharacterManager.enemyChar[Applet.themaManager.GetCurThema()][CharacterManager.curEnemyIndex].m_style, 0, CharacterManager.enemyData.GetStripStep(), 0, 0 );
		}
		
		// Buttons are rebuilt on every state change.
		SetTouch( 0, 0 );
	}
	
	public static int UpdateGameState()
	{		
		gameState_tick++;			
		switch( gameState )
		{
		case GAME_STATE_READY :
			// At tick 5, voice 21 plays, and the slot kinds also show how auto spin works.
			if ( gameState_tick == 5 )
			{
				SetVoiceSound( CharacterManager.pChar_enemy.m_style, 21, CharacterManager.enemyData.GetStripStep(), 0, 0 );
				if ( gameKind == GameMain.GAME_KIND_RILL9 || gameKind == GameMain.GAME_KIND_RILL15 )
				{
					Applet.AddLineString( "AUTO : press the 'SPIN' button for 1 second.", Graph.lcd_cw, 120, 4, 180 );
					Applet.AddNoticeString( "Toggle the 'SPIN' button and 'AUTO' button.", 4, 200, 180 );
				}
					
			}
			
			// The board rises 20 per tick. RUN starts on the tick after it reaches 0, so from 900
			// this takes 46 ticks.
			if ( board_draw_y > 0 )
			{
				board_draw_y -= 20;
				if ( board_draw_y <= 0 ) board_draw_y = 0;
			}
			else
			{				
				boardEffectControl.ChangeBoardState(0);
				GameMain.ChangeGameState(GAME_STATE_RUN);
			}
			break;
			
		case GAME_STATE_RUN :
			break;
			
		case GAME_STATE_CLEAR :
			// Eases the board back to 0 horizontally by 20 per tick from either side.
			if ( board_draw_x != 0 )
			{
				if ( board_draw_x > 0 )
				{
					board_draw_x -= 20;
					if ( board_draw_x <= 0 )
						board_draw_x = 0;
				}
				else
				{
					board_draw_x += 20;
					if ( board_draw_x >= 0 )
						board_draw_x = 0;
				}
			}
			break;
			
		case GAME_STATE_PLAYRESULT :			
			if ( stepLevel == 0 ) 
			{
				// With the popup open, the full-screen ad is requested once, at tick 15.
				if ( gameState_tick == 15 ) 
				{
					Applet.netManager.adControl.ShowFullAd( 1, 1, 0 );
					adsCnt++;
				}	
			}			
			else 
			{
				// After confirmation the banner is hidden at tick 5. After tick 15 the per-popup
				// total is cleared and play resumes.
				if ( gameState_tick == 5 )
				{
					Applet.netManager.adControl.HideBannerAd();
				}
				else if ( gameState_tick > 15 )
				{
					SetResGainChip(0);
					Applet.netManager.adControl.HideBannerAd();
					
					ChangeGameState( GAME_STATE_RUN );					
				}	
			}
			
			break;
			
		case GAME_STATE_END :
			// Returns 1 after 30 ticks of END to signal the caller; otherwise 0.
			if ( gameState_tick > 30 )
			{
				return 1;
			}
			break;
		}
		
		return 0;
	}
	
	public static int Update()
	{
		// While a script runs, it takes the frame and nothing else updates.
		if ( UpdateScript() ) return 0;
		
		boolean bTouch = TouchScreen.bTouch;
		// After bReturnDragChar is set, the character eases back to its start, and then normal
		// drag updates resume.
		if ( !bReturnDragChar )
		{
			touchDragChar.Update();
		}
		else
		{
			if ( touchDragChar.ReturnPosInit() )
			{
				touchDragChar.initVector();
				bReturnDragChar = false;
			}
		}
		
		if ( touchGageChangeTick > 0 ) touchGageChangeTick--;
		
		CharacterManager.charControl.CharControl();
		Applet.womanHeart.Update();
		
		if ( myChipChange_tick > 0 ) myChipChange_tick--;
		if ( comChipChange_tick > 0 ) comChipChange_tick--;
		
		// Counting steps run on even Applet ticks. The gap stops at 0 instead of overshooting,
		// whichever sign it has.
		if ( myChipGap != 0 && Applet.tick%2 == 0) 
		{
			if ( myChipGap > 0 ) 
			{
				myChipGap += myChipInc;
				if ( myChipGap <= 0 )
				{
					myChipInc = 0;
					myChipGap = 0;
				}
			}
			else
			{
				myChipGap += myChipInc;
				if ( myChipGap >= 0 )
				{
					myChipInc = 0;
					myChipGap = 0;
				}
			}
		}
		
		if ( comChipGap != 0 && Applet.tick%2 == 0) 
		{
			if ( comChipGap > 0 ) 
			{
				comChipGap += comChipInc;
				if ( comChipGap <= 0 )
				{
					comChipInc = 0;
					comChipGap = 0;
				}
			}
			else
			{
				comChipGap += comChipInc;
				if ( comChipGap >= 0 )
				{
					comChipInc = 0;
					comChipGap = 0;
				}
			}
		}
		
		if ( press_tick > 0 ) press_tick--;
		
		if ( chipAniCnt > 0 ) chipAniCnt--; 
		
		if ( missionGageChangeTick > 0 ) missionGageChangeTick--;		
		
		// Non-zero board offsets keep growing by one per frame; a zero value stays still.
		if ( scoreBoardY != 0 ) scoreBoardY++;
		if ( countBoardY != 0 ) countBoardY++;
		
		if ( GameMain.gameEvent.eventCnt > 0 )
		{
			EVE_Control();
		}	
		
		if ( touchmeInc > 0 ) touchmeInc--;
		// Spring for the touch bounce: touchmeDec grows each frame and is added to the offset. The
		// offset is clamped to 0 at the bottom and to -ui_draw_y at the top.
		if ( touchmeMoveUp < 0 )
		{
			touchmeDec++;
			touchmeMoveUp += touchmeDec;
			if ( touchmeMoveUp > 0 ) touchmeMoveUp = 0;
			else
			{
				if ( touchmeMoveUp < -ui_draw_y ) touchmeMoveUp = -ui_draw_y;				
			}
		}
		
		// A level-up or a finished mission fires its effect and ends the frame, so the scenes and
		// the game update on the next frame.
		if ( CharacterManager.defaultHeroData.CheckUpdateGameLevel() )
		{
			CharacterManager.defaultHeroData.UpdateGameLevel();
			SetGameEffect( GAME_EFF_GAME_LEVEL_SUCCESS, CharacterManager.defaultHeroData.GetGameLevel_Game(), 0 );
			
			return 0;
		}
		
		if ( CheckSuccessMission() )
		{
			SetGameEffect( GAME_EFF_MISSION_SUCCESS, 0, 0 );
			// Emptying the gauge makes CheckSuccessMission false again, so the effect fires once
			// per fill.
			curGame.SetMissionGageCnt_Game( (short)0 );
			return 0;			
		}
		
		// An active board pattern is cleared once the game leaves its result state.
		if ( boardEffectControl.pattern != 0 )
		{
			if ( !curGame.CheckResultState() )
			boardEffectControl.SetPattern(0, -1, 0, 0, 0);
		}
		
		GameMain.boardEffectControl.Update();
		
		GameMain.sceneChar.Update();		
		GameMain.sceneCoin.Update();
		GameMain.sceneMoney.Update();
		
		GameMain.geoRect.Update();
		GameMain.moveApplyEffect.UpdateMoveApplyEffect();
		
		curGame.Update();
		
		// The state machine runs last, after the game update.
		return UpdateGameState();
	}	
	
	public static void Paint()
	{		
		// Drawn back to front: background, character, board effect, game and effects, coins, then
		// overlays.
		Graph.CopyImageFrameBuffer( Graph.lcd_cw, Graph.lcd_ch, 1, 1, 0 );		
		
		DrawCharacter();		
		
		GameMain.boardEffectControl.Paint( 0, 0 );
		
		GameMain.geoRect.Paint(); 		
		
		curGame.Paint();
		curGame.DrawEffect();
		GameMain.sceneCoin.Paint();
		GameMain.moveApplyEffect.DrawMoveApplyEffect();
		
		DrawTouchMe();
		
		// Shows the result count toward the next popup once it is above 0.
		if ( GetResRillRotCnt() > 0 )
			Graph.DrawNum(Applet.imgNumber_itemPack, 22, 80, 0, GetResRillRotCnt()
					, 1, 1
					, -2
					, true);
		
		if ( gameState == GAME_STATE_END )
		{
			// The END fade darkens by 8 alpha per tick, reaching 240 at tick 30 when Update
			// returns 1.
			PixelOp.set( Applet.gPixelOp, 1, GameMain.gameState_tick*8, -1L );
			
			Graph.FillRect_Ex( 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp );
		}
		else if ( gameState == GAME_STATE_PLAYRESULT )
		{
			int pad_x = Graph.lcd_cw;
			int pad_y = Graph.lcd_h-200;
			// The popup slides in over its first 15 ticks and slides out after confirmation.
			if ( stepLevel == 0 ) 
			{
				if ( gameState_tick < 15 )
				{
					pad_x += Applet.PopupMoveTick( 75, 15, gameState_tick, 1 );					
				}
			}
			else if ( stepLevel == 1 )
			{
				pad_x += Applet.PopupMoveTick( 75, 15, gameState_tick, 2 );				
			}
				
			Applet.DrawTitleWindow( pad_x
					, pad_y
					, 680, 500, 1, 2, 0, 0, 2, null, LanguageGlobal.STR_SRC_WORD[10] );
			
			
			PixelOp.set( Applet.gPixelOp, 1, 100, -16777216L );
			Graph.FillRect_Ex( pad_x, pad_y-225, 666, 80, 1, 1, 0, Applet.gPixelOp );
			Applet.DrawOutlineString( pad_x-190, pad_y-240, 0, 1, -17142L, -16777216L, fbrconfig.getRESULT_RILL_CNT()+LanguageGlobal.STR_SRC_WORD[11], 3, 4 );			
			
			Applet.DrawMoneyAndUnit(GameMain.GetResGainChip()
					, pad_x+140, pad_y-210
					, 2, 1, 65535, 0
					, Applet.imgNumber_Level
					, 14, 17
					, 100, 100, null, true );		
			
			PixelOp.set( Applet.gPixelOp, 1, 160, -16777216L );
			Graph.FillRect_Ex( pad_x, pad_y-145, 666, 80, 1, 1, 0, Applet.gPixelOp );
			Applet.DrawOutlineString( pad_x-150, pad_y-160, 1, 1, -17142L, -16777216L, "Total", 2, 4 );
			
			Applet.DrawMoneyAndUnit(GameMain.GetResStackGainChip()
					, pad_x+150, pad_y-130
					, 2, 1, 65535, 0
					, Applet.imgNumber_Level
					, 14, 17
					, 100, 100, null, true );					
			
			if ( Applet.netManager.adControl.CheckAvailRvBtn( 1, 0, 0 ) )
			{			
				Applet.netManager.adControl.DrawRvBtn( pad_x+160, pad_y-340, 15, 0, 0, 0, null );
			}
			
			int up = 0;
			// Raises button 14's image by twice the negative move_tick while moveValue is 14,
			// which is this button's key code.
			if ( Applet.move_tick < 0 && Applet.moveValue == 14 )
			{
				up = Applet.move_tick*2;
			}
			
			Graph.DrawImage( Applet.imgBtnFlower, pad_x-160
					, pad_y-340+up, 0, 0, 0, 1, 1, 0, null );
			
			// When survey chips are available the button shows their count; otherwise it uses the
			// other icon frame.
			if ( Applet.netManager.adControl.GetServeyChips() > 0 )
			{
				Graph.DrawImage( Applet.imgIconMainmenu, pad_x-159, pad_y-343+up, 0, 6, 0, 1, 1, 0, null );
				Applet.DrawNumberSplitUnit( pad_x-159, pad_y-340+38+up, Applet.netManager.adControl.GetServeyChips()
						, 1, 1
						, -2
						, Applet.imgNumber_batChip, 14, 15, null );
			}
			else
				Graph.DrawImage( Applet.imgIconMainmenu, pad_x-159, pad_y-343+up, 0, 5, 0, 1, 1, 0, null );
		}				
	}
	
			
	public static void DrawTouchMe()
	{
		// Off when gameData[13] is 0, the same flag that TouchClick checks.
		if ( Applet.gameData[13] == 0 ) return;
		
		boolean bDraw = false;
		
		// The recharge prompt takes priority. The plain touch-me hint shows only in RUN between
		// ticks 100 and 200.
		if ( CharacterManager.defaultHeroData.touchmeAdsViewTick > 0 )
		{
			if ( Applet.netManager.adControl.CheckAvailRvBtn( 3, 0, 0 ) )
			{
				Graph.DrawImageScale( Applet.imgSpeechBalloon, Graph.lcd_cw-120, 50, 0, 0, 0, 60, 50, 1, 1, 2, 0, null );			
				ClbTextData.DrawDirectWraping( LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_CONTINUE_TOUCH_ME], Graph.lcd_cw-120, 45, 400, 80, -1, 1, 1, -1L, 3, 3 );
				Applet.DrawImageScaleByMoveTick( Applet.imgBtnReward, Graph.lcd_cw-200, 150, 0
						, 1, 0, 1, 1, 0, null
						, 2, 0, 0, 0);
				
				bDraw = true;
			}
		}
		
		if ( gameState == GAME_STATE_RUN && !bDraw )
		{
			if ( gameState_tick > 100 && gameState_tick < 200 )
			{
				Graph.DrawImageScale( Applet.imgSpeechBalloon, Graph.lcd_cw-120, 40, 0, 0, 0, 50, 40, 1, 1, 2, 0, null );			
				ClbTextData.DrawDirectWraping( LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TOUCH_ME], Graph.lcd_cw-120, 35, 400, 80, -1, 1, 1, -1L, 3, 3 );
			}
		}
	}
	
	public static void DrawBoardTopUi( int align_x, int align_y )
	{		
		int x = Graph.lcd_cw;
		// The top UI moves with the board slide.
		int y = Graph.lcd_h - GameMain.ui_draw_y + board_draw_y;
		
		long heroMoney = CharacterManager.defaultHeroData.GetMoney(); 
		long enemyMoney = CharacterManager.enemyData.GetMoney(); 
		
		int level = CharacterManager.defaultHeroData.GetGameLevel_Game();
		long cur = CharacterManager.defaultHeroData.GetExperience_Game();
		long max = CharacterManager.defaultHeroData.GetExperMax_Game();
		
		// At rest, a recent change pops the number: at tick 15 it draws at scale 250 with alpha
		// lowered by 225, easing back to scale 100. While counting, it shows the money minus the
		// remaining gap.
		if ( GameMain.myChipGap == 0 ) 
		{
			Applet.gPixelOp.kind = 0;
			int scale = 100;
			if ( GameMain.myChipChange_tick > 0 ) 
			{
				scale = 100+(GameMain.myChipChange_tick*10);
				PixelOp.set( Applet.gPixelOp, 1
						, Graph.ALPHA_MAX-(GameMain.myChipChange_tick*15), -16777216L );
			}
				
			Applet.DrawMoneyAndUnit(heroMoney
					, x-90, y-CharacterManager.defaultHeroData.coin_change_tick
					, 2
					, 1, 16777215, -3
					, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle
					, 100, scale, Applet.gPixelOp );
		}			
		else
		{
			Applet.DrawMoneyAndUnit(heroMoney-GameMain.myChipGap
					, x-90, y-CharacterManager.defaultHeroData.coin_change_tick
					, 2
					, 1, 16777215, -3
					, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle
					, 150, 150, null );
		}
		
		
		if ( GameMain.comChipGap == 0 ) 
		{
			Applet.gPixelOp.kind = 0;
			int scale = 100;
			if ( GameMain.comChipChange_tick > 0 ) 
			{
				scale = 100+(GameMain.comChipChange_tick*10);
				PixelOp.set( Applet.gPixelOp, 1
						, Graph.ALPHA_MAX-(GameMain.comChipChange_tick*15), -16777216L );
			}
			
			Applet.DrawMoneyAndUnit(enemyMoney
					, x+210, y-CharacterManager.enemyData.coin_change_tick
					, 2
					, 1, 16777215, -3
					, GameMain.img_num_scoreRed, GameMain.img_moneyUnit_scoreRed
					, 100, scale, Applet.gPixelOp );
		}			
		else
		{
			Applet.DrawMoneyAndUnit(enemyMoney-GameMain.comChipGap
					, x+210, y-CharacterManager.enemyData.coin_change_tick
					, 2
					, 1, 16777215, -3
					, GameMain.img_num_scoreRed, GameMain.img_moneyUnit_scoreRed
					, 100, 150, null );
		}		
		
		if ( CharacterManager.defaultHeroData.levelupViewTick > 0 )
		{
			int gage_width = myImage.getWidth_Image( GameMain.img_gageLevel, 0 );
			int gage_height = myImage.getHeight_Image( GameMain.img_gageLevel, 0 );
			
			// The gauge fills from the bottom: cur 30 of max 100 on a 200-pixel image draws the
			// bottom 60 pixels, starting 140 into the image.
			int levelWidth = (int)( cur * gage_height / max );
			int moveY = 0;
			// The level panel slides in from the left over its first ticks above 190 and slides
			// out over its last 10, at 4 pixels per tick; tick 5 gives -20.
			if ( CharacterManager.defaultHeroData.levelupViewTick < 10 )
			{
				moveY = -(10-CharacterManager.defaultHeroData.levelupViewTick)*4;
			}
			else if ( CharacterManager.defaultHeroData.levelupViewTick > 190 )
			{
				moveY = -(CharacterManager.defaultHeroData.levelupViewTick-190)*4;
			}
			
			
			Graph.DrawImage( GameMain.img_frameLevel
					, 18+moveY, y-100, 0, 0, 0, 1, 2, 0, null );			
			Graph.DrawImagePart( GameMain.img_gageLevel
					, 18+moveY, y-105, gage_width, levelWidth, 0, gage_height-levelWidth, 0, 0, 0, 1, 2, 0, null );
			
			Graph.DrawImage( GameMain.img_rectLevel, 16+moveY, y-260, 0, 0, 0, 1, 1, 0, null );
			Graph.DrawImage( GameMain.img_num_level, 18+moveY, y-268, 14, 0, 0, 1, 1, 0, null );
			Graph.DrawNum(GameMain.img_num_level, 18+moveY, y-252
					, 0, level
					, 1, 1
					, -2, false);	
		}					
		
		Applet.DrawImageScaleByMoveTick( Applet.img_btnBuyChip, x-50, y-2, 0, 0, 0, 1, 1, 0, null, 11, 0, 0, 0 );		
	}
	
	public static void DrawPayoutAndClr()
	{
		// Draws the corner buttons registered by SetBaseTouch. The visual and sound buttons use
		// frame 0 or 1 from the stored toggles.
		if ( GameMain.gameState == GAME_STATE_RUN 
				|| GameMain.gameState == GAME_STATE_PLAYRESULT ) 
		{			
			Applet.DrawImageScaleByMoveTick( GameMain.imgPayout, 26, 27, 0, 0, 0, 1, 1, 0, null, 10, Applet.moveParam, 0, 0 );
			Applet.DrawImageScaleByMoveTick( GameMain.imgBtnClr, Graph.lcd_w-27, 27, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0 );			
			Applet.DrawImageScaleByMoveTick( Applet.imgBtnSceneChar, 86, 27, 0
					, CharacterManager.defaultHeroData.GetSceneVisual()==0?0:1
					, 0, 1, 1, 0, null, 10, Applet.moveParam, 1, 0 );			
			Applet.DrawImageScaleByMoveTick( Applet.imgBtnSceneSnd, Graph.lcd_w-27-60, 27, 0
					, CharacterManager.defaultHeroData.GetSceneSnd()==0?0:1
					, 0, 1, 1, 0, null, 10, Applet.moveParam, 2, 0 );
		}
	}	
	
	public static boolean UpdateScript()
	{
		// A positive scriptMode makes Update skip the rest of the frame.
		if ( Applet.gameScript.scriptMode > 0 )
		{
			Applet.gameScript.Run();
			
			return true;
		}
		
		return false;
	}	
	
	/********************************************************/
	
	public static void StageSuccess()
	{
		// Runs when a touch empties the enemy's money: face, move pattern and sound, board state
		// 2, and the game's touch setup reset.
		CharacterManager.charControl.ChangeCharFace( 4, 120, true );
		CharacterManager.charControl.SetMovePattern( 1, 1, 120, 0, 0, 0);
		Sound.SetEf( 44 );
		
		boardEffectControl.ChangeBoardState(2);
		
		curGame.TouchSetting( 0, 0 );
	}
	
	/*
	 * 성인 스테이지 시작/종료메소드.
	 * */	
	public static void SetStageClear( int curStage, int param )
	{		
		// Frees the temp images and saves file 13 through the game before loading the clear image
		// into slot 0, which DrawStageClear reads.
		TempImageDeleteAll();
		
		SaveFile( 13, 0, 0 );
		
		imgTemp[0] = ClbLoader.CreateImage( 20, 0, 0 ); 
	}
	
	public static void UpdateStageClear( int level, int closeState, int counts )
	{
		if ( closeState == 1 || closeState == 0 )
		{
			// && binds tighter than ||: the stage advances once 100 counts have passed with no
			// coin particles left, or after 5000 counts regardless.
			if ( counts > 100 && sceneCoin.particleCount == 0 || counts > 5000 )
			{
				curGame.SetStepState( level, 2, 0 );
				Applet.netManager.adControl.ShowFullAd( 1, 0, 0 );
			}
		}
		else if ( closeState == 2 )
		{
			// When closing, after 20 counts the board sinks 20 per tick and the stage is finished
			// once it passes 900.
			if ( counts > 20 )
			{		
				board_draw_y += 20;
				if ( board_draw_y > 900 )
					StageClear();
			}
		}				
	}
	
	public static void DrawStageClear( int level, int modelIndex, int closeState, int closeTick )
	{
		int y = 0;
		
		if ( closeState == 2 )
		{
			y = board_draw_y;
		}
		else if ( closeState == 1 )
		{
			// Slides the image up 20 per tick from 500, reaching 0 at tick 25.
			y = 500-(closeTick*20);
			if ( y < 0 ) y = 0;
		}		
		
		int yOffset = 400;
		
		if ( closeState == 1 )
		{			
			if ( closeTick > 20 )
			{
				// The image appears after tick 20 and fades in at 25 alpha per tick, from 25 at
				// tick 21 to 225 at tick 29. Resetting the kind makes later ticks draw with no
				// blend.
				Applet.gPixelOp.kind = 0;
				
				if ( closeTick < 30 )
				{
					PixelOp.set( Applet.gPixelOp, 1, (closeTick-20)*25, -16777216L );
				}
				
				Graph.DrawImage( imgTemp[0], Graph.lcd_cw, Graph.lcd_h + y - yOffset
						, 0, 0, 0, 1, 1, 0, Applet.gPixelOp );
			}
			
		}
		else if ( closeState == 2 )
		{
			// Follows board_draw_y, so the image sinks with the board.
			Graph.DrawImage( imgTemp[0], Graph.lcd_cw, Graph.lcd_h + y - yOffset
					, 0, 0, 0, 1, 1, 0, null );
		}
		
		return;
	}
	
	public static void StageClear()
	{					
		StageClearApply();
		StageClearNext();		
	}
	
	public static void StageClearApply()
	{
		// Play modes 0 and 1 record the clear in theme data entries 4+mode (set to 1) and 8+mode
		// (set to 0) and save file 12.
		if ( Applet.playMode < 2 )
		{
			int theme_level = Applet.themaManager.GetCurThema();
			Applet.themaManager.SetData( theme_level, 4+Applet.playMode, 1 );
			Applet.themaManager.SetData( theme_level, 8+Applet.playMode, 0 );			
			
			Applet.SaveFile( 12, theme_level, 0 );
		}		
	}	
	
	public static void StageClearNext()
	{
		if ( Applet.playMode < 2 )
		{
			Applet.GamePlayFinish();
			
			// Both play modes push the same next screen.
			if ( Applet.playMode == 0 )
				Applet.changeNextScreenPush( 60, 0, 1, 0 );
			else
				Applet.changeNextScreenPush( 60, 0, 1, 0 );
		}
		
		Sound.SetEf( 2, 0 );
	}
	
	public static void SetTouchPayout()
	{
		// Scroll area for the payout table, plus a key-17 button under it.
		TouchScreen.mTouchArea[TouchScreen.touchArea_count++].SetTouchDragArea( 0
				, Graph.lcd_cw, Graph.lcd_ch - 553, 680, 1015
			, 1, 0, 0, 0 );	
		
		TouchScreen.mButton[TouchScreen.button_count++].SetButton( 17
				, Graph.lcd_cw, Graph.lcd_ch + 490, 200, 60
				, 1, 1, 0, 0 );		
		
		TouchScreen.dragTime = 50;
		// The upward scroll limit is the amount by which the image frame is taller than 1100, with
		// 2000 used when no image is loaded. A 1500-pixel frame allows -400; frames of 1100 or
		// less cannot scroll.
		TouchScreen.mTouchArea[0].minmax_height.x = -((((imgTemp[1]!=null)?myImage.getHeight_Image(imgTemp[1], GameMain.gameKind+1):2000) < 1100?1100:(imgTemp[1]!=null)?myImage.getHeight_Image(imgTemp[1], GameMain.gameKind+1):2000)-1100);
		
		TouchScreen.mTouchArea[0].minmax_height.y = 0;
	}			
	
	public static void SetPayoutTable( int closeState )
	{
		if ( closeState == 1 )
		{
			// Opening frees the temp images and loads the table with bit gameKind+1 set as its
			// flag; roulette (9) passes 1<<10 = 1024.
			TempImageDeleteAll();
			Sound.SetEf( 4, 0 );
			imgTemp[1] = ClbLoader.CreateImage( 1408, 1<<(GameMain.gameKind+1), 0 );
		}
		else if ( closeState == 2 )
		{
			Sound.SetEf( 2, 0 );
		}
	}
	
	public static void DrawPayoutTable( int x, int y, int closeState, int closeTick )
	{
		int pad_x = 0;
		// Closing slides the table left 150 per tick for up to 5 ticks (750); opening uses
		// PopupMoveTick.
		if ( closeState == 2 ) pad_x = -((closeTick>5?5:closeTick)*150);
		else pad_x = -Applet.PopupMoveTick( 75, 15, closeTick, 1 );
		
		int tx = x+pad_x;
		int ty = y-(Graph.lcd_ch + 50);
		
		Graph.SetColor( -16183021 );
		Graph.FillRect( tx, ty, 680, 1030, 1, 1 );
		
		// Clips the view to 1015 pixels of height and shifts the image by the scroll drag.
		Graph.SetClip( tx, ty-503, 700, 1015, 1, 0 );
		Graph.DrawImage( imgTemp[1], tx, ty-555+TouchScreen.mTouchArea[0].curDrag.y
				, 0
				, GameMain.gameKind+1
				, 0, 1, 0, 0, null );
		
		Graph.ResetClip();
		
		Applet.DrawTitleWindow( tx, ty, 690, 1150
				, 1, 1, 0
				, 0, -1
				, imgTemp[0], null );
	}
	
	/*
	 * 이벤트 관련 메소드들.
	 * */	
	
	public static boolean EVE_Control()
	{
		// When the event run returns true the buttons are rebuilt.
		if ( GameMain.gameEvent.Run() )
		{
			SetTouch( 0, 0 );
		}		
		
		return true;
	}	
	
	public static void SetEvent( int truth, int kind0, int kind1, int kind2, int kind3, int kind4, int kind5, int kind6)
	{
		// As an int, 0xFFFFFFFF is -1, so passing -1 force-exits the running event instead of
		// setting a new one.
		if ( truth != 0xFFFFFFFF )
			gameEvent.Set( 0, truth, kind0, kind1, kind2, kind3, kind4, kind5, kind6);
		else
			gameEvent.ForceExit();
	}
			
	public static void EVE_Draw()
	{
		if ( gameEvent.eventCnt <= 0 ) return;
		
		gameEvent.Draw( );
	}
	
	public static void AddMissionGage( int amount )
	{
		curGame.AddMissionGageCnt_Game(amount);		
		// Makes DrawMissionGage flash the board for 5 frames at 40 alpha per remaining tick.
		missionGageChangeTick = 5;
		
		SoundEff( 11, 0, 0, 0 );
	}	
	
	public static void AddChip( long add )
	{
		curGame.AddCurChip_Game( add );
		curGame.AddChipCount_Game( add );
	}	
	
	public static void SetPressKey( int key, int tick )
	{
		GameMain.press_key = key;
		GameMain.press_tick = tick;
		
		// A negative key clears the held key without a sound.
		if ( key >= 0 )
		SoundEff( 1, 1, 0, 0 );
	}
	
	/*********************************************************/
	
	public static int GetMissionGagePosX()
	{
		return Graph.lcd_cw + 257; 
	}
	
	public static int GetMissionGagePosY()
	{
		return Graph.lcd_h - GameMain.ui_draw_y + board_draw_y;
	}
	
	public static boolean CheckSuccessMission()
	{
		// A mission succeeds only when the game's step is above 0 and the gauge has reached its
		// maximum.
		if ( curGame.GetStepState() <= 0 ) return false;
		if ( curGame.GetMissionGageCnt_Game() < curGame.GetMissionGageMaxCnt_Game() ) return false;		
		return true;
	}
	
	public static void SetGameEffect( int kind, long val, long val2 )
	{
		// Every game effect also starts move pattern 3, then sends an event: 3 for a mission with
		// the gauge position, 4 for a level-up with the level, and 2 for a combo with both values.
		CharacterManager.charControl.SetMovePattern( 1, 3, 120, 0, 0, 0);
		switch ( kind )
		{
		case GAME_EFF_MISSION_SUCCESS :
			SetEvent( 3, 0, GetMissionGagePosX(), GetMissionGagePosY(), 0, 0, 0, 0 );
			break;
			
		case GAME_EFF_GAME_LEVEL_SUCCESS :
			SetEvent( 4, (int) val, 0, 0, 0, 0, 0, 0 );
			break;
			
		case GAME_EFF_COMBO :
			SetEvent( 2, (int)val, (int)val2, 0, 0, 0, 0, 0 );
			break;
		}
	}
	
	public static void SoundEff( int aIndex, int repeat, int leftVol, int rightVol )
	{
		// Negative indices are ignored.
		if ( aIndex >= 0 ) 
			Sound.SetEf( aIndex, repeat );
	}
	
	public static void DrawMissionGage( myImage missionBoardImg, int kind )
	{
		int cur = curGame.GetMissionGageCnt_Game();
		// The number drawn is the remaining count (max-1)-cur+1, which equals max-cur: a maximum
		// of 10 with 7 filled shows 3.
		int max = curGame.GetMissionGageMaxCnt_Game() - 1;
		
		int y = Graph.lcd_h - GameMain.ui_draw_y + board_draw_y;
		
		Applet.gPixelOp.kind = 0;
		if ( GameMain.missionGageChangeTick > 0 )
		{
			PixelOp.set(Applet.gPixelOp, 4, 40*GameMain.missionGageChangeTick, -1L );
		}
		
		Graph.DrawImage( missionBoardImg, Graph.lcd_cw + 257, y, 0, kind, 0, 1, 1, 0, Applet.gPixelOp );
		Graph.DrawNum(Applet.imgNumber_chip_middle, Graph.lcd_cw + 318
				, y, 0, max-cur+1
				, 1, 1
				, -4, false );		
	}
	
	public static void DrawCharacter()
	{	
		int charIndex = CharacterManager.curEnemyIndex;
	
		int theme_index = Applet.themaManager.GetCurThema();
		// Theme 4 fetches the current motion before drawing.
		if ( theme_index == 4 )
		{
			CharacterManager.GetCurMotion( 1, Applet.themaManager.GetCurThema(), CharacterManager.curEnemyIndex );
		}
		
		// The character sinks with the board at a quarter of its offset, 225 when the board is at
		// 900. The card-table kinds lift it 30 unless bander_kind is 1.
		int y_per = board_draw_y >> 2;
		
		if ( GameNetConnect.bander_kind != 1 ) 
			if ( gameKind == GAME_KIND_HOLDEM || gameKind == GAME_KIND_CARIBBEAN 
			|| gameKind == GAME_KIND_CRAPS || gameKind == GAME_KIND_3POKER ) y_per -= 30; 
		
		int x = GameMain.touchDragChar.curDrag.x;
		int y = y_per +GameMain.touchDragChar.curDrag.y;
		
		// Clips the character to end 20 pixels above the UI band, and draws it only while the
		// scene visual is on.
		int height = Graph.lcd_h - GameMain.ui_draw_y + board_draw_y - 20;		
		Graph.SetClip( 0, 0, Graph.lcd_w, height, 0, 0 );
		
		if ( CharacterManager.defaultHeroData.GetSceneVisual() != 0 )
			GameMain.sceneChar.Draw( null 
					, x
					, y + touchmeMoveUp );		
		
		Graph.ResetClip();
	}
	
	public static void MakeBackImage( int back_kind, int enemyIndex, int param )
	{
		myImage imgBackBlur;
		
		if ( back_kind == 1 )
		{
			// The background id comes from theme and enemy: theme 2 with enemy 3 gives 1800+18+3 =
			// 1821. It is drawn once and freed at once.
			imgBackBlur = ClbLoader.CreateImage( 1800+(Applet.themaManager.GetCurThema()*9)+enemyIndex, 0, 0 );
			Graph.DrawImage( imgBackBlur, Graph.lcd_cw, Graph.lcd_ch, 0, 0, 0, 1, 1, 0, null );
			
			cons.SAFE_DELETE_IMAGE( imgBackBlur );
		}
	}	
	
	
	
	
	/*
	 * 스코어관련 메소드들.
	 * */	
	
		
	public static void DrawScoreBoard( int x, int y, long score )
	{
		Graph.DrawImage( GameMain.img_scoreBoard, x, y, 0, 0, 0, 1, 1, 0, null );
		
		int ny = y +1;
		
		// Draws frame 10 of the digit strip just left of the first digit position.
		Graph.DrawImage( GameMain.img_num_digit, x +55, ny, 10, 0, 0, 0, 1, 0, null );
		
		int nx = x +59;
		
		// Draws digits right to left at 19-pixel steps from x+59, so 305 puts 5 at x+59, 0 at x+40
		// and 3 at x+21. The do-while draws a single 0 for a score of 0.
		do
		{
			int val = (int)(score%10);
			score /= 10;
			Graph.DrawImage( GameMain.img_num_digit, nx, ny, val, 0, 0, 2, 1, 0, null );
			nx -= 19;
		}		
		while ( score != 0 );
	}	
	
	public static void DrawCountBoard( int x, int y, int score )
	{
		Graph.DrawImage( GameMain.img_countBoard, x, y, 0, 0, 0, 1, 1, 0, null );
		
		int nx = x +59;
		int ny = y +1;
		
		// Same right-to-left layout as DrawScoreBoard, using the aura digit strip and with no
		// leading frame.
		do
		{
			int val = (int)(score%10);
			score /= 10;
			Graph.DrawImage( Applet.imgNumber_Aura, nx, ny, val, 0, 0, 2, 1, 0, null );
			nx -= 19;
		}		
		while ( score != 0 );
	}	
	
	
	
	public static void SetErrorLineString(String str, int color)	
	{
		// Error text sits at a fixed height from the screen bottom.
		Applet.AddLineString( str, Graph.lcd_cw, Graph.lcd_h-940, color );
	}
	

	
	//////////////////////////////////////////////////////////
	
	public static void MakeCoinSplatterSnd() 
	{
		// Picks one of two sounds when Rand(100) falls below or above 50.
		int r = ClbUtil.Rand(100);
		if ( r < 50 )
		{
			Sound.SetEf( 42 );
		}
		else
		{
			Sound.SetEf( 43 );
		}		
	}
	
	public static void AddCoinAdd( int add ) 
	{		
		CharacterManager.defaultHeroData.AddMoney( add );
		Sound.SetEf( 31 );
	}
	
	public static int SubCoinEnemy( int sub ) 
	{
		// Takes at most what the enemy holds and returns the amount taken. An enemy with 30 asked
		// for 50 loses 30 and returns 30; an enemy at 0 returns 0.
		if ( CharacterManager.enemyData.GetMoney() <= 0 ) return 0;
		if ( CharacterManager.enemyData.GetMoney() >= sub )
		{
			CharacterManager.enemyData.AddMoney( -sub );
			return sub;
		}
		else
		{
			sub = (int)CharacterManager.enemyData.GetMoney();
			CharacterManager.enemyData.AddMoney( -sub );
			return sub;
		}
	}
	
	public static void MakeCoinsScene( int x, int y, int cnt )
	{
		// Breaks cnt into coin groups, from COIN_SCENE_CNT[5] down to [0], spawning cnt/value
		// coins of each value and keeping the remainder. A remainder below every table value
		// spawns nothing.
		for ( int i = 5 ; i >= 0 ; i-- )
		{
			if ( cnt >= CharacterManager.COIN_SCENE_CNT[i] )
			{
				sceneCoin.CoinGenerateByAttack( x, y, cnt/CharacterManager.COIN_SCENE_CNT[i],  CharacterManager.COIN_SCENE_CNT[i] );
				cnt -= (cnt/CharacterManager.COIN_SCENE_CNT[i])*(CharacterManager.COIN_SCENE_CNT[i]);
			}			
		}
	}
	
	public static void MakeCoinByTouch( int x, int y, int coinCnt )
	{
		// Each touch payout uses up one touch coin.
		CharacterManager.defaultHeroData.AddTouchmeCoinCnt(-1);
		MakeCoinsScene(x, y, coinCnt);		
	}
	
	public static void GameTimerStart()
	{				
		
	}
	
	public static void GameTimerStop()
	{		
		
	}
	
	public static void GameTimerPause()
	{	
		
	}
	
	public static void GameTimerResume()
	{	
		
	}
	
	/**
	 * Anchor for the coin gauge: a fixed x and the same board-relative y as the mission gauge.
	 */
	public static int GetCoinGageX()
	{
		return 40;		
	}
	
	public static int GetCoinGageY()
	{
		return Graph.lcd_h - GameMain.ui_draw_y + board_draw_y;
	}
	
	public static void SetVoiceSound( int style, int pattern, int ext, long params, int param )
	{
		// Patterns below 10 are muted when scene sound is off; patterns 10 and above play
		// regardless of that setting.
		if ( pattern < 10 )
		{
			if ( CharacterManager.defaultHeroData.GetSceneSnd() == 0 )
				return;
		}
		
		int voiceIndex = 0;		
		
		// Styles 0 and 1 select banks offset by 0 and 200; other styles use offset 0.
		if ( style == 0 || style == 1 )
			voiceIndex = 200*style;
		
		switch( pattern )
		{
		case 0 :
			Sound.SetEf( ClbUtil.Rand(2)+806+voiceIndex, 10 );
			break;
		case 1 :
			Sound.SetEf( ClbUtil.Rand(2)+804+voiceIndex, 10 );
			break;
		case 2 :
			Sound.SetEf( ClbUtil.Rand(4)+800+voiceIndex, 10 );
			break;
		case 3 :
			Sound.SetEf( voiceIndex+808, 10 );
			break;
		case 11 :
			Sound.SetEf( voiceIndex+811, 10 );
			break;
		// Two separate rolls: below 40 plays 809; otherwise a second roll below 40 plays 810;
		// otherwise one of the pair from 806. If Rand(100) is uniform, that is 40%, 24% and 36%.
		case 30 :
			if ( ClbUtil.Rand(100) < 40 )
				Sound.SetEf( voiceIndex+809, 10 );
			else if ( ClbUtil.Rand(100) < 40 )
				Sound.SetEf( voiceIndex+810, 10 );
			else
				Sound.SetEf( ClbUtil.Rand(2)+806+voiceIndex, 10 );
			break;
		case 31 :
			Sound.SetEf( voiceIndex+809, 10 );
			break;
		case 40 :
			Sound.SetEf( ClbUtil.Rand(4)+800+voiceIndex, 10 );
			break;
		case 41 :
			Sound.SetEf( voiceIndex+808, 10 );
			break;
		case 20 :
			Sound.SetEf( voiceIndex+812, 10 );
			break;
		case 21 :
			Sound.SetEf( voiceIndex+814, 10 );
			break;
		case 22 :
			Sound.SetEf( voiceIndex+813, 10 );
			break;
		}
	}	

}
