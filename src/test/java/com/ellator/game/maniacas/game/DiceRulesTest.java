/*
 * Checks bet resolution for Craps, Sic bo and Roulette by calling each spot's Check and payout
 * methods directly. Craps bets read the shared point number and shooter roll count, so setUp
 * resets both along with the bets before every test. The res helper turns a list of totals into
 * Check codes, and win sets a stake and reads GetWinBetMoney for a given throw. Sic bo and
 * Roulette spots are scanned over every index and only the hits are compared with expected tables.
 */
package com.ellator.game.maniacas.game;

import static com.ellator.game.maniacas.game.craps.Game_Craps.*;
import static org.junit.Assert.*;

import com.ellator.game.maniacas.game.craps.Game_Craps;
import com.ellator.game.maniacas.game.roulette.Game_Roulette;
import com.ellator.game.maniacas.game.sicbo.Game_Sicbo;
import org.junit.Before;
import org.junit.Test;

/** Bet rules of Craps, Sic bo and Roulette: wins, losses, odds and multipliers. */
public class DiceRulesTest {
	/**
	 * JUnit builds a new instance for each test method, so each test gets its own Game_Craps,
	 * which is also published in GameMain.gameCraps.
	 */
	Game_Craps c = GameMain.gameCraps = new Game_Craps();

	@Before
	public void setUp() {
		c.ChkBetInit();
		c.SetPointNum_Game((byte) 0);
		c.SetShootCnt_Game((short) 0);
	}

	Game_Craps.ChkBet spot(int kind, int i) {
		// GetBetKindStartIndex gives the first slot of a bet kind, and i selects a spot within
		// that kind.
		return c.chkBet[c.GetBetKindStartIndex(kind) + i];
	}

	// Check for each total, thrown as (min(6, s-1), rest): no double except 2 and 12.
	static String res(Game_Craps.ChkBet b, int... sums) {
		StringBuilder sb = new StringBuilder();
		// Each total s is thrown as min(6, s-1) and the rest, so 2 becomes (1,1), 7 becomes (6,1)
		// and 12 becomes (6,6). In the results 1 is a win, 0 a loss and -1 no decision. The value
		// -2 appears for a don't bet on 12 and for bets that are not yet working.
		for (int s : sums) sb.append(sb.length() > 0 ? " " : "").append(b.Check(Math.min(6, s - 1), s - Math.min(6, s - 1)));
		return sb.toString();
	}

	static long win(Game_Craps.ChkBet b, long bet, int v1, int v2) {
		// The stake is set on the bet itself before the payout is read, so an odds amount set
		// earlier on the same bet still counts.
		b.SetTotalBetMoney_Game(bet);
		return b.GetWinBetMoney(v1, v2);
	}

	@Test
	public void crapsBetsWinLoseAndPayTheirOdds() {
		Game_Craps.ChkBet_PassLine pass = (Game_Craps.ChkBet_PassLine) c.chkBet[BET_KIND_PASSLINE];
		Game_Craps.ChkBet_DontPassBar dp = (Game_Craps.ChkBet_DontPassBar) c.chkBet[BET_KIND_DONTPASSBAR];
		assertEquals("1 1 0 0 0 -1", res(pass, 7, 11, 2, 3, 12, 4));
		assertEquals("0 0 1 1 -2 -1", res(dp, 7, 11, 2, 3, 12, 4));
		assertEquals("1 1 0 0 0 -1", res(c.chkBet[BET_KIND_COME], 7, 11, 2, 3, 12, 5));
		assertEquals("0 0 1 1 -2 -1", res(c.chkBet[BET_KIND_DONTCOMEBAR], 7, 11, 2, 3, 12, 5));
		// With point 6, 50 of pass-line odds gives 160 on a 100 stake, and 60 of don't odds gives
		// 150. The same amounts on point 4 give 200 and 130, and on point 9 they give 175 and 140.
		c.SetPointNum_Game((byte) 6);
		assertEquals("1 0 -1", res(pass, 6, 7, 8));
		assertEquals("0 1 -1", res(dp, 6, 7, 8));
		pass.SetTotalAddMoney_Game(50);
		assertEquals(100 + 60, win(pass, 100, 3, 3));
		dp.SetTotalAddMoney_Game(60);
		assertEquals(100 + 50, win(dp, 100, 3, 4));
		c.SetPointNum_Game((byte) 4);
		assertEquals(100 + 100, win(pass, 100, 2, 2));
		assertEquals(100 + 30, win(dp, 100, 3, 4));
		c.SetPointNum_Game((byte) 9);
		assertEquals(100 + 75, win(pass, 100, 4, 5));
		assertEquals(100 + 40, win(dp, 100, 3, 4));

		// come numbers pay odds by their own number, whatever the point
		Game_Craps.ChkBet_ComeAdds come4 = (Game_Craps.ChkBet_ComeAdds) spot(BET_KIND_COME_ADDS, 0);
		Game_Craps.ChkBet_DontComeAdds dcome4 = (Game_Craps.ChkBet_DontComeAdds) spot(BET_KIND_DONTCOME_ADDS, 0);
		assertEquals("-2", res(come4, 4));
		come4.SetTotalAddMoney_Game(50);
		assertEquals(100 + 100, win(come4, 100, 1, 3));
		assertEquals("1 0 -1", res(come4, 4, 7, 5));
		dcome4.SetTotalAddMoney_Game(60);
		assertEquals(100 + 30, win(dcome4, 100, 3, 4));
		assertEquals("0 1 -1", res(dcome4, 4, 7, 5));

		// place to win / to lose count from the shooter's second roll
		assertEquals("-2", res(spot(BET_KIND_WIN, 2), 6));
		// Place bets give -2 until the shooter count reaches 2. At 100, place 4, 5 and 6 return
		// 180, 140 and 116. The lay returns are 50 on 110, 25 on 40 and 80 on 100.
		c.SetShootCnt_Game((short) 2);
		assertEquals("1 0 -1", res(spot(BET_KIND_WIN, 2), 6, 7, 8));
		assertEquals("0 1 -1", res(spot(BET_KIND_LOSE, 0), 4, 7, 5));
		assertEquals(180, win(spot(BET_KIND_WIN, 0), 100, 1, 3));
		assertEquals(140, win(spot(BET_KIND_WIN, 1), 100, 1, 4));
		assertEquals(116, win(spot(BET_KIND_WIN, 2), 100, 1, 5));
		assertEquals(50, win(spot(BET_KIND_LOSE, 0), 110, 3, 4));
		assertEquals(25, win(spot(BET_KIND_LOSE, 1), 40, 3, 4));
		assertEquals(80, win(spot(BET_KIND_LOSE, 2), 100, 3, 4));

		Game_Craps.ChkBet field = spot(BET_KIND_FIELD, 0);
		// The field wins on 2, 3, 4, 9, 10, 11 and 12. It returns 200 on a 12 and 100 on a 9.
		assertEquals("1 1 1 1 1 1 1 0 0 0 0", res(field, 2, 3, 4, 9, 10, 11, 12, 5, 6, 7, 8));
		assertEquals(200, win(field, 100, 6, 6));
		assertEquals(100, win(field, 100, 4, 5));
		assertEquals("1 0 -1", res(spot(BET_KIND_BIG_6, 0), 6, 7, 8));
		assertEquals("1 0 -1", res(spot(BET_KIND_BIG_8, 0), 8, 7, 6));
		assertEquals(100, win(spot(BET_KIND_BIG_8, 0), 100, 4, 4));
		assertEquals("1 0", res(spot(BET_KIND_SEVEN, 0), 7, 8));
		assertEquals(400, win(spot(BET_KIND_SEVEN, 0), 100, 3, 4));
		assertEquals("1 1 1 0", res(spot(BET_KIND_ANYCRAPS, 0), 2, 3, 12, 7));
		assertEquals(700, win(spot(BET_KIND_ANYCRAPS, 0), 100, 1, 1));

		// hard 6 (spot 0) and hard 4 (spot 1); horn 2 (spot 0) and 11 (spot 3)
		Game_Craps.ChkBet hard6 = spot(BET_KIND_HARD_HORN, 0);
		// Hard 6 wins on (3,3), loses on the easy (2,4) and on a 7, and gives no decision on a 5.
		assertArrayEquals(new int[] {1, 0, 0, -1}, new int[] {hard6.Check(3, 3), hard6.Check(2, 4), hard6.Check(3, 4), hard6.Check(2, 3)});
		assertEquals(900, win(hard6, 100, 3, 3));
		assertEquals(700, win(spot(BET_KIND_HARD_HORN, 1), 100, 2, 2));
		assertEquals("1 0 0", res(spot(BET_KIND_ANY_HORN, 0), 2, 11, 7));
		assertEquals("1 0", res(spot(BET_KIND_ANY_HORN, 3), 11, 2));
		assertEquals(3000, win(spot(BET_KIND_ANY_HORN, 0), 100, 1, 1));
		assertEquals(1500, win(spot(BET_KIND_ANY_HORN, 3), 100, 5, 6));
	}

	void roll(int v1, int v2) {
		// BetComeMove reads these two dice values.
		c.dice[0].setNumber(v1);
		c.dice[1].setNumber(v2);
	}

	@Test
	public void crapsPointIsSetAndClearedAndSevenEndsTheShooter() {
		// With the shooter count at 1, a 4 sets the point and a 6 leaves it. Throwing the 4 again
		// clears it.
		c.SetShootCnt_Game((short) 1);
		roll(2, 2);
		assertTrue(c.BetComeMove());
		assertEquals(4, c.GetPointNum_Game());
		roll(3, 3);
		c.BetComeMove();
		assertEquals(4, c.GetPointNum_Game());
		roll(1, 3);
		c.BetComeMove();
		assertEquals(0, c.GetPointNum_Game());
		// A come bet of 50 followed by a 9 moves its money to come-number slot 4, and that 9 also
		// becomes the new point.
		c.chkBet[BET_KIND_COME].SetTotalBetMoney_Game(50);
		roll(4, 5);
		c.BetComeMove();
		assertEquals(9, c.GetPointNum_Game());
		assertEquals(0, c.chkBet[BET_KIND_COME].GetTotalBetMoney_Game());
		assertEquals(50, spot(BET_KIND_COME_ADDS, 4).betMoney.GetMoney_Game());
		// A seven returns false and resets both the point and the shooter count to 0.
		roll(3, 4);
		assertFalse(c.BetComeMove());
		assertEquals(0, c.GetPointNum_Game());
		assertEquals(0, c.GetShootCnt_Game());
	}

	@Test
	public void sicboSpotsPayTheirMultipliers() {
		Game_Sicbo s = new Game_Sicbo();
		// spot:multiplier; 0-5 one number, 6-20 pairs, 21-34 sums 4-17, 35 small, 36 big, 37-42 doubles, 43-48 triples, 49 any
		String[] expect = {"1:2 4:1 13:6 26:6 35:1 38:11", "2:3 26:6 35:1 39:11 45:180 49:30",
			"0:2 1:1 6:6 21:60 35:1 37:11", "4:1 5:2 20:6 34:60 36:1 42:11"};
		// Each row is one throw of three dice, and the matching entry of expect lists every spot
		// that pays with its multiplier.
		byte[][] dice = {{2, 5, 2}, {3, 3, 3}, {1, 2, 1}, {6, 5, 6}};
		for (int d = 0; d < dice.length; d++) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < s.chkBetTotalCnt; i++) {
				int m = s.chkBet[i].Check(dice[d]);
				if (m != 0) sb.append(sb.length() > 0 ? " " : "").append(i + ":" + m);
			}
			assertEquals(expect[d], sb.toString());
		}
		int[] sums = {4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};
		int[] pays = {60, 30, 17, 12, 8, 6, 6, 6, 6, 8, 12, 17, 30, 60};
		for (int i = 0; i < sums.length; i++) {
			// Three dice are built for sum s as a = max(1, s-12), b = min(6, s-a-1) and the rest.
			// For 17 that is 5, 6, 6, and for 4 it is 1, 2, 1, so each die stays between 1 and 6.
			byte a = (byte) Math.max(1, sums[i] - 12), b = (byte) Math.min(6, sums[i] - a - 1);
			assertEquals(pays[i], s.chkBet[21 + i].Check(new byte[] {a, b, (byte) (sums[i] - a - b)}));
		}
	}

	@Test
	public void rouletteSpotKindsPayTheirMultipliers() {
		Game_Roulette r = new Game_Roulette();
		// The first 11 multipliers are compared, one per bet kind.
		assertArrayEquals(new byte[] {35, 17, 11, 8, 8, 5, 2, 2, 1, 1, 1}, java.util.Arrays.copyOf(Game_Roulette.betMulty, 11));
		// winning spots per kind: 5 (red, odd, low) and 0 (only the 0-1-2-3 spot)
		assertEquals("1 4 1 4 0 2 1 1 1 1 1", winsByKind(r, 5, Game_Roulette.COLOR_RED));
		assertEquals("0 0 0 0 1 0 0 0 0 0 0", winsByKind(r, 0, Game_Roulette.COLOR_GREEN));
	}

	@Test
	public void aStackTakenOffDuringItsAnimationCountsOnce() {
		// Both games are published in GameMain before their spots are changed.
		Game_Roulette r = GameMain.gameRoulette = new Game_Roulette();
		Game_Sicbo s = GameMain.gameSicbo = new Game_Sicbo();
		for (int i = 0; i < 2; i++) {
			r.chkBet[i].SetTotalBetMoney_Game(100);
			s.chkBet[i].SetTotalBetMoney_Game(100);
		}
		// Two spots hold 100 each. Taking 100 off spot 0 while its chip animation is running must
		// leave a total of 100 after one Update, so the removed stack is neither counted twice nor
		// restored.
		r.chkBet[0].AddBetMoney(-100, 3, 0);
		s.chkBet[0].AddBetMoney(-100, 3, 0);
		r.chkBet[0].Update();
		s.chkBet[0].Update();
		assertEquals(100, r.GetBetTotalMoney());
		assertEquals(100, s.GetBetTotalMoney());
	}

	/**
	 * Every roulette spot is checked against one number and color, and the hits are counted by the
	 * spot's kind.
	 */
	static String winsByKind(Game_Roulette r, int num, int color) {
		int[] n = new int[11];
		for (int i = 0; i < r.chkBetTotalCnt; i++)
			if (r.chkBet[i].Check((byte) num, (byte) color)) n[r.chkBet[i].kind]++;
		StringBuilder sb = new StringBuilder();
		for (int k : n) sb.append(sb.length() > 0 ? " " : "").append(k);
		return sb.toString();
	}
}
