/*
 * Plays whole rounds through taps on screen coordinates and checks the purse, the bets and the
 * step after each. ToGame reaches the game screen from the main menu, and until steps frames
 * toward a condition. Each test first shows that starting with no bet leaves the game waiting.
 */
package com.ellator.game.maniacas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.craps.Game_Craps;
import com.ellator.game.maniacas.game.roulette.Game_Roulette;
import com.ellator.game.maniacas.game.sicbo.Game_Sicbo;

/**
 * A round of Craps and of Sic bo from the main menu, and of Roulette started by GameMain on the
 * game screen. The dice and the wheel are set while they roll, so each outcome is known.
 */
@RunWith(RobolectricTestRunner.class)
public class DiceGamesTest {
	/**
	 * The bottom-row button x for Craps' roll and for the spin of Sic bo and Roulette, and that
	 * row's y.
	 */
	static final int ROLL_X = 640, SPIN_X = 670, BTN_Y = 1235;

	static Play ToGame(int slotY) {
		Play play = MenuTest.ToMainMenu();
		play.tap(665, slotY).tap(665, slotY).frames(MenuTest.FADE);
		// Taps the centre until the game screen, 50, is up, at most 30 times.
		for (int i = 0; i < 30 && play.screen() != 50; i++) play.tap(360, 640).frames(MenuTest.FADE);
		assertEquals(50, play.screen());
		return play.frames(60);
	}

	static Play until(Play play, java.util.function.BooleanSupplier done) {
		// Stops after 400 frames without failing; the caller's asserts catch a condition that is
		// never met.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) play.frames(1);
		return play;
	}

	@Test
	public void crapsSetsThePointPaysTheSevenAndTheSevenOutWipesTheTable() {
		Play play = ToGame(1070);
		Game_Craps c = GameMain.gameCraps;
		long money = play.heroMoney(), bet = c.GetBatCnt();
		assertEquals(Game_Craps.SLOT_MAC_STEP_FIRST_ROLL, c.step);
		play.tap(ROLL_X, BTN_Y);
		assertEquals(Game_Craps.SLOT_MAC_STEP_FIRST_ROLL, c.step);
		play.tap(258, 1130).frames(35);
		assertEquals(money - bet, play.heroMoney());
		assertEquals(bet, c.chkBet[Game_Craps.BET_KIND_PASSLINE].GetTotalBetMoney_Game());
		// Two and two set the point to 4 and leave the pass line stake in play.
		roll(play, c, 2, 2);
		until(play, () -> c.step == Game_Craps.SLOT_MAC_STEP_SECOND_ROLL);
		assertEquals(4, c.GetPointNum_Game());
		assertEquals(bet, c.chkBet[Game_Craps.BET_KIND_PASSLINE].GetTotalBetMoney_Game());
		play.tap(594, 886).frames(35);
		// Three and four make a seven: the pass line stake is lost, while the bet at 594, 886
		// returns 5 times its stake.
		roll(play, c, 3, 4);
		until(play, () -> c.step == Game_Craps.SLOT_MAC_STEP_RESULT).frames(20).tap(610, 1230);
		until(play, () -> c.step == Game_Craps.SLOT_MAC_STEP_TURN_OVER).frames(20).tap(360, 1000);
		until(play, () -> c.step == Game_Craps.SLOT_MAC_STEP_FIRST_ROLL).frames(60);
		assertEquals(0, c.GetPointNum_Game());
		assertEquals(0, c.GetTotalGainAndBetMoney() + c.chkBet[Game_Craps.BET_KIND_PASSLINE].GetTotalBetMoney_Game());
		// With a bet of 100: 200 staked, 500 paid back, 300 up.
		assertEquals(money - 2 * bet + 5 * bet, play.heroMoney());
	}

	static void roll(Play play, Game_Craps c, int a, int b) {
		play.tap(ROLL_X, BTN_Y);
		assertEquals(Game_Craps.SLOT_MAC_STEP_RUN, c.step);
		until(play, () -> c.stepLevel >= 2);
		c.dice[0].setNumber(a);
		c.dice[1].setNumber(b);
	}

	@Test
	public void sicboPaysASmallBetAndRebetsAndClears() {
		Play play = ToGame(1190);
		Game_Sicbo s = GameMain.gameSicbo;
		long money = play.heroMoney(), bet = s.GetBatCnt();
		play.tap(SPIN_X, BTN_Y);
		assertEquals(Game_Sicbo.SLOT_MAC_STEP_INPUT_START, s.step);
		play.tap(59, 730).frames(35).tap(SPIN_X, BTN_Y);
		assertEquals(money - bet, play.heroMoney());
		until(play, () -> s.stepLevel == 2);
		// One, two, three total 6, so the small bet pays even money: 2 bets back on the board.
		s.resultNums[0] = 1; s.resultNums[1] = 2; s.resultNums[2] = 3;
		until(play, () -> s.step == Game_Sicbo.SLOT_MAC_STEP_RESULT).frames(20);
		assertEquals(2 * bet, s.GetCurBoardMoneyStaic());
		play.tap(610, 1230);
		until(play, () -> s.step == Game_Sicbo.SLOT_MAC_STEP_INPUT_START).frames(60);
		assertEquals(money + bet, play.heroMoney());
		if (GameMain.gameState == GameMain.GAME_STATE_PLAYRESULT) play.tap(360, 1040).frames(30); // every 10th round
		// Rebet puts the last round's bet back on its spot, index 35.
		play.tap(570, BTN_Y).frames(35);
		assertEquals(bet, s.chkBet[35].GetTotalBetMoney_Game());
		play.tap(470, BTN_Y).frames(35);
		assertEquals(0, s.GetBetTotalMoney());
	}

	@Test
	public void rouletteRunsOnTheGameScreenAndPaysAStraightAndRed() {
		Play play = ToGame(1190);
		// Sends the game screen the roulette kind as its enter parameter.
		Applet.changeNextScreenDirect(50, 0, 1, GameMain.GAME_KIND_ROULETTE);
		play.frames(80);
		Game_Roulette r = GameMain.gameRoulette;
		assertEquals(r, GameMain.curGame);
		long money = play.heroMoney(), enemy = play.enemyMoney(), bet = r.GetBatCnt();
		play.tap(SPIN_X, BTN_Y);
		assertEquals(Game_Roulette.SLOT_MAC_STEP_INPUT_START, r.step);
		play.tap(135, 784).tap(310, 1102).frames(35);
		play.tap(SPIN_X, BTN_Y);
		assertEquals(money - 2 * bet, play.heroMoney());
		until(play, () -> r.stepLevel == 4);
		// Stopping the wheel 18 slots round lands it on 5.
		r.runRotate = 18 * r.roulOneAngle;
		until(play, () -> r.step == Game_Roulette.SLOT_MAC_STEP_RESULT).frames(20);
		assertEquals(5, r.resultNumber);
		// A straight on 5 pays 35 to 1 plus its stake, 36 bets, and red pays 1 to 1 plus its
		// stake, 2 bets; 5 is red.
		assertEquals(bet * 36 + bet * 2, r.GetCurBoardMoneyStaic());
		until(play, () -> GameMain.gameEvent.eventCnt == 0).tap(610, 1230);
		until(play, () -> r.step == Game_Roulette.SLOT_MAC_STEP_INPUT_START).frames(60);
		assertEquals(enemy - 36 * bet, play.enemyMoney());
		// Net of the two stakes: money - 2 bets + 38 bets = money + 36 bets, the amount the enemy
		// lost.
		assertTrue(play.heroMoney() >= money + 36 * bet); // a level-up reward may come on top
	}
}
