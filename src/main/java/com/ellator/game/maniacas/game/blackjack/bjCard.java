/*
 * Holds one card's identity and animation state: a deck index, a state with its own tick counter
 * and parameter, and a separate visual effect with its own eff_tick. GetPokerCardNumber and
 * GetPokerCardShape both derive from index, so changing index changes both. ChangeState restarts
 * the tick and plays a sound only when the card begins turning. copy duplicates every field so one
 * card can take over another's slot.
 */
package com.ellator.game.maniacas.game.blackjack;

import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.lib.stVector2;

public class bjCard {
    public static final int CARD_STATE_NONE = 0;
    public static final int CARD_STATE_RECEICE = 1;
    public static final int CARD_STATE_CLOSE = 2;
    public static final int CARD_STATE_OPENNING = 3;
    public static final int CARD_STATE_OPEN = 4;
    public static final int CARD_STATE_CLOSING = 5;
    public static final int CARD_STATE_OUT = 6;

    public static final int CARD_EFF_NONE = 0;
    public static final int CARD_EFF_SHINE = 1;
    public static final int CARD_EFF_EXPAND = 2;
    public static final int CARD_EFF_SHRINK = 3;
    public static final int CARD_EFF_BOMB = 4;

    public int index;
    public int state;
    public int tick;
    public int eff;
    public int eff_tick;
    public int stateParam;

    public stVector2 pos = new stVector2();
    public stVector2 targetPos = new stVector2();

    public int rotate;

    /**
     * Resets animation state but keeps index; pos, targetPos and rotate are left as they are.
     */
    public void init() {
        this.state = CARD_STATE_CLOSE;
        this.tick = 0;
        this.eff = CARD_EFF_NONE;
        this.eff_tick = 0;
        this.stateParam = 0;
    }

    public void init(int index) {
        this.index = index;
        this.state = CARD_STATE_CLOSE;
        this.tick = 0;
        this.eff = CARD_EFF_NONE;
        this.eff_tick = 0;
        this.stateParam = 0;
    }

    /**
     * The state and tick assignments here are repeated by the two-argument overload, which also
     * clears stateParam to 0 and plays the flip sound when the state is a turning one.
     */
    public void ChangeState(int state) {
        this.state = state;
        this.tick = 0;
        ChangeState(state, 0);

    }

    public void ChangeState(int state, int param) {
        this.state = state;
        this.tick = 0;
        this.stateParam = param;

        // flip sound while the card is turning over
        switch (this.state) {
            case CARD_STATE_OPENNING:
            case CARD_STATE_CLOSING: {
                // Only the two in-between states play the sound; entering CARD_STATE_OPEN or
                // CARD_STATE_CLOSE directly is silent.
                Sound.SetEf(7, 0);
            }
            break;
        }
    }

    /**
     * Picks a starting eff_tick for the effect: SHINE and BOMB get 20, EXPAND 10, SHRINK 4, and
     * NONE or any unknown value 0.
     */
    public void ChangeEff(int eff) {
        this.eff = eff;

        switch (this.eff) {
            case CARD_EFF_NONE:
                this.eff_tick = 0;
                break;
            case CARD_EFF_SHINE:
                this.eff_tick = 20;
                break;
            case CARD_EFF_EXPAND:
                this.eff_tick = 10;
                break;
            case CARD_EFF_SHRINK:
                this.eff_tick = 4;
                break;
            case CARD_EFF_BOMB:
                this.eff_tick = 20;
                break;
            default:
                this.eff_tick = 0;
                break;

        }
    }

    /**
     * Use this overload to set eff_tick to a value other than the per-effect default.
     */
    public void ChangeEff(int eff, int tickEff) {
        this.eff = eff;
        this.eff_tick = tickEff;
    }

    /**
     * For index 27 this gives 27 % 13 = 1, and GetPokerCardShape gives 27 / 13 = 2; indexes 0 to
     * 51 give numbers 0 to 12 and shapes 0 to 3.
     */
    public int GetPokerCardNumber() {
        return this.index % 13;
    }

    public int GetPokerCardShape() {
        return this.index / 13;
    }


    public void copy(bjCard src) {
        this.index = src.index;
        this.state = src.state;
        this.tick = src.tick;
        this.eff = src.eff;
        this.eff_tick = src.eff_tick;
        this.stateParam = src.stateParam;
        this.rotate = src.rotate;
        // The vectors are filled through their copy method, not by taking src's references, so
        // each card keeps its own vector objects.
        this.pos.copy(src.pos);
        this.targetPos.copy(src.targetPos);
    }
}
