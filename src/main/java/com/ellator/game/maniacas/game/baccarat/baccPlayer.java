/*
 * Models one baccarat hand of at most three cards: adding, animating, scoring and drawing them.
 * AddNextCard puts the hand into the receiving state. Each frame, Update advances every card's
 * timed animation states and ends the receive once no card is still sliding in, then scores the
 * hand. Paint draws each card from its state and timers, and PopCard/DeleteCard retire cards. The
 * per-frame animation relies on Update being called once per frame alongside Paint.
 */
package com.ellator.game.maniacas.game.baccarat;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.blackjack.bjCard;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.stVector2;

//=============================================================================
// baccPlayer
//=============================================================================
public class baccPlayer{
	public static final int STATE_WAIT_KEY_INPUT = 0;
	public static final int STATE_CARD_RECIEVE = 1;
	public static final int STATE_FINISH = 2;
	public static final int STATE_LOSE = 3;

	/**
	 * One of the STATE_ constants; tick counts frames since it was last set and is exposed through
	 * GetTick.
	 */
	private int state;
	private int tick;

	public int player;
	public stVector2 cardPos;
	public bjCard[] card;
	public int curCardCnt;
	public int card_width;
	public int card_height;
	public int cardValue;
	public static final int CARD_OFFSET_X = 50;
	static public final int CARD_DECK_MAXNUM = 3;

	// コンストラクタ
	public baccPlayer(int p){
		player = p;
		cardPos = new stVector2();
		// All slots are allocated here and later reused through init and copy, so entries stay
		// non-null and only curCardCnt decides which are live.
		card = new bjCard[CARD_DECK_MAXNUM];

		for(int i = 0; i < CARD_DECK_MAXNUM; i++){
			card[i] = new bjCard();
			card[i].ChangeState(0);
		}
		if(GameMain.gameKind == 4){
			card_width = 136;
			card_height = 200;
		}
		else{
			card_width = 170;
			card_height = 254;
		}
	}
	public void initCard(){
		curCardCnt = 0;
		ChangeState(STATE_WAIT_KEY_INPUT);
		ChangeCardStateAll(0);
		initCalcCard();
	}
	public void initCalcCard(){
		cardValue = 0;
	}
	/**
	 * The receive ends once no live card remains in state 1 (sliding in). With zero cards that is
	 * true at once.
	 */
	public void Update(){
		tick ++;
		if(state == STATE_CARD_RECIEVE){
			if(GetSameCardState(1) == 0){// カード受け取り完了
				if(GameMain.gameBaccarat.step == 2){// ステップ2なら計算のみ行い入力待ちに戻す
					CalcCardValue();
					ChangeState(STATE_WAIT_KEY_INPUT);
				}
				else{
					CheckCalc();
				}
			}
		}
		// Card states advance on their own ticks: 1 leads to 3 or 4, 3 to 4, 5 to 2, and 6 deletes
		// the card, each after more than 10 frames.
		for(int i = 0; i < curCardCnt; i++){
			if(card[i] == null)break;
			card[i].tick ++;
			int l_state = card[i].state;
			switch(l_state){
			case 1:
				if(card[i].tick > 10){
					// Only a card received with stateParam 2 moves on to the flip; any other card
					// goes straight to the face-up state.
					if(card[i].stateParam == 2){
						card[i].ChangeState(3);
					}
					else{
						card[i].ChangeState(4);
					}
				}
				break;
			case 3:
				if(card[i].tick > 10){
					card[i].ChangeState(4);
				}
				break;
			case 5:
				if(card[i].tick > 10){
					card[i].ChangeState(2);
				}
				break;
			case 6:
				if(card[i].tick > 10){
					card[i].ChangeState(0);
					DeleteCard(i);
					// DeleteCard shifted the next card into slot i, so stepping back makes the
					// loop process it this frame instead of skipping it.
					i--;
					continue;
				}
				break;
			}
			// eff_tick counts down, and the effect is cleared to 0 when it reaches zero. Paint
			// reads the remaining count to shape each effect.
			if(card[i].eff_tick > 0){
				card[i].eff_tick --;
				if(card[i].eff_tick <= 0)card[i].ChangeEff(0);
			}
		}
	}
	public void CheckCalc(){
		CalcCardValue();	// 計算して完了状態へ
		ChangeState(STATE_FINISH);
	}
	public void ChangeState(int s){
		state = s;
		tick = 0;
	}
	public void ChangeState(int s, int t){
		state = s;
		tick = t;
	}
	public int GetState(){
		return state;
	}
	public int GetTick(){
		return tick;
	}
	public int GetCardCount(){
		return curCardCnt;
	}
	public void ChangeCardStateAll(int s){
		for(int i = 0; i < curCardCnt; i++){
			if(card[i] == null)break;
			card[i].ChangeState(s);
		}
	}
	public void ChangeCardState(int c, int s){
		if(c >= curCardCnt)return;
		if(card[c] == null)return;
		card[c].ChangeState(s);
		
	}
	public int GetSameCardState(int s){
		int l_cnt = 0;
		for(int i = 0; i < curCardCnt; i++){
			if(s == card[i].state){
				l_cnt++;
			}
		}
		return l_cnt;
	}
	/**
	 * Returns true for an empty hand, since zero matches equal a count of zero.
	 */
	public boolean CheckSameCardStateAll(int s){
		int l_cnt = 0;
		for(int i = 0; i < curCardCnt; i++){
			if(s == card[i].state){
				l_cnt++;
			}
		}
		if(l_cnt == curCardCnt)return true;
		return false;
	}
	/**
	 * index % 13 picks the rank, whose table points are summed and reduced mod 10. If the table
	 * gives 7 and 8, the total 15 scores 5.
	 */
	public int CalcCardValue(){
		cardValue = 0;
		for(int i = 0; i < curCardCnt; i++){
			int l_num = card[i].index % 13;
			cardValue += Game_Baccarat.cardScoreTable[l_num];
		}
		cardValue %= 10;
		return cardValue;
	}
	/**
	 * Scores a hypothetical list of raw card indices the same way, without touching the hand or
	 * cardValue.
	 */
	public int CalcCardValueTest(int[] c, int num){
		int Value = 0;
		for(int i = 0; i < num; i++){
			int l_num = c[i] % 13;
			Value += Game_Baccarat.cardScoreTable[l_num];
		}
		Value %= 10;
		return Value;
	}
	public int GetScore(){
		return cardValue;
	}
	public void AddNextCard(int index){
		AddNextCard(index, 4);
	}
	/**
	 * Callers must keep curCardCnt below CARD_DECK_MAXNUM, since the slot at curCardCnt is
	 * overwritten. Update and Paint read the card's stateParam, where 2 leads to the flip and 4
	 * shows the face while sliding in.
	 */
	public void AddNextCard(int index, int disp){
		card[curCardCnt].init(index);
		card[curCardCnt].ChangeState(1, disp);
		curCardCnt++;
		ChangeState(STATE_CARD_RECIEVE);
	}
	public void PopCardAll(){
		for(int i = 0; i < curCardCnt; i++){
			PopCard(i);
		}
	}
	public void PopCard(int c){
		// A face-up card (state 4) leaves with stateParam 4 and is drawn with its face while
		// sliding out. Any other card is drawn with its back.
		card[c].ChangeState(6, card[c].state == 4 ? 4 : 2);
	}
	public void DeleteCardAll(){
		// 後ろから削除して全枚数を消す
		for(int i = curCardCnt - 1; i >= 0; i--){
			DeleteCard(i);
		}
	}
	public void DeleteCard(int index){
		// Later cards are copied one slot down. The old last slot keeps stale data, but it lies
		// beyond curCardCnt.
		curCardCnt--;
		for(int i = index; i < curCardCnt; i++){
			card[i].copy(card[i+1]);
		}
	}
	public void Paint(int ox, int oy){
		for(int j = 0; j < curCardCnt; j++){// プレイヤーが持つデッキの枚数分ループ
			bjCard l_card = card[j];
			if(l_card == null)continue;
			// Cards fan out to the right by CARD_OFFSET_X per slot from the hand's cardPos.
			int x = ox + cardPos.x + CARD_OFFSET_X * j;
			int y = oy + cardPos.y;
			int a;
			switch(l_card.state){
			case 1:// カード受け取り中(スライドイン)
				// Fades in at tick*30 while the x offset (10-tick)*10 shrinks. At tick 0 the card
				// is 100 px left, and by tick 10 it is in place.
				PixelOp.set(Applet.gPixelOp, 1, l_card.tick * 30, 0xffffffffff000000L);
				if(l_card.stateParam == 4){
					a = l_card.index;
				}
				else{
					// 53 maps to sheet column 53%13=1 and row 53/13=4, the same cell that state 2
					// uses for the card back.
					a = 53;
				}
				Graph.DrawImage(GameMain.gameBaccarat.img_cardShadow, x - (10 - l_card.tick) * 10, y, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
				Graph.DrawImagePart(GameMain.gameBaccarat.img_card, x - (10 - l_card.tick) * 10, y, card_width, card_height, card_width * (a % 13), card_height * (a / 13), 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
				break;
			case 2:// カードを裏にした状態
				Graph.DrawImage(GameMain.gameBaccarat.img_cardShadow, x, y, 0, 0, 0, 1, 1, 0, null);
				Graph.DrawImagePart(GameMain.gameBaccarat.img_card, x, y, card_width, card_height, card_width * (1), card_height * (4), 0, 0, 0, 1, 1, 0, null);
				break;
			case 3:// 裏から表へめくる演出
				if(l_card.tick < 5){
					// Horizontal scale (5-tick)*20 narrows the back from 100 to 0 by tick 5. The
					// face then widens by (tick-5)*20 back to 100 at tick 10, imitating a flip.
					Graph.DrawImageScale(GameMain.gameBaccarat.img_cardShadow, x, y, 0, 0, 0, (5 - l_card.tick)*20, 100, 1, 1, 0, 0, null);
					Graph.DrawImageScalePart(GameMain.gameBaccarat.img_card, x, y, card_width, card_height, card_width * (1), card_height * (4), 0, 0, 0, (5 - l_card.tick)*20, 100, 1, 1, 0, 0, null);
				}
				else{
					Graph.DrawImageScale(GameMain.gameBaccarat.img_cardShadow, x, y, 0, 0, 0, (l_card.tick - 5)*20, 100, 1, 1, 0, 0, null);
					Graph.DrawImageScalePart(GameMain.gameBaccarat.img_card, x, y, card_width, card_height, card_width * (l_card.index % 13), card_height * (l_card.index / 13), 0, 0, 0, (l_card.tick - 5)*20, 100, 1, 1, 0, 0, null);
				}
				break;
			case 4:// カードを表にした状態(エフェクト付き)
				Graph.DrawImage(GameMain.gameBaccarat.img_cardShadow, x, y, 0, 0, 0, 1, 1, 0, null);
				switch(l_card.eff){
				case 0:
					Graph.DrawImagePart(GameMain.gameBaccarat.img_card, x, y, card_width, card_height, card_width * (l_card.index % 13), card_height * (l_card.index / 13), 0, 0, 0, 1, 1, 0, null);
					break;
				case 1:
					// Intensity rises by 25 per eff_tick up to 10, then falls as (20-eff_tick)*25.
					// At eff_tick 10 it peaks at 250.
					if(l_card.eff_tick < 10){
						PixelOp.set(Applet.gPixelOp, 4, l_card.eff_tick*25, 0xffffffffffffffffL);
					}
					else{
						PixelOp.set(Applet.gPixelOp, 4, (20-l_card.eff_tick)*25, 0xffffffffffffffffL);
					}
					Graph.DrawImagePart(GameMain.gameBaccarat.img_card, x, y, card_width, card_height, card_width * (l_card.index % 13), card_height * (l_card.index / 13), 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
					break;
				case 2:
					// The scale rises 100, 104, ..., 120 for eff_tick 0 to 5, falls back toward
					// 104 at 9, and stays at 100 from 10 up.
					if(l_card.eff_tick < 5){
						a = 100 + 4 * l_card.eff_tick;
					}
					else if(l_card.eff_tick < 10){
						a = 100 + 4 * (10-l_card.eff_tick);
					}
					else{
						a = 100;
					}
					Graph.DrawImageScalePart(GameMain.gameBaccarat.img_card, x, y, card_width, card_height, card_width * (l_card.index % 13), card_height * (l_card.index / 13), 0, 0, 0, a, a, 1, 1, 0, 0, Applet.gPixelOp);
					break;
				case 3:
					a = 100;
					// A small dip: eff_tick 0 to 4 gives scales 100, 98, 96, 98 and 100.
					if(l_card.eff_tick < 2){
						a -= 2 * l_card.eff_tick;
					}
					else if(l_card.eff_tick < 4){
						a -= 2 * (4-l_card.eff_tick);
					}
					Graph.DrawImageScalePart(GameMain.gameBaccarat.img_card, x, y, card_width, card_height, card_width * (l_card.index % 13), card_height * (l_card.index / 13), 0, 0, 0, a, a, 1, 1, 0, 0, Applet.gPixelOp);
					break;
				case 4:
					Graph.DrawImagePart(GameMain.gameBaccarat.img_card, x, y, card_width, card_height, card_width * (l_card.index % 13), card_height * (l_card.index / 13), 0, 0, 0, 1, 1, 0, null);
					// A second copy is drawn over the face, and because eff_tick counts down it
					// grows from scale 104 at 19 toward 176 at 1. Its alpha, eff_tick*15, fades as
					// it grows.
					if(l_card.eff_tick < 20){
						a = 100 + 4 * (20-l_card.eff_tick);
						PixelOp.set(Applet.gPixelOp, 1, l_card.eff_tick * 15, 0xffffffffff000000L);
						Graph.DrawImageScalePart(GameMain.gameBaccarat.img_card, x, y, card_width, card_height, card_width * (l_card.index % 13), card_height * (l_card.index / 13), 0, 0, 0, a, a, 1, 1, 0, 0, Applet.gPixelOp);
					}
					break;
				}
				break;
			case 5:// 表から裏へめくる演出
				// Reverse of state 3: the face narrows to 0 by tick 5, then the back widens to
				// full width by tick 10.
				if(l_card.tick < 5){
					Graph.DrawImageScale(GameMain.gameBaccarat.img_cardShadow, x, y, 0, 0, 0, (5 - l_card.tick)*20, 100, 1, 1, 0, 0, null);
					Graph.DrawImageScalePart(GameMain.gameBaccarat.img_card, x, y, card_width, card_height, card_width * (l_card.index % 13), card_height * (l_card.index / 13), 0, 0, 0, (5 - l_card.tick)*20, 100, 1, 1, 0, 0, null);
				}
				else{
					Graph.DrawImageScale(GameMain.gameBaccarat.img_cardShadow, x, y, 0, 0, 0, (l_card.tick - 5)*20, 100, 1, 1, 0, 0, null);
					Graph.DrawImageScalePart(GameMain.gameBaccarat.img_card, x, y, card_width, card_height, card_width * (1), card_height * (4), 0, 0, 0, (l_card.tick - 5)*20, 100, 1, 1, 0, 0, null);
				}
				break;
			case 6:// カード回収中(スライドアウト)
				// Mirror of the slide-in: alpha falls as (10-tick)*30 while the card moves tick*10
				// px to the left.
				PixelOp.set(Applet.gPixelOp, 1, (10-l_card.tick) * 30, 0xffffffffff000000L);
				if(l_card.stateParam == 4){
					a = l_card.index;
				}
				else{
					a = 53;
				}
				Graph.DrawImage(GameMain.gameBaccarat.img_cardShadow, x - l_card.tick * 10, y, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
				Graph.DrawImagePart(GameMain.gameBaccarat.img_card, x - l_card.tick * 10, y, card_width, card_height, card_width * (a % 13), card_height * (a / 13), 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
				break;
			default:
				break;
			}
		}
	}
}
