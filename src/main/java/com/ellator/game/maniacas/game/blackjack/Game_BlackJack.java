/*
 * Runs one blackjack table in which the user (players[1]) plays against a dealer (players[0]) that
 * draws from a shared bjPockerManager deck. The frame loop goes UpdateGame, then PlayControl, then
 * PaintGame. InputKey and TouchSetting read the current step and register or act on buttons. Each
 * phase change goes through SetStepState. SetStepState resets tick and runs that phase's entry
 * actions, such as taking bets from the hero, dealing or revealing cards, and settling chips.
 * Per-phase timers (runStartTick, stepLevel) then advance inside PlayControl. Chip, bet and gauge
 * counters are stored packed through ClbUtil with Applet.testValue and are only read through their
 * getters.
 */
package com.ellator.game.maniacas.game.blackjack;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.TouchScreen;
import com.ellator.game.maniacas.cdata.GameInterface;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.cons;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.LanguageGlobal;
import com.ellator.game.maniacas.lib.ClbLoader;
import com.ellator.game.maniacas.lib.ClbRms;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.myImage;

public class Game_BlackJack implements GameInterface { 
	   /**
	    * Chips won this round, held packed; ApplyAddChipCount pays them out and then zeroes them.
	    */
	   private long chipCount_;
	   private long curChipGain_;	   
	   /**
	    * Shared deck: curCardOrder is the next draw position in cardStack, and the GameOperation
	    * methods may move it or swap entries.
	    */
	   public bjPockerManager pockerManager = new bjPockerManager();
	   /**
	    * Index 0 is the dealer and index 1 is the user (PLAYER_DEALER, PLAYER_USER); every loop in
	    * this class runs over both.
	    */
	   public bjPlayer[] players = new bjPlayer[PLAYER_MAXNUM];
	   /**
	    * Set once the user has taken insurance this round; it blocks a second insurance and stops
	    * GameOperationDealerInitCard from changing the dealer's hidden card.
	    */
	   public boolean bCheckInsurace;
	   /**
	    * Controls whether the insurance button is drawn; it is switched on at INPUT_START and off
	    * once insurance is settled, at a user blackjack, and at wrap-up.
	    */
	   public boolean bInusuraceView;
	   
	   public int luckCnt;
	   public int menuSelect;
	   
	   /**
	    * Total bet of the last dealt hand, recorded by WriteTotalMoney; Rebet uses it, and its
	    * button stays dimmed and rejects presses while it is 0.
	    */
	   public long beforeBetMoney;
	   
	   private short missionGageCnt_;
	   	   
	   public int cardStore;
	   /**
	    * Running net for the round: each stake (deal, insurance, split, double) is subtracted, so
	    * it stays zero or negative until the round's winnings are added at display time.
	    */
	   public long stageBetTotalMoney;
	   /**
	    * Set by AddChip to the latest payout only (assigned, not summed).
	    */
	   public long stageGainTotalMoney;
	   /**
	    * Sub-phase counter for the multi-step states (INSURANCE, USER_SPLIT, INPUT_DEALER,
	    * WRAP_UP); SetStepState resets it to 0 for those states.
	    */
	   public int stepLevel;
	   
	   /**
	    * Frames since the last SetStepState, which sets it to 0; all slide and fade animations are
	    * timed from it.
	    */
	   public int tick;
	   public int runCount;
	   /**
	    * Per-phase frame counter driven by PlayControl; a value greater than 0 means the phase's
	    * dealing sequence is running, and -1 stops it.
	    */
	   public int runStartTick;
	   public byte runState;
	   public byte step;
	/**
	 * Dealer draw threshold used by GameOperation: a candidate card that leaves the dealer below
	 * this value is taken at once.
	 */
	public static final int DEALER_CARD_RECIEVE_MINI = 17;

	public static final int RESULT_LOSE  = 0;
	public static final int RESULT_WIN   = 1;
	public static final int RESULT_DRAW  = 2;
	public static final int RESULT_BLACKJACK   = 3;
	public static final float BLACKJACK_MULTY   = 1.5F;	
	public static final float WIN_MULTY         = 1.0F;
	
	/**
	 * Thirteen entries, one per position 0 to 12.
	 */
	public static int[] cardScoreTable  = {2, 3, 4, 5, 6, 7, 8, 9,10, 10, 10, 10,  11 };
	
	/**
	 * Value returned by GetMissionGageMaxCnt_Game.
	 */
	public static final int MISSION_GAGE_MAXNUM = 19;
	private long batCnt_;
	private int batIndex_;
	
	/**
	 * Creates both players and copies their two card anchor points from playerCardPos.
	 */
	public Game_BlackJack(){
		for(int i=0;i<PLAYER_MAXNUM;i++)
			players[i]=new bjPlayer(i);
		// playerCardPos holds an (x,y) pair per split slot, two slots per player
		for(int i=0;i<PLAYER_MAXNUM;i++){
			for(int j=0;j<2;j++){
				// Four ints per player: for the user (i=1, j=1) the reads are
				// playerCardPos[6]=-280 and [7]=-290, which places the split hand left of the
				// first hand at (0,-290).
				players[i].cardPos[j].x=playerCardPos[i*4+j*2];
				players[i].cardPos[j].y=playerCardPos[i*4+j*2+1];
			}
		}
	}
	
	/**
	 * Stores the chip index packed and also pushes the plain value to GameMain, so both always
	 * agree.
	 */
	public void SetBatIndex(int index){
		this.batIndex_=ClbUtil.PackValueCipher(Applet.testValue, index);
		GameMain.SetCurGameBatIndex(index);
	}
	public int GetBatIndex(){
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, this.batIndex_);
	}
	public void AddBatIndex(int val){
		// Unpacks, adds and repacks, so the stored field is never changed arithmetically while
		// packed.
		SetBatIndex(GetBatIndex()+val);
	}
	/**
	 * Bet amount of the selected chip, normally taken from GameMain.TableBetMoneyByIndex for the
	 * current bat index.
	 */
	public void SetBatCnt(long val){
		this.batCnt_=ClbUtil.PackValueCipher(Applet.testValue, val);
	}
	public long GetBatCnt(){
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, this.batCnt_);
	}

	public void SetCurChip_Game( long val){
		   this.curChipGain_=ClbUtil.PackValueCipher(Applet.testValue, val);
		}
	public long  GetCurChip_Game(){
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, this.curChipGain_);
	}
	public void  AddCurChip_Game( long val){
		long tmp=GetCurChip_Game()+val;
		SetCurChip_Game(tmp);
	}
	public void SetChipCount_Game( long val){
		this.chipCount_=ClbUtil.PackValueCipher(Applet.testValue, val) ;
	}
	public long GetChipCount_Game() {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, this.chipCount_);
	}
	public void AddChipCount_Game( long val) {
		long tmp=GetChipCount_Game()+val;
		SetChipCount_Game(tmp);
	}
	/**
	 * The gauge is kept as a short; AddMissionGageCnt_Game casts the sum back to short, so large
	 * sums wrap.
	 */
	public void SetMissionGageCnt_Game(short cnt) {
		 this.missionGageCnt_ = ClbUtil.PackValueCipher(Applet.testValue, cnt);
	}
	public int GetMissionGageCnt_Game() {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, this.missionGageCnt_);
	}
	public int GetMissionGageMaxCnt_Game() {
		return Game_BlackJack.MISSION_GAGE_MAXNUM;
	}
	
	public void AddMissionGageCnt_Game(int cnt)
	{
		SetMissionGageCnt_Game((short) (GetMissionGageCnt_Game()+cnt));
		
		return ;
	}
	/**
	 * True only in RESULT_PRE or RESULT, the two phases in which a hand's outcome is being
	 * settled.
	 */
	public boolean CheckResultState() {
		boolean res = false;
		if (step == SLOT_MAC_STEP_RESULT || step == SLOT_MAC_STEP_RESULT_PRE)
		{
			res = true;
		}
		
		return res;
	}
	/**
	 * Consecutive won rounds: RESULT_PRE adds 1 when the round pays anything and resets it to 0
	 * otherwise.
	 */
	private short straightWin_;
	
	public void SetStraightWin_Game( short cnt) {
		straightWin_ = ClbUtil.PackValueCipher(Applet.testValue, cnt);
	}
	public short GetStraightWin_Game() {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, straightWin_);
	}
	public void AddStraightWin_Game( short cnt) {
		this.SetStraightWin_Game((short)(this.GetStraightWin_Game()+cnt));
	}
		  
	
	/**
	 * Only parm1 == 13 does any work; any other value returns true without opening storage.
	 */
	public boolean SaveFile( int parm1,int parm2,int parm3) {
	    boolean ret = true;
	    if (parm1 == 13)
		{  
	    	// Record name is saveFileName[13 + gameKind], so each game kind has its own slot.
	    	if (ClbRms.open(cons.saveFileName[13+GameMain.gameKind], true, 30)) 
			{
				// Writes the packed field values as they are held, in the order short, int, long;
				// LoadFile must read them back in the same order.
				ClbRms.writeShort(missionGageCnt_);
				ClbRms.writeInt(batIndex_);
				ClbRms.writeLong(batCnt_);
				
			}
	       
		    else
			{
				ret = false;
			}
			    	   
			// Close runs whether or not open succeeded.
			ClbRms.close();
		}
	     return ret;
	 }
	/**
	 * Mirror of SaveFile: the raw packed values are read straight into the fields, with no
	 * re-pack.
	 */
	public boolean LoadFile(int parm1,int parm2,int parm3) {
		boolean ret=true;
		if(parm1 == 13)
			{
				if (ClbRms.open(cons.saveFileName[13+GameMain.gameKind], false, 30)) 
					{
						missionGageCnt_ = (short) ClbRms.readShort();
						batIndex_=ClbRms.readInt();
						batCnt_=ClbRms.readLong();
					}
				else
				{
					// When no record can be opened, it falls back to gauge 0, chip index 0 and
					// that chip's table bet, and reports false.
					this.SetMissionGageCnt_Game((short) 0);
					this.SetBatIndex(0);
					this.SetBatCnt(GameMain.TableBetMoneyByIndex(0));
					ret = false;
				}
				
				    	   
		             ClbRms.close();
			}
		    return ret;
	 }
		

	
	
	 public boolean DeleteFile(int parm1, int parm2, int parm3)
	 {
	    // Unlike Save and Load, the record index here is parm1 + gameKind rather than a fixed 13.
	    return ClbRms.Delete(cons.saveFileName[parm1+GameMain.gameKind]);
	 }	

	 /**
	  * Fully resets a session: counters to zero, luckCnt to 1, the chip index clamped through
	  * ApplyBettingUp (which also saves), both hands and the deck reinitialised, and the READY
	  * phase entered.
	  */
	 public boolean InitSetting(int kind){
		 this.SetCurChip_Game((long)0);
		 this.SetChipCount_Game((long) 0);
		 this.SetStraightWin_Game((short) 0);
		 this.stageBetTotalMoney=0;
		 this.stageGainTotalMoney=0;
		 this.stageBetTotalTick=0;
		 this.tick=0;
		 this.runCount=0;
		 this.runStartTick=0;
		 this.luckCnt=1;
		 ApplyBettingUp();
		 this.beforeBetMoney=0;
		 SetStepState(SLOT_MAC_STEP_READY,1,0);
		 pockerManager.initCard();
			
			
		for(int i=0;i<PLAYER_MAXNUM;i++)
			players[i].initCard();
	   		
		return true;
	 }

	public boolean LoadResource(int resKind) {
		
		// img_machine is the guard: images load once and reload only after FreeResource has set it
		// back to null.
		if(this.img_machine==null){
			this.img_machine=ClbLoader.CreateImage(401,0,0);
			this.img_card=ClbLoader.CreateImage(4006,0,0);
			this.img_betChip=ClbLoader.CreateImage(433,255,0);
			this.img_betChipMiddle=ClbLoader.CreateImage(439,255,0);
			this.img_btnDeal=ClbLoader.CreateImage(445,15,0);
			this.img_btnRebet=ClbLoader.CreateImage(446,15,0);
			this.img_btnClear=ClbLoader.CreateImage(484,15,0);
			this.img_cardShadow=ClbLoader.CreateImage(428,0,0);
			this.img_cardLight=ClbLoader.CreateImage(486,0,0);
			this.img_cardSelect=ClbLoader.CreateImage(485,0,0);
			this.img_bonusIcon=ClbLoader.CreateImage(32,0,0);
			this.img_bonusIconSm=ClbLoader.CreateImage(31,0,0);
			this.img_numRect=ClbLoader.CreateImage(421,0,0);
			this.img_moneyRect=ClbLoader.CreateImage(429,0,0);
			this.img_chipIcon=ClbLoader.CreateImage(430,0,0);
			this.img_numChip=ClbLoader.CreateImage(427,0,0);
			this.img_moneyUnitChip=ClbLoader.CreateImage(487,0,0);
			this.img_selectArrow=ClbLoader.CreateImage(4429,0,0);
			this.img_numBlue=ClbLoader.CreateImage(415,0,0);
			this.img_numRed=ClbLoader.CreateImage(416,0,0);
			this.img_txtBust=ClbLoader.CreateImage(414,0,0);
			this.img_btnStand=ClbLoader.CreateImage(422,0,0);
			this.img_btnHit=ClbLoader.CreateImage(423,0,0);
			this.img_btnDouble=ClbLoader.CreateImage(424,0,0);
			this.img_btnSplit=ClbLoader.CreateImage(425,0,0);
			this.img_btnInsurance=ClbLoader.CreateImage(426,0,0);
			this.img_btnChipResult=ClbLoader.CreateImage(441,0,0);
			
			this.img_txtBlackJack=ClbLoader.CreateImage(413,0,0);
			this.img_resultBack=ClbLoader.CreateImage(431,0,0);
			this.img_txtYouWin=ClbLoader.CreateImage(410,0,0);
			this.img_txtYouLose=ClbLoader.CreateImage(411,0,0);
			this.img_txtYouDraw=ClbLoader.CreateImage(412,0,0);
		}
		return true;
	}
	public boolean FreeResource(int resKind) {
		// Each image is nulled after deletion, so LoadResource's null check will reload them and
		// DrawSlotBoard stops drawing until then.
		cons.SAFE_DELETE_IMAGE(this.img_machine);this.img_machine=null;
		cons.SAFE_DELETE_IMAGE(this.img_card);this.img_card=null;
		cons.SAFE_DELETE_IMAGE(this.img_betChip);this.img_betChip=null;
		cons.SAFE_DELETE_IMAGE(this.img_betChipMiddle);this.img_betChipMiddle=null;
		cons.SAFE_DELETE_IMAGE(this.img_btnDeal);this.img_btnDeal=null;
		cons.SAFE_DELETE_IMAGE(this.img_btnRebet);this.img_btnRebet=null;
		cons.SAFE_DELETE_IMAGE(this.img_btnClear);this.img_btnClear=null;
		cons.SAFE_DELETE_IMAGE(this.img_cardShadow);this.img_cardShadow=null;
		cons.SAFE_DELETE_IMAGE(this.img_cardLight);this.img_cardLight=null;
		cons.SAFE_DELETE_IMAGE(this.img_cardSelect);this.img_cardSelect=null;
		cons.SAFE_DELETE_IMAGE(this.img_bonusIcon);this.img_bonusIcon=null;
		cons.SAFE_DELETE_IMAGE(this.img_bonusIconSm);this.img_bonusIconSm=null;
		cons.SAFE_DELETE_IMAGE(this.img_numRect);this.img_numRect=null;
		cons.SAFE_DELETE_IMAGE(this.img_moneyRect);this.img_moneyRect=null;
		cons.SAFE_DELETE_IMAGE(this.img_chipIcon);this.img_chipIcon=null;
		cons.SAFE_DELETE_IMAGE(this.img_numChip);this.img_numChip=null;
		cons.SAFE_DELETE_IMAGE(this.img_moneyUnitChip);this.img_moneyUnitChip=null;
		cons.SAFE_DELETE_IMAGE(this.img_selectArrow);this.img_selectArrow=null;
		cons.SAFE_DELETE_IMAGE(this.img_numBlue);this.img_numBlue=null;
		cons.SAFE_DELETE_IMAGE(this.img_numRed);this.img_numRed=null;
		cons.SAFE_DELETE_IMAGE(this.img_txtBust);this.img_txtBust=null;
		cons.SAFE_DELETE_IMAGE(this.img_btnStand);this.img_btnStand=null;
		cons.SAFE_DELETE_IMAGE(this.img_btnHit);this.img_btnHit=null;
		cons.SAFE_DELETE_IMAGE(this.img_btnDouble);this.img_btnDouble=null;
		cons.SAFE_DELETE_IMAGE(this.img_btnSplit);this.img_btnSplit=null;
		cons.SAFE_DELETE_IMAGE(this.img_btnInsurance);this.img_btnInsurance=null;
		cons.SAFE_DELETE_IMAGE(this.img_btnChipResult);this.img_btnChipResult=null;
		cons.SAFE_DELETE_IMAGE(this.img_txtBlackJack);this.img_txtBlackJack=null;
		cons.SAFE_DELETE_IMAGE(this.img_resultBack);this.img_resultBack=null;
		cons.SAFE_DELETE_IMAGE(this.img_txtYouWin);this.img_txtYouWin=null;
		cons.SAFE_DELETE_IMAGE(this.img_txtYouLose);this.img_txtYouLose=null;
		cons.SAFE_DELETE_IMAGE(this.img_txtYouDraw);this.img_txtYouDraw=null;
		return true;
	}
	public boolean Initialize(int lastPlay) {
		return true;
	}

	public void Update() {
		UpdateGame();
	}

	public void UpdateProcState() {
	}

	public void Paint() {
	   PaintGame();

	}

	public void DrawEffect() {
	}

	public void DrawTutorial( int x,int y,int layer) {
	}
	/**
	 * Rebuilds the touch buttons from scratch on each call: base buttons first for the four
	 * interactive phases, then the current phase's own buttons.
	 */
	public void TouchSetting(int moveTick,int touchPress) {
		TouchScreen.initTouch();
	    
		switch (this.step)
		{
		 
		case SLOT_MAC_STEP_INPUT_START:
		case SLOT_MAC_STEP_INPUT_USER:
		case SLOT_MAC_STEP_INPUT_DEALER:
		case SLOT_MAC_STEP_RESULT:
		
			GameMain.SetBaseTouch();
		 }
	   switch (step)
	   {
		   case SLOT_MAC_STEP_INPUT_START:
			   // IDs here match the keys in InputKey: 16 deals, 15 rebets and 14 clears; they sit
			   // at the same x offsets where DrawBoardBottomBtns draws them.
			   TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, (Graph.lcd_cw+310),(Graph.lcd_h),100,90,1,2,0,0);
			   TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, (Graph.lcd_cw+210),(Graph.lcd_h),100,90,1,2,0,0);
			   TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, (Graph.lcd_cw+110),(Graph.lcd_h),100,90,1,2,0,0);
		       for (int i=0;i<6;i++)
			   {
			       
			       // Six chip buttons 60 wide, all ID 13; the last argument carries the chip slot,
			       // which InputKey reads as TouchScreen.paramStore. Slot 2, for example, sits at
			       // lcd_cw-200.
			       int batX=Graph.lcd_cw-320+60*i;
			       TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, batX,Graph.lcd_h,60,90,1,2,0,i);
			      
			   }
			  break;
		   case SLOT_MAC_STEP_INPUT_USER:
			   // 12 hit, 13 stand, 14 double, 15 split at the same offsets DrawBoardBottomBtns
			   // uses, plus 1 for insurance at the spot where DrawSlotBoard draws its button.
			   TouchScreen.mButton[TouchScreen.button_count++].SetButton(12, (Graph.lcd_cw+100),Graph.lcd_h-40,140,80,1,1,0,0);
			   TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, (Graph.lcd_cw+250),Graph.lcd_h-40,140,80,1,1,0,0);
			   TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, (Graph.lcd_cw-250),Graph.lcd_h-40,140,80,1,1,0,0);
			   TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, (Graph.lcd_cw-100),Graph.lcd_h-40,140,80,1,1,0,0);
			   TouchScreen.mButton[TouchScreen.button_count++].SetButton(1, (Graph.lcd_cw-250),Graph.lcd_h-450,200,60,1,1,0,0);
			   
			   break;
		   case SLOT_MAC_STEP_RESULT:
	    		 TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, (Graph.lcd_cw+250),Graph.lcd_h,200,100,1,2,0,0);
		       break;
	     case SLOT_MAC_STEP_VIEW_RULE:
	    	GameMain.SetTouchPayout();
	    	 break;
	   }
	 }
	public boolean TouchClick( int x,int y) {
		return true;
	}
	public boolean TouchDrag( int x,int y) {
		return true;
	}

	/**
	 * Any release clears the pressed key.
	 */
	public boolean TouchRelease(int x,int y) {
		GameMain.SetPressKey(-1, 0);
		return true;
	}

	public boolean InputProcess(int key) {
		
		return InputKey(key);
	}

	/**
	 * Returns y unchanged.
	 */
	public int CheckButton(int x, int y) {
		return y;
	}

	public int GetProcState() {
		return 0;
	}

	public void ChangeProcState(int index) {}

	/**
	 * Pays out this round's chips and then clears them. Because it is called both on entering
	 * WRAP_UP and on entering INPUT_START, the second call finds zero chips and only performs the
	 * stage-clear check.
	 */
	public void ApplyAddChipCount() {
		long val=this.GetChipCount_Game(); 
		if (val>0)
			GameMain.ApplyAddChipCountDirect(val, this.players[PLAYER_USER].GetTotalGainMoney());
		
		if(this.stageBetTotalMoney!=0){
			//이번 판의 배팅총금액에서 획득금액으로 결과를 보여줌
			GameMain.ResultPlusMinusChip(this.stageBetTotalMoney+val, val);
			 this.stageBetTotalMoney=0;
		}
		
		
		
		this.SetChipCount_Game((long) 0);
		this.SetCurChip_Game((long) 0);
		
		// Boards currently shown (positive Y) are sent off to -10.
		if (GameMain.scoreBoardY>0)
			GameMain.scoreBoardY=-10;
		if (GameMain.countBoardY>0)
			GameMain.countBoardY=-10;
		// The opponent running out of money ends the stage and leaves play in STAGE_CLEAR.
		if(CharacterManager.enemyData.GetMoney() <= 0 )
		{
			GameMain.StageSuccess();
			SetStepState(SLOT_MAC_STEP_STAGE_CLEAR, 1, 0);
		}
	}

	
	public int GetStepState() {
		 return step;
	}
	
    /**
     * Central phase switch: sets the step and run state and restarts tick. In most branches the
     * entry actions only run when new_run_state is 1. Run state 2 marks a phase that is leaving,
     * and run state 0 re-enters a phase without its setup.
     */
    public void SetStepState(int new_state,int new_run_state,int param)
	{
	  this.step=(byte) new_state;
	  this.runState=(byte) new_run_state;
	  
	  this.tick=0;
	  // Each fresh phase entry releases the three shared temporary images.
	  if(new_run_state==1){
		  for(int i=0;i<3;i++){
			  cons.SAFE_DELETE_IMAGE(GameMain.imgTemp[i]);
			  GameMain.imgTemp[i]=null;
		  }
	  }
	  
	  if (new_state==SLOT_MAC_STEP_READY &&new_run_state==1){
	    
	  }
	  else	   
	   if (new_state==SLOT_MAC_STEP_INPUT_START &&new_run_state==1)
	   {
		// A new round pays out anything left from the last one, then resets both hands, the deck,
		// the stage totals and the insurance flags before betting opens.
		ApplyAddChipCount();
		this.runStartTick=0;
		bCheckInsurace = false;
		bInusuraceView= true;
		pockerManager.initCard();
		for(int i=0;i<PLAYER_MAXNUM;i++)
			players[i].initCard();
		
		stageBetTotalMoney=0;
		stageGainTotalMoney=0;
		stageBetTotalTick=0;
		
		GameMain.SoundEff(18, 1, 0, 0);
	   }	   
	   
	   else	   
		   if (new_state==SLOT_MAC_STEP_INIT_TWO&&new_run_state==1)
		   {

		   
			   // Starts the deal sequence that PlayControl runs under INIT_TWO.
			   this.runStartTick= 1;
		   
		   }
	   else
		   if (new_state==SLOT_MAC_STEP_INPUT_USER&&new_run_state==1)
		   {
		   //보험 유저입력 체크
			   if(CheckInsuranceEnable()){
				   GameMain.SoundEff(14, 0, 0, 0);
			   }
			   
		   }	   
		   else
			   if (new_state==SLOT_MAC_STEP_INSURANCE&&new_run_state==1)
			   {
			   //보험 이벤트: 베팅액의 절반을 보험금으로 건다
				   
				    long betTotalMoney=this.players[PLAYER_USER].moneyManager[0].GetTotalBetMoney_Game();	
				    // Integer half of the first hand's bet: a bet of 100 stakes 50, and a bet of
				    // 25 stakes 12.
				    long betInsuranceMoney=betTotalMoney/2;
				   long betTotalVal=this.stageBetTotalMoney;
				   betTotalVal=betTotalVal-betInsuranceMoney;
					this.stageBetTotalMoney=betTotalVal;
				   this.AddCoinHero(-betInsuranceMoney);
				   // Insurance is taken from the hero at once and added to stageBetTotalMoney;
				   // PlayControl's INSURANCE levels later pay it or take it.
				   this.players[PLAYER_USER].AddInsuranceMoney(betInsuranceMoney, 2,1);
				   
				   this.bCheckInsurace=true;
				   this.stepLevel =0;
			   }	   
			   else
				   if (new_state==SLOT_MAC_STEP_USER_SPLIT&&new_run_state==1)
				   {
					    // A split stakes the first hand's bet again and places it on hand 1, so
					    // the new hand starts with an equal bet.
					    long betTotalMoney=this.players[PLAYER_USER].moneyManager[0].GetTotalBetMoney_Game();	
					   long betTotalVal=this.stageBetTotalMoney;
					   betTotalVal=betTotalVal-betTotalMoney;
					   this.stageBetTotalMoney=betTotalVal;
					   this.AddCoinHero(-betTotalMoney);
					   this.players[PLAYER_USER].AddBetMoney(1, betTotalMoney, 2,1);
					   
					   this.stepLevel =0;
				   }	   
						   else
							   if (new_state==SLOT_MAC_STEP_DOUBLE_USER&&new_run_state==1)
							   {
									   
						 // A double deducts another stake equal to the current first-hand bet;
						 // runStartTick=1 starts the single-card draw in PlayControl.
						 long betTotalMoney=this.players[PLAYER_USER].moneyManager[0].GetTotalBetMoney_Game();	
						 long betTotalVal=this.stageBetTotalMoney;
						 betTotalVal=betTotalVal-betTotalMoney;
						 this.stageBetTotalMoney=betTotalVal;
						 this.AddCoinHero(-betTotalMoney);
						 this.players[PLAYER_USER].AddBetMoney(betTotalMoney, 2,1);
								  this.runStartTick= 1;
						   }	   
						   else
							   if (new_state==SLOT_MAC_STEP_INPUT_DEALER&&new_run_state==1)
							   {
								  this.stepLevel =0;
								  // The dealer's hidden card may only be changed when no insurance
								  // was taken.
								  if(!bCheckInsurace)
								   this.GameOperationDealerInitCard();
								 
							   }	   
							   else
								   if (new_state==SLOT_MAC_STEP_RESULT_PRE&&new_run_state==1)
								   {
									  this.stepLevel =0;
									  this.runStartTick=1;
								   }
								   else
									   if (new_state==SLOT_MAC_STEP_RESULT&&(new_run_state==1||new_run_state==0))
									   {
										   // When chips were won, the score board is brought in by
										   // setting its Y to 1.
										   if (this.GetChipCount_Game()>0)
										   {
											   GameMain.scoreBoardY=1;
										   }
									   }
				   					   else
				   						   if (new_state==SLOT_MAC_STEP_WRAP_UP&&new_run_state==1)
				   						   {
				   							   // Pays out the round, then clears the stage totals,
				   							   // so DrawResultUi sees zeros during wrap-up.
				   							   ApplyAddChipCount();
										   
											  this.stepLevel =0;
											   runStartTick=1;
											   bInusuraceView=false;
											   this.stageBetTotalMoney=0;
											   this.stageGainTotalMoney=0;
											   this.stageBetTotalTick=0;
											   GameMain.SoundEff(2,0, 0, 0);
				   						   }		   					   
				   						   else
				   							   if (new_state==SLOT_MAC_STEP_VIEW_RULE)
				   							   {
				   							    // Accepts any run state, so the payout table also
				   							    // gets the closing run state 2.
				   							    GameMain.SetPayoutTable(new_run_state);
				   							   }
				   							    else
				   							    	if (new_state==SLOT_MAC_STEP_BONUS&&new_run_state==1)
				   							    	{
				   							    		GameMain.bonusGame.SetStepState(0, 1, 5);
				   							    		// Returns before SetTouch, so touch input is left to
				   							    		// the bonus game.
				   							    		return;
				   							    	}
				   							    	else
				   							    		if (new_state==SLOT_MAC_STEP_STAGE_CLEAR && (new_run_state==1 ||new_run_state==0))
				   							    		{
				   							    		
				   							    		GameMain.SetStageClear(new_run_state,0);
				   							    		}
					  // Every path except BONUS ends by resetting the touch state.
					  GameMain.SetTouch(0, 0);
				 
				  
	 }


    /**
     * Clamps the stored chip index to the best one GameMain allows, reloads its bet amount and
     * saves, so the chip choice survives a restart.
     */
    public void ApplyBettingUp(){
		int len2=GameMain.TableBatBestIndex( GetBatIndex());
		
		this.SetBatIndex( len2);
		this.SetBatCnt(GameMain.TableBetMoneyByIndex(this.GetBatIndex()));	
		
		SaveFile(13,0,0);
	}
	
/**
 * Returns false in almost every path, including after handling a key. It returns true only when a
 * running game event consumes the key, and in either case the key press is reset.
 */
public boolean InputKey(int key)
{
	if( Applet.keyInput == 0 )
	{
		return false;
	}

	if(GameMain.gameEvent.eventCnt>0){
		
		if(GameMain.gameEvent.InputKey(Applet.keyInput)){
			Applet.KeyPressReset();
			return true;
		}
	}

switch(step){
 case SLOT_MAC_STEP_INPUT_START: 
 case SLOT_MAC_STEP_INPUT_USER:
 case SLOT_MAC_STEP_INPUT_DEALER:
 case SLOT_MAC_STEP_RESULT:
	 // Base buttons take priority in the interactive phases, and a handled base press stops the
	 // phase-specific handling below.
	 if (GameMain.InputBaseBtn())
	 {
		 Applet.KeyPressReset();
		 return false;
	 }
 }    
  switch (this.step)
  {
	case SLOT_MAC_STEP_INPUT_START:
	{
		        if(Applet.KeyPressCheck_Ctrl(16))
		        {
		             Applet.ChangeMoveTick(-5,16,0,false);
		             // Deal is refused while the bet counter is not zero or nothing is staked.
		             if (this.players[PLAYER_USER].moneyManager[0].betMoneyCnt!=0)
		                  {
		                  	  GameMain.SoundEff(3,0, 0, 0);
		                      return false;
		                  }
		             if (this.players[PLAYER_USER].moneyManager[0].GetTotalBettingMoney()==0)
		             {
		               	  GameMain.SoundEff(3,0, 0, 0);
		             		 return false;
		             }
		             
		             this.SpinSlot();
                 

		         }
		   else
		   if(Applet.KeyPressCheck_Ctrl(14))
		   {
		       Applet.ChangeMoveTick(-5,14);
		       this.BetBoardClearMoney();
		       
		     }
		   	else
			    if(Applet.KeyPressCheck_Ctrl(15))
			    {
			    	
		        // Rebet only works after a previous hand has been dealt and recorded by
		        // WriteTotalMoney.
		        if (beforeBetMoney >0)
			     {
			    		Applet.ChangeMoveTick(-5,15);
				        BetBoardRebet();
			     }
		        else
		        {
		        	Applet.ChangeMoveTick(-5,15,false);
                    Sound.SetEf(3);
		        
		        }
			    }
		   else
       if(Applet.KeyPressCheck_Ctrl(13))
       {
		 // Without the table minimum the chip press opens screen 40 instead of betting.
		 if (!GameMain.CheckTableBetMinimumHasMoney())
		 {
		     Sound.SetEf(3);
		  	  Applet.changeNextScreenDirect(40,1,0,2);
		  
		 }
		 else
		 {  if((TouchScreen.paramStore >= 0) &&(TouchScreen.paramStore<6))
	            {
		        		// A disabled slot shows an error built from that slot's bet amount and its
		        		// tableBattingCnt entry.
		        		if((GameMain.CheckTableBatIndexEnable( TouchScreen.paramStore)))
	         {
		        	// Picking a different slot changes the chip index (and saves it) before the
		        	// chip is added.
		        	if(GetBatIndex()!=TouchScreen.paramStore)
		         {
		        		SetBatIndex( TouchScreen.paramStore);
		    		    ApplyBettingUp();
		         }
		        	
			     Applet.ChangeMoveTick(-5,13,TouchScreen.paramStore,false);
			     GameMain.SoundEff(7,1, 0, 0);
			     // Chips are added only while betMoneyCnt is below 3 and the sum stays within the
			     // table maximum: with a maximum of 1000, 900 staked and a 200 chip, 1100 is
			     // rejected with the max-bet message.
			     if (this.players[PLAYER_USER].moneyManager[0].betMoneyCnt<3)
			    	 {
	              if((((this.players[PLAYER_USER].moneyManager[0].GetTotalBettingMoney()+this.GetBatCnt()))<=GameMain.TableBettingMaxMoneyAt()))
	              {
	            	  this.players[PLAYER_USER].moneyManager[0].AddBetMoney(this.GetBatCnt(), 2, 1);
	              }
	              else
	              {
	                  
	         	     	Sound.SetEf(3);
	         	     	Applet.tempString=String.format(LanguageGlobal.STR_SRC_ETC_2[ LanguageGlobal.STR_ETC_TABLE_BAT_AT_MAX],Applet.ConvertMoneyString(GameMain.TableBettingMaxMoneyAt()));
	         	     	GameMain.SetErrorLineString(Applet.tempString, 3);
	              }
	              
			    	 }
	          }
	         else
	         {
	         	Sound.SetEf(3);
					Applet.tempString=String.format(LanguageGlobal.STR_SRC_ETC_2[ LanguageGlobal.STR_ETC_BAT_ENABLE],Applet.ConvertMoneyString(GameMain.TableBettingMoneyByIndex(TouchScreen.paramStore)),Applet.ConvertMoneyString(GameMain.tableBattingCnt[TouchScreen.paramStore]));
					GameMain.SetErrorLineString(Applet.tempString, 3);
	          }
	        }
		 	
		 }

       }
		
		break;
	}
	 case SLOT_MAC_STEP_INPUT_USER:
	 {
		 // Player actions are read only while the user's hand reports state 0.
		 if (this.players[PLAYER_USER].GetState()==0)
		    {
	   		     	 
	   		    	 if (Applet.KeyPressCheck_Ctrl(12))
	   		    	 {
		   		   Applet.ChangeMoveTick(-5,12);
		   		   this.players[PLAYER_USER].AddNextCard(this.pockerManager.NextCard());
	   		     }
	        
	       else if(Applet.KeyPressCheck_Ctrl(13))
	       {
		   		   Applet.ChangeMoveTick(-5,13);
		   		   this.PlayerFinishNext(PLAYER_USER);
	      
	       }
	       else
	    	   if(Applet.KeyPressCheck(14))//Double
			   {
	   		   if (this.CheckDoubleEnable(PLAYER_USER))
	   		   {
					Applet.ChangeMoveTick(-5,14);
				   this.SetStepState(Game_BlackJack.SLOT_MAC_STEP_DOUBLE_USER, 1, 0);
	   		   }
			   }
	       else
	    	   if(Applet.KeyPressCheck(15))//Split
	       		{
	   		   if (this.CheckSplitEnable(PLAYER_USER))
	   		   {
	   		   	Applet.ChangeMoveTick(-5,15);
	   		   this.SetStepState(Game_BlackJack.SLOT_MAC_STEP_USER_SPLIT, 1, 0);
	   		   }
	       		}
	    	   else   
	    	   if(Applet.KeyPressCheck(1))//Insurance
		   {
			   if ((CheckInsuranceEnable()))
			   {
				   // Insurance can be bought once per round.
				   if(!this.bCheckInsurace){
				   Applet.ChangeMoveTick(-5,1);
				   this.SetStepState(Game_BlackJack.SLOT_MAC_STEP_INSURANCE, 1, 0);
				   }
			   }
		   }
	    	   break;
		    }
		    
		    break;
	 }
	 case SLOT_MAC_STEP_RESULT:
		 {
			 // Closing the result sets run state 2; PlayControl moves to WRAP_UP five frames
			 // later.
			 if(Applet.KeyPressCheck(16))
				   {
			               Applet.ChangeMoveTick(-5,16,0,false);
			               GameMain.SoundEff(26,1, 0, 0);
			               this.SetStepState(SLOT_MAC_STEP_RESULT, 2, 0);
				   }
			 
			 }
			  break;
	 case SLOT_MAC_STEP_VIEW_RULE:
		 if(Applet.KeyPressCheck(17))
			 this.SetStepState(this.step, 2, 0);
		 break;
	 // All bonus input goes to the bonus game.
	 case SLOT_MAC_STEP_BONUS:
		 GameMain.bonusGame.InputKey(key);
		 break;
  }

Applet.KeyPressReset();
return false;
}

/**
 * Frames of the money-box flash; AddCoinHero sets it to 15 and UpdateGame counts it down to 0.
 */
public int stageBetTotalTick;
/**
 * One frame: advance the tick and the flash countdown, update both players' animations, then run
 * the phase logic.
 */
public int UpdateGame()
	{
		int result;
		
		tick++;
		if(this.stageBetTotalTick>0)
			this.stageBetTotalTick--;
		
		for(int i=0;i<PLAYER_MAXNUM;i++)
			players[i].Update();
		result =  PlayControl();
				
			
		return result;
	}
	public void PaintGame() 
	{
		int x = Graph.lcd_cw;
		int y = Graph.lcd_h + GameMain.board_draw_y;
		DrawSlotBoard(x,y);
		
		GameMain.EVE_Draw();
		
		if (this.step == Game_BlackJack.SLOT_MAC_STEP_BONUS) {

			GameMain.bonusGame.Paint();
		}
		
		if(this.step==Game_BlackJack.SLOT_MAC_STEP_VIEW_RULE)
		{
			GameMain.DrawPayoutTable( x, y,this.runState,this.tick);
		
		}
	}
	/**
	 * Starts a hand if the hero can cover the whole stake: the money is deducted, subtracted from
	 * stageBetTotalMoney and the deal phase begins. Otherwise it opens screen 40 and returns
	 * false.
	 */
	public boolean SpinSlot()
	{
		if (CharacterManager.defaultHeroData.GetMoney()>=this.players[PLAYER_USER].moneyManager[0].GetTotalBettingMoney())
    	{
	        runCount++;
	    	this.AddCoinHero(-this.players[PLAYER_USER].moneyManager[0].GetTotalBettingMoney());
			 SetStepState(SLOT_MAC_STEP_INIT_TWO, 1, 0);
			
			this.stageBetTotalMoney=this.stageBetTotalMoney-this.players[PLAYER_USER].moneyManager[0].GetTotalBettingMoney();
			GameMain.SoundEff(0,0, 0, 0);
		   return true;
    	}
		else
		{
    	Applet.changeNextScreenDirect(40,1,0,2);
    	
		return false;
		}
	}

	/**
	 * Phase IDs 0 to 11 run in play order; IDs 20 to 22 are overlay phases. The code compares
	 * ranges of these values (for example INPUT_START through INIT_TWO, and every step up to
	 * WRAP_UP), so renumbering changes the drawing.
	 */
	public static final int SLOT_MAC_STEP_READY              = 0;  
	public static final int SLOT_MAC_STEP_INPUT_START        = 1;	  
	public static final int SLOT_MAC_STEP_INIT_TWO           = 2;	
	public static final int SLOT_MAC_STEP_INPUT_USER         = 3;
	public static final int SLOT_MAC_STEP_INSURANCE          = 4;
	public static final int SLOT_MAC_STEP_USER_SPLIT         = 5;
	public static final int SLOT_MAC_STEP_DOUBLE_USER        = 6;
	public static final int SLOT_MAC_STEP_USER_BUST_DIE      = 7;
	public static final int SLOT_MAC_STEP_INPUT_DEALER       = 8;
	public static final int SLOT_MAC_STEP_RESULT_PRE         = 9;
	public static final int SLOT_MAC_STEP_RESULT             = 10;
    public static final int SLOT_MAC_STEP_WRAP_UP            = 11;
     public static final int SLOT_MAC_STEP_VIEW_RULE            = 20;
     public static final int SLOT_MAC_STEP_BONUS            = 21;
     public static final int SLOT_MAC_STEP_STAGE_CLEAR            = 22;
	
	/**
	 * Per-frame phase logic, driven by step and, where needed, by stepLevel or runStartTick; it
	 * always returns 0.
	 */
	public int PlayControl()
	{
		switch(this.step)
		{	
		case SLOT_MAC_STEP_READY:
			 // Betting opens only after the board has finished sliding into place (board_draw_y
			 // reaches 0).
			 if(GameMain.board_draw_y==0)
		        {
		        	SetStepState(SLOT_MAC_STEP_INPUT_START,1,0);
		        }
			 
			 break;
		case SLOT_MAC_STEP_INPUT_START:
			
			
			break;
			case SLOT_MAC_STEP_INIT_TWO:

				
			if(runStartTick>0)
			{
				// runStartTick starts at 1 and rises once a frame, so cards fall on frames 4, 9,
				// 14 and 19, each giving deal number runStartTick/5 = 0, 1, 2 and 3.
				runStartTick++;
			// deal two cards to the user, then two to the dealer (second one face down)
			if (this.runStartTick%5==4)
			{
				int tick=this.runStartTick/5;
				if (tick<2)
				{
					this.players[PLAYER_USER].AddNextCard(0,this.pockerManager.NextCard(), 4);
				}
				else
				if (tick<4)
				{
					// The dealer's first card gets card state 4 and the second gets state 2.
					this.players[PLAYER_DEALER].AddNextCard(0,this.pockerManager.NextCard(), (tick==2)?4:2);
				}
				
			}
			if (this.runStartTick>10)
			{
			   // Once past frame 10, setup finishes when both hands report state 0: the bet is
			   // recorded for rebet, the opening hands are scored, and -1 stops this block.
			   if((this.players[PLAYER_USER].GetState()==0 && this.players[PLAYER_DEALER].GetState()==0))
			   {  this.WriteTotalMoney();
				   this.CheckInitTwo();
				   this.runStartTick=-1;
			   }
			}
			}
			break;
		case SLOT_MAC_STEP_INPUT_USER:
			// A user hand whose state is above 1 finishes after more than 20 of its frames; a
			// settled hand (state 0) that scores exactly 21 stands at once.
			if(this.players[PLAYER_USER].GetState()>1)
			{
				if(this.players[PLAYER_USER].GetTick()>20)
			    this.PlayerFinishNext(PLAYER_USER);
			}
			else if(this.players[PLAYER_USER].GetState()==0
			 && this.players[PLAYER_USER].GetScore()==21
			 ){
			    this.PlayerFinishNext(PLAYER_USER);
			}
			
			
			break;
			
		case SLOT_MAC_STEP_INSURANCE:
			switch(stepLevel){
			case 0:
				// Level 0 waits for the insurance chip animation to finish (state 0).
				if(this.players[PLAYER_USER].moneyManager[0].insuranceMoney.state==0){
				stepLevel=1;
				runStartTick=1;
				}
				break;
			case 1:
				runStartTick++;
				
				if(runStartTick>20){
					// After 20 frames the dealer's score decides the branch: 21 pays the insurance
					// (level 5), anything else loses it (level 2).
					if(this.players[PLAYER_DEALER].GetScore()==21){
					 this.stepLevel=5;
					}
					else
					this.stepLevel=2;
					runStartTick=1;
				}
				break;
			case 2:
				// Level 2 removes the whole insurance stake, and level 3 returns to the user's
				// turn 30 frames later with the insurance button hidden.
				this.players[PLAYER_USER].AddInsuranceMoney(-this.players[PLAYER_USER].moneyManager[0].GetTotalInsurance_Game(), 3,0);
				runStartTick=1;
				this.stepLevel=3;
				break;
			case 3:
				runStartTick++;
				if(runStartTick>30){
					bInusuraceView=false;
				      this.SetStepState(Game_BlackJack.SLOT_MAC_STEP_INPUT_USER, 1, 0);
				}
				break;
				case 5:
					// dealer has blackjack: insurance pays, the bet is lost
					this.players[PLAYER_USER].AddInsuranceMoney(this.players[PLAYER_USER].moneyManager[0].GetTotalInsurance_Game(), 2,0);
						// The hand's main bet is removed here as well.
						this.players[PLAYER_USER].AddBetMoney(-this.players[PLAYER_USER].moneyManager[0].GetTotalBetMoney_Game(), 3,0);
						this.stepLevel=6;
						this.runStartTick=1;
					    break;
				case 6:
					runStartTick++;
					if(runStartTick>20){
						 this.stepLevel=7;
					}
					break;
				case 7:
					// Level 7 flips every state-2 dealer card to state 3 and waits until all of
					// the dealer's cards report state 4, then goes to settlement.
					if(this.players[PLAYER_DEALER].GetSameCardState(4)==this.players[PLAYER_DEALER].curCardCnt[0]){
						this.SetStepState(Game_BlackJack.SLOT_MAC_STEP_RESULT_PRE, 1, 0);
						
					}
					else
					{
						for(int i=0;i<this.players[PLAYER_DEALER].curCardCnt[0];i++){
							 if(this.players[PLAYER_DEALER].card[0][i].state==2){
								 this.players[PLAYER_DEALER].card[0][i].ChangeState(3);	
							 }
						 }
					}
					break;
			}
			
			break;
			case SLOT_MAC_STEP_USER_SPLIT:
				switch(stepLevel){
				case 0:
					// move the second card of the first hand into the second hand
					cardStore=this.players[PLAYER_USER].card[0][1].index;
					this.players[PLAYER_USER].PopCard(0,1);
					this.stepLevel=1;
					break;
				case 1:
					// Hand 1 receives the card only after hand 0 is down to a single card.
					if(this.players[PLAYER_USER].GetTotalCardCount(0)==1){
						this.players[PLAYER_USER].AddNextCard(1,cardStore,4);
						this.players[PLAYER_USER].splitCnt++;
						this.stepLevel=2;
					}
					break;
				case 2:
					if(this.players[PLAYER_USER].GetState(1)==0){
						this.stepLevel=3;
						runStartTick=1;
					}
					break;
				case 3:
					runStartTick++;
					// As in the opening deal: frame 4 gives hand 0 a card and frame 9 gives hand 1
					// one.
					if (this.runStartTick%5==4)
					{
						int tick=this.runStartTick/5;
						if (tick<2)
						{
							this.players[PLAYER_USER].AddNextCard(tick,this.pockerManager.NextCard(), 4);
						}
					}
					// Play resumes when both hands are settled and hand 1's bet counter reads 0.
					if (this.runStartTick>10
							&& this.players[PLAYER_USER].GetState(0)==0
							&& this.players[PLAYER_USER].GetState(1)==0
							&& this.players[PLAYER_USER].moneyManager[1].betMoneyCnt==0)
					{
						this.SetStepState(SLOT_MAC_STEP_INPUT_USER, 1, 0);
					}
					break;
				}
				break;
			case SLOT_MAC_STEP_DOUBLE_USER:
				
				if(runStartTick>0)
				{
					runStartTick++;
				// The doubled hand draws exactly one card, on frame 4.
				if (this.runStartTick==4)
				{
					this.players[PLAYER_USER].AddNextCard(this.pockerManager.NextCard());
				}
				if (this.runStartTick>5)
				{
				   // The hand finishes once the user's state is no longer 1 and the dealer's frame
				   // counter is past 20; -1 then stops this block.
				   if((this.players[PLAYER_USER].GetState()!=1 && this.players[PLAYER_DEALER].GetTick()>20))
				   {  
				       this.PlayerFinishNext(PLAYER_USER);
					   this.runStartTick=-1;
				   }
				}
				}
				break;
			case  SLOT_MAC_STEP_INPUT_DEALER:
				switch(stepLevel){
				case 0:
					 // Level 0 flips every state-2 dealer card to state 3.
					 for(int i=0;i<this.players[PLAYER_DEALER].curCardCnt[0];i++){
						 if(this.players[PLAYER_DEALER].card[0][i].state==2){
							 this.players[PLAYER_DEALER].card[0][i].ChangeState(3);	
							 }
					 }
					 stepLevel=1;
					break;
					case 1:
						// The dealer total is calculated only after all of its cards report state
						// 4.
						if(this.players[PLAYER_DEALER].GetSameCardState(4)==this.players[PLAYER_DEALER].curCardCnt[0]){
							this.players[PLAYER_DEALER].CheckCalc();
							this.stepLevel= 2;
							
						}
						break;
					default:
						// Past level 1, a dealer in state 1 is recalculated; in state 0 it draws a
						// card every time its frame counter passes 20; above 1 it finishes and the
						// hands are settled. GameOperation runs before each dealer draw so it can
						// reorder the next card.
						if(this.players[PLAYER_DEALER].GetState()==1){
							
							this.players[PLAYER_DEALER].CheckCalc();
						}
						if(this.players[PLAYER_DEALER].GetState()==0){
							//딜러의 딜교환이나 스탠드 타이밍
							if(this.players[PLAYER_DEALER].GetTick()>20){
								this.GameOperation();
								this.players[PLAYER_DEALER].AddNextCard(this.pockerManager.NextCard());
							}
						}else
							if(this.players[PLAYER_DEALER].GetState()>1){
								
								if(this.players[PLAYER_DEALER].GetTick()>20){
								   this.PlayerFinishNext(PLAYER_DEALER);
									 
								}
					}
					break;
				}
				
				
				
				break;
				
			case SLOT_MAC_STEP_USER_BUST_DIE:
				 // When the user has bust, the dealer's cards are only revealed, and the round is
				 // settled without further dealer draws.
				 if(this.players[PLAYER_DEALER].GetSameCardState(4)==this.players[PLAYER_DEALER].curCardCnt[0]){
						
						this.players[PLAYER_DEALER].CheckCalc();
						 this.PlayerFinishNext(PLAYER_DEALER);
						
					}
					else
					{
						for(int i=0;i<this.players[PLAYER_DEALER].curCardCnt[0];i++){
							 if(this.players[PLAYER_DEALER].card[0][i].state==2){
								 this.players[PLAYER_DEALER].card[0][i].ChangeState(3);	
							 }
						 }
					}
				break;
			
				
				
			case SLOT_MAC_STEP_RESULT_PRE:
				// Settlement waits until every bet counter is back to 0 and all split money shares
				// state 0.
				if (this.players[PLAYER_USER].GetTotalBetMoneyCount()==0&& this.players[PLAYER_USER].CheckMoneySameStateAllSplit(0))
				{
					if( this.players[PLAYER_USER].GetTotalMoney()>0)
					{
						this.AddChip( this.players[PLAYER_USER].GetTotalMoney());
					
					    this.SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);
					    // The win or loss sound depends on the net of payout plus stake; a push
					    // that returns only the stake gives 0 and plays the losing sound.
					    if((this.players[PLAYER_USER].GetTotalMoneyAllState()+stageBetTotalMoney)>0)
					    	GameMain.SoundEff(29, 0, 0, 0);
					    else
					    	GameMain.SoundEff(13, 0, 0, 0);
					 
					    GameMain.SetBoardEffectMoney( this.players[PLAYER_USER].GetTotalMoney(), (stageBetTotalMoney+ this.players[PLAYER_USER].GetTotalMoney()));
					    this.AddStraightWin_Game((short)1);
					    
					}
					else
					{
					    this.SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);
					    GameMain.SoundEff(45, 1, 0, 0);
					 
					    GameMain.SetBoardEffectMoney( this.players[PLAYER_USER].GetTotalMoney(), (stageBetTotalMoney+ this.players[PLAYER_USER].GetTotalMoney()));
					    
					    
					    this.SetStraightWin_Game((short)0);
					}
				}
				break;
			case SLOT_MAC_STEP_RESULT:
				if(runState==2&&this.tick>5){
					this.SetStepState(SLOT_MAC_STEP_WRAP_UP, 1, 0);
				}
				
				
				break;
				
			case SLOT_MAC_STEP_WRAP_UP:
			{
				runStartTick++;
				switch(stepLevel){
				
				case 0:
					// Level 0 clears bet and gain stacks for every played hand (0 through
					// splitCnt).
					for(byte i=0;i<=this.players[PLAYER_USER].splitCnt;i++){
						this.players[PLAYER_USER].moneyManager[i].PopTotalBetMoney(1);
						this.players[PLAYER_USER].moneyManager[i].PopGainMoney(1);
					    
					}
					
					
					this.stepLevel=1;
					runStartTick=1;
				    break;
				    
				   
				case 1:
					
					// remove one card every other tick, user's first
					if(runStartTick%2==1){
						 for(int j=0;j<=this.players[PLAYER_USER].splitCnt;j++){
							 for(int i=this.players[PLAYER_USER].curCardCnt[j]-1;i>=0;i--){
								 if(
										 (this.players[PLAYER_USER].card[j][i].state==4)||
										 (this.players[PLAYER_USER].card[j][i].state==2)
								 )
								 { 
									 this.players[PLAYER_USER].PopCard(j,i);
									return 0;
								 }
								
							 }
						 }
							 for(int i=this.players[PLAYER_DEALER].curCardCnt[0]-1;i>=0;i--){
								 if(
										 (this.players[PLAYER_DEALER].card[0][i].state==4)||
										 (this.players[PLAYER_DEALER].card[0][i].state==2)
								 )
								 {
									
									 this.players[PLAYER_DEALER].PopCard(0,i);
									return 0;
								 }
								
							 }
						
					 
					}
					// The next round starts once more than 10 frames have passed and no cards are
					// left on either side.
					if(runStartTick>10){
						 
						int cardCnt=0;
						 for(int j=0;j<PLAYER_MAXNUM;j++)
							 cardCnt+=this.players[j].GetTotalCardCount();
						
						 if(cardCnt==0){
							 
						      this.SetStepState( SLOT_MAC_STEP_INPUT_START, 1,0);
							   
						 }
						
						
					}
					break;
					
				}
			}
				break;
				
		
			case SLOT_MAC_STEP_STAGE_CLEAR:
			 GameMain.UpdateStageClear(step,runState,tick);
				break;
			case SLOT_MAC_STEP_BONUS:
				 // When the bonus game reports completion, the boards are hidden and the stored
				 // phase is resumed with run state 0, which skips its setup.
				 if( GameMain.bonusGame.Update() > 0 ) 
		    	    {
		    	    	GameMain.scoreBoardY=-10;
		    	    	GameMain.countBoardY=-10;
		    	    	 SetStepState( GameMain.stepStore, 0,0);

		    	    }
				 break;
				 
               case  SLOT_MAC_STEP_VIEW_RULE:
		               if(this.runState==2&&this.tick>5){
		   					 // The payout view returns to the stored phase five frames after its
		   					 // closing press.
		   					 GameMain.TempImageDeleteAll();
		   					 SetStepState( GameMain.stepStore, 0,0);
		   					
		   				}
            	  break;
       }
	
    return 0;
	}
	/**
	 * Runs only when GameMain.gameOperation is nonzero. It tests up to ten upcoming deck cards as
	 * the dealer's next card and sets curCardOrder so the dealer will draw the chosen one.
	 */
	public int GameOperation(){
		if(GameMain.gameOperation==0)
			return 0;
		// look ahead in the deck for a dealer card that beats the user and move the draw order there
		int gameOperationIndex=-1;
		int gameOperationRecoveryStack=pockerManager.curCardOrder;
		// Copy of the dealer hand plus one slot for the candidate; the fixed size of 10 holds at
		// most nine dealer cards.
		int []card=new int[10];
		for(int j=0;j<this.players[PLAYER_DEALER].curCardCnt[0];j++)
		card[j]=players[PLAYER_DEALER].card[0][j].index;
	    for(int i=0;i<10;i++){
	    	card[this.players[PLAYER_DEALER].curCardCnt[0]]=this.pockerManager.cardStack[gameOperationRecoveryStack];
			int dealerVal=this.players[PLAYER_DEALER].CalcCardValueTest(card,this.players[PLAYER_DEALER].curCardCnt[0]+1);
			// A card that leaves the dealer under 17 is taken as soon as it is found. Bust results
			// are skipped; a non-bust total beating both user hands is taken at once; one that
			// ties or beats both is kept as a fallback.
			if(dealerVal<DEALER_CARD_RECIEVE_MINI){
				 this.pockerManager.curCardOrder=gameOperationRecoveryStack;
				break;
			}else 
			 if (dealerVal<=21){
		   //유저에게 이기는 카드라면..
		   if(dealerVal>this.players[PLAYER_USER].GetScore(0)
		          &&
				   dealerVal>this.players[PLAYER_USER].GetScore(1)
				   ){
			
			   this.pockerManager.curCardOrder=gameOperationRecoveryStack;
			   break;
		   }
		   if((dealerVal>=this.players[PLAYER_USER].GetScore(0))
				   &&
				   (dealerVal>=this.players[PLAYER_USER].GetScore(1))
				   ){
			gameOperationIndex=gameOperationRecoveryStack;
		}
			 }

	    	gameOperationRecoveryStack++;
			
			 // Example: dealer at 16 and user at 19, where the candidates come out at 26, then 19,
			 // then nothing better. The 19 is kept, and at the tenth candidate the order is set
			 // back to it.
			 if(i>=9&&gameOperationIndex>=0){
				     gameOperationRecoveryStack=gameOperationIndex;
				 }
		}
	    // If no card qualified, the draw order ends ten positions past where it started.
	    this.pockerManager.curCardOrder=gameOperationRecoveryStack;
		
		return 0;
 

	}
	
	/**
	 * Applies only when the dealer's opening two cards total 17 or more yet bust or do not beat a
	 * user hand. It then tries deck positions 30 to 34 as the hidden second card.
	 */
	public void GameOperationDealerInitCard(){
		int []cardStore=new int[10];
		if(GameMain.gameOperation==0)
			return;
		int firstNextCard=30;
				
		for(int j=0;j<2;j++)
			cardStore[j]=players[PLAYER_DEALER].card[0][j].index;
			int dealerVal=this.players[PLAYER_DEALER].CalcCardValueTest(cardStore,2);
			if(dealerVal>=17){
			 if(dealerVal>21||
				dealerVal<=this.players[PLAYER_USER].GetScore(0)||
			    dealerVal<=this.players[PLAYER_USER].GetScore(1)
				){}
			else
				return ;
			}
			else{
				return ;
			}
				
			
		// try other hidden cards from the deck for the dealer
		for(int i=0;i<5;i++){
		 cardStore[1]=this.pockerManager.cardStack[firstNextCard];
		 int dealerValnext=this.players[PLAYER_DEALER].CalcCardValueTest(cardStore,2);
			// The search stops at the first card giving under 17 or a non-bust total above both
			// user hands. If none does, firstNextCard ends at 35, and that card is used.
			if(dealerValnext<17){
				 break;
			}
			 if(dealerValnext<=21&&
						dealerValnext>this.players[PLAYER_USER].GetScore(0)&&
					    dealerValnext>this.players[PLAYER_USER].GetScore(1)
						)
					break;
			 firstNextCard++;
		}
		
		// The dealer's second card and the chosen deck card trade places, so the deck keeps the
		// same set of cards.
		byte temp=(byte) players[PLAYER_DEALER].card[0][1].index;
		this.players[PLAYER_DEALER].card[0][1].index=pockerManager.cardStack[firstNextCard];
		pockerManager.cardStack[firstNextCard]=temp;
	
		
	}
	
	
	/**
	 * Scores both opening hands. A user blackjack pays at once and skips the user's turn;
	 * otherwise the user's turn begins.
	 */
	public void CheckInitTwo()
	{
		for(int i=0;i<PLAYER_MAXNUM;i++)
			CheckPlayerScore(i);
		
	
		if (this.players[PLAYER_USER].CheckBlackJack()>0)
		{
			// Blackjack pays 1.5 times the first-hand bet, truncated: 100 pays 150 and 25 pays 37.
			this.players[PLAYER_USER].AddGainMoney((long)( this.players[PLAYER_USER].moneyManager[0].GetTotalBetMoney_Game()*BLACKJACK_MULTY), 2,0);
			this.SetStepState(SLOT_MAC_STEP_RESULT_PRE, 1, 0);
			
			GameMain.SetEvent(1,1, Graph.lcd_cw+this.players[PLAYER_USER].cardPos[0].x,Graph.lcd_h+this.players[PLAYER_USER].cardPos[0].y,
					  GameMain.GetMissionGagePosX(),GameMain.GetMissionGagePosY(),0,0);
				  bInusuraceView=false;
				  GameMain.SoundEff(19, 1, 0, 0);
		}
		else
		    this.SetStepState(SLOT_MAC_STEP_INPUT_USER, 1, 0);
		
	}
	
	/**
	 * Scores the player's current split hand; a player index of PLAYER_MAXNUM or more returns 0.
	 */
	public int  CheckPlayerScore( int player)
	{
		if (player>=PLAYER_MAXNUM)
			return 0;
		int split=this.players[player].curSplit;
		
		return this.players[player].CalcCardValue(split);
	}
	/**
	 * Requires the dealer to allow insurance, no split, and no more than two cards in the user's
	 * first hand.
	 */
	public boolean CheckInsuranceEnable( )
	{
		if (this.players[PLAYER_DEALER].CheckInsuranceEnable( )==0)
			return false;
		if(this.players[PLAYER_USER].splitCnt>0)
			return false;
		if(this.players[PLAYER_USER].curCardCnt[0]>2)
			return false;
		
		return true;
	}
	
	public boolean CheckSplitEnable(int player)
	{
		boolean ret=false;
		int res=this.players[player].CheckSplitEnable();
		if(res>0)
			ret=true;
	
		return  ret;
	}
	
	public boolean CheckDoubleEnable(int player)
	{
		boolean ret=false;
		int res=this.players[player].CheckDoubleEnable();
		if(res>0)
			ret=true;
	
		return  ret;
	}
	
	/**
	 * Settles each played hand against the dealer's first-hand score. The order matters: a bust
	 * user hand loses even when the dealer also busts. Otherwise a dealer bust pays 1x, the higher
	 * score wins, and a tie keeps the stake (AddBetMoney with 0).
	 */
	public void CheckSlotMachineScore()
	{
		for(int i=0;i<=this.players[PLAYER_USER].splitCnt;i++){	
		long betMoney=this.players[PLAYER_USER].moneyManager[i].GetTotalBetMoney_Game();
		if (this.players[PLAYER_USER].GetState(i)==3)
         {
			//수량만큼 감소
			 this.players[PLAYER_USER].AddBetMoney(i, -betMoney, 3,0);
         }
		else if(this.players[PLAYER_DEALER].GetState()==3)
		{
			 this.players[PLAYER_USER].AddGainMoney(i, (long)(betMoney*WIN_MULTY), 2,0);
         }
		else
       if (this.players[PLAYER_DEALER].GetScore(0)>this.players[PLAYER_USER].GetScore(i))
       {
    	   //딜러가 더 높은경우 베팅금액 삭감
    	   this.players[PLAYER_USER].AddBetMoney(i, -betMoney, 3,0);
       }
	   else
	   if (this.players[PLAYER_DEALER].GetScore(0)<this.players[PLAYER_USER].GetScore(i))
       {
		   this.players[PLAYER_USER].AddGainMoney(i, (long)(betMoney*WIN_MULTY), 2,0);
           
       }
	   else//무
	   { 
	    this.players[PLAYER_USER].AddBetMoney(i, 0, 3,0);
	   }
	  }
	   }
	
	/**
	 * Advances play after a hand ends. A dealer finish settles all hands; a user with split hands
	 * left moves to the next hand; a user whose every hand bust skips the dealer's drawing; any
	 * other case hands the turn to the dealer.
	 */
	public int PlayerFinishNext(int player)
	{
		if (player==PLAYER_DEALER){
			 CheckSlotMachineScore( );
		     this.SetStepState(SLOT_MAC_STEP_RESULT_PRE, 1, 0);
		}
		else
		    if(this.players[player].curSplit<this.players[player].splitCnt)
		    {
		    	this.players[player].curSplit++;
			    this.SetStepState(SLOT_MAC_STEP_INPUT_USER, 1, 0);
			    
		    }
		    else
		    if ((this.players[player].splitCnt==0)&&
		    	(this.players[player].GetState()==3))
		    {
		    	//버스트
		    	this.SetStepState(SLOT_MAC_STEP_USER_BUST_DIE, 1, 0);
			    
		    }
			  else
		    if ((this.players[player].splitCnt==1)&&
		    	(this.players[player].GetState(0)==3&&
		    	this.players[player].GetState(1)==3))
		    {
		    	this.SetStepState(SLOT_MAC_STEP_USER_BUST_DIE, 1, 0);	    	
			    
		    }
		    else
		    	this.SetStepState(SLOT_MAC_STEP_INPUT_DEALER, 1, 0);
		    
			
	    return 0;
	}
	public void WriteTotalMoney( )
	{
		
		 // Records the total bet for the next Rebet.
		 this.beforeBetMoney=this.players[PLAYER_USER].moneyManager[0].GetTotalBettingMoney();
		
	}
	
	/**
	 * Adds the previous bet, capped at the table maximum: with 300 staked, 900 previous and a
	 * maximum of 1000, only 700 is added; nothing is added when the cap leaves 0 or less.
	 */
	public void BetBoardRebet()
	{
		 long betMoney=this.players[PLAYER_USER].moneyManager[0].GetTotalBetMoney_Game();
		 long rebetMoney=this.beforeBetMoney;
		 if ((betMoney+rebetMoney)>GameMain.TableBettingMaxMoneyAt())
		{
			rebetMoney=GameMain.TableBettingMaxMoneyAt()-betMoney;
		}
		
		
		if (rebetMoney>0){
		this.players[PLAYER_USER].moneyManager[0].AddTotalBetMoney_Game(rebetMoney);
		
		
		}
		
		
	}
	
	public void BetBoardClear(){
		this.players[PLAYER_USER].moneyManager[0].Init();
	}
	/**
	 * Removes every bet chip, then subtracts any amount still left so the total comes back to 0.
	 */
	public void BetBoardClearMoney(){
		this.players[PLAYER_USER].moneyManager[0].DeleteBetMoneyAll();
		

		if(this.players[PLAYER_USER].moneyManager[0].GetTotalBetMoney_Game()>0){
			players[PLAYER_USER].moneyManager[0].AddTotalBetMoney_Game(-this.players[PLAYER_USER].moneyManager[0].GetTotalBetMoney_Game());
		}
	}
	
	/**
	 * Every hero deduction also restarts the 15-frame flash of the money box.
	 */
	public void AddCoinHero(long val){
		GameMain.AddCoinHero(val);
		this.stageBetTotalTick=15;
		
	}
	
	
	public void AddChip(long val)
	{
		GameMain.AddChip(val);
		this.stageGainTotalMoney= val;
	
	}
	
	public myImage img_machine;
	public myImage img_card;
	public myImage img_betChip;
	public myImage img_betChipMiddle;
	public myImage img_btnDeal;
	public myImage img_btnRebet;
	public myImage img_btnClear;
	public myImage img_cardShadow;
	public myImage img_cardLight;
	public myImage img_cardSelect;
	
	public myImage img_bonusIcon;
	public myImage img_bonusIconSm;
	
	public myImage img_numRect;
	public myImage img_moneyRect;
	public myImage img_chipIcon;
	
	public myImage img_numChip;
	public myImage img_moneyUnitChip;
	public myImage img_selectArrow;
	public myImage img_numBlue;
	public myImage img_numRed;
	public myImage img_txtBust;
	public myImage img_btnStand;
	public myImage img_btnHit;
	public myImage img_btnDouble;
	public myImage img_btnSplit;
	public myImage img_btnInsurance;
	public myImage img_btnChipResult;
	public myImage img_txtBlackJack;
	public myImage img_resultBack;
	public myImage img_txtYouWin;
	public myImage img_txtYouLose;
	public myImage img_txtYouDraw;
	
	
	/**
	 * Two (x,y) pairs per player: dealer entries first, then user entries; offsets are relative to
	 * the board centre and bottom.
	 */
	public static int []playerCardPos = {
		0,
		-590,
		0,
		-590,
		0,
		-290,
		-280,
		-290,
	};
	/**
	 * Draws the table back to front: board, cards and scores, money box, result panel, gauge and
	 * top bar, bottom buttons, then the overlays. It draws nothing until LoadResource has run.
	 */
	public void DrawSlotBoard(int x,int y)
	{
	
		myImage oriImage = img_machine;
		
		if( oriImage == null )
		{
			return;
		}
		
		
    	Graph.DrawImage(oriImage, x, y, 0x00,0,0, 1, 2, 0, null);
    	
    	
    	this.DrawCard(x,y);
    	this.DrawMoneyUi(x-320,y-690);
    	this.DrawResultUi(x,y);
    	
    	
    	GameMain.DrawMissionGage( img_bonusIconSm, 0);
    	GameMain.DrawBoardTopUi(x, y-689);
    	this.DrawBoardBottomBtns(x, y-2);
    	
       //보험금
    	if(this.CheckInsuranceEnable()&&(this.bInusuraceView)){
    		Applet.gPixelOp.kind=0;
    		if(this.bCheckInsurace)
    			PixelOp.set(Applet.gPixelOp,6, 60,-16777216L);
    		Applet.DrawImageScaleByMoveTick(img_btnInsurance, x-250, y-450, 0,  0,0, 1, 1, 0, Applet.gPixelOp, 1, 0,0,0);
    	
    	}
    	
    	if(this.step==SLOT_MAC_STEP_INPUT_START){
    	 Applet.gPixelOp.kind=0;
    	 // At the start of betting, the display line fades in over the first five frames
    	 // (tick*50), and its text appears from tick 4.
    	 if(this.runState<2&&this.tick<5)
    	 {
    		 PixelOp.set(Applet.gPixelOp,1, this.tick*50,-16777216L); 
    	 }
    	 Graph.DrawImage(Applet.img_display_line, x, y-355, 0x00, 0,0, 1, 1, 0, Applet.gPixelOp);
    	 if(tick>3){
    		 Applet.tempString=String.format(LanguageGlobal.STR_SRC_ETC[14],2);
			 Applet.DrawShadowString( Graph.lcd_cw, y-354, 1, 1, -1L, -16777216L,Applet.tempString,4);
    	 }
    	}
    	
    	
    	GameMain.DrawPayoutAndClr();
    	if(this.step==SLOT_MAC_STEP_STAGE_CLEAR){
			GameMain.DrawStageClear(x, y, runState, tick);
		}
	    
	}
	public void DrawBoardBottomBtns(int x,int y)
	{
		int getOutPosY=0;
		int batY=0;
		
		// Bet chips and the Deal, Rebet and Clear buttons are shown only from INPUT_START through
		// INIT_TWO.
		if( (this.step>=SLOT_MAC_STEP_INPUT_START)
		      && this.step<=SLOT_MAC_STEP_INIT_TWO)
		{
			// slide the chips and buttons in on start, out while dealing
			if(this.step==SLOT_MAC_STEP_INPUT_START&&(runState!=2)&&(this.tick<10))
			     getOutPosY=10-this.tick;
			else if(this.step==SLOT_MAC_STEP_INIT_TWO&&this.tick>15)
			     getOutPosY=this.tick-15;
			else
			     getOutPosY=0;
			// Offset in pixels: at INPUT_START tick 3 it is (10-3)*10 = 70 below rest, and at
			// INIT_TWO tick 20 it is 50, sliding out.
			getOutPosY*=10;
		    
			// Unselected chips are drawn first so the selected chip, raised 10 pixels, is drawn
			// over them.
			for (int i=0;i<6;i++){
				if(i!=GetBatIndex()){
				int batX=x-310+60*i;
				  
				 Graph.DrawImage(this.img_betChip,batX,y-30+getOutPosY,0,i,0,1,1,0,null);
				 
				 Graph.DrawNum(Applet.imgNumber_chip_small,batX,y-36+getOutPosY,0,GameMain.tableBattingCnt[i]*GameMain.GetBettingUpMulty(),1,1,-2,false);
				}
			}
		
			  for (int i=0;i<6;i++){
				    if(i==GetBatIndex()){
				    	int batX=x-310+60*i;
					  
					  // Bob of 0 to 5 pixels on a 20-frame cycle: at tick 4, |10-4| = 6 and 6>>1 =
					  // 3.
					  batY=(cons.ABS(10-(tick%20))>>1);
					  Graph.DrawImage(this.img_betChip,batX,y-40+getOutPosY,0,i,0,1,1,0,null);
					  Graph.DrawNum(Applet.imgNumber_chip_small,batX,y-46+getOutPosY,0,GameMain.tableBattingCnt[i]*GameMain.GetBettingUpMulty(),1,1,-2,false);
					  Graph.DrawImageScale(this.img_selectArrow, batX, y-5+batY+getOutPosY, 0, 0, 0, 75, 75, 1, 1, 2, 0, null);
				
				    }
				    }
		        
		     Applet.gPixelOp.kind=0;
		     if(this.players[PLAYER_USER].moneyManager[0].GetTotalBettingMoney()==0)
		     {
		    	 PixelOp.set(Applet.gPixelOp,6, Graph.ALPHA_MAX,-16777216L); 
		     }
			 
		     // A pressed button (negative move_tick on its ID) drops 5 pixels and shows frame 1.
		     Graph.DrawImage(this.img_btnDeal, x+310, y+40+((Applet.move_tick<0&&Applet.moveValue==16)?5:0)+getOutPosY, 0,  (Applet.move_tick<0&&Applet.moveValue==16)?1:0,0, 1, 2, 0, Applet.gPixelOp);
		     Applet.gPixelOp.kind=0;
			     
		     if(this.beforeBetMoney==0)
			     {
			     	   PixelOp.set(Applet.gPixelOp,6, Graph.ALPHA_MAX,-16777216L); 
			     }
			     
			     Graph.DrawImage(this.img_btnRebet, x+210, y+40+((Applet.move_tick<0&&Applet.moveValue==15)?5:0)+getOutPosY, 0,  (Applet.move_tick<0&&Applet.moveValue==15)?1:0,0, 1, 2, 0, Applet.gPixelOp);
			     Applet.gPixelOp.kind=0;
			     if((this.step!=SLOT_MAC_STEP_INPUT_START))
			    	   PixelOp.set(Applet.gPixelOp,6, Graph.ALPHA_MAX,-16777216L);
			    	 
			    	   Graph.DrawImage(this.img_btnClear, x+110, y+40+((Applet.move_tick<0&&Applet.moveValue==14)?5:0)+getOutPosY, 0,  (Applet.move_tick<0&&Applet.moveValue==14)?1:0,0, 1, 2, 0, Applet.gPixelOp);
		}
		
		  getOutPosY=0;
			// Action buttons appear from INIT_TWO through RESULT_PRE: they wait 150 below until
			// tick 25, rise 10 per frame to rest at tick 35, and sink 10 per frame in RESULT_PRE.
			if( (this.step>=SLOT_MAC_STEP_INIT_TWO)
					&&this.step<=SLOT_MAC_STEP_RESULT_PRE)
			{
			if(this.step==SLOT_MAC_STEP_INIT_TWO){
				if (this.tick>25)
				{
					if(35-this.tick>=0)
						getOutPosY=(35-this.tick)*10;
				}
			     else getOutPosY=150;
			}else if(this.step==SLOT_MAC_STEP_RESULT_PRE)
			{
				 getOutPosY=this.tick*10;
			}
			
			 Applet.DrawImageScaleByMoveTick(this.img_btnHit, x+100, y+5+getOutPosY, 0,  0,0, 1, 2, 0, null, 12,0,0,0);
			 Applet.DrawImageScaleByMoveTick(this.img_btnStand, x+250, y+5+getOutPosY, 0,  0,0, 1, 2, 0, null, 13,0,0,0);
			
			 // Double and Split appear only while they are allowed, matching the checks InputKey
			 // makes.
			 if (this.CheckDoubleEnable(PLAYER_USER))
				 Applet.DrawImageScaleByMoveTick(this.img_btnDouble, x-250,  y+5+getOutPosY, 0,  0,0, 1, 2, 0, null, 14,0,0,0);
			 if (this.CheckSplitEnable(PLAYER_USER))
			    	 Applet.DrawImageScaleByMoveTick(this.img_btnSplit, x-100,  y+5+getOutPosY, 0,  0,0, 1, 2, 0, null, 15,0,0,0);
		}   
			   
			 if ( (this.step==SLOT_MAC_STEP_RESULT)||
					 (this.step==SLOT_MAC_STEP_WRAP_UP)
					 )
				{
					 // The result button sits 150 below by default, slides up during RESULT's
					 // first 15 frames, rests after that or once closing starts, and sinks during
					 // WRAP_UP while the run state is below 2.
					 getOutPosY=150;
					 if (this.step==SLOT_MAC_STEP_RESULT&&(runState!=2)&&(this.tick<15))
				     getOutPosY=(15-this.tick)*10;
				     else if(this.step==SLOT_MAC_STEP_WRAP_UP){
				    	 if(runState<2)
				           getOutPosY=this.tick*10;
				     }
				     else
				    	 getOutPosY=0;
					Graph.DrawImage(this.img_btnChipResult, x+250, y+50+((Applet.move_tick<0&&Applet.moveValue==16)?5:0)+getOutPosY, 0,  0,0, 1, 2, 0, null);
				    // Shows the user's total money above the result button.
				    Applet.DrawMoneyAndUnit(this.players[PLAYER_USER].GetTotalMoney(), x+250, y-30+((Applet.move_tick<0&&Applet.moveValue==16)?5:0)+getOutPosY, 1, 1,0xFFFFFF,-0x3, Applet.imgNumber_chip_middle,Applet.imgMoneyUnitChipMiddle);
					
				    Graph.DrawImageScale(this.img_selectArrow, x+140, y-20+(cons.ABS(10-(tick%20))>>1)+getOutPosY, 0, 0, 0, 100, 100, 1, 1, 0, 0, null);
				}   
		
}
	public void DrawMoneyUi(int x,int y)
	{
		Applet.gPixelOp.kind=0;
	
		int rsXY=100;
		// During a flash the money box's numbers fade in and scale down: at the start alpha is
		// ALPHA_MAX-225 and the scale is 250, returning to full alpha and 100 as stageBetTotalTick
		// counts down.
		if(this.stageBetTotalTick>0&&this.step<SLOT_MAC_STEP_WRAP_UP)
		{
			PixelOp.set(Applet.gPixelOp,1, Graph.ALPHA_MAX-this.stageBetTotalTick*15,-16777216L); 
    	    rsXY+=this.stageBetTotalTick*10;
		}
		
		Graph.DrawImage(this.img_moneyRect, x-5, y, 0x00,0,0,0, 1, 0, null);
		Graph.DrawImage(this.img_chipIcon, x, y, 0x00,0,0, 1, 1, 0, null);
		Applet.DrawMoneyAndUnit(this.stageBetTotalMoney, x+170, y, 2, 1,0xFFFFFF,-0x3, Applet.imgNumber_chip_middle,Applet.imgMoneyUnitChipMiddle,100,rsXY,Applet.gPixelOp,true);
	}
	
	/**
	 * Draws the result banner and net amount during RESULT; during WRAP_UP only its background is
	 * drawn, fading from tick 6 and gone from tick 11.
	 */
	public void DrawResultUi(int x,int y)
	{
		if(this.step==SLOT_MAC_STEP_RESULT||this.step==SLOT_MAC_STEP_WRAP_UP){
			int x1=x+230;
			int y1=y-440;
			long money;
			int alpha=Graph.ALPHA_MAX;
		    // In RESULT the net is the live payout plus the negative stake; for example, a payout
		    // of 200 on a stake of -100 shows +100 and picks You Win.
		    if(this.step==SLOT_MAC_STEP_RESULT) money=this.players[PLAYER_USER].GetTotalMoneyAllState()+this.stageBetTotalMoney;
		    else money=this.stageGainTotalMoney+stageBetTotalMoney;
		    
		    // The banner fades in over six frames: at tick 1 alpha is ALPHA_MAX-100.
		    if(this.step==SLOT_MAC_STEP_RESULT&&(runState!=2)&&(this.tick<6))
				  alpha-=(20*(6-this.tick));
			else  if(this.step==SLOT_MAC_STEP_WRAP_UP){
				if(this.tick>5&&this.tick<11)alpha-=(20*(this.tick));	
				else if(this.tick>=11)
				    alpha=0;
			}
			PixelOp.set(Applet.gPixelOp,1, alpha,-16777216L); 
			
		    Graph.DrawImage(this.img_resultBack, Graph.lcd_w+30, y1, 0x00,0,0, 2, 1, 0, Applet.gPixelOp);
		    
		    if(this.step!=SLOT_MAC_STEP_WRAP_UP){
		    	int textX=x1;
		    	int textY=y1-20;
		    
		    if(this.step==SLOT_MAC_STEP_RESULT&&(runState!=2)&&(this.tick<15))
		    	  textX+=30*(15-this.tick);
		       else if(this.step==SLOT_MAC_STEP_WRAP_UP){
		    	
		    	   textX+=(30*(this.tick));
		    
		      }
		      
		    // Blackjack takes precedence; otherwise the sign of the net picks the win, draw or
		    // lose text.
		    if(this.players[PLAYER_USER].CheckBlackJack()>0)
		    
		    Graph.DrawImage(this.img_txtBlackJack, textX, textY, 0x00,0,0, 1, 1, 0, null);
		    else if( money>0 )
		    	Graph.DrawImage(this.img_txtYouWin, textX, textY, 0x00,0,0, 1, 1, 0, null);
		    else if( money==0 )
		    	Graph.DrawImage(this.img_txtYouDraw, textX, textY, 0x00,0,0, 1, 1, 0, null);
		    else
		    	Graph.DrawImage(this.img_txtYouLose, textX, textY, 0x00,0,0, 1, 1, 0, null);
		    y1+=20;
		    
		    
		    // The amount slides in from the right for 20 frames, 30 pixels per remaining frame.
		    if(this.step==SLOT_MAC_STEP_RESULT&&(runState!=2)&&(this.tick<20))
		    	x1+=30*(20-this.tick);
		       else if(this.step==SLOT_MAC_STEP_WRAP_UP){
		    	   if(this.tick>3)
		    	   x1+=(30*(this.tick-3));
		    
		      }
		    
		    Applet.DrawMoneyAndUnit(money, x1, y1, 1, 1,0xFFFFFF,-0x4, this.img_numChip,this.img_moneyUnitChip,100,100,Applet.gPixelOp,true);
		    	
		    }
		    
		   
		}

	}

	/**
	 * Paints both hands. Score boxes are drawn through WRAP_UP, fading by 30 alpha per frame
	 * during it.
	 */
	public void DrawCard(int x,int y)
	{
		int x1,y1;
		
		for(int i=0;i<PLAYER_MAXNUM;i++)
		{
				this.players[i].Paint(x,y);
				if(this.step<=SLOT_MAC_STEP_WRAP_UP){	
					   Applet.gPixelOp.kind=0;
						if(this.step==SLOT_MAC_STEP_WRAP_UP)
				    	  PixelOp.set(Applet.gPixelOp,1, Graph.ALPHA_MAX-this.tick*30,-16777216L); 
				if (i==PLAYER_DEALER)
	   			 {
	   			 
					// The dealer's score is shown only from INPUT_DEALER on and once at least two
					// dealer cards report state 4.
					if((this.step>=SLOT_MAC_STEP_INPUT_DEALER)
					    && this.players[i].GetSameCardState(4)>=2)
	   			  {
						 x1= this.players[i].cardPos[0].x+x+50;
						 y1=this.players[i].cardPos[0].y+y+130;
	   			    Graph.DrawImage(this.img_numRect, x1-3, y1,	0x00,0,0, 1, 1, 0, Applet.gPixelOp);
	
	   			    if (this.players[i].GetState()==3)
    	   		      {
	   			    	Graph.DrawNum_Ex(this.img_numRed, x1, y1, 0, this.players[i].GetScore(0), 1, 1, 100, 100, -5, false, 0, Applet.gPixelOp);
	   			    	Graph.DrawImage(this.img_txtBust, x1-60, y1, 0x00,0,0, 1, 1, 0, Applet.gPixelOp);
    	   		      }
	   			    else
	   			    Graph.DrawNum_Ex(this.img_numBlue, x1, y1, 0, this.players[i].GetScore(0), 1, 1, 100, 100, -5, false, 0, Applet.gPixelOp);
	   			  }
	   			 }
			    else if (this.step>=SLOT_MAC_STEP_INIT_TWO)
				 {
	    		   for(int j=0;j<=players[i].splitCnt;j++)
	    		   {
	    			   x1=this.players[i].cardPos[j].x+x+50;
	    			   y1=this.players[i].cardPos[j].y+y+150;
	    			   // The second split hand's score is shifted 90 pixels left.
	    			   if(j==1)
	    			    x1-=90; 
	    			   
	    			    Graph.DrawImage(this.img_numRect, x1-3, y1,	0x00,0,0, 1, 1, 0, Applet.gPixelOp);
	    			    if (this.players[i].GetState(j)==3)
	    		      {
	    			    	Graph.DrawNum_Ex(this.img_numRed, x1, y1, 0, this.players[i].GetScore(j), 1, 1, 100, 100, -5, false, 0, Applet.gPixelOp);
	    			    	Graph.DrawImage(this.img_txtBust, x1, y1-30, 0x00,0,0, 1, 1, 0, Applet.gPixelOp);
	    		      }
	    			    else
	    			     Graph.DrawNum_Ex(this.img_numBlue, x1, y1, 0, this.players[i].GetScore(j), 1, 1, 100, 100, -5, false, 0, Applet.gPixelOp);
	    		   
	    		   }
				 }
                }
				 // Only players after index 0, the user here, get a money display.
				 if(i!=0){
					 this.players[i].PaintMoney( x+80, y+150 );
				 }
		}
		
	        }

	/**
	 * Player count and slot indices; players[], playerCardPos and every per-player loop depend on
	 * dealer = 0 and user = 1.
	 */
	public static final int PLAYER_MAXNUM           = 2;
	public static final int PLAYER_DEALER          = 0;
	public static final int PLAYER_USER            = 1;
		 
	

}
