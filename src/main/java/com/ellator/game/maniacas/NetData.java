package com.ellator.game.maniacas;

import com.ellator.game.maniacas.game.GameGiftBox;
import com.ellator.game.maniacas.lib.ClbRms;

/**
 * Message timing. There is no message server: once a day the check leaves the daily chip gift in
 * the message box.
 */
public class NetData {
	public static final int DAILY_GIFT_CHIP = 10000;
	public static final int GIFT_FROM_DAILY = 0;
	public int msgRequestDay;

	public void CheckMsgRequestTime() {
		int today = AdGame.Today();
		if (msgRequestDay == today) return;
		if (!Applet.messageBox.gift.AddGift(GameGiftBox.GIFT_CAT_KIND_CHIP, 0, DAILY_GIFT_CHIP, GIFT_FROM_DAILY)) return;
		msgRequestDay = today;
		Applet.SaveFile(6, 0, 0);
		Applet.SaveFile(8, 0, 0);
	}

	public void SaveFile() {
		if (!ClbRms.open(cons.saveFileName[8], true, 8)) return;
		ClbRms.writeInt(msgRequestDay);
		ClbRms.close();
	}

	public void LoadFile() {
		if (!ClbRms.open(cons.saveFileName[8], false, 8)) return;
		msgRequestDay = ClbRms.readInt();
		ClbRms.close();
	}
}
