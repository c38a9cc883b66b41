/*
 * Checks a GiftBox entry and turns it into the text shown to the player. Only the chip kind (0) is
 * recognised, with counts from 0 to 1,000,000. ApplyGift checks the index against giftListCnt,
 * validates kind and count, calls CashItemApply and writes Applet.infoString and
 * Applet.largyString. GIFT_CAT_KIND_STR must be filled before GetGiftKindName or ApplyGift read
 * it.
 */
package com.ellator.game.maniacas.game;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.data.GiftBox;

public class GameGiftBox {
    public static final int GIFT_CAT_KIND_CHIP = 0;
    public static final int GIFT_CAT_KIND_MAXNUM = GIFT_CAT_KIND_CHIP + 1;

    public static String[] GIFT_CAT_KIND_STR;

    public static final int GIFT_SEND_CHIP_MAXNUM = 1000000;

    /**
     * A kind out of range gives an empty string instead of indexing the array.
     */
    public String GetGiftKindName(int kind) {
        if (kind >= 0 && kind < GIFT_CAT_KIND_MAXNUM) {
            return GIFT_CAT_KIND_STR[kind];
        }
        return "";
    }

    /**
     * A bad index leaves every Applet string untouched, and a failed validation clears only
     * tempString. On success, largyString is infoString with a trailer appended.
     */
    public boolean ApplyGift(GiftBox giftBox, int giftIndex) {
        if (giftIndex < 0 || giftIndex >= giftBox.giftListCnt) {
            return false;
        }

        Applet.tempString = "";
        byte kind = giftBox.giftData[giftIndex].kind;
        byte index = giftBox.giftData[giftIndex].index;
        int cnt = giftBox.giftData[giftIndex].cnt;

        if (!CheckValidGift(kind, index, cnt)) {
            return false;
        }

        if (kind == GIFT_CAT_KIND_CHIP) {
            CashItemApply(kind, index, cnt);
            Applet.infoString =
                    String.format(
                            "%d %s \n",
                            cnt, (GIFT_CAT_KIND_STR[kind] + " " + LanguageGlobal.STR_SRC_WORD[12]));
        }

        Applet.largyString = Applet.infoString + "$y" + LanguageGlobal.STR_SRC_ETC[4] + "$w";

        return true;
    }

    public String GiftString(int kind, int itemIndex, int cnt) {
        switch (kind) {
            case GIFT_CAT_KIND_CHIP: {
                return String.format(
                        "%d %s \n", cnt, LanguageGlobal.STR_SRC_WORD[3]);
            }
            default: {
                return "";
            }
        }
    }

    public boolean CashItemApply(int kind, int itemIndex, int cnt) {
        return true;
    }


    /**
     * Any kind other than chip is rejected; chip counts of exactly 0 and 1,000,000 both pass.
     */
    public boolean CheckValidGift(int kind, int itemIndex, int cnt) {
        if (kind == GIFT_CAT_KIND_CHIP) {
            if (cnt < 0 || cnt > GIFT_SEND_CHIP_MAXNUM) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
}
