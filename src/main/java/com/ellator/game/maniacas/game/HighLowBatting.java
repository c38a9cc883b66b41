/*
 * Runs a high/low card round on a 52-card stack. init shuffles and biases the stack, then each
 * round shows an open card and four face-down choices. Picking a choice whose rank is not lower
 * multiplies the chips by the multiplier table, and a lower one sets them to zero. SetStepState
 * handles entry into a step: it resets per-step counters, applies chip results and rebuilds touch
 * buttons through SetTouch. Update advances the timers each frame and makes some step changes
 * itself, InputKey reacts to button ids 1 and 2, and Paint draws from the same step, tick and
 * card-index fields.
 */
package com.ellator.game.maniacas.game;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.TouchScreen;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.cons;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.lib.ClbLoader;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.myImage;

public class HighLowBatting {
	/**
	 * Number of face-down choices per round, and also the stride by which curCardOrder moves
	 * between rounds.
	 */
	public static final int POKER_SELECT_CNT = 4;
	public static final int TURN_CARD_INC_CNT = 4;
	/**
	 * Values for openCardResult, which is -1 until a round is decided.
	 */
	public static final int OPENCARD_RESULT_SUCESS = 0;
	public static final int OPENCARD_RESULT_FAIL = 1;
	public static final int OPENCARD_RESULT_DRAW = 2;

	/**
	 * Also the number of open cards at the front of cardStack, so the choice groups start at index
	 * 5.
	 */
	public static final int MULTY_BAT_MAXNUM = 5;
	/**
	 * Step values stored in step; SetTouch, InputKey, Update and Paint all switch on them.
	 */
	public static final int SLOT_MAC_STEP_START = 0;
	public static final int SLOT_MAC_STEP_MULTY_BAT_RUN = 1;
	public static final int SLOT_MAC_STEP_MULTY_BAT_INPUT = 2;
	public static final int SLOT_MAC_STEP_MULTY_BAT_RESULT = 3;
	public static final int SLOT_MAC_STEP_FAIL_OPEN = 4;
	public static final int SLOT_MAC_STEP_EXIT = 5;

	/**
	 * Indexed by multyBatCnt after a win: the first win moves 1→2 and multiplies by 2, the next by
	 * 4, and the one reaching the limit by 8.
	 */
	static int multyBat_multy[] = {0,1,2,4,8,16,32,64,64};

	/**
	 * Card codes: code%13 is the rank index into CardNumStr and code/13 picks the row in the card
	 * sprite sheet.
	 */
	public byte[] cardStack = new byte[52];
	/**
	 * Starts at 1 and counts up on each win; GetBatMax()-1 (4) is the limit, so a run holds at
	 * most three wins.
	 */
	public int multyBatCnt;
	public byte step;
	/**
	 * Set to 1 on step entry; Update clears it after 5 ticks.
	 */
	public byte runState;
	public int tick;
	public int openCardStateTick;
	/**
	 * Drives the chosen card's flip in DrawSelectCard, and Update decides the round once it passes
	 * 10.
	 */
	public int selectCardOpenTick;
	/**
	 * Index in cardStack of this round's open card, from 0 to 4.
	 */
	public int curOpenCardOrder;
	public int failOpenCardCnt;
	/**
	 * Only advances in FAIL_OPEN, so the unselected cards stay face down until a loss.
	 */
	public int failOpenCard_tick;
	/**
	 * -1 until a card is touched, otherwise 0..3.
	 */
	public int selectCardIndex;
	public int openCardResult;
	/**
	 * Stored packed through ClbUtil.PackValueCipher keyed by Applet.testValue, so reads must use
	 * GetBatMax and writes SetBatMax rather than the raw field.
	 */
	private int batMax;
	public int GetBatMax(){
		return ClbUtil.GetUnpackValueCipher(Applet.testValue,batMax);
	}
	public void SetBatMax(int max){
		batMax = ClbUtil.PackValueCipher(Applet.testValue,max);
	}
	/**
	 * Index of the first of this round's four choices; it starts at 5 and adds 4 each later round.
	 */
	public int curCardOrder;

	public myImage img_card;
	public myImage img_cardShadow;
	public myImage img_btnDouble;
	public myImage img_btnNoThanks;
	public myImage img_btnExit;
	public myImage img_btnClear;
	public myImage img_back;
	public myImage img_uiStraight;
	public myImage img_txtDouble;
	public myImage img_numDouble;
	public HighLowBatting(){
	}

	/**
	 * Clears and rebuilds the touch buttons for touchStep. When the board is not sliding, the
	 * button positions match Paint's drawing, and the first argument (1 or 2) is the key InputKey
	 * checks.
	 */
	public void SetTouch(int touchStep)
	{
		TouchScreen.initTouch();
		switch (touchStep) {
		default:
		case HighLowBatting.SLOT_MAC_STEP_EXIT:
			break;
		case HighLowBatting.SLOT_MAC_STEP_START:
			break;
		case HighLowBatting.SLOT_MAC_STEP_MULTY_BAT_INPUT:
			for(int i = 0; i < POKER_SELECT_CNT; i++) {
				// One button per choice at lcd_cw-240+i*156, the same x as DrawSelectCard; its
				// param i becomes selectCardIndex through TouchScreen.paramStore.
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(1, Graph.lcd_cw + (-240 + i * 156), Graph.lcd_h - 280, 136, 200, 1,1, 0, i);
			}
			break;
		case HighLowBatting.SLOT_MAC_STEP_MULTY_BAT_RESULT:
			if(this.openCardResult == HighLowBatting.OPENCARD_RESULT_FAIL){
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(2, Graph.lcd_cw, Graph.lcd_h - 60, 180, 80, 1,1, 0, 0);
			}else if(this.multyBatCnt >= GetBatMax()-1) {
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(2, Graph.lcd_cw, Graph.lcd_h - 60, 200, 100, 1,1, 0, 0);
			}else{
				// Key 1 is Double on the right and key 2 is No Thanks on the left, matching
				// DrawBottomBtn's ±140 offsets.
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(1, Graph.lcd_cw + 140, Graph.lcd_h - 60, 200, 100, 1,1, 0, 0);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(2, Graph.lcd_cw - 140, Graph.lcd_h - 60, 200, 100, 1,1, 0, 1);
			}
			break;
		case HighLowBatting.SLOT_MAC_STEP_FAIL_OPEN:
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(2, Graph.lcd_cw, Graph.lcd_h - 60, 200, 100, 1,1, 0, 0);
			break;
		}
	}
	/**
	 * Images load only while img_back is null, so repeated calls do not reload; Free nulls it
	 * again.
	 */
	public boolean Load()
	{
		if(img_back == null) {
			img_back = ClbLoader.CreateImage(7, 0, 0);
			img_card = ClbLoader.CreateImage(4006, 0, 0);
			img_cardShadow = ClbLoader.CreateImage(428, 0, 0);
			img_btnDouble = ClbLoader.CreateImage(14, 0, 0);
			img_btnNoThanks = ClbLoader.CreateImage(15, 0, 0);
			img_btnExit = ClbLoader.CreateImage(17, 0, 0);
			img_btnClear = ClbLoader.CreateImage(16, 0, 0);
			img_txtDouble = ClbLoader.CreateImage(4003, 0, 0);
			img_numDouble = ClbLoader.CreateImage(4004, 0, 0);
			img_uiStraight = ClbLoader.CreateImage(4000, 0, 0);
		}
		return true;
	}

	/**
	 * Each field is nulled after deletion so that a later Load sees img_back as null and reloads
	 * everything.
	 */
	public boolean Free()
	{
		cons.SAFE_DELETE_IMAGE(img_back);
		img_back = null;

		cons.SAFE_DELETE_IMAGE(img_card);
		img_card = null;
		cons.SAFE_DELETE_IMAGE(img_cardShadow);
		img_cardShadow = null;
		cons.SAFE_DELETE_IMAGE(img_btnDouble);
		img_btnDouble = null;
		cons.SAFE_DELETE_IMAGE(img_btnNoThanks);
		img_btnNoThanks = null;
		cons.SAFE_DELETE_IMAGE(img_btnExit);
		img_btnExit = null;
		cons.SAFE_DELETE_IMAGE(img_btnClear);
		img_btnClear = null;
		cons.SAFE_DELETE_IMAGE(img_txtDouble);
		img_txtDouble = null;
		cons.SAFE_DELETE_IMAGE(img_numDouble);
		img_numDouble = null;

		cons.SAFE_DELETE_IMAGE(img_uiStraight);
		img_uiStraight = null;
		return true;
	}

	/**
	 * Resets the counters and builds the card order for one run; SetStepState(START) calls it.
	 */
	public void init(){
		multyBatCnt = 1;
		openCardStateTick = 0;
		selectCardOpenTick = 0;
		curOpenCardOrder = 0;
		failOpenCardCnt = -1;
		failOpenCard_tick = 0;
		GameMain.scoreBoardY = 1;
		SetBatMax(MULTY_BAT_MAXNUM);
		int i;
		// Choices start right after the five open cards.
		curCardOrder = 0 + MULTY_BAT_MAXNUM;

		ClbUtil.MixArray_Byte(cardStack, 0, 52);
		ClbUtil.MixArray_Byte_NoInit(cardStack, 0, 52,2);

		// Keeps the open cards away from the extremes: a rank above 8 (J..A) or below 4 (2..5) is
		// swapped with a card of rank Rand_2(4,9) found from index 5 on. If no such card exists,
		// the search returns -1 and the card stays.
		for(i = 0; i < GetBatMax(); i++){
			if(cardStack[i]%13 > 8){
				int temp = ClbUtil.Rand_2(4, 9);
				int convChangeOrder = HighLowBatting.findPosIndexByValue(cardStack,temp,GetBatMax(),-1);
				if(convChangeOrder >= GetBatMax()){
					byte convTemp = cardStack[convChangeOrder];
					cardStack[convChangeOrder] = cardStack[i];
					cardStack[i] = convTemp;
				}
			}else if(cardStack[i]%13 < 4){
				int temp = ClbUtil.Rand_2(4, 9);
				int convChangeOrder = HighLowBatting.findPosIndexByValue(cardStack,temp,GetBatMax(),-1);
				if(convChangeOrder >= GetBatMax()){
					byte convTemp = cardStack[convChangeOrder];
					cardStack[convChangeOrder] = cardStack[i];
					cardStack[i] = convTemp;
				}
			}
		}

		// The four choices for round i sit at 5+4i; for example, round 2 uses indices 13..16.
		for(i = 0; i < GetBatMax(); i++){
			int addI = GetBatMax()+i*4;
			int cntSmall = 0;
			int rand_I;
			for(int j = 0; j < 4; j++){
				if((cardStack[addI+j]%13) < (cardStack[i]%13)){
					cntSmall++;
				}
			}
			// With fewer than two losing choices (rank below the open card), 2-cntSmall non-losing
			// choices are swapped for lower cards found from index 30 on. That is past the last
			// group (index 24), so earlier groups keep their cards, and no swap happens if none is
			// found.
			if(cntSmall == 0 || cntSmall == 1){
				for(int j = 0; j < (2-cntSmall); j++){
					// This loop always ends, because at most one choice is lower and so at least
					// three qualify.
					do{
						rand_I = ClbUtil.Rand(4);
					}while((cardStack[addI+rand_I]%13) < (cardStack[i]%13));
					int convChangeOrder = FindPosSmallCardValue(cardStack,cardStack[i],30,-1);
					if(convChangeOrder >= 30){
						byte convTemp = cardStack[convChangeOrder];
						cardStack[convChangeOrder] = cardStack[addI+rand_I];
						cardStack[addI+rand_I] = convTemp;
					}
				}
			}

			// Same balancing for winning choices. It runs only when three or more choices lose, so
			// swapping out (2-cntBig) of them still leaves at least two losers.
			int cntBig = 0;
			for(int j = 0; j < 4; j++){
				if((cardStack[addI+j]%13) >= (cardStack[i]%13)){
					cntBig++;
				}
			}
			if(cntBig == 0 || cntBig == 1){
				for(int j = 0; j < (2-cntBig); j++){
					do{
						rand_I = ClbUtil.Rand(4);
					}while((cardStack[addI+rand_I]%13) >= (cardStack[i]%13));
					int convChangeOrder = FindPosSameBigCardValue(cardStack,cardStack[i],30,-1);
					if(convChangeOrder >= 30){
						byte convTemp = cardStack[convChangeOrder];
						cardStack[convChangeOrder] = cardStack[addI+rand_I];
						cardStack[addI+rand_I] = convTemp;
					}
				}
			}
		}
	}

	/**
	 * Runs the entry actions for step only when statde is 1. In every case it stores step and
	 * runState, zeroes tick and rebuilds the touch buttons.
	 */
	public void SetStepState(int step, int statde) {
		if(step == SLOT_MAC_STEP_START && statde == 1) {
			init();
			Sound.SetEf(29);
		} else if(step == SLOT_MAC_STEP_MULTY_BAT_RUN && statde == 1) {
		} else if(step == SLOT_MAC_STEP_MULTY_BAT_INPUT && statde == 1) {
			selectCardIndex = -1;
			openCardResult = -1;
			openCardStateTick = 0;
			selectCardOpenTick = 0;
			// Moves to the next open card and its group. Update's START→INPUT skips this, so the
			// first round uses indices 0 and 5.
			curOpenCardOrder++;
			curCardOrder += HighLowBatting.POKER_SELECT_CNT;
		} else if(step == SLOT_MAC_STEP_MULTY_BAT_RESULT && statde == 1) {
			if(openCardResult == HighLowBatting.OPENCARD_RESULT_FAIL){
				multyBatCnt = 0;
				GameMain.curGame.SetChipCount_Game(0L);
			}else{
				// For example, the first win moves multyBatCnt from 1 to 2 and sets chips to
				// GetCurChip_Game()*2; the third win reaches 4 and uses 8.
				multyBatCnt++;
				long temp = GameMain.curGame.GetCurChip_Game();
				GameMain.curGame.SetChipCount_Game(temp * multyBat_multy[multyBatCnt]);
				if(multyBatCnt >= GetBatMax()-1){
					Sound.SetEf(49);
					Sound.SetSound(50,0,false,17);
				}else{
					Sound.SetEf(49);
				}
				FaceChange(1,50);
			}
		} else if(step == SLOT_MAC_STEP_FAIL_OPEN && statde == 1) {
			failOpenCard_tick = 0;
			failOpenCardCnt = TURN_CARD_INC_CNT;
			Sound.SetEf(52);
			// Before the other cards are revealed, counts the unselected choices that would have
			// won.
			int curFaceCardCnt = 0;
			for(int i = 0; i < POKER_SELECT_CNT; i++){
				if(i == selectCardIndex){
					continue;
				}else{
					if(cardStack[curCardOrder+i]%13 >= cardStack[curOpenCardOrder]%13){
						curFaceCardCnt++;
					}
				}
			}
			// If none would have won, a winning card from curCardOrder+10 on is swapped into a
			// random unselected slot, so at least one revealed alternative beats the open card.
			// The check against curCardOrder also rejects -1.
			if(curFaceCardCnt == 0){
				int convChangeOrder = FindPosSameBigCardValue(cardStack,cardStack[curOpenCardOrder],curCardOrder+10,-1);
				if(convChangeOrder >= curCardOrder){
					int randomIndex;
					do{
						randomIndex = ClbUtil.Rand(4);
					}while(randomIndex == selectCardIndex);
					if(randomIndex >= 0){
						byte convTemp = cardStack[convChangeOrder];
						cardStack[convChangeOrder] = cardStack[curCardOrder+randomIndex];
						cardStack[curCardOrder+randomIndex] = convTemp;
					}
				}
			}
		} else if(step == SLOT_MAC_STEP_EXIT && statde == 1) {
			// Only a positive chip count triggers the board money effect.
			if(GameMain.curGame.GetChipCount_Game() > 0){
				GameMain.SetBoardEffectMoney(GameMain.curGame.GetChipCount_Game(),GameMain.curGame.GetChipCount_Game());
			}
		}
		this.step = (byte)step;
		this.runState = (byte)statde;
		tick = 0;

		SetTouch(step);
	}

	public void InputKey(int key_value){
		switch(step){
		default:
		case HighLowBatting.SLOT_MAC_STEP_EXIT:
			break;
		case HighLowBatting.SLOT_MAC_STEP_START:
			break;
		case HighLowBatting.SLOT_MAC_STEP_MULTY_BAT_INPUT:
			if (Applet.KeyPressCheck(1)) {
				// paramStore holds the touched button's param, which is the card slot 0..3.
				selectCardIndex = TouchScreen.paramStore;
				SetStepState(SLOT_MAC_STEP_MULTY_BAT_RUN, 1);
				Applet.ChangeMoveTick(-10, 1);
			}
			break;
		case HighLowBatting.SLOT_MAC_STEP_MULTY_BAT_RESULT:
			if(openCardResult == HighLowBatting.OPENCARD_RESULT_FAIL) {
				// When the next count would reach the limit, no Double button exists. The last
				// branch then waits for a press of the Clear button.
				if (Applet.KeyPressCheck(2)) {
					Exit();
				}
			}else if(multyBatCnt < GetBatMax() -1 && Applet.KeyPressCheck(1)){
				SetStepState(SLOT_MAC_STEP_MULTY_BAT_INPUT, 1);
				Applet.ChangeMoveTick(-5, 1);
			}else if(Applet.KeyPressCheck(2)){
				Exit();
			}
			break;
		case HighLowBatting.SLOT_MAC_STEP_FAIL_OPEN:
			// Presses are ignored for the first 10 ticks, the time the other cards need to flip.
			if(tick > 10){
				if(Applet.KeyPressCheck(2)) {
					Exit();
				}
			}
			break;
		}
	}

	/**
	 * Advances one frame and returns 1 only once EXIT has run more than 20 ticks.
	 */
	public int Update()
	{
		int ret_value = 0;
		tick++;
		openCardStateTick++;

		if(runState == 1){
			if(tick > 5){
				runState = 0;
			}
		}
		switch(step){
		case HighLowBatting.SLOT_MAC_STEP_START:
			// Enters INPUT directly instead of through SetStepState, so the first round keeps
			// init's curOpenCardOrder 0 and curCardOrder 5.
			if(tick > 20){
				selectCardIndex = -1;
				openCardResult = -1;
				openCardStateTick = 0;
				selectCardOpenTick = 0;
				step = SLOT_MAC_STEP_MULTY_BAT_INPUT;
				runState = 1;
				tick = 0;
				SetTouch(SLOT_MAC_STEP_MULTY_BAT_INPUT);
			}
			break;
		case HighLowBatting.SLOT_MAC_STEP_MULTY_BAT_RUN:
			if(tick == 2){
				Sound.SetEf(7);
			}
			// The decision waits until the chosen card's flip finishes. Ties win: an open 7
			// against a chosen 7 is a success.
			if(ControlMultyRun() > 10){
				if(cardStack[curOpenCardOrder]%13 <= cardStack[curCardOrder+selectCardIndex]%13){
					openCardResult = HighLowBatting.OPENCARD_RESULT_SUCESS;
					FaceChange(1,50);
				}else{
					openCardResult = HighLowBatting.OPENCARD_RESULT_FAIL;
					FaceChange(2,50);
				}
				SetStepState(SLOT_MAC_STEP_MULTY_BAT_RESULT, 1);
			}
			break;
		case HighLowBatting.SLOT_MAC_STEP_MULTY_BAT_INPUT:
			if(tick == 2){
				Sound.SetEf(11);
			}
			break;
		case HighLowBatting.SLOT_MAC_STEP_MULTY_BAT_RESULT:
			if(openCardResult == HighLowBatting.OPENCARD_RESULT_FAIL){
				// A loss stays on screen for 5 ticks before the other cards flip.
				if(tick > 5){
					SetStepState(SLOT_MAC_STEP_FAIL_OPEN, 1);
				}
			}
			break;
		case HighLowBatting.SLOT_MAC_STEP_FAIL_OPEN:
			failOpenCard_tick++;
			if(tick == 2){
				Sound.SetEf(11);
			}
			// Exits on its own after 60 ticks if Exit is never pressed.
			if(tick > 60){
				Exit();
			}
			break;
		case HighLowBatting.SLOT_MAC_STEP_EXIT:
			if(tick > 20){
				ret_value = 1;
			}
			break;
		default:
			break;
		}

		return ret_value;
	}

	/**
	 * Draws the board; moveTick times 35 pixels pushes everything downward.
	 */
	public void Paint()
	{
		int x = Graph.lcd_cw;
		int y = Graph.lcd_h;
		// slide the board in on start and out on exit
		int moveTick;
		// In START, moveTick falls from 20 to 0, so the board rises from 700 px below. In EXIT it
		// holds at 0 for 5 ticks, then grows to 20; for example, tick 12 gives 7 and baseY
		// lcd_h+245.
		if(step == SLOT_MAC_STEP_START){
			moveTick = 20 - (tick > 20 ? 20 : tick);
		}else if(step == SLOT_MAC_STEP_EXIT){
			if(tick > 5){
				moveTick = (tick > 25 ? 25 : tick) - 5;
			}else{
				moveTick = 0;
			}
		}else{
			moveTick = 0;
		}
		int baseY = y + moveTick * 35;
		int btnY = baseY - 40;
		Graph.DrawImage(img_back, x, baseY, 0, 0, 0, 1, 2, 0, null);
		DrawOpenCard(x-240, baseY-500, cardStack[curOpenCardOrder], openCardStateTick);
		DrawSelectCard(x-240, baseY-280);
		Applet.DrawRoundTextRectHorz(x+175, btnY-521, 160, 1, 1, null);
		// multyBatCnt-1 is the win count so far, and GetBatMax()-2 (3) is the most wins a run can
		// reach.
		Applet.DrawIconStars2(x+195, btnY-503, 1, 1, 100, 0, GetBatMax()-2, multyBatCnt-1, 1, 0, Applet.imgStarIcon);

		switch(step){
		case HighLowBatting.SLOT_MAC_STEP_MULTY_BAT_INPUT:
			{
				// The line grows from tick*10 to full width over 10 ticks.
				int lineScale = tick < 10 ? tick * 10 : 100;
				Graph.DrawImageScale(Applet.img_display_line, Graph.lcd_cw, baseY-130, 0, 0, 0, 100, lineScale, 1, 1, 0, 0, null);
				if(tick > 5){
					// The prompt shows the open card's rank text and twice the current chip count.
					Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC[11],
							CardNumStr[cardStack[curOpenCardOrder]%13],
							Applet.ConvertMoneyString(GameMain.curGame.GetChipCount_Game() * 2L));
					Applet.DrawShadowString(Graph.lcd_cw, baseY-130, 1, 1, -1L, 0L, Applet.tempString, 4);
				}
				if(multyBatCnt > 1 && tick < 8){
					DrawBottomBtn(x, btnY-20, openCardResult, tick);
				}
			}
			break;
		case HighLowBatting.SLOT_MAC_STEP_MULTY_BAT_RESULT:
			if(openCardResult == HighLowBatting.OPENCARD_RESULT_SUCESS){
				int lineScale = tick < 10 ? tick * 10 : 100;
				Graph.DrawImageScale(Applet.img_display_line, Graph.lcd_cw, baseY-130, 0, 0, 0, 100, lineScale, 1, 1, 0, 0, null);
				if(tick > 5){
					// Below the limit this shows the current chips; at the limit it uses
					// multyBat_multy[4], which is 8.
					if(multyBatCnt < GetBatMax()-1){
						Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC[10],
								Applet.ConvertMoneyString(GameMain.curGame.GetChipCount_Game()));
					}else{
						Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC[13],
								Integer.valueOf(multyBat_multy[4]));
					}
					Applet.DrawShadowString(Graph.lcd_cw, baseY-130, 1, 1, -1L, 0L, Applet.tempString, 4);
				}
			}
			DrawBottomBtn(x, btnY-20, openCardResult, tick);
			break;
		case HighLowBatting.SLOT_MAC_STEP_FAIL_OPEN:
			// A time of 100 skips the banner, so only the buttons are drawn.
			DrawBottomBtn(x, btnY-20, openCardResult, 100);
			break;
		case HighLowBatting.SLOT_MAC_STEP_EXIT:
			DrawBottomBtn(x, btnY-20, openCardResult, 100);
			break;
		default:
			break;
		}
	}

	/**
	 * Switches to EXIT; Update returns 1 about 20 ticks later.
	 */
	private void Exit() {
		SetStepState(SLOT_MAC_STEP_EXIT, 1);
		Applet.ChangeMoveTick(-5, 2);
	}

	/**
	 * Called once per Update in RUN, so the count equals the frames spent in RUN.
	 */
	private int ControlMultyRun() {
		selectCardOpenTick++;
		return selectCardOpenTick;
	}

	public void FaceChange(int type,int time){
		CharacterManager.charControl.ChangeCharFace(CharacterManager.curEnemyIndex,type,time,true);
	}

	/**
	 * Returns the first index from sIndex whose rank (code%13) is at least value's rank, or -1. An
	 * eIndex <= sIndex, such as -1, searches to the array end; callers check for a result >=
	 * sIndex, so -1 never swaps.
	 */
	public static int FindPosSameBigCardValue(byte cardStack[],int value,int sIndex,int eIndex){
		int len = cardStack.length;
		if(eIndex <= sIndex) eIndex = len;
		for(int i = sIndex; i < eIndex; i++){
			if((cardStack[i]%13) >= (value%13)){
				return i;
			}
		}
		return -1;
	}
	/**
	 * Same search, for a rank at most value's rank.
	 */
	public static int FindPosSameSmallCardValue(byte cardStack[],int value,int sIndex,int eIndex){
		int len = cardStack.length;
		if(eIndex <= sIndex) eIndex = len;
		for(int i = sIndex; i < eIndex; i++){
			if((cardStack[i]%13) <= (value%13)){
				return i;
			}
		}
		return -1;
	}

	/**
	 * Same search, for a strictly higher rank.
	 */
	public static int FindPosBigCardValue(byte cardStack[],int value,int sIndex,int eIndex){
		int len = cardStack.length;
		if(eIndex <= sIndex) eIndex = len;
		for(int i = sIndex; i < eIndex; i++){
			if((cardStack[i]%13) > (value%13)){
				return i;
			}
		}
		return -1;
	}
	/**
	 * Same search, for a strictly lower rank.
	 */
	public static int FindPosSmallCardValue(byte cardStack[],int value,int sIndex,int eIndex){
		int len = cardStack.length;
		if(eIndex <= sIndex) eIndex = len;
		for(int i = sIndex; i < eIndex; i++){
			if((cardStack[i]%13) < (value%13)){
				return i;
			}
		}
		return -1;
	}

	/**
	 * Compares rank with value as given, not value%13, so value must already be a rank from 0 to
	 * 12.
	 */
	public static int findPosIndexByValue(byte cardStack[],int value,int sIndex,int eIndex){
		int len = cardStack.length;
		if(eIndex <= sIndex) eIndex = len;
		for(int i = sIndex; i < eIndex; i++){
			if((cardStack[i]%13) == value){
				return i;
			}
		}
		return -1;
	}
	/**
	 * Indexed by code%13: index 0 is "2" and index 12 is "A".
	 */
	public String CardNumStr[] = {"2","3","4","5","6","7","8","9","10","J","Q","K","A"};

	/**
	 * A result of 1 (a loss) draws only the Exit button. Otherwise it draws Double and No Thanks,
	 * or Clear at the limit, plus the multiplier banner while time is under 60.
	 */
	public void DrawBottomBtn(int x,int y,int opencard_result_fail,int time) {
		if(opencard_result_fail == 1){
			Applet.DrawImageScaleByMoveTick(img_btnExit, x, y, 0, 0, 0, 1, 1, 0, null,2,0,0,0);
		}else{
			// The literal 4 equals GetBatMax()-1 for a max of 5, matching SetTouch's limit test.
			if(multyBatCnt < 4){
				Applet.DrawImageScaleByMoveTick(img_btnDouble, x+140, y, 0, 0, 0, 1, 1, 0, null,1,0,0,0);
				Applet.DrawImageScaleByMoveTick(img_btnNoThanks, x-140, y, 0, 0, 0, 1, 1, 0, null,2,0,0,0);
			}else{
				Applet.DrawImageScaleByMoveTick(img_btnClear, x, y, 0, 0, 0, 1, 1, 0, null,2,0,0,0);
			}
			// Scale rises as time*5 over ticks 0..19, holds at 100, then falls; for example, time
			// 50 gives 50. PixelOp gets time*25 in the first 10 ticks and (60-time)*25 after tick
			// 50.
			if(time < 60){
				int scaleRate = 100;
				if(time < 20){
					scaleRate = time * 5;
				}else if(time > 40){
					scaleRate = (60-time) * 5;
				}
				if(time < 10){
					PixelOp.set(Applet.gPixelOp, 1, (time*25), 0xFF000000);
				}else 	if(time > 50){
					PixelOp.set(Applet.gPixelOp, 1, ((60-time)*25), 0xFF000000);
				}

				Graph.DrawImageScale(img_txtDouble, x+20, y-420, 0, 0, 0, 100, scaleRate, 1, 2, 0, 0, null);
				Graph.DrawImageScale(img_numDouble, x+140, y-420, 10, 0, 0, 100, scaleRate, 0, 2, 0, 0, null);
				// Shows the multiplier for the current count, for example 2 after the first win.
				Graph.DrawNum_Ex(img_numDouble, x+170, y-420, 0, multyBat_multy[multyBatCnt], 0, 2, 100, scaleRate, -5, false, 0, null);
			}
		}
	}

	/**
	 * Flips a card by squashing it horizontally: the back's width is 100-t*20 for t 0..4, then the
	 * face grows by (t-5)*20 until it is capped at full width at t 10.
	 */
	public void DrawSelectCard(int x, int y) {
		for(int i = 0; i < POKER_SELECT_CNT; i++){
			if(i == selectCardIndex){
				if(selectCardOpenTick < 5){
					Graph.DrawImageScale(img_cardShadow, x+(i*156), y, 0, 0, 0, 100-selectCardOpenTick*20, 100, 1, 1, 0, 0, null);
					// The back is the sprite at (136, 800); faces sit at (rank*136, suit row*200).
					Graph.DrawImageScalePart(img_card, x+(i*156), y, 136, 200,  136, 800, 0, 0, 0, 100-selectCardOpenTick*20, 100, 1, 1, 0, 0, null);
				}else{
					int temp_time = selectCardOpenTick > 10 ? 10 : selectCardOpenTick;
					int temp_cOrder = curCardOrder+selectCardIndex; 
					Graph.DrawImageScale(img_cardShadow, x+(i*156), y, 0, 0, 0, (temp_time - 5)*20, 100, 1, 1, 0, 0, null);
					Graph.DrawImageScalePart(img_card, x+(i*156), y, 136, 200,  (cardStack[temp_cOrder]%13)*136, (cardStack[temp_cOrder]/13)*200, 0, 0, 0, (temp_time - 5)*20, 100, 1, 1, 0, 0, null);
				}
			}else{
				// Unselected cards use failOpenCard_tick, which stays 0 outside FAIL_OPEN, so they
				// show their backs.
				if(failOpenCard_tick < 5){
					Graph.DrawImageScale(img_cardShadow, x+(i*156), y, 0, 0, 0, 100-failOpenCard_tick*20, 100, 1, 1, 0, 0, null);
					Graph.DrawImageScalePart(img_card, x+(i*156), y, 136, 200,  136, 800, 0, 0, 0, 100-failOpenCard_tick*20, 100, 1, 1, 0, 0, null);
				}else{
					int temp_time = failOpenCard_tick > 10 ? 10 : failOpenCard_tick;
					int temp_cOrder = curCardOrder+i; 
					Graph.DrawImageScale(img_cardShadow, x+(i*156), y, 0, 0, 0, (temp_time - 5)*20, 100, 1, 1, 0, 0, null);
					Graph.DrawImageScalePart(img_card, x+(i*156), y, 136, 200,  (cardStack[temp_cOrder]%13)*136, (cardStack[temp_cOrder]/13)*200, 0, 0, 0, (temp_time - 5)*20, 100, 1, 1, 0, 0, null);
				}
			}
		}
	}

	/**
	 * In START the open card shows its back at full width. Otherwise it flips by time, with the
	 * same timing as DrawSelectCard; openCardStateTick is reset on each entry into INPUT.
	 */
	public void DrawOpenCard(int x, int y, int value, int time) {
		if(step == 0){
			Graph.DrawImage(img_cardShadow, x, y, 0, 0, 0, 1, 1, 0, null);
			Graph.DrawImageScalePart(img_card, x, y, 136, 200,  136, 800, 0, 0, 0, 100, 100, 1, 1, 0, 0, null);
		}else{
			if(time < 5){
				Graph.DrawImageScale(img_cardShadow, x, y, 0, 0, 0, 100-time*20, 100, 1, 1, 0, 0, null);
				Graph.DrawImageScalePart(img_card, x, y, 136, 200,  136, 800, 0, 0, 0, 100-time*20, 100, 1, 1, 0, 0, null);
			}else{
				int temp_time = time > 10 ? 10 : time;
				Graph.DrawImageScale(img_cardShadow, x, y, 0, 0, 0, (temp_time - 5)*20, 100, 1, 1, 0, 0, null);
				Graph.DrawImageScalePart(img_card, x, y, 136, 200,  (value%13)*136, (value/13)*200, 0, 0, 0, (temp_time - 5)*20, 100, 1, 1, 0, 0, null);
			}
		}
	}
}
