/*
 * Checks blackjack scoring, the dealer's drawing rule, when split, double and insurance are
 * allowed, and how bets settle, using one Game_BlackJack per test published in GameMain. The hand
 * helper writes open cards straight into hand 0 and returns the value from CalcCardValue. settle
 * sets both hands, the user's state and a 100 stake, runs CheckSlotMachineScore, then updates the
 * chips 25 times so they land before GetTotalMoney is read.
 */
package com.ellator.game.maniacas.game.blackjack;

import static com.ellator.game.maniacas.game.blackjack.Game_BlackJack.*;
import static org.junit.Assert.*;

import com.ellator.game.maniacas.game.GameMain;
import org.junit.Test;

/** Blackjack scores, dealer rule, split/double/insurance conditions and settlement on the real bj* code. */
public class BlackJackRulesTest {
	Game_BlackJack bj = GameMain.gameBlackJack = new Game_BlackJack();
	bjPlayer dealer = bj.players[PLAYER_DEALER], user = bj.players[PLAYER_USER];

	// "AK" -> an ace and a king, one suit per card; score cached as bjPlayer does
	static int hand(bjPlayer p, String ranks) {
		// Only hand 0 is written, and suits cycle with i % 4. For "AK", the ace is 0*13+12 = 12
		// and the king is 1*13+11 = 24.
		p.curCardCnt[0] = ranks.length();
		for (int i = 0; i < ranks.length(); i++) {
			p.card[0][i].index = (i % 4) * 13 + "23456789TJQKA".indexOf(ranks.charAt(i));
			p.card[0][i].state = bjCard.CARD_STATE_OPEN;
		}
		return p.CalcCardValue(0);
	}

	// both hands, a 100 stake, CheckSlotMachineScore, then the chips landed
	long settle(String d, String u, int userState) {
		hand(dealer, d);
		hand(user, u);
		// CheckCalc sets the dealer's state from its score, and settlement reads that state.
		dealer.CheckCalc(0);
		user.ChangeState(0, userState);
		user.moneyManager[0].Init();
		user.moneyManager[0].SetTotalBetMoney_Game(100);
		bj.CheckSlotMachineScore();
		// Twenty-five updates give the chip movement time to finish before the total is read.
		for (int i = 0; i < 25; i++) user.moneyManager[0].Update();
		return user.GetTotalMoney();
	}

	@Test
	public void acesCountElevenUnlessThatBusts() {
		// An ace counts 11 unless that goes over 21. AA is 11+1 = 12, AA9 is 11+1+9 = 21, and A5K
		// is 1+5+10 = 16.
		assertEquals(21, hand(user, "AK"));
		assertEquals(12, hand(user, "AA"));
		assertEquals(21, hand(user, "AA9"));
		assertEquals(16, hand(user, "A5K"));
		hand(user, "AK");
		assertEquals(1, user.CheckBlackJack());
		hand(user, "A5K");
		assertEquals(0, user.CheckBlackJack());
	}

	@Test
	public void dealerDrawsBelowSeventeenAndBustsOverTwentyOne() {
		// 16 keeps the dealer drawing, 17 finishes the hand, and T69 = 25 busts.
		int[] states = new int[3];
		String[] hands = {"T6", "T7", "T69"};
		for (int i = 0; i < 3; i++) {
			hand(dealer, hands[i]);
			dealer.CheckCalc(0);
			states[i] = dealer.GetState(0);
		}
		assertArrayEquals(new int[] {bjPlayer.STATE_WAIT_KEY_INPUT, bjPlayer.STATE_FINISH, bjPlayer.STATE_BUST}, states);
	}

	@Test
	public void splitNeedsTwoEqualScoresDoubleTwoCardsInsuranceADealerAce() {
		hand(user, "KQ");
		assertTrue(bj.CheckSplitEnable(PLAYER_USER));
		assertTrue(bj.CheckDoubleEnable(PLAYER_USER));
		hand(user, "K9");
		assertFalse(bj.CheckSplitEnable(PLAYER_USER));
		hand(user, "234");
		assertFalse(bj.CheckDoubleEnable(PLAYER_USER));
		// Insurance depends on the dealer's first card: A5 allows it and 5A does not.
		hand(dealer, "A5");
		hand(user, "K9");
		assertTrue(bj.CheckInsuranceEnable());
		hand(dealer, "5A");
		assertFalse(bj.CheckInsuranceEnable());
	}

	@Test
	public void aNewRoundAfterASplitOpensBothHands() {
		// After a split with one hand finished and one bust, initCard must reopen both hands for
		// input.
		user.splitCnt = user.curSplit = 1;
		user.ChangeState(0, bjPlayer.STATE_FINISH);
		user.ChangeState(1, bjPlayer.STATE_BUST);
		user.initCard();
		assertEquals(bjPlayer.STATE_WAIT_KEY_INPUT, user.GetState(0));
		assertEquals(bjPlayer.STATE_WAIT_KEY_INPUT, user.GetState(1));
	}

	@Test
	public void winPaysEvenPushReturnsTheStakeLossAndBustLose() {
		// On a 100 stake, a win returns 200, a push 100 and a loss 0. A dealer bust pays 200, and
		// a user bust returns 0 even though the dealer also bust.
		assertEquals(200, settle("T7", "T9", 0));
		assertEquals(100, settle("T7", "T7", 0));
		assertEquals(0, settle("T9", "T7", 0));
		assertEquals(200, settle("T69", "T2", 0));
		assertEquals(0, settle("T69", "T93", bjPlayer.STATE_BUST));
	}

	@Test
	public void naturalBlackjackPaysThreeToTwo() {
		hand(dealer, "T7");
		hand(user, "AK");
		user.moneyManager[0].SetTotalBetMoney_Game(100);
		// CheckInitTwo settles a natural at once. The step moves to the result, and the 100 stake
		// comes back with 150 on top, for 250.
		bj.CheckInitTwo();
		for (int i = 0; i < 25; i++) user.moneyManager[0].Update();
		assertEquals(SLOT_MAC_STEP_RESULT_PRE, bj.GetStepState());
		assertEquals(250, user.GetTotalMoney());
	}

	@Test
	public void insuranceAgainstADealerBlackjackPaysItAndTakesTheBet() {
		hand(dealer, "AK");
		user.moneyManager[0].SetTotalBetMoney_Game(100);
		user.moneyManager[0].SetTotalInsurance_Game(50);
		// The insurance step is run for at most 60 frames. Against a dealer blackjack it ends at
		// the result step with the user's total at 100.
		bj.step = SLOT_MAC_STEP_INSURANCE;
		bj.stepLevel = 1;
		for (int i = 0; i < 60 && bj.step == SLOT_MAC_STEP_INSURANCE; i++) bj.UpdateGame();
		assertEquals(SLOT_MAC_STEP_RESULT_PRE, bj.step);
		assertEquals(100, user.GetTotalMoney());
	}
}
