/*
 * Checks hand ranks, showdowns and payouts of the card tables by calling the games' own methods on
 * hands built from short card strings. The cards helper turns text like "Qh" into the 0 to 51
 * index the game code uses, and the deal overloads load those cards into a player. Poker tables
 * are tested through CheckJockbo ranks and CheckJockboWinner results, and some tests step Update
 * or PlayControl in bounded loops so cards move as they do in play. Baccarat is run from a stacked
 * deck through UpdateGame until it reaches its result step, with GameMain pointed at that game.
 */
package com.ellator.game.maniacas.game;

import static org.junit.Assert.*;

import com.ellator.game.maniacas.game.baccarat.Game_Baccarat;
import com.ellator.game.maniacas.game.baccarat.baccMoney;
import com.ellator.game.maniacas.game.caribbean.Game_Caribbean;
import com.ellator.game.maniacas.game.caribbean.PokerPlayer;
import com.ellator.game.maniacas.game.holdem.Game_Holdem;
import com.ellator.game.maniacas.game.holdem.HoldemPlayer;
import com.ellator.game.maniacas.game.poker3.Game_3Poker;
import com.ellator.game.maniacas.game.vpoker.Game_VPocker;
import com.ellator.game.maniacas.game.vpoker.PockerPlayer;
import org.junit.Test;

/** Hand ranks, third-card rules and payouts of the card tables, on the games' own code. */
public class CardRulesTest {
	// "Qh" -> index suit*13 + rank, rank 0 = two .. 12 = ace
	public static int[] cards(String s) {
		// Tokens are split on single spaces, with the rank character first and the suit second.
		// For "Qh", 'h' sits at position 1 of "shdc" and 'Q' at 10 of the rank string, so the
		// index is 1*13+10 = 23. A character outside either string makes indexOf return -1, and
		// the index shifts with it.
		String[] t = s.split(" ");
		int[] c = new int[t.length];
		for (int i = 0; i < t.length; i++)
			c[i] = "shdc".indexOf(t[i].charAt(1)) * 13 + "23456789TJQKA".indexOf(t[i].charAt(0));
		return c;
	}

	static PokerPlayer deal(PokerPlayer p, String s) {
		// initCard runs before any card is added, which lets a test reuse one player for several
		// hands in a row.
		p.initCard();
		for (int c : cards(s)) p.AddNextCard(c);
		return p;
	}

	/**
	 * This is the same loading step for the Hold'em player type, which is a separate class and so
	 * needs its own overload.
	 */
	static HoldemPlayer deal(HoldemPlayer p, String s) {
		p.initCard();
		for (int c : cards(s)) p.AddNextCard(c);
		return p;
	}

	@Test
	public void videoPokerRanksJacksOrBetter() {
		String[] hands = {"2s 2h 5c 7d 9s", "Js Jh 5c 7d 9s", "Js Jh 5c 5d 9s", "5s 5h 5c 7d 9s", "6s 7h 8c 9d Ts",
				"As 2h 3c 4d 5s", "2s 7s 9s Js Ks", "5s 5h 5c 9d 9s", "5s 5h 5c 5d 9s", "5s 6s 7s 8s 9s", "Ts Js Qs Ks As"};
		// Each expected rank lines up with the hand at the same position. A pair below jacks is 0
		// and jacks or better is 1. Both the 6-10 straight and the A-2-3-4-5 straight give 4, and
		// the royal flush is 9.
		int[] ranks = {0, 1, 2, 3, 4, 4, 5, 6, 7, 8, 9};
		PockerPlayer p = new PockerPlayer();
		for (int h = 0; h < hands.length; h++) {
			int[] c = cards(hands[h]);
			// mask collects one bit per rank, and shape holds one rank mask per suit. For Jh the
			// index is 1*13+9 = 22, so bit 9 is set in mask and in shape[1]. CheckJockboTest is
			// given these precomputed masks and must agree with CheckJockbo for the same hand.
			int mask = 0;
			int[] shape = new int[5];
			for (int i = 0; i < 5; i++) {
				p.card[i].index = c[i];
				mask |= 1 << c[i] % 13;
				shape[c[i] / 13] |= 1 << c[i] % 13;
			}
			assertEquals(hands[h], ranks[h], p.CheckJockbo());
			assertEquals(hands[h], ranks[h], p.CheckJockboTest(mask, shape, c));
		}
		// The pair of twos is placed again to inspect checkResult. Although the hand ranks 0, the
		// result still records value 1 with value_2 at 0.
		for (int i = 0; i < 5; i++) p.card[i].index = cards("2s 2h 5c 7d 9s")[i];
		p.CheckJockbo();
		assertEquals("pair of twos is shown", 1, p.checkResult.value);
		assertEquals(0, p.checkResult.value_2);
	}

	@Test
	public void holdKeepsCardsAndDrawReplacesTheRest() {
		Game_VPocker g = new Game_VPocker();
		PockerPlayer p = g.players[0];
		int[] hand = cards("As Ah 5c 7d 9s");
		for (int i = 0; i < 5; i++) {
			p.card[i].init(hand[i]);
			p.card[i].state = 4;
			// pockerManager cards 20 to 24 stand in as the next cards to be drawn, so each
			// replacement can be traced.
			g.pockerManager.card[i].index = 20 + i;
		}
		assertTrue(p.ClickHold((byte) 0));
		assertTrue(p.ClickHold((byte) 1));
		assertTrue(p.ClickHold((byte) 4));
		// A second tap on card 4 releases it, so only cards 0 and 1 stay held.
		assertTrue("second tap releases", p.ClickHold((byte) 4));
		assertEquals(2, p.GetCheckHoldCnt());
		// The draw step is entered directly and run for at most 40 frames, until stepLevel leaves
		// 0. The three unheld places take manager cards 20, 21 and 22 in order from curCardOrder
		// 0.
		g.step = Game_VPocker.SLOT_MAC_STEP_RUN_HOLD;
		g.runStartTick = 1;
		g.pockerManager.curCardOrder = 0;
		for (int f = 0; f < 40 && g.stepLevel == 0; f++) {
			p.Update();
			g.PlayControl();
		}
		int[] expect = {hand[0], hand[1], 20, 21, 22};
		for (int i = 0; i < 5; i++) assertEquals(expect[i], p.card[i].index);
	}

	@Test
	public void threeCardStraightBeatsFlushAndDealerQualifiesWithQueen() {
		PokerPlayer p = new PokerPlayer(5, 1);
		String[] hands = {"9s 9h 2c", "Ks 7s 2s", "4s 3h 2c", "As 3h 2c", "5s 5h 5c", "7s 6s 5s"};
		// Ranks are pair 1, flush 2, straight 3 (A-2-3 included), trips 4 and straight flush 5, so
		// the straight sits above the flush.
		int[] ranks = {1, 2, 3, 3, 4, 5};
		for (int h = 0; h < hands.length; h++)
			assertEquals(hands[h], ranks[h], deal(p, hands[h]).CheckJockbo());

		Game_3Poker g = new Game_3Poker();
		deal(g.players[Game_3Poker.PLAYER_USER], "Js 9h 4c").CheckJockbo();
		deal(g.players[Game_3Poker.PLAYER_DEALER], "Th 8c 3d").CheckJockbo();
		// The dealer's result is passed first and the user's second. Ten-high does not qualify the
		// dealer, so the user wins. With Q-8-3 the dealer qualifies and beats the jack-high user.
		assertEquals("dealer below queen high", Game_3Poker.RESULT_WIN, g.CheckJockboWinner(g.players[1].checkResult, g.players[0].checkResult));
		deal(g.players[Game_3Poker.PLAYER_DEALER], "Qh 8c 3d").CheckJockbo();
		assertEquals(Game_3Poker.RESULT_LOSE, g.CheckJockboWinner(g.players[1].checkResult, g.players[0].checkResult));
	}

	@Test
	public void threeCardFoldLosesAnteButPairPlusPays() {
		Game_3Poker g = new Game_3Poker();
		deal(g.players[Game_3Poker.PLAYER_USER], "6s 6h Kc").CheckJockbo();
		// The dealer hand is dealt but not ranked, since folding settles without a showdown.
		deal(g.players[Game_3Poker.PLAYER_DEALER], "Ah Kd 3d");
		// Spot 0 holds the 500 ante and spot 2 the 100 side bet. After SetFold and ResultMoneySet,
		// the ante shows -500 and the side bet gains 100 times jackpotMulty[1], the entry for the
		// user's pair.
		g.moneyManager.moneyManager[0].SetBetTotalMoney_Game(500);
		g.moneyManager.moneyManager[2].SetBetTotalMoney_Game(100);
		g.SetFold();
		g.ResultMoneySet();
		assertEquals(-500, g.moneyManager.moneyManager[0].betMoney[0].GetMoney_Game());
		assertEquals(100 * Game_3Poker.jackpotMulty[1], g.moneyManager.moneyManager[2].gainMoney.GetMoney_Game());
	}

	@Test
	public void caribbeanDealerQualifiesWithAceKing() {
		Game_Caribbean g = new Game_Caribbean();
		deal(g.players[Game_Caribbean.PLAYER_USER], "Ks Qh 9d 5c 2s").CheckJockbo();
		deal(g.players[Game_Caribbean.PLAYER_DEALER], "As Qd 9c 5d 3s").CheckJockbo();
		// A king-high dealer does not qualify. Once the dealer holds A-K it qualifies and beats
		// the user's K-Q.
		assertEquals(Game_Caribbean.RESULT_WIN, g.CheckJockboWinner(g.players[1].checkResult, g.players[0].checkResult));
		deal(g.players[Game_Caribbean.PLAYER_DEALER], "As Kd 9c 5d 3s").CheckJockbo();
		assertEquals(Game_Caribbean.RESULT_LOSE, g.CheckJockboWinner(g.players[1].checkResult, g.players[0].checkResult));
		// the hands are laid out in ranked order before they are compared
		PokerPlayer user = deal(g.players[Game_Caribbean.PLAYER_USER], "3c As 5s 2h 4d");
		PokerPlayer dealer = deal(g.players[Game_Caribbean.PLAYER_DEALER], "6s 2s 4c 3d 5h");
		assertEquals(4, user.CheckJockbo());
		assertEquals(4, dealer.CheckJockbo());
		// Nine updates in STATE_CARD_MOVE bring both hands into ranked order before they are
		// compared. Then A-2-3-4-5 loses to 2-3-4-5-6.
		user.ChangeState(PokerPlayer.STATE_CARD_MOVE);
		dealer.ChangeState(PokerPlayer.STATE_CARD_MOVE);
		for (int t = 0; t < 9; t++) {
			user.Update();
			dealer.Update();
		}
		assertEquals("the ace-low straight is the lowest", Game_Caribbean.RESULT_LOSE, g.CheckJockboWinner(user.checkResult, dealer.checkResult));
		int[] listed = new int[5];
		// Mask 0x11 sets bits 0 and 4. The call returns a count of 2 and writes 4 into the first
		// slot.
		assertEquals("the five and the ace, ace first", 2, user.SetCardOrder(listed, 0, 0x11, 0, 5));
		assertEquals(4, listed[0]);
	}

	@Test
	public void holdemTakesBestFiveOfSeven() {
		Game_Holdem g = new Game_Holdem();
		// CheckJockbo(board.card, 5) ranks the two pocket cards together with the five board
		// cards. Here 9h 9d with 9s 4c 4h gives a full house (6), and its first card number is 7,
		// the rank index of a nine.
		HoldemPlayer board = deal(g.openCards, "9s 4c 4h Kd 2s");
		HoldemPlayer user = deal(g.players[Game_Holdem.PLAYER_USER], "9h 9d");
		HoldemPlayer dealer = deal(g.players[Game_Holdem.PLAYER_DEALER], "Kh Kc");
		assertEquals("nines full", 6, user.CheckJockbo(board.card, 5));
		assertEquals(7, user.checkResult.GetCardNumberByIndex(0));
		assertEquals("kings full", 6, dealer.CheckJockbo(board.card, 5));
		assertEquals(Game_Holdem.PLAYER_DEALER, g.CheckJockboWinner(user.checkResult, dealer.checkResult));
		// A2 gives the dealer only two pair (rank 2), so the user's nines full now wins.
		deal(dealer, "Ah 2c");
		assertEquals("two pair, ace kicker", 2, dealer.CheckJockbo(board.card, 5));
		assertEquals(Game_Holdem.PLAYER_USER, g.CheckJockboWinner(user.checkResult, dealer.checkResult));
		deal(board, "9s 9c 9h 4d 2s");
		deal(user, "Ah 3c");
		deal(dealer, "Kh 3d");
		assertEquals("trips on the board", 3, user.CheckJockbo(board.card, 5));
		dealer.CheckJockbo(board.card, 5);
		assertEquals("the ace kicker wins", Game_Holdem.PLAYER_USER, g.CheckJockboWinner(user.checkResult, dealer.checkResult));
		// With A-2-3-4 on the board, 5-6 makes a straight topped by rank index 4 (the six), while
		// 5-K makes only the ace-low straight. Both rank 4, and the six-high straight wins.
		deal(board, "As 2c 3h 4d 9s");
		deal(user, "5h 6d");
		deal(dealer, "5c Kh");
		assertEquals(4, user.CheckJockbo(board.card, 5));
		assertEquals("six-high straight", 4, user.checkResult.GetCardNumberByIndex(0));
		assertEquals(4, dealer.CheckJockbo(board.card, 5));
		assertEquals("it beats the ace-low straight", Game_Holdem.PLAYER_USER, g.CheckJockboWinner(user.checkResult, dealer.checkResult));
		int[] pocket = new int[2];
		deal(user, "3h Ah");
		// Mask 3 covers both pocket cards. The call returns 1 and lists position 1, where the ace
		// was dealt.
		assertEquals("the higher pocket card is listed", 1, user.SetCardOrder(pocket, 0, 3, 0, 2));
		assertEquals(1, pocket[0]);
		user.DeleteCardAll();
		assertEquals(0, user.curCardCnt);
	}

	// Deals the deck (player, banker, player, banker, then third cards) up to the result.
	static Game_Baccarat baccarat(String deck) {
		// The static GameMain slots are pointed at the new baccarat game, and each call replaces
		// the one before.
		GameMain.gameKind = GameMain.GAME_KIND_BACCARAT;
		Game_Baccarat g = GameMain.gameBaccarat = new Game_Baccarat();
		int[] c = cards(deck);
		// The deck's indices are written as bytes from stack position 0, in the order player,
		// banker, player, banker, then third cards.
		for (int i = 0; i < c.length; i++) g.pockerManager.cardStack[i] = (byte) c[i];
		g.SetStepState(Game_Baccarat.SLOT_MAC_STEP_INIT_TWO, 1, 0);
		// At most 300 frames are run. If the result step is never reached, the game is returned as
		// it stands and the checks that follow fail.
		for (int f = 0; f < 300 && g.step != Game_Baccarat.SLOT_MAC_STEP_RESULT_PRE; f++) g.UpdateGame();
		return g;
	}

	@Test
	public void baccaratNaturalsAndThirdCardRules() {
		// deck, player's and banker's card counts, winner (1 player, 0 banker, -1 tie)
		Object[][] rounds = {
			{"4s 3h 5s Kd 9c 9d", 2, 2, 1},	// natural 9 ends the deal
			{"3s 2h 4s 3d 4c 9d", 2, 3, 0},	// player stands on 7, banker draws on 5
			{"2s As 3s 2h 8c 9d", 3, 2, -1},	// player draws on 5; banker stands on 3 against an 8
			{"2s 3h 3s 3d 6c 2d", 3, 3, 0},	// banker draws on 6 against a 6
			{"2s 3h 3s 3d 5c 2d", 3, 2, 0}};	// ... but stands against a 5
		for (Object[] r : rounds) {
			Game_Baccarat g = baccarat((String) r[0]);
			assertEquals((String) r[0], r[1], g.players[Game_Baccarat.PLAYER_USER].curCardCnt);
			assertEquals((String) r[0], r[2], g.players[Game_Baccarat.PLAYER_DEALER].curCardCnt);
			assertEquals((String) r[0], r[3], g.winner);
			// Three kings in front shift the round's cards so they start at stack position 3,
			// which is the start passed to GameOperationSimul. Its prediction must match the
			// winner of the real deal.
			int[] c = cards("Ks Kh Kd " + r[0]);
			for (int i = 0; i < c.length; i++) g.pockerManager.cardStack[i] = (byte) c[i];
			assertEquals("predicted from the fourth card: " + r[0], r[3], g.GameOperationSimul(3));
		}
	}

	@Test
	public void baccaratPaysEachSpot() {
		// On a banker win, 1000 on spot 0 gains 950 and the 1000 on the tie spot is lost.
		Game_Baccarat g = baccarat("3s 2h 4s 3d 4c 9d");	// banker wins
		baccMoney[] spot = g.moneyManager.moneyManager;
		spot[0].SetBetTotalMoney_Game(1000);
		spot[2].SetBetTotalMoney_Game(1000);
		g.CheckSlotMachineScore();
		assertEquals(950, spot[0].gainMoney.GetMoney_Game());
		assertEquals("tie bet lost", -1000, spot[2].betMoney[0].GetMoney_Game());
		// On a tie, 100 on spot 2 gains 800. Spot 1's bet count plus its gain comes to 0, so the
		// player stake is left in place.
		g = baccarat("2s As 3s 2h 8c 9d");	// tie
		spot = g.moneyManager.moneyManager;
		spot[1].SetBetTotalMoney_Game(1000);
		spot[2].SetBetTotalMoney_Game(100);
		g.CheckSlotMachineScore();
		assertEquals(800, spot[2].gainMoney.GetMoney_Game());
		assertEquals("player stake stays on a tie", 0, spot[1].betMoneyCnt + spot[1].gainMoney.GetMoney_Game());
	}
}
