/*
 * Represents one animated chip stack: an amount that is stored only in packed form through ClbUtil
 * with Applet.testValue, plus a state, a tick and a state parameter. Set stores the amount, enters
 * a state with the tick at 0 and plays a sound for PUT or OUT. bjMoneyManager advances tick and
 * uses it to decide when the amount joins a total.
 */
package com.ellator.game.maniacas.game.blackjack;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.stVector2;

public class bjMoney {
    public static final int STATE_NONE  = 0;
    public static final int STATE_NORMAL  = 1 ;
    public static final int STATE_PUT     = 2;
    public static final int STATE_OUT     = 3;

    // kept packed with Applet.testValue
    private long money;
    public int state;
    public int tick;
    public int stateParam;
    public stVector2 pos = new stVector2();
    public stVector2 targetPos = new stVector2();

    /**
     * Only the packed form is stored, so every read must go through GetMoney_Game.
     */
    public void SetMoney_Game(long money)
    {
        this.money = ClbUtil.PackValueCipher(Applet.testValue, money);
    }
    public long GetMoney_Game()
    {
        return ClbUtil.GetUnpackValueCipher(Applet.testValue, this.money);
    }
    /**
     * The amount that its spot's total does not hold yet. A pulled-out stack changes the total on
     * its first tick, so from then on it gives 0.
     */
    public long GetPendingMoney_Game()
    {
        return (state == STATE_OUT && tick >= 1) ? 0 : GetMoney_Game();
    }
    /**
     * Unpacks, adds and repacks; a negative value lowers the amount.
     */
    public void AddMoney_Game(long value)
    {
        long money = GetMoney_Game() + value;
        SetMoney_Game(money);
    }

    /**
     * Clears amount and state; pos and targetPos keep their values.
     */
    public void init()
    {
        SetMoney_Game(0);
        state = STATE_NONE;
        tick = 0;
        stateParam = 0;
    }

    /**
     * ChangeState restarts tick at 0, so the manager counts the animation from this call.
     */
    public void Set(long money, int state, int stateParam)
    {
        SetMoney_Game(money);
        ChangeState(state, stateParam);

        switch(state)
        {
            case STATE_PUT:
                Sound.SetEf(11,0);
                break;
            case STATE_OUT:
                // An OUT stack with stateParam 0 plays sound 2; any other parameter plays 7.
                // STATE_NONE and STATE_NORMAL play nothing.
                if(stateParam == 0) {
                    Sound.SetEf(2, 0);
                }else{
                    Sound.SetEf(7, 0);
                }
                break;
        }
    }

    public void ChangeState(int state)
    {
        this.state = state;
        this.tick = 0;
        this.stateParam = 0;
    }

    public void ChangeState(int state, int param)
    {
        this.state = state;
        this.tick = 0;
        this.stateParam = param;
    }

    public void copy(bjMoney src)
    {
        // The packed value is copied as is, which works because every stack packs with the same
        // Applet.testValue.
        this.money = src.money;
        this.state = src.state;
        this.tick = src.tick;
        this.stateParam = src.stateParam;
        this.pos.copy(src.pos);
        this.targetPos.copy(src.targetPos);

    }
}
