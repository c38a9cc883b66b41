/*
 * Runs a two-hand baccarat table as a tick-driven state machine. The host calls Update every
 * frame; that advances both baccPlayer hands and the baccMoneyManager, then moves PlayControl
 * through ready, betting, the two-card deal, third-card drawing, payout, result display and
 * wrap-up, and back to betting. InputKey turns the buttons registered in TouchSetting into chip
 * choices, bets and the deal, and SpinSlot starts a round by charging the hero's money. Every step
 * change goes through SetStepState, which resets tick and does that step's entry work. The chip
 * index, bet amount, round gains and win streak are held packed through ClbUtil and are read only
 * through their getters.
 */
package com.ellator.game.maniacas.game.baccarat;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.TouchScreen;
import com.ellator.game.maniacas.cdata.GameInterface;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.cons;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.LanguageGlobal;
import com.ellator.game.maniacas.game.blackjack.bjPockerManager;
import com.ellator.game.maniacas.lib.ClbLoader;
import com.ellator.game.maniacas.lib.ClbRms;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.myImage;

public class Game_Baccarat implements GameInterface {
  /**
   * Value returned by GetMissionGageMaxCnt_Game. AddMissionGageCnt_Game does not clamp the counter
   * to it.
   */
  public static final int MISSION_GAGE_MAXNUM = 199;

  /**
   * Mission gauge counter, held in the packed form written by SetMissionGageCnt_Game. Because it
   * is public, code that reads the field directly sees the packed value and not the count;
   * SaveFile and LoadFile move it in that packed form.
   */
  public short missionGageCnt_;

  /**
   * Selected chip index, packed. Touch input sets it only to 0..5, and ApplyBettingUp may replace
   * it with the table's choice.
   */
  private int batIndex_;
  /**
   * Amount added to a bet area per tap, packed. ApplyBettingUp derives it from the chip index.
   */
  private long batCnt_;
  private long curChipGain_;
  /**
   * Chips earned in the round, packed. ApplyAddChipCount pays it out and then sets it back to 0.
   */
  private long chipCount_;
  /**
   * Count of consecutive rounds with at least one paid bet, packed. CheckSlotMachineScore raises
   * it or zeroes it.
   */
  private short straightWin_;

  /**
   * Stores the packed index and hands the plain value to GameMain.SetCurGameBatIndex, so GameMain
   * always sees the same index as this field. LoadFile assigns the field directly and skips this
   * report.
   */
  public void SetBatIndex(int batIndex) {
    batIndex_ = ClbUtil.PackValueCipher(com.ellator.game.maniacas.Applet.testValue, batIndex);
    com.ellator.game.maniacas.game.GameMain.SetCurGameBatIndex(batIndex);
  }

  public int GetBatIndex() {
    return ClbUtil.GetUnpackValueCipher(com.ellator.game.maniacas.Applet.testValue, batIndex_);
  }

  /**
   * Unpacks, adds and repacks. For example, index 2 plus 1 stores the packed form of 3, and
   * GameMain is told 3.
   */
  public void AddBatIndex(int plus) {
    SetBatIndex(GetBatIndex() + plus);
  }

  public void SetBatCnt(long batCnt) {
    batCnt_ = ClbUtil.PackValueCipher(com.ellator.game.maniacas.Applet.testValue, batCnt);
  }

  public long GetBatCnt() {
    return ClbUtil.GetUnpackValueCipher(com.ellator.game.maniacas.Applet.testValue, batCnt_);
  }

  public void SetCurChip_Game(long chip) {
    curChipGain_ = ClbUtil.PackValueCipher(com.ellator.game.maniacas.Applet.testValue, chip);
  }

  public long GetCurChip_Game() {
    return ClbUtil.GetUnpackValueCipher(com.ellator.game.maniacas.Applet.testValue, curChipGain_);
  }

  /**
   * Read-modify-write through the packed form, so the stored value never appears unpacked in the
   * field.
   */
  public void AddCurChip_Game(long chip) {
    SetCurChip_Game(GetCurChip_Game() + chip);
  }

  public void SetChipCount_Game(long chip) {
    chipCount_ = ClbUtil.PackValueCipher(com.ellator.game.maniacas.Applet.testValue, chip);
  }

  public long GetChipCount_Game() {
    return ClbUtil.GetUnpackValueCipher(com.ellator.game.maniacas.Applet.testValue, chipCount_);
  }

  public void AddChipCount_Game(long chip) {
    SetChipCount_Game(GetChipCount_Game() + chip);
  }

  public void SetMissionGageCnt_Game(short gageCnt) {
    missionGageCnt_ = ClbUtil.PackValueCipher(com.ellator.game.maniacas.Applet.testValue, gageCnt);
  }

  public int GetMissionGageCnt_Game() {
    return ClbUtil.GetUnpackValueCipher(com.ellator.game.maniacas.Applet.testValue, missionGageCnt_);
  }

  /**
   * The sum is cast to short before packing, so totals above 32767 wrap to negative values.
   */
  public void AddMissionGageCnt_Game(int gageCnt) {
    SetMissionGageCnt_Game((short)(GetMissionGageCnt_Game() + gageCnt));
  }

  public int GetMissionGageMaxCnt_Game() {
    return MISSION_GAGE_MAXNUM;
  }

  /**
   * True while the round is being judged or its result is on screen, that is, in RESULT_PRE or
   * RESULT.
   */
  public boolean CheckResultState()
  {
    if ( step == SLOT_MAC_STEP_RESULT || step == SLOT_MAC_STEP_RESULT_PRE ) {
      return true;
    }
    return false;
  }

  public void SetStraightWin_Game(short win) {
    straightWin_ = ClbUtil.PackValueCipher(com.ellator.game.maniacas.Applet.testValue, win);
  }

  public short GetStraightWin_Game() {
    return ClbUtil.GetUnpackValueCipher(com.ellator.game.maniacas.Applet.testValue, straightWin_);
  }

  /**
   * The cast to short makes the streak wrap past 32767, the same as the mission gauge.
   */
  public void AddStraightWin_Game(short win) {
    SetStraightWin_Game((short)(GetStraightWin_Game() + win));
  }

  /**
   * Hands are indexed 0 for the dealer and 1 for the user. CheckSlotMachineScore pays bet slot i
   * when winner equals i, so slot 0 backs the dealer hand and slot 1 backs the user hand.
   */
  public static final int PLAYER_MAXNUM = 2;
  public static final int PLAYER_DEALER = 0;
  public static final int PLAYER_USER = 1;

  //////////////////////////////////////////////////////////////////////////////////////////////
  ////////////////////////////// 베이스 인터페이스 함수들
  //////////////////////////////////////////////////////////////////////////////////////////////
  public boolean SaveFile(int mode, int stageCnt, int level) {
    // Only mode 13 writes a record; every other mode returns true without touching storage.
    if(mode == 13) {
      // The record name is cons.saveFileName[gameKind + 13]. If open fails, the handle is still
      // closed before returning false.
      if(!ClbRms.open(cons.saveFileName[com.ellator.game.maniacas.game.GameMain.gameKind + 13], true, 30)) {
        ClbRms.close();
        return false;
      }
      // The fields are written still packed, in the order short, int, long. LoadFile must read
      // them back in exactly this order.
      ClbRms.writeShort(missionGageCnt_);
      ClbRms.writeInt(batIndex_);
      ClbRms.writeLong(batCnt_);
      ClbRms.close();
      return true;
    }
    return true;
  }

  public boolean LoadFile(int mode, int stageCnt, int level) {
    // Reads mode 13 only. Any other mode returns true and leaves the fields as they are.
    if(mode == 13) {
      if(!ClbRms.open(cons.saveFileName[com.ellator.game.maniacas.game.GameMain.gameKind + 13], false, 30)) {
        // When there is no record, the code falls back to gauge 0, chip index 0 and the bet amount
        // for table index 0. These go through the setters so they are packed, and false tells the
        // caller that nothing was loaded.
        SetMissionGageCnt_Game((short)0);
        SetBatIndex(0);
        SetBatCnt(com.ellator.game.maniacas.game.GameMain.TableBetMoneyByIndex(0));
        ClbRms.close();
        return false;
      }
      // The stored values are already packed, so they go straight into the fields without the
      // setters. That also means SetBatIndex's report to GameMain does not happen here.
      missionGageCnt_ = (short)ClbRms.readShort();
      batIndex_ = ClbRms.readInt();
      batCnt_ = ClbRms.readLong();
      ClbRms.close();
    }
    return true;
  }

  public boolean DeleteFile(int no, int stageCnt, int level) {
    // The record index here is no + gameKind, while SaveFile and LoadFile use gameKind + 13.
    // Passing 13 therefore removes the same record they use.
    return ClbRms.Delete(cons.saveFileName[no + com.ellator.game.maniacas.game.GameMain.gameKind]);
  }

  public boolean InitSetting(int init) {
    // Clears the round's gain, chip count and streak before the first round.
    SetCurChip_Game(0);
    SetChipCount_Game(0);
    SetStraightWin_Game((short)0);

    tick = 0;
    runCount = 0;
    runStartTick = 0;
    luckCnt = 1;
    // Checks the loaded chip index against the table and saves it again. This must run after
    // LoadFile for the loaded index to be the one that gets checked.
    ApplyBettingUp();
    historyCnt = 0;

    spinBetMoney = 0;
    // READY does nothing on entry. PlayControl moves it on to betting once GameMain.board_draw_y
    // reaches 0.
    SetStepState(SLOT_MAC_STEP_READY, 1, 0);
    pockerManager.initCard();
    for ( int i = 0; i < PLAYER_MAXNUM ; ++i ) {
      players[i].initCard();
    }
    moneyManager.InitAll();

    return true;
  }

  public boolean LoadResource(int reloadFlag) {
    // All images are created together, so a null img_machine means none are loaded. DrawSlotBoard
    // checks the same field before drawing anything.
    if ( img_machine == null ) {
      img_machine = ClbLoader.CreateImage( 451, 0, 0);
      img_card = ClbLoader.CreateImage(4006,0,0);
      img_betChip = ClbLoader.CreateImage(433, 255, 0);
      img_betChipMiddle = ClbLoader.CreateImage(439, 255, 0);
      img_betChip5 = ClbLoader.CreateImage(439, 0, 0);
      img_btnDeal = ClbLoader.CreateImage(445, 15, 0);
      img_btnRebet = ClbLoader.CreateImage(446, 15, 0);
      img_btnClear = ClbLoader.CreateImage(484, 15, 0);

      img_cardShadow = ClbLoader.CreateImage(428,0,0);

      img_bonusIcon = ClbLoader.CreateImage(32, 0, 0);
      img_bonusIconSm = ClbLoader.CreateImage(31, 0, 0);
      img_numRect = ClbLoader.CreateImage(421, 0, 0);
      img_moneyRect = ClbLoader.CreateImage(429, 0, 0);
      img_numChip = ClbLoader.CreateImage( 427, 0, 0);
      img_moneyUnitChip = ClbLoader.CreateImage(487, 0, 0);
      img_selectArrow = ClbLoader.CreateImage(4429, 0, 0);

      img_numBlue = ClbLoader.CreateImage(415, 0, 0);
      img_numRed = ClbLoader.CreateImage(416, 0, 0);
      img_btnChipResult = ClbLoader.CreateImage(441, 0, 0);
      img_resultBack = ClbLoader.CreateImage(431, 0, 0);
      img_txtYouWin = ClbLoader.CreateImage(410, 0, 0);
      img_txtYouLose = ClbLoader.CreateImage(411, 0, 0);
      img_txtYouDraw = ClbLoader.CreateImage(412, 0, 0);
      img_historyBoard = ClbLoader.CreateImage(452, 0, 0);
      img_cardRange = ClbLoader.CreateImage(454, 15,0);
      img_betRange = ClbLoader.CreateImage(453, 15,0);
      img_chipIcon = ClbLoader.CreateImage(430, 0,0);
    }
    return true;
  }

  public boolean FreeResource(int reloadFlag) {
    // Each image is freed and then set to null, so the null check in LoadResource loads everything
    // again on the next call.
    cons.SAFE_DELETE_IMAGE(img_machine);
    img_machine = null;
    cons.SAFE_DELETE_IMAGE(img_card);
    img_card = null;
    cons.SAFE_DELETE_IMAGE(img_betChip);
    img_betChip = null;
    cons.SAFE_DELETE_IMAGE(img_betChipMiddle);
    img_betChipMiddle = null;
    cons.SAFE_DELETE_IMAGE(img_betChip5);
    img_betChip5 = null;
    cons.SAFE_DELETE_IMAGE(img_btnDeal);
    img_btnDeal = null;
    cons.SAFE_DELETE_IMAGE(img_btnRebet);
    img_btnRebet = null;
    cons.SAFE_DELETE_IMAGE(img_btnClear);
    img_btnClear = null;
    cons.SAFE_DELETE_IMAGE(img_cardShadow);
    img_cardShadow = null;
    cons.SAFE_DELETE_IMAGE(img_bonusIcon);
    img_bonusIcon = null;
    cons.SAFE_DELETE_IMAGE(img_bonusIconSm);
    img_bonusIconSm = null;
    cons.SAFE_DELETE_IMAGE(img_numRect);
    img_numRect = null;
    cons.SAFE_DELETE_IMAGE(img_moneyRect);
    img_moneyRect = null;
    cons.SAFE_DELETE_IMAGE(img_numChip);
    img_numChip = null;
    cons.SAFE_DELETE_IMAGE(img_moneyUnitChip);
    img_moneyUnitChip = null;
    cons.SAFE_DELETE_IMAGE(img_selectArrow);
    img_selectArrow = null;
    cons.SAFE_DELETE_IMAGE(img_numBlue);
    img_numBlue = null;
    cons.SAFE_DELETE_IMAGE(img_numRed);
    img_numRed = null;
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
    cons.SAFE_DELETE_IMAGE(img_historyBoard);
    img_historyBoard = null;
    cons.SAFE_DELETE_IMAGE(img_cardRange);
    img_cardRange = null;
    cons.SAFE_DELETE_IMAGE(img_betRange);
    img_betRange = null;
    cons.SAFE_DELETE_IMAGE(img_chipIcon);
    img_chipIcon = null;

    return true;
  }

  public void Update() {
    UpdateGame();
  }

  public void Paint() {
    PaintGame();
  }

  public void DrawTutorial(int viewArea, int yPos, int alpha) {
  }

  public void ChangeProcState(int inout) {
  }

  public int GetProcState() {
    return 0;
  }

  public boolean Initialize(int init) {
    return true;
  }

  public void TouchSetting(int check, int touchKind) {
    // The touch list is rebuilt from empty for each step. Steps other than the three handled below
    // end up with only what initTouch leaves.
    TouchScreen.initTouch();
    if ( step == SLOT_MAC_STEP_INPUT_START ||
            step == SLOT_MAC_STEP_RESULT ) {
      com.ellator.game.maniacas.game.GameMain.SetBaseTouch();
    }

    if ( step == SLOT_MAC_STEP_INPUT_START ) {
      // Deal (id 16), rebet (15) and clear (14) use the same ids that InputKey checks and the same
      // x offsets, 310, 210 and 110, that DrawBoardBottomBtns draws them at.
      TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16, Graph.lcd_cw + 310, Graph.lcd_h, 100, 90, 1, 2, 0 , 0);
      TouchScreen.mButton[TouchScreen.button_count++].SetButton( 15, Graph.lcd_cw + 210, Graph.lcd_h, 100, 90, 1, 2, 0 , 0);
      TouchScreen.mButton[TouchScreen.button_count++].SetButton( 14, Graph.lcd_cw + 110, Graph.lcd_h, 100, 90, 1, 2, 0 , 0);

      // The three bet areas share id 12. Their last argument, 0, 1 or 2, falls in the range
      // InputKey accepts from TouchScreen.paramStore for bets, and their centres come from
      // betKindPos.
      TouchScreen.mButton[TouchScreen.button_count++].SetButton( 12, Graph.lcd_cw + betKindPos[0], Graph.lcd_h + betKindPos[1], 240, 120, 1, 1, 0 , 0);
      TouchScreen.mButton[TouchScreen.button_count++].SetButton( 12, Graph.lcd_cw + betKindPos[2], Graph.lcd_h + betKindPos[3], 240, 120, 1, 1, 0 , 1);
      TouchScreen.mButton[TouchScreen.button_count++].SetButton( 12, Graph.lcd_cw + betKindPos[4], Graph.lcd_h + betKindPos[5], 160, 120, 1, 1, 0 , 2);

      // Six 60-pixel chip buttons with id 13 and params 0..5. Button i starts at -320 + i*60; the
      // chip images are drawn at -310 + i*60.
      for ( int i = 0; i < 6; ++i ) {
        TouchScreen.mButton[TouchScreen.button_count++].SetButton( 13, Graph.lcd_cw + -320 + i*60, Graph.lcd_h, 60, 90, 1, 2, 0 , i);
      }
    }
    else if ( step == SLOT_MAC_STEP_RESULT ) {
      // The result screen has only the collect button. It reuses id 16, which InputKey reads in
      // RESULT as the confirm.
      TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16, Graph.lcd_cw + 250, Graph.lcd_h, 200, 80, 1, 2, 0 , 0);
    }
    else if ( step == SLOT_MAC_STEP_VIEW_RULE ) {
      com.ellator.game.maniacas.game.GameMain.SetTouchPayout();
    }
  }

  public boolean TouchClick(int x, int y) {
    return true;
  }

  public boolean TouchDrag(int x, int y) {
    return true;
  }

  public boolean TouchRelease(int x, int y) {
    // Clears the pressed-key state on release. Touch and drag return true without doing anything.
    com.ellator.game.maniacas.game.GameMain.SetPressKey(-1, 0);
    return true;
  }

  public boolean InputProcess(int keyInput) {
    // InputKey reads Applet.keyInput itself; keyInput is only forwarded to the bonus game.
    return InputKey( keyInput );
  }

  /**
   * Settles the finished round with GameMain, then checks whether the opponent is out of money.
   */
  public void ApplyAddChipCount() {
    long addChip = GetChipCount_Game();
    if ( addChip > 0 ) {
      com.ellator.game.maniacas.game.GameMain.ApplyAddChipCountDirect(addChip, moneyManager.GetTotalGainMoney());
    }

    if ( spinBetMoney != 0 ) {
      // Reports the net result and the gross gain. With a 1000 bet (spinBetMoney -1000) and a chip
      // count of 1950, it passes 950 and 1950. Clearing spinBetMoney keeps the second call in a
      // round, from WRAP_UP and then INPUT_START, from reporting the bet twice.
      com.ellator.game.maniacas.game.GameMain.ResultPlusMinusChip(spinBetMoney+addChip, addChip);
      spinBetMoney = 0;
    }

    SetChipCount_Game(0);
    SetCurChip_Game(0);

    // Boards showing a positive y are moved back to -10.
    if ( com.ellator.game.maniacas.game.GameMain.scoreBoardY > 0 ) com.ellator.game.maniacas.game.GameMain.scoreBoardY = -10;
    if ( com.ellator.game.maniacas.game.GameMain.countBoardY > 0 ) com.ellator.game.maniacas.game.GameMain.countBoardY = -10;

    // When the opponent has no money left, the stage is won. This call can run from inside
    // SetStepState(INPUT_START), in which case the nested STAGE_CLEAR is the step that stays in
    // place.
    if ( com.ellator.game.maniacas.data.CharacterManager.enemyData.GetMoney() <= 0 ) {
      com.ellator.game.maniacas.game.GameMain.StageSuccess();
      SetStepState(SLOT_MAC_STEP_STAGE_CLEAR, 1, 0);
    }
  }

  public int GetStepState() { return step; }

  public void UpdateProcState() {}
  public void GameStart() {}
  public void DrawEffect() {}
  public int CheckButton(int prevBtn, int newBtn) {return newBtn;}

  public void SetStepState(int nextStep, int mode, int level) {
    // The step is stored as a byte; every step constant is 22 or less, so each fits. mode becomes
    // runState: 1 means a fresh entry, and 2 is used to close RESULT and VIEW_RULE.
    step = (byte)nextStep;
    runState = (byte)mode;
    // Every change restarts tick, which the drawing code uses as the age of the current step for
    // its slide and fade timings.
    tick = 0;

    if ( mode == 1 ) {
      // A fresh entry frees and clears the three GameMain.imgTemp slots.
      for ( int i = 0; i < 3; ++i ) {
        cons.SAFE_DELETE_IMAGE( com.ellator.game.maniacas.game.GameMain.imgTemp[i] );
        com.ellator.game.maniacas.game.GameMain.imgTemp[i] = null;
      }
    }

    if ( nextStep == SLOT_MAC_STEP_READY && mode == 1 ) {
      // nothing to prepare
    }

    else if ( nextStep == SLOT_MAC_STEP_INPUT_START && mode == 1 ) {
      // Settles the previous round first, then resets the deck, both hands and the bet areas for
      // new bets.
      ApplyAddChipCount();
      runStartTick = 0;

      pockerManager.initCard();
      for ( int i = 0; i < PLAYER_MAXNUM ; ++i ) {
        players[i].initCard();
      }

      moneyManager.InitAll();
      // A winner of -1 means no winner. DrawMachine and CheckSlotMachineScore treat -1 as a draw.
      winner = -1;
      sideValue = -1;
      com.ellator.game.maniacas.game.GameMain.SoundEff(18, 1, 0, 0);
    }

    else if ( nextStep == SLOT_MAC_STEP_INIT_TWO && mode == 1 ) {
      stepLevel = 0;
      runStartTick = 1;
      // GameOperation runs before any card is dealt, so it can move pockerManager.curCardOrder
      // before the first NextCard call in PlayControl.
      GameOperation();
    }

    else if ( nextStep == SLOT_MAC_STEP_RUN && mode == 1 ) {
      stepLevel = 0;
      // RUN and RESULT_PRE restart their sub-state at 0 and their counter at 1, and PlayControl
      // increments the counter before testing it.
      runStartTick = 1;
    }

    else if ( nextStep == SLOT_MAC_STEP_RESULT_PRE && mode == 1 ) {
      stepLevel = 0;
      runStartTick = 1;
    }

    else if ( nextStep == SLOT_MAC_STEP_RESULT && (mode == 1 || mode == 0) ) {
      // RESULT raises the score board when chips were earned. Mode 2, sent by the collect press,
      // does nothing here, and PlayControl then moves to WRAP_UP.
      if ( GetChipCount_Game() > 0 ) {
        com.ellator.game.maniacas.game.GameMain.scoreBoardY = 1;
      }
    }

    else if ( nextStep == SLOT_MAC_STEP_WRAP_UP && mode == 1 ) {
      // Settles the round here as well as on the next INPUT_START; the second call finds the
      // counters already cleared.
      ApplyAddChipCount();
      stepLevel = 0;
      runStartTick = 1;
      com.ellator.game.maniacas.game.GameMain.SoundEff(2, 0, 0, 0);
    }

    else if ( nextStep == SLOT_MAC_STEP_VIEW_RULE ) {
      com.ellator.game.maniacas.game.GameMain.SetPayoutTable(mode);
    }

    else if ( nextStep == SLOT_MAC_STEP_BONUS && mode == 1 ) {
      // The bonus game takes over with its own step 0. The early return skips GameMain.SetTouch
      // below.
      com.ellator.game.maniacas.game.GameMain.bonusGame.SetStepState(0, 1, 5);
      return;
    }

    else if ( nextStep == SLOT_MAC_STEP_STAGE_CLEAR ) {
      if ( mode == 1 || mode == 0 ) {
        com.ellator.game.maniacas.game.GameMain.SetStageClear(mode, 0);
      }
    }

    // Every path except BONUS ends here, after the step has been updated.
    com.ellator.game.maniacas.game.GameMain.SetTouch(0, 0);
  }

  //////////////////////////////////////////////////////////////////////////////////////////////
  ////////////////////////////// 베이스 인터페이스 함수들
  //////////////////////////////////////////////////////////////////////////////////////////////

  public void ApplyBettingUp() {
    // GameMain.TableBatBestIndex may replace the current index. The bet amount is then recomputed
    // from the chosen index and the record is saved, so each chip change is persisted.
    int batIndex = com.ellator.game.maniacas.game.GameMain.TableBatBestIndex( GetBatIndex() );
    SetBatIndex( batIndex );
    SetBatCnt( com.ellator.game.maniacas.game.GameMain.TableBetMoneyByIndex( batIndex ) );

    SaveFile(13, 0, 0);
  }

  public boolean InputKey(int keyInput) {
    // Nothing happens when no key is pending. A pending game event gets the key first, and this
    // returns true only when the event used it.
    if ( Applet.keyInput == 0 ) return false;
    if ( com.ellator.game.maniacas.game.GameMain.gameEvent.eventCnt > 0 ) {
      if ( com.ellator.game.maniacas.game.GameMain.gameEvent.InputKey(Applet.keyInput) ) {
        Applet.KeyPressReset();
        return true;
      }
    }

    if ( step == SLOT_MAC_STEP_INPUT_START || step == SLOT_MAC_STEP_RESULT ) {
      // Shared base buttons come before the table's own buttons. When one fires, the key is
      // cleared and false is returned.
      if ( com.ellator.game.maniacas.game.GameMain.InputBaseBtn() ) {
        Applet.KeyPressReset();
        return false;
      }

      if ( step == SLOT_MAC_STEP_INPUT_START ) {
        // Deal with nothing on the table only plays a sound. Otherwise SpinSlot charges the bet
        // and starts the deal.
        if ( Applet.KeyPressCheck_Ctrl(16) ) {
          Applet.ChangeMoveTick(-5, 16, 0, false);
          if ( moneyManager.GetTotalBetMoney() == 0 ) {
            com.ellator.game.maniacas.game.GameMain.SoundEff(3, 0, 0, 0);
            return false;
          }
          SpinSlot();
        }
        else if ( Applet.KeyPressCheck_Ctrl(14) ) {
          Applet.ChangeMoveTick(-5, 14);
          BetBoardClearMoney();
        }
        else if ( Applet.KeyPressCheck_Ctrl(15) ) {
          // Rebet needs bets from an earlier round. Without them the button is shown pressed and a
          // sound plays.
          if (moneyManager.GetBeforeBetMoneyAll() > 0) {
            Applet.ChangeMoveTick(-5, 15);
            BetBoardRebet();
          } else {
            Applet.ChangeMoveTick(-5, 15, false);
            Sound.SetEf(3);
          }
        }
        else if ( Applet.KeyPressCheck_Ctrl(13) ) {
          // 배팅 칩 선택
          if ( !com.ellator.game.maniacas.game.GameMain.CheckTableBetMinimumHasMoney() ) {
            Sound.SetEf(3);
            Applet.changeNextScreenDirect(40, 1, 0, 2);
          }
          else {
            if ( TouchScreen.paramStore >= 0 && TouchScreen.paramStore < 6 ) {
              if ( com.ellator.game.maniacas.game.GameMain.CheckTableBatIndexEnable(TouchScreen.paramStore) ) {
                // Only a different index triggers ApplyBettingUp, so tapping the current chip does
                // not save the file again.
                if (GetBatIndex() != TouchScreen.paramStore) {
                  SetBatIndex(TouchScreen.paramStore);
                  ApplyBettingUp();
                }

                Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore, false);
                com.ellator.game.maniacas.game.GameMain.SoundEff(7, 1, 0, 0);
              }
              else {
                Sound.SetEf(3);
                // Fills the table's message with the bet money for that index and its
                // tableBattingCnt entry, both formatted as money, then shows it as an error line.
                Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_BAT_ENABLE],
                        Applet.ConvertMoneyString(com.ellator.game.maniacas.game.GameMain.TableBettingMoneyByIndex(TouchScreen.paramStore)),
                        Applet.ConvertMoneyString(com.ellator.game.maniacas.game.GameMain.tableBattingCnt[TouchScreen.paramStore]));
                com.ellator.game.maniacas.game.GameMain.SetErrorLineString(Applet.tempString, 3);
              }
            }
          }
        }
        else if ( Applet.KeyPressCheck_Ctrl(12) ) {
          // 베팅 넣기
          if ( GetBatCnt() > 0 && TouchScreen.paramStore >= 0 && TouchScreen.paramStore < 3 &&
                  moneyManager.moneyManager[TouchScreen.paramStore].betMoneyCnt < 3 ) {

            // Areas 1 and 0 exclude each other: betting on one clears any money on the other. Area
            // 2 can be combined with either.
            if ( TouchScreen.paramStore == 1 ) {
              if ( moneyManager.moneyManager[0].GetTotalBettingMoney() > 0 ) {
                moneyManager.moneyManager[0].DeleteTotalMoney();
              }
            } else if ( TouchScreen.paramStore == 0 ) {
              if ( moneyManager.moneyManager[1].GetTotalBettingMoney() > 0 ) {
                moneyManager.moneyManager[1].DeleteTotalMoney();
              }
            }

            // 배팅전에 최소 배팅금액 없으면 일단 배팅금액내기로..
            if ( !com.ellator.game.maniacas.game.GameMain.CheckTableBetMinimumHasMoney() ) {
              Sound.SetEf(3);
              Applet.changeNextScreenDirect(40, 1, 0, 2);
            }
            else {
              // Caps each area at the table maximum. With a maximum of 5000, a 4500 area and a
              // 1000 amount, 5500 exceeds it and the table-maximum message is shown.
              if ( (moneyManager.moneyManager[TouchScreen.paramStore].GetTotalBettingMoney() + GetBatCnt() ) <= com.ellator.game.maniacas.game.GameMain.TableBettingMaxMoneyAt() ) {
                moneyManager.moneyManager[TouchScreen.paramStore].AddBetMoney(GetBatCnt(), 2, 1);
              }
              else {
                Sound.SetEf(3);
                Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_TABLE_BAT_AT_MAX],
                        Applet.ConvertMoneyString(com.ellator.game.maniacas.game.GameMain.TableBettingMaxMoneyAt()));
                com.ellator.game.maniacas.game.GameMain.SetErrorLineString(Applet.tempString, 3);
              }
            }
          }
        }
      }
      else if ( step == SLOT_MAC_STEP_RESULT ) {
        // In RESULT, only key 16 is handled. It moves the step to runState 2, and PlayControl
        // leaves RESULT once tick exceeds 5.
        if ( Applet.KeyPressCheck(16) ) {
          Applet.ChangeMoveTick(-5, 16, 0, false);
          com.ellator.game.maniacas.game.GameMain.SoundEff(26, 1, 0, 0);
          SetStepState(SLOT_MAC_STEP_RESULT, 2, 0);
        }
      }
    }
    else if ( step == SLOT_MAC_STEP_VIEW_RULE ) {
      // Key 17 closes the rule view the same way, through runState 2.
      if ( Applet.KeyPressCheck(17) ) {
        SetStepState(step, 2, 0);
      }
    }
    else if ( step == SLOT_MAC_STEP_BONUS ) {
      com.ellator.game.maniacas.game.GameMain.bonusGame.InputKey(keyInput);
    }

    // The key is cleared on every path that reaches here, so one press acts only once.
    Applet.KeyPressReset();
    return false;
  }

  public int UpdateGame() {
    // The hands and the money animation advance before PlayControl, so step logic reads card
    // states from this same frame.
    tick++;
    for ( int i = 0; i < PLAYER_MAXNUM ; ++i ) {
      players[i].Update();
    }
    moneyManager.Update();

    return PlayControl();
  }

  public void PaintGame() {
    // The board is drawn relative to the screen centre and bottom, shifted by
    // GameMain.board_draw_y. Rule and bonus screens are painted over it.
    int nx = Graph.lcd_cw;
    int ny = Graph.lcd_h + com.ellator.game.maniacas.game.GameMain.board_draw_y;
    DrawSlotBoard(nx, ny);

    com.ellator.game.maniacas.game.GameMain.EVE_Draw();

    if ( step == SLOT_MAC_STEP_BONUS ) {
      com.ellator.game.maniacas.game.GameMain.bonusGame.Paint();
    }

    if ( step == SLOT_MAC_STEP_VIEW_RULE ) {
      com.ellator.game.maniacas.game.GameMain.DrawPayoutTable(nx, ny, runState, tick);
    }
  }

  public boolean SpinSlot() {
    // Starts a round only if the hero can cover the whole table bet. Otherwise screen 40 opens and
    // false is returned.
    if ( com.ellator.game.maniacas.data.CharacterManager.defaultHeroData.GetMoney() >= moneyManager.GetTotalBetMoney() ) {
      runCount++;
      com.ellator.game.maniacas.game.GameMain.AddCoinHero(-moneyManager.GetTotalBetMoney());
      SetStepState(SLOT_MAC_STEP_INIT_TWO, 1, 0);
      // Recorded as a negative amount, so later adding the round's total winnings gives the net
      // result.
      spinBetMoney = -moneyManager.GetTotalBetMoney();
      com.ellator.game.maniacas.game.GameMain.SoundEff(0, 0, 0, 0);
      return true;
    }
    else {
      Applet.changeNextScreenDirect(40, 1, 0, 2);
    }
    return false;
  }

  public int historyCnt;

  public int PlayControl() {
    int result = 0;
    switch ( step ) {
      case SLOT_MAC_STEP_READY:
        // Stays in READY until the board's draw offset reaches 0, then opens betting.
        if ( com.ellator.game.maniacas.game.GameMain.board_draw_y == 0 ) {
          SetStepState(SLOT_MAC_STEP_INPUT_START, 1, 0);
        }
      break;

      case SLOT_MAC_STEP_INIT_TWO:
        runStartTick++;
        if ( stepLevel == 0 ) { // 카드준비
          // SetStepState stores 1 and the first increment makes it 2. Cards go out when the
          // counter is 10, 30, 50 and 70; dividing by 20 gives cardno 0 to 3, dealt user, dealer,
          // user, dealer. GameOperationSimul assumes this same order.
          if ( runStartTick%20 == 10 ) {
            int cardno = runStartTick/20;

            if ( cardno == 0 || cardno == 2 ) {
              players[PLAYER_USER].AddNextCard(pockerManager.NextCard(), 2);
            }
            else if ( cardno == 1 || cardno == 3 ) {
              players[PLAYER_DEALER].AddNextCard(pockerManager.NextCard(), 2);
            }
          }

          // After the first cards are out, the code waits until GetSameCardState(4) returns 2 for
          // both hands before scoring.
          if (runStartTick > 30 ) {
            if ( players[PLAYER_USER].GetSameCardState(4) == 2 &&
                    players[PLAYER_DEALER].GetSameCardState(4) == 2 ) {
              stepLevel = 1;
              runStartTick = 1;
            }
          }
        } else if ( stepLevel == 1 ) {
          if ( runStartTick > 20 ) {
            // About 20 ticks later the table bets are written and the two-card totals are judged.
            WriteTotalMoney();
            CheckInitTwo();
            // CheckInitTwo has just moved to RUN or RESULT_PRE, and SetStepState stored 1. This
            // overwrites it, so the next step's first increment starts from 0 instead of 2.
            runStartTick = -1;
          }
        }
      break;

      case SLOT_MAC_STEP_RUN:
        runStartTick++;
        if ( stepLevel == 0 ) {
          // Decides the next stage on the first tick. Each branch either changes stepLevel or ends
          // the hand, so this stage never repeats. If neither hand stands, the user is at most 5
          // and the dealer at most 6.
          int userCardValue = players[PLAYER_USER].GetScore();
          int dealerCardValue = players[PLAYER_DEALER].GetScore();
          if ( userCardValue >= 6 && dealerCardValue >= 6 ) {
            ResultPlayerScore(userCardValue, dealerCardValue, SIDE_VALUE_STAND);
          }
          else if ( userCardValue >= 6 ) { // User 종료
            // User stands on 6 or 7, and the dealer then draws one card. Naturals of 8 and above
            // never reach RUN.
            stepLevel = 5;
            runStartTick = 1;
          }
          else if ( dealerCardValue >= 7 ) { // Dealer 종료
            // Dealer stands on 7 and the user draws one card. The tie on 6-6 has already been
            // caught above.
            stepLevel = 10;
            runStartTick = 1;
          }
          else {
            // User, Dealer 둘다 6이하다. 유저 카드 받는다.
            if ( userCardValue <= 5 && dealerCardValue <= 6 ) {
              // A dealer on 0 to 2 draws whatever the user's third card is. A dealer on 3 to 6
              // waits for that card at stage 20.
              if ( dealerCardValue <= 2 ) {
                stepLevel = 15;
                runStartTick = 1;
              } else {
                stepLevel = 20;
                runStartTick = 1;
              }
            }
          }
        }
        else if ( stepLevel == 5 ) { // User 종료후 Dealer 카드 받음
          // One card goes out at counter 5, and the hand is scored at 30, which leaves time for
          // the card animation.
          if ( runStartTick == 5 ) {
            players[PLAYER_DEALER].AddNextCard(pockerManager.NextCard(), 2);
          }
          else if ( runStartTick >= 30 ) {
            ResultPlayerScore(players[PLAYER_USER].GetScore(), players[PLAYER_DEALER].GetScore(), SIDE_VALUE_STAND);
          }
        }
        else if ( stepLevel == 10 ) { // Dealer 종료 User 카드 받음
          if ( runStartTick == 5 ) {
            players[PLAYER_USER].AddNextCard(pockerManager.NextCard(), 2);
          }
          else if ( runStartTick >= 30 ) {
            ResultPlayerScore(players[PLAYER_USER].GetScore(), players[PLAYER_DEALER].GetScore(), SIDE_VALUE_STAND);
          }
        }
        else if ( stepLevel == 15 ) {
          // Both draw, the user at 5 and the dealer at 25, and the hand is scored at 50.
          if ( runStartTick == 5 ) {
            players[PLAYER_USER].AddNextCard(pockerManager.NextCard(), 2);
          }
          if ( runStartTick == 25 ) {
            players[PLAYER_DEALER].AddNextCard(pockerManager.NextCard(), 2);
          }

          if ( runStartTick >= 50 ) {
            ResultPlayerScore(players[PLAYER_USER].GetScore(), players[PLAYER_DEALER].GetScore(), SIDE_VALUE_NOTHING);
          }
        }
        else if ( stepLevel == 20 ) {
          if ( runStartTick == 5 ) {
            players[PLAYER_USER].AddNextCard(pockerManager.NextCard(), 2);
          }
          else if ( runStartTick == 30 ) {
            boolean dealerTakeCard = false;
            // The value of the user's third card is looked up by card index modulo 13, not by hand
            // total. For example, an index of 21 gives 21 % 13 = 8, and the table gives 0.
            int userThirdCardValue = cardScoreTable[ (players[PLAYER_USER].card[2].index%13) ];
            int dealerValue = players[PLAYER_DEALER].GetScore();

            // The dealer draws on 6 against a third card of 6 or 7, on 5 against 4..7, on 4
            // against 2..7, and on 3 against anything except 8. For example, a dealer on 5 facing
            // a 3 stands and the hand is scored at once.
            if ( dealerValue == 6 ) {
              if ( userThirdCardValue == 6 || userThirdCardValue == 7 ) {
                dealerTakeCard = true;
              }
            } else if ( dealerValue == 5 ) {
              if ( userThirdCardValue >= 4 && userThirdCardValue <= 7 ) {
                dealerTakeCard = true;
              }
            } else if ( dealerValue == 4 ) {
              if ( userThirdCardValue >= 2 && userThirdCardValue <= 7 ) {
                dealerTakeCard = true;
              }
            } else if ( dealerValue == 3 ) {
              if ( userThirdCardValue != 8 ) {
                dealerTakeCard = true;
              }
            }

            if ( dealerTakeCard == false ) {
              ResultPlayerScore(players[PLAYER_USER].GetScore(), players[PLAYER_DEALER].GetScore(), SIDE_VALUE_NOTHING);
            } else {
              stepLevel = 21;
              runStartTick = 1;
            }
          }
        }
        else if ( stepLevel == 21 ) {
          // The dealer's third card comes at counter 5, and the final scoring at 30.
          if ( runStartTick == 5 ) {
            players[PLAYER_DEALER].AddNextCard(pockerManager.NextCard(), 2);
          }
          else if ( runStartTick == 30 ) {
            ResultPlayerScore(players[PLAYER_USER].GetScore(), players[PLAYER_DEALER].GetScore(), SIDE_VALUE_NOTHING);
          }
        }
      break;

      case SLOT_MAC_STEP_RESULT_PRE:
        runStartTick++;
        if ( stepLevel == 0 ) {
          // After 20 ticks of highlight animation, the bets are paid or taken, and stage 1 waits
          // for the money animation.
          if ( runStartTick > 20 ) {
            CheckSlotMachineScore();
            stepLevel = 1;
            runStartTick = 1;
          }
        }
        else if ( stepLevel == 1 ) {
          // Waits until GetTotalMoneyCnt reports 0. A positive table total is then added to the
          // hero's chips and the result screen opens.
          if ( moneyManager.GetTotalMoneyCnt() == 0 ) {
            if ( moneyManager.GetTotalMoney() > 0 ) {
              com.ellator.game.maniacas.game.GameMain.AddChip(moneyManager.GetTotalMoney());
              SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);
              // The win sound plays only when the total exceeds stageBetTotalMoney, the amount bet
              // this round; otherwise the other sound plays.
              if ( moneyManager.GetTotalMoney() - moneyManager.stageBetTotalMoney > 0 ) {
                com.ellator.game.maniacas.game.GameMain.SoundEff(29, 0, 0, 0);
              } else {
                com.ellator.game.maniacas.game.GameMain.SoundEff(13, 0, 0, 0);
              }
              // The second argument is the net result. With a 1000 bet and a total of 1950,
              // spinBetMoney is -1000, so 950 is passed.
              com.ellator.game.maniacas.game.GameMain.SetBoardEffectMoney(moneyManager.GetTotalMoney(), moneyManager.GetTotalMoney() + spinBetMoney);
            }
            else {
              // With nothing returned, the result screen opens after 40 ticks, and the sound plays
              // once at tick 22.
              if ( runStartTick > 40 ) {
                SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);
                com.ellator.game.maniacas.game.GameMain.SetBoardEffectMoney(moneyManager.GetTotalMoney(), moneyManager.GetTotalMoney() + spinBetMoney);
              }
              else if ( runStartTick == 22 ) {
                com.ellator.game.maniacas.game.GameMain.SoundEff(45, 1, 0, 0);
              }
            }
          }
        }
      break;

      case SLOT_MAC_STEP_RESULT:
        // Leaves RESULT only after the collect press has set runState to 2, and only once more
        // than 5 ticks have passed.
        if ( runState == 2 && tick > 5 ) {
          SetStepState(SLOT_MAC_STEP_WRAP_UP, 1, 0);
        }
      break;

      case SLOT_MAC_STEP_WRAP_UP:
        runStartTick++;

        if ( stepLevel == 0 ) {
          // The table money is cleared once, and the hands are then emptied at stage 1.
          moneyManager.PopTotalMoney(1);
          stepLevel = 1;
          runStartTick = 1;
        } else if ( stepLevel == 1 ) {
          // On odd counter values, one card is removed per tick: the user's last card in state 2
          // or 4 first, then the dealer's. The early return makes it one card per tick.
          if ( runStartTick%2 == 1 ) {
            for ( int i = players[PLAYER_USER].curCardCnt-1; i >= 0 ; --i ) {
              if ( players[PLAYER_USER].card[i].state == 4  || players[PLAYER_USER].card[i].state == 2 ) {
                players[PLAYER_USER].PopCard(i);
                return 0;
              }
            }

            for ( int i = players[PLAYER_DEALER].curCardCnt-1; i >= 0 ; --i ) {
              if ( players[PLAYER_DEALER].card[i].state == 4 || players[PLAYER_DEALER].card[i].state == 2 ) {
                players[PLAYER_DEALER].PopCard(i);
                return 0;
              }
            }
          }

          // Betting reopens only when more than 10 ticks have passed and neither hand has any
          // cards left.
          if ( runStartTick > 10 ) {
            int player_remain = 0;
            for ( int i = 0; i < PLAYER_MAXNUM ; ++i ) {
              player_remain += players[i].GetCardCount();
            }
            if ( player_remain == 0 ) {
              SetStepState(SLOT_MAC_STEP_INPUT_START, 1, 0);
            }
          }
        }
      break;

      case SLOT_MAC_STEP_BONUS:
        // While the bonus game reports 0, it keeps running. A positive result resets both boards
        // and returns to GameMain.stepStore in mode 0, so that step's mode-1 entry work does not
        // run again.
        if ( com.ellator.game.maniacas.game.GameMain.bonusGame.Update() > 0 ) {
          com.ellator.game.maniacas.game.GameMain.scoreBoardY = -10;
          com.ellator.game.maniacas.game.GameMain.countBoardY = -10;
          SetStepState(com.ellator.game.maniacas.game.GameMain.stepStore, 0, 0);
        }
      break;

      case SLOT_MAC_STEP_STAGE_CLEAR:
        com.ellator.game.maniacas.game.GameMain.UpdateStageClear(step, runState, tick);
        break;

      case SLOT_MAC_STEP_VIEW_RULE:
        // The rule view closes the same way as RESULT and returns to GameMain.stepStore.
        if ( runState == 2 && tick > 5 ) {
          SetStepState(com.ellator.game.maniacas.game.GameMain.stepStore, 0, 0);
        }
        break;

    }

    return result;
  }

  public int GameOperation() {
    // Only acts when GameMain.gameOperation is nonzero; otherwise the deck is used as it is.
    if ( com.ellator.game.maniacas.game.GameMain.gameOperation == 0 ) return 0;

    // advance the deck until the simulated round goes against the placed bet
    int curStack = pockerManager.curCardOrder;
    int win = 1;
    // Tries start positions 3 cards apart, beginning at the current deck position. It stops at the
    // first position whose simulated hand is not a tie and either goes against the bet on area 0
    // or 1, or meets a table with neither area backed.
    while ( curStack < 40 ) {
      int winResult = GameOperationSimul(curStack);

      if ( winResult != -1 ) {
        // Result 1, a user win, counts when area 0 holds money; result 0, a dealer win, counts
        // when area 1 holds money. With only area 2 backed, or nothing backed, the first non-tie
        // position is taken.
        if ( (moneyManager.moneyManager[0].GetBetTotalMoney_Game() == 0 && moneyManager.moneyManager[1].GetBetTotalMoney_Game() == 0)
                || ( winResult == 1 && moneyManager.moneyManager[0].GetBetTotalMoney_Game() > 0 )
                || ( winResult == 0 && moneyManager.moneyManager[1].GetBetTotalMoney_Game() > 0 ) ) {
            win = 0;
        }
      }
      if ( win == 0 ) break;
      curStack+=3;
    }

    // If no position qualifies, curStack ends at the first start + 3k that is 40 or more. From a
    // start of 0 that is 42.
    pockerManager.curCardOrder = curStack;
    return 0;
  }

  public int GameOperationSimul(int stackIndex) {
    int[] userCard = new int[3];
    int[] dealerCard = new int[3];

    // Reads the deck in live deal order: user, dealer, user, dealer, then the extra cards at
    // offsets 4 and 5. The six cards from stackIndex must exist in cardStack.
    userCard[0] = pockerManager.cardStack[stackIndex];
    userCard[1] = pockerManager.cardStack[stackIndex+2];
    dealerCard[0] = pockerManager.cardStack[stackIndex+1];
    dealerCard[1] = pockerManager.cardStack[stackIndex+3];
    int userRCard = 2;
    int dealerRCard = 2;

    int user_value = players[PLAYER_DEALER].CalcCardValueTest(userCard, userRCard);
    int dealer_value = players[PLAYER_DEALER].CalcCardValueTest(dealerCard, dealerRCard);

    // A two-card total of 8 or more ends the hand. This returns 1 if the user is higher, 0 if the
    // dealer is higher, and -1 on a tie, the same codes as the final compare.
    if ( user_value >= 8 || dealer_value >= 8 ) {
      if ( user_value > dealer_value ) return 1;
      if ( user_value < dealer_value ) return 0;
      return -1;
    }

    // Follows the RUN branches so the simulated hand matches the one PlayControl will play. The
    // first extra card goes to whichever side draws alone.
    if ( user_value >= 6 && dealer_value >= 6 ) {
      userRCard = 2;
      dealerRCard = 2;
    } else
    // User 종료
    if ( user_value >= 6 ) {
      dealerCard[2] = pockerManager.cardStack[stackIndex+4];
      userRCard = 2;
      dealerRCard = 3;
    }
    // Dealer 종료
    else if ( dealer_value >= 7 ) {
      userCard[2] = pockerManager.cardStack[stackIndex+4];
      userRCard = 3;
      dealerRCard = 2;
    } else {
      // User, Dealer 둘다 6이하다. 유저 카드 받는다.
      if ( user_value <= 5 && dealer_value <= 6 ) {
        // The user always draws in this branch. The dealer then follows the same third-card table
        // that stage 20 of RUN uses.
        userRCard = 3;
        if ( dealer_value <= 2 ) {
          userCard[2] = pockerManager.cardStack[stackIndex+4];
          dealerCard[2] = pockerManager.cardStack[stackIndex+5];
          dealerRCard = 3;
        } else {
          // 3, 4, 5, 6 경우는 제3카드 받아야하는지 아닌지 확인후 없으면 리스톱.
          userCard[2] = pockerManager.cardStack[stackIndex+4];
          // As in RUN, the dealer's decision looks at the value of the user's third card, not at
          // the user's total.
          int userValue = cardScoreTable[userCard[2] % 13];
          boolean dealerTakeCard = false;
          if ( dealer_value == 6 ) {
            if ( userValue == 6 || userValue == 7 ) {
              dealerTakeCard = true;
            }
          } else if ( dealer_value == 5 ) {
            if ( userValue >= 4 && userValue <= 7 ) {
              dealerTakeCard = true;
            }
          } else if ( dealer_value == 4 ) {
            if ( userValue >= 2 && userValue <= 7 ) {
              dealerTakeCard = true;
            }
          } else if ( dealer_value == 3 ) {
            if ( userValue != 8 ) {
              dealerTakeCard = true;
            }
          }

          if ( !dealerTakeCard ) {
            dealerRCard = 2;
          } else {
            dealerCard[2] = pockerManager.cardStack[stackIndex+5];
            dealerRCard = 3;
          }
        }
      }
    }

    // The totals are recalculated with the number of cards each side actually used in the
    // simulation.
    user_value = players[PLAYER_USER].CalcCardValueTest(userCard, userRCard);
    dealer_value = players[PLAYER_DEALER].CalcCardValueTest(dealerCard, dealerRCard);

    if ( user_value > dealer_value ) return 1;
    if ( user_value < dealer_value ) return 0;
    return -1;
  }

  /**
   * Scores both two-card hands. A total of 8 or more on either side ends the hand as a natural;
   * otherwise drawing goes on in RUN.
   */
  public void CheckInitTwo() {
    // 현재의 카드를 가지고 두카드 받은 상태에서 승부를 결정할수 있는지 알아본다.
    for ( int i = 0; i < PLAYER_MAXNUM ; ++i ) {
      CheckPlayerScore(i);
    }

    if ( players[PLAYER_USER].GetScore() >= 8 || players[PLAYER_DEALER].GetScore() >= 8 ) {
      ResultPlayerScore(players[PLAYER_USER].GetScore(), players[PLAYER_DEALER].GetScore(), SIDE_VALUE_NATURAL);
      return;
    }

    SetStepState(SLOT_MAC_STEP_RUN, 1, 0);
  }

  /**
   * Records the winning hand index, which matches bet slot 0 for the dealer and 1 for the user, or
   * -1 for a tie. It then starts payout judging. sideValue records how the hand ended.
   */
  public void ResultPlayerScore(int userValue, int dealerValue, int sideValue) {
    this.sideValue = sideValue;

    if ( userValue > dealerValue ) {
      winner = PLAYER_USER;
    } else if ( userValue < dealerValue ) {
      winner = PLAYER_DEALER;
    } else {
      winner = -1;
    }

    SetStepState(SLOT_MAC_STEP_RESULT_PRE, 1, 0);
  }

  public static final int RESULT_LOSE = 0;
  public static final int RESULT_WIN = 1;
  public static final int RESULT_DRAW = 2;
  public int winner;
  public int sideValue;

  /**
   * Payout per 100 of stake, by bet area. A 1000 bet pays 950 on area 0, 1000 on area 1 and 8000
   * on area 2. The multiply comes before the divide, so a 15 bet on area 0 pays 1425/100 = 14.
   */
  public static int[] winMulty = {95, 100, 800};
  public static final int SIDE_VALUE_NATURAL = 0;
  public static final int SIDE_VALUE_STAND = 1;
  public static final int SIDE_VALUE_NOTHING = 2;

  /**
   * Pays the area matching winner and takes back every other backed area. On a tie only area 2 is
   * paid, and the method returns before history and streak are updated.
   */
  public void CheckSlotMachineScore() {
    boolean hasWin = false;
    if ( winner < 0 ) {
      // draw: only the tie bet is paid
      if ( moneyManager.moneyManager[2].GetBetTotalMoney_Game() > 0 ) {
        // A 500 tie bet gains 500*800/100 = 4000.
        moneyManager.moneyManager[2].AddGainMoney(moneyManager.moneyManager[2].GetBetTotalMoney_Game() * winMulty[2]/100, 2, 0);
      }
      return;
    }

    for ( int i = 0; i <= 2; ++i ) {
      // winner is 0 or 1 here, so a backed area 2 always takes the losing branch.
      if ( moneyManager.moneyManager[i].GetBetTotalMoney_Game() > 0 ) {
        if ( winner == i ) {
          moneyManager.moneyManager[i].AddGainMoney(moneyManager.moneyManager[i].GetBetTotalMoney_Game() * winMulty[i]/100, 2, 0);
          hasWin = true;
        }
        else {
          moneyManager.moneyManager[i].AddBetMoney(-moneyManager.moneyManager[i].GetBetTotalMoney_Game(), 3, 0);
        }
      }
    }

    // 히스토리 기억하자
    for ( int i = HISTORY_MAXNUM-1; i > 0 ; --i ) {
      // Shifts the history one place so slot 0 can hold the newest hand; the oldest of the six
      // entries falls off.
      historyData[i] = historyData[i-1];
    }
    // Packs winner, dealer total and user total into bits 16+, 8..15 and 0..7. A user 7 against a
    // dealer 5 gives (1<<16)|(5<<8)|7 = 66823.
    historyData[0] = winner << 16 | (players[PLAYER_DEALER].GetScore() << 8) | players[PLAYER_USER].GetScore();

    if ( historyCnt < HISTORY_MAXNUM ) {
      historyCnt++;
    }

    if ( hasWin == true ) {
      // A paid area adds to the streak and starts event 1, which flies from the winning area's
      // betKindPos centre to the mission gauge. A round with no paid area resets the streak.
      AddStraightWin_Game((short)1);
      com.ellator.game.maniacas.game.GameMain.SetEvent(1, 1, Graph.lcd_cw + betKindPos[winner<<1], Graph.lcd_h + betKindPos[(winner<<1)+1], com.ellator.game.maniacas.game.GameMain.GetMissionGagePosX(), com.ellator.game.maniacas.game.GameMain.GetMissionGagePosY(), 0, 0);
    } else {
      SetStraightWin_Game((short)0);
    }
  }

  public int CheckPlayerScore(int playerTurn) {
    // Indexes outside the two hands return 0. Otherwise CalcCardValue computes and returns the
    // hand's total.
    if ( playerTurn >= PLAYER_MAXNUM ) return 0;
    return players[playerTurn].CalcCardValue();
  }

  public void WriteTotalMoney() {
    moneyManager.WriteTotalMoney();
  }

  public void BetBoardRebet() {
    moneyManager.AddBoardRebet(1);
  }

  public void BetBoardClear() {
    moneyManager.BetBoardClear();
  }

  public void BetBoardClearMoney() {
    moneyManager.BetBoardClearMoney();
  }

  /**
   * The numeric order matters: DrawCard draws score boxes only while step <= WRAP_UP, and
   * DrawBoardBottomBtns shows the deal buttons for steps INPUT_START..INIT_TWO.
   */
  public static final int SLOT_MAC_STEP_READY = 0;
  public static final int SLOT_MAC_STEP_INPUT_START = 1; // 베팅화면
  public static final int SLOT_MAC_STEP_INIT_TWO = 2; // 테두카드 초기화
  public static final int SLOT_MAC_STEP_RUN = 3; // 런중
  public static final int SLOT_MAC_STEP_RESULT_PRE = 4; // 결과 판정
  public static final int SLOT_MAC_STEP_RESULT = 5; // 결과 관전
  public static final int SLOT_MAC_STEP_WRAP_UP = 6; // 수습
  public static final int SLOT_MAC_STEP_VIEW_RULE = 20; // 룰보기
  public static final int SLOT_MAC_STEP_BONUS = 21; // 보너스
  public static final int SLOT_MAC_STEP_STAGE_CLEAR = 22;

  public void DrawSlotBoard(int x, int y) {
    // Draws nothing until resources are loaded. The order puts the table first, then cards, bet
    // stacks, gauges and buttons.
    if ( img_machine != null ) {
      DrawMachine(x, y);
      DrawCard(x - 60, y);
      DrawBetMoney(x, y);

      com.ellator.game.maniacas.game.GameMain.DrawMissionGage(img_bonusIconSm, 0);
      DrawMoneyUi(x - 320, y - 690);
      DrawResultUi(x, y - 585);

      com.ellator.game.maniacas.game.GameMain.DrawBoardTopUi(x, y-689);
      DrawBoardBottomBtns(x, y - 2);

      if ( step != SLOT_MAC_STEP_VIEW_RULE ) {
          com.ellator.game.maniacas.game.GameMain.DrawPayoutAndClr();
      }

      if ( step == SLOT_MAC_STEP_STAGE_CLEAR ) {
        com.ellator.game.maniacas.game.GameMain.DrawStageClear(x, y, runState, tick);
      }
    }
  }

  /**
   * Baccarat value by card index modulo 13: positions 0..7 score 2..9, positions 8..11 score 0,
   * and 12 scores 1.
   */
  public static int[] cardScoreTable = {2, 3, 4, 5, 6, 7, 8, 9, 0, 0, 0, 0, 1};
  /**
   * The history board holds the last six hands. historyCnt counts the valid entries, from 0 to 6.
   */
  public static final int HISTORY_MAXNUM = 6;
  public int[] historyData = new int[HISTORY_MAXNUM];

  public void DrawMachine(int x, int y) {
    Graph.DrawImage(img_machine, x, y, 0, 0, 0, 1, 2, 0, null);

    // While a hand is judged or shown, the winner's card area and bet area are highlighted; in
    // other steps every area is drawn plain.
    if ( step == SLOT_MAC_STEP_RESULT_PRE || step == SLOT_MAC_STEP_RESULT ) {
      Applet.gPixelOp.kind = 0;
      int rangeScaleW = 100;
      int rangeScaleH = 100;
      if ( step == SLOT_MAC_STEP_RESULT_PRE ) {
        if ( stepLevel == 0 ) {
          if ( runStartTick > 10 ) {
            // The winning bet area shrinks from 190% at counter 11 to 100% at counter 20.
            rangeScaleW = rangeScaleH = (20-runStartTick)*10 + 100;
            PixelOp.set(Applet.gPixelOp, 4, 100 + (20-runStartTick)*10, -1L);
          }
        } else {
          // After scoring, the glow pulses with tick, its value swinging between 120 and 160 every
          // 40 ticks.
          PixelOp.set(Applet.gPixelOp, 4, 120 + cons.ABS(20-tick%40)*2, 0xff00aaff);
        }
      } else {
        PixelOp.set(Applet.gPixelOp, 4, 120 + cons.ABS(20-tick%40)*2, 0xff00aaff);
      }

      for ( int i = 0; i < 2; ++i ) {
        if ( winner == i ) {
          Graph.DrawImage(img_cardRange, x + playerCardPos[i<<1], y + playerCardPos[(i<<1)+1], 0, i, 0, 1, 1, 0, Applet.gPixelOp);
        } else {
          Graph.DrawImage(img_cardRange, x + playerCardPos[i<<1], y + playerCardPos[(i<<1)+1], 0, i, 0, 1, 1, 0, null);
        }
      }

      for ( int i = 0; i < 3; ++i ) {
        // On a tie, winner is -1, so only area 2, the tie bet, is scaled and highlighted.
        if ( winner >= 0 ) {
          if ( winner == i ) {
            Graph.DrawImageScale(img_betRange, x + betKindPos[i<<1], y + betKindPos[(i<<1)+1], 0, i, 0, rangeScaleW, rangeScaleH, 1, 1, 0, 0, Applet.gPixelOp);
          }
          else {
            Graph.DrawImage(img_betRange, x + betKindPos[i<<1], y + betKindPos[(i<<1)+1], 0, i, 0, 1, 1, 0, null);
          }
        }
        else if ( i == 2 ) {
          Graph.DrawImageScale(img_betRange, x + betKindPos[i<<1], y + betKindPos[(i<<1)+1], 0, i, 0, rangeScaleW, rangeScaleH, 1, 1, 0, 0, Applet.gPixelOp);
        }
        else {
          Graph.DrawImage(img_betRange, x + betKindPos[i<<1], y + betKindPos[(i<<1)+1], 0, i, 0, 1, 1, 0, null);
        }
      }
    } else {
      // 범위 보여주자
      for ( int i = 0; i < 2; ++i ) {
        Graph.DrawImage(img_cardRange, x + playerCardPos[i<<1], y + playerCardPos[(i<<1)+1], 0, i, 0, 1, 1, 0, null);
      }

      for ( int i = 0; i < 3; ++i ) {
        Graph.DrawImage(img_betRange, x + betKindPos[i<<1], y + betKindPos[(i<<1)+1], 0, i, 0, 1, 1, 0, null);
      }
    }

    int historyX = x+180;
    int historyY = y-710;

    Graph.DrawImage(img_historyBoard, historyX, historyY, 0, 0, 0, 1, 0, 0, null);

    for ( int i = 0; i < historyCnt ; ++i ) {
      // Bits 16..23 hold the winner. A user win (1) fills the upper cell and a dealer win (0) the
      // lower one. A tie stored -1, which reads back as 255, so it fills neither.
      int pxs = historyData[i] >> 16 & 0xff;
      if ( pxs == RESULT_WIN ) {
        Graph.SetColor(0xff9532a1);
        Graph.FillRect(historyX-76+i*40, historyY+22, 37, 37, 1, 1);
      }
      else if ( pxs == RESULT_LOSE ) {
        Graph.SetColor(0xffac382c);
        Graph.FillRect(historyX-76+i*40, historyY+61, 37, 37, 1, 1);
      }

      pxs = historyData[i] & 0xff;
      Graph.DrawNum(Applet.imgNumber_chip_middle, historyX-76+i*40, historyY+22, 0, pxs, 1, 1, 0, false);
      pxs = (historyData[i] >> 8) & 0xff;
      Graph.DrawNum(Applet.imgNumber_chip_middle, historyX-76+i*40, historyY+61, 0, pxs, 1, 1, 0, false);
    }
  }

  /**
   * Chips and buttons slide in and out with the step's tick. The slide offsets are measured
   * downward from the resting position.
   */
  public void DrawBoardBottomBtns(int x, int y) {
    int offset = 0;
    // chips slide in while betting starts and slide out once the deal starts
    int bcOffset = 30;

    if ( step == SLOT_MAC_STEP_INPUT_START ) {
      bcOffset = 0;
      if ( runState != 2 ) {
        if ( tick < 5 ) {
          // While betting opens, the chips rise from 30 at tick 0 to 6 at tick 4, then rest at 0.
          // On deal they sink by 6 per tick; steps other than INPUT_START leave them lowered by
          // 30.
          bcOffset = (5-tick)*6;
        }
      }
    } else if ( step == SLOT_MAC_STEP_INIT_TWO ) {
      if ( runState != 2 ) {
        if ( tick < 5 ) {
          bcOffset = tick*6;
        }
      }
    }

    // Unselected chips are drawn first, so the selected one, drawn 10 pixels higher, overlaps its
    // neighbours.
    for ( int i = 0 ; i < 6; ++i ) {
        if ( i != GetBatIndex() ) {
          Graph.DrawImage(img_betChip, x - 310 + i*60, y - 30 + bcOffset, 0, i, 0, 1, 1, 0, null);
          Graph.DrawNum(Applet.imgNumber_chip_small, x - 310 + i*60, y - 36 + bcOffset, 0, GameMain.tableBattingCnt[i]*com.ellator.game.maniacas.game.GameMain.GetBettingUpMulty(), 1, 1, -2, false);
        }
    }

    for ( int i = 0 ; i < 6; ++i ) {
      if ( i == GetBatIndex() ) {
        Graph.DrawImage(img_betChip, x - 310 + i*60, y - 40 + bcOffset, 0, i, 0, 1, 1, 0, null);
        Graph.DrawNum(Applet.imgNumber_chip_small, x - 310 + i*60, y - 46 + bcOffset, 0, GameMain.tableBattingCnt[i]*com.ellator.game.maniacas.game.GameMain.GetBettingUpMulty(), 1, 1, -2, false);
        // The arrow bobs by |10 - tick%20| >> 1, between 0 and 5 pixels.
        Graph.DrawImageScale(img_selectArrow, x - 310 + i*60, y - 5 + ( cons.ABS(10-tick%20) >> 1 ) + bcOffset, 0, 0, 0, 75, 75, 1, 1, 2, 0, null);
      }
    }

    if ( step >= SLOT_MAC_STEP_INPUT_START && step <= SLOT_MAC_STEP_INIT_TWO ) {
      offset = 0;
      if ( step == SLOT_MAC_STEP_INPUT_START ) {
        if ( runState != 2 && tick < 10 ) {
          // The buttons rise over the first 10 ticks of betting and drop after 15 ticks of
          // dealing.
          offset = (10-tick)*10;
        }
      }
      else if ( step == SLOT_MAC_STEP_INIT_TWO ) {
        if ( tick > 15 ) {
          offset = (tick-15)*10;
        }
      }

      Applet.gPixelOp.kind = 0;
      // Deal is darkened when nothing is bet, and rebet when there are no earlier bets to repeat.
      if ( moneyManager.GetTotalBetMoney() == 0 ) {
        PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xff000000);
      }

      // A button is drawn 5 pixels lower, in its pressed frame, while Applet.move_tick is negative
      // and moveValue equals its touch id.
      Graph.DrawImage(img_btnDeal, x + 310, y + 40 + ((Applet.move_tick < 0 && Applet.moveValue == 16) ? 5 : 0) + offset, 0, ((Applet.move_tick < 0 && Applet.moveValue == 16) ? 1 : 0), 0, 1, 2, 0, Applet.gPixelOp);
      Applet.gPixelOp.kind = 0;
      if ( moneyManager.GetBeforeBetMoneyAll() == 0 ) {
        PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xff000000);
      }
      Graph.DrawImage(img_btnRebet, x + 210, y + 40 + ((Applet.move_tick < 0 && Applet.moveValue == 15) ? 5 : 0) + offset, 0, ((Applet.move_tick < 0 && Applet.moveValue == 15) ? 1 : 0), 0, 1, 2, 0, Applet.gPixelOp);
      Graph.DrawImage(img_btnClear, x + 110, y + 40 + ((Applet.move_tick < 0 && Applet.moveValue == 14) ? 5 : 0) + offset, 0, ((Applet.move_tick < 0 && Applet.moveValue == 14) ? 1 : 0), 0, 1, 2, 0, null);
    }

    if ( step == SLOT_MAC_STEP_RESULT || step == SLOT_MAC_STEP_WRAP_UP ) {
      offset = 0;
      if ( step == SLOT_MAC_STEP_RESULT ) {
        if ( runState != 2 && tick < 15 ) {
          offset = (15-tick)*10;
        }
      }
      else if ( step == SLOT_MAC_STEP_WRAP_UP ) {
        if ( runState < 2 ) {
          // During wrap-up the collect button slides down by 10 pixels per tick. Once runState
          // reaches 2, it is held at 150.
          offset += (tick)*10;
        }
        else {
          offset = 150;
        }
      }

      Graph.DrawImage(img_btnChipResult, x + 250, y + 50 + ((Applet.move_tick < 0 && Applet.moveValue == 16) ? 5 : 0) + offset, 0, 0, 0, 1, 2, 0, null);
      com.ellator.game.maniacas.Applet.DrawMoneyAndUnit(moneyManager.GetTotalMoney(), x + 250, y - 30 + ((Applet.move_tick < 0 && Applet.moveValue == 16) ? 5 : 0) + offset,1 , 1, 0xffffff, -3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle);
      Graph.DrawImageScale(img_selectArrow, x + 140, y - 20 + ( cons.ABS(10-tick%20) >> 1 ) + offset, 0, 0, 0, 100, 100, 1, 1, 0, 0, null);
    }
  }

  public void DrawCard(int x, int y) {
    // Each hand draws its own cards. The total box appears once GetSameCardState(4) reports at
    // least 1.
    for ( int i = 0; i < PLAYER_MAXNUM ; ++i ) {
      players[i].Paint(x, y);

      if ( step <= SLOT_MAC_STEP_WRAP_UP ) {
        Applet.gPixelOp.kind = 0;
        if ( step == SLOT_MAC_STEP_WRAP_UP ) {
          // During wrap-up the boxes fade with tick, dropping by 30 alpha per tick from
          // Graph.ALPHA_MAX.
          PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - tick*30, 0xff000000);
        }

        // score box next to the cards
        if ( players[i].GetSameCardState(4) >= 1 ) {
          int numX = players[i].cardPos.x + x + 180;
          int numY = players[i].cardPos.y + y + 80;
          Graph.DrawImage(img_numRect, numX - 3, numY, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
          Graph.DrawImage(img_numRect, numX - 3, numY, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);

          // A hand whose GetState() returns 3 shows its total in red digits; every other hand
          // shows it in blue.
          if ( players[i].GetState() == 3 ) {
            Graph.DrawNum_Ex(img_numRed, numX, numY, 0, players[i].GetScore(), 1, 1, 100, 100, -5, false, 0, Applet.gPixelOp);
          } else {
            Graph.DrawNum_Ex(img_numBlue, numX, numY, 0, players[i].GetScore(), 1, 1, 100, 100, -5, false, 0, Applet.gPixelOp);
          }
        }
      }
    }
  }

  public void DrawBetMoney(int x, int y) {
    moneyManager.Paint(x, y);
  }

  public void DrawMoneyUi(int x, int y) {
    moneyManager.DrawMoneyUi(x, y);
  }

  public void DrawResultUi(int x, int y) {
    // The result strip fades in over the first 5 ticks of RESULT and fades back out over 5 ticks
    // of wrap-up.
    if ( step == SLOT_MAC_STEP_RESULT || step == SLOT_MAC_STEP_WRAP_UP ) {
      Applet.gPixelOp.kind = 0;
      if ( step == SLOT_MAC_STEP_RESULT && runState != 2 && tick < 5 ) {
        PixelOp.set(Applet.gPixelOp, 1, tick*50, 0xff000000);
      }
      else if ( step == SLOT_MAC_STEP_WRAP_UP ) {
        if ( runState != 2 && tick < 5 ) {
          PixelOp.set(Applet.gPixelOp, 1, (5-tick)*50, 0xff000000);
        }
        else {
          PixelOp.set(Applet.gPixelOp, 1, 0, 0xff000000);
        }
      }

      Graph.DrawImageScale(img_resultBack, Graph.lcd_w + 30, y, 0, 0, 0, 100, 60, 2, 1, 0, 0, Applet.gPixelOp);

      if ( step == SLOT_MAC_STEP_RESULT ) {
        // Shows the net result of the round, the table total minus stageBetTotalMoney, sliding in
        // from 200 pixels right over 10 ticks.
        long gainMoney = moneyManager.GetTotalMoney() - moneyManager.stageBetTotalMoney;
        int moneyX = x + 320;
        if ( step == SLOT_MAC_STEP_RESULT && runState != 2 ) {
          if ( tick < 10 ) {
            moneyX += (10-tick)*20;
          }
        }
        Applet.DrawMoneyAndUnit(gainMoney, moneyX, y, 2, 1, 0xffffff, -4, img_numChip, img_moneyUnitChip, 100, 100, Applet.gPixelOp, true);
      }
    }
  }

  /**
   * Number of rounds dealt, counted in SpinSlot.
   */
  public int runCount;
  /**
   * Per-stage timer for INIT_TWO, RUN, RESULT_PRE and WRAP_UP. Stage switches reset it to 1.
   */
  public int runStartTick;

  /**
   * Current PlayControl state, one of the SLOT_MAC_STEP values. It is written only by
   * SetStepState.
   */
  public byte step;
  /**
   * The mode passed to SetStepState: 1 for a fresh entry, 2 to close RESULT or VIEW_RULE.
   */
  public byte runState;
  /**
   * Sub-state within RUN (0, 5, 10, 15, 20 or 21) and within the other timed steps.
   */
  public int stepLevel;
  public int tick;
  public int cardStore;
  public int menuSelect;
  /**
   * Negative total bet of the current round, or 0 once ApplyAddChipCount has reported it.
   */
  public long spinBetMoney;

  public int luckCnt;

  /**
   * Card-area offsets as x, y pairs. Entry 0 is the dealer hand at x 175, entry 1 the user hand at
   * x -175.
   */
  public static int[] playerCardPos = { 175, -420, -175, -420 };

  /**
   * Centres of the three bet areas as x, y pairs, indexed by the bet slot numbers 0..2.
   */
  public static int[] betKindPos = { 210, -200, -210, -200, 0, -190 };

  /**
   * Three bet areas. Indices 0 and 1 follow the hand indices and 2 is the tie bet.
   */
  public baccMoneyManager moneyManager = new baccMoneyManager(3);

  public baccPlayer[] players;
  public bjPockerManager pockerManager;

  public myImage img_machine; // 기계 UI
  public myImage img_card; // 카드 그림
  public myImage img_betChip; // 베팅 칩
  public myImage img_betChipMiddle; // 베팅 칩
  public myImage img_betChip5;
  public myImage img_btnDeal;
  public myImage img_btnRebet;
  public myImage img_btnClear;
  public myImage img_cardShadow;
  public myImage img_bonusIcon;
  public myImage img_bonusIconSm;
  public myImage img_numRect;
  public myImage img_moneyRect;
  public myImage img_numChip;
  public myImage img_moneyUnitChip;
  public myImage img_selectArrow;
  public myImage img_numBlue;
  public myImage img_numRed;
  public myImage img_btnChipResult;
  public myImage img_resultBack;
  public myImage img_txtYouWin;
  public myImage img_txtYouLose;
  public myImage img_txtYouDraw;
  public myImage img_historyBoard;
  public myImage img_cardRange;
  public myImage img_betRange;
  public myImage img_chipIcon;

  /**
   * Builds both hands with their card positions from playerCardPos, and a fresh deck manager.
   * Images are loaded later by LoadResource.
   */
  public Game_Baccarat() {
    players = new baccPlayer[PLAYER_MAXNUM];
    pockerManager = new bjPockerManager();
    for ( int i = 0; i < PLAYER_MAXNUM ; ++i ) {
      players[i] = new baccPlayer(i);
      players[i].cardPos.x = playerCardPos[(i<<1)];
      players[i].cardPos.y = playerCardPos[(i<<1)+1];
    }
  }
}
