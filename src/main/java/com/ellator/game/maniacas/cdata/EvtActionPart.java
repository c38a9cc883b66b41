package com.ellator.game.maniacas.cdata;

import com.ellator.game.maniacas.lib.AniContainer;
import com.ellator.game.maniacas.lib.myImage;

/**
 * One queued event of GameEvtAction. EvtAction reads and writes the fields; runState is 1
 * entering, 0 active, 2 leaving, 3 finished.
 */
public class EvtActionPart {
	public int mEventKind;
	public int mEventUser;
	public int mEventParam;
	public int mEventParam_2;
	public int mEventParam_3;
	public int mEventParam_4;
	public int mEventParam_5;
	public int mEventParam_6;
	public int mEventParam_7;
	
	public int mTick;
	public int mStackTick;
	public int maxTick;
	public int skipOutTick;
	public int runState;
	public boolean bGamePause;
	
	public AniContainer[] aniContainer = new AniContainer[1];
	public myImage[] ppImg = new myImage[1];
}
