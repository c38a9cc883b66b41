/*
 * Holds one baccMoney per betting spot and works on the first betMax of them. It sums their totals
 * and entry counts, pops or deletes them all together, and rebets from a snapshot taken by
 * WriteTotalMoney. The baccMoney objects call back into UpdateBetTotalMoney and
 * UpdateGainTotalMoney when their totals change. Those calls cache the stage totals that
 * DrawMoneyUi shows with a 15-tick fade. Paint places each spot at its game's betKindPos
 * coordinates.
 */
package com.ellator.game.maniacas.game.baccarat;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.caribbean.Game_Caribbean;
import com.ellator.game.maniacas.game.holdem.Game_Holdem;
import com.ellator.game.maniacas.game.poker3.Game_3Poker;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;

public class baccMoneyManager {
	/**
	 * Different games share these slot indexes, so several names map to the same value (BET, FLOP
	 * and PLAYER are all 1).
	 */
	public static final int BET_KIND_BET			= 1;
	public static final int BET_KIND_ANTE			= 0;
	public static final int BET_KIND_FLOP			= 1;
	public static final int BET_KIND_JACKPOT		= 2;
	public static final int BET_KIND_TURN			= 2;
	public static final int BET_KIND_RIVER			= 3;

	public static final int BET_KIND_BANKER			= 0;
	public static final int BET_KIND_PLAYER			= 1;
	public static final int BET_KIND_TIE			= 2;

	public static final int BET_KIND_MAXNUM			= 5;

	public baccMoney moneyManager[];

	public int betMax;


	/**
	 * Sized to BET_KIND_MAXNUM like moneyManager, so betMax must not exceed 5.
	 */
	public long[] beforeBetMoney = new long[BET_KIND_MAXNUM];

	public long stageBetTotalMoney;
	public int stageBetTotalTick;
	public long stageGainTotalMoney;
	public int stageGainTotalTick;

	public baccMoneyManager(int betMax) {
		this.betMax = betMax;

		moneyManager = new baccMoney[BET_KIND_MAXNUM];
		for (int i = 0; i < BET_KIND_MAXNUM; i++) {
			moneyManager[i] = new baccMoney();
		}
	}

	public void InitAll() {
		int n;

		for (n = 0; n < betMax; n++) {
			moneyManager[n].Init();
		}
		stageBetTotalMoney = 0;
		stageBetTotalTick = 0;
		stageGainTotalMoney = 0;
		stageGainTotalTick = 0;
	}

	public void init(int n) {
		if (n >= betMax) return;

		moneyManager[n].Init();
	}

	public long GetBeforeBetMoneyAll() {
		int i;
		long ret;

		ret = 0;
		for (i = 0; i < betMax; i++) {
			ret += beforeBetMoney[i];
		}
		return ret;
	}
	public void WriteTotalMoney() {
		int i;

		for (i = 0; i < betMax; i++) {
			// The snapshot holds settled totals only; entries still animating are not included.
			beforeBetMoney[i] = moneyManager[i].GetBetTotalMoney_Game();
		}
	}


	public void BetBoardClear() {
		for (int i = 0; i < betMax; i++) {
			moneyManager[i].Init();
		}
	}
	public void BetBoardClearMoney() {
		for (int i = 0; i < betMax; i++) {
			moneyManager[i].DeleteBetMoneyAll();
			if (moneyManager[i].GetBetTotalMoney_Game() > 0) {
				// Clearing through the Add path, unlike BetBoardClear, also refreshes the stage
				// totals.
				moneyManager[i].AddBetTotalMoney_Game(-moneyManager[i].GetBetTotalMoney_Game());
			}
		}
	}

	public void BetBoardRebet() {
		BetBoardClear();
		AddBoardRebet(1);
	}

	public void AddBoardRebet(int mySide) {
		long rebet;
		int i;

		for (i = 0; i < betMax; i++) {
			if (beforeBetMoney[i] > 0) {
				rebet = beforeBetMoney[i];

				// The rebet is capped so the spot's total stays within the table maximum. A
				// snapshot of 500 on a spot holding 300 under a max of 600 adds only 300.
				if (moneyManager[i].GetTotalBettingMoney() + rebet > GameMain.TableBettingMaxMoneyAt()) {
					rebet = GameMain.TableBettingMaxMoneyAt() - moneyManager[i].GetTotalBettingMoney();
				}

				if (rebet > 0) {
					// Added as state-2 entries, which reach the totals only after baccMoney.Update
					// finishes their 20-tick slide.
					moneyManager[i].AddBetMoney(rebet, 2, mySide);
				}
			}
		}
	}

	public long GetTotalMoney() {
		return (GetTotalBetMoney() + 0 + GetTotalGainMoney());
	}

	public long GetTotalBetMoney() {
		int i;
		long ret;

		ret = 0;
		for (i = 0; i < betMax; i++) {
			ret += moneyManager[i].GetTotalBettingMoney();
		}

		return ret;
	}
	public long GetTotalGainMoney() {
		int i;
		long ret;

		ret = 0;
		for (i = 0; i < betMax; i++) {
			ret += moneyManager[i].GetTotalGainMoney();
		}

		return ret;
	}

	public int GetTotalMoneyCnt() {
		return (GetTotalBetMoneyCnt() + 0 + GetTotalGainMoneyCnt());
	}
	public int GetTotalBetMoneyCnt() {
		int i;
		int ret;

		ret = 0;
		for (i = 0; i < betMax; i++) {
			ret += moneyManager[i].betMoneyCnt;
		}
		return ret;
	}

	public int GetTotalGainMoneyCnt() {
		int i;
		int ret;

		ret = 0;
		for (i = 0; i < betMax; i++) {
			// Only positive gain entries count, so a popped (negative) gain entry is not counted.
			ret += (moneyManager[i].gainMoney.GetMoney_Game() > 0 ? 1 : 0);
		}
		return ret;
	}

	public void PopTotalMoney(int mySide) {
		PopTotalBetMoney(mySide);
		PopTotalGainMoney(mySide);
	}
	public void PopTotalBetMoney(int mySide) {
		int i;

		for (i = 0; i < betMax; i++) {
			moneyManager[i].PopBetTotalMoney(mySide);
		}
	}

	public void PopTotalGainMoney(int mySide) {
		int i;

		for (i = 0; i < betMax; i++) {
			moneyManager[i].PopGainTotalMoney(mySide);
		}
	}

	public void DeleteTotalMoney() {
		DeleteTotalBetMoney();
		DeleteTotalGainMoney();
	}
	public void DeleteTotalBetMoney() {
		int i;

		for (i = 0; i < betMax; i++) {
			moneyManager[i].DeleteBetTotalMoney();
		}
	}

	public void DeleteTotalGainMoney() {
		int i;

		for (i = 0; i < betMax; i++) {
			moneyManager[i].DeleteGainTotalMoney();
		}
	}

	public void UpdateBetTotalMoney() {
		long total;
		int i;

		total = 0;
		for (i = 0; i < betMax; i++) {
			// Sums settled totals only, so the stage figure lags behind in-flight entries until
			// they settle.
			total += moneyManager[i].GetBetTotalMoney_Game();
		}

		stageBetTotalMoney = total;
		stageBetTotalTick = 15;
	}

	public void UpdateGainTotalMoney() {
		long total;
		int i;

		total = 0;
		for (i = 0; i < betMax; i++) {
			total += moneyManager[i].GetGainTotalMoney_Game();
		}

		stageGainTotalMoney = total;
		stageGainTotalTick = 15;
	}
	public void Update() {
		// Only the bet fade tick is counted down here.
		if (stageBetTotalTick > 0) stageBetTotalTick--;

		for (int i = 0; i < betMax; i++) {
			moneyManager[i].Update();
		}
	}

	public void Paint(int x, int y) {
		int n;
		// Drawn from the last spot to the first, so lower-index spots paint over higher ones.
		// betKindPos holds the x and y pair at 2n and 2n+1.
		for (n = betMax - 1; n >= 0; n--) {
			if (GameMain.gameKind == 4) {
				moneyManager[n].Paint(x + Game_Baccarat.betKindPos[(n << 1)], y + Game_Baccarat.betKindPos[(n << 1) + 1]);
			} else if (GameMain.gameKind == 6) {
				moneyManager[n].Paint(x + Game_Holdem.betKindPos[(n << 1)], y + Game_Holdem.betKindPos[(n << 1) + 1]);
			} else if (GameMain.gameKind == 7) {
				moneyManager[n].Paint(x + Game_Caribbean.betKindPos[(n << 1)], y + Game_Caribbean.betKindPos[(n << 1) + 1]);
			} else if (GameMain.gameKind == 5) {
				moneyManager[n].Paint(x + Game_3Poker.betKindPos[(n << 1)], y + Game_3Poker.betKindPos[(n << 1) + 1]);
			}
		}
	}

	public void DrawMoneyUi(int x, int y) {
		int alpha;

		Applet.gPixelOp.kind = 0;
		if (stageBetTotalTick > 0) {
			PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - stageBetTotalTick * 15, 0xff000000L);
			// The number's alpha argument starts at 100 + 15*10 = 250 right after a change and
			// settles at 100. This method always draws baccarat's images, whatever the gameKind.
			alpha = 100 +  stageBetTotalTick * 10;
		} else {
			alpha = 100;
		}

		Graph.DrawImage(GameMain.gameBaccarat.img_moneyRect, x - 5, y, 0, 0, 0, 0, 1, 0, null);
		Graph.DrawImage(GameMain.gameBaccarat.img_chipIcon, x, y, 0, 0, 0, 1, 1, 0, null);

		Applet.DrawMoneyAndUnit(stageBetTotalMoney, x + 170, y, 2, 1, 0xffffff, -3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle, 100, alpha, Applet.gPixelOp);
	}
}
