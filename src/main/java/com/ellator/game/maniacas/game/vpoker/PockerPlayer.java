/*
 * Ranks and draws the video poker hand. initCard clears the holds, and ClickHold toggles them on
 * face-up cards. CheckJockbo ranks the hand through the parent and fills checkResult. Paint reads
 * that result to light the scoring cards once the game is in its result state.
 */
package com.ellator.game.maniacas.game.vpoker;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.blackjack.bjCard;
import com.ellator.game.maniacas.game.caribbean.PokerPlayer;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.stVector2;

/**
 * The video poker hand: always five cards, each with its own position and hold flag. It ranks
 * like the five-card stud hand (kind 7), except that a single pair pays only from jacks up.
 */
public class PockerPlayer extends PokerPlayer {
	// cards of each rank that make the hand, by jockbo; the rest are kickers
	static final int[] SCORE_CARD_CNT = {0, 2, 4, 3, 5, 5, 5, 4, 5, 5};

	public stVector2[] cardPos = new stVector2[5];
	public int holdBit;

	public PockerPlayer() {
		super(7, 0);
		for (int i = 0; i < 5; i++)
			cardPos[i] = new stVector2();
		curCardCnt = 5;
	}

	public void initCard() {
		initCalcCard();
		holdBit = 0;
	}

	public boolean CheckHold(int i) {
		return (holdBit & (1 << i)) != 0;
	}

	// Toggles the hold of an open card.
	public boolean ClickHold(int i) {
		// Only a card in state 4, the one Paint draws face up, can be held or released.
		if (card[i].state != 4) return false;
		holdBit ^= 1 << i;
		return true;
	}

	public int GetCheckHoldCnt() {
		return Integer.bitCount(holdBit);
	}

	/**
	 * True when a rank from jack (9) to ace (12) shows in exactly two suit masks.
	 */
	static boolean HighPair(int[] shapeMask) {
		for (int r = 9; r < 13; r++) {
			int k = 0;
			for (int s = 0; s < 4; s++)
				if ((shapeMask[s] & 1 << r) != 0) k++;
			if (k == 2) return true;
		}
		return false;
	}

	public int CheckJockbo(int mask, int[] shapeMask) {
		int r = super.CheckJockbo(mask, shapeMask);
		// A pair or less keeps its rank in value and its first listed card's rank in value_2; a
		// pair below jacks, say fives, then drops to rank 0.
		if (r <= 1) {
			checkResult.value = r;
			checkResult.value_2 = card[checkResult.cardIndexs[0]].GetPokerCardNumber();
			if (r == 1 && !HighPair(shapeMask)) r = checkResult.jockbo = 0;
		}
		// Taken after the drop, so a low pair lights no card.
		checkResult.cardCnt = SCORE_CARD_CNT[r];
		return r;
	}

	public int CheckJockboTest(int mask, int[] shapeMask, int[] cards) {
		int r = super.CheckJockboTest(mask, shapeMask, cards);
		return r == 1 && !HighPair(shapeMask) ? 0 : r;
	}

	public void Update() {
		// a dealt card lands face down
		for (int i = 0; i < cardMaxnum; i++)
			if (card[i].state == 1) card[i].stateParam = 2;
		super.Update();
	}

	public void Paint(int x, int y) {
		Game_VPocker g = GameMain.gameVpocker;
		for (int i = 0; i < cardMaxnum; i++) {
			bjCard c = card[i];
			int xx = x + cardPos[i].x, yy = y + cardPos[i].y;
			int face = 53, w = 100;	// 53 is the back's cell
			if (c.state == 0) continue;
			// The card slides in from the right: 150 px off at tick 0, in place at tick 10.
			if (c.state == 1) xx += (10 - c.tick) * 15;
			else if (c.state == 3 || c.state == 5) {
				// The width goes 100, 0, 100 percent over ticks 0, 5, 10, about the card's centre.
				w = c.tick < 5 ? (5 - c.tick) * 20 : (c.tick - 5) * 20;
				// The face shows late in state 3 and early in state 5: 3 turns a card up, 5 turns
				// it down.
				if ((c.state == 3) == (c.tick >= 5)) face = c.index;
			} else if (c.state == 4) face = c.index;
			Graph.DrawImageScale(g.img_cardShadow, xx, yy, 0, 0, 0, w, 100, 1, 1, 0, 0, null);
			Graph.DrawImageScalePart(g.img_card, xx, yy, 136, 200, (face % 13) * 136, (face / 13) * 200, 0, 0, 0, w, 100, 1, 1, 0, 0, null);
			if (c.state != 4) continue;
			// An enlarged copy shrinks from 180% at eff_tick 0 to 104% at 19.
			if (c.eff == 4 && c.eff_tick < 20) {
				int s = 100 + (20 - c.eff_tick) * 4;
				PixelOp.set(Applet.gPixelOp, 1, c.eff_tick * 15, 0xFF000000);
				Graph.DrawImageScalePart(g.img_card, xx, yy, 136, 200, (face % 13) * 136, (face / 13) * 200, 0, 0, 0, s, s, 1, 1, 0, 0, Applet.gPixelOp);
			}
			boolean win = false;
			for (int k = 0; k < checkResult.cardCnt && checkResult.jockbo > 0; k++)
				win |= checkResult.cardIndexs[k] == i;
			if (win && g.CheckResultState())
				Graph.DrawImage(g.img_cardLight, xx, yy, 0, 0, 0, 1, 1, 0, null);
			if (CheckHold(i)) {
				Graph.DrawImage(g.img_cardSelect, xx, yy, 0, 0, 0, 1, 1, 0, null);
				Graph.DrawImage(g.img_txt_hold, xx, yy - 125, 0, 0, 0, 1, 1, 0, null);
			}
		}
	}
}
