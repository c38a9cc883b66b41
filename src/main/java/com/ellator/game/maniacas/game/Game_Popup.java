/*
 * Draws a dimmed backdrop with a sliding wooden panel, the message for the popup kind and one or
 * two buttons. It registers matching touch buttons and maps their keys to an action. The popup
 * enters in runState 1, takes input only in runState 0, and on leaving (runState 2) waits out
 * pageFadeTick before Applet switches screens.
 */
package com.ellator.game.maniacas.game;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.TouchScreen;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.lib.CanvasData;
import com.ellator.game.maniacas.lib.ClbCanvas;
import com.ellator.game.maniacas.lib.ClbTextData;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;

/**
 * The popup screens 40 and 41 laid over the current screen. The param picks the popup, and
 * warnString[param] is its message: 1 leave the game, 2 not enough money, 6 locked theme,
 * 7 theme complete, 8 save, 9 load cloud, 10 load shared, 15 theme progress.
 */
public class Game_Popup extends ClbCanvas {
	public static String[] warnString;

	public static final int POPUP_EXIT_GAME = 1;
	public static final int POPUP_NO_MONEY = 2;
	public static final int POPUP_THEMA_LOCK = 6;
	public static final int POPUP_THEMA_CLEAR = 7;
	public static final int POPUP_SAVE = 8;
	public static final int POPUP_LOAD_CLOUD = 9;
	public static final int POPUP_LOAD_SHARED = 10;
	public static final int POPUP_PROGRESS = 15;

	/**
	 * Set from the screenChange param; it indexes warnString and chooses the buttons and the
	 * action.
	 */
	public int popupKind;

	public Game_Popup() {}

	/**
	 * Popups that ask: YES (key 16) carries the action out, NO (key 17) closes.
	 */
	boolean IsQuestion() {
		// The other kinds show a single OK, except NO_MONEY, which adds a buy button (key 11).
		return popupKind == POPUP_EXIT_GAME || popupKind == POPUP_SAVE
				|| popupKind == POPUP_LOAD_CLOUD || popupKind == POPUP_LOAD_SHARED;
	}

	public boolean screenChange(int nextScreenId, int animationIndex, int param) {
		screenId = nextScreenId;
		popupKind = param;
		// Starting in runState 1 lets the panel slide in; update registers the buttons only after
		// the slide.
		changeRunState(1);
		return true;
	}

	public boolean freeResource(int _screenId_old, int param) {
		return true;
	}

	public void changeRunState(int _runState) {
		runState = _runState;
		runState_tick = 0;
	}

	public void TouchSetting(int x, int y) {
		// Clearing every earlier button first means that only this popup's buttons can be hit.
		TouchScreen.initTouch();
		int by = Graph.lcd_ch + 130;
		if (IsQuestion()) {
			// Buttons are 220 by 90, centred 130 to either side and 130 below the screen centre,
			// as in paint. If lcd_cw were 360, YES would span x 120 to 340 and NO x 380 to 600.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw - 130, by, 220, 90, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw + 130, by, 220, 90, 1, 1, 0, 0);
		} else if (popupKind == POPUP_NO_MONEY) {
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(11, Graph.lcd_cw - 130, by, 220, 90, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 130, by, 220, 90, 1, 1, 0, 0);
		} else {
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw, by, 220, 90, 1, 1, 0, 0);
		}
	}

	public boolean inputProcess() {
		// No key, or a panel still sliding, leaves the input unconsumed.
		if (Applet.keyInput == 0 || runState != 0) return false;
		// Close (17) is checked first, so it wins if several keys are pressed together.
		if (Applet.KeyPressCheck(17)) {
			Sound.SetEf(2);
			Applet.postScreenBackDirect();
		} else if (Applet.KeyPressCheck(11) && popupKind == POPUP_NO_MONEY) {
			Applet.ChangeMoveTick(-5, 11);
			Applet.postScreenBackDirect();
			// The popup closes first, and then the screen moves to screen 6 for buying chips.
			Applet.changeNextScreenDirect(6, 1, 0, 0);
		} else if (Applet.KeyPressCheck(16)) {
			Applet.ChangeMoveTick(-5, 16);
			Apply();
		}
		// The key is cleared once handled, so it cannot fire again on the next frame.
		Applet.KeyPressReset();
		return true;
	}

	/**
	 * The popup's action on YES or OK.
	 */
	void Apply() {
		switch (popupKind) {
		case POPUP_EXIT_GAME:
			Applet.GamePlayFinish();
			Applet.changeNextScreenDirect(4, 0, 1, 0);
			break;
		case POPUP_THEMA_CLEAR:
			Applet.changeNextScreenDirect(3, 0, 1, 0);
			break;
		case POPUP_SAVE:
			Applet.savedGame.Save();
			Applet.postScreenBackDirect();
			break;
		case POPUP_LOAD_CLOUD:
			Applet.savedGame.LoadCloud();
			Applet.postScreenBackDirect();
			break;
		case POPUP_LOAD_SHARED:
			Applet.savedGame.LoadShared();
			Applet.postScreenBackDirect();
			break;
		// NO_MONEY's OK, the locked theme and the progress popup simply close.
		default:
			Applet.postScreenBackDirect();
			break;
		}
	}

	public void update() {
		tick++;
		runState_tick++;
		if (runState == 1 && runState_tick > pageFadeTick) {
			runState = 0;
			// Buttons are registered only now, after the slide-in has finished.
			Applet.TouchSetting(0, 0);
		} else if (runState == 2 && runState_tick > pageFadeTick) {
			Applet.updateChangeScreen();
		}
	}

	public void paint(CanvasData data) {
		// A half-alpha black fill dims the screen underneath.
		PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX / 2, 0xff000000L);
		Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
		// The panel's x follows the slide, while the buttons stay fixed at the screen centre.
		int x = Graph.lcd_cw + Applet.PopupMoveTick(75, pageFadeTick, runState_tick, runState);
		int y = Graph.lcd_ch;
		Applet.DrawWoodCommonPopup(x, y, 460, 1, 1, 1);
		String msg = warnString[popupKind];
		// The theme popups name their theme: the locked one (Applet.storeValue) with the previous
		// theme's cleared stages, or the current one with its own.
		if (popupKind == POPUP_THEMA_LOCK) {
			int t = Applet.storeValue;
			// The lock count reads from theme t - 1, so a locked theme must have an index of at
			// least 1.
			msg = CharacterManager.themaName[t] + "\n" + msg + "\n" + Applet.themaManager.GetData(t - 1, 0) + " / " + CharacterManager.modeEntryMaxnum[t - 1];
		} else if (popupKind == POPUP_THEMA_CLEAR || popupKind == POPUP_PROGRESS) {
			int t = Applet.themaManager.GetCurThema();
			msg = CharacterManager.themaName[t] + "\n" + msg + "\n" + Applet.themaManager.GetData(t, 0) + " / " + CharacterManager.themaStageMax[t];
		}
		Graph.SetColor(-1);
		ClbTextData.DrawMultiLineString(msg, x - 260, y - 120, x + 260, 10, 0, -1, 40, 0);
		int by = y + 130;
		if (IsQuestion()) {
			Applet.DrawBtnString(x - 130, by, Applet.imgBtnComm, null, 0, 0, LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_OK], 16, 0, 0, 0);
			Applet.DrawBtnString(x + 130, by, Applet.imgBtnComm, null, 1, 0, LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_CANCEL], 17, 0, 0, 0);
		} else if (popupKind == POPUP_NO_MONEY) {
			Graph.DrawImage(Applet.img_btnBuyChip, x - 130, by, 0, 0, 0, 1, 1, 0, null);
			Applet.DrawBtnString(x + 130, by, Applet.imgBtnComm, null, 0, 0, LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_OK], 16, 0, 0, 0);
		} else {
			Applet.DrawBtnString(x, by, Applet.imgBtnComm, null, 0, 0, LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_OK], 16, 0, 0, 0);
		}
	}

	public int CheckButton(int index, int key) {
		// The key of the button that was hit passes through unchanged.
		return key;
	}

	public boolean TouchClick(int x, int y) {
		// The popup takes no free touches; the touch handlers report nothing handled, and only its
		// buttons act.
		return false;
	}

	public boolean TouchDrag(int x, int y) {
		return false;
	}

	public boolean TouchRelease(int x, int y) {
		return false;
	}
}
