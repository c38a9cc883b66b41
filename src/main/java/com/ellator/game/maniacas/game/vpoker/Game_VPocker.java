/*
 * Runs a five-card draw video poker machine inside the game shell. A bet is charged, five cards
 * are dealt, the player holds some, the rest are replaced, and the final hand is scored against
 * payoutMoney. Control moves through byte step codes that only SetStepState changes, and that
 * method does each step's entry work when called with state 1. UpdateGame advances the card
 * animations frame by frame in PlayControl, which switches steps once every card reaches the
 * awaited state. InputKey and TouchSetting share the same button ids per step, and winnings wait
 * in chipCount_ and spinBetMoney until ApplyAddChipCount settles them at the next deal.
 */
package com.ellator.game.maniacas.game.vpoker;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.TouchScreen;
import com.ellator.game.maniacas.cdata.GameInterface;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.cons;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.LanguageGlobal;
import com.ellator.game.maniacas.game.blackjack.bjCard;
import com.ellator.game.maniacas.game.blackjack.bjPockerManager;
import com.ellator.game.maniacas.lib.ClbLoader;
import com.ellator.game.maniacas.lib.ClbRms;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.myImage;

public class Game_VPocker implements GameInterface {
    /**
     * Only one player slot exists; dealing, scoring and drawing all address players[0] directly.
     */
    public static final  int  PLAYER_MAXNUM            = 1;
    public static final  int  MISSION_GAGE_MAXNUM      = 299;
    
    /**
     * Step codes stored in step. Codes 0 to 8 form the deal-and-draw loop; 20 to 22 are overlays
     * (rule table, bonus game, stage clear), and leaving one restores a previously saved step.
     */
    public static final  int  SLOT_MAC_STEP_READY         = 0;
    public static final  int  SLOT_MAC_STEP_INPUT_START   = 1;
    public static final  int  SLOT_MAC_STEP_INPUT_HOLD    = 2;
    public static final  int  SLOT_MAC_STEP_RUN_START     = 3;
    public static final  int  SLOT_MAC_STEP_RUN_HOLD      = 4;
    public static final  int  SLOT_MAC_STEP_RESULT_PRE    = 5;
    public static final  int  SLOT_MAC_STEP_RESULT        = 6;
    public static final  int  SLOT_MAC_STEP_RESULT_NONE	  = 7;
    public static final  int  SLOT_MAC_STEP_BATTING         = 8;
    public static final  int  SLOT_MAC_STEP_BONUS           = 21;
    public static final  int  SLOT_MAC_STEP_VIEW_RULE       = 20;
    public static final  int  SLOT_MAC_STEP_STAGE_CLEAR     = 22;

    /**
     * Payout multiplier indexed by checkResult.jockbo; index 0 pays nothing. For example, jockbo 5
     * with a bet of 200 adds 6 × 200 = 1200 chips in CheckSlotMachineScore.
     */
    public static      int[]   payoutMoney = {
        0,  1,     2,       3,    4,   6,   9,  25,  50,250
    };

    // ! 코인 배팅액 
    public long  				spinBetMoney;
    // ! 코인 획득수
    private   long                           curChipGain_;
    /**
     * Gain waiting to be applied to the hero; ApplyAddChipCount reads it at the next deal and then
     * resets it to 0. Like the other packed fields it holds the ClbUtil-packed form, so read it
     * only through its getter.
     */
    private   long                           chipCount_;
    // ! 배팅 인덱스
    public int  							   batIndex_;
    /**
     * Packed bet amount charged per deal; ApplyBettingUp refreshes it from the bet table whenever
     * the index changes.
     */
    public   long                      		  batCnt_;
    /**
     * Packed gauge count; SaveFile and LoadFile move it in its packed form.
     */
    public     short                         missionGageCnt_;

    public myImage img_machine;
    public myImage img_btnBatLeft;
    public myImage img_btnDeal;
    public myImage img_btnMax;
    public myImage img_barBatCenter;

    public  myImage img_card;
    public  myImage img_cardShadow;
    public  myImage img_cardSelect;
    public  myImage img_txt_hold;
    public  myImage img_txt_jockbo;
    public  myImage img_jockboTable;
    public  myImage img_cardLight;
    public  myImage img_bonusIcon;
    public  myImage img_bonusIconSm;
    public  myImage img_pair_of;
    public  myImage img_high;
    public  myImage img_cardName;
    public  myImage img_cardNames;
    public  myImage img_cardNameSm;
    public  myImage img_cardNamesSm;
    public  myImage img_jockboSm;

    /**
     * Distance from the board's bottom edge up to the card row. Card drawing, the hold buttons and
     * the win event position all use it, so touches line up with the cards.
     */
    public static      int   CARD_OFFSET_Y    = 350;

    public bjCard tempCard;
    
    /**
     * Current step code; only SetStepState writes it.
     */
    public byte  step;
    /**
     * Substate passed to SetStepState. 1 enters a step with its setup, 2 starts leaving it, and 0
     * re-enters a step (as when an overlay restores the saved step) while skipping most of the
     * state-1 setup.
     */
    public byte  runState;
    /**
     * Frame count since the last step change; SetStepState resets it to 0.
     */
    public int  tick;
    //배팅횟수 
    public int             runCount;
    /**
     * Frame counter for the deal animations in PlayControl. It is positive while an animation runs
     * and is set to -1 after handing off to INPUT_START or INPUT_HOLD.
     */
    public int             runStartTick;
    /**
     * Starts at 1 and returns to 1 on any win; each losing hand subtracts one, and PlayControl
     * uses the streak to change the opponent's face.
     */
    public int							    luckCnt;
    /**
     * Slide counter for the hand-ranking table. 0 means at rest, 1 to 19 climb toward 20 one step
     * per frame, and negative values count back up to 0.
     */
    public int							    viewJockbo;        	
    /**
     * Phase within the run steps: 0 removes the old cards, 1 reveals the new ones.
     */
    public int 			                stepLevel;
    public bjPockerManager                 pockerManager;
    public PockerPlayer[]                  players;
    public int menuSelect;
    public Game_VPocker()
    {
        pockerManager = new bjPockerManager();
        tempCard = new bjCard();
        players  = new PockerPlayer[PLAYER_MAXNUM];

        for(int i=0; i<PLAYER_MAXNUM; i++)
        	players[i] = new PockerPlayer();

        for(int i=0; i<5; i++)
        {
            // Spreads the five cards 141 pixels apart around the centre, giving x offsets -282,
            // -141, 0, 141 and 282.
            players[0].cardPos[i].x = (i-2)*141;
            players[0].cardPos[i].y = 0;
        }
	}

    // ! 배팅 인덱스를 설정한다.
    public void SetBatIndex(int batIdx)
    {
    	// Stores the index packed with Applet.testValue and also reports the plain value to
    	// GameMain.
    	batIndex_ = ClbUtil.PackValueCipher(Applet.testValue, batIdx);
    	GameMain.SetCurGameBatIndex(batIdx);
    }
    // ! 현재 배팅 인덱스를 얻는다.
    public int GetBatIndex()
    {
        return (int)ClbUtil.GetUnpackValueCipher(Applet.testValue, batIndex_);
    }
    // ! 배팅 인덱스를 더한다.
    public void AddBatIndex(int addvalue)
    {
    	// Unpacks, adds and re-packs. Callers check the range beforehand; for example, InputKey
    	// only subtracts when the index is above 0.
    	SetBatIndex(GetBatIndex() + addvalue);
    }
    
    public void SetBatCnt(long value) {batCnt_ = ClbUtil.PackValueCipher(Applet.testValue, value);}
    public long GetBatCnt() {return (long)ClbUtil.GetUnpackValueCipher(Applet.testValue, batCnt_);}
    
    // 현재 게임에서 얻은 코인수 설정
    public void SetCurChip_Game(long value) {curChipGain_ = ClbUtil.PackValueCipher(Applet.testValue, value);}
    // 현재 게임에서 얻은 코인수 얻기
    public long  	GetCurChip_Game() {return (long)ClbUtil.GetUnpackValueCipher(Applet.testValue, curChipGain_);}
    // 현재 게임에서 얻은 코인수 더하기
    public void AddCurChip_Game(long value) {SetCurChip_Game(GetCurChip_Game() + value);}

    // 이번판에 얻은 이득 셋팅(업데이트 지연용)
    public void SetChipCount_Game(long value) { chipCount_ = ClbUtil.PackValueCipher(Applet.testValue, value); }
    // 이번판에 얻은 이득 얻기(업데이트 지연용)
    public long GetChipCount_Game() {return (long)ClbUtil.GetUnpackValueCipher(Applet.testValue, chipCount_);}
    // 이번판에 얻은 이득 더하기(업데이트 지연용)
    public void AddChipCount_Game(long value) { SetChipCount_Game(GetChipCount_Game() + value);}

    // 미션 게이지 셋팅
    public void SetMissionGageCnt_Game(short value) {
        missionGageCnt_ = ClbUtil.PackValueCipher(Applet.testValue, value);
    }
    // 미션 게이지 얻기
    public int GetMissionGageCnt_Game() {
        return (int) ClbUtil.GetUnpackValueCipher(Applet.testValue, missionGageCnt_);
    }

    // 미션 게이지 최대치 얻기
    public int GetMissionGageMaxCnt_Game() {return MISSION_GAGE_MAXNUM;}

    // 미션 게이지 더하기
    public void AddMissionGageCnt_Game(int value) {SetMissionGageCnt_Game((short) (GetMissionGageCnt_Game() + value));}

	public void ChangeProcState(int v) {}
    public int  GetProcState() {return 0;}
    public void UpdateProcState() {}
    public void GameStart() {}
    public int CheckButton(int procState, int now) 
    {
    	return now;
    }
	public boolean Initialize(int kind)
    {
    	return true;
    }
    public boolean CheckResultState()
    {
    	// Both result steps count as showing a result; RESULT_NONE does not.
    	return     step    == SLOT_MAC_STEP_RESULT
                || step == SLOT_MAC_STEP_RESULT_PRE;
    }

    public boolean SaveFile(int mode, int kind, int stage)
    {
        boolean bRtn = true;
        // Only mode 13 touches storage; other modes return true without doing anything.
        if(mode == 13)
        {
            if(ClbRms.open(cons.saveFileName[GameMain.gameKind+13], true, 30))
            {
                // Fields are written in their packed form, so LoadFile can assign them back
                // directly without repacking.
                ClbRms.writeShort(missionGageCnt_);
                ClbRms.writeInt(batIndex_);
                ClbRms.writeLong(batCnt_);
            }
            else
            {
                bRtn = false;
            }
            // Closed whether or not the open succeeded.
            ClbRms.close();
        }
        return bRtn;
    }
    public boolean LoadFile(int mode, int kind, int stage)
    {
        boolean bRtn = true;
        if(mode == 13)
        {
        	// Read order must match SaveFile: short, int, then long.
        	if(ClbRms.open(cons.saveFileName[GameMain.gameKind+13], false, 30))
            {
                missionGageCnt_ = (short)ClbRms.readShort();
                batIndex_ = ClbRms.readInt();
                batCnt_ = ClbRms.readLong();
            }
            else
            {
                // With no readable save, the gauge, bet index and bet amount fall back to the
                // first table entry, and false is returned.
                SetMissionGageCnt_Game((short)0);
                SetBatIndex(0);
                SetBatCnt(GameMain.TableBetMoneyByIndex(0));
                bRtn = false;
            }
            ClbRms.close();
        }
        return bRtn;
    }
    // 파일 삭제 
    public boolean DeleteFile(int mode, int kind, int stage)
    {
        // The record name index is mode plus gameKind; with mode 13 this is the same record that
        // SaveFile and LoadFile use.
        return ClbRms.Delete(cons.saveFileName[mode+GameMain.gameKind]);
    }
    public boolean InitSetting(int kind)
    {
    	SetCurChip_Game(0);
    	SetChipCount_Game(0);
        spinBetMoney = 0;
    	tick             = 0;
    	runCount         = 0;
    	runStartTick     = 0;
    	// Starting at 1 means the first losing hand brings the streak to 0.
    	luckCnt	     	 = 1;
    	viewJockbo       = 0;
        // Normalises the stored bet index against the bet table and saves it before play begins.
        ApplyBettingUp();
       // 게임 스텝 상태 설정   
       SetStepState(SLOT_MAC_STEP_READY, 1, 0);
       pockerManager.initCard();
        
       for(int i=0; i<PLAYER_MAXNUM; i++) // 포커하는 player 수만큼
       {
    	   players[0].initCalcCard();
           players[0].ChangeCardStateAll(0);
       }
       
        // Shows the first five cards of the freshly prepared deck and advances curCardOrder past
        // them.
        for(int i=0; i<5; i++)
            players[0].card[i].index = pockerManager.card[pockerManager.curCardOrder++].index;

		return true;
    }
    public boolean LoadResource(int kind)
    {
    	// img_machine doubles as the loaded flag, so a second call loads nothing.
    	if(img_machine == null)
    	{
        	img_machine = ClbLoader.CreateImage(400, 0 , 0);
        	
        	img_btnBatLeft = ClbLoader.CreateImage(3, 15 , 0);
        	img_btnDeal = ClbLoader.CreateImage(402, 15 , 0);
        	img_btnMax = ClbLoader.CreateImage(403, 15 , 0);
            img_barBatCenter = ClbLoader.CreateImage(404, 0 , 0);

            img_card = ClbLoader.CreateImage(4006, 0 , 0);
            img_cardShadow = ClbLoader.CreateImage(428, 0 , 0);
            img_cardSelect = ClbLoader.CreateImage(485, 0 , 0);
            img_txt_hold = ClbLoader.CreateImage(408, 0 , 0);
            img_txt_jockbo = ClbLoader.CreateImage(405, 65535 , 0);
            img_jockboTable = ClbLoader.CreateImage(447, 0 , 0);
            img_cardLight = ClbLoader.CreateImage(486,  0 , 0);
            img_bonusIcon = ClbLoader.CreateImage(32,  0 , 0);
            img_bonusIconSm = ClbLoader.CreateImage(31,  0 , 0);
            img_pair_of  = ClbLoader.CreateImage(419,  0 , 0);
            img_high  = ClbLoader.CreateImage(420,  0 , 0);
            img_cardName  = ClbLoader.CreateImage(417,  0 , 0);
            img_cardNames  = ClbLoader.CreateImage(418,  0 , 0);
            img_cardNameSm  = ClbLoader.CreateImage(449,  0 , 0);
            img_cardNamesSm  = ClbLoader.CreateImage(450,  0 , 0);
            img_jockboSm  = ClbLoader.CreateImage(448,  0 , 0);
            GameMain.highLowBatting.Load();
    	}
    	return true;
    }
	public boolean FreeResource(int kind)
    {
		cons.SAFE_DELETE_IMAGE(img_machine);img_machine=null;
        cons.SAFE_DELETE_IMAGE(img_btnBatLeft);img_btnBatLeft=null;
        cons.SAFE_DELETE_IMAGE(img_btnDeal);img_btnDeal=null;
        cons.SAFE_DELETE_IMAGE(img_btnMax);img_btnMax=null;
        cons.SAFE_DELETE_IMAGE(img_barBatCenter);img_barBatCenter=null;

        cons.SAFE_DELETE_IMAGE(img_card);img_card=null;
        cons.SAFE_DELETE_IMAGE(img_cardShadow);img_cardShadow=null;
        cons.SAFE_DELETE_IMAGE(img_cardSelect);img_cardSelect=null;
        cons.SAFE_DELETE_IMAGE(img_txt_hold);img_txt_hold=null;
        cons.SAFE_DELETE_IMAGE(img_txt_jockbo);img_txt_jockbo=null;
        cons.SAFE_DELETE_IMAGE(img_jockboTable);img_jockboTable=null;
        cons.SAFE_DELETE_IMAGE(img_cardLight);img_cardLight=null;
        cons.SAFE_DELETE_IMAGE(img_bonusIcon);img_bonusIcon=null;
        cons.SAFE_DELETE_IMAGE(img_bonusIconSm);img_bonusIconSm=null;
        cons.SAFE_DELETE_IMAGE(img_pair_of);img_pair_of=null;
        cons.SAFE_DELETE_IMAGE(img_high);img_high=null;
        cons.SAFE_DELETE_IMAGE(img_cardName);img_cardName=null;
        cons.SAFE_DELETE_IMAGE(img_cardNames);img_cardNames=null;
        cons.SAFE_DELETE_IMAGE(img_cardNameSm);img_cardNameSm=null;
        cons.SAFE_DELETE_IMAGE(img_cardNamesSm);img_cardNamesSm=null;
        cons.SAFE_DELETE_IMAGE(img_jockboSm);img_jockboSm=null;
        // The high-low double-up screen's images are freed here, just as LoadResource loads them,
        // together with this machine's.
        GameMain.highLowBatting.Free();
		return true;
    }
	public void DrawTutorial(int docId, int x, int y){}

    public void Update()
    {
        UpdateGame();
    }
    public void Paint()
    {
        PaintGame();
    }

    public void TouchSetting(int x, int y)
    {
        TouchScreen.initTouch();
        // The button with id 13 toggles the ranking table (see InputKey) and exists only in the
        // steps where the player can act.
        if(step == SLOT_MAC_STEP_INPUT_START || step == SLOT_MAC_STEP_RESULT_NONE
                || step == SLOT_MAC_STEP_INPUT_HOLD || step == SLOT_MAC_STEP_RESULT)
        {
            GameMain.SetBaseTouch();
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw + 330, 635, 60, 60, 1, 1, 0, 0);
        }
        switch(step)
        {
            case SLOT_MAC_STEP_INPUT_START:
            case SLOT_MAC_STEP_RESULT_NONE:
                // Ids 16, 12, 14 and 15 are the deal, max-bet, bet-down and bet-up keys that
                // InputKey tests in these steps.
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 300, Graph.lcd_h, 120, 100, 1, 2, 0, 0);
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(12, Graph.lcd_cw + 180, Graph.lcd_h, 120, 100, 1, 2, 0, 0);
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw - 150 - 110, Graph.lcd_h, 100, 100, 2, 2, 0, 0);
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, Graph.lcd_cw - 150 + 164, Graph.lcd_h, 100, 100, 0, 2, 0, 0);
                break;
            case SLOT_MAC_STEP_INPUT_HOLD:
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 300, Graph.lcd_h, 120, 100, 1, 2, 0, 0);
                // 카드별 홀드 버튼
                for(int i=0; i<5; i++)
                {
                    // One button per card, with id 1 and the card index as its parameter; InputKey
                    // passes that parameter (TouchScreen.paramStore) to ClickHold.
                    TouchScreen.mButton[TouchScreen.button_count++].SetButton(1, Graph.lcd_cw + players[0].cardPos[i].x,
                            Graph.lcd_h + players[0].cardPos[i].y - CARD_OFFSET_Y, 136, 200, 1, 1, 0, i);
                }
                break;
            case SLOT_MAC_STEP_RESULT:
                // Here ids 14 and 15 mean collect and double-up in InputKey's result branch. They
                // sit where DrawBoardBottomBtns draws the two result buttons.
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw - 200, Graph.lcd_h - 40, 220, 80, 1, 1, 0, 0);
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, Graph.lcd_cw + 200, Graph.lcd_h - 40, 220, 80, 1, 1, 0, 0);
                break;
            case SLOT_MAC_STEP_VIEW_RULE:
                GameMain.SetTouchPayout();
                break;
        }
    }

	public int  UpdateGame()
    {
		tick++;
        // Moves a positive viewJockbo up to 20 and a negative one up to 0. For example, -20
        // reaches 0 after 20 frames and then stays there.
        if(viewJockbo != 0 && viewJockbo < 20)
            viewJockbo++;
         
        for(int i=0; i<PLAYER_MAXNUM; i++)
            players[i].Update();
         
        // The result is always 0, because PlayControl returns 0 on every path.
        return PlayControl();
    }
	public void PaintGame()
    {
		int x = Graph.lcd_cw;
		int y = Graph.lcd_h + GameMain.board_draw_y;


		// Drawing order sets the layering: board and cards first, then game events, then the bonus
		// or double-up overlay, and the payout table on top.
		DrawSlotBoard(x, y);
        GameMain.EVE_Draw();
        if(step == SLOT_MAC_STEP_BONUS)
        {
            GameMain.bonusGame.Paint();
        }
        else if(step == SLOT_MAC_STEP_BATTING)
        {
            GameMain.highLowBatting.Paint();
        }
        if(step == SLOT_MAC_STEP_VIEW_RULE)
            GameMain.DrawPayoutTable(x,y, runState, tick);
    }
    public int GetStepState()
    {
        return step;
    }
    public void SetStepState(int newStep, int newState, int param)
    {
        // tick restarts on every change, so the per-step timers in PlayControl and the drawing
        // code count from the moment the step is entered.
        step     = (byte)newStep;
        runState = (byte)newState;
        tick     = 0;
        // Entering any step with state 1 frees the first three images in GameMain.imgTemp.
        if(newState == 1) {
            for (int i = 0; i < 3; i++) {
                cons.SAFE_DELETE_IMAGE(GameMain.imgTemp[i]);
                GameMain.imgTemp[i] = null;
            }
        }
        
        if(newStep == SLOT_MAC_STEP_READY && newState == 1)
        {
        	// Starts the opening flip animation in PlayControl.
        	runStartTick = 1;
        }
        else if(newStep == SLOT_MAC_STEP_INPUT_START && newState == 1)
        {
            // 코인 지급 설정
            ApplyAddChipCount();
            // With runStartTick at 0, PlayControl stays idle here; the hand and the deck are then
            // reset for a new deal.
            runStartTick = 0;
            players[0].initCard();
            pockerManager.initCard();
            GameMain.SoundEff(18, 0, 0, 0);
        }
        else if(newStep == SLOT_MAC_STEP_INPUT_HOLD && newState == 1)
        {
            players[0].initCard();
        }
        else if((newStep == SLOT_MAC_STEP_RUN_START    ) && newState == 1)
        {
            // 코인 지급 설정
            ApplyAddChipCount();

            runStartTick = 1;
            stepLevel    = 0;
            // If all five cards already rest in state 2, the removal phase is skipped: stepLevel
            // starts at 1, and when nothing has been drawn yet (curCardOrder 0) the first five
            // deck cards are assigned at once.
            if(players[0].GetSameState(2) >= 5)
            {
                stepLevel = 1;
                if(pockerManager.curCardOrder == 0)
                {
                    for(int j=0; j<5; j++)
                    {
                        players[0].card[j].index = pockerManager.card[pockerManager.curCardOrder++].index;
                    }
                }
            }    		
            // GameOperation runs only after the deal position is fixed, because it inspects the
            // deck from curCardOrder onward.
            GameOperation();
        }
        else if(newStep == SLOT_MAC_STEP_RUN_HOLD && newState == 1)
        {
            runStartTick = 1;
            stepLevel    = 0;
            // A hold count of 5 means every card is held, so nothing needs removing and the reveal
            // phase starts directly.
            if(players[0].GetCheckHoldCnt() >= 5)
            {
                stepLevel = 1;
                if(pockerManager.curCardOrder == 0)
                {
                    for(int j=0; j<5; j++)
                    {
                        players[0].card[j].index = pockerManager.card[pockerManager.curCardOrder++].index;
                    }
                }
            }
            
            GameOperation();
        }
        else if(newStep == SLOT_MAC_STEP_VIEW_RULE)
        {
            // Only the substate is passed to GameMain here; the closing timing is handled in
            // PlayControl.
            GameMain.SetPayoutTable(newState);
        }
        else if(newStep == SLOT_MAC_STEP_BATTING)
        {
            if(newState == 1)
            {
                // Returns early and skips GameMain.SetTouch, because the double-up screen sets up
                // its own steps.
                GameMain.highLowBatting.SetStepState(0,1);
                return;
            }
        }
        else if(newStep == SLOT_MAC_STEP_RESULT_PRE && newState == 1)
        {
            runStartTick = 1;
        }
        else if(newStep == SLOT_MAC_STEP_RESULT && (newState == 1 || newState == 0))
        {
            // Starts the score board slide; DrawScoreBoard draws nothing while scoreBoardY is 0.
            GameMain.scoreBoardY = 1;
        }
        else if(newStep == SLOT_MAC_STEP_BONUS && newState == 1)
        {
            // Returns early in the same way as the double-up step and hands control to the bonus
            // game.
            GameMain.bonusGame.SetStepState(0, 1, 5);
            return;
        }
        else if(newStep == SLOT_MAC_STEP_STAGE_CLEAR && (newState == 1 || newState == 0))
        {
            GameMain.SetStageClear(newState, 0);
        }

       // 터치 리스너 표시 여부 설정.
       GameMain.SetTouch(0,0);
    }
    /**
     * Settles the previous hand. For example, a bet of 100 (spinBetMoney -100) that won 300
     * reports a net of 200 and a gain of 300 to ResultPlusMinusChip. With spinBetMoney at 0
     * nothing is reported, so a second call in the same round only clears the counters.
     */
    public void ApplyAddChipCount()
    {
    	long addChipValue = GetChipCount_Game();
        if(addChipValue > 0)
            GameMain.ApplyAddChipCountDirect(addChipValue,addChipValue);

        if(spinBetMoney != 0)
        {
            GameMain.ResultPlusMinusChip(spinBetMoney + addChipValue, addChipValue);
            spinBetMoney = 0;
        }
        SetChipCount_Game(0L);
        SetCurChip_Game(0L);
    	
    	// Negative board positions start the boards' exit slide; DrawScoreBoard offsets the board
    	// by -scoreBoardY × 20 pixels.
    	if(GameMain.scoreBoardY > 0) GameMain.scoreBoardY = -10;
        if(GameMain.countBoardY > 0) GameMain.countBoardY = -10;

        // An opponent with no money left ends the stage. The nested SetStepState replaces the step
        // the caller is entering, while the caller's remaining entry code still runs.
        if(CharacterManager.enemyData.GetMoney() <= 0)
        {
            GameMain.StageSuccess();
            SetStepState(SLOT_MAC_STEP_STAGE_CLEAR, 1, 0);
        }
    }
    public void  ApplyBettingUp()
    {
        // The index returned by the table lookup replaces the stored one, and the bet amount
        // follows it. Every bet change is therefore saved at once through SaveFile mode 13.
        int value = GameMain.TableBatBestIndex(GetBatIndex());
        SetBatIndex(value);
        SetBatCnt(GameMain.TableBetMoneyByIndex(GetBatIndex()));
    	SaveFile(13 , 0, 0);
    }
    //=================================
    //InputKey(int key)
    //- 입력 이벤트를 처리한다.
    //- 리턴 값 : 게임 이벤트가 입력을 처리했으면 true
    //=================================   
    public boolean InputKey(int key)
	{
        // Returns false when no key is pending, and true only when a game event consumes the key.
        if(Applet.keyInput == 0) return false;
        if(GameMain.gameEvent.eventCnt > 0 && GameMain.gameEvent.InputKey(Applet.keyInput))
        {
            Applet.KeyPressReset();
            return true;
        }

		switch(step)
        {
            case SLOT_MAC_STEP_INPUT_START:
            case SLOT_MAC_STEP_INPUT_HOLD:
            case SLOT_MAC_STEP_RESULT_NONE:
            case SLOT_MAC_STEP_RESULT:
                // Shell buttons are checked first; when one consumes the key, the key is cleared
                // and the game's own keys are ignored.
                if(GameMain.InputBaseBtn())
                {
                    Applet.KeyPressReset();
                    return false;
                }
                if(Applet.KeyPressCheck(13))
                {
                    Applet.ChangeMoveTick(-5, 13, 0, false);
                    // A table at rest or returning (0 or below) starts sliding away from 1;
                    // otherwise it is sent back from -20.
                    if(viewJockbo <= 0) {viewJockbo = 1; GameMain.SoundEff(2, 1, 0, 0);}
                    else {viewJockbo = -20; GameMain.SoundEff(4, 1, 0, 0);}
                }
                else if (step == SLOT_MAC_STEP_INPUT_START || step == SLOT_MAC_STEP_RESULT_NONE)
                {
                    // Without the table minimum, dealing is refused and the shell switches
                    // screens. The bet-up and bet-down keys below are still handled.
                    if (!GameMain.CheckTableBetMinimumHasMoney()) {
                        Sound.SetEf(3);
                        Applet.changeNextScreenDirect(40, 1, 0, 2);
                    } else if (Applet.KeyPressCheck_Ctrl(16)) {
                        SpinSlot();
                    } else if (Applet.KeyPressCheck(12)) {
                        Applet.ChangeMoveTick(-5, 12);
                        // Max bet asks for the last index of slotBattingCnt; ApplyBettingUp then
                        // lets the table lookup choose the index actually kept.
                        SetBatIndex(GameMain.slotBattingCnt.length - 1);
                        ApplyBettingUp();
                    }
                    if (Applet.KeyPressCheck(14)) {
                        Applet.ChangeMoveTick(-5, 14);
                        if (GetBatIndex() > 0) {
                            AddBatIndex(-1);
                            ApplyBettingUp();
                        } else Sound.SetEf(3);
                    } else if (Applet.KeyPressCheck(15)) {
                        Applet.ChangeMoveTick(-5, 15);
                        // Bet up stops at the last tableBattingCnt index and also needs
                        // CheckTableBatIndexEnable. Otherwise a message naming the next bet and
                        // its requirement is shown.
                        if (GetBatIndex() < (GameMain.tableBattingCnt.length - 1)) {
                            if (GameMain.CheckTableBatIndexEnable(GetBatIndex() + 1)) {
                                AddBatIndex(1);
                                ApplyBettingUp();
                            } else {
                                Sound.SetEf(3);
                                Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_BAT_ENABLE],
                                        Applet.ConvertMoneyString(GameMain.TableBettingMoneyByIndex(GetBatIndex() + 1)),
                                        Applet.ConvertMoneyString(GameMain.tableBattingCnt[GetBatIndex() + 1]));
                                GameMain.SetErrorLineString(Applet.tempString, 3);
                            }
                        } else Sound.SetEf(3);
                    }
                }
                else if (step == SLOT_MAC_STEP_INPUT_HOLD)
                {
                    if(Applet.KeyPressCheck_Ctrl(16))
                    {
                        Applet.ChangeMoveTick(-5, 16);
                        // Dealing from the hold step replaces every card that is not held.
                        SetStepState(SLOT_MAC_STEP_RUN_HOLD, 1, 0);
                    }
                    else if(Applet.KeyPressCheck(1) && players[0].ClickHold(TouchScreen.paramStore))
                        GameMain.SoundEff(1, 0, 0, 0);
                }
                else if (step == SLOT_MAC_STEP_RESULT)
                {
                    if(Applet.KeyPressCheck(14))
                    {
                        Applet.ChangeMoveTick(-5, 14);
                        // Collect: state 2 starts leaving the result, and PlayControl returns to
                        // INPUT_START after 10 frames.
                        SetStepState(SLOT_MAC_STEP_RESULT, 2, 0);
                    }
                    else if(Applet.KeyPressCheck(15))
                    {
                        Applet.ChangeMoveTick(-5, 15);
                        // Double-up hands control to the high-low game until its Update reports
                        // completion.
                        SetStepState(SLOT_MAC_STEP_BATTING, 1, 0);
                    }
                }
                break;
            case SLOT_MAC_STEP_VIEW_RULE:
                if(Applet.KeyPressCheck(17))
                {
                    // State 2 starts closing the rule table, and PlayControl restores the stored
                    // step 5 frames later.
                    SetStepState(step, 2, 0);
                }
                break;
            case SLOT_MAC_STEP_BONUS:
                GameMain.bonusGame.InputKey(key);
                break;
            case SLOT_MAC_STEP_BATTING:
                GameMain.highLowBatting.InputKey(key);
                break;
        }
    	
		// Every path except the event case ends by clearing the pressed key, so each press acts
		// only once.
		Applet.KeyPressReset();    	
		return false;
	}

    public boolean SpinSlot()
    {
        // The bet is charged only if the hero can cover it; otherwise the shell switches screens
        // and false is returned.
        if(CharacterManager.defaultHeroData.GetMoney() >= GetBatCnt())
        {
            // Coming from RESULT_NONE, the cards and deck were not reset by an INPUT_START entry,
            // so they are reset here.
            if(step == SLOT_MAC_STEP_RESULT_NONE) {
                runStartTick = 0;
                players[0].initCard();
                pockerManager.initCard();
            }
            Applet.ChangeMoveTick(-5, 16);
            runCount++;
            GameMain.AddCoinHero(-GetBatCnt());
            SetStepState(SLOT_MAC_STEP_RUN_START, 1, 0);
            // Set after the step change, because entering RUN_START settles the previous hand
            // through ApplyAddChipCount and clears spinBetMoney. Setting it earlier would settle
            // this bet immediately.
            spinBetMoney = -GetBatCnt();
            return true;
        }
        else
        {
            Applet.changeNextScreenDirect(40,1,0,2);
            return false;
        }
    }

    public int PlayControl()
    {
        switch(step)
        {
            case SLOT_MAC_STEP_READY:
                // The opening flips wait until the board has finished sliding into place, which is
                // when board_draw_y is 0.
                if(GameMain.board_draw_y == 0)
                {
                    if(runStartTick > 0)
                    {
                        runStartTick++;
                        // One card starts flipping every 5 frames: cards 0 to 4 start at
                        // runStartTick 4, 9, 14, 19 and 24.
                        if(runStartTick%5 == 4)
                        {
                            int i = runStartTick / 5;
                            if (i < 5)
                            {
                                players[0].card[i].ChangeState(1);
                            }
                        }
                        // After frame 10 it waits for all five cards to reach state 2 before play
                        // starts; setting runStartTick to -1 stops this branch.
                        if (runStartTick > 10)
                        {
                            if(players[0].GetSameState(2) >= 5)
                            {
                                SetStepState(SLOT_MAC_STEP_INPUT_START, 1, 0);
                                runStartTick = -1;
                            }
                        }
                    }
                }
                break;
            case SLOT_MAC_STEP_RUN_START:
                if(runStartTick > 0)
                {
                    runStartTick++;
                    if(stepLevel == 0)
                    {
                        // At frame 4, every card not already resting in state 2 is sent to state
                        // 5.
                        if(runStartTick == 4)
                        {
                            for(int i=0; i<5; i++)
                            {
                                if(players[0].card[i].state != 2)
                                    players[0].card[i].ChangeState(5);
                            }
                        }
                        if(runStartTick > 5)
                        {
                            // Once all five rest in state 2, the counter restarts and the next
                            // five deck cards are assigned before they are revealed.
                            if(players[0].GetSameState(2) >= 5)
                            {
                                runStartTick = 1;
                                stepLevel    = 1;

                                for(int j=0; j<5; j++)
                                {
                                    players[0].card[j].index = pockerManager.card[pockerManager.curCardOrder++].index;
                                }
                            }
                        }
                    }
                    else if(stepLevel == 1)
                    {
                        // Same 5-frame cadence as the opening: card i starts its reveal at
                        // runStartTick 5i + 4.
                        if(runStartTick%5 == 4)
                        {
                            int i = runStartTick / 5;
                            if(i < 5)
                                players[0].card[i].ChangeState(3);
                        }
                        if(runStartTick > 10)
                        {
                            // All five in state 4 means the reveal is done, and the player can now
                            // choose holds.
                            if(players[0].GetSameState(4) >= 5)
                            {
                                SetStepState(SLOT_MAC_STEP_INPUT_HOLD, 1, 0);
                                runStartTick = -1;
                            }
                        }
                    }	
                }
                break;
            case SLOT_MAC_STEP_RUN_HOLD:
                if(runStartTick > 0)
                {
                    runStartTick++;
                    if(stepLevel == 0)
                    {
                        if(runStartTick == 4)
                        {
                            for(int i=0; i<5; i++)
                            {
                                // Held cards keep their index and state; only the others are
                                // removed.
                                if(!players[0].CheckHold(i)) players[0].card[i].ChangeState(5);
                            }
                        }
                        if(runStartTick > 5)
                        {
                            // The threshold drops by the hold count: with 2 held cards, 3 cards in
                            // state 2 are enough.
                            if(players[0].GetSameState(2) >= 5 - players[0].GetCheckHoldCnt())
                            {
                                runStartTick = 1;
                                stepLevel    = 1;

                                for(int j=0; j<5; j++)
                                {
                                    // Replacements come from the deck in order and skip held
                                    // positions, matching how GameOperation builds its trial
                                    // hands.
                                    if(!players[0].CheckHold(j))
                                    {
                                        players[0].card[j].index = pockerManager.card[pockerManager.curCardOrder].index;
                                        pockerManager.curCardOrder++;
                                    }
                                }
                            }
                        }
                    }
                    else if(stepLevel == 1)
                    {
                        // Every 5 frames, the first card still in state 2 starts its reveal, so
                        // replacements appear from left to right.
                        if(runStartTick%5 == 4)
                        {
                            int i = runStartTick / 5;
                            for(int j=0; j<5; j++)
                            {
                                if(players[0].card[j].state == 2)
                                {
                                    players[0].card[j].ChangeState(3);
                                    break;
                                }
                            }
                        }
                        if(runStartTick > 10)
                        {
                            if(players[0].GetSameState(4) >= 5)
                            {
                                // Scores the final hand. A zero gain leads to RESULT_NONE and
                                // extends the loss streak; any gain leads to RESULT_PRE.
                                CheckSlotMachineScore();
                                if(this.GetCurChip_Game() == 0)
                                {
                                    SetStepState(SLOT_MAC_STEP_RESULT_NONE, 1, 0);
                                    luckCnt--;
                                    // Fires when losses bring luckCnt to -4, -7, -10 and so on,
                                    // which are the fifth, eighth and eleventh losses in a row.
                                    // The face value grows with the streak and is 40 at -4.
                                    if( luckCnt < -3 && luckCnt%3 == -1)
                                    {
                                        CharacterManager.charControl.ChangeCharFace(CharacterManager.curEnemyIndex,
                                                2,
                                                -(luckCnt*10), true);
                                        CharacterManager.charControl.SetMovePattern(CharacterManager.curEnemyIndex, 0, 0, 3, CharacterManager.charControl.charBaseX, CharacterManager.charControl.charBaseY + 50, 5);
                                    }
                                }
                                else
                                {
                                    SetStepState(SLOT_MAC_STEP_RESULT_PRE, 1, 0);
                                    luckCnt = 1;
                                }
                                // Shows the gross gain and the net after the bet; a win of 300 on
                                // a bet of 100 shows 300 and 200.
                                GameMain.SetBoardEffectMoney(GetCurChip_Game(), GetCurChip_Game() + spinBetMoney);
                                // luckCnt is positive only right after a win, so this chooses
                                // between the win and loss sounds.
                                if(luckCnt > 0 )GameMain.SoundEff(26, 0, 0, 0);
                                else GameMain.SoundEff(25, 1, 0, 0);
                            }
                        }
                    }	
                }
                break;
            case SLOT_MAC_STEP_RESULT_PRE:
                // Holds RESULT_PRE for 10 frames after entry before showing the result.
                if(++runStartTick > 10)
                {
                    SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);
                }
                break;
            case SLOT_MAC_STEP_RESULT:
                // Waits 10 frames after a collect so the result buttons can slide out.
                if(runState == 2)
                {
                    if(tick > 10)
                    {
                        SetStepState(SLOT_MAC_STEP_INPUT_START, 1, 0);
                    }
                }
                break;
            case SLOT_MAC_STEP_BATTING:
                // A positive value from the double-up game ends it and leaves the result in the
                // same way as a collect.
                if(GameMain.highLowBatting.Update() > 0)
                {
                    SetStepState(SLOT_MAC_STEP_RESULT, 2, 0);
                }
                break;
            case SLOT_MAC_STEP_VIEW_RULE:
                if(runState == 2)
                {
                    if(tick > 5)
                    {
                        GameMain.TempImageDeleteAll();
                        // State 0 restores the saved step without rerunning its state-1 setup, so
                        // no cards are dealt and no bet is settled again.
                        SetStepState(GameMain.stepStore, 0, 0);
                    }
                }
                break;
            case SLOT_MAC_STEP_BONUS:
                if( GameMain.bonusGame.Update() > 0)
                {
                    // Starts both boards' exit slides before returning to the saved step.
                    GameMain.scoreBoardY = -10;
                    GameMain.countBoardY = -10;
                    SetStepState(GameMain.stepStore, 0, 0);
                }
                break;

            case SLOT_MAC_STEP_STAGE_CLEAR:
                GameMain.UpdateStageClear(step, runState, tick);
                break;
            default:
                break;
        }
    	
        return 0;
    }

    /**
     * Does nothing unless GameMain.gameOperation is nonzero. Otherwise it builds the hand the
     * coming deal would produce, and while CheckJockboTest returns nonzero for that hand it moves
     * the deck pointer five cards forward, at most four times.
     */
    public int GameOperation()
    {
        if(GameMain.gameOperation == 0) return 0;

        int cards[] 		= new int[5];
        int cardShapeCnt[]= new int[5];
        int cardValueMask;
        int shape;
        int cardValue;

        for(int k=0; k<4; k++)
        {
            if(step == SLOT_MAC_STEP_RUN_START)
            {
                // For a full deal, the trial hand is the next five deck cards.
                for(int i=0; i<5; i++)
                    cards[i] = pockerManager.card[pockerManager.curCardOrder+i].index;
            }
            else if(step == SLOT_MAC_STEP_RUN_HOLD)
            {
                for(int i=0; i<5; i++)
                    cards[i] = players[0].card[i].index;

                // For a draw, held cards stay, and each non-held position takes the next deck card
                // in order, just as PlayControl will later assign them.
                int can = 0;
                for(int i=0; i<5; i++)
                {
                    if(players[0].CheckHold(i) == false)
                    {
                        cards[i] = pockerManager.card[pockerManager.curCardOrder+can].index;
                        can++;
                    }
                }
            }

            ClbUtil.memset(cardShapeCnt,0,0,5);
            cardValueMask = 0;
            for(int i=0; i<5; i++)
            {
                // index / 13 gives the suit and index % 13 the rank bit; for example, index 27
                // gives suit 2 and rank bit 1 << 1.
                shape      = cards[i]/13;		// 카드 모양
                cardValue  = 1<<(cards[i]%13);  		// 카드 값
                // Repeated ranks share a bit, so the mask holds fewer than five bits when ranks
                // repeat.
                cardValueMask |= cardValue;		// 카드 값 비트 조합
                cardShapeCnt[shape] |= cardValue;// 모양별 카드 종류
            }
            if(players[0].CheckJockboTest(cardValueMask, cardShapeCnt, cards) == 0)
            {
                break;
            }

            // The hand was rejected, so the pointer moves past those five cards and the next five
            // are tried.
            pockerManager.curCardOrder += 5;

        }
        return 0;
    }

    public void CheckSlotMachineScore()
    {
    	// CheckJockbo fills checkResult, which the drawing code also reads for the result display.
    	players[0].CheckJockbo();

        if(players[0].checkResult.jockbo > 0)
        {
            // Winnings are the table multiplier times the bet, paid through GameMain.AddChip.
            GameMain.AddChip(payoutMoney[players[0].checkResult.jockbo]*GetBatCnt());
            for(int i=0; i<players[0].checkResult.cardCnt; i++)
                players[0].card[players[0].checkResult.cardIndexs[i]].ChangeEff(4);

            int value = payoutMoney[players[0].checkResult.jockbo];
            // The win event starts at the first scoring card's screen position and travels to the
            // mission gauge.
            int x  = Graph.lcd_cw + players[0].cardPos[players[0].checkResult.cardIndexs[0]].x;
            int y  = Graph.lcd_h  + players[0].cardPos[players[0].checkResult.cardIndexs[0]].y - CARD_OFFSET_Y;

            GameMain.SetEvent(1,value,x,y,GameMain.GetMissionGagePosX(),GameMain.GetMissionGagePosY(),0,0);
        }
    }
    public void DrawScoreBoard(int x, int y, long score)
    {
    	// scoreBoardY 0 hides the board. Positive values are capped at 10 and negative values are
    	// used as their magnitude, each unit shifting the board 20 pixels; for example, 1 gives x
    	// + 20 and -10 gives x + 200.
    	if(GameMain.scoreBoardY == 0) return;
		int xSlide;
    	if(GameMain.scoreBoardY > 0)
	  	 {
	  		 xSlide = GameMain.scoreBoardY > 10 ? 10 : GameMain.scoreBoardY;
    	 }
         else
         {
        	xSlide = -GameMain.scoreBoardY;
         }
         GameMain.DrawScoreBoard(x+xSlide*20, y, score);
    }
    public void DrawSlotBoard(int x, int y)
    {
        if(img_machine != null)
        {
            // Nothing else is drawn until the machine image has been loaded.
            Graph.DrawImage(img_machine, x, y, 0				, 0		, 0, 1, 2, 0, null);
            DrawViewJockbo(x, y-725);
            DrawCard(x,y-CARD_OFFSET_Y);
            GameMain.DrawMissionGage(img_bonusIconSm, 0);
            GameMain.DrawBoardTopUi(x, y-689);
            DrawBoardBottomBtns(x, y-2);
            // Shows the pending gain from chipCount_.
            DrawScoreBoard(-100, y-825, GetChipCount_Game());
            if (step == SLOT_MAC_STEP_INPUT_START || step == SLOT_MAC_STEP_RESULT_NONE) {
                Applet.gPixelOp.kind = 0;
                // Fades the prompt line in during the first 5 frames of a newly entered step, at
                // opacity tick × 50.
                if (runState < 2 && tick < 5)
                    PixelOp.set(Applet.gPixelOp, 1, tick * 50, 0xFF000000);
                Graph.DrawImage(Applet.img_display_line, x, y - 140, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
                if (tick > 3) {
                    Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC[14], 2);
                    Applet.DrawShadowString(Graph.lcd_cw, y - 140, 1,1, 0xFFFFFFFF,0xFF000000, Applet.tempString, 4);
                }
            } else if (step == SLOT_MAC_STEP_INPUT_HOLD) {
                Applet.gPixelOp.kind = 0;
                if (runState < 2 && tick < 5)
                    PixelOp.set(Applet.gPixelOp, 1, tick * 50, 0xFF000000);
                Graph.DrawImage(Applet.img_display_line, x, y - 140, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
                if (tick > 3) {
                    Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC[15], 3);
                    Applet.DrawShadowString(Graph.lcd_cw, y - 140, 1,1, 0xFFFFFFFF,0xFF000000, Applet.tempString, 4);
                }
            }
            GameMain.DrawPayoutAndClr();
            if(step == SLOT_MAC_STEP_STAGE_CLEAR)
                GameMain.DrawStageClear(x, y, runState, tick);
        }
    }
    public void DrawBoardBottomBtns(int x, int y)
    {
        int ypos = 0;
        int scale;
        if(step == SLOT_MAC_STEP_RESULT || step == SLOT_MAC_STEP_BATTING)
        {
            // When the result appears, the result buttons start 80 pixels low and rise 8 pixels
            // per frame for 10 frames; when leaving, they sink at the same rate.
            if(step == SLOT_MAC_STEP_RESULT && runState != 2 && tick < 10) ypos = (10 - tick)*8;
            else if(step == SLOT_MAC_STEP_RESULT && runState == 2) ypos = tick*8;
            Graph.DrawImageScale(Applet.img_display_line, Graph.lcd_cw, Graph.lcd_h - 140, 0, 0, 0, 100, 100, 1,1, 0, 0, null);
            Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC[10],Applet.ConvertMoneyString(GetCurChip_Game()));
            Applet.DrawShadowString(Graph.lcd_cw, Graph.lcd_h - 140, 1,1, 0xFFFFFFFF,0xFF000000, Applet.tempString, 4);
            Applet.DrawImageScaleByMoveTick(GameMain.highLowBatting.img_btnDouble, Graph.lcd_cw + 200, Graph.lcd_h - 40+ypos, 0, 0, 0, 1, 1, 0, null, 15, 0, 0, 0);
            Applet.DrawImageScaleByMoveTick(GameMain.highLowBatting.img_btnNoThanks, Graph.lcd_cw - 200, Graph.lcd_h - 40+ypos, 0, 0, 0, 1, 1, 0, null, 14, 0, 0, 0);
        }
        else if(step != SLOT_MAC_STEP_READY)
        {
            if(step == SLOT_MAC_STEP_RESULT_PRE) ypos = tick*8;
            else if(step == SLOT_MAC_STEP_INPUT_START && runState != 2 && tick < 10) ypos = (10 - tick)*8;

            // Bet down and bet up share one image, with the second drawn mirrored; frame 1 shows
            // the pressed look while that button's key tick runs.
            Graph.DrawImage(img_btnBatLeft, x - 150 - 110, y +15 + ypos, 0, (Applet.move_tick < 0 && Applet.moveValue  == 14?1:0), 0, 2, 2, 0, Applet.gPixelOp);
            Graph.DrawImage(img_btnBatLeft, x - 150 + 164, y +15 + ypos, 0, (Applet.move_tick < 0 && Applet.moveValue  == 15?1:0), 0, 2, 2, 1, Applet.gPixelOp);
            scale = 100;
            Applet.gPixelOp.kind = 0;
            // A bet change briefly enlarges and fades the amount, in proportion to how far
            // move_tick is below zero.
            if(Applet.move_tick < 0 && (Applet.moveValue  == 14 || Applet.moveValue  == 15 || Applet.moveValue == 12))
            {
                scale += -Applet.move_tick*10;
                PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX + Applet.move_tick*30, 0xFF000000);
            }
            Graph.DrawImage(img_barBatCenter, x -123, y +15 + ypos, 0, 0, 0, 1, 2, 0, null);
            Applet.DrawMoneyAndUnit(GetBatCnt(),x - 150+110, y +15 + ypos - 57,2,2, 0xffffff,-3, Applet.imgNumber_chip_middle,Applet.imgMoneyUnitChipMiddle,100, scale, Applet.gPixelOp);

            Applet.gPixelOp.kind = 0;
            // Max bet is dimmed outside the two steps where InputKey accepts it.
            if(step != SLOT_MAC_STEP_INPUT_START && step != SLOT_MAC_STEP_RESULT_NONE) PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xFF000000);
            Graph.DrawImage(img_btnMax,x + 180, y +40+(Applet.move_tick < 0 && Applet.moveValue  == 12?5:0) + ypos, 0, (Applet.move_tick < 0 && Applet.moveValue  == 12?1:0), 0, 1, 2, 0, Applet.gPixelOp);
            Graph.DrawImage(img_btnDeal,x + 300, y +40+(Applet.move_tick < 0 && Applet.moveValue  == 16?5:0) + ypos, 0, (Applet.move_tick < 0 && Applet.moveValue  == 16?1:0), 0, 1, 2, 0, null);
        }
    }
    public void DrawViewJockbo(int x, int y)
    {
        int ypos = 0;
        // Below 20, the ranking table is drawn, slid by 5 pixels per unit of viewJockbo; at 20 or
        // above, only the arrow and the result texts are drawn.
        if(viewJockbo < 20)
        {
            if(viewJockbo > 0)  ypos = 0 - viewJockbo*5;
            else if(viewJockbo < 0)  ypos = viewJockbo*5;


            Graph.SetClip(0,y,Graph.lcd_w,300);
            if(step == SLOT_MAC_STEP_RESULT_PRE || step == SLOT_MAC_STEP_RESULT)
            {
                if(players[0].checkResult.jockbo > 0)
                {
                    // Pulses the winning row over a 40-frame cycle. The row sits at x for jockbo
                    // below 5 and at x - 225 otherwise, and moves up 20 pixels per unit of jockbo
                    // % 5.
                    int value = cons.ABS(20 - tick%40);
                    PixelOp.set(Applet.gPixelOp,1, value*10+60, 0xFFFF0000);
                    Graph.FillRect_Ex(x - (players[0].checkResult.jockbo < 5?0:225), y-304-(players[0].checkResult.jockbo%5) * 20 + ypos, 225, 20, 0, 0, 0, Applet.gPixelOp);
                }		
            }
            Graph.DrawImage(img_jockboTable, x, y + 20 + ypos, 0, 0, 0, 1, 0, 0, null);
            Graph.DrawImage(Applet.imgArrowHorz, x + 330, y + 80, 1, 0, 0, 1, 1, 3, null);
            // Draws the ranking icons from 9 down to 1 using frame i - 1. Ranks 5 and up sit 315
            // pixels further left, and i % 5 sets each rank's row.
            for(int i=9; i>0; --i)
            {
                Graph.DrawImage(img_jockboSm, x -(i < 5?0:315)+20, y +146 - (i%5)*30 + ypos, i-1, 0, 0, 0, 0, 0, null);
            }
            if((step == SLOT_MAC_STEP_RESULT) && (runState != 2))
            {
                if(players[0].checkResult.jockbo > 0)
                {
                    int scale = 100;
                    // The winning icon starts at double size and shrinks to normal over the first
                    // 10 frames while it flashes.
                    if(tick < 10) scale += (10-tick)*10;
                    int value = cons.ABS(10 - tick%20);
                    PixelOp.set(Applet.gPixelOp,4, value*25, 0xFFFFFFFF);
                    Graph.DrawImageScale(img_jockboSm, x -(players[0].checkResult.jockbo < 5?0:315)+20, y +146 - (players[0].checkResult.jockbo%5)*30 + ypos, players[0].checkResult.jockbo-1, 0, 0, scale, scale, 0, 0, 0, 0, Applet.gPixelOp);
                }
            }
            else if(step == SLOT_MAC_STEP_RESULT_NONE) {
                Applet.gPixelOp.kind = 0;
                if(tick < 5) PixelOp.set(Applet.gPixelOp, 1, tick*50, 0xFFFF0000);
                // checkResult.value 1 selects img_cardNamesSm and other values select
                // img_cardNameSm; in both cases frame 13 is drawn beside the value_2 frame.
                if (players[0].checkResult.value == 1) {
                    Graph.DrawImage(img_cardNamesSm, x + 5, y + 220 + ypos, players[0].checkResult.value_2, 0, 0, 0, 1, 0, Applet.gPixelOp);
                    Graph.DrawImage(img_cardNamesSm, x, y + 220 + ypos, 13, 0, 0, 2, 1, 0, Applet.gPixelOp);
                }
                else
                {
                    Graph.DrawImage(img_cardNameSm, x, y + 220 + ypos, players[0].checkResult.value_2, 0, 0, 2, 1, 0, Applet.gPixelOp);
                    Graph.DrawImage(img_cardNameSm, x + 5, y + 220 + ypos,13, 0, 0, 0, 1, 0, Applet.gPixelOp);
                }
            }
            Graph.ResetClip();
            if(step == SLOT_MAC_STEP_RESULT_PRE || step == SLOT_MAC_STEP_RESULT) {
                if (players[0].checkResult.jockbo > 0) {
                    Applet.gPixelOp.kind = 0;
                    if(step == SLOT_MAC_STEP_RESULT_PRE && tick < 5) PixelOp.set(Applet.gPixelOp, 4, (5-tick)*30, 0xFFFFFFFF);
                    Graph.DrawImage(img_txt_jockbo, x, y + 210 + (ypos >> 1), 0, players[0].checkResult.jockbo - 1, 0, 1, 1, 0, Applet.gPixelOp);
                }
            }
        }
        else
        {
            // The result and no-win texts are drawn here without the table, larger and at fixed
            // positions.
            Graph.DrawImage(Applet.imgArrowHorz, x + 330, y + 80, 1, 0, 0, 1, 1, 5, null);
            if((step == SLOT_MAC_STEP_RESULT_PRE || step == SLOT_MAC_STEP_RESULT) && players[0].checkResult.jockbo > 0)
            {
                Applet.gPixelOp.kind = 0;
                if(step == SLOT_MAC_STEP_RESULT_PRE && tick < 5) PixelOp.set(Applet.gPixelOp, 4, (5-tick)*30, 0xFFFFFFFF);
                Graph.DrawImage(img_txt_jockbo, x, y + 160, 0, players[0].checkResult.jockbo - 1, 0, 1, 1, 0, Applet.gPixelOp);
            }
            if(step == SLOT_MAC_STEP_RESULT_NONE)
            {
                PixelOp.set(Applet.gPixelOp, 1, (tick < 5?tick:5)*55, 0xFF000000);
                if (players[0].checkResult.value == 1) {
                    Graph.DrawImage(img_pair_of, x, y + 120, 0, 0, 0, 2, 1, 0, Applet.gPixelOp);
                    Graph.DrawImage(img_cardNames, x + 5, y + 120, players[0].checkResult.value_2, 0, 0, 0, 1, 0, Applet.gPixelOp);
                }
                else
                {
                    Graph.DrawImage(img_cardNames, x, y + 120, players[0].checkResult.value_2, 0, 0, 2, 1, 0, Applet.gPixelOp);
                    Graph.DrawImage(img_high,  x + 5, y + 120, 0, 0, 0, 0, 1, 0, Applet.gPixelOp);
                }
            }
        }
    }
    public void DrawCard(int x, int y)
    {
        int jockboYpos = 0;

        // Cards move up along with the table: by viewJockbo capped at 20 when positive, and by its
        // magnitude when negative.
        if(viewJockbo != 0)
        {
            if(viewJockbo > 0) 
            {
                if(viewJockbo > 20) jockboYpos = 20;
                else jockboYpos = viewJockbo;
            }
            else if(viewJockbo < 0) jockboYpos = -viewJockbo;
        }
        for(int i=0; i<PLAYER_MAXNUM; ++i) players[i].Paint(x,y - jockboYpos);
    }
    public void DrawEffect()    {}
    public boolean TouchClick(int x, int y)
    {
        return true;
    }
    public boolean TouchRelease(int x, int y)
    {
        // Releasing a touch clears the pressed key through GameMain.
        GameMain.SetPressKey(-1, 0);
        return true;
    }
    public boolean TouchDrag(int x, int y) {return true;}
    public boolean InputProcess(int key)
    {
        return InputKey(key);
    }

}
