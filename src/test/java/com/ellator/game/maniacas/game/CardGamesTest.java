/*
 * Plays one round at each card table from a first start. enter taps from the terms to the game's
 * slot and through the stage script, and until waits on GameMain.curGame's GetStepState. Before
 * each deal, the test overwrites the front of the deck with cards parsed by CardRulesTest.cards,
 * so every hand is known and the money after the round can be computed exactly. The hero's
 * experience cap is raised so that no level-up reward enters those sums.
 */
package com.ellator.game.maniacas.game;

import static org.junit.Assert.*;

import com.ellator.game.maniacas.Play;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.game.baccarat.Game_Baccarat;
import com.ellator.game.maniacas.game.caribbean.Game_Caribbean;
import com.ellator.game.maniacas.game.holdem.Game_Holdem;
import com.ellator.game.maniacas.game.poker3.Game_3Poker;
import com.ellator.game.maniacas.game.vpoker.Game_VPocker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One round of each card table from a first start, with the deck stacked by the test. */
@RunWith(RobolectricTestRunner.class)
public class CardGamesTest {
	Play p;

	// Terms, title, the game's main-menu slot twice, the stage script tapped through.
	@SuppressWarnings("unchecked")
	<T> T enter(int kind) {
		// Keeps the same Play after a restart, so the rebuilt Activity is the one entered.
		p = p == null ? new Play() : p;
		p.frames(15).tap(90, 1185).tap(90, 1230).tap(520, 1210).frames(140).tap(360, 330).frames(5).tap(360, 330).frames(20);
		// Slots sit 120 pixels apart from y 110. The first tap selects, the second opens.
		p.tap(665, 110 + 120 * kind).frames(5).tap(665, 110 + 120 * kind).frames(20);
		for (int i = 0; i < 20 && p.screen() != 50; i++) p.tap(360, 640).frames(10);
		CharacterManager.defaultHeroData.SetExperMax_Game(Integer.MAX_VALUE);	// no level-up reward in the sums
		until(1);
		return (T) GameMain.curGame;
	}

	void until(int step) {
		// Gives up after 900 frames and lets the assertion report the step reached.
		for (int i = 0; i < 900 && GameMain.curGame.GetStepState() != step; i++) p.frames(1);
		assertEquals(step, GameMain.curGame.GetStepState());
	}

	static void deck(byte[] stack, String cards) {
		int[] c = CardRulesTest.cards(cards);
		// Only the first cards are replaced; the rest of the stack keeps its order.
		for (int i = 0; i < c.length; i++) stack[i] = (byte) c[i];
	}

	static void deck(Game_VPocker g, String cards) {
		int[] c = CardRulesTest.cards(cards);
		// Video poker deals from pockerManager.card, so the test sets its indices instead of a
		// byte stack.
		for (int i = 0; i < c.length; i++) g.pockerManager.card[i].index = c[i];
	}

	@Test
	public void videoPokerHoldDrawAndPay() {
		Game_VPocker g = enter(GameMain.GAME_KIND_VPOCKER);
		// This toggle slides the ranking table out to 20 and back to 0.
		p.tap(690, 635).frames(25);
		assertEquals("ranking table slid away", 20, g.viewJockbo);
		p.tap(690, 635).frames(25);
		assertEquals(0, g.viewJockbo);
		p.tap(424, 1230).frames(2);
		assertEquals("bet +", 1, g.GetBatIndex());
		long m = p.heroMoney(), bet = g.GetBatCnt();
		// Deals Js Jh 2c 7d 9s. Holding the two jacks draws Jd 3c 4d for three jacks, which pays
		// three times the bet.
		deck(g, "Js Jh 2c 7d 9s Jd 3c 4d");
		p.tap(660, 1230);
		until(Game_VPocker.SLOT_MAC_STEP_INPUT_HOLD);
		p.tap(78, 930).tap(219, 930).tap(660, 1230);
		until(Game_VPocker.SLOT_MAC_STEP_RESULT);
		assertEquals("three jacks", 3, g.players[0].checkResult.jockbo);
		p.frames(40).tap(160, 1240);
		until(Game_VPocker.SLOT_MAC_STEP_INPUT_START);
		assertEquals(m - bet + 3 * bet, p.heroMoney());
		// With one chip less than the bet, deal opens popup screen 40.
		CharacterManager.defaultHeroData.SetMoney(bet - 1);
		p.tap(660, 1230).frames(5);
		assertEquals("not enough money: popup", 40, p.screen());
	}

	@Test
	public void doubleUpWinsOnAHigherCardAndLosesOnALowerOne() {
		Game_VPocker g = enter(GameMain.GAME_KIND_VPOCKER);
		long m = p.heroMoney(), bet = g.GetBatCnt();
		// No card is held, so the draw replaces all five with Qs Qh Qc 2d 3d: three queens, worth
		// 3 × bet to double.
		deck(g, "2s 5h 8c Td 3s Qs Qh Qc 2d 3d");
		p.tap(660, 1230);
		until(Game_VPocker.SLOT_MAC_STEP_INPUT_HOLD);
		p.tap(660, 1230);
		until(Game_VPocker.SLOT_MAC_STEP_RESULT);
		HighLowBatting h = GameMain.highLowBatting;
		p.frames(40).tap(560, 1240);
		for (int round = 0; round < 2; round++) {
			for (int i = 0; i < 60 && h.step != HighLowBatting.SLOT_MAC_STEP_MULTY_BAT_INPUT; i++) p.frames(1);
			int open = h.cardStack[h.curOpenCardOrder] % 13, pick = 0;
			while ((h.cardStack[h.curCardOrder + pick] % 13 >= open) != (round == 0)) pick++;
			p.tap(120 + 156 * pick, 1000).frames(20);
			// A win doubles 3 × bet to 6 × bet, and a loss leaves 0, so the hero ends the game
			// down only the stake.
			assertEquals(round == 0 ? 6 * bet : 0, g.GetChipCount_Game());
			p.frames(20).tap(round == 0 ? 500 : 360, 1220);
		}
		until(Game_VPocker.SLOT_MAC_STEP_INPUT_START);
		assertEquals(m - bet, p.heroMoney());
	}

	@Test
	public void baccaratPlayerNaturalPaysEvenMoney() {
		Game_Baccarat g = enter(GameMain.GAME_KIND_BACCARAT);
		long m = p.heroMoney(), bet = g.GetBatCnt();
		p.tap(670, 1235).frames(5);
		assertEquals("no bet, no deal", Game_Baccarat.SLOT_MAC_STEP_INPUT_START, g.step);
		// Cards go player, banker, player, banker. The 4 and 5 make a natural 9 against 3 and K,
		// so no third card is drawn.
		deck(g.pockerManager.cardStack, "4s 3h 5s Kd");
		p.tap(150, 1080).frames(25).tap(670, 1235);
		until(Game_Baccarat.SLOT_MAC_STEP_RESULT);
		p.frames(60).tap(610, 1240);
		until(Game_Baccarat.SLOT_MAC_STEP_INPUT_START);
		assertEquals(m + bet, p.heroMoney());
		// The packed value is 65536 + 768 + 9, that is 66313.
		assertEquals("history: player won 9 to 3", 1 << 16 | 3 << 8 | 9, g.historyData[0]);
	}

	@Test
	public void threeCardPokerPaysAntePlayAndPairPlus() {
		Game_3Poker g = enter(GameMain.GAME_KIND_3POKER);
		// Opens and closes the pair-plus info before the first round.
		p.tap(490, 495);
		until(Game_3Poker.SLOT_MAC_VIEW_INFO_PAIRPLUS);
		p.tap(360, 900);
		until(Game_3Poker.SLOT_MAC_STEP_INPUT_START);
		long m = p.heroMoney(), bet = g.GetBatCnt();
		threeCardRound(g, "As Ah 9c Qd 7c 3s", 640);
		// Ante, play and pair plus each win their stake, for a gain of 3 × bet.
		assertEquals("ante, play and pair plus 1:1", m + 3 * bet, p.heroMoney());
		m = p.heroMoney();
		threeCardRound(g, "6s 6h Kc Ah Kd 3d", 490);
		// Folding loses the ante, and the pair-plus win pays it back, so the money is unchanged.
		assertEquals("fold: ante lost, pair plus paid 1:1", m, p.heroMoney());
	}

	// Ante and pair plus on the given deck, then a tap on call (640) or fold (490), to the next round.
	void threeCardRound(Game_3Poker g, String cards, int callOrFoldX) {
		deck(g.pockerManager.cardStack, cards);
		// (172, 1123) places the ante, (546, 1123) places the side bet, and (670, 1235) deals.
		p.tap(172, 1123).tap(546, 1123).frames(25).tap(670, 1235);
		until(Game_3Poker.SLOT_MAC_STEP_INPUT_CALL);
		p.tap(callOrFoldX, 1235);
		until(Game_3Poker.SLOT_MAC_STEP_RESULT);
		p.frames(60).tap(610, 1240);
		until(Game_3Poker.SLOT_MAC_STEP_INPUT_START);
	}

	@Test
	public void holdemWinPaysEveryStake() {
		Game_Holdem g = enter(GameMain.GAME_KIND_HOLDEM);
		long m = p.heroMoney(), bet = g.GetBatCnt();
		deck(g.pockerManager.cardStack, "As Ad Kc 7h Ah 9s 5c 2d 3h");
		p.tap(40, 1235).frames(25).tap(670, 1235);
		for (int call = 0; call < 3; call++) {
			until(Game_Holdem.SLOT_MAC_STEP_INPUT_CALL);
			p.tap(640, 1235).frames(2);
		}
		until(Game_Holdem.SLOT_MAC_STEP_RESULT);
		// The opening bet of 1 and calls of 1, 2 and 2 take 6 × bet before the result; the win
		// returns twice that.
		assertEquals("stakes 1 + 1 + 2 + 2", m - 6 * bet, p.heroMoney());
		p.frames(60).tap(610, 1240);
		until(Game_Holdem.SLOT_MAC_STEP_INPUT_START);
		assertEquals(m + 6 * bet, p.heroMoney());
	}

	@Test
	public void caribbeanFlushPaysTheJackpotBetAndThePoolIsKept() {
		Game_Caribbean g = enter(GameMain.GAME_KIND_CARIBBEAN);
		p.tap(640, 495);
		until(Game_Caribbean.SLOT_MAC_VIEW_INFO_JACKPOT);
		p.tap(360, 900);
		until(Game_Caribbean.SLOT_MAC_STEP_INPUT_START);
		long m = p.heroMoney(), bet = g.GetBatCnt(), pool = g.GetJackpotMoney_Game();
		deck(g.pockerManager.cardStack, "2h 5h 9h Jh Kh Kc Qd 8d 6s 3c");
		// A jackpot bet alone does not deal; the ante must be placed too.
		p.tap(546, 1123).frames(25).tap(670, 1235).frames(5);
		assertEquals("no ante, no deal", Game_Caribbean.SLOT_MAC_STEP_INPUT_START, g.step);
		p.tap(172, 1123).frames(25).tap(670, 1235);
		until(Game_Caribbean.SLOT_MAC_STEP_INPUT_CALL);
		p.tap(640, 1235);
		until(Game_Caribbean.SLOT_MAC_STEP_RESULT);
		p.frames(60).tap(610, 1240);
		until(Game_Caribbean.SLOT_MAC_STEP_INPUT_START);
		// The hearts flush wins the ante and pays the jackpot bet at 10 times. The dealer's king
		// high does not qualify, so the play stake comes back.
		assertEquals("ante 1:1, play back (dealer does not qualify), jackpot bet x10",
				m + bet + 10 * Game_Caribbean.JACKPOT_BET_MONEY, p.heroMoney());
		deck(g.pockerManager.cardStack, "Th Jh Qh Kh Ah Kc Qd 8d 6s 3c");
		p.tap(172, 1123).frames(25).tap(670, 1235);
		until(Game_Caribbean.SLOT_MAC_STEP_INPUT_CALL);
		// The first round's jackpot bet has gone into the pool. This royal flush, dealt with no
		// jackpot bet, takes nothing from it.
		assertEquals("royal flush without a jackpot bet", pool + Game_Caribbean.JACKPOT_BET_MONEY, g.GetJackpotMoney_Game());
		p.tap(640, 1235);
		until(Game_Caribbean.SLOT_MAC_STEP_RESULT);
		p.frames(60).tap(610, 1240);
		until(Game_Caribbean.SLOT_MAC_STEP_INPUT_START);
		// After the restart the pool reads the same, so it was saved.
		p.restart();
		g = enter(GameMain.GAME_KIND_CARIBBEAN);
		assertEquals(pool + Game_Caribbean.JACKPOT_BET_MONEY, g.GetJackpotMoney_Game());
	}
}
