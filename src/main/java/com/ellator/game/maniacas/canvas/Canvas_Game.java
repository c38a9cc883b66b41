/*
 * Runs the in-game screen by passing each canvas call straight to GameMain. Entering sets up the
 * game for the kind in param and loads resource set 0, leaving frees that set, and each frame's
 * input, update, paint and touch calls are forwarded.
 */
package com.ellator.game.maniacas.canvas;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.lib.CanvasData;
import com.ellator.game.maniacas.lib.ClbCanvas;

/**
 * The game screen (50): it hands the screen to GameMain for the game kind given as param.
 */
public class Canvas_Game extends ClbCanvas {
	public Canvas_Game() {}

	public boolean screenChange(int nextScreenId, int animationIndex, int param) {
		screenId = nextScreenId;
		runState = 0;
		runState_tick = 0;
		GameMain.Init(param);
		GameMain.LoadResource(0);
		return true;
	}

	public boolean freeResource(int _screenId_old, int param) {
		GameMain.FreeResource(0);
		return true;
	}

	public void changeRunState(int _runState) {
		runState = _runState;
		runState_tick = 0;
	}

	public boolean inputProcess() {
		// Keys reach the game only in runState 0; during the leave transition they are dropped.
		if (runState != 0) return false;
		return GameMain.InputKey(Applet.keyInput);
	}

	public void update() {
		tick++;
		runState_tick++;
		if (runState == 2) {
			// While leaving, GameMain.Update is skipped, and the screen switch fires once
			// pageFadeTick ticks have passed.
			if (runState_tick > pageFadeTick) Applet.updateChangeScreen();
			return;
		}
		GameMain.Update();
	}

	public void paint(CanvasData data) {
		GameMain.Paint();
	}

	public void TouchSetting(int x, int y) {
		GameMain.SetTouch(0, 0);
	}

	public int CheckButton(int index, int key) {
		return GameMain.CheckButton(index, key);
	}

	public boolean TouchClick(int x, int y) {
		return GameMain.TouchClick(x, y);
	}

	public boolean TouchDrag(int x, int y) {
		return GameMain.TouchDrag(x, y);
	}

	public boolean TouchRelease(int x, int y) {
		return GameMain.TouchRelease(x, y);
	}
}
