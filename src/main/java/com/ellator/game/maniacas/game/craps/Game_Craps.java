/*
 * Runs a craps table as a GameInterface: a step machine in PlayControl moves the player from chip
 * selection and betting through the dice throw, settlement of every bet spot, payout collection
 * and the end of a shooter's turn. UpdateGame runs each frame, advances the animation counters and
 * then calls PlayControl; PaintGame draws the board from the same step, tick and bet state;
 * InputKey turns the touch buttons registered in TouchSetting into bets, spins and chip choices.
 * Each of the 41 table spots is a ChkBet subclass built once by SetBetCraps, holding settled
 * totals plus bjMoney stacks that animate chips in (state 2) or out (state 3) and change the
 * totals as they run. Game counters such as the point, roll count, chosen chip and chip value are
 * stored through ClbUtil.PackValueCipher with Applet.testValue and must be read through their
 * getters. Every step change in this class goes through SetStepState, which resets tick and runs
 * the entry actions of the new step.
 */
package com.ellator.game.maniacas.game.craps;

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

public class Game_Craps implements GameInterface{
	public static final int PLAYER_MAXNUM = 2;
	public static final int PLAYER_DEALER = 0;
	public static final int PLAYER_USER = 1;
	
	/**
	 * DICE_NUM_MAX is the highest face: DrawDice skips any die whose number is outside
	 * 1..DICE_NUM_MAX, and GameOperation draws faces with DICE_NUM_MAX + 1 as the upper bound.
	 */
	public static final int DICE_MAXNUM = 2;
	public static final int DICE_NUM_MAX = 6;
	
	/**
	 * Step values are also compared as ranges, so their order matters: UpdateGame raises the chip
	 * tray from RUN through WRAP_UP, DrawRouletteBoard draws highlights only below WRAP_UP, and
	 * DrawDice draws dice only from SECOND_ROLL through VIEW_RULE, which leaves out READY,
	 * FIRST_ROLL, BONUS and STAGE_CLEAR.
	 */
	public static final int SLOT_MAC_STEP_READY = 0;
	public static final int SLOT_MAC_STEP_FIRST_ROLL = 1;
	public static final int SLOT_MAC_STEP_SECOND_ROLL = 2;
	public static final int SLOT_MAC_STEP_RUN = 3;
	public static final int SLOT_MAC_STEP_RESULT_PRE = 4;
	public static final int SLOT_MAC_STEP_RESULT = 5;
	public static final int SLOT_MAC_STEP_WRAP_UP = 6;
	public static final int SLOT_MAC_STEP_TURN_OVER = 7;
	public static final int SLOT_MAC_STEP_BONUS = 21;
	public static final int SLOT_MAC_STEP_STAGE_CLEAR = 22;
	
	/**
	 * Payout-table overlay; PlayControl leaves it by returning to GameMain.stepStore with runState
	 * 0, which skips the entry actions that SetStepState runs only for runState 1.
	 */
	public static final int SLOT_MAC_STEP_VIEW_RULE = 20;

	public static final int BET_STACK_MAXNUM = 100;
	
	/**
	 * Kind codes double as chkBet indexes only for the first four kinds, because PASSLINE,
	 * DONTPASSBAR, COME and DONTCOMEBAR each own one slot, so chkBet[BET_KIND_COME] is slot 2;
	 * later kinds start at GetBetKindStartIndex(kind). The kind is also the frame number
	 * DrawRouletteBoard uses for a spot's highlight image.
	 */
	public static final int BET_KIND_PASSLINE = 0;
	public static final int BET_KIND_DONTPASSBAR = 1;
	public static final int BET_KIND_COME = 2;
	public static final int BET_KIND_DONTCOMEBAR = 3;
	public static final int BET_KIND_COME_ADDS = 4;
	public static final int BET_KIND_DONTCOME_ADDS = 5;
	public static final int BET_KIND_WIN = 6;
	public static final int BET_KIND_LOSE = 7;
	public static final int BET_KIND_FIELD = 8;
	public static final int BET_KIND_BIG_6 = 9;
	public static final int BET_KIND_BIG_8 = 10;
	public static final int BET_KIND_SEVEN = 11;
	public static final int BET_KIND_ANYCRAPS = 12;
	public static final int BET_KIND_HARD_HORN = 13;
	public static final int BET_KIND_ANY_HORN = 14;
	public static final int BET_KIND_MAXNUM = 15;
	
	public static final int MISSION_GAGE_MAXNUM = 999;
	
    public static byte[] numberOrder = {1,2,3,4,5,6};
    /**
     * The six box numbers in board order; slot k of every six-slot row (COME_ADDS, DONTCOME_ADDS,
     * WIN, LOSE) is built with pointNumbers[k], so BetComeMove finds a come bet's destination cell
     * by the index of the rolled total in this array.
     */
    public static byte[] pointNumbers = {4,5,6,8,9,10};
	/**
	 * Read as [row * 2 + column] by SetBetCraps: for hard horn, column 0 holds 3 over 2 and column
	 * 1 holds 4 over 5; for any horn, column 0 holds 2 over 3 and column 1 holds 12 over 11.
	 */
	public static byte[] hardHornNumbers = {3,4,2,5};
	public static byte[] anyHornNumbers = {2,12,3,11};
	
	/**
	 * Slots per kind, indexed by kind; the sum is 41 (four single line spots, four rows of six,
	 * five single proposition spots, two blocks of four) and sizes chkBet. Running sums give each
	 * kind's first slot, e.g. COME_ADDS starts at 4, WIN at 16, FIELD at 28 and ANY_HORN at 37.
	 */
	public static byte[] betKindPosCnts = {
		1,1,1,1,
		6,6,6,6,
		1,1,1,1,1,
		4,4
	};
	
	/**
	 * Layout offsets in pixels from the board origin, which is the horizontal screen centre
	 * Graph.lcd_cw and the bottom line Graph.lcd_h (plus GameMain.board_draw_y when drawing);
	 * negative y is upward. The four _1.._4 pairs are the points of the pass-line polygon, tested
	 * with CollisionPolyLinePoint in InputKey.
	 */
	public static int betPosX_passLine_1 = 96;
	public static int betPosX_passLine_2 = 96;
	public static int betPosX_passLine_3 = -339;
	public static int betPosX_passLine_4 = -263;
	
	public static int betPosY_passLine_1 = -123;
	public static int betPosY_passLine_2 = -178;
	public static int betPosY_passLine_3 = -178;
	public static int betPosY_passLine_4 = -123;
	
	/**
	 * Rectangle spots get a position, a width and a height; how the rectangle sits on that
	 * position comes from the anc_x/anc_y values its ChkBet subclass sets, which InputKey passes
	 * to ClbUtil.CollisionRectPoint.
	 */
	public static int betPosX_dontPass = -29;
	public static int betPosY_dontPass = -209;
	
	public static int betWidth_dontPass = 250;
	public static int betHeight_dontPass = 55;
	
	public static int betPosX_come = -76;
	public static int betPosY_come = -389;
	
	public static int betWidth_come = 343;
	public static int betHeight_come = 103;
	
	public static int betPosX_dontcome = -203;
	public static int betPosY_dontcome = -586;
	
	public static int betWidth_dontcome = 88;
	public static int betHeight_dontcome = 286;
	
	/**
	 * Six-slot rows start at betPosX and step betGapX per slot; with gap 85 and width 83,
	 * come-odds slot k sits at x = -116 + 85 * k, so slot 5 (number 10) is at 309, leaving 2 px
	 * between cells.
	 */
	public static int betPosX_comeAdds = -116;
	public static int betPosY_comeAdds = -517;
	
	public static int betWidth_comeAdds = 83;
	public static int betHeight_comeAdds = 48;
	
	public static int betGapX_comeAdds = 85;
	
	public static int betPosX_dontComeAdds = -116;
	public static int betPosY_dontComeAdds = -656;
	
	public static int betWidth_dontComeAdds = 83;
	public static int betHeight_dontComeAdds = 48;
	
	public static int betGapX_dontComeAdds = 85;
	
	public static int betPosX_win = -116;
	public static int betPosY_win = -467;
	
	public static int betWidth_win = 83;
	public static int betHeight_win = 48;
	
	public static int betGapX_win = 85;
	
	public static int betPosX_lose = -116;
	public static int betPosY_lose = -706;
	
	public static int betWidth_lose = 83;
	public static int betHeight_lose = 48;
	
	public static int betGapX_lose = 85;
	
	/**
	 * Points of the field polygon, passed in this order to ChkBet_Field, which stores them as
	 * vector[0..3] and puts pos at their integer average.
	 */
	public static int betPosX_field_1 = 96;
	public static int betPosX_field_2 = 96;
	public static int betPosX_field_3 = -245;
	public static int betPosX_field_4 = -156;
	
	public static int betPosY_field_1 = -239;
	public static int betPosY_field_2 = -334;
	public static int betPosY_field_3 = -334;
	public static int betPosY_field_4 = -239;
	
	/**
	 * Points of the Big 6 polygon; the Big 8 polygon below shares two of its x values (-300 and
	 * -201), so the two areas sit side by side.
	 */
	public static int betPosX_6_1 = -300;
	public static int betPosX_6_2 = -300;
	public static int betPosX_6_3 = -201;
	public static int betPosX_6_4 = -248;
	
	public static int betPosY_6_1 = -334;
	public static int betPosY_6_2 = -181;
	public static int betPosY_6_3 = -283;
	public static int betPosY_6_4 = -334;
	
	public static int betPosX_8_1 = -156;
	public static int betPosX_8_2 = -156;
	public static int betPosX_8_3 = -201;
	public static int betPosX_8_4 = -300;
	
	public static int betPosY_8_1 = -181;
	public static int betPosY_8_2 = -239;
	public static int betPosY_8_3 = -283;
	public static int betPosY_8_4 = -181;
	
	public static int betPosX_seven = 234;
	public static int betPosY_seven = -394;
	
	public static int betWidth_seven = 234;
	public static int betHeight_seven = 55;
	
	public static int betPosX_anyCraps = 234;
	public static int betPosY_anyCraps = -136;
	
	public static int betWidth_anyCraps = 234;
	public static int betHeight_anyCraps = 55;
	
	/**
	 * Hard-horn cells form a 2 by 2 grid: column k adds k * betGapX_hardHorn and row l adds l *
	 * betGapY_hardHorn, so the lower right cell sits at (175 + 118, -340 + 50) = (293, -290).
	 */
	public static int betPosX_hardHorn = 175;
	public static int betPosY_hardHorn = -340;
	
	public static int betWidth_hardHorn = 116;
	public static int betHeight_hardHorn = 47;
	
	public static int betGapX_hardHorn = 118;
	public static int betGapY_hardHorn = 50;
	
	public static int betPosX_anyHorn = 175;
	public static int betPosY_anyHorn = -240;
	
	public static int betWidth_anyHorn = 116;
	public static int betHeight_anyHorn = 47;
	
	public static int betGapX_anyHorn = 118;
	public static int betGapY_anyHorn = 50;
	
	/**
	 * Placement of the point puck in DrawOnOffMark: one column per box number, pointNumGapX apart
	 * from pointNumPosX, the same x grid as the come-odds row.
	 */
	public static int pointNumPosX = -116;
	public static int pointNumPosY = -587;
	public static int pointNumWidth = 83;
	public static int pointNumHeight = 87;
	public static int pointNumGapX = 85;
	
	/**
	 * Result-panel counter: UpdateGame adds one each frame while it is non-zero, and entering a
	 * roll step turns a positive value into -10, which counts up to 0 over ten frames and then
	 * stays there.
	 */
	public int resultBoard;
	
	/**
	 * Created together in LoadResource and released in FreeResource; img_machine acts as the
	 * loaded flag, since LoadResource loads nothing while it is non-null and DrawSlotBoard draws
	 * nothing while it is null.
	 */
	public myImage img_machine;
	public myImage img_btnSpin;
	public myImage img_btnClear;
	public myImage img_btnChipResult;
	public myImage img_betChip;
	public myImage img_betChipSmall;
	public myImage img_betChipMiddle;
	
	public myImage img_bonusIcon;
	public myImage img_bonusIconSm;
	public myImage img_moneyRectSm;
	public myImage img_txtBetSm;
	public myImage img_txtWinSm;
	public myImage img_selectArrow;
	public myImage img_dice;
	public myImage img_diceOnOff;
	public myImage img_bingoRect;
	public myImage img_moneyRect;
	public myImage img_chipIcon;
    public myImage img_dotSign;
	/**
	 * The two dice; their faces are what every Check in the settlement steps is called with.
	 */
	public CrapsDice dice[];
	/**
	 * Totals for the current shooter's turn, shown in DrawMoneyUi and DrawTurnResult and zeroed on
	 * entering FIRST_ROLL. The matching Tick fields are set to 15 whenever a total changes and
	 * count down in UpdateGame to drive a shrinking pulse.
	 */
	public long stageBetTotalMoney;
	public long stageGainTotalMoney;
	public int stageBetTotalTick;
	public int stageGainTotalTick;

	/**
	 * Frames since the last SetStepState call; UpdateGame adds one per frame, and step timers such
	 * as the 20-frame TURN_OVER close read it.
	 */
	public int tick;

    /**
     * Phase inside the current step as passed to SetStepState: 1 on a fresh entry (entry actions
     * run), 2 while the step is being closed by player input, 0 when a step is resumed after the
     * payout table or the bonus game.
     */
    public byte runState;
    /**
     * Sub-step timer for RUN, RESULT_PRE and WRAP_UP; every change of stepLevel sets it back to 1.
     */
    public int runStartTick;

    public byte step;
    /**
     * Sub-step inside RUN, RESULT_PRE and WRAP_UP, set to 0 when SetStepState enters those steps.
     */
    public int stepLevel;
    
    /**
     * runBoardY eases by 10 per frame up to 120 during RUN and back to 0 otherwise; runChipY eases
     * by 2 per frame up to 20 from RUN through WRAP_UP, and DrawBoardBottomBtns lowers the chip
     * buttons by that amount.
     */
    public int runBoardY;
    public int runChipY;
    public int luckCnt;
    /**
     * Point-puck animation: SetPointNumber sets 10 when a point is cleared and -10 when a new one
     * is set, UpdateGame moves it one step toward 0 per frame, and DrawOnOffMark scales and fades
     * the puck by its magnitude.
     */
    public int pointNumTick;
    /**
     * The current point (4, 5, 6, 8, 9 or 10), or 0 when none is set; stored packed, so go through
     * GetPointNum_Game and SetPointNumber.
     */
    private byte pointNum_;
    /**
     * Rolls counted in the current shooter's turn: one is added on each entry to RUN and
     * BetComeMove sets it to 0 on a seven. WRAP_UP, RESULT_PRE, BetBoardClearMoney and the Win and
     * Lose spots decide by it.
     */
    private short shootCnt_;
    /**
     * Number of spins accepted by SpinSlot.
     */
    public int runCount;
    public int menuSelect;
    
    /**
     * Slot count of chkBet (41), computed in SetBetCraps; every per-spot loop here runs to this
     * bound.
     */
    public int chkBetTotalCnt;
    public short missionGageCnt_;
    public int bigModeTick;
    /**
     * Packed amounts: chipCount_ is the pending chip count ApplyAddChipCount hands to GameMain and
     * zeroes, curChipGain_ is zeroed there too, batCnt_ is the chip value one board tap adds (0
     * makes taps remove chips) and batIndex_ is the selected chip button, -1 when none is
     * selected.
     */
    private long chipCount_;
    private long curChipGain_;
    private long batCnt_;
    private int batIndex_;
    /**
     * All betting spots in slot order; betKindPosCnts tells which slot range belongs to which
     * kind.
     */
    public ChkBet chkBet[];
    /**
     * Unpacks the roll count; shootCnt_ holds only the packed form, so it must not be read
     * directly.
     */
    public short GetShootCnt_Game(){
    	return ClbUtil.GetUnpackValueCipher(Applet.testValue, shootCnt_);
    }
    public void SetShootCnt_Game(short value){
    	shootCnt_ = ClbUtil.PackValueCipher(Applet.testValue, value);
    }
    /**
     * Read, add, narrow to short and store again through the packed form.
     */
    public void AddShootCnt_Game(short value){
    	SetShootCnt_Game((short) (GetShootCnt_Game() + value));
    }
    
    /**
     * Builds the 41 spots and both dice once per instance; images come later from LoadResource and
     * per-turn values from InitSetting.
     */
    public Game_Craps(){
    	SetBetCraps();
    	dice= new CrapsDice[DICE_MAXNUM];
    	for(int i = 0; i < DICE_MAXNUM; i++){
    		dice[i] = new CrapsDice();
    	}
    }
    
    public int GetBatIndex() {
    	return ClbUtil.GetUnpackValueCipher(Applet.testValue, batIndex_);
    }
    /**
     * Besides storing the packed index, reports the new index to GameMain, so every chip change,
     * including -1 for no chip, is mirrored there.
     */
    public void SetBatIndex(int val) {
    	batIndex_ = ClbUtil.PackValueCipher(Applet.testValue, val);
    	GameMain.SetCurGameBatIndex(val);
    }
    public void AddBatIndex(int val) {
    	SetBatIndex(GetBatIndex() + val);
    }
    
    /**
     * Chip value added per board tap; ApplyBettingUp sets it from GameMain.TableBetMoneyByIndex
     * for the chosen index, and tapping the selected chip again sets it to 0, which switches board
     * taps to removing chips.
     */
    public void SetBatCnt(long val) {
    	batCnt_ = ClbUtil.PackValueCipher(Applet.testValue, val);
    }
    public long GetBatCnt() {
    	return ClbUtil.GetUnpackValueCipher(Applet.testValue, batCnt_);
    }
    public void SetCurChip_Game(long curChip){
    	curChipGain_ = ClbUtil.PackValueCipher(Applet.testValue, curChip);
	}
    public long GetCurChip_Game(){
    	return ClbUtil.GetUnpackValueCipher(Applet.testValue, curChipGain_);
    }
    public void AddCurChip_Game(long delta){
    	SetCurChip_Game(GetCurChip_Game() + delta);
    }
    public void SetChipCount_Game(long chipCnt) {
    	chipCount_ = ClbUtil.PackValueCipher(Applet.testValue, chipCnt);
	}
    public long GetChipCount_Game() {
    	return ClbUtil.GetUnpackValueCipher(Applet.testValue, chipCount_);
    }
    public void AddChipCount_Game(long delta){
    	SetChipCount_Game(GetChipCount_Game() + delta);
    }
    /**
     * The short cast keeps the value the width of missionGageCnt_, which SaveFile writes with
     * writeShort.
     */
    public void SetMissionGageCnt_Game(short val){
		missionGageCnt_ = ClbUtil.PackValueCipher(Applet.testValue, val);
	}
    public int GetMissionGageCnt_Game() {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, missionGageCnt_);
	}
    public int GetMissionGageMaxCnt_Game() {
		return MISSION_GAGE_MAXNUM;
	}
    /**
     * The sum is computed in int and narrowed to short before storing.
     */
    public void AddMissionGageCnt_Game(int val) {
    	SetMissionGageCnt_Game((short) (GetMissionGageCnt_Game() + val));
    }
    /**
     * True in both settlement display steps, RESULT_PRE and RESULT.
     */
    public boolean CheckResultState() {
        return (step == SLOT_MAC_STEP_RESULT || step == SLOT_MAC_STEP_RESULT_PRE);
    }
    public void SetPointNum_Game(byte val) {
    	pointNum_ = ClbUtil.PackValueCipher(Applet.testValue, val);
    }
    public byte GetPointNum_Game() {
    	return ClbUtil.GetUnpackValueCipher(Applet.testValue, pointNum_);
    }
    /**
     * Handles only kind 13, writing the mission gauge, chip index and chip value to
     * cons.saveFileName[gameKind + 13]. The fields are written in their packed form, so the file
     * only makes sense when LoadFile reads it back into the same fields. close runs whether or not
     * open succeeded; a failed open returns false.
     */
    public boolean SaveFile(int kind, int lastCharIndex, int savePoint) {
    	boolean ok = true;
    	if( kind == 13 ){
            if( ClbRms.open(cons.saveFileName[GameMain.gameKind + 13], true, 30) == true )
            {
            	ClbRms.writeShort(missionGageCnt_);
            	ClbRms.writeInt(batIndex_);
            	ClbRms.writeLong(batCnt_);
        	}else{
            	ok = false;
        	}
            ClbRms.close();
        }
        return ok;
    }
    /**
     * Reads the three packed fields in the order SaveFile wrote them (short, int, long) and stores
     * them directly, so GameMain.SetCurGameBatIndex is not called on this path. If the file cannot
     * be opened it falls back to gauge 0, chip index 0 and that index's table bet, and returns
     * false.
     */
    public boolean LoadFile(int kind, int lastCharIndex, int savePoint) {
    	boolean ok = true;
        if( kind == 13 ) {
            if( ClbRms.open(cons.saveFileName[GameMain.gameKind + 13], false, 30) == true ){
            	missionGageCnt_ = (short) ClbRms.readShort();
            	batIndex_ = ClbRms.readInt();
            	batCnt_ = ClbRms.readLong();
        	}else {
            	SetMissionGageCnt_Game((short) 0);
            	SetBatIndex(0);
            	SetBatCnt(GameMain.TableBetMoneyByIndex(0));
            	ok = false;
        	}
            ClbRms.close();
        }
        return ok;
    }
    /**
     * Deletes cons.saveFileName[fileIndex + gameKind]; SaveFile and LoadFile use gameKind + 13, so
     * a fileIndex of 13 removes that same file.
     */
    public boolean DeleteFile(int fileIndex, int lastCharIndex, int savePoint) {
    	return ClbRms.Delete(cons.saveFileName[fileIndex + GameMain.gameKind]);
    }
    /**
     * Prepares a fresh table: clears counters and the point, recomputes the chip value with
     * ApplyBettingUp (which also saves), empties every spot and enters READY with runState 1.
     * AiMode is not read.
     */
    public boolean InitSetting(int AiMode) {
    	SetCurChip_Game(0);
    	SetChipCount_Game(0);
    	SetShootCnt_Game((short) 0);
    	SetPointNum_Game((byte) 0);
    	stageBetTotalMoney = 0;
    	stageGainTotalMoney = 0;
    	tick = 0;
    	runCount = 0;
    	runStartTick = 0;
    	luckCnt = 1;
    	runBoardY = 0;
    	runChipY = 0;
    	resultBoard = 0;
    	ApplyBettingUp();
    	pointNumTick = 0;
    	
    	ChkBetInit();
    	SetStepState(SLOT_MAC_STEP_READY, 1, 0);
    	return true;
    }
    /**
     * Loads the whole image set only while img_machine is null, so repeated calls keep the images
     * already loaded; it returns true either way.
     */
    public boolean LoadResource(int gameKind) {
    	if( img_machine == null ) {
    		img_machine = ClbLoader.CreateImage(461, 0, 0);
            img_betChip = ClbLoader.CreateImage(433, 255, 0);
            img_betChipSmall = ClbLoader.CreateImage(440, 255, 0);
            img_betChipMiddle = ClbLoader.CreateImage(439, 255, 0);
            img_btnSpin = ClbLoader.CreateImage(456, 15, 0);
            
            img_btnClear = ClbLoader.CreateImage(484, 15, 0);
    		img_btnChipResult = ClbLoader.CreateImage(441, 0, 0);
            
    		img_bonusIcon = ClbLoader.CreateImage(32, 0, 0);
            img_bonusIconSm = ClbLoader.CreateImage(31, 0, 0);
            img_moneyRect = ClbLoader.CreateImage(429, 0, 0);
            img_chipIcon = ClbLoader.CreateImage(430, 0, 0);
            img_dotSign = ClbLoader.CreateImage(4410, 15, 0x00);
            img_selectArrow = ClbLoader.CreateImage(4429, 0, 0);
            img_bingoRect = ClbLoader.CreateImage(463, 0x0fffff, 0);
            img_dice = ClbLoader.CreateImage(457, 0x000fff, 0);
            img_diceOnOff = ClbLoader.CreateImage(462, 15, 0x00);
            img_moneyRectSm = ClbLoader.CreateImage(481, 0, 0);
            img_txtBetSm = ClbLoader.CreateImage(482, 0, 0);
            img_txtWinSm = ClbLoader.CreateImage(483, 0, 0);
    	}
    	return true;
    }
    /**
     * Releases every image from LoadResource and nulls each field, so a later LoadResource call
     * loads the set again.
     */
    public boolean FreeResource(int AiMode) {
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

        cons.SAFE_DELETE_IMAGE(img_btnClear);
        img_btnClear = null;
        
        cons.SAFE_DELETE_IMAGE(img_btnChipResult);
    	img_btnChipResult = null;
    	
        cons.SAFE_DELETE_IMAGE(img_bonusIcon);
    	img_bonusIcon = null;
    	
        cons.SAFE_DELETE_IMAGE(img_bonusIconSm);
    	img_bonusIconSm = null;
    	
        cons.SAFE_DELETE_IMAGE(img_moneyRect);
        img_moneyRect = null;
        
        cons.SAFE_DELETE_IMAGE(img_chipIcon);
        img_chipIcon = null;
        
        cons.SAFE_DELETE_IMAGE(img_dotSign);
        img_dotSign = null;
        
        cons.SAFE_DELETE_IMAGE(img_selectArrow);
    	img_selectArrow = null;
    	
     	cons.SAFE_DELETE_IMAGE(img_bingoRect);
        img_bingoRect = null;
        
        cons.SAFE_DELETE_IMAGE(img_dice);
        img_dice = null;
        
        cons.SAFE_DELETE_IMAGE(img_diceOnOff);
        img_diceOnOff = null;
        
        cons.SAFE_DELETE_IMAGE(img_moneyRectSm);
        img_moneyRectSm = null;
        
        cons.SAFE_DELETE_IMAGE(img_txtBetSm);
        img_txtBetSm = null;
        
        cons.SAFE_DELETE_IMAGE(img_txtWinSm);
        img_txtWinSm = null;
        
    	return true;
    }
    /**
     * Per-frame entry point; the value returned by UpdateGame is dropped.
     */
    public void Update() {
    	UpdateGame();
    }
    public void Paint() {
		PaintGame();
    }
   
    /**
     * Returns keyMove unchanged; keys are handled in InputKey.
     */
    public int CheckButton(int keyInput, int keyMove) {
    	return keyMove;
    }
    /**
     * Clears the touch areas and registers those of the current step. Button ids tie these areas
     * to InputKey: 16 is spin (collect in RESULT), 14 clears bets, 13 is a chip button whose last
     * argument 0..5 arrives as TouchScreen.paramStore, and 12 covers the table. Steps not listed,
     * such as RUN, get no buttons from this method.
     */
    public void TouchSetting(
    		int 			  AiMode, 
    		int               p1
    		){
    	TouchScreen.initTouch();
    	switch( step ) {
    	case SLOT_MAC_STEP_FIRST_ROLL:
    	case SLOT_MAC_STEP_SECOND_ROLL:
    		GameMain.SetBaseTouch();
    		TouchScreen.mButton[TouchScreen.button_count++].SetButton(
    				16,
    				Graph.lcd_cw + 280, 			  Graph.lcd_h,
    				120, 				  90,
    				1,    2,
    				0,0
    		);
    		TouchScreen.mButton[TouchScreen.button_count++].SetButton(
    				14,
    				Graph.lcd_cw + 160, 			  Graph.lcd_h,
    				120, 				  90,
    				1,    2,
    				0,0
    		);
    		// Six chip buttons 60 px apart starting at lcd_cw - 320; the loop index is both the
    		// button's param and the chip index InputKey selects.
    		for(int i = 0; i < 6; i++){
    			TouchScreen.mButton[TouchScreen.button_count++].SetButton(
    					13,
    					i * 60 + (Graph.lcd_cw - 320), 			  Graph.lcd_h,
    					60, 				  90,
    					1,    2,
    					0,i
    			);
    		}
    		// One large area over the whole table; InputKey then hit-tests each spot itself
    		// against TouchScreen.pointerX/Y.
    		TouchScreen.mButton[TouchScreen.button_count++].SetButton(
    				12,
    				Graph.lcd_cw, 			  Graph.lcd_h - 740,
    				Graph.lcd_w, 				  640,
    				1,    0,
    				0,0
    		);
    		break;
    	case SLOT_MAC_STEP_RESULT:
    		GameMain.SetBaseTouch();
        	TouchScreen.mButton[TouchScreen.button_count++].SetButton(
    				16,
    				Graph.lcd_cw + 250, 			  Graph.lcd_h,
    				200, 				  100,
    				1,    2,
    				0,0
    		);
        	break;
    	case SLOT_MAC_STEP_VIEW_RULE:
    		GameMain.SetTouchPayout();
    		break;
		// Large tap area that closes the turn summary shown in TURN_OVER.
		case SLOT_MAC_STEP_TURN_OVER:
	    	TouchScreen.mButton[TouchScreen.button_count++].SetButton(
	    			16,
	    			Graph.lcd_cw, 			  Graph.lcd_h, 
	    			Graph.lcd_w, 		  Graph.lcd_ch + 100,
	    			1,    2, 
	    			0,0
	    	);
			break;
		}
    }
    
    /**
     * Clears the pressed key on release; taps are resolved in InputKey, not here.
     */
    public boolean TouchRelease(int x, int y) {
    	GameMain.SetPressKey(-1, 0);
    	return true;
    }
    
    public boolean TouchClick(int x, int y) {
    	return true;
    }
    
    public boolean TouchDrag(int x, int y) {
    	return true;
    }
    
    public boolean Initialize(int AiMode) {
    	return true;
    }
    
    public void GameStart() {

    }
    
    public void DrawEffect() {
    }
    
    public void DrawTutorial(int x, int y, int param) {
    }

    /**
     * Forwards to InputKey, which decides by Applet.keyInput and the touch state; the key argument
     * itself is used only in BONUS, where it goes to the bonus game.
     */
    public boolean InputProcess(
    		int               key
    		) {
    	return InputKey(key);
    }
    /**
     * Hands the pending chip count to GameMain with the turn's total winnings (0 when not
     * positive), adds it to the win display and zeroes both pending counters; shown score and
     * count boards are sent back to -10. When the opponent's money is used up the stage succeeds
     * and the step becomes STAGE_CLEAR, which replaces WRAP_UP because the WRAP_UP entry is what
     * calls this.
     */
    public void ApplyAddChipCount() {
    	long chip = GetChipCount_Game();
    	if(chip > 0){
        	long towerChip = GetTotalGainMoney();
        	GameMain.ApplyAddChipCountDirect(chip, (towerChip <= 0) ? 0 : towerChip);
        	stageGainTotalMoney += chip;
        	stageGainTotalTick = 15;
    	}
    	
    	SetChipCount_Game(0);
    	SetCurChip_Game(0);
    	
    	if( GameMain.scoreBoardY > 0 ){
    		GameMain.scoreBoardY = -10;
        }
    	if( GameMain.countBoardY > 0 ){
    		GameMain.countBoardY = -10;
        }
    	
    	if( CharacterManager.enemyData.GetMoney() <= 0 ){
    		GameMain.StageSuccess();
           SetStepState(SLOT_MAC_STEP_STAGE_CLEAR, 1, 0);
        }
    }
    public void ChangeProcState(int procState){
    }
    public int GetProcState(){
    	return 0;
    }
    public void UpdateProcState(){
    }
    
    public int GetStepState() {
		return step;
	}
    /**
     * Switches step and phase, resets tick and runs the entry actions; the three GameMain.imgTemp
     * images are freed on every runState 1 entry. RUN counts the roll, WRAP_UP pays out through
     * ApplyAddChipCount, VIEW_RULE opens the payout table with runState as its phase, and all
     * paths except BONUS end by asking GameMain to rebuild the touch areas.
     */
    public void SetStepState(int slotMacStep, int runState, int param) {
    	step = (byte) slotMacStep;
    	this.runState = (byte) runState;
		tick = 0;
		
		if( runState == 1 ){
			for( int i = 0; i < 3; i++ ) {
	            cons.SAFE_DELETE_IMAGE(GameMain.imgTemp[i]);
	            GameMain.imgTemp[i] = null;
	        }
        }
		
		if( slotMacStep == SLOT_MAC_STEP_READY && runState == 1 ){
			
		}else if( (slotMacStep == SLOT_MAC_STEP_FIRST_ROLL || slotMacStep == SLOT_MAC_STEP_SECOND_ROLL) 
				&& runState == 1 ){
			// Only the first roll of a turn wipes the spots and the turn totals; on later rolls
			// bets stay and ChkRollInit only clears last roll's win highlights.
			if( slotMacStep == SLOT_MAC_STEP_FIRST_ROLL ){
                ChkBetInit();
                stageBetTotalMoney = 0;
                stageGainTotalMoney = 0;
                stageBetTotalTick = 0;
                stageGainTotalTick = 0;
            }
            ChkRollInit();
            if( resultBoard > 0 ){
                resultBoard = -10;
            }
            GameMain.SoundEff(18, 1, 0, 0);
		}else if( slotMacStep == SLOT_MAC_STEP_RUN 
				&& runState == 1 ){
			stepLevel = 0;
            	runStartTick = 1;
            	GameMain.SoundEff(2, 1, 0, 0);
            	// The roll is counted on entering RUN, before the dice land, so while the first
            	// roll of a turn is settled the count is already 1; Win and Lose spots need 2 or
            	// more.
            	AddShootCnt_Game((short) 1);
		}else if( slotMacStep == SLOT_MAC_STEP_RESULT_PRE 
				&& runState == 1 ){
			stepLevel = 0;
            	runStartTick = 1;
		}else if( slotMacStep == SLOT_MAC_STEP_RESULT 
				&& (runState == 1
	    		|| runState == 0) ){
			if( runState == 1 ){
            	GameMain.SoundEff(4, 0, 0, 0);
            }
		}else if( slotMacStep == SLOT_MAC_STEP_WRAP_UP 
				&& runState == 1 ){
			// Pays out before the WRAP_UP animation starts; if this ends the stage, step is
			// already STAGE_CLEAR when the following lines run.
			ApplyAddChipCount();
            	stepLevel = 0;
            	runStartTick = 1;
            	GameMain.SoundEff(2, 0, 0, 0);
		}else if( slotMacStep == SLOT_MAC_STEP_TURN_OVER ){
            if( runState == 1 ) {
            	GameMain.SoundEff(14, 0, 0, 0);
            } else if( runState == 2 ) {
            	GameMain.SoundEff(2, 0, 0, 0);
            }
		}else if( slotMacStep == SLOT_MAC_STEP_VIEW_RULE ){
			GameMain.SetPayoutTable(runState);
		}else if( slotMacStep == SLOT_MAC_STEP_BONUS 
				&& runState == 1 ){
			// Returns before the GameMain.SetTouch call below; the bonus game handles input until
			// PlayControl returns to GameMain.stepStore.
			GameMain.bonusGame.SetStepState(0, 1, 5);
			return;
		}else if( (slotMacStep == SLOT_MAC_STEP_STAGE_CLEAR )
				&& (runState == 1
	    		|| runState == 0) ){
			GameMain.SetStageClear(runState, 0);
		} 
		GameMain.SetTouch(0, 0);
    }
    /**
     * Asks GameMain for the best allowed chip index starting from the current one, stores it with
     * its table bet as the tap value, and saves file 13 so the choice persists.
     */
    public void ApplyBettingUp() {
    	int newbatIndex = GameMain.TableBatBestIndex(GetBatIndex());
    	SetBatIndex(newbatIndex);
    	SetBatCnt(GameMain.TableBetMoneyByIndex(newbatIndex));
    	SaveFile(13,0,0);
    }
    
    /**
     * Handles one frame of input: returns false at once when no key is down, lets an active game
     * event consume the key first, and otherwise dispatches on step. The result is true only when
     * the event consumed the key, and every path that handles a key resets the press so it acts
     * once.
     */
    public boolean InputKey(int key) {
    	if( Applet.keyInput == 0 ){
    		return false;
    	}
    	if( GameMain.gameEvent.eventCnt > 0 ){
    		if( GameMain.gameEvent.InputKey(Applet.keyInput) == true ){
                Applet.KeyPressReset();
                return true;
    		}
        }
    	
    	switch(step){
    	case SLOT_MAC_STEP_FIRST_ROLL:
    	case SLOT_MAC_STEP_SECOND_ROLL:
    	case SLOT_MAC_STEP_RESULT:
    		// Shared buttons owned by GameMain take priority in the betting and result steps.
    		if( GameMain.InputBaseBtn() ){
    			Applet.KeyPressReset();
                return false;
            }
    		switch(step){
    		case SLOT_MAC_STEP_FIRST_ROLL:
    		case SLOT_MAC_STEP_SECOND_ROLL:
    			// When the table minimum cannot be paid, no other button of these steps is
    			// processed and the game switches to another screen.
    			if( GameMain.CheckTableBetMinimumHasMoney() == false ){
        			Sound.SetEf(3);
        			Applet.changeNextScreenDirect(40, 1, 0, 2);
        		} else if( Applet.KeyPressCheck_Ctrl(16) == true ){
	    			SpinSlot();
	    		}else if( Applet.KeyPressCheck_Ctrl(14) == true ){
	    			Applet.ChangeMoveTick(-5, 14);
	    			BetBoardClearMoney();
	    		}else if( Applet.KeyPressCheck_Ctrl( 13 ) == true ){
	    			if(TouchScreen.paramStore >= 0 && TouchScreen.paramStore < 6 ){
	    				if( GetBatIndex() != TouchScreen.paramStore ){
	    					int betKind = TouchScreen.paramStore;
	    					if( GameMain.CheckTableBatIndexEnable(betKind)){
	    						if( GetBatIndex() != TouchScreen.paramStore ){
	    							SetBatIndex(TouchScreen.paramStore);
	    							// ApplyBettingUp may move the index again and saves the
	    							// choice.
	    							ApplyBettingUp();
	    						}
	    						Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore, false);
	    						GameMain.SoundEff(7, 1, 0, 0);
	    					}else{
	    						Sound.SetEf(3);
	    						Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_BAT_ENABLE], 
	    							Applet.ConvertMoneyString(GameMain.TableBettingMoneyByIndex(betKind)),
	    							Applet.ConvertMoneyString(GameMain.tableBattingCnt[betKind])
	    						);
	    						GameMain.SetErrorLineString(Applet.tempString, 3);
	    					}
	    				} else{
	    					SetBatIndex(-1);
	    					SetBatCnt(0);
	    					Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore, false);
	    					GameMain.SoundEff(10, 1, 0, 0);
	    				}
	    			}
	    		}else if( Applet.KeyPressCheck_Ctrl(12) == true ) {
	    			boolean findKind = false;
	    			for(int bet = 0; bet < chkBetTotalCnt; bet++) {
	    				if( chkBet[bet].bRect == 1 ) {
	    					if( ClbUtil.CollisionRectPoint(
	    						Graph.lcd_cw + chkBet[bet].pos.x, 
	    						Graph.lcd_h + chkBet[bet].pos.y, 
	    						chkBet[bet].range.x, 
	    						chkBet[bet].range.y,
	    						TouchScreen.pointerX, 
	    						TouchScreen.pointerY, 
	    						chkBet[bet].anc_x, 
	    						chkBet[bet].anc_y
	    					) == true ){
	    						findKind = true;
	    					}
	    				} else{
	    					if( ClbUtil.CollisionPolyLinePoint(
	    						Graph.lcd_cw, Graph.lcd_h, chkBet[bet].vector, 4, 
	    						TouchScreen.pointerX, TouchScreen.pointerY
	    					) ){
	    						findKind = true;
	    					}
	    				}
	    				if( findKind == true ){
	    					// On the come-out roll the come and don't-come spots and their number
	    					// rows refuse chips with an error sound.
	    					if( this.step == SLOT_MAC_STEP_FIRST_ROLL ){
	    						if( chkBet[bet].kind == BET_KIND_COME
	    							|| chkBet[bet].kind == BET_KIND_DONTCOMEBAR
	    						) {
	    							GameMain.SoundEff(3, 1, 0, 0);
	    						break;
	    						} else if( chkBet[bet].kind == BET_KIND_COME_ADDS
	    								|| chkBet[bet].kind == BET_KIND_DONTCOME_ADDS ) {
	    							GameMain.SoundEff(3, 1, 0, 0);
	    						break;
	    						}
	    					} else if( GetPointNum_Game() > 0 ) {
	    						if( chkBet[bet].kind == BET_KIND_PASSLINE ) {
	    							ChkBet_PassLine passLine = (ChkBet_PassLine) chkBet[bet];
	    							if( passLine.GetTotalBetMoney_Game() > 0 ) {
	    								if( GetBatCnt() == 0 ){
	    									if( passLine.GetTotalAddMoney_Game() > 0 ){
	    										SubPushMoney(bet, -passLine.GetTotalAddMoney_Game(), passLine.addMoney);
	    									}
	    								} else if( passLine.GetTotalAddMoney_Game() + 
	    									passLine.GetTotalBetMoney_Game() +
	    									GetBatCnt() <= GameMain.TableBettingMaxMoneyAt()
	    								) {
	    									// A stack that is still animating (state not 0) is
	    									// left alone, so quick repeated taps do not start a
	    									// second push over it.
	    									if( passLine.addMoney.state == 0 ) {
	    										AddPushMoney(bet, GetBatCnt(), passLine.addMoney);
	    									}
	    								} else {
	    									Sound.SetEf(3);
	    									Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TABLE_BAT_AT_MAX], 
	    										Applet.ConvertMoneyString(GameMain.TableBettingMaxMoneyAt())
	    									);
	    									GameMain.SetErrorLineString(Applet.tempString, 3);
	    								}
	    							}
	    							// Breaks even when nothing was done, so a pass-line tap with a
	    							// point set never reaches the flat-bet code below.
	    							break;
	    						} else if( chkBet[bet].kind == BET_KIND_DONTPASSBAR ) {
	    							ChkBet_DontPassBar passbar = (ChkBet_DontPassBar) chkBet[bet];
	    							if( passbar.GetTotalBetMoney_Game() > 0 ) {
	    								if( GetBatCnt() == 0 ){
	    									if( passbar.GetTotalAddMoney_Game() > 0 ){
	    										SubPushMoney(bet, -passbar.GetTotalAddMoney_Game(), passbar.addMoney);
	    									}
	    								} else if( passbar.GetTotalAddMoney_Game() + 
	    									passbar.GetTotalBetMoney_Game() +
	    									GetBatCnt() <= GameMain.TableBettingMaxMoneyAt()
	    								) {
	    									if( passbar.addMoney.state == 0 ) {
	    										AddPushMoney(bet, GetBatCnt(), passbar.addMoney);
	    									}
	    								} else {
	    									Sound.SetEf(3);
	    									Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TABLE_BAT_AT_MAX], 
	    										Applet.ConvertMoneyString(GameMain.TableBettingMaxMoneyAt())
	    									);
	    									GameMain.SetErrorLineString(Applet.tempString, 3);
	    								}
	    							}
	    							break;
	    						}
	    					}
	    					// Come-odds cells take chips only as odds on a come bet that has
	    					// already moved to that number; an empty cell answers with an error
	    					// sound.
	    					if( chkBet[bet].kind == BET_KIND_COME_ADDS ) {
	    						ChkBet_ComeAdds comeAdds = (ChkBet_ComeAdds) chkBet[bet];
	    						if(comeAdds.GetTotalBetMoney_Game()> 0) {
	    							if( GetBatCnt() == 0 ){
	    								if( comeAdds.GetTotalAddMoney_Game() > 0 ){
	    									SubPushMoney(bet, -comeAdds.GetTotalAddMoney_Game(), comeAdds.addMoney);
	    								}
	    							} else if( comeAdds.GetTotalAddMoney_Game() + 
	    									comeAdds.GetTotalBetMoney_Game() +
	    									GetBatCnt() <= GameMain.TableBettingMaxMoneyAt()
	    								) {
	    									if( comeAdds.addMoney.state == 0 ) {
	    										AddPushMoney(bet, GetBatCnt(), comeAdds.addMoney);
	    									}
	    							} else {
	    									Sound.SetEf(3);
	    									Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TABLE_BAT_AT_MAX], 
	    										Applet.ConvertMoneyString(GameMain.TableBettingMaxMoneyAt())
	    									);
	    									GameMain.SetErrorLineString(Applet.tempString, 3);
	    							}
	    						} else GameMain.SoundEff(3, 1, 0, 0);
	    						break;
	    					}
	    					if( chkBet[bet].kind == BET_KIND_DONTCOME_ADDS ) {
	    						ChkBet_DontComeAdds dontComeAdds = (ChkBet_DontComeAdds) chkBet[bet];
	    						if(dontComeAdds.GetTotalBetMoney_Game() > 0) {
	    							if( GetBatCnt() == 0 ){
	    								if( dontComeAdds.GetTotalAddMoney_Game() > 0 ){
	    									SubPushMoney(bet, -dontComeAdds.GetTotalAddMoney_Game(), dontComeAdds.addMoney);
	    								}
	    							} else if( dontComeAdds.GetTotalAddMoney_Game() + 
	    								dontComeAdds.GetTotalBetMoney_Game() +
	    								GetBatCnt() <= GameMain.TableBettingMaxMoneyAt()
	    								) {
	    									if( dontComeAdds.addMoney.state == 0 ) {
	    										AddPushMoney(bet, GetBatCnt(), dontComeAdds.addMoney);
	    									}
	    							} else {
	    								Sound.SetEf(3);
	    								Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TABLE_BAT_AT_MAX], 
	    									Applet.ConvertMoneyString(GameMain.TableBettingMaxMoneyAt())
	    								);
	    								GameMain.SetErrorLineString(Applet.tempString, 3);
	    							}
	    						} else GameMain.SoundEff(3, 1, 0, 0);
	    						break;
	    					}
	    					
	    					// All other spots, and the line spots while no point is set: with chip
	    					// value 0 the whole settled bet is taken back, otherwise one chip is
	    					// added if the new total stays within the table maximum.
	    					if( GetBatCnt() == 0 ) {
	    						if( chkBet[bet].GetTotalBetMoney_Game() > 0){
	    							if( chkBet[bet].betMoney.state == 0 ) {
	    								SubPushMoney(bet, -chkBet[bet].GetTotalBetMoney_Game(), chkBet[bet].betMoney);
	    							}
	    						}
	    					} else if( (chkBet[bet].GetTotalBetMoney_Game() +
	    						GetBatCnt()) <= GameMain.TableBettingMaxMoneyAt()
	    					) {
	    							if( chkBet[bet].betMoney.state == 0 ) {
	    							AddPushMoney(bet, GetBatCnt(), chkBet[bet].betMoney);
	    						}
	    					}else{
	    						Sound.SetEf(3);
	    						Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TABLE_BAT_AT_MAX], 
	    							Applet.ConvertMoneyString(GameMain.TableBettingMaxMoneyAt())
	    						);
	    						GameMain.SetErrorLineString(Applet.tempString, 3);
	    					}
	    					break;
	    				}
	    			}
	    		}
	    		break;
    		// Collect button on the result screen: sets runState 2, and PlayControl moves on to
    		// WRAP_UP five frames later.
    		case SLOT_MAC_STEP_RESULT:
    			if( Applet.KeyPressCheck(16) ){
    				Applet.ChangeMoveTick(-5, 16, 0, false);
    				GameMain.SoundEff(26, 1, 0, 0);
    				SetStepState(SLOT_MAC_STEP_RESULT, 2, 0);
    			}
    			break;
    		}
    		break;
    	case SLOT_MAC_STEP_RUN:
    		break;
    	// Any key closes the payout table once it has been open for more than 10 frames;
    	// PlayControl returns to the stored step 5 frames after that.
    	case SLOT_MAC_STEP_VIEW_RULE:
    		if( runState != 2 && tick > 10 ){
                SetStepState(step, 2, 0);
            }
    		break;
		// Any key after 15 frames starts closing the turn summary; PlayControl starts the next
		// turn 20 frames later.
		case SLOT_MAC_STEP_TURN_OVER:
			if( runState != 2 && tick > 15 ){
                SetStepState(step, 2, 0);
            }
			break;
		case SLOT_MAC_STEP_BONUS:
			GameMain.bonusGame.InputKey(key);
			break;
		}
    	Applet.KeyPressReset();
		return false;
    }
	
    /**
     * Advances the step timer and the pulse counters, eases the board and chip-tray offsets toward
     * the targets of the current step, moves resultBoard and pointNumTick, then runs PlayControl
     * and returns its result.
     */
    public int UpdateGame() {
    	tick++;
    	if( stageBetTotalTick > 0 ) {
    		stageBetTotalTick--;
    	}
    	if( stageGainTotalTick > 0 ) {
    		stageGainTotalTick--;
    	}
    	
        if(step == SLOT_MAC_STEP_RUN){
        	if(runBoardY < 120){
        		runBoardY += 10;
        	}
        }else{
        	// The clamp keeps the offset at 0 if it ever sits at a value that is not a multiple of
        	// 10.
        	if( runBoardY > 0 ){
        		runBoardY -= 10;
        		if( runBoardY < 0 ){
        			runBoardY = 0;
        		}
        	}
        }
        
        if(step >= SLOT_MAC_STEP_RUN && step <= SLOT_MAC_STEP_WRAP_UP){
        	if( runChipY < 20 ){
        		runChipY += 2;
        	}
        }else{
        	if( runChipY > 0 ){
        		runChipY -= 2;
        		if( runChipY < 0 ){
        			runChipY = 0;
        		}
        	}
        }
        
        // Counts up from either sign: a negative value reaches 0 and stops there, a positive one
        // keeps growing.
        if( resultBoard != 0 ){
        	resultBoard++;
        }
        
        if( pointNumTick != 0 ){
        	if( pointNumTick > 0 ){
        		pointNumTick--;
        	}else if( pointNumTick < 0 ){
        		pointNumTick++;
        	}
        }
    	
    	return PlayControl();
    }
    public void UpdateBetTotalMoney(){
    }
    public void UpdateGainTotalMoney(){
    }
    /**
     * Draws the board at the bottom of the screen shifted by GameMain.board_draw_y, then events,
     * then the bonus game or payout table on top when those steps are active.
     */
    public void PaintGame() {
    	final int x = Graph.lcd_cw;
    	final int y = Graph.lcd_h + GameMain.board_draw_y;
    	DrawSlotBoard(x, y);
        GameMain.EVE_Draw();
        if(step == SLOT_MAC_STEP_BONUS){
        	GameMain.bonusGame.Paint();
        }
        if( step == SLOT_MAC_STEP_VIEW_RULE ) {
        	GameMain.DrawPayoutTable(x, y, runState, tick);
        }
    }
    
    /**
     * Starts a roll. On the come-out roll at least one of the pass line or don't-pass bar must
     * hold a settled bet, otherwise the press is rejected with an error sound, which is also when
     * the spin button is drawn dimmed. Returns whether RUN was entered.
     */
    public boolean SpinSlot(){
    	if( step == SLOT_MAC_STEP_FIRST_ROLL
			&& chkBet[BET_KIND_PASSLINE].GetTotalBetMoney_Game() == 0
    		&& chkBet[BET_KIND_DONTPASSBAR].GetTotalBetMoney_Game() == 0
		) {
    		Applet.ChangeMoveTick(-5, 16, 0, false);
    		GameMain.SoundEff(3, 0, 0, 0);
    		return false;
    	}
    	Applet.ChangeMoveTick(-5, 16, 0, false);
    	GameMain.SoundEff(24, 0, 0, 0);
    	runCount++;
    	SetStepState(SLOT_MAC_STEP_RUN, 1, 0);
    	return true;
    }
    
    /**
     * Lets every spot run its chip animations, then advances the step machine one frame. A turn
     * runs READY, FIRST_ROLL (betting), RUN (shake, throw, land), RESULT_PRE (take losers, pay
     * winners), then RESULT and WRAP_UP when something was won, or straight to SECOND_ROLL, or
     * TURN_OVER after a seven. Always returns 0.
     */
    public int PlayControl(){
    	ChkBetUpdate();
    	
        switch( step ){
        case SLOT_MAC_STEP_READY :
        	// Waits until GameMain.board_draw_y, the offset PaintGame adds to the board, is 0.
        	if( GameMain.board_draw_y == 0 ){
        		SetStepState(SLOT_MAC_STEP_FIRST_ROLL, 1, 0);
             }
        	break;
        case SLOT_MAC_STEP_RUN :
        	runStartTick++;
            // Level 0, ticks 1..30: the dice are kept hidden (state 0) while a shake sound plays
            // on ticks 6 to 24, its variant picked by runStartTick % 6, e.g. tick 13 plays variant
            // 1.
            if( stepLevel == 0 ) {
            	dice[0].RunEnd();
            	dice[1].RunEnd();
                if( runStartTick > 30 ) {
                    stepLevel = 1;
                    runStartTick = 1;
                }else if( runStartTick > 5 && runStartTick < 25 ) {
                	if( runStartTick%6 == 0 ){
                		GameMain.SoundEff(6, 0, 0, 0);
        			}else if( runStartTick%6 == 1 ){
        				GameMain.SoundEff(6, 1, 0, 0);
        			}else if( runStartTick%6 == 2 ){
        				GameMain.SoundEff(6, 2, 0, 0);
        			}else if( runStartTick%6 == 3 ){
        				GameMain.SoundEff(6, 3, 0, 0);
        			}else if( runStartTick%6 == 4 ){
        				GameMain.SoundEff(6, 4, 0, 0);
        			}else if( runStartTick%6 == 5 ){
        				GameMain.SoundEff(6, 5, 0, 0);
        			}
                }
            } else if(stepLevel == 1) {
            	// Level 1 picks two faces, throws both dice from x 100 and 180 with a leftward
            	// speed, then lets GameOperation replace the faces; faces are read only when
            	// drawing and scoring, so replacing them after RunStart changes what lands.
            	dice[0].setNumber(ClbUtil.Rand_2(1, 7));
            	dice[1].setNumber(ClbUtil.Rand_2(1, 7));
            	dice[0].RunStart(100, -(ClbUtil.Rand(2) + 20), 0);
            	dice[1].RunStart(180, -(ClbUtil.Rand(2) + 20), 0);
                stepLevel = 2;
                runStartTick = 1;
                
                GameOperation();
            }else if(stepLevel == 2) {
            	// Level 2 waits until CrapsDice.Update has brought both speeds to exactly 0.
            	if( dice[0].diceMove == 0 && dice[1].diceMove == 0 ) {
                    stepLevel = 3;
                    runStartTick = 1;
                }
            }else if(stepLevel == 3) {
            	// Level 3: 20 frames after landing, marks winning spots and switches to
            	// RESULT_PRE; the step change means this branch runs once.
            	if(runStartTick > 20) {
            		CheckSlotMachineScore();
            		GameMain.SoundEff(24, 1, 0, 0);
            	}
            }
            // Dice motion runs on every RUN frame, after the level logic.
            for(int i = 0; i <DICE_MAXNUM; i++){
            	dice[i].Update();
            }
            break;
        case SLOT_MAC_STEP_RESULT_PRE :
            // Level 0 is a 10-frame pause before anything is settled.
            if( stepLevel == 0 ) {
            	runStartTick++;
            	if(runStartTick > 10){
            		stepLevel = 1;
            		runStartTick = 1;
            	}
            } else if( stepLevel == 1 ) {
            	// Level 1 removes losing chips first: every spot holding a bet whose Check returns
            	// 0 starts its state-3 removal. The come, don't-come and their rows are left out
            	// only while no roll has been counted in this turn.
            	for(int i = 0; i < chkBetTotalCnt; i++){
            		if( (GetShootCnt_Game() >= 1
            			|| (chkBet[i].kind != BET_KIND_COME 
    	        		&& chkBet[i].kind != BET_KIND_DONTCOMEBAR
    	        		&& chkBet[i].kind != BET_KIND_COME_ADDS
    	        		&& chkBet[i].kind != BET_KIND_DONTCOME_ADDS))
        			&& chkBet[i].GetTotalBetMoney_Game() > 0
            		&& chkBet[i].Check(dice[0].getNumber(), dice[1].getNumber()) == 0 ) {
            			chkBet[i].LoseBetMoney();
            		}
            	}
            	if(GetTotalGainMoney() > 0) {
            		GameMain.SoundEff(13, 0, 0, 0);
            	}
            	stepLevel = 2;
            	runStartTick = 1;
            } else if( stepLevel == 2 ) {
            	// Level 2 waits until all removals have finished, then starts winnings on every
            	// spot whose Check returns 1 and fires a GameMain event from that spot toward the
            	// mission gauge.
            	if( GetMoveMoney() == 0 ) {
            		for(int i = 0; i < chkBetTotalCnt; i++){
                		if( chkBet[i].GetTotalBetMoney_Game() > 0 
                			&& chkBet[i].Check(dice[0].getNumber(), dice[1].getNumber()) > 0 ) {
                			chkBet[i].WinBetMoney(dice[0].getNumber(), dice[1].getNumber());
                			GameMain.SetEvent(
                    				1, 
                    				1, 
                    				Graph.lcd_cw + chkBet[i].pos.x, 
            						Graph.lcd_h + chkBet[i].pos.y, 
                    				GameMain.GetMissionGagePosX(), 
                    				GameMain.GetMissionGagePosY(), 
                    				0, 0);
                		}
                	}
                	stepLevel = 3;
                	runStartTick = 1;
            	}
            } else if( stepLevel == 3 ) {
            	// Level 3 waits for the winnings to land plus 3 frames. With any winnings,
            	// winnings and their returned stakes are credited through GameMain.AddChip and
            	// RESULT shows them; with none, come bets move at once and the turn ends on a
            	// seven or goes on to the next roll.
            	if(GetMoveMoney() == 0) {
            		runStartTick++;
            		if(runStartTick > 3) {
            			// Example: a 100 pass-line bet wins when point 5 is rolled and 100 odds
            			// pay 150, so the sum is 100 + 100 + 150 + 100 = 450.
            			long gainSum = GetTotalGainAndBetMoney();
            			if( gainSum > 0 ){
            				GameMain.AddChip(gainSum);
                			SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);
        				} else {
        					BetComeMove();
                			if(dice[0].getNumber() + dice[1].getNumber() == 7) {
                    			SetStepState(SLOT_MAC_STEP_TURN_OVER, 1, 0);
                    		} else {
                    			SetStepState(SLOT_MAC_STEP_SECOND_ROLL, 1, 0);
                    		}
        				}
            			// Gives GameMain's board effect the payout and that payout minus the
            			// turn's bets.
            			GameMain.SetBoardEffectMoney(
            				GetTotalGainAndBetMoney(), 
            				GetTotalGainAndBetMoney() - stageBetTotalMoney
        				);
            		}
            	}
            }
            
        	break;
        case SLOT_MAC_STEP_RESULT : 
        	// Waits for the collect press (runState 2) plus five frames.
        	if(runState == 2 && tick > 5) {
        		SetStepState(SLOT_MAC_STEP_WRAP_UP, 1, 0);
        	}
        	break;
        case SLOT_MAC_STEP_WRAP_UP : 
        	// Level 0, after 5 frames, starts removing every paid spot's winnings and the stakes
        	// that won them; level 1, once those are gone and 20 frames have passed, moves come
        	// bets onto their numbers; level 2 waits for that move, then ends the turn if
        	// BetComeMove saw a seven (roll count 0) or starts the next roll.
        	runStartTick++;
            if( stepLevel == 0 ) {
            	if( runStartTick > 5){
            		WrapUpGainBetMoney();
            		stepLevel = 1;
            		runStartTick = 1;
            	}
            } else if( stepLevel == 1 ) {
            	if( GetMoveMoney() == 0 && runStartTick > 20 ) {
            		BetComeMove();
            		stepLevel = 2;
            		runStartTick = 1;
            	}
            } else if( stepLevel == 2 ) {
            	if(GetMoveMoney() == 0) {
            		if( GetShootCnt_Game() < 1 ) {
            			SetStepState(SLOT_MAC_STEP_TURN_OVER, 1, 0);	
            		} else {
            			SetStepState(SLOT_MAC_STEP_SECOND_ROLL, 1, 0);
            		}
            	}
            }
            
        	break;
        case SLOT_MAC_STEP_TURN_OVER :
        	// The summary stays until input sets runState 2, then closes over 20 frames before a
        	// new turn starts.
        	if(runState == 2) {
        		if(tick > 20) {
        			SetStepState(SLOT_MAC_STEP_FIRST_ROLL, 1, 0);
        		}
        	}
        	break;
        case SLOT_MAC_STEP_VIEW_RULE:
        	// Deletes the temporary images and returns to the stored step with runState 0, so that
        	// step's entry actions are not run again.
        	if(runState == 2 && tick > 5) {
        		GameMain.TempImageDeleteAll();
        		SetStepState(GameMain.stepStore, 0, 0);
        	}
        	break;
        case SLOT_MAC_STEP_BONUS:
        	// A positive result from the bonus game ends it; the score boards are sent back and
        	// the stored step resumes with runState 0.
        	if(GameMain.bonusGame.Update() > 0 ){
        		GameMain.scoreBoardY = -10;
                GameMain.countBoardY = -10;
                SetStepState(GameMain.stepStore, 0, 0);
            }
        	break;
        case SLOT_MAC_STEP_STAGE_CLEAR:
        	// The stage-clear screen is updated by GameMain with this step's phase and tick.
        	GameMain.UpdateStageClear(step, runState, tick);
        	break;
        }
        
        		
        return 0;
    }
    
    // Out of three random rolls, keeps the one that pays the player the least.
    public int GameOperation(){
    	// When GameMain.gameOperation is 0 the faces chosen in RUN level 1 are kept.
    	if( GameMain.gameOperation == 0 ) return 0;
    	
    	long compareGainValue[] = new long[10];
    	int compareFirstValue[] = new int[10];
    	int compareSecondValue[] = new int[10];
    	
    	// Each of three candidate rolls is scored over every spot holding a bet: GetLoseBetMoney
    	// (negative) on a loss, GetWinBetMoney on a win, nothing on -1 or -2. With only a 100
    	// pass-line bet on the come-out, candidates 7, 2 and 8 score 100, -100 and 0.
    	for(int j = 0; j < 3; j++){
    		compareGainValue[j] = 0;
    		compareFirstValue[j] = ClbUtil.Rand_2(1, DICE_NUM_MAX + 1);
        	compareSecondValue[j] = ClbUtil.Rand_2(1, DICE_NUM_MAX + 1);
    		for(int i = 0; i < chkBetTotalCnt; i++){
            	if(chkBet[i].GetTotalBetMoney_Game() > 0){
            		int retCode = chkBet[i].Check(compareFirstValue[j], compareSecondValue[j]);
            		if(retCode == 0){
            			compareGainValue[j] += chkBet[i].GetLoseBetMoney();
            		}else if(retCode > 0){
            			compareGainValue[j] += chkBet[i].GetWinBetMoney(compareFirstValue[j], compareSecondValue[j]);
            		}
            	}
            }
    	}
    	
    	int compareFinalFirstValue = compareFirstValue[0];
    	int compareFinalSecondValue = compareSecondValue[0];
    	long compareFinalGainValue = compareGainValue[0];
    	// The strict comparison keeps the earlier candidate on a tie; in the example above the
    	// roll of 2 is kept.
    	for(int j = 1; j < 3; j++){
    		if(compareGainValue[j] < compareFinalGainValue){
    			compareFinalFirstValue = compareFirstValue[j];
    			compareFinalSecondValue = compareSecondValue[j];
    			compareFinalGainValue = compareGainValue[j];
    		}
    	}
    	
    	dice[0].setNumber(compareFinalFirstValue);
    	dice[1].setNumber(compareFinalSecondValue);
    	
    	return 0;
    }
    
    /**
     * Sets each spot's chkOk highlight from the landed faces and enters RESULT_PRE, which does the
     * actual settling.
     */
    public void CheckSlotMachineScore() {
    	for(int i = 0; i < chkBetTotalCnt; i++){
    		chkBet[i].CheckOk(dice[0].getNumber(), dice[1].getNumber());
    	}
    	SetStepState(SLOT_MAC_STEP_RESULT_PRE, 1, 0);
    }
    
    /**
     * Full reset of every spot, odds stacks included.
     */
    public void ChkBetInit(){
    	for(int i = 0; i < chkBetTotalCnt; i++){
    		chkBet[i].init();
    	}
    }
    
    /**
     * Clears only the win highlights; the bets stay.
     */
    public void ChkRollInit(){
    	for(int i = 0; i < chkBetTotalCnt; i++){
    		chkBet[i].chkOk = 0;
    	}
    }
    
    /**
     * Spots with odds stacks update those before their base stacks, through their own Update
     * overrides.
     */
    public void ChkBetUpdate(){
    	for(int i = 0; i < chkBetTotalCnt; i++){
    		chkBet[i].Update();
    	}
    }
    
    /**
     * Sums, over spots with winnings, the winnings plus the stake that won them, and the same for
     * odds stacks; a spot whose winnings are 0 adds nothing even while it holds a bet. This is the
     * amount credited in RESULT_PRE and shown on the collect button.
     */
    public long GetTotalGainAndBetMoney(){
    	long total = 0;
    	for(int i = 0; i < chkBetTotalCnt; i++){
    		ChkBet_PassLine passLine = null;
    		ChkBet_DontPassBar dontPassBar = null;
    		ChkBet_ComeAdds comeAdds = null;
    		ChkBet_DontComeAdds dontComeAdds = null;
    		
    		if(chkBet[i].GetTotalGainMoney_Game() > 0){
    			total += chkBet[i].GetTotalGainMoney_Game() + chkBet[i].GetTotalBetMoney_Game();
    		}
    		if( chkBet[i].kind == BET_KIND_PASSLINE ){
    			passLine = (ChkBet_PassLine) chkBet[i];
    			if(passLine.GetTotalAddGainMoney_Game() > 0){
        			total += passLine.GetTotalAddGainMoney_Game() + passLine.GetTotalAddMoney_Game();
        		}
    		}
    		else if( chkBet[i].kind == BET_KIND_DONTPASSBAR ){
    			dontPassBar = (ChkBet_DontPassBar) chkBet[i];
    			if(dontPassBar.GetTotalAddGainMoney_Game() > 0){
        			total += dontPassBar.GetTotalAddGainMoney_Game() + dontPassBar.GetTotalAddMoney_Game();
        		}
    		}
    		else if( chkBet[i].kind == BET_KIND_COME_ADDS ){
    			comeAdds = (ChkBet_ComeAdds) chkBet[i];
    			if(comeAdds.GetTotalAddGainMoney_Game() > 0){
        			total += comeAdds.GetTotalAddGainMoney_Game() + comeAdds.GetTotalAddMoney_Game();
        		}
    		}
    		else if( chkBet[i].kind == BET_KIND_DONTCOME_ADDS ){
    			dontComeAdds = (ChkBet_DontComeAdds) chkBet[i];
    			if(dontComeAdds.GetTotalAddGainMoney_Game() > 0){
        			total += dontComeAdds.GetTotalAddGainMoney_Game() + dontComeAdds.GetTotalAddMoney_Game();
        		}
    		}
    	}
    	return total;
    }
    
    /**
     * Same sum without the returned stakes, only winnings and odds winnings; ApplyAddChipCount
     * passes it to GameMain and RESULT_PRE plays a sound when it is positive.
     */
    public long GetTotalGainMoney(){
    	long total = 0;
    	for(int i = 0; i < chkBetTotalCnt; i++){
    		ChkBet_PassLine passLine = null;
    		ChkBet_DontPassBar dontPassBar = null;
    		ChkBet_ComeAdds comeAdds = null;
    		ChkBet_DontComeAdds dontComeAdds = null;
    		
    		if(chkBet[i].GetTotalGainMoney_Game() > 0){
    			total += chkBet[i].GetTotalGainMoney_Game();
    		}
    		if( chkBet[i].kind == BET_KIND_PASSLINE ){
    			passLine = (ChkBet_PassLine) chkBet[i];
    			if(passLine.GetTotalAddGainMoney_Game() > 0){
        			total += passLine.GetTotalAddGainMoney_Game();
        		}
    		}
    		else if( chkBet[i].kind == BET_KIND_DONTPASSBAR ){
    			dontPassBar = (ChkBet_DontPassBar) chkBet[i];
    			if(dontPassBar.GetTotalAddGainMoney_Game() > 0){
        			total += dontPassBar.GetTotalAddGainMoney_Game();
        		}
    		}
    		else if( chkBet[i].kind == BET_KIND_COME_ADDS ){
    			comeAdds = (ChkBet_ComeAdds) chkBet[i];
    			if(comeAdds.GetTotalAddGainMoney_Game() > 0){
        			total += comeAdds.GetTotalAddGainMoney_Game();
        		}
    		}
    		else if( chkBet[i].kind == BET_KIND_DONTCOME_ADDS ){
    			dontComeAdds = (ChkBet_DontComeAdds) chkBet[i];
    			if(dontComeAdds.GetTotalAddGainMoney_Game() > 0){
        			total += dontComeAdds.GetTotalAddGainMoney_Game();
        		}
    		}
    	}
    	return total;
    }
    
    // Counts chip stacks that are still moving or fading out.
    public int GetMoveMoney(){
    	int cnt = 0;
    	
    	int state;
    	
    	// States 2 and 3 are the incoming and outgoing chip animations; settlement waits for a
    	// count of 0 because settled totals change only as those animations apply their amounts.
    	for( int k = 0; k < chkBetTotalCnt; k++ ) {
    		state = chkBet[k].betMoney.state;
    		
    		if( state == 3
    			|| state == 2
    		) cnt++;
    		
    		state = chkBet[k].gainMoney.state;
    		if( state == 3
        		|| state == 2
    		) cnt++;

    		if( chkBet[k].kind == BET_KIND_COME_ADDS ) {
    			ChkBet_ComeAdds top = (ChkBet_ComeAdds) chkBet[k];
    			state = top.addMoney.state;
    			
    			if( state == 3
    				|| state == 2
    			) cnt++;	
    		} else if( chkBet[k].kind == BET_KIND_DONTCOME_ADDS ) {
    			ChkBet_DontComeAdds top = (ChkBet_DontComeAdds) chkBet[k];
    			state = top.addMoney.state;
    			
    			if( state == 3
    				|| state == 2
    			) cnt++;
    		} else if( chkBet[k].kind == BET_KIND_PASSLINE ) {
    			ChkBet_PassLine top = (ChkBet_PassLine) chkBet[k];
    			state = top.addMoney.state;
    			
    			if( state == 3
    				|| state == 2
    			) cnt++;
    		} else if( chkBet[k].kind == BET_KIND_DONTPASSBAR ) {
    			ChkBet_DontPassBar top = (ChkBet_DontPassBar) chkBet[k];
    			state = top.addMoney.state;
    			
    			if( state == 3
    				|| state == 2
    			) cnt++;
    		}
    	}
    	return cnt;
    }
    
    /**
     * Resets spots without refunding anything. Once a roll has been counted, the pass line and
     * don't-pass bar lose only their odds; the come and don't-come rows always lose only their
     * odds, keeping the bets that moved there; every other spot is fully reset.
     */
    public void BetBoardClear(){
    	for(int i = 0; i < chkBetTotalCnt; i++){
    		ChkBet_PassLine passLine = null;
    		ChkBet_DontPassBar passDontBar = null;
    		if(GetShootCnt_Game() > 0){
    			if( chkBet[i].kind == BET_KIND_PASSLINE ){
	    			passLine = (ChkBet_PassLine) chkBet[i];
	    			passLine.initAdds();
	    			continue;
	    		}
	    		else if( chkBet[i].kind == BET_KIND_DONTPASSBAR ){
	    			passDontBar = (ChkBet_DontPassBar) chkBet[i];
	    			passDontBar.initAdds();
	    			continue;
	    		}
    		} 
    		if( chkBet[i].kind == BET_KIND_COME_ADDS ){
    			ChkBet_ComeAdds comeBar = (ChkBet_ComeAdds) chkBet[i];
    			comeBar.initAdds();
    		} else if( chkBet[i].kind == BET_KIND_DONTCOME_ADDS ){
    			ChkBet_DontComeAdds dontComeBar = (ChkBet_DontComeAdds) chkBet[i];
    			dontComeBar.initAdds();
    		}else{
    			chkBet[i].init();	
    		}
    	}
    }
    
    /**
     * Takes chips back and refunds them: each spot's refundable part starts a state-3 removal, the
     * amounts are summed as a negative curChip, returned with AddCoinHero(-curChip) and taken off
     * the turn's bet total. With a point set after a counted roll the line spots give back only
     * odds; the come rows give back only odds at any time. Example: 30 on the field and 20
     * pass-line odds give curChip -50, so 50 is returned.
     */
    public void BetBoardClearMoney(){
    	long curChip = 0;
    	for(int i = 0; i < chkBetTotalCnt; i++){
    		long money = 0;
    		ChkBet_PassLine passLine = null;
    		ChkBet_DontPassBar dontPassBar = null;
    		if(GetShootCnt_Game() >= 1 && GetPointNum_Game() > 0){
    			if( chkBet[i].kind == BET_KIND_PASSLINE ) {
	    			passLine = (ChkBet_PassLine) chkBet[i];
	    			money = passLine.GetTotalAddMoney_Game();
	    			if(money > 0){
	    				passLine.AddAddMoney(-money, 3, 1);
	    				curChip -= money;
	    			}
	    			continue;
	    		}
	    		else if( chkBet[i].kind == BET_KIND_DONTPASSBAR ) {
	    			dontPassBar = (ChkBet_DontPassBar) chkBet[i];
	    			money = dontPassBar.GetTotalAddMoney_Game();
	    			if(money > 0){
	    				dontPassBar.AddAddMoney(-money, 3, 1);
	    				curChip -= money;
	    			}
	    			continue;
	    		}
			} 
			if( chkBet[i].kind == BET_KIND_COME_ADDS ) {
				ChkBet_ComeAdds comeAdds = (ChkBet_ComeAdds) chkBet[i];
				money = comeAdds.GetTotalAddMoney_Game();
				if(money > 0){
					comeAdds.AddAddMoney(-money, 3, 1);
				} else continue;
			} else if( chkBet[i].kind == BET_KIND_DONTCOME_ADDS ) {	
				ChkBet_DontComeAdds dontComeAdds = (ChkBet_DontComeAdds) chkBet[i];
				money = dontComeAdds.GetTotalAddMoney_Game();
				if(money > 0){
					dontComeAdds.AddAddMoney(-money, 3, 1);
				} else continue;
			} else {
				// Spots without an odds stack give back their whole settled bet.
				money = chkBet[i].GetTotalBetMoney_Game();
				if(money > 0){
					chkBet[i].betMoney.Set(-money, 3, 1);
				} else continue;
			}
    		curChip -= money;
    	}
    	if(curChip != 0) {
    		GameMain.AddCoinHero(-curChip);
    		stageBetTotalMoney += curChip;
    		stageBetTotalTick = 15;
        }
    }
    
    /**
     * Starts state-3 removal of each spot's winnings together with the stake that won them, and
     * likewise for odds winnings and odds stakes; a stake goes only when its spot has winnings, so
     * unresolved bets stay. The money was already credited in RESULT_PRE.
     */
    public void WrapUpGainBetMoney(){
    	for(int i = 0; i < chkBetTotalCnt; i++){
    		ChkBet_PassLine passLine = null;
    		ChkBet_DontPassBar dontPassBar = null;
    		ChkBet_ComeAdds comeBar = null;
    		ChkBet_DontComeAdds dontComeBar = null;
    		
    		if(chkBet[i].GetTotalGainMoney_Game() > 0){
    			chkBet[i].gainMoney.Set(-chkBet[i].GetTotalGainMoney_Game(), 3, 1);
    			if(chkBet[i].GetTotalBetMoney_Game() > 0){
    				chkBet[i].betMoney.Set(-chkBet[i].GetTotalBetMoney_Game(), 3, 1);
    			}
    		}
    		if( chkBet[i].kind == BET_KIND_PASSLINE ){
    			passLine = (ChkBet_PassLine) chkBet[i];
    			if(passLine.GetTotalAddGainMoney_Game() > 0){
        			passLine.addGainMoney.Set(-passLine.GetTotalAddGainMoney_Game(), 3, 1);
        			if(passLine.GetTotalAddMoney_Game() > 0){
	    				passLine.addMoney.Set(-passLine.GetTotalAddMoney_Game(), 3, 1);
	    			}
        		}
    		}
    		else if( chkBet[i].kind == BET_KIND_DONTPASSBAR ){
    			dontPassBar = (ChkBet_DontPassBar) chkBet[i];
    			if(dontPassBar.GetTotalAddGainMoney_Game() > 0){
        			dontPassBar.addGainMoney.Set(-dontPassBar.GetTotalAddGainMoney_Game(), 3, 1);
        			if(dontPassBar.GetTotalAddMoney_Game() > 0){
	    				dontPassBar.addMoney.Set(-dontPassBar.GetTotalAddMoney_Game(), 3, 1);
	    			}
        		}
    		}
    		else if( chkBet[i].kind == BET_KIND_COME_ADDS ){
    			comeBar = (ChkBet_ComeAdds) chkBet[i];
    			if(comeBar.GetTotalAddGainMoney_Game() > 0){
        			comeBar.addGainMoney.Set(-comeBar.GetTotalAddGainMoney_Game(), 3, 1);
        			if(comeBar.GetTotalAddMoney_Game() > 0){
	    				comeBar.addMoney.Set(-comeBar.GetTotalAddMoney_Game(), 3, 1);
	    			}
        		}
    		}
    		else if( chkBet[i].kind == BET_KIND_DONTCOME_ADDS ){
    			dontComeBar = (ChkBet_DontComeAdds) chkBet[i];
    			if(dontComeBar.GetTotalAddGainMoney_Game() > 0){
        			dontComeBar.addGainMoney.Set(-dontComeBar.GetTotalAddGainMoney_Game(), 3, 1);
        			if(dontComeBar.GetTotalAddMoney_Game() > 0){
	    				dontComeBar.addMoney.Set(-dontComeBar.GetTotalAddMoney_Game(), 3, 1);
	    			}
        		}
    		}
    	}
    }
    
    // Updates the point and moves come / don't come bets onto the rolled number.
    public boolean BetComeMove(){
    	// A seven ends the turn: roll count and point go to 0, nothing moves and false is
    	// returned; callers use the zero roll count to choose TURN_OVER.
    	if( dice[0].getNumber() + dice[1].getNumber() == 7 ) {
    		SetShootCnt_Game((short) 0);
    		SetPointNumber(0);
    		return false;
    	}
    	// Rolling the point clears it; otherwise, with no point and a counted roll, a box number
    	// becomes the point, while totals such as 11 leave it at 0.
    	if(GetPointNum_Game() > 0 && GetPointNum_Game() == dice[0].getNumber() + dice[1].getNumber()) {
    		SetPointNumber(0);
    	} else if(GetShootCnt_Game() > 0 && GetPointNum_Game() == 0) {
    		for(int i = 0; i < pointNumbers.length; i++) {
    			if( pointNumbers[i] == dice[0].getNumber() + dice[1].getNumber() ){
    				SetPointNumber(pointNumbers[i]);
    				break;
    			}
    		}
    	}
    	
    	
    	// A come bet that did not just win moves its whole stake to the come-odds cell of the
    	// rolled box number with a state-2 animation, e.g. a roll of 9 goes to slot
    	// GetBetKindStartIndex(COME_ADDS) + 4 = 8. The come spot is cleared at once and the cell
    	// receives the amount when the animation ends.
    	if(chkBet[BET_KIND_COME].GetTotalBetMoney_Game() > 0 && chkBet[BET_KIND_COME].GetTotalGainMoney_Game() == 0) {
    		for(int i = 0; i < pointNumbers.length; i++) {
    			if(pointNumbers[i] == dice[0].getNumber() + dice[1].getNumber()){
    				int comeAddsIdx = GetBetKindStartIndex(BET_KIND_COME_ADDS) 
    					+ i; 
    				chkBet[comeAddsIdx].AddBetMoney(chkBet[BET_KIND_COME].GetTotalBetMoney_Game(), 2, 1);
    				chkBet[BET_KIND_COME].DeleteBetMoney();
    			}
    		}
    	}
    	
    	// Same move for the don't-come bar into the don't-come row, which starts at slot 10.
    	if(chkBet[BET_KIND_DONTCOMEBAR].GetTotalBetMoney_Game() > 0 && chkBet[BET_KIND_DONTCOMEBAR].GetTotalGainMoney_Game() == 0) {
    		for(int i = 0; i < pointNumbers.length; i++) {
    			if(pointNumbers[i] == dice[0].getNumber() + dice[1].getNumber()){
    				int comeAddsIdx = GetBetKindStartIndex(BET_KIND_DONTCOME_ADDS) 
    					+ i; 
    				chkBet[comeAddsIdx].AddBetMoney(chkBet[BET_KIND_DONTCOMEBAR].GetTotalBetMoney_Game(), 2, 1);
    				chkBet[BET_KIND_DONTCOMEBAR].DeleteBetMoney();
    			}
    		}
    	}
    	return true;
    }
    
    /**
     * Moves one chip value from the player onto a stack: if the player can cover it the coins are
     * taken at once and the stack starts its state-2 animation, reaching the spot's total only
     * when it lands; otherwise the game switches screen and returns false. betPos is not read.
     */
    public boolean AddPushMoney(
    	int      betPos,
		long 	 putMoney,
		bjMoney   storeBet
    ){

    	if(CharacterManager.defaultHeroData.GetMoney() >= putMoney){
    		GameMain.AddCoinHero(-putMoney);
    		storeBet.Set(putMoney, 2, 1);
    		stageBetTotalMoney += putMoney;
    		stageBetTotalTick = 15;
    	}else{
    		Applet.changeNextScreenDirect(40, 1, 0, 2);
    		return false;
    	}
    	return true;
    }
    
    /**
     * Callers pass a negative putMoney, so AddCoinHero(-putMoney) returns coins and the state-3
     * stack lowers the spot total when its tick is 1; e.g. -50 gives the player 50 and lowers the
     * turn's bet total by 50. No balance check is done, and betPos is not read.
     */
    public boolean SubPushMoney(
		int betPos, 
		long 	 putMoney, 
		bjMoney   storeBet
    ){
    	GameMain.AddCoinHero(-putMoney);
		storeBet.Set(putMoney, 3, 1);
		stageBetTotalMoney += putMoney;
		stageBetTotalTick = 15;
    	return true;
    }

    /**
     * Starts the puck animation only on a real change: clearing a set point gives 10, setting a
     * point where none was gives -10, and moving from one point straight to another leaves the
     * counter as it is.
     */
    public void SetPointNumber(int value) {
		if(value == 0){
			if( GetPointNum_Game() > 0 ){
				pointNumTick = 10;
			}
		}else if(GetPointNum_Game() == 0){
			pointNumTick = -10;
		}
		SetPointNum_Game((byte) value);
	}
    
    
    
    /**
     * Draws an amount as a column of small chips 4 px apart, taking the largest denomination
     * (GameMain.tableBattingCnt[i] times the betting multiplier, i from 5 down to 0) that fits,
     * plus one smallest chip for a remainder below the smallest denomination. Negative amounts
     * draw as their size and 0 draws nothing. If the scaled denominations were 1, 5, 10, 50, 100,
     * 500, then 160 would draw 100, 50 and 10, 12 px tall.
     */
    public void DrawStackMoney(
    		long       money,
    		int x,int y, PixelOp p) {
    	if( money == 0 ) return;
    	if(money < 0)money = -money;

    	int yy = 0;
    	while(money > 0)
        {
    		for(int i = 5; i >= 0; --i) {
                if(money >= GameMain.tableBattingCnt[i] * GameMain.GetBettingUpMulty()) {
                    Graph.DrawImage(img_betChipSmall, x, y - yy, 0, i, 0, 1, 1, 0, p);
                    yy += 4;
                    money -= GameMain.tableBattingCnt[i] * GameMain.GetBettingUpMulty();
                    break;
                }
            }
            if(money > 0)  {
                if(money < GameMain.tableBattingCnt[0] * GameMain.GetBettingUpMulty()) {
                    Graph.DrawImage(img_betChipSmall, x, y - yy, 0, 0, 0, 1, 1, 0, p);
                    yy += 4;
                    money = 0;
                }
            }
        }
    }
    
    /**
     * Draws a stack that is still animating. Incoming stacks (state 2) slide 60 px into place over
     * 30 ticks, from above when stateParam is 0 and from below otherwise, so at tick 15 they are
     * 30 px off; outgoing stacks (state 3) drift 2 px per tick, up when stateParam is 0. The
     * PixelOp value falls by 4 per tick for incoming and 8 for outgoing stacks; other states draw
     * nothing.
     */
    public void DrawMoveMoney(bjMoney moneyObject, int x, int y){
    	int yy;
        if(moneyObject.state == 2){
        	if(moneyObject.stateParam == 0){
        		yy = (moneyObject.tick - 30) * 2;
        	}else{
        		yy = (30 - moneyObject.tick) * 2;
        	}
            PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - moneyObject.tick * 4, 0xFF000000);
            DrawStackMoney(moneyObject.GetMoney_Game(), x, y + yy, Applet.gPixelOp);
        }else if(moneyObject.state == 3){
        	if(moneyObject.stateParam == 0){
        		yy = -moneyObject.tick;
        	}else{
        		yy = moneyObject.tick;
        	}
            PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - moneyObject.tick * 8, 0xFF000000);
            DrawStackMoney(cons.ABS(moneyObject.GetMoney_Game()), x, y + yy * 2, Applet.gPixelOp);
        }
    }
    
    /**
     * Before WRAP_UP, a spot marked as a winner by CheckOk gets its highlight frame drawn plainly
     * and a spot holding chips gets it drawn tinted; rectangles are placed at pos, polygons at
     * their first point. Then each spot's settled and moving stacks are drawn: winnings 20 px
     * right of and above the stake, odds 50 px right of a line stake, and the come rows shifted to
     * fit their narrow cells.
     */
    public void DrawRouletteBoard(
    		int x, int y
    ){
    	final int imgKind = 0;
    	final int bingoPosX = 0, bingoPosY = 0;
    	
    	if(step < SLOT_MAC_STEP_WRAP_UP){
    		PixelOp.set(Applet.gPixelOp, 3, 80, 0xFFFF0000);
	    	for(int i = 0; i < chkBetTotalCnt; i++){
	    		if( chkBet[i].chkOk > 0 ){
		    		if( chkBet[i].bRect == 1 ){
		    			Graph.DrawImage( img_bingoRect, x + chkBet[i].pos.x + bingoPosX , y + chkBet[i].pos.y + bingoPosY, 0, chkBet[i].kind, 0, chkBet[i].anc_x, chkBet[i].anc_y, 0, null);
		    		}else{
		    			Graph.DrawImage( img_bingoRect, x + chkBet[i].vector[imgKind].x + bingoPosX, y + chkBet[i].vector[imgKind].y + bingoPosY, 0, chkBet[i].kind,0, chkBet[i].anc_x, chkBet[i].anc_y, 0, null);
		    		}
	    		}else if( chkBet[i].moneyOn > 0 ){
	    			if( chkBet[i].bRect == 1 ){
			    		Graph.DrawImage( img_bingoRect, x + chkBet[i].pos.x + bingoPosX, y + chkBet[i].pos.y + bingoPosY, 0, chkBet[i].kind, 0, chkBet[i].anc_x, chkBet[i].anc_y, 0, Applet.gPixelOp);
			    	}else{
			    		Graph.DrawImage( img_bingoRect, x + chkBet[i].vector[imgKind].x + bingoPosX, y + chkBet[i].vector[imgKind].y + bingoPosY, 0, chkBet[i].kind, 0, chkBet[i].anc_x, chkBet[i].anc_y, 0, Applet.gPixelOp);
			    	}
	    		}
	    	}
    	}
    	
    	int addBetMoneyPaintX = 0, addBetMoneyPaintY = 0;
    	int addGainMoneyPaintX = 0, addGainMoneyPaintY = 0;
    	
    	for(int i = 0; i < chkBetTotalCnt; i++){
    		int betMoneyPaintX, betMoneyPaintY;
    		int gainMoneyPaintX, gainMoneyPaintY;
    		long totelBet;
    		long totelGain;
    		long totalAddBet;
    		long totalAddGain;
    		bjMoney gainMoney;
    		bjMoney betMoney;
    		bjMoney addBetMoney;
    		bjMoney addGainMoney;
    		// An exception while reading or drawing a spot also skips that spot's moving stacks,
    		// because continue jumps past the second block.
    		try
			{
    			totelBet = chkBet[i].GetTotalBetMoney_Game();
        		totelGain = chkBet[i].GetTotalGainMoney_Game();
        		betMoneyPaintX = x + chkBet[i].pos.x;
        		betMoneyPaintY = y + chkBet[i].pos.y;
        		gainMoneyPaintX = betMoneyPaintX + 20;
        		gainMoneyPaintY = betMoneyPaintY - 20;
        		switch(chkBet[i].kind){
        		case BET_KIND_PASSLINE:
        			totalAddBet = ((ChkBet_PassLine) chkBet[i]).GetTotalAddMoney_Game();
        			totalAddGain = ((ChkBet_PassLine) chkBet[i]).GetTotalAddGainMoney_Game();
        			addBetMoney = ((ChkBet_PassLine) chkBet[i]).addMoney;
        			addGainMoney = ((ChkBet_PassLine) chkBet[i]).addGainMoney;
        			addBetMoneyPaintX = betMoneyPaintX + 50;
            		addBetMoneyPaintY = betMoneyPaintY + 5;
            		addGainMoneyPaintX = addBetMoneyPaintX + 20;
            		addGainMoneyPaintY = addBetMoneyPaintY - 20;
        			break;
        		case BET_KIND_DONTPASSBAR:
        			totalAddBet = ((ChkBet_DontPassBar) chkBet[i]).GetTotalAddMoney_Game();
        			totalAddGain = ((ChkBet_DontPassBar) chkBet[i]).GetTotalAddGainMoney_Game();
        			addBetMoney = ((ChkBet_DontPassBar) chkBet[i]).addMoney;
        			addGainMoney = ((ChkBet_DontPassBar) chkBet[i]).addGainMoney;
        			addBetMoneyPaintX = betMoneyPaintX + 50;
            		addBetMoneyPaintY = betMoneyPaintY + 5;
            		addGainMoneyPaintX = addBetMoneyPaintX + 20;
            		addGainMoneyPaintY = addBetMoneyPaintY - 20;
        			break;
        		case BET_KIND_COME_ADDS: 
        			totalAddBet = ((ChkBet_ComeAdds) chkBet[i]).GetTotalAddMoney_Game();
        			totalAddGain = ((ChkBet_ComeAdds) chkBet[i]).GetTotalAddGainMoney_Game();
        			addBetMoney = ((ChkBet_ComeAdds) chkBet[i]).addMoney;
        			addGainMoney = ((ChkBet_ComeAdds) chkBet[i]).addGainMoney;
        			
        			betMoneyPaintX -= 10;
                	gainMoneyPaintX = betMoneyPaintX + 5;
                	gainMoneyPaintY = betMoneyPaintY - 23;   
                	
        			addBetMoneyPaintX = betMoneyPaintX + 20;
            		addBetMoneyPaintY = betMoneyPaintY - 5;
            		addGainMoneyPaintX = addBetMoneyPaintX + 5;
            		addGainMoneyPaintY = addBetMoneyPaintY - 23;
        			
        			break;
        		case BET_KIND_DONTCOME_ADDS: 
            		totalAddBet = ((ChkBet_DontComeAdds) chkBet[i]).GetTotalAddMoney_Game();
        			totalAddGain = ((ChkBet_DontComeAdds) chkBet[i]).GetTotalAddGainMoney_Game();
        			addBetMoney = ((ChkBet_DontComeAdds) chkBet[i]).addMoney;
        			addGainMoney = ((ChkBet_DontComeAdds) chkBet[i]).addGainMoney;
        			
        			betMoneyPaintX -= 10;
                	gainMoneyPaintX = betMoneyPaintX + 5;
                	gainMoneyPaintY = betMoneyPaintY - 23; 
                	
                	addBetMoneyPaintX = betMoneyPaintX + 20;
            		addBetMoneyPaintY = betMoneyPaintY - 5;
            		addGainMoneyPaintX = addBetMoneyPaintX + 5;
            		addGainMoneyPaintY = addBetMoneyPaintY - 23;
        			break;
        		default:
        			totalAddBet = 0;
        			totalAddGain = 0;
        			addBetMoney = null;
        			addGainMoney = null;
        			break;
        		}
        		
        		if(totelGain > 0) {
        			DrawStackMoney(totelGain, gainMoneyPaintX, gainMoneyPaintY, null);
                }
                
                if(totelBet > 0) {
                	DrawStackMoney(totelBet, betMoneyPaintX, betMoneyPaintY, null);
                }
                if(totalAddGain > 0 ) {
                	DrawStackMoney(totalAddGain, addGainMoneyPaintX, addGainMoneyPaintY, null);
                }
                if(totalAddBet > 0 ) {
                	DrawStackMoney(totalAddBet, addBetMoneyPaintX, addBetMoneyPaintY, null);
                }
			} catch(Exception e) {
				continue;
			}
    		
    		try{
    			gainMoney = chkBet[i].gainMoney; 
    			betMoney = chkBet[i].betMoney;
    			DrawMoveMoney(gainMoney, gainMoneyPaintX, gainMoneyPaintY);
                DrawMoveMoney(betMoney, betMoneyPaintX, betMoneyPaintY);
                if(addGainMoney != null){
                	DrawMoveMoney(addGainMoney, addGainMoneyPaintX, addGainMoneyPaintY);
                }
                if(addBetMoney != null){
                	DrawMoveMoney(addBetMoney, addBetMoneyPaintX, addBetMoneyPaintY);
                }
    		}catch(Exception e){
    		}
    	}
    }

    /**
     * Draws each shown die (state above 0, face 1..6) at its sliding x offset; during its first 5
     * ticks the PixelOp value rises by 50 per tick.
     */
    public void DrawDice(int x, int y)
    {
    	if(step < SLOT_MAC_STEP_SECOND_ROLL){
    		return;
    	}else if(step > SLOT_MAC_STEP_VIEW_RULE){
    		return;
    	}
        for(int i = 0; i < DICE_MAXNUM; i++)
        {
            if(dice[i].state <= 0){
            	continue;
            }else if(dice[i].getNumber() < 1 || dice[i].getNumber() > DICE_NUM_MAX){
            	continue;
            }
            Applet.gPixelOp.kind = 0;
            if(dice[i].tick < 5){
            	PixelOp.set(Applet.gPixelOp, 1, dice[i].tick * 50, 0xFF000000);
            }
            Graph.DrawImage(img_dice, (int)(x + dice[i].dicePos), y, 0, dice[i].getNumber() - 1, 0, 1, 2, 0, Applet.gPixelOp);
        }
    }
    /**
     * Draws the point puck: frame 0 over the point's column while a point is set, frame 1 at a
     * fixed place otherwise. The columns skip 7, so 4, 5, 6 map to 0..2 and 8, 9, 10 to 3..5,
     * putting point 9 at pointNumPosX + 4 * 85. While pointNumTick is non-zero the puck is drawn
     * at 100 + 10 * |tick| percent, 200 right after a change, shrinking to 100.
     */
    public void DrawOnOffMark(int x, int y) {
    	int scale = 100;
    	Applet.gPixelOp.kind = 0;
    	if( pointNumTick != 0 ) {
    		PixelOp.set(Applet.gPixelOp, 1, (10 - cons.ABS(pointNumTick)) * 25, 0xFF000000);
    		scale = 100 + cons.ABS(pointNumTick) * 10;
    	}
    	
    	if( GetPointNum_Game() >= 4 && GetPointNum_Game() <= 10 ) {
    		int startIndex = GetPointNum_Game() - 4;
    		if(GetPointNum_Game() > 7) startIndex -= 1;
	        Graph.DrawImageScale(
    			img_diceOnOff, 
    			x + pointNumPosX + startIndex * pointNumGapX - 22, 
    			y + pointNumPosY - 20, 
    			0, 0, 0, 
    			scale, scale, 
    			1, 
    			1, 
    			0, 0, 
    			Applet.gPixelOp
			);
    	} else {
    		Graph.DrawImageScale(
			img_diceOnOff, 
			x - 328, 
			y - 670, 
			0, 1, 0, 
			scale, scale, 
			1, 
			1, 
			0, 0, 
			Applet.gPixelOp
			);
    	}
    }
    
    /**
     * Draws nothing until img_machine is loaded; the layer order is board, money boxes, GameMain's
     * top UI, dice, spots and chips, point puck, bottom buttons, turn summary, then mission gauge,
     * payout controls and the stage-clear screen.
     */
    public void DrawSlotBoard(int x, int y) {
    	if(img_machine != null){
    		Graph.DrawImage(img_machine, x, y, 0, 0, 0, 1, 2, 0, null);
    		DrawMoneyUi(x - 340, y - 763);
    		
            GameMain.DrawBoardTopUi(x, y - 689);
            DrawDice(x - 50, y - 740);
            
            DrawRouletteBoard(x, y);
            DrawOnOffMark(x, y);
            DrawBoardBottomBtns(x, y - 2, false);
            DrawTurnResult(x, y);
            
            GameMain.DrawMissionGage(img_bonusIconSm, 0);
            GameMain.DrawPayoutAndClr();
            if( step == SLOT_MAC_STEP_STAGE_CLEAR ) {
            	GameMain.DrawStageClear(x, y, runState, tick);
            }
    	}
    }
    
    /**
     * Draws the six chip buttons with the selected one drawn last, 10 px higher and with a bobbing
     * arrow whose offset |10 - tick % 20| >> 1 swings between 5 and 0 over 20 ticks. Then it draws
     * the step's action buttons: the collect button showing GetTotalGainAndBetMoney in RESULT and
     * WRAP_UP, or spin and clear in the roll steps and RUN. bSprite is not read.
     */
    public void DrawBoardBottomBtns(int x, int y, boolean bSprite) {
    	final int chip_font_ydelta = -6;
    	final int window1_xdelta = 160, window2_xdelta = 280;
    	final int window_ydelta = -30;
        final int chipGapX = 60;
        
        for(int i = 0; i < 6; i++){
        	if(i != GetBatIndex()){
	        	Graph.DrawImage(img_betChip,           x + 500 - 810 + i * chipGapX, runChipY + (y + window_ydelta),             0, i,             0, 1, 1, 0, null);
	            Graph.DrawNum(Applet.imgNumber_chip_small, x + 500 - 810 + i * chipGapX, runChipY + (y + window_ydelta) + chip_font_ydelta, 0, GameMain.tableBattingCnt[i] * GameMain.GetBettingUpMulty(), 1, 1,-1, false);
        	}
        }
        
        for(int i = 0; i < 6; i++){
        	if(i == GetBatIndex()){
        		Graph.DrawImage(img_betChip, 			 x + 500 - 810 + i * chipGapX, y + window_ydelta - 10 + runChipY, 0,i, 0,                  1, 1, 0, null);
                Graph.DrawNum(Applet.imgNumber_chip_small, x + 500 - 810 + i * chipGapX, y + window_ydelta - 10 + runChipY + chip_font_ydelta, 0, GameMain.tableBattingCnt[i] * GameMain.GetBettingUpMulty(), 1, 1,-1, false);
                Graph.DrawImageScale(img_selectArrow, x + 500 - 810 + i * chipGapX, y - 5 + (cons.ABS(10 - tick % 20) >> 1) + runChipY, 0, 0, 0, 75, 75, 1, 1, 2, 0, null);
        	}
        }
        
        // In RESULT the panel rises from 60 px below over its first 15 ticks; in WRAP_UP it sinks
        // 4 px per tick while closing.
        if(step == SLOT_MAC_STEP_RESULT || step == SLOT_MAC_STEP_WRAP_UP) {
        	if(step == SLOT_MAC_STEP_RESULT && runState != 2 && tick < 15){
        		y += (15 - tick) * 4;
        	}else if(step == SLOT_MAC_STEP_WRAP_UP){
        		if(runState < 2){
        			y += tick * 4;
        		}else{
        			y = 100;
        		}
        	}
        	final int winX = x + 250;
            Graph.DrawImage(img_btnChipResult, winX, y + 60 + ((Applet.move_tick < 0 && Applet.moveValue == 16) ? 5 : 0), 0, 0, 0, 1, 2, 0, null);
            Applet.DrawMoneyAndUnit(GetTotalGainAndBetMoney(), winX, y - 30 + ((Applet.move_tick < 0 && Applet.moveValue == 16) ? 5 : 0), 1, 1, 0xFFFFFF, -3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle);
            Graph.DrawImageScale(img_selectArrow,  x + 140, y - 20 + (cons.ABS(10 - tick % 20) >> 1), 0, 0, 0, 100, 100, 1, 1, 0, 0, null);
        }else if(step == SLOT_MAC_STEP_FIRST_ROLL || step == SLOT_MAC_STEP_SECOND_ROLL 
        		|| step == SLOT_MAC_STEP_RUN){
        	if((step == SLOT_MAC_STEP_FIRST_ROLL || step == SLOT_MAC_STEP_SECOND_ROLL) && runState != 2 && tick < 10){
        		y += (10 - tick) * 4;
        	} else if(step == SLOT_MAC_STEP_RUN && tick > 15){
        		y += (tick - 15) * 4;
        	}
        	Applet.gPixelOp.kind = 0;
        	
        	// Dimmed under the same condition that makes SpinSlot reject the press.
        	if( step == SLOT_MAC_STEP_FIRST_ROLL ) {
        		if( (chkBet[BET_KIND_PASSLINE].GetTotalBetMoney_Game() == 0) && (chkBet[BET_KIND_DONTPASSBAR].GetTotalBetMoney_Game() == 0) ) {
        			PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xFF000000);
        		}
        	}
        	
        	y += 40;
        	Graph.DrawImage(img_btnSpin,  		   x + window2_xdelta, y + ((Applet.move_tick < 0 && Applet.moveValue == 16) ? 5 : 0), 0, ( (Applet.move_tick < 0 && Applet.moveValue == 16) ? 1 : 0), 0, 1, 2, 0, Applet.gPixelOp);
            Applet.gPixelOp.kind = 0;
            // Clear is dimmed while the dice are running.
            if( step == SLOT_MAC_STEP_RUN ) {
            	PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xFF000000);
            }
            Graph.DrawImage(img_btnClear, x + window1_xdelta, y + ((Applet.move_tick < 0 && Applet.moveValue == 14) ? 5 : 0), 0, ( (Applet.move_tick < 0 && Applet.moveValue == 14) ? 1 : 0), 0, 1, 2, 0, Applet.gPixelOp);
        }
    }
    
    /**
     * Draws the turn's bet and win totals in two boxes 30 px apart. Right after a change the tick
     * is 15, so the number is drawn at 100 + 15 * 10 = 250 percent and shrinks by 10 points per
     * frame back to 100 while its PixelOp value rises by 15 per frame.
     */
    public void DrawMoneyUi(int x, int y) {
    	Applet.gPixelOp.kind = 0;
    	int size = 100;
        int xx = 20, yy = -15, delta = 30;
        if(stageBetTotalTick > 0 )
        {
            PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - stageBetTotalTick * 15, 0xFF000000);
            size += stageBetTotalTick * 10;
        }
        
        Graph.DrawImageScale(img_moneyRect, x, y + yy, 0, 0, 0, 80, 60, 0x00, 1, 0, 0, null);
        Graph.DrawImage(img_txtBetSm, x + xx, y + yy, 0, 0,  0,  1, 1, 0, null);
        Applet.DrawMoneyAndUnit(stageBetTotalMoney, 
        	x + xx + 130, 
        	y + yy, 
        	2, 1, 
        	0xFFFFFF, -1, 
        	Applet.imgNumber_chip_small, 
        	Applet.imgMoneyUnitChipSmall,
        	100, size, Applet.gPixelOp
        );

        size = 100;
        Applet.gPixelOp.kind = 0;
	    if( stageGainTotalTick > 0 ) { 
	        PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - stageGainTotalTick * 15, 0xFF000000);
	        size += stageGainTotalTick * 10;
	    }
		Graph.DrawImageScale(img_moneyRect, x, y + yy + delta, 0,0,0,  80,60, 0x00, 1, 0, 0, null);
	    Graph.DrawImage(img_txtWinSm, x + xx, y + yy + delta, 0,0,0, 1, 1,   0x00, null);
	    Applet.DrawMoneyAndUnit(stageGainTotalMoney, 
	    	x + xx + 130, 
	    	y + yy + delta, 
	    	2, 1, 
	    	0xFFFFFF, -1, 
	    	Applet.imgNumber_chip_small, 
	    	Applet.imgMoneyUnitChipSmall
	    	, 100, size, Applet.gPixelOp
	    );
	}
    /**
     * Turn summary shown only in TURN_OVER with total bet, total won and their difference. It
     * rises from 600 px below over the first 20 ticks, e.g. 300 px off at tick 10, and sinks 30 px
     * per tick once input sets runState 2.
     */
    public void DrawTurnResult(int x, int y){
    	if( step != SLOT_MAC_STEP_TURN_OVER ) return; 
    	
    	final int titleYdelta = 50;
    	final int textBarGap = 70;
    	
    	int yy = 0;
    	if(runState != 2 && tick < 20){
    		yy = (20 - tick) * 30;
    	}else if(runState == 2){
    		yy = tick * 30;
    	}
    	
    	Graph.SetColor(0xFF091113);
    	Graph.FillRect(x, y - titleYdelta + yy, 690, 600, 1, 1);
    	Applet.DrawTitleWindow(x, y - titleYdelta + yy, 700, 700, 1, 1, 0x0, 0x0, -1, null, LanguageGlobal.STR_SRC_WORD[21]);
    	Graph.DrawImage(Applet.imgBtnYellowRound, x, y - 30 + yy, 0, 0, 0, 1, 1, 0, null);
   		Applet.DrawCommonText(0, x, y - 30 + yy, 1, 1);
    	for(int i = 0; i < 3; i++){
    		final int bx = x;
    		final int by = y - 260 + yy + i * textBarGap;
    		Graph.DrawImageScale( Applet.imgYellowRoundBar,  bx, by, 0, 0, 0, 100, 100, 1, 1, 0, 0, null);
    		if(i == 0){
    			Applet.DrawShadowString(bx - 20, by + 3, 2, 1, 0xFFFFFFFF, 0xFF000000, "TOTAL BET :");
    			Applet.DrawMoneyAndUnit(stageBetTotalMoney, bx + 130, by, 2, 1, 0xFFFFFF, -3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle);
            }else if(i == 1){
            	Applet.DrawShadowString(bx - 20, by + 3, 2, 1, 0xFFFFFFFF, 0xFF000000, "TOTAL WIN :");
            	Applet.DrawMoneyAndUnit(stageGainTotalMoney, bx + 130, by, 2, 1, 0xFFFFFF, -3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle, true);
            }else if(i == 2){
            	Applet.DrawShadowString(bx - 20, by + 3, 2, 1, 0xFFFFFFFF, 0xFF000000, "WIN - BET :");
            	Applet.DrawMoneyAndUnit(stageGainTotalMoney - stageBetTotalMoney, bx + 130, by, 2, 1, 0xFFFFFF, -3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle, true);
            }
    	}
    }
    /**
     * Adds betKindPosCnts over all earlier kinds, e.g. kind 5 (DONTCOME_ADDS) gives 1 + 1 + 1 + 1
     * + 6 = 10.
     */
    public int GetBetKindStartIndex(int kind){
    	int startIdx = 0;
    	for(int i = 0; i < kind; i++){
    		startIdx += betKindPosCnts[i];
    	}
    	return startIdx;
    }
    
    /**
     * Sizes chkBet from betKindPosCnts and fills it kind by kind, so slot ranges match
     * GetBetKindStartIndex; each case must create exactly betKindPosCnts[kind] spots or every
     * later slot shifts. Six-slot rows take pointNumbers[k] as their number, and the horn blocks
     * are filled column by column, two rows each.
     */
    public boolean SetBetCraps() {
    	chkBetTotalCnt = 0;
        for(int i = 0; i < betKindPosCnts.length; i++){
        	chkBetTotalCnt += betKindPosCnts[i];
        }
        
        chkBet = new ChkBet[chkBetTotalCnt];
        
        int chkBetStore = 0;
        for(int i = 0; i < betKindPosCnts.length; i++){
        	switch(i){
	        	case BET_KIND_PASSLINE: 
	        		chkBet[chkBetStore] = new ChkBet_PassLine(
	    				betPosX_passLine_1, betPosY_passLine_1,
	    				betPosX_passLine_2, betPosY_passLine_2,
	    			    betPosX_passLine_3,	betPosY_passLine_3,
	    			    betPosX_passLine_4,	betPosY_passLine_4
	        		);
	        		chkBetStore++;
	        		break;
	        	case BET_KIND_DONTPASSBAR: 
	        		chkBet[chkBetStore] = new ChkBet_DontPassBar(betPosX_dontPass, betPosY_dontPass, betWidth_dontPass, betHeight_dontPass);
	        		chkBetStore++;
	        		break;
	        	case BET_KIND_COME: 
	        		chkBet[chkBetStore] = new ChkBet_Come(betPosX_come, betPosY_come, betWidth_come, betHeight_come);
	        		chkBetStore++;
	        		break;
	        	case BET_KIND_DONTCOMEBAR: 
	        		chkBet[chkBetStore] = new ChkBet_DontComeBar(betPosX_dontcome, betPosY_dontcome, betWidth_dontcome, betHeight_dontcome);
	        		chkBetStore++;
	        		break;
	        	case BET_KIND_COME_ADDS:
	        		for(int k = 0; k < 6; k++){
	        			chkBet[chkBetStore] = new ChkBet_ComeAdds(
	        				betPosX_comeAdds + k * betGapX_comeAdds, 
	        				betPosY_comeAdds, 
	        				betWidth_comeAdds, 
	        				betHeight_comeAdds,
	        				pointNumbers[k]
	        			);
	        			chkBetStore++;
	        		}
	        		break;
	        	case BET_KIND_DONTCOME_ADDS: 
	        		for(int k = 0; k < 6; k++){
	        			chkBet[chkBetStore] = new ChkBet_DontComeAdds(
	        				betPosX_dontComeAdds + k * betGapX_dontComeAdds, 
	        				betPosY_dontComeAdds, 
	        				betWidth_dontComeAdds, 
	        				betHeight_dontComeAdds,
	        				pointNumbers[k]
	        			);
	        			chkBetStore++;
	        		}
	        		break;
	        	case BET_KIND_WIN: 
	        		for(int k = 0; k < 6; k++){
	        			chkBet[chkBetStore] = new ChkBet_Win(
	        				betPosX_win + k * betGapX_win, 
	        				betPosY_win, 
	        				betWidth_win, 
	        				betHeight_win,
	        				pointNumbers[k]
	        			);
	        			chkBetStore++;
	        		}
	        		break;
	        	case BET_KIND_LOSE: 
	        		for(int k = 0; k < 6; k++){
	        			chkBet[chkBetStore] = new ChkBet_Lose(
	        				betPosX_lose + k * betGapX_lose, 
	        				betPosY_lose, 
	        				betWidth_lose, 
	        				betHeight_lose,
	        				pointNumbers[k]
	        			);
	        			chkBetStore++;
	        		}
	        		break;
	        	case BET_KIND_FIELD:
	        		chkBet[chkBetStore] = new ChkBet_Field(
	        				betPosX_field_1, betPosY_field_1,
	        				betPosX_field_2, betPosY_field_2,
	        				betPosX_field_3, betPosY_field_3,
	        				betPosX_field_4, betPosY_field_4
	        			);
	        			chkBetStore++;
	        		break;
	        	case BET_KIND_BIG_6: 
	        		chkBet[chkBetStore] = new ChkBet_Big6(
	        			betPosX_6_1, betPosY_6_1,
	        			betPosX_6_2, betPosY_6_2,
	        			betPosX_6_3, betPosY_6_3,
	        			betPosX_6_4, betPosY_6_4
	        		);
	        		chkBetStore++;
	        		break;
	        	case BET_KIND_BIG_8: 
		        	chkBet[chkBetStore] = new ChkBet_Big8(
		        			betPosX_8_1, betPosY_8_1,
		        			betPosX_8_2, betPosY_8_2,
		        			betPosX_8_3, betPosY_8_3,
		        			betPosX_8_4, betPosY_8_4
		        	);
		        	chkBetStore++;
	        		break;
	        	case BET_KIND_SEVEN: 
	        		chkBet[chkBetStore] = new ChkBet_Seven(
	        				betPosX_seven, betPosY_seven, betWidth_seven, betHeight_seven
	        		);
	        		chkBetStore++;
	        		break;
	        	case BET_KIND_ANYCRAPS: 
	        		chkBet[chkBetStore] = new ChkBet_AnyCraps(
	        				betPosX_anyCraps, betPosY_anyCraps, betWidth_anyCraps, betHeight_anyCraps
	        		);
	        		chkBetStore++;
	        		break;
	        	case BET_KIND_HARD_HORN: 
	        			// Slots 33 to 36 end up as column 0 rows 0 and 1 (3, 2) followed by column
	        			// 1 rows 0 and 1 (4, 5).
	        			for(int k = 0; k < 2; k++){
	            			for(int l = 0; l < 2; l++){
	            				chkBet[chkBetStore] = new ChkBet_HardHorn(
	            					betPosX_hardHorn + k * betGapX_hardHorn, 
	            					betPosY_hardHorn + l * betGapY_hardHorn, 
	            					betWidth_hardHorn, 
	            					betHeight_hardHorn,
	            					hardHornNumbers[l * 2 + k]
	            				);
	            				chkBetStore++;
	            			}
	            		}
	        		break;
	        	case BET_KIND_ANY_HORN: 
	        			for(int k = 0; k < 2; k++){
	            			for(int l = 0; l < 2; l++){
	            				chkBet[chkBetStore] = new ChkBet_AnyHorn(
	            					betPosX_anyHorn + k * betGapX_anyHorn, 
	            					betPosY_anyHorn + l * betGapY_anyHorn, 
	            					betWidth_anyHorn, 
	            					betHeight_anyHorn,
	            					anyHornNumbers[l * 2 + k]
	            				);
	            				chkBetStore++;
	            			}
	            		}
	        		break;
	        	}
        }
        return true;
    }
    
    /**
     * One betting spot with two money layers: settled totals (kept packed) that payouts and checks
     * read, and bjMoney stacks that animate chips in or out and change those totals as they run.
     * Subclasses supply the rule (Check) and the payouts; settlement calls Check first and only
     * then the matching Win or Lose method.
     */
    public abstract class ChkBet{
    	public byte kind;
    	/**
    	 * 1 for a rectangle hit test with pos, range and the anc_x/anc_y anchors, 0 for a
    	 * four-point polygon in vector.
    	 */
    	public byte bRect;
    	
    	public stVector2 pos;
    	public stVector2 range;
    	public stVector2[] vector;
    	
    	private long totalBetMoney;
    	private long totalGainMoney;
    	public bjMoney betMoney;
    	public bjMoney gainMoney;
    	
    	public int updateBetTick;
    	public int updateGainTick;
    	/**
    	 * chkOk marks a winner of the current roll for the highlight; moneyOn is 1 while the
    	 * settled bet is positive.
    	 */
    	public byte chkOk;
    	public byte moneyOn;
    	public int anc_x, anc_y;
    	
    	public ChkBet(){
			pos = new stVector2();
    		range = new stVector2();
    		betMoney = new bjMoney();
    		gainMoney = new bjMoney();
    	}

    	public void SetTotalBetMoney_Game(long value) {
    		totalBetMoney = ClbUtil.PackValueCipher(Applet.testValue, value);
    	}
    	public long GetTotalBetMoney_Game() {
    		return ClbUtil.GetUnpackValueCipher(Applet.testValue, totalBetMoney);
    	}
    	/**
    	 * Adds a signed amount, clamps the total at 0, refreshes moneyOn and restarts the 15-frame
    	 * update pulse.
    	 */
    	public void AddTotalBetMoney_Game(long value) {
    		long total = GetTotalBetMoney_Game();
    		total += value;
    		if( total < 0 ) total = 0;
    		SetTotalBetMoney_Game(total);
    		moneyOn = (byte) (total > 0 ? 1 : 0);
    		updateBetTick = 15;
    		GameMain.gameCraps.UpdateBetTotalMoney();
    	}
    	
    	public void SetTotalGainMoney_Game(long value) {
    		totalGainMoney = ClbUtil.PackValueCipher(Applet.testValue, value);
    	}
    	public long GetTotalGainMoney_Game() {
    		return ClbUtil.GetUnpackValueCipher(Applet.testValue, totalGainMoney);
    	}
    	/**
    	 * Adds a signed amount to the winnings and clamps the total at 0.
    	 */
    	public void AddTotalGainMoney_Game(long value) {
    		long total = GetTotalGainMoney_Game();
    		total += value;
    		if( total < 0 ) total = 0;
    		SetTotalGainMoney_Game(total);
    	}
    	
    	/**
    	 * Resets totals, stacks and flags of the spot; subclasses with odds stacks clear those
    	 * first through initAdds.
    	 */
    	public void init() {
    		SetTotalBetMoney_Game(0);
    		SetTotalGainMoney_Game(0);
    		betMoney.init();
    		gainMoney.init();
    		updateBetTick = 0;
    		updateGainTick = 0;
    		chkOk = 0;
    		moneyOn = 0;
    	}
    	
    	/**
    	 * Only starts a stack animation; the settled total changes later, in Update.
    	 */
    	public void AddBetMoney(long money, int stat, int param){
    		betMoney.Set(money, stat, param);
    	}
    	public void AddGainMoney(long money, int stat, int param){
    		gainMoney.Set(money, stat, param);
    	}
    	/**
    	 * Starts removal of the whole settled bet as a state-3 stack, with param passed to
    	 * bjMoney.Set.
    	 */
    	public void PopBetMoney(int param) {
    		if(GetTotalBetMoney_Game() > 0) {
    			AddBetMoney(-GetTotalBetMoney_Game(), 3, param);
            }
    	}
    	public void PopGainMoney(int param) {
    		if(GetTotalGainMoney_Game() > 0) {
    			AddGainMoney(-GetTotalGainMoney_Game(), 3, param);
            }
    	}
    	/**
    	 * Clears the bet at once without animation and stops a running stack; BetComeMove uses
    	 * this on the come spot while the destination cell animates the same amount in.
    	 */
    	public void DeleteBetMoney() {
    		AddTotalBetMoney_Game(-GetTotalBetMoney_Game());
    		betMoney.SetMoney_Game(0);
    		betMoney.ChangeState(0, 0);
    	}
    	public void DeleteGainMoney() {
    		AddTotalGainMoney_Game(-GetTotalGainMoney_Game());
    		gainMoney.SetMoney_Game(0);
    		gainMoney.ChangeState(0, 0);
    	}
    	
    	/**
    	 * Marks the spot only when it holds a bet and the roll wins.
    	 */
    	public void CheckOk(int v1, int v2){
    		if(GetTotalBetMoney_Game() > 0 && Check(v1, v2) > 0) {
    			chkOk = 1;
    		} else {
    			chkOk = 0;
    		}
    	}
    	
    	public void Paint(int x, int y){
    		
    	}
    	
    	/**
    	 * A state-2 stack adds its amount to the total only after 30 ticks and then returns to
    	 * state 0; a state-3 stack applies its negative amount when tick is 1 and keeps drawing
    	 * until tick 30 passes. Winnings therefore reach the totals 30 frames late while removals
    	 * count at once, which is why settlement waits on GetMoveMoney.
    	 */
    	public int Update(){
    		if( updateBetTick > 0 ){
    			updateBetTick--;
    		}
    		if( updateGainTick > 0 ){
    			updateGainTick--;
    		}
    		
    		betMoney.tick++;
    		switch(betMoney.state){
    			case 2:
    				if( betMoney.tick > 30 ) {
    					AddTotalBetMoney_Game(betMoney.GetMoney_Game());
    					betMoney.SetMoney_Game(0);
    					betMoney.ChangeState(0, 0);
    				}
    				break;
    			case 3:
    				if( betMoney.tick > 30 ) {
    					betMoney.SetMoney_Game(0);
    					betMoney.ChangeState(0, 0);
    				} else if( betMoney.tick == 1 ){
    					AddTotalBetMoney_Game(betMoney.GetMoney_Game());
    				}
    				break;
    		}
    		
    		gainMoney.tick++;
    		switch(gainMoney.state){
    			case 2:
    				if( gainMoney.tick > 30 ) {
    					AddTotalGainMoney_Game(gainMoney.GetMoney_Game());
    					gainMoney.SetMoney_Game(0);
    					gainMoney.ChangeState(0, 0);
    				}
    				break;
    			case 3:
    				if( gainMoney.tick > 30 ) {
    					gainMoney.SetMoney_Game(0);
    					gainMoney.ChangeState(0, 0);
    				} else if(gainMoney.tick == 1){
    					AddTotalGainMoney_Game(gainMoney.GetMoney_Game());
    				}
    				break;
    		}
    		return 0;
    	}
    	// 1 win, 0 lose, -1 no result, -2 not counted
    	public abstract int Check(int v1, int v2);
		public abstract long GetWinBetMoney(int v1, int v2);
    	public abstract void WinBetMoney(int v1, int v2);
    	public abstract long GetLoseBetMoney();
    	public abstract void LoseBetMoney();
    }

    
    /**
     * Pass line with an odds stack. On the come-out it wins on 7 or 11 and loses on 2, 3 or 12;
     * with a point set it wins on the point and loses on 7. The flat bet pays even money and the
     * odds pay by point: 2 times on 4 or 10, 3/2 on 5 or 9, 6/5 on 6 or 8, so 25 odds on point 6
     * pay 30.
     */
    public class ChkBet_PassLine extends ChkBet{
    	private long totalAddMoney;
    	private long totalAddGainMoney;
    	
    	public bjMoney addMoney;
    	public bjMoney addGainMoney;
    	
    	public int updateAddTick;
    	public int updateAddGainTick;
    	
    	public ChkBet_PassLine(
    		int x1, int y1,
    		int x2, int y2,
    		int x3, int y3,
    		int x4, int y4
    	){
    		addMoney = new bjMoney();
        	addGainMoney = new bjMoney();
        	
    		kind = Game_Craps.BET_KIND_PASSLINE;
    		vector = new stVector2[4];
    		for(int i = 0; i < vector.length;i++){
    			vector[i] = new stVector2();
    		}
    		
    		vector[0].x = x1; vector[0].y = y1;
    		vector[1].x = x2; vector[1].y = y2;
    		vector[2].x = x3; vector[2].y = y3;
    		vector[3].x = x4; vector[3].y = y4;
    		// Integer average of the four points: x = (96 + 96 - 339 - 263) / 4 = -102 and y =
    		// (-123 - 178 - 178 - 123) / 4 = -150, both truncated toward zero.
    		pos.x = (vector[0].x + vector[1].x + vector[2].x + vector[3].x) / 4;
    		pos.y = (vector[0].y + vector[1].y + vector[2].y + vector[3].y) / 4;
    		anc_x = 2; anc_y = 2; bRect = 0;
    	}
    	
    	public void SetTotalAddMoney_Game(long value) {
    		totalAddMoney = ClbUtil.PackValueCipher(Applet.testValue, value);
    	}
    	public long GetTotalAddMoney_Game() {
    		return ClbUtil.GetUnpackValueCipher(Applet.testValue, totalAddMoney);
    	}
    	public void AddTotalAddMoney_Game(long value) {
    		long total = GetTotalAddMoney_Game();
    		total += value;
    		if( total < 0 ) total = 0;
    		SetTotalAddMoney_Game(total);
    	}
    	
		public void SetTotalAddGainMoney_Game(long value) {
			totalAddGainMoney = ClbUtil.PackValueCipher(Applet.testValue, value);
    	}
		public long GetTotalAddGainMoney_Game() {
			return ClbUtil.GetUnpackValueCipher(Applet.testValue, totalAddGainMoney);
    	}
		public void AddTotalAddGainMoney_Game(long value) {
			long total = GetTotalAddGainMoney_Game();
    		total += value;
    		if( total < 0 ) total = 0;
    		SetTotalAddGainMoney_Game(total);
    	}

    	/**
    	 * Clears only the odds stacks, leaving the flat bet.
    	 */
    	public void initAdds() {
    		SetTotalAddMoney_Game(0);
    		SetTotalAddGainMoney_Game(0);
    		addMoney.init();
        	addGainMoney.init();
        	updateAddTick = 0;
    		updateAddGainTick = 0;
    	}
    	
    	public void init(){
    		initAdds();
    		super.init();
    	}
    	
    	public int Check(int v1, int v2){
    		int sum = v1 + v2;
    		// Reads the point from GameMain.gameCraps rather than from the enclosing instance.
    		if(GameMain.gameCraps.GetPointNum_Game() > 0){
    			if(sum == GameMain.gameCraps.GetPointNum_Game()){
    				return 1;
    			}else if(sum == 7){
    				return 0;
    			}
    			return -1;
    		}
			if( sum == 7 || sum == 11 ) {
				return 1;
			}else if( sum == 2 || sum == 3 || sum == 12 ) {
				return 0;
			}
			return -1;
    	}
    	
    	public void LoseBetMoney(){
    		if(GetTotalBetMoney_Game() > 0) {
    			betMoney.Set(-GetTotalBetMoney_Game(), 3, 0);
            }
    		
    		if(GetTotalAddMoney_Game() > 0){
    			addMoney.Set(-GetTotalAddMoney_Game(), 3, 0);
    		}
    	}
    	
    	public long GetLoseBetMoney(){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money -= GetTotalBetMoney_Game();
    		
    		if( GetTotalAddMoney_Game() > 0 )
    			money -= GetTotalAddMoney_Game();
    		return money;
    	}
    	
    	/**
    	 * Starts winnings: even money on the flat bet and point-based odds on the odds stack, both
    	 * as state-2 stacks that reach the totals after 30 ticks.
    	 */
    	public void WinBetMoney(int v1, int v2){
    		if(GetTotalBetMoney_Game() > 0) {
            	gainMoney.Set(GetTotalBetMoney_Game(), 2, 0);
            }
    		
    		if(GetTotalAddMoney_Game() > 0) {
    			int point = GameMain.gameCraps.GetPointNum_Game();
    			long gain = GetTotalAddMoney_Game();
    			if( point == 4 || point == 10 ){
    				gain *= 2;
    			}else if( point == 5 || point == 9 ){
    				gain = gain * 3 / 2;
    			}else if( point == 6 || point == 8 ){
    				gain = gain * 6 / 5;
    			}
            	addGainMoney.Set(gain, 2, 0);
            }
    	}
    	
    	/**
    	 * Works out the winnings for a candidate roll without touching any stack; GameOperation
    	 * sums this across spots.
    	 */
    	public long GetWinBetMoney(int v1, int v2){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money += GetTotalBetMoney_Game();
    		
    		if(GetTotalAddMoney_Game() > 0){
    			int point = GameMain.gameCraps.GetPointNum_Game();
    			long gain = GetTotalAddMoney_Game();
    			if( point == 4 || point == 10 ){
    				gain *= 2;
    			}else if( point == 5 || point == 9 ){
    				gain = gain * 3 / 2;
    			}else if( point == 6 || point == 8 ){
    				gain = gain * 6 / 5;
    			}else{
    				gain = 0;
    			}
    			money += gain;
    		}
    		return money;
    	}
    	
    	public void AddAddMoney(long money, int stat, int param){
    		addMoney.Set(money, stat, param);
    	}
    	public void AddAddGainMoney(long money, int stat, int param){
    		addGainMoney.Set(money, stat, param);
    	}
    	public void DeleteAddMoney(){
    		AddTotalAddMoney_Game(-GetTotalAddMoney_Game());
    		addMoney.SetMoney_Game(0);
    		addMoney.ChangeState(0, 0);
    	}
    	public void DeleteAddGainMoney(){
    		AddTotalAddGainMoney_Game(-GetTotalAddGainMoney_Game());
    		addGainMoney.SetMoney_Game(0);
    		addGainMoney.ChangeState(0, 0);
    	}
    	
    	public void PopAddMoney(int param){
    		if(GetTotalAddMoney_Game() > 0) {
        		AddAddMoney(-GetTotalAddMoney_Game(), 3, param);
            }
    	}
    	public void PopAddGainMoney(int param){
    		if(GetTotalAddGainMoney_Game() > 0) {
    			AddAddGainMoney(-GetTotalAddGainMoney_Game(), 3, param);
            }
    	}
    	
    	/**
    	 * Odds stacks follow the same state 2 and 3 rules as the base stacks, then the base class
    	 * updates its own.
    	 */
    	public int Update(){
    		if( updateAddTick > 0 ){
    			updateAddTick--;
    		}
    		if( updateAddGainTick > 0 ){
    			updateAddGainTick--;
    		}
    		
    		addMoney.tick++;
    		switch(addMoney.state){
    			case 2:
    				if( addMoney.tick > 30 ) {
    					AddTotalAddMoney_Game(addMoney.GetMoney_Game());
    					addMoney.SetMoney_Game(0);
    					addMoney.ChangeState(0, 0);
    				}
    				break;
    			case 3:
    				if( addMoney.tick > 30 ) {
    					addMoney.SetMoney_Game(0);
    					addMoney.ChangeState(0, 0);
    				} else if( addMoney.tick == 1 ){
    					AddTotalAddMoney_Game(addMoney.GetMoney_Game());
    				}
    				break;
    		}
    		
    		addGainMoney.tick++;
    		switch(addGainMoney.state){
    			case 2:
    				if( addGainMoney.tick > 30 ) {
    					AddTotalAddGainMoney_Game(addGainMoney.GetMoney_Game());
    					addGainMoney.SetMoney_Game(0);
    					addGainMoney.ChangeState(0, 0);
    				}
    				break;
    			case 3:
    				if( addGainMoney.tick > 30 ) {
    					addGainMoney.SetMoney_Game(0);
    					addGainMoney.ChangeState(0, 0);
    				} else if(addGainMoney.tick == 1){
    					AddTotalAddGainMoney_Game(addGainMoney.GetMoney_Game());
    				}
    				break;
    		}
    		
    		return super.Update();
    	}
    }
    
    /**
     * Don't-pass bar with an odds stack. On the come-out it wins on 2 or 3, loses on 7 or 11, and
     * 12 returns -2, so the bet is neither taken nor paid; with a point it wins on 7 and loses on
     * the point. Odds pay half on 4 or 10, 2/3 on 5 or 9 and 5/6 on 6 or 8, so 60 odds against 6
     * pay 50.
     */
    public class ChkBet_DontPassBar extends ChkBet{
    	private long totalAddMoney;
    	private long totalAddGainMoney;
    	
    	public bjMoney addMoney;
    	public bjMoney addGainMoney;
    	
    	public int updateAddTick;
    	public int updateAddGainTick;
    	
    	public ChkBet_DontPassBar(int x, int y, int w, int h){
    		addMoney = new bjMoney();
        	addGainMoney = new bjMoney();
        	
    		kind = Game_Craps.BET_KIND_DONTPASSBAR;
			pos.x = x; pos.y = y; range.x = w; range.y = h;
			anc_x = 1; anc_y = 1; bRect = 1;
		}
    	
    	public void SetTotalAddMoney_Game(long value) {
    		totalAddMoney = ClbUtil.PackValueCipher(Applet.testValue, value);
    	}
    	public long GetTotalAddMoney_Game() {
    		return ClbUtil.GetUnpackValueCipher(Applet.testValue, totalAddMoney);
    	}
    	public void AddTotalAddMoney_Game(long value) {
    		long total = GetTotalAddMoney_Game();
    		total += value;
    		if( total < 0 ) total = 0;
    		SetTotalAddMoney_Game(total);
    	}
    	
		public void SetTotalAddGainMoney_Game(long value) {
			totalAddGainMoney = ClbUtil.PackValueCipher(Applet.testValue, value);
    	}
		public long GetTotalAddGainMoney_Game() {
			return ClbUtil.GetUnpackValueCipher(Applet.testValue, totalAddGainMoney);
    	}
		public void AddTotalAddGainMoney_Game(long value) {
			long total = GetTotalAddGainMoney_Game();
    		total += value;
    		if( total < 0 ) total = 0;
    		SetTotalAddGainMoney_Game(total);
    	}

    	public void initAdds() {
    		SetTotalAddMoney_Game(0);
    		SetTotalAddGainMoney_Game(0);
    		addMoney.init();
        	addGainMoney.init();
        	updateAddTick = 0;
    		updateAddGainTick = 0;
    	}
    	
    	public void init(){
    		initAdds();
    		super.init();
    	}
    	
    	public int Check(int v1, int v2){
    		int sum = v1 + v2;
    		if(GameMain.gameCraps.GetPointNum_Game() > 0){
    			if(sum == GameMain.gameCraps.GetPointNum_Game()){
    				return 0;
    			}else if(sum == 7){
    				return 1;
    			}
    			return -1;
    		}
    		
    		if( sum == 7 || sum == 11 ) {
				return 0;
			}else if( sum == 2 || sum == 3 ) {
				return 1;
			}else if( sum == 12 ) {
				return -2;
			}
			return -1;
    	}
    	
    	public void LoseBetMoney(){
    		if(GetTotalBetMoney_Game() > 0) {
    			betMoney.Set(-GetTotalBetMoney_Game(), 3, 0);
            }
    		
    		if(GetTotalAddMoney_Game() > 0){
    			addMoney.Set(-GetTotalAddMoney_Game(), 3, 0);
    		}
    	}
    	
    	public long GetLoseBetMoney(){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money -= GetTotalBetMoney_Game();
    		
    		if( GetTotalAddMoney_Game() > 0 )
    			money -= GetTotalAddMoney_Game();
    		return money;
    	}
    	
    	public void WinBetMoney(int v1, int v2){
    		if(GetTotalBetMoney_Game() > 0) {
            	gainMoney.Set(GetTotalBetMoney_Game(), 2, 0);
            }
    		
    		if(GetTotalAddMoney_Game() > 0) {
    			int point = GameMain.gameCraps.GetPointNum_Game();
    			long gain = GetTotalAddMoney_Game();
    			if( point == 4 || point == 10 ){
    				gain /= 2;
    			}else if( point == 5 || point == 9 ){
    				gain = gain * 2 / 3;
    			}else if( point == 6 || point == 8 ){
    				gain = gain * 5 / 6;
    			}
            	addGainMoney.Set(gain, 2, 0);
            }
    	}
    	
    	public long GetWinBetMoney(int v1, int v2){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money += GetTotalBetMoney_Game();
    		
    		if(GetTotalAddMoney_Game() > 0){
    			int point = GameMain.gameCraps.GetPointNum_Game();
    			long gain = GetTotalAddMoney_Game();
    			if( point == 4 || point == 10 ){
    				gain /= 2;
    			}else if( point == 5 || point == 9 ){
    				gain = gain * 2 / 3;
    			}else if( point == 6 || point == 8 ){
    				gain = gain * 5 / 6;
    			}else{
    				gain = 0;
    			}
    			money += gain;
    		}
    		return money;
    	}
    	
    	public void AddAddMoney(long money, int stat, int param){
    		addMoney.Set(money, stat, param);
    	}
    	public void AddAddGainMoney(long money, int stat, int param){
    		addGainMoney.Set(money, stat, param);
    	}
    	public void DeleteAddMoney(){
    		AddTotalAddMoney_Game(-GetTotalAddMoney_Game());
    		addMoney.SetMoney_Game(0);
    		addMoney.ChangeState(0, 0);
    	}
    	public void DeleteAddGainMoney(){
    		AddTotalAddGainMoney_Game(-GetTotalAddGainMoney_Game());
    		addGainMoney.SetMoney_Game(0);
    		addGainMoney.ChangeState(0, 0);
    	}
    	
    	public void PopAddMoney(int param){
    		if(GetTotalAddMoney_Game() > 0) {
        		AddAddMoney(-GetTotalAddMoney_Game(), 3, param);
            }
    	}
    	public void PopAddGainMoney(int param){
    		if(GetTotalAddGainMoney_Game() > 0) {
    			AddAddGainMoney(-GetTotalAddGainMoney_Game(), 3, param);
            }
    	}
    	
    	public int Update(){
    		if( updateAddTick > 0 ){
    			updateAddTick--;
    		}
    		if( updateAddGainTick > 0 ){
    			updateAddGainTick--;
    		}
    		
    		addMoney.tick++;
    		switch(addMoney.state){
    			case 2:
    				if( addMoney.tick > 30 ) {
    					AddTotalAddMoney_Game(addMoney.GetMoney_Game());
    					addMoney.SetMoney_Game(0);
    					addMoney.ChangeState(0, 0);
    				}
    				break;
    			case 3:
    				if( addMoney.tick > 30 ) {
    					addMoney.SetMoney_Game(0);
    					addMoney.ChangeState(0, 0);
    				} else if( addMoney.tick == 1 ){
    					AddTotalAddMoney_Game(addMoney.GetMoney_Game());
    				}
    				break;
    		}
    		
    		addGainMoney.tick++;
    		switch(addGainMoney.state){
    			case 2:
    				if( addGainMoney.tick > 30 ) {
    					AddTotalAddGainMoney_Game(addGainMoney.GetMoney_Game());
    					addGainMoney.SetMoney_Game(0);
    					addGainMoney.ChangeState(0, 0);
    				}
    				break;
    			case 3:
    				if( addGainMoney.tick > 30 ) {
    					addGainMoney.SetMoney_Game(0);
    					addGainMoney.ChangeState(0, 0);
    				} else if(addGainMoney.tick == 1){
    					AddTotalAddGainMoney_Game(addGainMoney.GetMoney_Game());
    				}
    				break;
    		}
    		
    		return super.Update();
    	}
    }
    
    /**
     * Judged like a come-out roll whether or not a point is set: 2 or 3 win, 7 or 11 lose, 12 is
     * not counted, and a box number leaves the bet for BetComeMove to move into the don't-come
     * row. Pays even money.
     */
    public class ChkBet_DontComeBar extends ChkBet{
    	public ChkBet_DontComeBar(int x, int y, int w, int h){
    		kind = Game_Craps.BET_KIND_DONTCOMEBAR;
			pos.x = x; pos.y = y; range.x = w; range.y = h;
			anc_x = 1; anc_y = 1; bRect = 1;
		}
    	
    	public int Check(int v1, int v2){
    		int sum = v1 + v2;
    		if( sum == 7 || sum == 11 ) {
				return 0;
			}else if( sum == 2 || sum == 3 ) {
				return 1;
			}else if( sum == 12 ) {
				return -2;
			}
			return -1;
    	}
    	
    	public void LoseBetMoney(){
    		if(GetTotalBetMoney_Game() > 0) {
    			betMoney.Set(-GetTotalBetMoney_Game(), 3, 0);
            }
    	}
    	
    	public long GetLoseBetMoney(){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money -= GetTotalBetMoney_Game();
    		return money;
    	}
    	
    	public void WinBetMoney(int v1, int v2){
    		if(GetTotalBetMoney_Game() > 0) {
            	gainMoney.Set(GetTotalBetMoney_Game(), 2, 0);
            }
    	}
    	
    	public long GetWinBetMoney(int v1, int v2){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money += GetTotalBetMoney_Game();
    		return money;
    	}
    	
    }

    /**
     * Wins on 7 or 11 and loses on 2, 3 or 12 regardless of the table point; any box number leaves
     * the bet for BetComeMove to move into the come-odds row. Pays even money.
     */
    public class ChkBet_Come extends ChkBet{
    	public ChkBet_Come(int x, int y, int w, int h){
    		kind = Game_Craps.BET_KIND_COME;
			pos.x = x; pos.y = y; range.x = w; range.y = h;
			anc_x = 1; anc_y = 1; bRect = 1;
		}
    	
    	public int Check(int v1, int v2){
    		int sum = v1 + v2;
    		if( sum == 7 || sum == 11 ) {
				return 1;
			}else if( sum == 2 || sum == 3 || sum == 12 ) {
				return 0;
			}
			return -1;
    	}
    	
    	public void LoseBetMoney(){
    		if(GetTotalBetMoney_Game() > 0) {
    			betMoney.Set(-GetTotalBetMoney_Game(), 3, 0);
            }
    	}
    	
    	public long GetLoseBetMoney(){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money -= GetTotalBetMoney_Game();
    		return money;
    	}
    	
    	public void WinBetMoney(int v1, int v2){
    		if(GetTotalBetMoney_Game() > 0) {
            	gainMoney.Set(GetTotalBetMoney_Game(), 2, 0);
            }
    	}
    	
    	public long GetWinBetMoney(int v1, int v2){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money += GetTotalBetMoney_Game();
    		return money;
    	}
    	
    }

    /**
     * Come-bet cell for one box number, holding the stake moved here by BetComeMove plus optional
     * odds. Without a stake Check returns -2, so an empty cell never settles; with one it wins on
     * its own number and loses on 7.
     */
    public class ChkBet_ComeAdds extends ChkBet{
    	private byte pointNum;
    	private long totalAddMoney;
    	private long totalAddGainMoney;
    	
    	public bjMoney addMoney;
    	public bjMoney addGainMoney;
    	
    	public int updateAddTick;
    	public int updateAddGainTick;
    	
    	public ChkBet_ComeAdds(
    		int x, int y, int w, int h,
    		byte num
    	){
    		addMoney = new bjMoney();
        	addGainMoney = new bjMoney();
        	
    		kind = Game_Craps.BET_KIND_COME_ADDS;
			pos.x = x; pos.y = y; range.x = w; range.y = h;
			
			SetPointNum_Game(num);
			anc_x = 1; anc_y = 1; bRect = 1;
		}
    	
    	public void SetPointNum_Game(byte value){
    		pointNum = ClbUtil.PackValueCipher(Applet.testValue, value);
    	}
    	public byte GetPointNum_Game(){
    		return ClbUtil.GetUnpackValueCipher(Applet.testValue, pointNum);
    	}
    	
    	public void SetTotalAddMoney_Game(long value) {
    		totalAddMoney = ClbUtil.PackValueCipher(Applet.testValue, value);
    	}
    	public long GetTotalAddMoney_Game() {
    		return ClbUtil.GetUnpackValueCipher(Applet.testValue, totalAddMoney);
    	}
    	public void AddTotalAddMoney_Game(long value) {
    		long total = GetTotalAddMoney_Game();
    		total += value;
    		if( total < 0 ) total = 0;
    		SetTotalAddMoney_Game(total);
    	}
    	
		public void SetTotalAddGainMoney_Game(long value) {
			totalAddGainMoney = ClbUtil.PackValueCipher(Applet.testValue, value);
    	}
		public long GetTotalAddGainMoney_Game() {
			return ClbUtil.GetUnpackValueCipher(Applet.testValue, totalAddGainMoney);
    	}
		public void AddTotalAddGainMoney_Game(long value) {
			long total = GetTotalAddGainMoney_Game();
    		total += value;
    		if( total < 0 ) total = 0;
    		SetTotalAddGainMoney_Game(total);
    	}

    	public void initAdds() {
    		SetTotalAddMoney_Game(0);
    		SetTotalAddGainMoney_Game(0);
    		addMoney.init();
        	addGainMoney.init();
        	updateAddTick = 0;
    		updateAddGainTick = 0;
    	}
    	
    	public void init(){
    		initAdds();
    		super.init();
    	}
    	
    	/**
    	 * GetPointNum_Game here is the cell's own number, which shadows the table method of the
    	 * same name, so odds follow the cell's number and not the table point.
    	 */
    	public int Check(int v1, int v2){
    		if(GetTotalBetMoney_Game() <= 0){
    			return -2;
    		}
    		int sum = v1 + v2;
    		if( sum == GetPointNum_Game() ){
				return 1;
			}else if( sum == 7 ) {
				return 0;
			}
			return -1;
    	}
    	
    	public void LoseBetMoney(){
    		if(GetTotalBetMoney_Game() > 0) {
    			betMoney.Set(-GetTotalBetMoney_Game(), 3, 0);
            }
    		
    		if(GetTotalAddMoney_Game() > 0){
    			addMoney.Set(-GetTotalAddMoney_Game(), 3, 0);
    		}
    	}
    	
    	public long GetLoseBetMoney(){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money -= GetTotalBetMoney_Game();
    		
    		if( GetTotalAddMoney_Game() > 0 )
    			money -= GetTotalAddMoney_Game();
    		return money;
    	}
    	
    	public void WinBetMoney(int v1, int v2){
    		if(GetTotalBetMoney_Game() > 0) {
            	gainMoney.Set(GetTotalBetMoney_Game(), 2, 0);
            }
    		
    		if(GetTotalAddMoney_Game() > 0) {
    			int point = GetPointNum_Game();
    			long gain = GetTotalAddMoney_Game();
    			if( point == 4 || point == 10 ){
    				gain *= 2;
    			}else if( point == 5 || point == 9 ){
    				gain = gain * 3 / 2;
    			}else if( point == 6 || point == 8 ){
    				gain = gain * 6 / 5;
    			}
            	addGainMoney.Set(gain, 2, 0);
            }
    	}
    	
    	public long GetWinBetMoney(int v1, int v2){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money += GetTotalBetMoney_Game();
    		
    		if(GetTotalAddMoney_Game() > 0){
    			int point = GetPointNum_Game();
    			long gain = GetTotalAddMoney_Game();
    			if( point == 4 || point == 10 ){
    				gain *= 2;
    			}else if( point == 5 || point == 9 ){
    				gain = gain * 3 / 2;
    			}else if( point == 6 || point == 8 ){
    				gain = gain * 6 / 5;
    			}else{
    				gain = 0;
    			}
    			money += gain;
    		}
    		return money;
    	}
    	
    	public void AddAddMoney(long money, int stat, int param){
    		addMoney.Set(money, stat, param);
    	}
    	public void AddAddGainMoney(long money, int stat, int param){
    		addGainMoney.Set(money, stat, param);
    	}
    	public void DeleteAddMoney(){
    		AddTotalAddMoney_Game(-GetTotalAddMoney_Game());
    		addMoney.SetMoney_Game(0);
    		addMoney.ChangeState(0, 0);
    	}
    	public void DeleteAddGainMoney(){
    		AddTotalAddGainMoney_Game(-GetTotalAddGainMoney_Game());
    		addGainMoney.SetMoney_Game(0);
    		addGainMoney.ChangeState(0, 0);
    	}
    	
    	public void PopAddMoney(int param){
    		if(GetTotalAddMoney_Game() > 0) {
        		AddAddMoney(-GetTotalAddMoney_Game(), 3, param);
            }
    	}
    	public void PopAddGainMoney(int param){
    		if(GetTotalAddGainMoney_Game() > 0) {
    			AddAddGainMoney(-GetTotalAddGainMoney_Game(), 3, param);
            }
    	}
    	
    	public int Update(){
    		if( updateAddTick > 0 ){
    			updateAddTick--;
    		}
    		if( updateAddGainTick > 0 ){
    			updateAddGainTick--;
    		}
    		
    		addMoney.tick++;
    		switch(addMoney.state){
    			case 2:
    				if( addMoney.tick > 30 ) {
    					AddTotalAddMoney_Game(addMoney.GetMoney_Game());
    					addMoney.SetMoney_Game(0);
    					addMoney.ChangeState(0, 0);
    				}
    				break;
    			case 3:
    				if( addMoney.tick > 30 ) {
    					addMoney.SetMoney_Game(0);
    					addMoney.ChangeState(0, 0);
    				} else if( addMoney.tick == 1 ){
    					AddTotalAddMoney_Game(addMoney.GetMoney_Game());
    				}
    				break;
    		}
    		
    		addGainMoney.tick++;
    		switch(addGainMoney.state){
    			case 2:
    				if( addGainMoney.tick > 30 ) {
    					AddTotalAddGainMoney_Game(addGainMoney.GetMoney_Game());
    					addGainMoney.SetMoney_Game(0);
    					addGainMoney.ChangeState(0, 0);
    				}
    				break;
    			case 3:
    				if( addGainMoney.tick > 30 ) {
    					addGainMoney.SetMoney_Game(0);
    					addGainMoney.ChangeState(0, 0);
    				} else if(addGainMoney.tick == 1){
    					AddTotalAddGainMoney_Game(addGainMoney.GetMoney_Game());
    				}
    				break;
    		}
    		
    		return super.Update();
    	}
    }

    /**
     * Don't-come cell for one box number: wins on 7 and loses on its own number once a stake has
     * moved here, and pays odds at the reverse ratios of the come row, e.g. 90 odds against 5 pay
     * 60.
     */
    public class ChkBet_DontComeAdds extends ChkBet{
    	private byte pointNum;
    	private long totalAddMoney;
    	private long totalAddGainMoney;
    	
    	public bjMoney addMoney;
    	public bjMoney addGainMoney;
    	
    	public int updateAddTick;
    	public int updateAddGainTick;
    	
    	public ChkBet_DontComeAdds(
    		int x, int y, int w, int h,
    		byte num
    	){
    		addMoney = new bjMoney();
        	addGainMoney = new bjMoney();
        	
    		kind = Game_Craps.BET_KIND_DONTCOME_ADDS;
			pos.x = x; pos.y = y; range.x = w; range.y = h;
			
			SetPointNum_Game(num);
			anc_x = 1; anc_y = 1; bRect = 1;
		}
    	
    	public void SetPointNum_Game(byte value){
    		pointNum = ClbUtil.PackValueCipher(Applet.testValue, value);
    	}
    	public byte GetPointNum_Game(){
    		return ClbUtil.GetUnpackValueCipher(Applet.testValue, pointNum);
    	}
    	
    	public void SetTotalAddMoney_Game(long value) {
    		totalAddMoney = ClbUtil.PackValueCipher(Applet.testValue, value);
    	}
    	public long GetTotalAddMoney_Game() {
    		return ClbUtil.GetUnpackValueCipher(Applet.testValue, totalAddMoney);
    	}
    	public void AddTotalAddMoney_Game(long value) {
    		long total = GetTotalAddMoney_Game();
    		total += value;
    		if( total < 0 ) total = 0;
    		SetTotalAddMoney_Game(total);
    	}
    	
		public void SetTotalAddGainMoney_Game(long value) {
			totalAddGainMoney = ClbUtil.PackValueCipher(Applet.testValue, value);
    	}
		public long GetTotalAddGainMoney_Game() {
			return ClbUtil.GetUnpackValueCipher(Applet.testValue, totalAddGainMoney);
    	}
		public void AddTotalAddGainMoney_Game(long value) {
			long total = GetTotalAddGainMoney_Game();
    		total += value;
    		if( total < 0 ) total = 0;
    		SetTotalAddGainMoney_Game(total);
    	}

    	public void initAdds() {
    		SetTotalAddMoney_Game(0);
    		SetTotalAddGainMoney_Game(0);
    		addMoney.init();
        	addGainMoney.init();
        	updateAddTick = 0;
    		updateAddGainTick = 0;
    	}
    	
    	public void init(){
    		initAdds();
    		super.init();
    	}
    	
    	public int Check(int v1, int v2){
    		if(GetTotalBetMoney_Game() <= 0){
    			return -2;
    		}
    		int sum = v1 + v2;
    		if( sum == GetPointNum_Game() ){
				return 0;
			}else if( sum == 7 ) {
				return 1;
			}
			return -1;
    	}
    	
    	public void LoseBetMoney(){
    		if(GetTotalBetMoney_Game() > 0) {
    			betMoney.Set(-GetTotalBetMoney_Game(), 3, 0);
            }
    		
    		if(GetTotalAddMoney_Game() > 0){
    			addMoney.Set(-GetTotalAddMoney_Game(), 3, 0);
    		}
    	}
    	
    	public long GetLoseBetMoney(){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money -= GetTotalBetMoney_Game();
    		
    		if( GetTotalAddMoney_Game() > 0 )
    			money -= GetTotalAddMoney_Game();
    		return money;
    	}
    	
    	public void WinBetMoney(int v1, int v2){
    		if(GetTotalBetMoney_Game() > 0) {
            	gainMoney.Set(GetTotalBetMoney_Game(), 2, 0);
            }
    		
    		if(GetTotalAddMoney_Game() > 0) {
    			int point = GetPointNum_Game();
    			long gain = GetTotalAddMoney_Game();
    			if( point == 4 || point == 10 ){
    				gain /= 2;
    			}else if( point == 5 || point == 9 ){
    				gain = gain * 2 / 3;
    			}else if( point == 6 || point == 8 ){
    				gain = gain * 5 / 6;
    			}
            	addGainMoney.Set(gain, 2, 0);
            }
    	}
    	
    	public long GetWinBetMoney(int v1, int v2){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money += GetTotalBetMoney_Game();
    		
    		if(GetTotalAddMoney_Game() > 0){
    			int point = GetPointNum_Game();
    			long gain = GetTotalAddMoney_Game();
    			if( point == 4 || point == 10 ){
    				gain /= 2;
    			}else if( point == 5 || point == 9 ){
    				gain = gain * 2 / 3;
    			}else if( point == 6 || point == 8 ){
    				gain = gain * 5 / 6;
    			}else{
    				gain = 0;
    			}
    			money += gain;
    		}
    		return money;
    	}
    	
    	public void AddAddMoney(long money, int stat, int param){
    		addMoney.Set(money, stat, param);
    	}
    	public void AddAddGainMoney(long money, int stat, int param){
    		addGainMoney.Set(money, stat, param);
    	}
    	public void DeleteAddMoney(){
    		AddTotalAddMoney_Game(-GetTotalAddMoney_Game());
    		addMoney.SetMoney_Game(0);
    		addMoney.ChangeState(0, 0);
    	}
    	public void DeleteAddGainMoney(){
    		AddTotalAddGainMoney_Game(-GetTotalAddGainMoney_Game());
    		addGainMoney.SetMoney_Game(0);
    		addGainMoney.ChangeState(0, 0);
    	}
    	
    	public void PopAddMoney(int param){
    		if(GetTotalAddMoney_Game() > 0) {
        		AddAddMoney(-GetTotalAddMoney_Game(), 3, param);
            }
    	}
    	public void PopAddGainMoney(int param){
    		if(GetTotalAddGainMoney_Game() > 0) {
    			AddAddGainMoney(-GetTotalAddGainMoney_Game(), 3, param);
            }
    	}
    	
    	public int Update(){
    		if( updateAddTick > 0 ){
    			updateAddTick--;
    		}
    		if( updateAddGainTick > 0 ){
    			updateAddGainTick--;
    		}
    		
    		addMoney.tick++;
    		switch(addMoney.state){
    			case 2:
    				if( addMoney.tick > 30 ) {
    					AddTotalAddMoney_Game(addMoney.GetMoney_Game());
    					addMoney.SetMoney_Game(0);
    					addMoney.ChangeState(0, 0);
    				}
    				break;
    			case 3:
    				if( addMoney.tick > 30 ) {
    					addMoney.SetMoney_Game(0);
    					addMoney.ChangeState(0, 0);
    				} else if( addMoney.tick == 1 ){
    					AddTotalAddMoney_Game(addMoney.GetMoney_Game());
    				}
    				break;
    		}
    		
    		addGainMoney.tick++;
    		switch(addGainMoney.state){
    			case 2:
    				if( addGainMoney.tick > 30 ) {
    					AddTotalAddGainMoney_Game(addGainMoney.GetMoney_Game());
    					addGainMoney.SetMoney_Game(0);
    					addGainMoney.ChangeState(0, 0);
    				}
    				break;
    			case 3:
    				if( addGainMoney.tick > 30 ) {
    					addGainMoney.SetMoney_Game(0);
    					addGainMoney.ChangeState(0, 0);
    				} else if(addGainMoney.tick == 1){
    					AddTotalAddGainMoney_Game(addGainMoney.GetMoney_Game());
    				}
    				break;
    		}
    		
    		return super.Update();
    	}
    }
	
    /**
     * Place-style spot for one box number, judged only from the second counted roll of a turn
     * (earlier rolls return -2). It wins on its number and loses on 7, paying 9/5 on 4 or 10, 7/5
     * on 5 or 9 and 7/6 on 6 or 8 with integer division, so 100 on 6 wins 116.
     */
    public class ChkBet_Win extends ChkBet{
    	private byte num;
    	public ChkBet_Win(int x, int y, int w, int h, byte index){
    		kind = Game_Craps.BET_KIND_WIN;
			pos.x = x; pos.y = y; range.x = w; range.y = h;
			
			SetNum_Game(index);
			anc_x = 1; anc_y = 1; bRect = 1;
		}
    	
    	public void SetNum_Game(byte value){
    		num = ClbUtil.PackValueCipher(Applet.testValue, value);
    	}
    	public byte GetNum_Game(){
    		return ClbUtil.GetUnpackValueCipher(Applet.testValue, num);
    	}
    	
    	public int Check(int v1, int v2){
    		if(GameMain.gameCraps.GetShootCnt_Game() >= 2){
    			int sum = v1 + v2;
	    		if( sum == this.GetNum_Game() ){
	    			return 1;
	    		}else if( sum == 7 ) {
					return 0;
				}
	    		return -1;
    		}
    		return -2;
    	}
    	
    	public void LoseBetMoney(){
    		if(GetTotalBetMoney_Game() > 0) {
    			betMoney.Set(-GetTotalBetMoney_Game(), 3, 0);
            }
    	}
    	
    	public long GetLoseBetMoney(){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money -= GetTotalBetMoney_Game();
    			
    		return money;
    	}
    	
    	public void WinBetMoney(int v1, int v2){
    		if(GetTotalBetMoney_Game() > 0) {
    			int num = GetNum_Game();
    			long money = GetTotalBetMoney_Game();
    			long gain = 0;
            	if( num == 4 || num == 10 ){
            		gain = money * 9 / 5;
            	}else if( num == 5 || num == 9 ){
            		gain = money * 7 / 5;
            	}else if( num == 6 || num == 8 ){
            		gain = money * 7 / 6;
            	}
            	if(gain > 0){
            		gainMoney.Set(gain, 2, 0);
            	}
            }
    	}
    	
    	public long GetWinBetMoney(int v1, int v2){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 ){
    			int num = GetNum_Game();
    			long bet = GetTotalBetMoney_Game();
    			if( num == 4 || num == 10 ){
    				money = bet * 9 / 5;
            	}else if( num == 5 || num == 9 ){
            		money = bet * 7 / 5;
            	}else if( num == 6 || num == 8 ){
            		money = bet * 7 / 6;
            	}
    		}
    		
    		return money;
    	}
    	
    }
    /**
     * Works like ChkBet_Win under the same roll-count rule but the other way round: it loses on
     * its number and wins on 7, paying 5/11, 5/8 or 4/5 of the bet, so 100 against 4 wins 45.
     */
    public class ChkBet_Lose extends ChkBet{
    	private byte num;
    	public ChkBet_Lose(int x, int y, int width, int height, byte index){
    		kind = Game_Craps.BET_KIND_LOSE;
			pos.x = x; pos.y = y; range.x = width; range.y = height;
			
			SetNum_Game(index);
			anc_x = 1; anc_y = 1; bRect = 1;
		}
    	
    	public void SetNum_Game(byte value){
    		num = ClbUtil.PackValueCipher(Applet.testValue, value);
    	}
    	public byte GetNum_Game(){
    		return ClbUtil.GetUnpackValueCipher(Applet.testValue, num);
    	}
    	
    	public int Check(int v1, int v2){
    		if(GameMain.gameCraps.GetShootCnt_Game() >= 2){
    			int sum = v1 + v2;
	    		if( sum == this.GetNum_Game() ){
	    			return 0;
	    		}else if( sum == 7 ) {
					return 1;
				}
				return -1;	
    		}
    		return -2;
    	}
    	
    	public void LoseBetMoney(){
    		if(GetTotalBetMoney_Game() > 0) {
    			betMoney.Set(-GetTotalBetMoney_Game(), 3, 0);
            }
    	}
    	
    	public long GetLoseBetMoney(){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money -= GetTotalBetMoney_Game();
    		
    		return money;
    	}
    	
    	public void WinBetMoney(int v1, int v2){
    		if(GetTotalBetMoney_Game() > 0) {
    			int winningPosNum = GetNum_Game();
    			long money = GetTotalBetMoney_Game();
    			long gain = 0;
            	if( winningPosNum == 4 || winningPosNum == 10 ){
            		gain = money * 5 / 11;
            	}else if( winningPosNum == 5 || winningPosNum == 9 ){
            		gain = money * 5 / 8;
            	}else if( winningPosNum == 6 || winningPosNum == 8 ){
            		gain = money * 4 / 5;
            	}
            	if(gain > 0){
            		gainMoney.Set(gain, 2, 0);
            	}
            }
    	}
    	
    	public long GetWinBetMoney(int v1, int v2){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 ){
    			int point = GetNum_Game();
    			long bet = GetTotalBetMoney_Game();
    			if( point == 4 || point == 10 ){
    				money = bet * 5 / 11;
            	}else if( point == 5 || point == 9 ){
            		money = bet * 5 / 8;
            	}else if( point == 6 || point == 8 ){
            		money = bet * 4 / 5;
            	}
    		}
    		return money;
    	}
    	
    }
    /**
     * One-roll field polygon: 2, 3, 4, 9, 10, 11 and 12 win and every other total loses; 2 and 12
     * pay double, the rest even money.
     */
    public class ChkBet_Field extends ChkBet{
    	public ChkBet_Field(int x1, int y1,
    				  		int x2, int y2,
    				  		int x3, int y3,
    				  		int x4, int y4){
    		
    		kind = Game_Craps.BET_KIND_FIELD;
    		vector = new stVector2[4];
    		for(int i = 0; i < vector.length;i++){
    			vector[i] = new stVector2();
    		}
    		
    		vector[0].x = x1; vector[0].y = y1;
    		vector[1].x = x2; vector[1].y = y2;
    		vector[2].x = x3; vector[2].y = y3;
    		vector[3].x = x4; vector[3].y = y4;
    		pos.x = (vector[0].x + vector[1].x + vector[2].x + vector[3].x) / 4;
    		pos.y = (vector[0].y + vector[1].y + vector[2].y + vector[3].y) / 4;
    		anc_x = 2; anc_y = 2; bRect = 0;
			
		}
    	
    	public int Check(int v1, int v2){
    		int sum = v1 + v2;
    		if( sum == 2 || sum == 12 || sum == 3 || 
    				sum == 4 || sum == 9 || sum == 10 || sum == 11){
    			return 1;
    		}
    		return 0;
    	}
    	
    	public void LoseBetMoney(){
    		if(GetTotalBetMoney_Game() > 0) {
    			betMoney.Set(-GetTotalBetMoney_Game(), 3, 0);
            }
    	}
    	
    	public long GetLoseBetMoney(){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money -= GetTotalBetMoney_Game();
    			
    		return money;
    	}
    	
    	public void WinBetMoney(int v1, int v2){
    		if(GetTotalBetMoney_Game() > 0) {
    			long money = GetTotalBetMoney_Game();
    			int sum = v1 + v2;
    			long gain = 0;
            	if(sum == 2 || sum == 12){
            		gain = money * 2;
            	}else{
            		gain = money;
            	}
            	if(gain > 0){
            		gainMoney.Set(gain, 2, 0);
            	}
            }
    	}
    	
    	public long GetWinBetMoney(int v1, int v2){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 ){
    			money += GetTotalBetMoney_Game();
    			int sum = v1 + v2;
    			if(sum == 2 || sum == 12){
    				money *= 2;
            	}
    		}
    		return money;
    	}
    	
    }

    /**
     * Wins on any total of 6 and loses on 7 at even money; other totals leave the bet standing.
     */
    public class ChkBet_Big6 extends ChkBet{
    	public ChkBet_Big6(int x1, int y1,
    				  		int x2, int y2,
    				  		int x3, int y3,
    				  		int x4, int y4){
    		
    		kind = Game_Craps.BET_KIND_BIG_6;
    		vector = new stVector2[4];
    		for(int i = 0; i < vector.length;i++){
    			vector[i] = new stVector2();
    		}
    		
    		vector[0].x = x1; vector[0].y = y1;
    		vector[1].x = x2; vector[1].y = y2;
    		vector[2].x = x3; vector[2].y = y3;
    		vector[3].x = x4; vector[3].y = y4;
    		pos.x = (vector[0].x + vector[1].x + vector[2].x + vector[3].x) / 4;
    		pos.y = (vector[0].y + vector[1].y + vector[2].y + vector[3].y) / 4;
    		anc_x = 0; anc_y = 0; bRect = 0;
			
		}
    	
    	public int Check(int v1, int v2){
    		int sum = v1 + v2;
    		if( sum == 6 ){
    			return 1;
    		}else if( sum == 7 ){
    			return 0;
    		}
    		return -1;
    	}
    	
    	public void LoseBetMoney(){
    		if(GetTotalBetMoney_Game() > 0) {
    			betMoney.Set(-GetTotalBetMoney_Game(), 3, 0);
            }
    	}
    	
    	public long GetLoseBetMoney(){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money -= GetTotalBetMoney_Game();
    			
    		return money;
    	}
    	
    	public void WinBetMoney(int v1, int v2){
    		if(GetTotalBetMoney_Game() > 0) {
            	gainMoney.Set(GetTotalBetMoney_Game(), 2, 0);
            }
    	}
    	
    	public long GetWinBetMoney(int v1, int v2){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money += GetTotalBetMoney_Game();
    		return money;
    	}
    	
    }

    /**
     * Wins on any total of 8 and loses on 7 at even money; other totals leave the bet standing.
     */
    public class ChkBet_Big8 extends ChkBet{
    	public ChkBet_Big8(int x1, int y1,
    				  		int x2, int y2,
    				  		int x3, int y3,
    				  		int x4, int y4){
    		
    		kind = Game_Craps.BET_KIND_BIG_8;
    		vector = new stVector2[4];
    		for(int i = 0; i < vector.length;i++){
    			vector[i] = new stVector2();
    		}
    		
    		vector[0].x = x1; vector[0].y = y1;
    		vector[1].x = x2; vector[1].y = y2;
    		vector[2].x = x3; vector[2].y = y3;
    		vector[3].x = x4; vector[3].y = y4;
    		pos.x = (vector[0].x + vector[1].x + vector[2].x + vector[3].x) / 4;
    		pos.y = (vector[0].y + vector[1].y + vector[2].y + vector[3].y) / 4;
    		anc_x = 2; anc_y = 2; bRect = 0;
			
		}
    	
    	public int Check(int v1, int v2){
    		int sum = v1 + v2;
    		if( sum == 8 ){
    			return 1;
    		}else if( sum == 7 ){
    			return 0;
    		}
    		return -1;
    	}
    	
    	public void LoseBetMoney(){
    		if(GetTotalBetMoney_Game() > 0) {
    			betMoney.Set(-GetTotalBetMoney_Game(), 3, 0);
            }
    	}
    	
    	public long GetLoseBetMoney(){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money -= GetTotalBetMoney_Game();
    			
    		return money;
    	}
    	
    	public void WinBetMoney(int v1, int v2){
    		if(GetTotalBetMoney_Game() > 0) {
            	gainMoney.Set(GetTotalBetMoney_Game(), 2, 0);
            }
    	}
    	
    	public long GetWinBetMoney(int v1, int v2){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money += GetTotalBetMoney_Game();
    		return money;
    	}
    	
    }
    
    /**
     * One-roll bet: a total of 7 pays 4 times the bet and any other total loses.
     */
    public class ChkBet_Seven extends ChkBet{
    	public ChkBet_Seven(int x, int y, int width, int height){
    		
    		kind = Game_Craps.BET_KIND_SEVEN;

    		pos.x = x; pos.y = y; range.x = width; range.y = height;
			anc_x = 1; anc_y = 1; bRect = 1;
			
		}
    	
    	public int Check(int v1, int v2){
    		int sum = v1 + v2;
    		if( sum == 7 ){
    			return 1;
    		}
    		return 0;
    	}
    	
    	public void LoseBetMoney(){
    		if(GetTotalBetMoney_Game() > 0) {
    			betMoney.Set(-GetTotalBetMoney_Game(), 3, 0);
            }
    	}
    	
    	public long GetLoseBetMoney(){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money -= GetTotalBetMoney_Game();	
    		return money;
    	}
    	
    	public void WinBetMoney(int v1, int v2){
    		if(GetTotalBetMoney_Game() > 0) {
    			long money = GetTotalBetMoney_Game() * 4;
            	gainMoney.Set(money, 2, 0);
            }
    	}
    	
    	public long GetWinBetMoney(int v1, int v2){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money += GetTotalBetMoney_Game() * 4;
    		return money;
    	}
    }
    
    /**
     * One-roll bet: 2, 3 or 12 pays 7 times the bet and any other total loses.
     */
    public class ChkBet_AnyCraps extends ChkBet{
    	public ChkBet_AnyCraps(int x, int y, int width, int height){
    		
    		kind = Game_Craps.BET_KIND_ANYCRAPS;

    		pos.x = x; pos.y = y; range.x = width; range.y = height;
			anc_x = 1; anc_y = 1; bRect = 1;
			
		}
    	
    	public int Check(int v1, int v2){
    		int sum = v1 + v2;
    		if( sum == 2 || sum == 3 || sum == 12 ){
    			return 1;
    		}
    		return 0;
    	}
    	
    	public void LoseBetMoney(){
    		if(GetTotalBetMoney_Game() > 0) {
    			betMoney.Set(-GetTotalBetMoney_Game(), 3, 0);
            }
    	}
    	
    	public long GetLoseBetMoney(){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money -= GetTotalBetMoney_Game();	
    		return money;
    	}
    	
    	public void WinBetMoney(int v1, int v2){
    		if(GetTotalBetMoney_Game() > 0) {
    			long money = GetTotalBetMoney_Game() * 7;
            	gainMoney.Set(money, 2, 0);
            }
    	}
    	
    	public long GetWinBetMoney(int v1, int v2){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money += GetTotalBetMoney_Game() * 7;
    		return money;
    	}
    }
    
    /**
     * Pair cell: wins only when both dice show num, loses on 7 or on the same total made another
     * way, and otherwise stays. num 2 or 5 pays 7 times and num 3 or 4 pays 9 times, so the num 3
     * cell wins on 3 and 3 and loses on 2 and 4.
     */
    public class ChkBet_HardHorn extends ChkBet{
    	public byte num;
    	public ChkBet_HardHorn(
    		int x, int y, int width, int height,
    		byte num
    	){
    		kind = Game_Craps.BET_KIND_HARD_HORN;
    		pos.x = x; pos.y = y; range.x = width; range.y = height;
			this.num = num;
			anc_x = 1; anc_y = 1; bRect = 1;
		}
    	
    	public int Check(int v1, int v2){
    		int sum = v1 + v2;
    		if( ( v1 == num && v2 == num ) ){
    			return 1;
    		}else{
    			if( sum == 7 || sum == num + num ){
    				return 0;
    			}
    		}  
    		return -1;
    	}
    	
    	public void LoseBetMoney(){
    		if(GetTotalBetMoney_Game() > 0) {
    			betMoney.Set(-GetTotalBetMoney_Game(), 3, 0);
            }
    	}
    	
    	public long GetLoseBetMoney(){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money -= GetTotalBetMoney_Game();	
    		return money;
    	}
    	
    	public void WinBetMoney(int v1, int v2){
    		if(GetTotalBetMoney_Game() > 0) {
    			long bettingMoney = GetTotalBetMoney_Game();
    			long money = 0;
    			if(num == 2 || num == 5){
    				money += bettingMoney * 7;
    			}else if(num == 3 || num == 4){
    				money += bettingMoney * 9;
    			}
    			if(money > 0){
    				gainMoney.Set(money, 2, 0);
    			}
            }
    	}
    	
    	public long GetWinBetMoney(int v1, int v2){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 ){
    			long bettingMoney = GetTotalBetMoney_Game();
    			if(num == 2 || num == 5){
    				money += bettingMoney * 7;
    			}else if(num == 3 || num == 4){
    				money += bettingMoney * 9;
    			}
    		}
    		return money;
    	}
    	
    }
    
    /**
     * One-roll cell that wins only when the total equals num and loses on any other total; 2 or 12
     * pay 30 times the bet, 3 or 11 pay 15 times.
     */
    public class ChkBet_AnyHorn extends ChkBet{
    	public byte num;
    	public ChkBet_AnyHorn(
    		int x, int y, int width, int height,
    		byte num
    	){
    		kind = Game_Craps.BET_KIND_ANY_HORN;

    		pos.x = x; pos.y = y; range.x = width; range.y = height;
			this.num = num;
			anc_x = 1; anc_y = 1; bRect = 1;
			
		}
    	
    	public int Check(int v1, int v2){
    		int sum = v1 + v2;
    		if( sum == num ){
    			return 1;
    		}
    		return 0;
    	}
    	
    	public void LoseBetMoney(){
    		if(GetTotalBetMoney_Game() > 0) {
    			betMoney.Set(-GetTotalBetMoney_Game(), 3, 0);
            }
    	}
    	
    	public long GetLoseBetMoney(){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 )
    			money -= GetTotalBetMoney_Game();	
    		return money;
    	}
    	
    	public void WinBetMoney(int v1, int v2){
    		if(GetTotalBetMoney_Game() > 0) {
    			long money = 0;
    			long bettingMoney = GetTotalBetMoney_Game();
    			if(num == 2 || num == 12){
    				money += bettingMoney * 30; 
    			}else if(num == 3 || num == 11){
    				money += bettingMoney * 15;
    			}
    			if(money > 0){
    				gainMoney.Set(money, 2, 0);
    			}
            }
    	}
    	
    	public long GetWinBetMoney(int v1, int v2){
    		long money = 0;
    		if( GetTotalBetMoney_Game() > 0 ){
    			long bettingMoney = GetTotalBetMoney_Game();
    			if(num == 2 || num == 12){
    				money += bettingMoney * 30; 
    			}else if(num == 3 || num == 11){
    				money += bettingMoney * 15;
    			}
    		}
    		return money;
    	}
    }
    
    /**
     * One die: its face, horizontal position and speed for the throw, a shown state and a tick
     * count that DrawDice reads for the fade-in.
     */
    public class CrapsDice{
    	public float diceAngle;
    	public float diceMove;
    	public float dicePos;
    	public byte number;
    	public int state;
    	public int tick;
    	
    	public void init(){
    		number = 0;
    		diceMove = 0.0F;
    		dicePos = 0.0F;
    		diceAngle = 0.0F;
    		state = 0;
    		tick = 0;
    	}
    	
    	public void setNumber(int value){
    		number = (byte) value;
    	}
    	public int getNumber(){
    		return number;
    	}
    	
    	/**
    	 * Places the die, gives it a starting speed, marks it shown and restarts its tick.
    	 */
    	public void RunStart(int pos, int move, int angle){
    		dicePos = pos;
    		diceMove = move;
    		diceAngle = angle;
    		state = 1;
    		tick = 0;
    		Sound.SetEf(7, 2);
    	}
    	
    	/**
    	 * Hides the die and restarts its tick; RUN calls this on every shake frame so the dice
    	 * appear only once thrown.
    	 */
    	public void RunEnd(){
    		state = 0;
    		tick = 0;
    	}
    	
    	// The die slides left first, bounces back to the right and then slows down to a stop.
    	public void Update(){
    		tick++;
    		if( diceMove != 0.0F ){
    			if( diceMove < 0.0F ){
    				// Moving left, speed shrinks by 1/15 per tick, e.g. -20, -18.67, -17.42; once
    				// its size drops below Rand(3) + 5 it flips to a fresh rightward speed of
    				// Rand(3) + 5 with a bounce sound.
    				diceMove = diceMove * 14.0F / 15.0F;
    				if( diceMove > -(ClbUtil.Rand(3) + 5) ){
    					diceMove = ClbUtil.Rand(3) + 5;
    					Sound.SetEf(10, 3);
    				}
    			}else{
    				// Moving right, speed drops by a tenth per tick and snaps to 0 below 1, so a
    				// bounce speed of 6 stops after 18 ticks; RUN level 2 waits for this exact 0.
    				diceMove = diceMove * 9.0F / 10.0F;
    				if( diceMove < 1.0F ){
    					diceMove = 0.0F;
    				}
    			}
    			dicePos += diceMove;
    		}
    	}
    }
}
