/*
 * Keeps a shuffled order of 52 card indexes and one card object per position. initCard reshuffles
 * the order, resets each card with its shuffled index and restarts dealing. NextCard then returns
 * the indexes in that order.
 */
package com.ellator.game.maniacas.game.blackjack;

import com.ellator.game.maniacas.lib.ClbUtil;

public class bjPockerManager {
    public byte[] cardStack = new byte[52];
    public int    curCardOrder;

    public bjCard[] card = new bjCard[52];

    public bjPockerManager()
    {
        for(int i = 0; i < 52; i++)
        {
            card[i] = new bjCard();
        }
    }



    public void initCard() {

        ClbUtil.MixArray_Byte(cardStack, 0, 52);
        ClbUtil.MixArray_Byte_NoInit(cardStack, 0, 52, 2);

        for(int i = 0; i < 52; i++)
        {
            // After this, card[i] holds the i-th index of the new order.
            card[i].init(cardStack[i]);
        }
        curCardOrder = 0;
    }

    public void Update() {

    }

    public int NextCard(){
        // curCardOrder counts how many indexes have been dealt, so at most 52 calls may follow
        // each initCard.
        return cardStack[curCardOrder++];
    }


}
