/*
 * Tracks chip stacks on three spots, which are up to four bet stacks, one gain stack and one
 * insurance stack, each beside a packed running total. Add*Money starts a stack. Each Update call
 * advances every stack's tick. A PUT stack adds its amount to its total once tick passes 20 and is
 * then removed, while an OUT stack adds its amount, usually negative, on tick 1 and is removed
 * after tick 20. Any change to a total sets that total's update*Tick to 15, and Update counts it
 * back down to 0. The Pop* methods empty a total by starting a negative OUT stack.
 */
package com.ellator.game.maniacas.game.blackjack;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.lib.ClbUtil;

public class bjMoneyManager {

    /**
     * Capacity of betMoney; AddBetMoney ignores new stacks once this many are live.
     */
    public static final int BET_MONEY_CNT_MAXNUM = 4;
    public int  updateBetTick;
    public int  updateGainTick;
    public int  updateInsTick;

    /**
     * These three hold packed values; read and write them only through the matching Get/Set
     * methods.
     */
    public long totalBetMoney;
    public long totalGainMoney;
    public long  totalInsurace;

    public void SetTotalBetMoney_Game(long money)
    {
        this.totalBetMoney = ClbUtil.PackValueCipher(Applet.testValue, money);
    }
    public long GetTotalBetMoney_Game()
    {
        return ClbUtil.GetUnpackValueCipher(Applet.testValue, this.totalBetMoney);
    }
    /**
     * A total of 100 plus -40 becomes 60, and updateBetTick restarts at 15.
     */
    public void AddTotalBetMoney_Game(long money)
    {
        SetTotalBetMoney_Game(GetTotalBetMoney_Game() + money);
        updateBetTick = 15;
    }

    public void SetTotalGainMoney_Game(long money)
    {
        this.totalGainMoney = ClbUtil.PackValueCipher(Applet.testValue, money);
    }
    public long GetTotalGainMoney_Game()
    {
        return ClbUtil.GetUnpackValueCipher(Applet.testValue, this.totalGainMoney);
    }
    public void AddTotalGainMoney_Game(long money)
    {
        SetTotalGainMoney_Game(GetTotalGainMoney_Game() + money);
        updateGainTick = 15;
    }

    public void SetTotalInsurance_Game(long money)
    {
        this.totalInsurace = ClbUtil.PackValueCipher(Applet.testValue, money);
    }
    public long GetTotalInsurance_Game()
    {
        return ClbUtil.GetUnpackValueCipher(Applet.testValue, this.totalInsurace);
    }
    public void AddTotalInsurance_Game(long money)
    {
        SetTotalInsurance_Game(GetTotalInsurance_Game() + money);
        updateInsTick = 15;
    }

    /**
     * All stack objects are created once here; Init and the Delete methods reuse them and never
     * reallocate.
     */
    public bjMoneyManager()
    {
        for(int i = 0; i < BET_MONEY_CNT_MAXNUM; i++)
            this.betMoney[i] = new bjMoney();

        this.gainMoney   = new bjMoney();
        this.insuranceMoney = new bjMoney();

    }

    public void Init()
    {
        SetTotalBetMoney_Game(0);
        SetTotalGainMoney_Game(0);
        SetTotalInsurance_Game(0);

        for(int i = 0; i<BET_MONEY_CNT_MAXNUM; i++)
            this.betMoney[i].init();

        this.gainMoney.init();
        this.insuranceMoney.init();

        this.betMoneyCnt = 0;

        updateBetTick = 0;
        updateGainTick = 0;
        updateInsTick = 0;

    }
    /**
     * Slots 0 to betMoneyCnt - 1 are live, in the order they were added.
     */
    public int     betMoneyCnt;
    public bjMoney[]    betMoney = new bjMoney[BET_MONEY_CNT_MAXNUM];
    public bjMoney    gainMoney;
    public bjMoney    insuranceMoney;

    /**
     * Settled bet plus every bet stack still in flight whose amount is not yet in it. A total of
     * 100 with a put stack of 50 gives 150.
     */
    public long GetTotalBettingMoney()
    {
        long Money = GetTotalBetMoney_Game();
        for(int i = 0; i<  betMoneyCnt;  i ++)
            Money += betMoney[i].GetPendingMoney_Game();

        return Money;
    }

    /**
     * When all four slots are live the amount is dropped and never reaches the total.
     */
    public void AddBetMoney(long Money, int state, int param)
    {
        if ( betMoneyCnt >= BET_MONEY_CNT_MAXNUM )
            return;

        this.betMoney[betMoneyCnt++].Set(Money, state, param);
    }

    public void AddGainMoney(long money, int state, int param)
    {
        this.gainMoney.Set(money, state, param);
    }
    public void AddInsuranceMoney(long money, int state, int param)
    {
        this.insuranceMoney.Set(money, state, param);
    }

    /**
     * Later stacks are shifted down by copying their contents, so the objects stay in their slots.
     * With a count of 3, deleting 0 copies slot 1 into 0 and slot 2 into 1, and the count becomes
     * 2. It needs betMoneyCnt > 0 and idx below the old count.
     */
    public void DeleteBetMoney(int idx)
    {
        betMoneyCnt--;

        for (int i = idx; i < betMoneyCnt; i++)
            betMoney[i].copy(betMoney[i+1]);
    }

    public void DeleteBetMoneyTail()
    {
        if ( betMoneyCnt == 0 )
            return;

        DeleteBetMoney( betMoneyCnt - 1 );
    }

    /**
     * Only the count is reset; the totals and the old slot contents are untouched.
     */
    public void DeleteBetMoneyAll()
    {
        betMoneyCnt = 0;
    }

    /**
     * A gain total of 300 starts an OUT stack of -300, which Update subtracts on tick 1, leaving
     * 0. It replaces whatever gainMoney was doing.
     */
    public void PopGainMoney(int param)
    {
        if (this.GetTotalGainMoney_Game() > 0)
            this.AddGainMoney(-this.GetTotalGainMoney_Game() ,bjMoney.STATE_OUT, param);
    }
    public void DeleteGainMoneyAll()
    {
        gainMoney.SetMoney_Game(0);
        gainMoney.ChangeState(bjMoney.STATE_NONE , 0);
    }

    public void DeleteInsuranceMoneyAll()
    {
        insuranceMoney.SetMoney_Game(0);
        insuranceMoney.ChangeState(bjMoney.STATE_NONE, 0);
    }

    /**
     * This takes a bet slot, so it does nothing when all four are live.
     */
    public void PopTotalBetMoney(int param)
    {
        if (this.GetTotalBetMoney_Game() > 0)
            this.AddBetMoney(-this.GetTotalBetMoney_Game() ,bjMoney.STATE_OUT, param);
    }
    /**
     * Zeroes the total at once with no stack animation, though updateBetTick is still set to 15.
     */
    public void DeleteTotalBetMoney()
    {
        if (this.GetTotalBetMoney_Game() > 0)
            this.AddTotalBetMoney_Game(-this.GetTotalBetMoney_Game());
    }
    public int Update()
    {
        if(updateBetTick > 0)
            updateBetTick--;
        if(updateGainTick > 0)
            updateGainTick--;
        if(updateInsTick > 0)
            updateInsTick--;

        for(int i = 0; i < betMoneyCnt; i++)
        {
            // tick rises before the state check, so a stack's first Update sees tick 1.
            betMoney[i].tick++;
            switch (betMoney[i].state)
            {
                case bjMoney.STATE_NONE:
                    break;
                case bjMoney.STATE_PUT:
                    // Tick exceeds 20 on the 21st Update after Set.
                    if(betMoney[i].tick> 20)
                    {
                        AddTotalBetMoney_Game(betMoney[i].GetMoney_Game());
                        DeleteBetMoney(i);
                        // The next stack has just been copied into slot i and has not been updated
                        // this call, so i-- makes the loop process it once.
                        i--;
                        Sound.SetEf(6,0);
                    }
                    break;
                case bjMoney.STATE_OUT:
                    if(betMoney[i].tick > 20)
                    {
                        DeleteBetMoney(i);
                        i--;
                    }
                    else {
                        // Applying the amount on tick 1 matches bjMoney.GetPendingMoney_Game,
                        // which returns 0 from that tick, so GetTotalBettingMoney never counts it
                        // twice.
                        if(betMoney[i].tick == 1)
                            AddTotalBetMoney_Game(betMoney[i].GetMoney_Game());
                    }

                    break;
            }
        }

        // The gain stack ticks even in STATE_NONE; DeleteGainMoneyAll sends it back to that state
        // with an amount of 0.
        gainMoney.tick++;
        switch (gainMoney.state)
        {
            case bjMoney.STATE_NONE:
                break;
            case bjMoney.STATE_PUT:
                if(gainMoney.tick > 20)
                {
                    AddTotalGainMoney_Game(gainMoney.GetMoney_Game());
                    DeleteGainMoneyAll();
                }
                break;
            case bjMoney.STATE_OUT:
                if(gainMoney.tick > 20)
                {
                    DeleteGainMoneyAll();
                }
                else {
                    if(gainMoney.tick == 1)
                        AddTotalGainMoney_Game(gainMoney.GetMoney_Game());
                }

                break;
        }

        // The insurance stack follows the same timing as the gain stack.
        insuranceMoney.tick++;
        switch (insuranceMoney.state)
        {
            case bjMoney.STATE_NONE:
                break;
            case bjMoney.STATE_PUT:
                if(insuranceMoney.tick > 20)
                {
                    AddTotalInsurance_Game(insuranceMoney.GetMoney_Game());
                    DeleteInsuranceMoneyAll();
                }
                break;
            case bjMoney.STATE_OUT:
                if(insuranceMoney.tick > 20)
                {
                    DeleteInsuranceMoneyAll();
                }
                else {
                    if(insuranceMoney.tick == 1)
                        AddTotalInsurance_Game(insuranceMoney.GetMoney_Game());
                }

                break;
        }
        // Always returns 0.
        return 0;
    }
}
