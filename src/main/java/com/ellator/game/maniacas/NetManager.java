package com.ellator.game.maniacas;

import com.ellator.game.maniacas.lib.ClbRms;
import com.ellator.game.maniacas.stubs.AdNetwork;

/**
 * Holds the ad control, the message timing and the push setting.
 */
public class NetManager {
	public AdControl adControl = new AdControl();
	public NetData netData = new NetData();
	byte pushRecieve = 1;

	/** On the logo screen: the ad network starts. */
	public void InitStart() {
		AdNetwork.Init();
		adControl.bStarted = true;
	}

	/** On the title screen: a new day clears the day's video count. */
	public void InitStart_2() {
		int day = adControl.adGame.rewardDay;
		adControl.adGame.CheckDay();
		if (day != adControl.adGame.rewardDay) Applet.SaveFile(7, 0, 0);
	}

	public int GetPushRecieve() {
		return pushRecieve;
	}

	public void SetPushRecieve(byte on) {
		pushRecieve = on;
		Applet.SaveFile(9, 0, 0);
	}

	public void SaveFile() {
		if (!ClbRms.open(cons.saveFileName[9], true, 4)) return;
		ClbRms.writeByte(pushRecieve);
		ClbRms.close();
	}

	public void LoadFile() {
		if (!ClbRms.open(cons.saveFileName[9], false, 4)) return;
		pushRecieve = ClbRms.readByte();
		ClbRms.close();
	}
}
