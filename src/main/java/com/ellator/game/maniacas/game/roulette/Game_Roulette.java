/*
 * Runs a roulette table inside the GameInterface framework. It builds 151 bet spots over a 12-by-3
 * number grid plus zero, takes chip placements by touch, and spins a wheel whose torque decays
 * each frame. It then settles every spot against the stopped number and draws the table, wheel,
 * chips and buttons. Each frame UpdateGame eases slide offsets and calls PlayControl, which first
 * advances every spot's money animation and then runs the current step. SetStepState is the one
 * entry into a step: it restarts tick and prepares that step's state. Stakes leave the hero's
 * balance at spin, sit on spots as betMoney, come back as gainMoney on wins and are reported to
 * GameMain in ApplyAddChipCount.
 */
package com.ellator.game.maniacas.game.roulette;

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
import com.ellator.game.maniacas.lib.ClbTextData;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.myImage;
import com.ellator.game.maniacas.lib.stVector2;

/**
 * Implements the hooks the host calls for frames, input, touch, resources and saving; GameStart,
 * TouchClick, TouchDrag, DrawEffect, Initialize, ChangeProcState, DrawTutorial and UpdateProcState
 * are empty or return a fixed value.
 */
public class Game_Roulette implements GameInterface{

	/**
	 * UpdateGame tests steps by numeric range (RUN to RESULT, RUN to WRAP_UP), so the values 3 to
	 * 6 must keep this order.
	 */
	public static final int SLOT_MAC_STEP_READY = 0;				//준비중
	public static final int SLOT_MAC_STEP_INPUT_START = 1;
	public static final int SLOT_MAC_STEP_BET_BOARD = 2;			//배팅판 깔기
	public static final int SLOT_MAC_STEP_RUN = 3;				//움직이기..중...
	public static final int SLOT_MAC_STEP_RESULT_PRE = 4;				//결과
	public static final int SLOT_MAC_STEP_RESULT = 5;				//결과
	public static final int SLOT_MAC_STEP_WRAP_UP = 6;			//마무리단계
	public static final int SLOT_MAC_STEP_VIEW_RULE = 20;				//도움말
	public static final int SLOT_MAC_STEP_BONUS = 21;							//보너스 게임
	public static final int SLOT_MAC_STEP_STAGE_CLEAR = 22;					//스테이지 클리어
	
	public static final int PLAYER_DEALER = 0;
	public static final int PLAYER_USER = 1;
	public static final int PLAYER_MAXNUM = 2;
	
	public static final int ROULEETE_NUM_MAX = 37;				//0을 포함한 개수
	
	public static final int COLOR_BLACK = 0;
	public static final int COLOR_RED = 1;
	public static final int COLOR_GREEN = 2;
	

	public static final int MISSION_GAGE_MAXNUM = 999;			//미션용 메달 최대 카운트
	
	/**
	 * Each kind value is stored in ChkBet.kind and indexes both betMulty and betKindPosCnts;
	 * SetBetRoulette builds spots in this order.
	 */
	public static final int BET_KIND_STRAIGHT = 0;		//숫자 하나에 35배
	public static final int BET_KIND_SPLIT = 1;		//숫자 인접한 두개에 17배
	public static final int BET_KIND_STREET = 2;		//줄에 11배
	public static final int BET_KIND_SQUARE = 3;		//숫자 인접한 4개에 8배
	public static final int BET_KIND_FIVE = 4;			//0,1,2,3 의 수에 8배
	public static final int BET_KIND_SIX = 5;			//연속된 줄에 5배
	public static final int BET_KIND_COLUMN = 6;		//숫자 열에 2배
	public static final int BET_KIND_DOZEN = 7;		//숫자 다스(12) 에 2배
	public static final int BET_KIND_HI_LOW = 8;		//1~18, 19~36 에 1배
	public static final int BET_KIND_EVEN_ODD = 9;		//짝수 or 홀수에 1배
	public static final int BET_KIND_COLOR = 10;		//색깔(red, black)에 1배
	public static final int BET_KIND_MAXNUM = 11;
	

	
	/**
	 * Numbers in wheel order, indexed by slot position: CheckSlotMachineScore turns the wheel
	 * angle into a position 0..36 and reads the number here. colorOrder is indexed by the same
	 * position, not by the number, and uses the COLOR_ values, with 2 (green) at position 0 for
	 * the zero slot.
	 */
	public static byte[] numberOrder = {
													0, 26,  3, 35, 12, 28,  7, 29, 18, 22, 
													9, 31, 14, 20,  1, 33, 16, 24,  5, 10,
													23,  8, 30, 11, 36, 13, 27,  6, 34, 17,
													 25,  2, 21,  4, 19, 15, 32 
												};
	
	//색값 (0 은 초록)
	public static byte[] colorOrder = {
													2, 0, 1, 0, 1, 0, 1, 0, 1, 0,
													1, 0, 1, 0, 1, 0, 1, 0, 1, 0,
													1, 0, 1, 0, 1, 0, 1, 0, 1, 0,
													1, 0, 1, 0, 1, 0, 1, 
												};
	
	//한 칸의 넓이와 높이
	public static int betNumPosStartX = 0;
	public static int betNumPosStartY = 0;
	/**
	 * A grid cell is 50 by 106 board units. Split, street, square, five and six spots sit on cell
	 * edges at the half offsets, so their touch areas straddle the numbers they cover.
	 */
	public static int betNumPosWidth = 50;
	public static int betNumPosHeight = 106;
	//한 칸의 넓이와 높이 반칸 
	public static int betNumPosWidth_half = 25;
	public static int betNumPosHeight_half = 53;
	//중간 교차선 위치
	public static int betNumPosLineX = 25;		//중간 가로선 (가로 넓이의 중간)
	public static int betNumPosLineY = 53;		//중간 세로선 (세로 넓이의 중간)
	
	/**
	 * Offset from the screen's horizontal centre and bottom to the grid origin; TouchSetting, the
	 * win events and DrawSlotBoard all add it to a spot's pos, which keeps touch areas and chip
	 * stacks aligned.
	 */
	public static int BOARD_RECT_START_X = -275;
	public static int BOARD_RECT_START_Y = -602;
	
	
	/**
	 * Grid read row by row at index row*12+column: the top row is 3..36, the middle 2..35, the
	 * bottom 1..34, and 0 is at index 36. For example, index 13 is row 1, column 1, number 5.
	 */
	public static byte[] betNumArr = {
												3,  6,  9, 12, 15, 18, 21, 24, 27, 30, 33, 36,
												2,  5,  8, 11, 14, 17, 20, 23, 26, 29, 32, 35,
												1,  4,  7, 10, 13, 16, 19, 22, 25, 28, 31, 34,
												0 
											};
	
	/**
	 * Winnings multiplier per bet kind, paid on top of the returned stake: 100 on a straight win
	 * gains 100*35 = 3500.
	 */
	public static byte[] betMulty = {
													35, 17, 11, 8, 8, 5, 2, 2, 1, 1, 1, 1
												 };

	/**
	 * Spots built per kind; they sum to 151, which sizes chkBet, and SetBetRoulette must create
	 * exactly this many of each kind.
	 */
	public static byte[] betKindPosCnts  = { 36,  57, 12,  22,  1,  11, 3, 3, 2, 2, 2 };
	
	
	/**
	 * The chip value and the selected chip index are held packed; read them only through GetBatCnt
	 * and GetBatIndex. Index -1 with value 0 means no chip is selected, and tapping a spot then
	 * takes its bet back.
	 */
	private long batCnt_;
	private int batIndex_;
	public int bigModeTick;
	/**
	 * Also held packed; InitSetting and ApplyAddChipCount reset both to 0.
	 */
	private long chipCount_;	
	private long curChipGain_;					//게임의 획득칩 처리용

	/**
	 * step holds the current SLOT_MAC_STEP_ value. runState is the phase within it: 1 on entry,
	 * and 2 once the player asks to leave RESULT or VIEW_RULE. tick counts frames since the last
	 * SetStepState.
	 */
	public byte step;
	public byte runState;		
	public int tick;
	
	//실제 게임 관련 데이터
	public long spinBetMoney;				//스핀에 쓴 돈 (0 보다 작은 값으로 처리 (금액은 양수값))
	public int runStartTick;			//런데이터의 시작시간 (틱)
	public int stepLevel;				//스텝내에서의 레벨
	public int runCount;				//스핀 횟수
	public int resultNumber;				//결과값(숫자)
	public int resultColor;					//결과값 (검/빨)
	public int luckCnt;					//상여금 카운트
	/**
	 * Filled by UpdateTotalBetMoney; stageBetTotalTick then counts 15 frames down in UpdateGame
	 * and drives the pop-in scale in DrawMoneyUi.
	 */
	public long stageBetTotalMoney;				//스테이지의 총 베팅금액
	public int stageBetTotalTick;
	public short missionGageCnt_;					//미션용 메달 보유량
	
	/**
	 * 0 hides the result plate. A positive value counts up each frame as the plate rises; setting
	 * -10 makes it count back to 0 while the plate slides down.
	 */
	public int resultBoard;		//결과 보드의 높이
	/**
	 * 800 bytes hold the count byte plus up to 151 records of 5 bytes (756). Spot indices and the
	 * count are read back with & 0xff because 151 exceeds the signed byte range.
	 */
	public byte[] chkBetData = new byte[200 * 4];		//리벳용 베팅 기록. [0] 개수, 이후 (위치 인덱스 1byte + 금액 4byte) 반복
	
	/**
	 * Wheel physics in degrees: runRotate is the number ring's angle and runTouque the step per
	 * frame. runBackRotate is the outer ring, turning the other way at half speed. runAccTouque is
	 * the travel since the last arrow kick, and runRotateBefore is the previous frame's angle.
	 */
	public float runAccTouque;
	public float runTouque;
	public float runRotate;
	public float runBackRotate;
	
	public float runRotateBefore;
	public float roulArrowTens;			//화살표의 기울기 (힘)
	public float roulOneAngle = 9.72973f;		// 360 / ROULEETE_NUM_MAX  를 float 형으로 변경함)
	/**
	 * Slide offsets eased by UpdateGame: while a spin plays out, the wheel rises up to 150 and the
	 * chip row drops up to 30.
	 */
	public int runBoardY;
	public int runChipY;
	
	/**
	 * All bet spots in SetBetRoulette order; the array index is the parameter of touch button 12
	 * and the spot index stored in chkBetData.
	 */
	public ChkBet chkBet[];
	public int chkBetTotalCnt;
	
	
	/**
	 * Loaded together by LoadResource while img_machine is null and released by FreeResource;
	 * DrawSlotBoard draws nothing while img_machine is null.
	 */
	public myImage img_machine;
	public myImage img_betChip;
	public myImage img_betChipSmall;
	public myImage img_betChipMiddle;
	public myImage img_btnSpin;
	public myImage img_btnRebet;
	public myImage img_btnClear;
	
	public myImage img_btnRebetLong;
	public myImage img_btnClearLong;
	public myImage img_btnZoomPlus;
	public myImage img_btnZoomMiner;
	
	public myImage img_btnChipResult;
	public myImage img_resultBoard;
	public myImage img_bonusIcon;
	public myImage img_bonusIconSm;
	public myImage img_moneyRect;
	public myImage img_chipIcon;

	public myImage img_resultBack;
	public myImage img_numChip;
	public myImage img_moneyUnitChip;
	public myImage img_bonusMark;
	public myImage img_dotSign;
	public myImage img_selectArrow;
	
	public myImage img_rotateBoard;
	public myImage img_rotateNumber;
	public myImage img_rotateArrow;
	public myImage img_rotateCross;
	
	public int menuSelect;
	

	//===========================================================================
	public Game_Roulette()
	{
		// Spot objects are created once here; later rounds reuse them through init.
		SetBetRoulette();
	}
	
	//===========================================================================
	public boolean SetBetRoulette()
	{
		//체크 클래스 배열 생성
		chkBetTotalCnt = 0; 
		// Total spot count, 151 for the table as defined.
		for(int i = 0; i < betKindPosCnts.length; i++)
			chkBetTotalCnt += betKindPosCnts[i];
		chkBet = new ChkBet[chkBetTotalCnt];
		
		// pos is the next free slot in chkBet. Looping cases advance it themselves and use
		// continue to skip the increment after the switch. The two-spot kinds place their second
		// spot and break, so that shared increment steps past it.
		int pos = 0;
		//vvvvvvvvvvvvvvvvv 단일 숫자 36개와 모양들 만들기 vvvvvvvvvvvvvvvvvvvvv
		for(int i = 0; i < betKindPosCnts.length; i++)
		{
			//11가지의 분류에 따라 핸들링 필요 ....
			switch(i){
			case BET_KIND_STRAIGHT:			//(숫자 하나) 36개
				// Column j%12 and row j/12 of the grid; j=13 sits at (50,106) and covers
				// betNumArr[13] = 5.
				for(int j = 0; j < 36; j++)
				{
					int px = betNumPosStartX + (j%12) * betNumPosWidth;
					int py = betNumPosStartY + (j/12) * betNumPosHeight;
					chkBet[pos] = new ChkBet_Straight(px, py, betNumArr[j]);
					pos++;
				}
				continue;
			case BET_KIND_SPLIT:			//(두개의 인접 수) 57 개 
				// Horizontal neighbours: 3 rows by 11 gaps, centred on the line between two cells;
				// for example (25,0) covers 3 and 6.
				for(int j = 0; j < 3; j++)
				{
					for(int k = 0; k < 11; k++)
					{
						int px = betNumPosLineX + k*betNumPosWidth;
						int py = betNumPosStartY + j*betNumPosHeight;
						chkBet[pos] = new ChkBet_Split(px, py, betNumArr[j*12 + k], betNumArr[j*12 + k+1]);
						pos++;
					}
				}
				// Vertical neighbours: 2 row boundaries by 12 columns at y = 53 + j*106; for
				// example (0,53) covers 3 and 2. With the 33 horizontal spots this gives 57.
				for(int j = 0; j < 2; j++)
				{
					for(int k = 0; k < 12; k++)
					{
						int px = betNumPosStartX + k*betNumPosWidth;
						int py = betNumPosLineY + j*betNumPosHeight;
						chkBet[pos] = new ChkBet_Split(px, py, betNumArr[j*12 + k], betNumArr[(j+1)*12 + k]);
						pos++;
					}
				}
				continue;
			case BET_KIND_STREET:			//1,2,3 / 4,5,6 등 스트레이트 (12개)
				// One spot per column on the lower edge of the bottom row (y = 53 + 212 = 265),
				// covering that column's three numbers; j=0 covers 3, 2 and 1.
				for(int j = 0; j < 12; j++)
				{
					int px = betNumPosStartX + j*betNumPosWidth;
					int py = betNumPosLineY + 2*betNumPosHeight;
					chkBet[pos] = new ChkBet_Street(px, py, betNumArr[j], betNumArr[j+12], betNumArr[j+24]);
					pos++;
				}
				continue;
			case BET_KIND_SQUARE:		//4개의 수 (22개)
				// Grid crossings: 2 row boundaries by 11 column boundaries; (25,53) covers 3, 6, 2
				// and 5.
				for(int j = 0; j < 2; j++)
				{
					for(int k = 0; k < 11; k++)
					{
						int px = betNumPosLineX + k*betNumPosWidth;
						int py = betNumPosLineY + j*betNumPosHeight;
						chkBet[pos] = new ChkBet_Square(px, py, betNumArr[j*12 + k], betNumArr[j*12 + k + 1], betNumArr[(j+1)*12 + k], betNumArr[(j+1)*12 + k + 1]);
						pos++;
					}
				}
				continue;
			case BET_KIND_FIVE:			//0,1,2,3 (0, 1,2,3 다 걸고있는 위치) (1개)
				// Placed left of the first column at x = 25 - 50 = -25 on the street line; covers
				// 3, 2, 1 and 0.
				chkBet[pos] = new ChkBet_Five(betNumPosLineX - betNumPosWidth, betNumPosLineY + 2*betNumPosHeight, betNumArr[0], betNumArr[12], betNumArr[24], betNumArr[36]);
				pos++;
				continue;
			case BET_KIND_SIX:			//연속된 수 (11개)
				// Two adjacent columns on the street line; j=0 at (25,265) covers 3, 6, 2, 5, 1
				// and 4.
				for(int j = 0; j < 11; j++)
				{
					int px = betNumPosLineX + j*betNumPosWidth;
					int py = betNumPosLineY + 2*betNumPosHeight;
					chkBet[pos] = new ChkBet_Six(px, py, betNumArr[j], betNumArr[j+1], betNumArr[j+12], betNumArr[j+13], betNumArr[j+24], betNumArr[j+25]);
					pos++;
				}
				continue;
			case BET_KIND_COLUMN:			//코럼 (3개)
				// At x = 600, right of the 12 columns; spot j+1 covers row j of betNumArr, so the
				// first one holds 3, 6, ..., 36.
				for(int j = 0; j < 3; j++)
				{
					int px = betNumPosStartX + 12*betNumPosWidth;
					int py = betNumPosStartY + j*betNumPosHeight;
					chkBet[pos] = new ChkBet_Column(px, py, j+1);
					pos++;
				}
				continue;
			case BET_KIND_DOZEN:		//1~12, 13~24, 25~36 (3개)
				// Four cells wide, below the grid at y = 318, with x = 75, 275 and 475.
				for(int j = 0; j < 3; j++)
				{
					int px = betNumPosLineX + j*(betNumPosWidth*4) + betNumPosWidth;
					int py = betNumPosStartY + 3*betNumPosHeight;
					chkBet[pos] = new ChkBet_Dozen(px, py, j+1);
					pos++;
				}
				continue;
			case BET_KIND_HI_LOW:		//1~18 / 19~36 (2개)
				// Low (1-18) at x 25 and high (19-36) at x 525, on the bottom band at y = 424.
				chkBet[pos] = new ChkBet_HiLow(betNumPosLineX, betNumPosStartY + 4*betNumPosHeight, true);
				pos++;
				chkBet[pos] = new ChkBet_HiLow(betNumPosLineX + 10*betNumPosWidth, betNumPosStartY + 4*betNumPosHeight, false);
				break;
			case BET_KIND_EVEN_ODD:		//홀/짝 (2개)
				// The even spot stores 2 and sits at x 125; the odd spot stores 1 and sits at x
				// 425.
				chkBet[pos] = new ChkBet_EvenOdd(betNumPosLineX + 2*betNumPosWidth, betNumPosStartY + 4*betNumPosHeight, (byte)2);
				pos++;
				chkBet[pos] = new ChkBet_EvenOdd(betNumPosLineX + 8*betNumPosWidth, betNumPosStartY + 4*betNumPosHeight, (byte)1);
				break;
			case BET_KIND_COLOR:		//빨강/검정 (2개)
				// Red at x 225, black at x 325.
				chkBet[pos] = new ChkBet_Color(betNumPosLineX + 4*betNumPosWidth, betNumPosStartY + 4*betNumPosHeight, (byte)COLOR_RED);
				pos++;
				chkBet[pos] = new ChkBet_Color(betNumPosLineX + 6*betNumPosWidth, betNumPosStartY + 4*betNumPosHeight, (byte)COLOR_BLACK);
				break;
			default:
				continue;
			}
			pos++;
		}
			
		return true;
	}
	
	public void SetBatIndex(int batIndex_)
	{
		// Stored packed with Applet.testValue, which every getter must use to unpack; the plain
		// index also goes to GameMain.
		this.batIndex_ = ClbUtil.PackValueCipher(Applet.testValue, batIndex_);
		GameMain.SetCurGameBatIndex(batIndex_);
	}
	
	public int GetBatIndex()
	{
		return (int)ClbUtil.GetUnpackValueCipher(Applet.testValue, this.batIndex_);
	}
	
	public void AddBatIndex(int batIndex)
	{
		SetBatIndex(GetBatIndex() + batIndex);
	}
	
	public void SetBatCnt(long batCnt_)
	{
		this.batCnt_ = ClbUtil.PackValueCipher(Applet.testValue, batCnt_);
	}
	public long GetBatCnt()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, this.batCnt_);
	}
	
	//===========================================================================
	public void SetCurChip_Game(long curChipGain)
	{
		this.curChipGain_ = ClbUtil.PackValueCipher(Applet.testValue,curChipGain);
	}
	//===========================================================================
	public long GetCurChip_Game()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, curChipGain_);
	}
	//===========================================================================
	public void AddCurChip_Game(long curChipGain)
	{
		SetCurChip_Game(GetCurChip_Game() + curChipGain);
	}
	//===========================================================================
	public void SetChipCount_Game(long chipCount)
	{
		this.chipCount_ = ClbUtil.PackValueCipher(Applet.testValue, chipCount);
	}
	//===========================================================================
	public long GetChipCount_Game()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, chipCount_);
	}
	//===========================================================================
	public void AddChipCount_Game(long chipCount)
	{
		SetChipCount_Game(GetChipCount_Game() + chipCount);
	}
	//=========================================================================
	public void SetMissionGageCnt_Game(short missionGageCnt)
	{
		// The packed result is narrowed to short for the field; the getter widens the unpacked
		// value to int.
		this.missionGageCnt_ = (short)ClbUtil.PackValueCipher(Applet.testValue, missionGageCnt);
	}
	//=========================================================================
	public int GetMissionGageCnt_Game()
	{
		return (int)ClbUtil.GetUnpackValueCipher(Applet.testValue, missionGageCnt_);
	}
	//=========================================================================
	public int GetMissionGageMaxCnt_Game()
	{
		// The gage is capped for display at 999.
		return MISSION_GAGE_MAXNUM;
	}
	//=========================================================================
	public void AddMissionGageCnt_Game(int missionGageCnt)
	{
		SetMissionGageCnt_Game((short)(GetMissionGageCnt_Game() + missionGageCnt));
	}
	//=========================================================================
	public boolean CheckResultState()
	{
		// True in both result steps: RESULT_PRE, while settling, and RESULT, while waiting for
		// collect.
		return this.step == SLOT_MAC_STEP_RESULT 
								|| this.step == SLOT_MAC_STEP_RESULT_PRE;
	}
	
	//=========================================================================
	public boolean SaveFile(int idKind, int idIndex, int param)
	{
		boolean ret	= true;
		
		// Only idKind 13 is handled; other kinds return true without writing.
		switch (idKind) {
			case 13:
				// Writes to slot GameMain.gameKind+13 and stores the three fields still packed, so
				// LoadFile can copy them back as they are; close runs on both paths.
				if( ClbRms.open(cons.saveFileName[GameMain.gameKind+13], true, 30) )
				{
					ClbRms.writeShort(this.missionGageCnt_);
					ClbRms.writeInt(this.batIndex_);
					ClbRms.writeLong(this.batCnt_);
				}
				else
				{
					ret = false;
				}
				ClbRms.close();
				break;
			default:	break;
		}
		
		return ret;
		
	}
	
	//=========================================================================
	public boolean LoadFile(int idKind, int idIndex, int param)
	{
		boolean ret	= true;
		
		switch (idKind) {
			case 13:
				if( ClbRms.open(cons.saveFileName[GameMain.gameKind+13], false, 30) )
				{
					// Reads in the order SaveFile writes: short, int, long.
					this.missionGageCnt_ = (short)ClbRms.readShort();
					this.batIndex_ = ClbRms.readInt();
					this.batCnt_ = ClbRms.readLong();
				}
				else
				{
					// With no saved data it starts at chip index 0 with that index's table amount
					// and an empty gage, and reports false.
					SetMissionGageCnt_Game((short) 0);
					SetBatIndex(0);
					SetBatCnt(GameMain.TableBetMoneyByIndex(0));
					ret = false;
				}
				ClbRms.close();
				
				break;
			default:	break;
		}
		
		return ret;
	}
	
	//=========================================================================
	public boolean DeleteFile(int idKind, int idIndex, int param)
	{
		// Uses idKind + gameKind as the file index, which names the same slot as SaveFile when
		// idKind is 13.
		return ClbRms.Delete(cons.saveFileName[idKind + GameMain.gameKind]);
	}
	
	//=========================================================================
	public boolean InitSetting(int idIndex)
	{
		// Resets a round's money, counters and wheel state; the wheel starts at a random angle
		// from ClbUtil.Rand(360).
		SetCurChip_Game(0);
		SetChipCount_Game(0);

		this.stageBetTotalMoney = 0;
		this.stageBetTotalTick = 0;
		this.spinBetMoney = 0;
		
		this.tick = 0;
		this.runCount = 0;
		this.runStartTick = 0;
		this.luckCnt = 1;
		
		this.runBackRotate = 0;
		this.runRotate = ClbUtil.Rand(360);
		this.runTouque = 0;
		this.runRotateBefore = 0;
		this.runAccTouque = 0;
		this.roulArrowTens = 0;
		
		this.runBoardY = 0;
		this.runChipY = 0;

		this.resultBoard = 0;			//결과 보드의 위치
		
		// ApplyBettingUp re-derives the chip from the stored index and saves. ChkBetInit then
		// empties every spot before READY, which waits for the board to finish sliding in.
		ApplyBettingUp();

		ChkBetInit();
		
		SetStepState(SLOT_MAC_STEP_READY, 1, 0);
		
		GameMain.gameEvent.init();
		
		
		return true;
	}
	
	//=========================================================================
	public boolean LoadResource(int param)
	{
		// Guarded only by img_machine, so the set loads once until FreeResource nulls it again.
		if( this.img_machine == null )
		{
			this.img_machine = ClbLoader.CreateImage(432, 0x00, 0);
			this.img_betChip 			= ClbLoader.CreateImage(433, 0xff, 0);
			this.img_betChipSmall		= ClbLoader.CreateImage(440, 0xff, 0);
			this.img_betChipMiddle		= ClbLoader.CreateImage(439, 0xff, 0);
			this.img_btnSpin 			= ClbLoader.CreateImage(438, 0x0f, 0);
			this.img_btnRebet 			= ClbLoader.CreateImage(446, 0x0f, 0);
			this.img_btnClear 			= ClbLoader.CreateImage(484, 0x0f, 0);
			
			this.img_btnChipResult = ClbLoader.CreateImage(441, 0x0000, 0);
			this.img_resultBoard = ClbLoader.CreateImage(442, 0x0f, 0);
			this.img_bonusIcon = ClbLoader.CreateImage(32, 0x00, 0);
			this.img_bonusIconSm = ClbLoader.CreateImage(31, 0x00, 0);
			this.img_moneyRect = ClbLoader.CreateImage(429, 0x00, 0);
			this.img_chipIcon = ClbLoader.CreateImage(430, 0x00, 0);
	

			this.img_resultBack = ClbLoader.CreateImage(431, 0x00, 0);
			this.img_numChip = ClbLoader.CreateImage(427, 0x00, 0);
			this.img_moneyUnitChip = ClbLoader.CreateImage(487, 0x00, 0);
			this.img_bonusMark = ClbLoader.CreateImage(443, 0x00, 0);
			this.img_dotSign = ClbLoader.CreateImage(4410, 0x0f, 0);
			this.img_selectArrow = ClbLoader.CreateImage(4429, 0x0000, 0);
			
			this.img_rotateBoard = ClbLoader.CreateImage(434, 0x00, 0);
			this.img_rotateNumber = ClbLoader.CreateImage(435, 0x00, 0);
			this.img_rotateArrow = ClbLoader.CreateImage(437, 0x00, 0);
			this.img_rotateCross = ClbLoader.CreateImage(436, 0x00, 0);	
		}
		
		return true;
	}

	//=========================================================================
	public boolean FreeResource(int param)
	{
		// Each image is released and nulled, which lets LoadResource load the set again.
		cons.SAFE_DELETE_IMAGE(this.img_machine);
		this.img_machine = null;
		cons.SAFE_DELETE_IMAGE(this.img_betChip);
		this.img_betChip = null;
		cons.SAFE_DELETE_IMAGE(this.img_betChipSmall);
		this.img_betChipSmall = null;
		cons.SAFE_DELETE_IMAGE(this.img_betChipMiddle);
		this.img_betChipMiddle = null;
		
		cons.SAFE_DELETE_IMAGE(this.img_btnSpin);
		this.img_btnSpin = null;
		cons.SAFE_DELETE_IMAGE(this.img_btnRebet);
		this.img_btnRebet = null;
		cons.SAFE_DELETE_IMAGE(this.img_btnClear);
		this.img_btnClear = null;
		cons.SAFE_DELETE_IMAGE(this.img_btnRebetLong);
		this.img_btnRebetLong = null;
		cons.SAFE_DELETE_IMAGE(this.img_btnClearLong);
		this.img_btnClearLong = null;
		cons.SAFE_DELETE_IMAGE(this.img_btnZoomPlus);
		this.img_btnZoomPlus = null;
		cons.SAFE_DELETE_IMAGE(this.img_btnZoomMiner);
		this.img_btnZoomMiner = null;
		
		cons.SAFE_DELETE_IMAGE(this.img_btnChipResult);
		this.img_btnChipResult = null;
		cons.SAFE_DELETE_IMAGE(this.img_resultBoard);
		this.img_resultBoard = null;
		cons.SAFE_DELETE_IMAGE(this.img_bonusIcon);
		this.img_bonusIcon = null;
		cons.SAFE_DELETE_IMAGE(this.img_bonusIconSm);
		this.img_bonusIconSm = null;
		
		cons.SAFE_DELETE_IMAGE(this.img_moneyRect);
		this.img_moneyRect = null;
		cons.SAFE_DELETE_IMAGE(this.img_chipIcon);
		this.img_chipIcon = null;
		cons.SAFE_DELETE_IMAGE(this.img_resultBack);
		this.img_resultBack = null;
		cons.SAFE_DELETE_IMAGE(this.img_numChip);
		this.img_numChip = null;
		cons.SAFE_DELETE_IMAGE(this.img_moneyUnitChip);
		this.img_moneyUnitChip = null;
		cons.SAFE_DELETE_IMAGE(this.img_bonusMark);
		this.img_bonusMark = null;
		cons.SAFE_DELETE_IMAGE(this.img_dotSign);
		this.img_dotSign = null;
		cons.SAFE_DELETE_IMAGE(this.img_selectArrow);
		this.img_selectArrow = null;
		
		cons.SAFE_DELETE_IMAGE(this.img_rotateBoard);
		this.img_rotateBoard = null;
		cons.SAFE_DELETE_IMAGE(this.img_rotateNumber);
		this.img_rotateNumber = null;
		cons.SAFE_DELETE_IMAGE(this.img_rotateArrow);
		this.img_rotateArrow = null;
		cons.SAFE_DELETE_IMAGE(this.img_rotateCross);
		this.img_rotateCross = null;
		
		return true;
	}

	
	//===========================================================================
	public void Update() { UpdateGame(); }
	
	//===========================================================================
	public void Paint() { PaintGame(); }


	//===========================================================================
	public void TouchSetting(int ptx, int pty)
	{
		// Rebuilds every touch button for the current step. Button ids 12 to 16 are the keys
		// InputKey tests, and each button's last argument becomes TouchScreen.paramStore.
		TouchScreen.initTouch();
		
		if( this.step == SLOT_MAC_STEP_INPUT_START || this.step == SLOT_MAC_STEP_RESULT )
			GameMain.SetBaseTouch();
		
		if( this.step == SLOT_MAC_STEP_INPUT_START )
		{
			//메뉴 스위치 - Spin, Rebet, Clear Bet
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 310, Graph.lcd_h, 100, 90, 1, 2, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, Graph.lcd_cw + 210, Graph.lcd_h, 100, 90, 1, 2, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw + 110, Graph.lcd_h, 100, 90, 1, 2, 0, 0);

			// Six chip buttons with id 13, each 60 wide, starting at lcd_cw - 320; the parameter
			// is the chip index.
			for(int i = 0; i < 6; i++)
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw - 320 + i*60, Graph.lcd_h, 60, 90, 1, 2, 0, i);				//배팅금액 선택 
			
			// One button per spot with id 12, placed at the board origin plus the spot's pos and
			// sized by its range; the parameter is the chkBet index.
			for(int i = 0; i < chkBetTotalCnt; i++)
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(12, Graph.lcd_cw + BOARD_RECT_START_X + chkBet[i].pos.x, Graph.lcd_h + BOARD_RECT_START_Y + chkBet[i].pos.y, chkBet[i].range.x, chkBet[i].range.y, 1, 1, 0, i);
		}
		else if( this.step == SLOT_MAC_STEP_RESULT )
		{
			// Only the collect button (16) is live in RESULT.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 250, Graph.lcd_h, 200, 100, 1, 2, 0, 0);
		}
		else if( this.step == SLOT_MAC_STEP_VIEW_RULE )
		{
			GameMain.SetTouchPayout();
		}
	}

	//===========================================================================
	public void GameStart()
	{
		
	}
	

	//===========================================================================
	public boolean TouchClick(int touchX, int touchY)
	{
		return true;
	}
	
	//===========================================================================
	public boolean TouchDrag(int touchX, int touchY)
	{
		return true;
	}

	public boolean TouchRelease(int touchX, int touchY)
	{
		GameMain.SetPressKey(-1, 0);
		
		return true;
	}
	
	//===========================================================================
	public int CheckButton(int touchX, int touchY) {	return touchY;	}




	//===========================================================================
	public void DrawEffect() { }
	
	
	
	//===========================================================================
	public boolean Initialize(int initKind) { return true; }

	//===========================================================================
	
	public boolean InputProcess(int keyInput) { return InputKey(keyInput); }
	
	//===========================================================================
	public void ChangeProcState(int _state) { }


	//===========================================================================
	public void DrawTutorial(int page, int x, int y) { }
	
	//===========================================================================
	public void ApplyAddChipCount()
	{
		// Settles a finished round with GameMain: it reports the chip count and the round's net
		// board money, clears the counters and checks for the end of the stage.
		long chipCount = GetChipCount_Game();
		if( chipCount > 0 )
		{
			// Net result is board money (surviving stakes plus gains) plus the negative stake: a
			// 100 straight win gives 3600 - 100 = 3500, and a net loss is passed as 0.
			long directPrize = GetCurBoardMoneyStaic() + spinBetMoney;
			GameMain.ApplyAddChipCountDirect(chipCount, directPrize <= 0 ? 0 : directPrize);
		}
		// Zeroing spinBetMoney after reporting means a second call does not report the same stake
		// again.
		if( spinBetMoney != 0 )
		{
			GameMain.ResultPlusMinusChip(spinBetMoney + chipCount, chipCount);
			spinBetMoney = 0;
		}
		
		SetChipCount_Game(0);
		SetCurChip_Game(0);
		
		if( GameMain.scoreBoardY > 0 )
			GameMain.scoreBoardY = -10;
		if( GameMain.countBoardY > 0 )
			GameMain.countBoardY = -10;

		// The stage ends once the opponent's money is zero or below.
		if( CharacterManager.enemyData.GetMoney() <= 0 )
		{
			GameMain.StageSuccess();			//성공 결과도 처리하고 다음 단계로 넘어간다
			SetStepState(SLOT_MAC_STEP_STAGE_CLEAR, 1, 0);
		}
	}


	//===========================================================================
	public void UpdateProcState() { }
	
	public int GetProcState() { return 0; }
	
	//===========================================================================
	public int GetStepState() { return this.step; }
	
	//===========================================================================
	public void SetStepState(int _step, int _run, int param)
	{
		// Every step change goes through here: it records the step and phase, restarts tick and
		// runs the entry setup for the new step.
		this.step = (byte) _step;
		this.runState = (byte) _run;
		this.tick = 0;
		
		// A fresh entry (_run 1) releases GameMain's three temporary images.
		if( _run == 1 )
		{
			for(int i = 0; i < 3; ++i)
			{
				cons.SAFE_DELETE_IMAGE(GameMain.imgTemp[i]);
				GameMain.imgTemp[i] = null;
			}
		}
		
		if( this.step == SLOT_MAC_STEP_READY && this.runState == 1 )
		{
			
		}
		else if( this.step == SLOT_MAC_STEP_INPUT_START && this.runState == 1 )
		{
			// New betting round: totals and stake are cleared, and a shown result plate is sent
			// back down through -10.
			this.stageBetTotalMoney = 0;
			this.stageBetTotalTick = 0;
			this.spinBetMoney = 0;
			if( resultBoard > 0 )
				resultBoard = -10;		//내려가게하기위해 커멘트...
			
			GameMain.SoundEff(0x12, 0x01, 0x00, 0x00);
		}
		else if( this.step == SLOT_MAC_STEP_RUN && this.runState == 1 )
		{
			// Starting torque comes from ClbUtil.Rand_2(80, 120). runRotateBefore is synced so the
			// first frame's travel starts at 0.
			runTouque = ClbUtil.Rand_2(80, 120);
			runRotateBefore = runRotate;
			runAccTouque = 0;
			stepLevel = 0;
			
			GameMain.SoundEff(0x02, 0x01, 0x00, 0x00);
		}
		else if( this.step == SLOT_MAC_STEP_RESULT_PRE && this.runState == 1 )
		{
			stepLevel = 0;
			runStartTick = 1;
			// resultBoard = 1 starts the plate rising in UpdateGame.
			resultBoard = 1;			//결과 보여주기 시작
		}
		else if( this.step == SLOT_MAC_STEP_RESULT && (_run == 1 || _run == 0) )
		{
			// RESULT also accepts _run 0, as used when PlayControl returns to GameMain.stepStore;
			// only a fresh entry plays the sound.
			if( _run == 1 )
			{
				GameMain.SoundEff(0x04, 0, 0, 0);
			}
		}
		else if( this.step == SLOT_MAC_STEP_WRAP_UP && this.runState == 1 )
		{
			// ApplyAddChipCount may already switch the step to STAGE_CLEAR. The lines below still
			// run, and PlayControl then follows the new step.
			ApplyAddChipCount();
			stepLevel = 0;
			runStartTick = 1;
			
			GameMain.SoundEff(0x02, 0x00, 0x00, 0x00);
		}
		else if( this.step == SLOT_MAC_STEP_VIEW_RULE )
		{
			GameMain.SetPayoutTable(_run);				//지급표 게임별로 그림을 다르게해서 처리합시다.
		}
		else if( this.step == SLOT_MAC_STEP_BONUS && runState == 1 )
		{
			// Hands control to GameMain.bonusGame and returns before the touch reset at the end.
			GameMain.bonusGame.SetStepState(0x00, 0x01, 0x05);
			return;
		}
		else if( this.step == SLOT_MAC_STEP_STAGE_CLEAR && (runState == 1 || runState == 0) )
		{
			GameMain.SetStageClear(_run, 0);
		}
		
		// Runs for every step change except a fresh BONUS entry.
		GameMain.SetTouch(0, 0);
	}

	
	//======================================================
	//배팅앙 기본 증가 처리 
	public void ApplyBettingUp()
	{
		// GameMain.TableBatBestIndex maps the current index to the one to use. The chip value for
		// that index is then looked up and both are saved through SaveFile(13).
		int batIndex = GameMain.TableBatBestIndex(GetBatIndex());
		SetBatIndex(batIndex);
		SetBatCnt(GameMain.TableBetMoneyByIndex(batIndex));
		SaveFile(13, 0, 0);
	}

	
	public boolean InputKey(int key)
	{
		// Reads Applet.keyInput rather than the key argument; only the bonus step passes key on.
		if( Applet.keyInput == 0 )
			return false;
		
		
		{	// 이벤트 처리....
			// A pending event gets the key first and consumes it.
			if(GameMain.gameEvent.eventCnt > 0 && GameMain.gameEvent.InputKey(Applet.keyInput) == true)				//그 키를 처리하지 않음..
			{
				Applet.KeyPressReset();
				return true;
			}
				
		}
		
		
		if( this.step == SLOT_MAC_STEP_INPUT_START || this.step == SLOT_MAC_STEP_RESULT )
		{
			// Base buttons shared with other games take priority in the betting and result steps.
			if( GameMain.InputBaseBtn() == true )
			{
				Applet.KeyPressReset();
				return false;
			}
			
			
			if( this.step == SLOT_MAC_STEP_INPUT_START )
			{
				
				
				if( Applet.KeyPressCheck_Ctrl(16) == true )			//스핀
				{
					this.SpinSlot();
				}
				else if( Applet.KeyPressCheck_Ctrl(14) == true )		//전체 취소
				{
					// Clear sends every stack away; the chips leave over the following frames
					// through ChkBet.Update.
					Applet.ChangeMoveTick(-5, 14);
					BetBoardClearMoney();
				}
				else if( Applet.KeyPressCheck_Ctrl(15) == true )		//전판과 리벳 
				{
					// Rebet needs a record (count byte above 0); otherwise error sound 3 plays.
					if( (chkBetData[0] & 0xff) > 0 )
					{
						Applet.ChangeMoveTick(-5, 15);
						BetBoardRebet();
					}
					else
					{
						Applet.ChangeMoveTick(-5, 15, false);
						Sound.SetEf(3);
					}
				}
				else if( Applet.KeyPressCheck_Ctrl(13) == true )		//밑에 있는 금액배팅 상태로 
				{
					// Without the table minimum in hand, chip and spot taps go to screen 40
					// instead.
					if( GameMain.CheckTableBetMinimumHasMoney() == false )
					{
						Sound.SetEf(3);
						Applet.changeNextScreenDirect(40, 1, 0, 2);
					}
					else if( TouchScreen.paramStore >= 0 && TouchScreen.paramStore < 6 )
					{
						// Tapping a different chip selects it if the table allows that index,
						// otherwise it shows the required amounts. Tapping the selected chip again
						// deselects it (index -1, value 0).
						if(GetBatIndex()!=TouchScreen.paramStore)
						{
							if( GameMain.CheckTableBatIndexEnable(TouchScreen.paramStore) == true )
							{
								if( GetBatIndex() != TouchScreen.paramStore )
								{
									SetBatIndex(TouchScreen.paramStore);
									ApplyBettingUp();
								}
								
								Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore, false);
								GameMain.SoundEff(0x07, 0x01, 0, 0);
							}
							else
							{
								Sound.SetEf(3);
								Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_BAT_ENABLE], Applet.ConvertMoneyString(GameMain.TableBettingMoneyByIndex(TouchScreen.paramStore)), Applet.ConvertMoneyString(GameMain.tableBattingCnt[TouchScreen.paramStore]));
								GameMain.SetErrorLineString(Applet.tempString, 3);
							}
						}
						else{
							SetBatIndex(-1);
							SetBatCnt(0);
							Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore, false);
							GameMain.SoundEff(10, 1, 0, 0);
						}
					}
				}
				else if( Applet.KeyPressCheck_Ctrl(12) == true )
				{
					if( GameMain.CheckTableBetMinimumHasMoney() == false )
					{
						Sound.SetEf(3);
						Applet.changeNextScreenDirect(40, 1, 0, 2);
					}
					else if( TouchScreen.paramStore >= 0 && TouchScreen.paramStore < chkBetTotalCnt )
					{
						//범위를 체크함.. 
						if( GetBatCnt() == 0 )
						{
							if( chkBet[TouchScreen.paramStore].GetTotalBetMoney_Game() > 0 )
							{
								// Only an idle spot (state 0) accepts a new movement, so taps
								// during an animation are ignored.
								if( chkBet[TouchScreen.paramStore].betMoney.state == 0 )			//가만히 있는 상태여야함..
									chkBet[TouchScreen.paramStore].betMoney.Set(-chkBet[TouchScreen.paramStore].GetTotalBetMoney_Game() , 0x03, 0x01);
							}
						}
						else
						{
							// A chip is added (state 2) only while the spot's total plus the chip
							// stays at or under the table maximum. With a maximum of 5000, 4500 on
							// the spot and a 1000 chip, 5500 is too much and the error line shows.
							if( chkBet[TouchScreen.paramStore].GetTotalBetMoney_Game() + GetBatCnt() <= GameMain.TableBettingMaxMoneyAt() )
							{
								if( chkBet[TouchScreen.paramStore].betMoney.state == 0 )			//가만히 있는 상태여야함..
									chkBet[TouchScreen.paramStore].betMoney.Set(GetBatCnt(), 0x02, 0x01);
							}
							else
							{
								Sound.SetEf(3);
								Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TABLE_BAT_AT_MAX], Applet.ConvertMoneyString(GameMain.TableBettingMaxMoneyAt()));
								GameMain.SetErrorLineString(Applet.tempString, 3);
							}
						}
					}
				}
			}
			else if( this.step == SLOT_MAC_STEP_RESULT )
			{
				// Collect moves RESULT to phase 2; PlayControl leaves for WRAP_UP once tick passes
				// 5.
				if( Applet.KeyPressCheck(16) == true )
				{
					Applet.ChangeMoveTick(-5, 16, 0, false);
					GameMain.SoundEff(26, 1, 0, 0);
					
					SetStepState(this.step, 2, 0);
				}
			}
		}
		else if( this.step == SLOT_MAC_STEP_VIEW_RULE )
		{
			if( Applet.KeyPressCheck(17) == true )
			{
				SetStepState(this.step, 2, 0);
			}
		}
		else if( this.step == SLOT_MAC_STEP_BONUS )
		{
			GameMain.bonusGame.InputKey(key);
		}
		
		Applet.KeyPressReset();
		
		return false;
	}

	//===========================================================================
	//
	public int UpdateGame()
	{
		this.tick++;
		if( stageBetTotalTick > 0 )
			stageBetTotalTick--;
		
		// The wheel rises 10 per frame to 150 from RUN to RESULT, fully up after 15 frames, and
		// sinks back in other steps.
		if( step >= SLOT_MAC_STEP_RUN && step <= SLOT_MAC_STEP_RESULT )
		{
			if( runBoardY < 150 )
				runBoardY += 10;
		}
		else
		{
			if( runBoardY > 0 )
			{
				runBoardY -= 10;
				if( runBoardY < 0 )
					runBoardY = 0;
			}
		}

		// The chip row drops 2 per frame to 30 from RUN to WRAP_UP and returns otherwise.
		if( step >= SLOT_MAC_STEP_RUN && step <= SLOT_MAC_STEP_WRAP_UP )
		{
			if( runChipY < 30 )
				runChipY += 2;
		}
		else
		{
			if( runChipY > 0 )
			{
				runChipY -= 2;
				if( runChipY < 0 )
					runChipY = 0;
			}
		}
		
		// A positive plate keeps counting up (drawing caps it at 10); a negative one counts to 0,
		// where it stops and the plate is hidden.
		if( resultBoard != 0 )
			resultBoard++;
		
		return PlayControl();
	}
	
	public void PaintGame()
	{
		int x = Graph.lcd_cw;
		// Board y follows GameMain.board_draw_y so the whole table slides with it; the bonus and
		// payout overlays draw on top.
		int y = Graph.lcd_h + GameMain.board_draw_y;
		DrawSlotBoard(x, y);
		
		GameMain.EVE_Draw();
		
		
		if( step == SLOT_MAC_STEP_BONUS )
			GameMain.bonusGame.Paint();
		
		if( step == SLOT_MAC_STEP_VIEW_RULE )
		{
			GameMain.DrawPayoutTable(x, y, runState, tick);
		}
	}
	

	//===========================================================================
	//
	public boolean SpinSlot()
	{
		// The total includes chips still sliding onto spots, so a spin right after a tap counts
		// them.
		long totalBet = this.GetBetTotalMoney();
		if( totalBet <= 0 )
		{
			Applet.ChangeMoveTick(-5, 16, 0, false);
			GameMain.SoundEff(3, 0, 0, 0);
			return false;
		}
		
		// The stake is taken from the hero up front; in RESULT_PRE surviving board money is added
		// back through GameMain.AddChip.
		if( CharacterManager.defaultHeroData.GetMoney() >= totalBet )
		{
			Applet.ChangeMoveTick(-5, 16, 0, false);
			GameMain.SoundEff(24, 0, 0, 0);
			runCount++;
			GameMain.AddCoinHero(-totalBet);
			SetStepState(SLOT_MAC_STEP_RUN, 1, 0);
			spinBetMoney = -totalBet;
			return true;
		}
		else
		{
			// Not enough money: goes to screen 40 and takes no stake.
			Applet.changeNextScreenDirect(40, 1, 0, 2);
			return false;
		}
	}
	
	//===========================================================================
	//
	public int PlayControl()
	{
		// Spot animations advance before the step logic each frame, so totals and GetMoveMoney are
		// current for the checks below.
		this.ChkBetUpdate();			//걸었던 돈 관련 처리 해주기..
		
		switch( this.step )
		{
		case SLOT_MAC_STEP_READY:
			// READY waits for the board slide to reach 0.
			if( GameMain.board_draw_y == 0 )
				SetStepState(SLOT_MAC_STEP_INPUT_START, 1, 0);
			break;
			
		case SLOT_MAC_STEP_RUN:				//룰렛돌아가고
			runStartTick++;
			// Level 0 is the free spin, which lasts until torque falls below 1.
			if( this.stepLevel == 0 )
			{	// 회전
				GameOperation();
				RunRoulette();
				if( this.runTouque < 1 )
				{
					this.stepLevel = 1;
					runStartTick = 1;
				}
			}
			else if( this.stepLevel == 1 )
			{	// 미세 이동.
				// Levels 1 to 3 snap the wheel to within 0.5 of a slot boundary. For a remainder
				// of 6 the correction is -2, and the steps leave 4, 3 and then 2.5. The remainder
				// is rechecked with a new correction until it is small enough.
				int temp = 0;
				if( this.roulOneAngle != 0 )
					temp = (int)(this.runRotate / this.roulOneAngle);
				float temp2 = 0;
				temp2 = this.runRotate - (temp * this.roulOneAngle);

				if( temp2 > 0.5f )
				{
					this.runTouque = -temp2 / 3;
					this.stepLevel = 2;
				}
				else if( temp2 < -0.5f )
				{
					this.runTouque = -temp2 / 3;
					this.stepLevel = 3;
				}
				else
				{
					this.stepLevel = 4;
					this.runStartTick = 1;
					GameMain.SoundEff(12, 1, 0, 0);
				}
			}
			else if( this.stepLevel == 2 || this.stepLevel == 3 )
			{
				// The correction torque halves each frame; once it is under 1 in size, level 1
				// measures the remainder again.
				this.runRotate += this.runTouque;
				this.runBackRotate -= this.runTouque / 2;
				if( this.runTouque < 1 && this.runTouque > -1 )
				{
					this.stepLevel = 1;
					this.runStartTick = 1;
				}
				this.runTouque += -(this.runTouque / 2);
			}
			else if( this.stepLevel == 4 )
			{	// 준비 시간.
				// Level 4 holds the stopped wheel for 20 frames before scoring.
				if( this.runStartTick > 20 )
				{
					CheckSlotMachineScore();			//결과값 계산 
					GameMain.SoundEff(24, 1, 0, 0);
				}
			}
			break;
			
		case SLOT_MAC_STEP_RESULT_PRE:					//베팅한 금액에 대한 처리
			// Level 0 waits 10 frames after the plate starts rising.
			if( this.stepLevel == 0 )
			{
				runStartTick++;
				if( this.runStartTick > 10 )
				{
					this.stepLevel = 1;
					runStartTick = 1;
				}
			}
			else if( this.stepLevel == 1 )
			{
				// Level 1 sends losing stakes away; they leave the totals at the first tick of
				// state 3.
				for(int i = 0; i < chkBetTotalCnt; i++)
				{
					long betMoney = chkBet[i].GetTotalBetMoney_Game();
					if( betMoney > 0 )
					{
						if( chkBet[i].Check((byte)this.resultNumber, (byte)this.resultColor) == false )
						{
							chkBet[i].betMoney.Set(-betMoney, 0x03, 0);
						}
					}
				}
				GameMain.SoundEff(13, 0, 0, 0);
				
				this.stepLevel = 2;
			}
			else if( this.stepLevel == 2 )
			{
				// Level 2 waits until no stack moves, then pays each winning spot its stake times
				// its multiplier as a gain sliding in. It also fires an event from the spot toward
				// the mission gage.
				if( GetMoveMoney() == 0 )
				{	//배경으로 옮겨지고..
					for(int i = 0; i < chkBetTotalCnt; i++)
					{
						long betMoney = chkBet[i].GetTotalBetMoney_Game();
						if( betMoney > 0 )
							if( chkBet[i].Check((byte)this.resultNumber, (byte)this.resultColor) == true )			//당첨된 베팅
							{
								// Gain amount, e.g. 200 on a split pays 200*17 = 3400.
								chkBet[i].gainMoney.Set(betMoney * betMulty[chkBet[i].kind], 0x02, 0);
								GameMain.SetEvent(1, betMulty[chkBet[i].kind], Graph.lcd_cw + BOARD_RECT_START_X + chkBet[i].pos.x, Graph.lcd_h + BOARD_RECT_START_Y + chkBet[i].pos.y, GameMain.GetMissionGagePosX(), GameMain.GetMissionGagePosY(), 0, 0);
							}
					}
					this.stepLevel = 3;
				}
			}
			else if( this.stepLevel == 3 )
			{
				if( GetMoveMoney() == 0 )
				{
					
					runStartTick++;
					if( runStartTick > 3 )
					{
						// Board money now holds the surviving stakes plus gains. Both branches
						// move to RESULT, and chips go to GameMain only when the amount is
						// positive.
						long boardMoney = GetCurBoardMoneyStaic();
						if( boardMoney > 0)
						{
							GameMain.AddChip(boardMoney);
							
							SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);
						}
						else
							SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);

						// Shows the gross board money and the net after stake, e.g. 3600 and 3500
						// for a 100 straight win.
						GameMain.SetBoardEffectMoney(boardMoney, boardMoney + spinBetMoney);
					}
				}
			}
			break;
			
		case SLOT_MAC_STEP_RESULT:
			// Leaves only after collect set phase 2 and 5 more frames have passed.
			if( this.runState == 2 && this.tick > 5 )
			{
				SetStepState(SLOT_MAC_STEP_WRAP_UP, 1, 0);
			}
			break;
			
		case SLOT_MAC_STEP_WRAP_UP:		//스핀 (-)  / 결과 (+) 각각 베팅과 결과에 따라 잔고 처리
			// After 5 frames every stake and gain is sent away. The next betting round starts once
			// all stacks stop, or after 30 frames at most.
			runStartTick++;
			if( this.stepLevel == 0 )
			{
				if( this.runStartTick > 5 )
				{
					for(int i = 0; i < chkBetTotalCnt; i++)
					{
						long betMoney = chkBet[i].GetTotalBetMoney_Game();
						if( betMoney > 0 )
						{
							chkBet[i].betMoney.Set(-betMoney, 0x03, 0x01);
						}
						betMoney = chkBet[i].GetTotalGainMoney_Game();
						if( betMoney > 0 )
						{
							chkBet[i].gainMoney.Set(-betMoney, 0x03, 0x01);
						}
					}
					
					this.stepLevel = 1;
					runStartTick = 1;
				}
			}
			else if( this.stepLevel == 1 )
			{
				if( GetMoveMoney() == 0 || runStartTick > 30)
					SetStepState(SLOT_MAC_STEP_INPUT_START, 1, 0);
			}
			break;
		case SLOT_MAC_STEP_VIEW_RULE:
			if( this.runState == 2 && this.tick > 5 )
			{
				// Returns to the step in GameMain.stepStore with _run 0, so no entry setup runs
				// again.
				GameMain.TempImageDeleteAll();
				SetStepState(GameMain.stepStore, 0x00, 0x00);
			}
			break;
		case SLOT_MAC_STEP_BONUS:
			// A positive result from the bonus game ends it; the score and count boards are set to
			// -10 before returning.
			if( GameMain.bonusGame.Update() > 0 )
			{
				GameMain.scoreBoardY = -10;
				GameMain.countBoardY = -10;
				SetStepState(GameMain.stepStore, 0x00, 0x00);
			}
			break;
		case SLOT_MAC_STEP_STAGE_CLEAR:			//스테이지 클리어 보여주기
			GameMain.UpdateStageClear(step, runState, tick);
			break;
		}
		
		return 0;
	}

	// 룰렛 회전 처리
	public void RunRoulette()
	{
		// Torque decays by torque/(100 - torque) each frame: 80 becomes 80 - 80/20 = 76, then 76 -
		// 76/24 ≈ 72.8. The guard skips the division when torque is exactly 100.
		if( 100.0f - this.runTouque * 1 != 0 )
		{
			this.runTouque -= this.runTouque / (100.0f - 1 * this.runTouque);
		}
		this.runRotate += this.runTouque;
		// The outer ring turns the other way at half the speed.
		this.runBackRotate -= this.runTouque / 2;
		
		// Adds this frame's travel to the distance since the last arrow kick.
		this.runAccTouque += this.runRotate - this.runRotateBefore;
		// The arrow relaxes 10 degrees per frame back toward 0.
		if( (this.roulArrowTens += 10) > 0 )
			this.roulArrowTens = 0;
		
		// On odd frames, once a full slot (about 9.73 degrees) has passed, the arrow is kicked by
		// three times the travel, capped at -45. Torque also loses a share and the travel keeps
		// only its part past whole slots. Travel 12 kicks -36 and leaves about 2.27; at torque 50
		// it removes 12/29.19*5 ≈ 2.06.
		if( this.tick % 2 == 1 && this.runAccTouque > this.roulOneAngle )
		{
			this.roulArrowTens += -(this.runAccTouque * 3);
			if( this.roulArrowTens < -45 )
				this.roulArrowTens = -45;

			if( this.runAccTouque > this.roulOneAngle && this.roulOneAngle != 0 )
				this.runTouque -= this.runAccTouque / (this.roulOneAngle * 3) * (this.runTouque / 10);
			if( this.roulOneAngle != 0 )
				this.runAccTouque -= (int)(this.runAccTouque / this.roulOneAngle) * this.roulOneAngle;
			// Clicks cycle through five sound variants by tick % 10.
			if( this.tick % 10 == 1 )
				GameMain.SoundEff(10, 1, 0, 0);
			else if( this.tick % 10 == 3 )
				GameMain.SoundEff(10, 2, 0, 0);
			else if( this.tick % 10 == 5 )
				GameMain.SoundEff(10, 3, 0, 0);
			else if( this.tick % 10 == 7 )
				GameMain.SoundEff(10, 4, 0, 0);
			else
				GameMain.SoundEff(10, 5, 0, 0);
		}
		this.runRotateBefore = this.runRotate;
	}

	public int GameOperation()
	{
		// Active only when GameMain.gameOperation is nonzero. TestOperation runs every fourth
		// frame of the free spin, while torque is above 3.
		if( GameMain.gameOperation == 0 )
			return 0;
		if( this.runStartTick % 4 == 0 && this.runTouque > 3 )
		{
			return TestOperation();
		}
		return 0;
	}

	public int TestOperation()
	{
		// Works on copies, so the real wheel changes only if the final check applies an extra
		// braking step.
		float tempRotate = this.runRotate;
		float tempTouque = this.runTouque;
		float tempRotateBefore = this.runRotateBefore;
		float tempAccTouque = this.runAccTouque;
		float tempRoulArrowTens = this.roulArrowTens;
		
		int tempTick = this.tick;

		// 멈출 때까지 회전을 미리 계산
		while( tempTouque >= 1 )
		{
			
			// Repeats RunRoulette's decay and arrow braking until torque falls below 1; tempTick
			// advances to keep the odd-frame test in step.
			if( 100.0f - 1 * tempTouque != 0 )
				tempTouque -= tempTouque / (100.0f - 1 * tempTouque);
			tempRotate += tempTouque;

			tempAccTouque += tempRotate - tempRotateBefore;
			if( (tempRoulArrowTens += 10) > 0 )
				tempRoulArrowTens = 0;

			if( tempTick % 2 == 1 && tempAccTouque > this.roulOneAngle )
			{
				tempRoulArrowTens += -(tempAccTouque * 3);
				if( tempRoulArrowTens < -45 )
					tempRoulArrowTens = -45;

				if( tempAccTouque > this.roulOneAngle )
					tempTouque -= tempAccTouque / (this.roulOneAngle * 3) * (tempTouque / 10);

				tempAccTouque -= (int)(tempAccTouque / this.roulOneAngle) * this.roulOneAngle;
			}

			tempRotateBefore = tempRotate;
			tempTick++;
		}

		// Repeats the level 1-3 snap until the simulated angle is within 0.5 of a slot boundary.
		while( true )
		{
			int temp = (int)(tempRotate / this.roulOneAngle);
			float temp2 = tempRotate - (temp * this.roulOneAngle);

			if( temp2 > 0.5f || temp2 < -0.5f )
			{
				tempTouque = -temp2 / 3;
				
				while( true )
				{
					tempRotate += tempTouque;
					if( tempTouque < 1 && tempTouque > -1 )
						break;
					tempTouque += -(tempTouque / 2);
				}
			}
			else
				break;
		}
		
		// Same slot formula as CheckSlotMachineScore.
		int selPos = (int)((tempRotate + this.roulOneAngle / 2) % 360 / this.roulOneAngle);
		int selNum = numberOrder[selPos];
		int selColor = colorOrder[selPos];
		
		long betTotalMoney = 0;
		for(int i = 0; i < chkBetTotalCnt; i++)
		{
			long betMoney = chkBet[i].GetTotalBetMoney_Game();
			if( betMoney > 0 )
			{
				if( chkBet[i].Check((byte)selNum, (byte)selColor) == true )
				{
					// Counts the returned stake plus winnings: 100 on a straight gives 100 + 3500
					// = 3600.
					betTotalMoney += betMoney + betMoney * betMulty[chkBet[i].kind];
				}
			}
		}
		
		// If that payout would reach the stake times GameMain.gameOperationLimit, one extra
		// decay-and-brake step is taken off the real torque, which changes where the wheel stops.
		// A 1000 stake with a limit of 2 sets the threshold at 2000.
		if( betTotalMoney >= (long)(-spinBetMoney * GameMain.gameOperationLimit) )
		{
			if( 100.0f - 1 * this.runTouque != 0 )
				this.runTouque -= this.runTouque / (100.0f - 1 * this.runTouque);
			this.runTouque -= this.runAccTouque / (this.roulOneAngle * 3) * (this.runTouque / 10);
			
			return 1;
		}
		
		return 0;
	}
	
	//============================================
	public void CheckSlotMachineScore()								//결과 숫자와 색 판정
	{
		// Half a slot is added before dividing, so a wheel snapped to boundary k*angle lands in
		// slot k. Angle 100 gives (100+4.86)/9.73 ≈ 10.78, so slot 10 and number 9; the % 360
		// keeps the slot within 0..36.
		int selPos = (int)((this.runRotate + this.roulOneAngle / 2) % 360 / this.roulOneAngle);
		this.resultNumber = numberOrder[selPos];
		this.resultColor = colorOrder[selPos];
		
		// The stakes are recorded for rebet before RESULT_PRE starts removing losing stacks.
		WriteTotalMoney();			//총금액 기록 
		SetStepState(SLOT_MAC_STEP_RESULT_PRE, 1, 0);
	}

	
	
	
	//========================================
	public void ChkBetInit()
	{
		for(int i = 0; i < chkBetTotalCnt; i++)
		{
			chkBet[i].init();
		}
	}
	//========================================
	public void ChkBetUpdate()
	{
		for(int i = 0; i < chkBetTotalCnt; i++)
		{
			chkBet[i].Update();
		}
	}
	//========================================			//총베팅금액재산출
	public void UpdateTotalBetMoney()
	{
		// Sums only settled stakes, not chips still sliding in; the 15-frame tick makes
		// DrawMoneyUi pop the figure.
		long betMoney = 0;
		for(int i = 0; i < chkBetTotalCnt; i++)
		{
			betMoney += chkBet[i].GetTotalBetMoney_Game();		
		}
		this.stageBetTotalMoney = betMoney;
		this.stageBetTotalTick = 15;
	}
	
	//========================================			//총 획득금액산출
	public void UpdateGainTotalMoney()
	{
		long betMoney = 0;
		for(int i = 0; i < chkBetTotalCnt; i++)
		{
			betMoney = chkBet[i].GetTotalGainMoney_Game();			
		}
	}
	
		
	//========================================			//리벳버튼용 금액 기록
	public void WriteTotalMoney()
	{
		// Rewrites the record with one 5-byte entry per spot holding money: the spot index, then
		// the amount from pos+1. Two spots fill bytes 1-10 and set byte 0 to 2.
		ClbUtil.memset(chkBetData, 0, 0, chkBetData.length);
		int pos = 1;
		int cnt = 0;
		for(int j = 0; j < chkBetTotalCnt; j++)
		{
			int betMoney = (int)chkBet[j].GetTotalBetMoney_Game();
			if( betMoney > 0 )
			{
				chkBetData[pos] = (byte)j;
				ClbUtil.writeInt(betMoney, chkBetData, pos+1);
				pos += 4 + 1;
				cnt++;
			}
		}
		chkBetData[0] = (byte)cnt;
	}
	
	//========================================			//베팅금중 게임용으로 총 정산금액 추출
	public long GetCurBoardMoneyStaic()
	{
		// Settled stakes plus settled gains over all spots, ignoring anything in motion.
		long pay = 0;
		for(int i = 0; i < chkBetTotalCnt; i++)
		{
			pay += chkBet[i].GetTotalBetMoney_Game();
			pay += chkBet[i].GetTotalGainMoney_Game();
		}
		return pay;
	}
	
	//========================================			//베팅금중 게임용으로 총 정산금액 추출
	public long GetBetTotalMoneyStaic()
	{
		long pay = 0;
		for(int i = 0; i < chkBetTotalCnt; i++)
		{
			pay += chkBet[i].GetTotalBetMoney_Game();
		}
		return pay;
	}
	
	//========================================			//베팅금중 게임용으로 총 정산금액 추출
	public long GetGainTotalMoneyStaic()
	{
		long pay = 0;
		for(int i = 0; i < chkBetTotalCnt; i++)
		{
			pay += chkBet[i].GetTotalGainMoney_Game();
		}
		return pay;
	}
	
	
	//========================================			//베팅금중 게임용으로 총 정산금액 추출
	public long GetCurBoardMoney()
	{
		// Also adds the amounts still moving on each spot.
		long pay = 0;
		for(int i = 0; i < chkBetTotalCnt; i++)
		{
			pay += chkBet[i].GetTotalBetMoney_Game();			// 게임용
			pay += chkBet[i].betMoney.GetMoney_Game();			// 움직임 용
			
			pay += chkBet[i].GetTotalGainMoney_Game();			
			pay += chkBet[i].gainMoney.GetMoney_Game();
		}
		return pay;
	}
	//========================================		//베팅금중 게임용으로 총 정산금액 추출
	public long GetBetTotalMoney()
	{
		// Settled stakes plus each moving stake's pending amount; SpinSlot and the spin button's
		// dim state rely on it.
		long pay = 0;
		for(int i = 0; i < chkBetTotalCnt; i++)
		{
			pay += chkBet[i].GetTotalBetMoney_Game();			// 게임용
			pay += chkBet[i].betMoney.GetPendingMoney_Game();			// 움직임 용
		}
		return pay;
	}
	//========================================		//베팅금중 게임용으로 총 정산금액 추출
	public long GetGainTotalMoney()
	{
		long pay = 0;
		for(int i = 0; i < chkBetTotalCnt; i++)
		{
			pay += chkBet[i].GetTotalGainMoney_Game();			// 게임용
			pay += chkBet[i].gainMoney.GetMoney_Game();			// 움직임 용
		}
		return pay;
	}
	
	
	public int GetMoveMoney()
	{
		// Counts stacks in state 2 or 3. PlayControl waits for 0 before each settling step, and
		// WRAP_UP gives up after 30 frames.
		int cnt = 0;
		for(int i = 0; i < chkBetTotalCnt; i++)
		{
			if( chkBet[i].betMoney.state == 3 || chkBet[i].betMoney.state == 2 )			//이동중인 배팅만 확인하기
				cnt++;
			if( chkBet[i].gainMoney.state == 3 || chkBet[i].gainMoney.state == 2 )			//이동중인 배팅만 확인하기
				cnt++;
		}
		return cnt;
	}
	
	//========================================
	//이전에 걸었던 베팅을 그대로 다시 거는 기능..
	public void BetBoardRebet()
	{
		// Walks the records from WriteTotalMoney and slides each amount onto its spot, trimmed to
		// the table maximum. With a maximum of 5000, 4000 placed and 2000 recorded, it places
		// 1000; a full spot gets nothing.
		int cnt = chkBetData[0] & 0xff;
		int pos = 1;
		for(int i = 0; i < cnt; i++)
		{
			int idx = chkBetData[pos] & 0xff;				//bet 종류
			pos++;
			long bet = ClbUtil.readInt(chkBetData, pos);				//금액
			pos += 4;
			if( idx >= 0 && idx < chkBetTotalCnt )
			{
				long tmpBet = chkBet[idx].GetTotalBetMoney_Game();
				if( tmpBet + bet > GameMain.TableBettingMaxMoneyAt() )
					bet = GameMain.TableBettingMaxMoneyAt() - tmpBet;
				
				if( bet > 0 )
				{
					chkBet[idx].betMoney.Set(bet, 0x02, 0x01);
				}
			}
		}
	}
	
	
	//========================================
	//그시트에 걸었던 베팅 금액 전체 삭제/회수
	public void BetBoardClear()
	{
		// Empties the spots at once with no animation, unlike BetBoardClearMoney.
		for(int i = 0; i < chkBetTotalCnt; i++)
		{
			chkBet[i].init();
		}
	}
	
	//========================================
	//그시트에 걸었던 베팅 금액 전체 삭제/회수
	public void BetBoardClearMoney()
	{
		// Sends every stake and gain away in state 3, parameter 1, so they fade out over about 30
		// frames.
		for(int i = 0; i < chkBetTotalCnt; i++)
		{
			long moneyBet = chkBet[i].GetTotalBetMoney_Game();
			if( moneyBet > 0 )
			{
				chkBet[i].betMoney.Set(-moneyBet, 0x03, 0x01);
			}
			long moneyGain = chkBet[i].GetTotalGainMoney_Game();
			if( moneyGain > 0 )
			{
				chkBet[i].gainMoney.Set(-moneyGain, 0x03, 0x01);
			}
		}
	}
	
	//===========================
	public void DrawStackMoney(long money, int px, int py, PixelOp pix)
	{
		// Draws the amount as a stack of the six table chips, largest fitting chip first, each 5
		// pixels above the last. If the chip values included 10, 50 and 100, then 160 would draw
		// 100, 50 and 10. A remainder below the smallest chip still draws one smallest chip, and
		// negative amounts are drawn by size.
		if( money == 0 ) return;
		if( money < 0 ) money = -money;
		int stackHei = 0;

		while( money >= GameMain.tableBattingCnt[0] * GameMain.GetBettingUpMulty() )
		{	//큰 칩부터 쌓는다
			for(int i = 5; i >= 0; i-- )
			{
				if( money >= GameMain.tableBattingCnt[i] * GameMain.GetBettingUpMulty() )
				{
					Graph.DrawImage(img_betChipSmall, px, py - stackHei, 0, i, 0, 1, 1, 0, pix);
					stackHei += 5;
					money -= GameMain.tableBattingCnt[i] * GameMain.GetBettingUpMulty();
					break;
				}
			}
		}
	
		if( money > 0 )
			Graph.DrawImage(img_betChipSmall, px, py - stackHei, 0, 0, 0, 1, 1, 0, pix);
	}
	
	//===========================
	public void DrawStackMoneyLargy(long money, int px, int py, PixelOp pix)
	{
		// Same as DrawStackMoney, using the middle-size chip image.
		if( money == 0 ) return;
		if( money < 0 ) money = -money;
		int stackHei = 0;

		while( money >= GameMain.tableBattingCnt[0] * GameMain.GetBettingUpMulty() )
		{	//큰 칩부터 쌓는다
			for(int i = 5; i >= 0; i-- )
			{
				if( money >= GameMain.tableBattingCnt[i] * GameMain.GetBettingUpMulty() )
				{
					Graph.DrawImage(img_betChipMiddle, px, py - stackHei, 0, i, 0, 1, 1, 0, pix);
					stackHei += 5;
					money -= GameMain.tableBattingCnt[i] * GameMain.GetBettingUpMulty();
					break;
				}
			}
		}
	
		if( money > 0 )
			Graph.DrawImage(img_betChipMiddle, px, py - stackHei, 0, 0, 0, 1, 1, 0, pix);
	}
	
	//==========================
	public void DrawResultBoard(int px, int py, int result, int color)
	{
		// Hidden when resultBoard is 0 or the colour is outside 0..2.
		if( this.resultBoard == 0 )
			return;
	
		if( color<0 || color>2)
			return;
		
		// The plate rises 4 pixels per step, capped at 40 while positive. While negative it uses
		// the distance back to 0, so -10 starts 40 up and sinks 4 per frame.
		int tempY = this.resultBoard;
		if( tempY > 0 )
		{
			if( tempY > 10 )
				tempY = 10;
		}
		else
			tempY = -tempY;
		py -= tempY * 4;
		
		Graph.DrawImage(img_resultBoard, px, py, 0, color, 0, 1, 1, 0, null);
		
		// Results of 37 or more draw two zeros side by side.
		if( result < 37 )
			Graph.DrawNum(Applet.imgNumber_Aura, px, py, 0, result,  1, 1, 0, false);
		else
		{
			Graph.DrawNum(Applet.imgNumber_Aura, px - 10, py - 5, 0, 0,  1, 1, 0, false);
			Graph.DrawNum(Applet.imgNumber_Aura, px + 10, py - 5, 0, 0,  1, 1, 0, false);
		}
	}
	
	//===========================
	public void DrawRoulette(int px, int py)
	{
		// Board and cross use the absolute outer-ring angle mod 360, and the number ring uses
		// runRotate mod 360. The arrow, 205 above the centre, tilts by roulArrowTens.
		Graph.DrawImageRotate(img_rotateBoard, px, py, 0, 0, 0, 1, 1, cons.ABS((int)runBackRotate)%360, 0, 0, null);
		Graph.DrawImageRotate(img_rotateNumber, px, py, 0, 0, 0, 1, 1, (int)(runRotate%360), 0, 0, null);
		Graph.DrawImageRotate(img_rotateCross, px, py, 0, 0, 0, 1, 1, cons.ABS((int)runBackRotate)%360, 0, 0, null);
		Graph.DrawImageRotate(img_rotateArrow, px, py-205, 0, 0, 0, 1, 1, (int)roulArrowTens, 0, 0, null);
	}
	
	//===========================
	public void DrawRouletteBoard(int x, int y)
	{
		// For each spot it draws a moving gain, the settled gain 20 right and 30 up, the settled
		// stake, then a moving stake; an exception skips the rest of that spot.
		for(int i = 0; i < chkBetTotalCnt; i++)
		{
			try
			{
				
				if( chkBet[i].gainMoney.state == 2 )
				{
					// Incoming stacks start 90 pixels off (above for parameter 0) and reach the
					// spot at tick 30, with PixelOp value ALPHA_MAX - tick*4.
					int factor = (chkBet[i].gainMoney.stateParam == 0 ? chkBet[i].gainMoney.tick - 30 : 30 - chkBet[i].gainMoney.tick);
					factor *= 3;
					
					long money = chkBet[i].gainMoney.GetMoney_Game();
					
					PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - chkBet[i].gainMoney.tick * 4, 0xff000000);
					DrawStackMoney(money, x + chkBet[i].pos.x + 20, y + chkBet[i].pos.y + factor - 30, Applet.gPixelOp);
				}
				else if( chkBet[i].gainMoney.state == 3 )
				{
					// Outgoing stacks move 3 pixels per tick away from the spot, and their value
					// drops by 8 per tick.
					int factor = (chkBet[i].gainMoney.stateParam == 0 ? -chkBet[i].gainMoney.tick : chkBet[i].gainMoney.tick);
					factor *= 3;
					
					long money = cons.ABS(chkBet[i].gainMoney.GetMoney_Game());
					
					PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - chkBet[i].gainMoney.tick * 8, 0xff000000);
					DrawStackMoney(money, x + chkBet[i].pos.x + 20, y + chkBet[i].pos.y + factor - 30, Applet.gPixelOp);
				}
				
				long totalMoney = chkBet[i].GetTotalBetMoney_Game();
				long totalGain = chkBet[i].GetTotalGainMoney_Game();
				
				if( totalGain > 0 )
				{
					DrawStackMoney(totalGain, x + chkBet[i].pos.x + 20, y + chkBet[i].pos.y - 30, null);
				}
				
				if( totalMoney > 0 )
				{
					DrawStackMoney(totalMoney, x + chkBet[i].pos.x, y + chkBet[i].pos.y, null);
				}
				
				
				if( chkBet[i].betMoney.state == 2 )
				{
					int factor = (chkBet[i].betMoney.stateParam == 0 ? chkBet[i].betMoney.tick - 30 : 30 - chkBet[i].betMoney.tick);
					factor *= 3;
					
					long money = chkBet[i].betMoney.GetMoney_Game();
					
					PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - chkBet[i].betMoney.tick * 4, 0xff000000);
					DrawStackMoney(money, x + chkBet[i].pos.x, y + chkBet[i].pos.y + factor, Applet.gPixelOp);
				}
				else if( chkBet[i].betMoney.state == 3 )
				{
					int factor = (chkBet[i].betMoney.stateParam == 0 ? -chkBet[i].betMoney.tick : chkBet[i].betMoney.tick);
					factor *= 3;
					
					long money = cons.ABS(chkBet[i].betMoney.GetMoney_Game());
					
					PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - chkBet[i].betMoney.tick * 8, 0xff000000);
					DrawStackMoney(money, x + chkBet[i].pos.x, y + chkBet[i].pos.y + factor, Applet.gPixelOp);
				}
			}
			catch(Exception e)
			{
			}
		}
	}

	//===================================
	public void DrawSlotBoard(int bx, int by)
	{
		int x;
		int y;
		
		if( img_machine != null )
		{
			// Drawn back to front: machine frame and bet board first, then the mission gage and
			// the money and result UI 690 above the base. The top UI and bottom buttons follow,
			// then the wheel 150 left and 250 down, then the payout and stage-clear overlays.
			Graph.DrawImage(img_machine, bx, by, 0, 0, 0, 1, 2, 0, null);			//Frame 기계판 
			DrawRouletteBoard(bx + BOARD_RECT_START_X, by + BOARD_RECT_START_Y);		//Roulette Board
			
			//미션 게이지
			GameMain.DrawMissionGage(img_bonusIconSm, 0);
			
			int py = by - 690;

			this.DrawMoneyUi(bx - 330, py);
			this.DrawResultUi(bx, py);

			GameMain.DrawBoardTopUi(bx, by - 689);
			
			this.DrawBoardBottomBtns(bx, by - 2, false);
			
			
			x = bx - 150;			//룰렛 테이블 
			y = by + 250;
			DrawRoulette(x, y - this.runBoardY);
			DrawResultBoard(x, y - 80 - this.runBoardY, this.resultNumber, this.resultColor);
	
			
			//첫 스핀 전 안내 문구
			if( step == 1 && runCount == 0 )
			{
				Applet.gPixelOp.kind = 0;
				if( runState < 0x02 && tick < 5 )				//in
					PixelOp.set(Applet.gPixelOp, 1, tick * 50, 0xff000000);
				Graph.DrawImageScale(Applet.img_display_line, bx + 370, py, 0, 0, 0, 100, 130, 1, 1, 0, 0, Applet.gPixelOp);
				
				if( tick > 3 )
				{
					{
					ClbTextData.DrawDirectWraping(LanguageGlobal.STR_SRC_ETC[16], bx + 350, by - 686, 300, 60, 20, 2, 1, -1L, 2, 2);
					}

				}
			}
			GameMain.DrawPayoutAndClr();
			if( step == SLOT_MAC_STEP_STAGE_CLEAR )
				GameMain.DrawStageClear(bx, by, runState, tick);
		}
	}
	
	//============================
	public void DrawBoardBottomBtns(int bx, int by, boolean isSpin)
	{
		int posX = 0;
		int posY = 0;
		
		//Chip 선택
		for(int i = 0; i < 6; i++)
		{
			// Unselected chips are drawn first, so the selected chip, 10 higher with a bobbing
			// arrow, lies on top.
			if(i==GetBatIndex())
				continue;
			
			posX = bx - 310 + i * 60;
			posY = by - 30 + runChipY;
			Graph.DrawImage(img_betChip, posX, posY, 0, i, 0, 1, 1, 0, null);
			Graph.DrawNum(Applet.imgNumber_chip_small, posX, posY - 6, 0,	GameMain.tableBattingCnt[i] * GameMain.GetBettingUpMulty(), 1, 1, -1, false);
		}
		for(int i = 0; i < 6; i++)
		{
			if(i==GetBatIndex())
			{
				posX = bx - 310 + i * 60;
				posY = by - 40 + runChipY;
				Graph.DrawImage(img_betChip, posX, posY, 0, i, 0, 1, 1, 0, null);
				Graph.DrawNum(Applet.imgNumber_chip_small, posX, posY - 6, 0,	GameMain.tableBattingCnt[i] * GameMain.GetBettingUpMulty(), 1, 1, -1, false);
				// ABS(10 - tick%20) >> 1 swings between 0 and 5 over 20 frames; at tick 5 it gives
				// 2.
				Graph.DrawImageScale(img_selectArrow, posX, by - 5 + ( cons.ABS(10 - this.tick%20) >> 1 ) + runChipY, 0, 0, 0, 75, 75, 1, 1, 2, 0, null);
			}
			
		}
		
		//Rebet / Clear / Spin
		if( this.step == SLOT_MAC_STEP_RESULT || this.step == SLOT_MAC_STEP_WRAP_UP)
		{
			int py = by;
			// The collect button rises 10 per frame over the first 15 frames of RESULT and drops
			// 10 per frame in WRAP_UP; once WRAP_UP is in phase 2 it stays parked at 150.
			if( this.step == SLOT_MAC_STEP_RESULT && this.runState != 2 && this.tick < 15 )
				py += (15-this.tick) * 10;
			else if( this.step == SLOT_MAC_STEP_WRAP_UP )
			{
				if( this.runState < 2 )
					py += this.tick * 10;
				else
					py = 150;
			}

			posX = bx + 250;
			posY = py + 50;
			
			// A button draws 5 pixels lower while Applet.move_tick is negative and
			// Applet.moveValue holds its id from TouchSetting.
			Graph.DrawImage(img_btnChipResult, posX, posY + (Applet.move_tick < 0 && Applet.moveValue == 16 ? 5 : 0), 0, 0, 0, 1, 2, 0, null);
			Applet.DrawMoneyAndUnit(GetCurBoardMoneyStaic(), posX, py - 30 + (Applet.move_tick < 0 && Applet.moveValue == 16 ? 5 : 0), 1, 1,0x00ffffff, -3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle);			//current money
			
			Graph.DrawImageScale(img_selectArrow, bx + 140, py - 20 + ( cons.ABS(10 - this.tick%20) >> 1 ), 0, 0, 0, 100, 100, 1, 1, 0, 0, null);
		}
		else if( this.step == SLOT_MAC_STEP_INPUT_START || this.step == SLOT_MAC_STEP_RUN)
		{
			int py = by + 40;
			// In RUN the buttons sink after 15 frames; on entering INPUT_START they rise from 100
			// below over 10 frames.
			if( this.step == SLOT_MAC_STEP_RUN && this.tick > 15 )
				py += (this.tick-15) * 10;
			else if( this.step == SLOT_MAC_STEP_INPUT_START && this.runState != 2 && this.tick < 10 )			//in
				py += (10-this.tick) * 10;

			Applet.gPixelOp.kind = 0;
			// PixelOp kind 6 greys out spin with no bet, rebet with no record, and clear outside
			// the betting step.
			if( GetBetTotalMoney() == 0 )
				PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xff000000);
			Graph.DrawImage(img_btnSpin, bx + 310, py + (Applet.move_tick < 0 && Applet.moveValue == 16 ? 5 : 0), 0, Applet.move_tick < 0 && Applet.moveValue == 16 ? 1 : 0, 0, 1, 2, 0, Applet.gPixelOp);
			
			Applet.gPixelOp.kind = 0;
			if( chkBetData[0] == 0 )
				PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xff000000);
			Graph.DrawImage(img_btnRebet, bx + 210, py + (Applet.move_tick < 0 && Applet.moveValue == 15 ? 5 : 0), 0, Applet.move_tick < 0 && Applet.moveValue == 15 ? 1 : 0, 0, 1, 2, 0, Applet.gPixelOp);
			
			
			Applet.gPixelOp.kind = 0;
			if( this.step != SLOT_MAC_STEP_INPUT_START )
				PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xff000000);
			Graph.DrawImage(img_btnClear, bx + 110, py + (Applet.move_tick < 0 && Applet.moveValue == 14 ? 5 : 0), 0, Applet.move_tick < 0 && Applet.moveValue == 14 ? 1 : 0, 0, 1, 2, 0, Applet.gPixelOp);
		}
	}
	
	
	//====================================
	
	public void DrawMoneyUi(int bx, int by)
	{
		Applet.gPixelOp.kind = 0;
		
		int scale = 100;
		// While stageBetTotalTick counts down from 15, the total is drawn at 250% and shrinks by
		// 10 per frame to 100%; tick 5 gives 150.
		if( stageBetTotalTick > 0 )
		{		
			PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - stageBetTotalTick * 15, 0xff000000);
			scale = 100 + stageBetTotalTick * 10;
		}

		Graph.DrawImage(img_moneyRect, bx - 5, by, 0, 0, 0, 0, 1, 0, null);
		Graph.DrawImage(img_chipIcon, bx, by, 0, 0, 0, 1, 1, 0, null);
		Applet.DrawMoneyAndUnit(stageBetTotalMoney, bx + 180, by, 2, 1, 0x00ffffff, -3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle, 100, scale, Applet.gPixelOp);			//gauge amount money...
	}

	
	
	public void DrawResultUi(int bx, int by)
	{
		{
			int ax = bx;
			int ay = 0;
			// Shown only in RESULT and WRAP_UP. The back's PixelOp value rises by 50 per frame
			// over the first 5 RESULT frames and falls over the first 5 WRAP_UP frames.
			if( step == SLOT_MAC_STEP_RESULT || step == SLOT_MAC_STEP_WRAP_UP )
			{
				Applet.gPixelOp.kind = 0;
				if( this.step == SLOT_MAC_STEP_RESULT && this.runState != 2 && this.tick < 5 )
					PixelOp.set(Applet.gPixelOp, 1, this.tick * 50, 0xff000000);
				else if( this.step == SLOT_MAC_STEP_WRAP_UP )
				{
					if( runState != 2 && this.tick < 5 )
						PixelOp.set(Applet.gPixelOp, 1, (5 - this.tick) * 50, 0xff000000);
					else
						PixelOp.set(Applet.gPixelOp, 1, 0, 0xff000000);
				}
				
				ay = by;
			Graph.DrawImageScale(img_resultBack, Graph.lcd_w + 30, ay, 0 , 0, 0, 100, 60, 2, 1, 0, 0, Applet.gPixelOp);
			if( this.step == SLOT_MAC_STEP_RESULT )
			{
				// The net result (board money plus the negative stake) slides in from 200 pixels
				// right over the first 10 RESULT frames.
				long money = GetCurBoardMoneyStaic() + spinBetMoney;
				
				ax = bx + 330;
				ay = by;
				if( this.step == SLOT_MAC_STEP_RESULT && this.runState != 2 && this.tick < 10 )
					ax += (10 - this.tick) * 20;
				
				Applet.DrawMoneyAndUnit(money, ax, ay,2, 1, 0x00ffffff, -4, img_numChip, img_moneyUnitChip, 100, 100, Applet.gPixelOp, true);
			}
			}
		}
	}
	

	/**
	 * One bet spot: pos and range give its touch rectangle relative to the grid origin. The
	 * settled totals are held packed, and betMoney and gainMoney carry an amount moving toward or
	 * away from them.
	 */
	public abstract class ChkBet
	{
		public byte kind;
		public long totalBetMoney;
		public long totalGainMoney;
		public int updateBetTick;
		public int updateGainTick;

		public bjMoney betMoney = new bjMoney();
		public bjMoney gainMoney = new bjMoney();

		public stVector2 pos = new stVector2();
		public stVector2 range = new stVector2();

		//===========================================================================
		public void SetTotalBetMoney_Game(long totalBetMoney)
		{
			this.totalBetMoney = ClbUtil.PackValueCipher(Applet.testValue, totalBetMoney);
		}
		//===========================================================================
		public long GetTotalBetMoney_Game()
		{
			return ClbUtil.GetUnpackValueCipher(Applet.testValue, totalBetMoney);
		}
		//===========================================================================
		public void AddTotalBetMoney_Game(long money)
		{
			// Clamped at 0, so removing more than the total only empties it. Before RESULT_PRE it
			// also refreshes the table total on GameMain.gameRoulette.
			money = GetTotalBetMoney_Game() + money;
			if( money < 0 )
				money = 0;
			
			SetTotalBetMoney_Game(money);
			if( GameMain.gameRoulette.step < Game_Roulette.SLOT_MAC_STEP_RESULT_PRE )
			{
				this.updateBetTick = 15;
				GameMain.gameRoulette.UpdateTotalBetMoney();			
			}
		}
		//===========================================================================
		public void SetTotalGainMoney_Game(long totalGainMoney)
		{
			this.totalGainMoney = ClbUtil.PackValueCipher(Applet.testValue, totalGainMoney);
		}
		//===========================================================================
		public long GetTotalGainMoney_Game()
		{
			return ClbUtil.GetUnpackValueCipher(Applet.testValue, totalGainMoney);
		}
		//===========================================================================
		public void AddTotalGainMoney_Game(long money)
		{
			// Same clamp at 0 as the stake total, but with no table refresh.
			money = GetTotalGainMoney_Game() + money;
			if( money < 0 )
				money = 0;
			
			SetTotalGainMoney_Game(money);
		}
		
		//==========================================================
		public void init()
		{
			this.SetTotalBetMoney_Game(0);
			this.SetTotalGainMoney_Game(0);
			
			betMoney.init();
			gainMoney.init();
			updateBetTick = 0;
			updateGainTick = 0;
		}
		
		public void AddBetMoney(long money, int state, int param)
		{
			betMoney.Set(money, state, param);
		}

		public void AddGainMoney(long money, int state, int param)
		{
			gainMoney.Set(money, state, param);
		}
		
		public void DeleteBetMoney()
		{
			// Returning the mover to state 0 marks the spot idle, so it accepts new taps.
			betMoney.SetMoney_Game(0);
			betMoney.ChangeState(0, 0);
		}
		
		public void DeleteGainMoney()
		{
			gainMoney.SetMoney_Game(0);
			gainMoney.ChangeState(0, 0);
		}
		
		/**
		 * Called once per frame for every spot from ChkBetUpdate.
		 */
		public int Update()
		{
			if( updateBetTick > 0 )
				updateBetTick--;
			
			if( updateGainTick > 0 )
				updateGainTick--;

			///////////////////////////////////////////////////////////////
			this.gainMoney.tick++;
			switch( this.gainMoney.state )
			{
			// State 2 is incoming: the amount joins the total only after tick passes 30, which is
			// why GetBetTotalMoney adds pending amounts meanwhile.
			case 2:
				if( this.gainMoney.tick > 30 )
				{
					this.AddTotalGainMoney_Game(this.gainMoney.GetMoney_Game());
					DeleteGainMoney();
				}
				break;
				
			// State 3 is outgoing with a negative amount: the total drops at tick 1 and the mover
			// clears after tick 30, leaving only the fading animation.
			case 3:
				if( this.gainMoney.tick > 30 )
				{
					DeleteGainMoney();			//다 제거해버리겠당 
				}
				else if( this.gainMoney.tick == 1 )
				{
					this.AddTotalGainMoney_Game(this.gainMoney.GetMoney_Game());
				}
				break;
			}
			///////////////////////////////////////////////////////////////
			this.betMoney.tick++;
			switch( this.betMoney.state )
			{
			case 2:
				if( this.betMoney.tick > 30 )
				{
					this.AddTotalBetMoney_Game(this.betMoney.GetMoney_Game());
					DeleteBetMoney();
				}
				break;
				
			case 3:
				if( this.betMoney.tick > 30 )
				{
					DeleteBetMoney();			//다 제거해버리겠당 
				}
				else if( this.betMoney.tick == 1 )
					this.AddTotalBetMoney_Game(this.betMoney.GetMoney_Game());
				break;
			}
			
			return 0;
		}
		
		/**
		 * Decides from the stopped number and colour whether this spot wins.
		 */
		public abstract boolean Check(byte num, byte color);
		
		public void Paint(int x, int y)
		{
			
		}
	}

	public class ChkBet_Straight extends ChkBet{
		
		public byte num;
		
		
		public ChkBet_Straight(int x, int y, byte num)
		{
			this.kind = 0;
			pos.x = x;
			pos.y = y;
			// Spots on the number grid use half a cell as their touch size.
			range.x = Game_Roulette.betNumPosWidth_half;
			range.y = Game_Roulette.betNumPosHeight_half;
			this.num = num;
		}
		public boolean Check(byte num, byte color)
		{
			return (this.num == num);
		}
	}

	//==============================================================================================
	public class ChkBet_Split extends ChkBet{
		
		public byte[] nums = new byte[2];
		
		public ChkBet_Split(int x, int y, byte num1, byte num2)
		{
			this.kind = 1;

			pos.x = x;
			pos.y = y;
			range.x = Game_Roulette.betNumPosWidth_half;
			range.y = Game_Roulette.betNumPosHeight_half;
			
			nums[0] = num1;
			nums[1] = num2;
		}
		
		public boolean Check(byte _num, byte color)
		{
			boolean flag = false;
			
			for(int i = 0; i < 2; i++)
				if( nums[i] == _num )
					flag = true;
			return flag;
		}
	}

	//==============================================================================================
	public class ChkBet_Street extends ChkBet{
		
		public byte[] nums = new byte[3];
		
		public ChkBet_Street(int x, int y, byte num1, byte num2, byte num3)
		{
			this.kind = 2;
			
			pos.x = x;
			pos.y = y;
			range.x = Game_Roulette.betNumPosWidth_half;
			range.y = Game_Roulette.betNumPosHeight_half;
			
			nums[0] = num1;
			nums[1] = num2;
			nums[2] = num3;
		}
		
		public boolean Check(byte _num, byte color)
		{
			boolean flag = false;
			
			for(int i = 0; i < 3; i++)
				if( nums[i] == _num )
					flag = true;
			return flag;
		}
	}

	//==============================================================================================
	public class ChkBet_Square extends ChkBet{
		
		public byte[] nums = new byte[4];
		
		public ChkBet_Square(int x, int y, byte num1, byte num2, byte num3, byte num4)
		{
			this.kind = 3;
			
			pos.x = x;
			pos.y = y;
			range.x = Game_Roulette.betNumPosWidth_half;
			range.y = Game_Roulette.betNumPosHeight_half;
			
			nums[0] = num1;
			nums[1] = num2;
			nums[2] = num3;
			nums[3] = num4;
		}
		
		public boolean Check(byte _num, byte color)
		{
			boolean flag = false;
			
			for(int i = 0; i < 4; i++)
				if( nums[i] == _num )
					flag = true;
			return flag;
		}
	}

	//==============================================================================================
	public class ChkBet_Five extends ChkBet{
		
		public byte[] nums = new byte[5];
		
		public ChkBet_Five(int x, int y, byte num1, byte num2, byte num3, byte num4)
		{
			// Built with 3, 2, 1 and 0, and Check scans those four entries.
			this.kind = 4;
			
			pos.x = x;
			pos.y = y;
			range.x = Game_Roulette.betNumPosWidth_half;
			range.y = Game_Roulette.betNumPosHeight_half;
			
			nums[0] = num1;
			nums[1] = num2; 
			nums[2] = num3; 
			nums[3] = num4; 
		}
		
		public boolean Check(byte _num, byte color)
		{
			boolean flag = false;
			
			for(int i = 0; i < 4; i++)
				if( nums[i] == _num )
					flag = true;
			return flag;
		}
	}

	//==============================================================================================
	public class ChkBet_Six extends ChkBet{
		
		public byte[] nums = new byte[6];
		
		public ChkBet_Six(int x, int y, byte num1, byte num2, byte num3, byte num4, byte num5, byte num6)
		{
			this.kind = 5;
			
			pos.x = x;
			pos.y = y;
			range.x = Game_Roulette.betNumPosWidth_half;
			range.y = Game_Roulette.betNumPosHeight_half;
			
			nums[0] = num1;
			nums[1] = num2;
			nums[2] = num3;
			nums[3] = num4;
			nums[4] = num5;
			nums[5] = num6;
		}
		
		public boolean Check(byte _num, byte color)
		{
			boolean flag = false;
			
			for(int i = 0; i < 6; i++)
				if( nums[i] == _num )
					flag = true;
			return flag;
		}
	}

	//==============================================================================================
	public class ChkBet_Column extends ChkBet{
		
		public byte[] nums = new byte[12];
		
		public ChkBet_Column(int x, int y, int columnNum)
		{
			this.kind = 6;
			
			pos.x = x;
			pos.y = y;
			range.x = Game_Roulette.betNumPosWidth;
			range.y = Game_Roulette.betNumPosHeight;
			
			
			for(int i = 0; i < 12; i++)
			{
				// Column n takes row n-1 of betNumArr.
				nums[i] = Game_Roulette.betNumArr[(columnNum-1) * 12 + i];
			}
		}
		
		public boolean Check(byte num, byte color)
		{
			boolean flag = false;
			
			for(int i = 0; i < 12; i++)
				if( this.nums[i] == num )
					flag = true;
			return flag;
		}
	}

	//==============================================================================================
	public class ChkBet_Dozen extends ChkBet{
		
		public byte[] nums = new byte[12];
		
		public ChkBet_Dozen(int x, int y, int dozenNum)
		{
			this.kind = 7;
			
			pos.x = x;
			pos.y = y;
			range.x = Game_Roulette.betNumPosWidth * 4;
			range.y = Game_Roulette.betNumPosHeight;
			
			int pos = 0;
			for(int i = 0; i < 3; i++)
			{
				for(int j = 0; j < 4; j++)
				{
					// Dozen n takes four consecutive columns from each row: dozen 2 reads indices
					// 4-7, 16-19 and 28-31, which gives 13 to 24.
					nums[pos++] = Game_Roulette.betNumArr[(dozenNum-1) * 4 + j + 12 * i];
				}
			}
		}
		
		public boolean Check(byte num, byte color)
		{
			boolean flag = false;
			
			for(int i = 0; i < 12; i++)
				if( this.nums[i] == num )
					flag = true;
			return flag;
		}
	}

	//==============================================================================================
	public class ChkBet_HiLow extends ChkBet{
		
		public byte numSt;
		public byte numEnd;
		
		public ChkBet_HiLow(int x, int y, boolean low)
		{
			this.kind = 8;
			
			pos.x = x;
			pos.y = y;
			range.x = Game_Roulette.betNumPosWidth * 2;
			range.y = Game_Roulette.betNumPosHeight;
			
			if( low == true )
			{
				this.numSt = 1;
				this.numEnd = 18;
			}
			else
			{
				this.numSt = 19;
				this.numEnd = 36;
			}
		}
		
		public boolean Check(byte num, byte color)
		{
			// Inclusive range, so 0 matches neither spot.
			return ( num >= numSt && num <= numEnd ? true : false);
		}
	}

	//==============================================================================================
	public class ChkBet_EvenOdd extends ChkBet{
		
		public byte num;
		
		public ChkBet_EvenOdd(int x, int y, byte num)
		{
			this.kind = 9;
			
			pos.x = x;
			pos.y = y;
			range.x = Game_Roulette.betNumPosWidth * 2;
			range.y = Game_Roulette.betNumPosHeight;
			
			this.num = num;
		}
		
		public boolean Check(byte num, byte color)
		{
			// Zero never wins; the spot storing 2 matches even numbers and the one storing 1
			// matches odd numbers through % 2.
			if( num != 0 && this.num%2 == num%2 )			//두개 모두 홀수거나 모두 짝수일경우 체크해야함..
				return true;
			return false;
		}
	}

	//==============================================================================================
	public class ChkBet_Color extends ChkBet{
		
		public byte color;
		
		public ChkBet_Color(int x, int y, byte color)
		{
			this.kind = 10;
			
			pos.x = x;
			pos.y = y;
			range.x = Game_Roulette.betNumPosWidth * 2;
			range.y = Game_Roulette.betNumPosHeight;
			
			this.color = color;
		}
		
		public boolean Check(byte num, byte color)
		{
			// Compared with the colour read from colorOrder, so zero's colour 2 matches neither
			// spot.
			if( this.color == color )			//색이 같을 경우 당첨
				return true;
			return false;
		}
	}
}
