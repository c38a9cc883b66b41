package com.ellator.game.maniacas.lib;

/**
 * A screen handler on Applet's screen stack. runState 1 is the fade in, 2 the fade out before a
 * posted change, 0 interactive.
 */
public abstract class ClbCanvas {
	public int pageFadeTick;
	public int runState;
	public int runState_tick;
	public int screenId;
	public int tick;

	public ClbCanvas() {}

	public abstract boolean TouchDrag(int x, int y);
	public abstract boolean TouchClick(int x, int y);
	public abstract boolean TouchRelease(int x, int y);
	public abstract int CheckButton(int x, int y);
	public abstract void TouchSetting(int x, int y);
	public abstract boolean inputProcess();
	public abstract void update();
	public abstract void paint(CanvasData data);
	public abstract void changeRunState(int _runState);
	public abstract boolean screenChange(int nextScreenId, int animationIndex, int param);
	public abstract boolean freeResource(int _screenId_old, int param);
}
