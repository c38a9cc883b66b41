/*
 * Tracks the chips on one betting spot: a settled bet total, a settled gain total, up to four
 * in-flight bet entries and one in-flight gain entry. Entries are added in state 2 (sliding in) or
 * state 3 (sliding out), and Update advances them each tick. Update folds state-2 money into the
 * totals when its animation ends, and folds state-3 money in on its first tick. Paint draws the
 * totals as chip stacks and animates the entries around them. Whenever a total changes, the active
 * game's manager is told to refresh its stage totals.
 */
package com.ellator.game.maniacas.game.baccarat;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.blackjack.bjMoney;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.myImage;

public class baccMoney {
	public static final int BET_MONEY_CNT_MAXNUM = 4;

	/**
	 * Both totals hold the value returned by ClbUtil.PackValueCipher, so read and write them only
	 * through the _Game accessors below.
	 */
	public long betTotalMoney;
	public long gainTotalMoney;

	/**
	 * Only the first betMoneyCnt slots are live; the rest are ignored by every loop here.
	 */
	public bjMoney betMoney[] = new bjMoney[BET_MONEY_CNT_MAXNUM];
	public int betMoneyCnt;

	public bjMoney gainMoney;

	/**
	 * Each is set to 15 when its total changes and counted down in Update; Paint uses the bet tick
	 * to fade the bet stack back in.
	 */
	public int updateBetTick, updateGainTick;

	public void SetBetTotalMoney_Game(long money) {
		betTotalMoney = ClbUtil.PackValueCipher(Applet.testValue, money);
	}
	public long GetBetTotalMoney_Game() {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, betTotalMoney);
	}
	public void AddBetTotalMoney_Game(long money) {
		SetBetTotalMoney_Game(GetBetTotalMoney_Game() + money);
		// gameKind picks the game object whose manager is refreshed: 4 is gameBaccarat, 6
		// gameHoldem, 7 gameCarib, 5 game3Poker. Past the step cutoff (3 for baccarat, 6 for the
		// others), the total changes without a flash or a stage refresh.
		if (GameMain.gameKind == 4) {
			if (GameMain.gameBaccarat.step < 3) {
				updateBetTick = 15;

				GameMain.gameBaccarat.moneyManager.UpdateBetTotalMoney();
			}
		} else if (GameMain.gameKind == 6) {
			if (GameMain.gameHoldem.step < 6) {
				updateBetTick = 15;

				GameMain.gameHoldem.moneyManager.UpdateBetTotalMoney();
			}
		} else if (GameMain.gameKind == 7) {
			if (GameMain.gameCarib.step < 6) {
				updateBetTick = 15;

				GameMain.gameCarib.moneyManager.UpdateBetTotalMoney();
			}
		} else if (GameMain.gameKind == 5) {
			if (GameMain.game3Poker.step < 6) {
				updateBetTick = 15;

				GameMain.game3Poker.moneyManager.UpdateBetTotalMoney();
			}
		}

	}

	public void SetGainTotalMoney_Game(long money) {
		gainTotalMoney = ClbUtil.PackValueCipher(Applet.testValue, money);
	}
	public long GetGainTotalMoney_Game() {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, gainTotalMoney);
	}
	public void AddGainTotalMoney_Game(long money) {
		SetGainTotalMoney_Game(GetGainTotalMoney_Game() + money);
		// Same routing as the bet path, but the step cutoff for holdem, Caribbean and 3-poker is 7
		// here instead of 6.
		if (GameMain.gameKind == 4) {
			if (GameMain.gameBaccarat.step < 3) {
				updateGainTick = 15;

				GameMain.gameBaccarat.moneyManager.UpdateGainTotalMoney();
			}
		} else if (GameMain.gameKind == 6) {
			if (GameMain.gameHoldem.step < 7) {
				updateGainTick = 15;

				GameMain.gameHoldem.moneyManager.UpdateGainTotalMoney();
			}
		} else if (GameMain.gameKind == 7) {
			if (GameMain.gameCarib.step < 7) {
				updateGainTick = 15;

				GameMain.gameCarib.moneyManager.UpdateGainTotalMoney();
			}
		} else if (GameMain.gameKind == 5) {
			if (GameMain.game3Poker.step < 7) {
				updateGainTick = 15;

				GameMain.game3Poker.moneyManager.UpdateGainTotalMoney();
			}
		}

	}

	/**
	 * Allocates every slot once; later resets reuse these objects through init, copy and Set.
	 */
	public baccMoney() {
		int n;

		for (n = 0; n < BET_MONEY_CNT_MAXNUM; n++) {
			betMoney[n] = new bjMoney();
		}
		gainMoney = new bjMoney();
	}

	public void Init() {
		int n;

		// Init writes the totals directly, so unlike the Add path it never triggers a stage
		// refresh.
		SetBetTotalMoney_Game(0);
		SetGainTotalMoney_Game(0);

		for (n = 0; n < BET_MONEY_CNT_MAXNUM; n++) {
			betMoney[n].init();
		}
		gainMoney.init();

		betMoneyCnt = 0;
		updateBetTick = updateGainTick = 0;
	}

	public long GetTotalBettingMoney() {
		long ret;
		int n;

		// The settled total plus whatever each live entry reports as pending.
		ret = GetBetTotalMoney_Game();

		for (n = 0; n < betMoneyCnt; n++) {
			ret += betMoney[n].GetPendingMoney_Game();
		}
		return ret;
	}

	public long GetTotalGainMoney() {
		return GetGainTotalMoney_Game() + gainMoney.GetMoney_Game();
	}

	public void AddBetMoney(long money, int state, int stateParam) {
		// A fifth entry is silently dropped while four are live.
		if (betMoneyCnt >= BET_MONEY_CNT_MAXNUM) {
			return;
		}

		betMoney[betMoneyCnt++].Set(money, state, stateParam);
	}

	public void AddGainMoney(long money, int state, int stateParam) {
		// Only one gain entry exists, so a new one overwrites any entry still animating.
		gainMoney.Set(money, state, stateParam);
	}

	/**
	 * Closes the gap by copying each later entry one slot left, so each slot keeps its own object.
	 * With 3 live entries and n = 0, the count becomes 2, slot 0 takes slot 1 and slot 1 takes
	 * slot 2.
	 */
	public void DeleteBetMoney(int n) {
		betMoneyCnt--;

		while (n < betMoneyCnt) {
			betMoney[n].copy(betMoney[n + 1]);
			n++;
		}
	}
	public void DeleteBetMoneyTail() {
		if (betMoneyCnt == 0) return;

		DeleteBetMoney(betMoneyCnt - 1);
	}
	public void DeleteBetMoneyAll() {
		// The slot objects keep their stale contents but fall outside betMoneyCnt.
		betMoneyCnt = 0;
	}

	public void DeleteGainMoneyAll() {
		gainMoney.SetMoney_Game(0);
		// State 0 matches neither case in Update or Paint, so the gain slot goes idle.
		gainMoney.ChangeState(0, 0);
	}

	public void DeleteMoneyAll() {
		DeleteBetMoneyAll();
		DeleteGainMoneyAll();

		// Sets the totals directly, unlike DeleteTotalMoney, which goes through the Add path and
		// so refreshes the stage display.
		SetBetTotalMoney_Game(0);
		SetGainTotalMoney_Game(0);
	}

	/**
	 * Clears every pending entry, then pushes the settled totals back out as negative state-3
	 * entries. Entries already in flight are dropped, not merged.
	 */
	public void PopMoneyAll(int mySide) {
		PopTotalMoney(mySide);
	}


	public void PopTotalMoney(int mySide) {
		DeleteBetMoneyAll();
		DeleteGainMoneyAll();
		PopBetTotalMoney(mySide);
		PopGainTotalMoney(mySide);
	}
	public void DeleteTotalMoney() {
		DeleteBetTotalMoney();
		DeleteGainTotalMoney();
		DeleteBetMoneyAll();
		DeleteGainMoneyAll();
	}

	public void PopBetTotalMoney(int mySide) {
		if (GetBetTotalMoney_Game() > 0) {
			// Pushes the negated total as a state-3 entry. On that entry's first tick, Update adds
			// it back, which zeroes the total while the chips animate away.
			AddBetMoney(-GetBetTotalMoney_Game(), 3, mySide);
		}
	}
	public void DeleteBetTotalMoney() {
		if (GetBetTotalMoney_Game() > 0) {
			AddBetTotalMoney_Game(-GetBetTotalMoney_Game());
		}
	}

	public void PopGainTotalMoney(int mySide) {
		if (GetGainTotalMoney_Game() > 0) {
			AddGainMoney(-GetGainTotalMoney_Game(), 3, mySide);
		}
	}
	public void DeleteGainTotalMoney() {
		if (GetGainTotalMoney_Game() > 0) {
			AddGainTotalMoney_Game(-GetGainTotalMoney_Game());
		}
	}

	public int Update() {
		if (updateBetTick > 0) updateBetTick--;
		if (updateGainTick > 0) updateGainTick--;

		for(int n = 0; n < betMoneyCnt; n++) {
			// tick rises before the state check, so each threshold counts Update calls made since
			// the entry was set.
			betMoney[n].tick++;
			switch (betMoney[n].state) {
			case 2:
				if (betMoney[n].tick > 20) {
					AddBetTotalMoney_Game(betMoney[n].GetMoney_Game());
					DeleteBetMoney(n);
					// DeleteBetMoney shifted the next entry into slot n, so slot n is revisited.
					n--;
					Sound.SetEf(6, 0);
				}
				break;
			case 3:
				if (betMoney[n].tick > 20) {
					DeleteBetMoney(n);
					n--;
				}
				else if (betMoney[n].tick == 1) {
					AddBetTotalMoney_Game(betMoney[n].GetMoney_Game());
				}
				break;
			}
		}


		gainMoney.tick++;
		switch (gainMoney.state) {
		case 2:
			if (gainMoney.tick > 20) {
				AddGainTotalMoney_Game(gainMoney.GetMoney_Game());
				DeleteGainMoneyAll();
			}
			break;
		case 3:
			if (gainMoney.tick > 20) {
				DeleteGainMoneyAll();
			}
			else if (gainMoney.tick == 1) {
				AddGainTotalMoney_Game(gainMoney.GetMoney_Game());
			}
			break;
		}

		return(0);
	}


	public void Paint(int x, int y) {
		long money;
		int n;
		int i;

		n = GameMain.gameKind;
		money = GetGainTotalMoney_Game();

		// kind 0 is reset first so a stack drawn with null still sees a neutral shared PixelOp.
		Applet.gPixelOp.kind = 0;

		if (money > 0) {
			// The gain stack sits 50 px right of and 38 px above the bet stack.
			DrawStackMoney(money, x + 50, y - 38, null);
		}

		if (gainMoney.state == 2) {
			int offset;
			// With stateParam 0, offset goes from (1-20)*3 = -57 up to 0, so the chips drop into
			// place from above. Any other side slides them up from +57. Alpha drops by 4 per tick.
			offset = (gainMoney.stateParam == 0 ? (gainMoney.tick - 20) : (20 - gainMoney.tick)) * 3;
			PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - gainMoney.tick * 4, 0xff000000L);
			DrawStackMoney(gainMoney.GetMoney_Game(), x + 50, y - 38 + offset, Applet.gPixelOp);
		}
		else if (gainMoney.state == 3) {
			int offset;
			// Leaving chips move 3 px per tick away from the stack (upward for side 0) and fade
			// twice as fast as arriving ones.
			offset = (gainMoney.stateParam == 0 ? -gainMoney.tick : gainMoney.tick) * 3;
			PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - gainMoney.tick * 8, 0xff000000L);
			DrawStackMoney(gainMoney.GetMoney_Game(), x + 50, y - 38 + offset, Applet.gPixelOp);
		}
		money = GetBetTotalMoney_Game();
		if (money > 0) {
			if (updateBetTick > 0) {
				// Just after a change, updateBetTick is 15, which lowers alpha by 225. The stack
				// regains full alpha as the tick counts down.
				PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - updateBetTick * 15, 0xff000000L);
			}
			DrawStackMoney(money, x, y, updateBetTick > 0 ? Applet.gPixelOp : null);
		}

		for (i = 0; i < betMoneyCnt; i++) {
			if (betMoney[i].state == 2) {
				int offset;
				offset = (betMoney[i].stateParam == 0 ? (betMoney[i].tick - 20) : (20 - betMoney[i].tick)) * 3;
				PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - betMoney[i].tick * 4, 0xff000000L);
				DrawStackMoney(betMoney[i].GetMoney_Game(), x, y + offset, Applet.gPixelOp);
			}
			else if (betMoney[i].state == 3) {
				int offset;
				offset = (betMoney[i].stateParam == 0 ? (-betMoney[i].tick) : betMoney[i].tick) * 3;
				PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - betMoney[i].tick * 8, 0xff000000L);
				DrawStackMoney(betMoney[i].GetMoney_Game(), x, y + offset, Applet.gPixelOp);
			}
		}
	}

	public void DrawStackMoney(long money, int x, int y, PixelOp pixelOp) {
		int pos_y;
		int n;
		myImage img;

		pos_y = y;

		if (money == 0) {
			return;
		}
		// Popped entries carry negative money and are drawn as their absolute value.
		if (money < 0) {
			money = -money;
		}

		img = null;
		if (GameMain.gameKind == 4) {
			img = GameMain.gameBaccarat.img_betChipMiddle;
		} else if (GameMain.gameKind == 6) {
			img = GameMain.gameHoldem.img_betChipMiddle;
		} else if (GameMain.gameKind == 7) {
			img = GameMain.gameCarib.img_betChipMiddle;
		} else if (GameMain.gameKind == 5) {
			img = GameMain.game3Poker.img_betChipMiddle;
		}


		// A gameKind outside 4 to 7 leaves img null, and nothing is drawn.
		if (img != null) {

			//チップ描画

			while (money >= GameMain.tableBattingCnt[0] * GameMain.GetBettingUpMulty()) {
				// Greedy pass from index 5 down: each chip is the first denomination
				// (tableBattingCnt scaled by the betting multiplier) that still fits, and each
				// chip is stacked 7 px higher. The loop stops once the remainder is below the
				// index-0 denomination.
				for (n = 5; n >= 0; n--) {
					if (money >= GameMain.tableBattingCnt[n] * GameMain.GetBettingUpMulty()) {
						Graph.DrawImage(img, x, pos_y, 0, n, 0, 1, 1, 0, pixelOp);

						//重ねる
						pos_y -= 7;
						money -= GameMain.tableBattingCnt[n] * GameMain.GetBettingUpMulty();
						break;
					}
				}
			}


			//金額表示
			if (money > 0) {
				// A remainder smaller than the smallest chip is shown as one index-0 chip with the
				// leftover amount printed 4 px above it.
				Graph.DrawImage(img, x, pos_y, 0, 0, 0, 1, 1, 0, pixelOp);

				Graph.DrawNum(Applet.imgNumber_chip_small, x, pos_y - 4, 0, money, 1, 1, -2, false);
			}
		}
	}
}
