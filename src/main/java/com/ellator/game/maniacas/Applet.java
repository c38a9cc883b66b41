package com.ellator.game.maniacas;

import java.util.ArrayList;

import com.ellator.game.maniacas.canvas.Canvas_Game;
import com.ellator.game.maniacas.canvas.Canvas_Menu;
import com.ellator.game.maniacas.canvas.data.GameWorks;
import com.ellator.game.maniacas.canvas.data.View_MessageBox;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.GameNetConnect;
import com.ellator.game.maniacas.game.Game_Popup;
import com.ellator.game.maniacas.game.LanguageGlobal;
import com.ellator.game.maniacas.game.SkillBox;
import com.ellator.game.maniacas.lib.AniContainer;
import com.ellator.game.maniacas.lib.CanvasData;
import com.ellator.game.maniacas.lib.ClbCanvas;
import com.ellator.game.maniacas.lib.ClbRms;
import com.ellator.game.maniacas.lib.ClbSound;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.myImage;

/**
 * The static hub of the game: the screen stack and the frame, key input, the record files of the
 * options, game data and cipher block, the shared images and the text drawing helpers.
 */
public class Applet {
	public static AniContainer aniBigwin;
	public static AniContainer aniMegawin;
	public static AniContainer aniMissionSuceess;
	public static boolean bPlaying;
	public static int bSpeechVsPrepare;
	public static int bgmVolume;
	public static byte[] cData = new byte[32];
	public static ClbCanvas canvas_menu;
	public static ClbCanvas canvas_game;
	public static ClbCanvas canvas_popup;
	public static CompBox compBox;
	public static int curScreenId;
	public static PixelOp gPixelOp;
	public static PixelOp gPixelOp_2;
	public static Gallery gallery;
	public static int galleryCat;
	public static byte[] gameData = new byte[32];
	public static GameNetConnect gameNet;
	public static int gamePlaceBack;
	public static GameRank gameRank;
	public static GameScript gameScript;
	public static myImage imgArrowHorz;
	public static myImage imgBtnBack;
	public static myImage imgBtnComm;
	public static myImage imgBtnFlower;
	public static myImage imgBtnReward;
	public static myImage imgBtnSceneChar;
	public static myImage imgBtnSceneSnd;
	public static myImage imgBtnYellowRound;
	public static myImage imgCheckRect;
	public static myImage imgIconGoldChip;
	public static myImage imgIconMainmenu;
	public static myImage imgIconRedBall;
	public static myImage imgMoneyUnit;
	public static myImage imgMoneyUnitChipMiddle;
	public static myImage imgMoneyUnitChipSmall;
	public static myImage imgNumber_Aura;
	public static myImage imgNumber_Level;
	public static myImage imgNumber_Micro;
	public static myImage imgNumber_batChip;
	public static myImage imgNumber_chip_middle;
	public static myImage imgNumber_chip_small;
	public static myImage imgNumber_itemPack;
	public static myImage imgShopChipFrame;
	public static myImage imgSpeechBalloon;
	public static myImage imgStarIcon;
	public static myImage[] imgTemp = new myImage[20];
	public static myImage imgTxtBtnComm;
	public static myImage imgYellowRoundBar;
	public static myImage imgYellowRoundBarSm;
	public static myImage img_btnBuyChip;
	public static myImage img_display_line;
	public static String infoString;
	public static int keyInput;
	public static String largyString;
	public static int m_BackImage_kind;
	public static MainApp mainApp;
	public static View_MessageBox messageBox;
	public static int moveParam;
	public static int moveValue;
	public static int move_tick;
	public static NetManager netManager;
	public static int playMode;
	public static int refreshIndex;
	public static RewardBox rewardBox;
	public static SavedGameManager savedGame;
	public static SkillBox skillBox;
	public static int soundVolume;
	public static int storeValue;
	public static TempCompensation tempCompensation;
	public static String tempString;
	public static int testValue;
	public static ThemaManager themaManager;
	public static int tick;
	public static int voiceVolume;
	public static WomanHeart womanHeart;
	public static GameWorks works;

	public static final int PAGE_FADE_TICK = 8;
	// cData bytes 0-3 hold the cipher key, byte 20 the terms agreement.
	public static final int CDATA_AGREE = 20;

	static ArrayList<CanvasData> canvasStack = new ArrayList<CanvasData>();
	// A change posted by postScreen*: it runs when the active canvas has faded out.
	static int postKind;
	static int[] postArgs = new int[4];
	static final int POST_NONE = 0;
	static final int POST_CHANGE = 1;
	static final int POST_BACK = 2;

	public Applet() {}

	/**
	 * Starts the game for the Activity: files, tables, images, data, then the first screen (the
	 * terms until they are agreed, else the age notice).
	 */
	public static void Init(MainApp app) {
		mainApp = app;
		canvasStack.clear();
		postKind = POST_NONE;
		Graph.Init();
		LoadFile(2, 0, 0);
		LoadFile(0, 0, 0);
		LoadFile(1, 0, 0);
		LanguageGlobal.InitSetting();
		InitImage();
		InitData();
		InitNet();
		LoadFile(3, 0, 0);
		for (int i = 0; i < 5; i++) {
			LoadFile(12, i, 0);
			for (int j = 0; j < 8; j++) LoadFile(4, j, i);
		}
		canvas_menu = new Canvas_Menu();
		canvas_game = new Canvas_Game();
		canvas_popup = new Game_Popup();
		changeNextScreenPush(cData[CDATA_AGREE] == 0 ? 30 : 1, 0, 1, 0);
	}

	public static void InitImage() { }
	public static void InitData() { }
	public static void InitNet() { }

	static ClbCanvas CanvasById(int id) {
		if (id == 50) return canvas_game;
		if (id == 40 || id == 41) return canvas_popup;
		return canvas_menu;
	}

	static CanvasData Top() {
		return canvasStack.isEmpty() ? null : canvasStack.get(canvasStack.size() - 1);
	}

	public static ClbCanvas GetActiveCanvas() {
		CanvasData top = Top();
		return top == null ? null : top.canvas;
	}

	/**
	 * One frame: input, update and drawing of the screens from the last full screen up.
	 */
	public static void Frame() {
		tick++;
		move_tick++;
		ClbCanvas canvas = GetActiveCanvas();
		if (canvas == null) return;
		canvas.inputProcess();
		keyInput = 0;
		canvas = GetActiveCanvas();
		canvas.update();
		int first = canvasStack.size() - 1;
		while (first > 0 && canvasStack.get(first).bOverlay) first--;
		for (int i = first; i < canvasStack.size(); i++) {
			CanvasData data = canvasStack.get(i);
			data.canvas.paint(data);
		}
		if (TouchScreen.bClrBtn && GetActiveCanvas().runState == 0) {
			Graph.SetColor(0xffc03030);
			Graph.FillRect(TouchScreen.clrX, TouchScreen.clrY, 70, 70, 1, 1);
			DrawOutlineString(TouchScreen.clrX, TouchScreen.clrY, 1, 1, -1L, 0xff000000L, "X", 0);
		}
	}

	//////////////////////////////////////////////////////////////
	// screen stack

	/**
	 * Opens a screen. overlay 1 lays it over the current one (postScreenBack returns); else a
	 * screen already on the stack is returned to, or the new one goes on top (bPush) or takes the
	 * place of the top one. anim > 0 makes the canvas load its resources.
	 */
	static void ChangeScreen(int id, int overlay, int anim, int param, boolean bPush) {
		CanvasData top = Top();
		if (overlay == 0) {
			int found = -1;
			for (int i = 0; i < canvasStack.size(); i++)
				if (canvasStack.get(i).id == id) found = i;
			if (found >= 0) {
				while (canvasStack.size() > found) PopTop();
			} else if (!bPush && top != null) {
				PopTop();
			}
		}
		ClbCanvas canvas = CanvasById(id);
		canvasStack.add(new CanvasData(id, canvas, overlay != 0 && top != null));
		curScreenId = id;
		postKind = POST_NONE;
		keyInput = 0;
		canvas.tick = 0;
		canvas.pageFadeTick = PAGE_FADE_TICK;
		canvas.screenChange(id, anim, param);
		curScreenId = id;
	}

	static void PopTop() {
		CanvasData top = canvasStack.remove(canvasStack.size() - 1);
		top.canvas.freeResource(top.id, 0);
	}

	public static void changeNextScreenDirect(int id, int overlay, int anim, int param) {
		changeNextScreenDirect(id, overlay, anim, param, true);
	}

	public static void changeNextScreenDirect(int id, int overlay, int anim, int param, boolean bSound) {
		ChangeScreen(id, overlay, anim, param, false);
	}

	public static void changeNextScreenPush(int id, int overlay, int anim, int param) {
		changeNextScreenPush(id, overlay, anim, param, true);
	}

	public static void changeNextScreenPush(int id, int overlay, int anim, int param, boolean bSound) {
		ChangeScreen(id, overlay, anim, param, true);
	}

	public static int getActiveCanvasId() {
		CanvasData top = Top();
		return top == null ? -1 : top.id;
	}

	public static boolean isCanvasIdStack(int id) {
		for (CanvasData data : canvasStack)
			if (data.id == id) return true;
		return false;
	}

	public static void popCanvasStackAll() {
		while (!canvasStack.isEmpty()) PopTop();
	}

	/**
	 * Fades the active screen out, then changes to the given one.
	 */
	public static void postScreenChange(int id, int overlay, int anim, int param) {
		Post(POST_CHANGE);
		postArgs[0] = id;
		postArgs[1] = overlay;
		postArgs[2] = anim;
		postArgs[3] = param;
	}

	public static void postScreenBack() {
		Post(POST_BACK);
	}

	/**
	 * Leaves the top screen at once and gives the screen under it back its buttons.
	 */
	public static void postScreenBackDirect() {
		postKind = POST_NONE;
		if (canvasStack.size() < 2) return;
		PopTop();
		CanvasData top = Top();
		top.canvas.screenId = top.id;
		top.canvas.runState = 0;
		curScreenId = top.id;
		keyInput = 0;
		TouchSetting(0, 0);
	}

	static void Post(int kind) {
		postKind = kind;
		ClbCanvas canvas = GetActiveCanvas();
		canvas.changeRunState(2);
	}

	/**
	 * Carries out the posted change; the active canvas calls it when its fade out is over.
	 */
	public static void updateChangeScreen() {
		int kind = postKind;
		postKind = POST_NONE;
		if (kind == POST_CHANGE)
			ChangeScreen(postArgs[0], postArgs[1], postArgs[2], postArgs[3], false);
		else if (kind == POST_BACK)
			postScreenBackDirect();
	}

	public static void TouchSetting(int x, int y) {
		ClbCanvas canvas = GetActiveCanvas();
		if (canvas != null) canvas.TouchSetting(x, y);
	}

	//////////////////////////////////////////////////////////////
	// input

	public static boolean KeyPressCheck(int key) {
		return keyInput == key;
	}

	public static boolean KeyPressCheck_Ctrl(int key) {
		return keyInput == key;
	}

	public static void KeyPressReset() {
		keyInput = 0;
	}

	/**
	 * A press animation: move_tick counts up from tick (negative while the pressed look lasts) for
	 * the control value and its param; bSound plays the button sound.
	 */
	public static void ChangeMoveTick(int _tick, int value) {
		ChangeMoveTick(_tick, value, 0, true);
	}

	public static void ChangeMoveTick(int _tick, int value, boolean bSound) {
		ChangeMoveTick(_tick, value, 0, bSound);
	}

	public static void ChangeMoveTick(int _tick, int value, int param) {
		ChangeMoveTick(_tick, value, param, true);
	}

	public static void ChangeMoveTick(int _tick, int value, int param, boolean bSound) {
		move_tick = _tick;
		moveValue = value;
		moveParam = param;
		if (bSound) Sound.SetEf(1);
	}

	/**
	 * The horizontal offset of a popup that slides in over the fade in and out over the fade out.
	 */
	public static int PopupMoveTick(int dist, int fadeTick, int stateTick, int state) {
		if (fadeTick <= 0 || stateTick > fadeTick) return 0;
		if (state == 1) return dist * (fadeTick - stateTick) / fadeTick;
		if (state == 2) return -dist * stateTick / fadeTick;
		return 0;
	}

	//////////////////////////////////////////////////////////////
	// record files

	public static byte GetChiper(int index) {
		return cData[index];
	}

	public static void SetCDataIndex(int index, int value) {
		cData[index] = (byte) value;
	}

	public static void SaveFile(int index, int a, int b) {
		switch (index) {
		case 13:
			GameMain.SaveFile(13, a, b);
			return;
		case 0:
			if (ClbRms.open(cons.saveFileName[0], true, 16)) {
				ClbRms.writeByte(soundVolume);
				ClbRms.writeByte(bgmVolume);
				ClbRms.writeByte(voiceVolume);
				ClbRms.writeByte(ClbSound.getVibration());
				ClbRms.writeByte(refreshIndex);
			}
			ClbRms.close();
			break;
		case 1:
			WriteBytes(1, gameData);
			break;
		case 2:
			WriteBytes(2, cData);
			break;
		}
	}

	public static void LoadFile(int index, int a, int b) {
		switch (index) {
		case 13:
			GameMain.LoadFile(13, a, b);
			return;
		case 0:
			if (ClbRms.open(cons.saveFileName[0], false, 16)) {
				soundVolume = ClbRms.readByte();
				bgmVolume = ClbRms.readByte();
				voiceVolume = ClbRms.readByte();
				ClbSound.setVibration(ClbRms.readByte());
				refreshIndex = ClbRms.readByte();
			} else {
				soundVolume = 4;
				bgmVolume = 4;
				voiceVolume = 2;
				ClbSound.setVibration(1);
			}
			ClbRms.close();
			ClbSound.setVolume(soundVolume);
			ClbSound.setVolumeBgm(bgmVolume);
			break;
		case 1:
			ReadBytes(1, gameData);
			break;
		case 2:
			if (!ReadBytes(2, cData)) {
				// A first start makes the cipher key; it is kept so that packed values saved in
				// the game files still unpack after a restart.
				new java.util.Random().nextBytes(cData);
				java.util.Arrays.fill(cData, 4, cData.length, (byte) 0);
				WriteBytes(2, cData);
			}
			testValue = (cData[0] & 0xff) | (cData[1] & 0xff) << 8 | (cData[2] & 0xff) << 16 | (cData[3] & 0xff) << 24;
			break;
		}
	}

	static void WriteBytes(int index, byte[] data) {
		if (ClbRms.open(cons.saveFileName[index], true, data.length)) {
			for (byte v : data) ClbRms.writeByte(v);
		}
		ClbRms.close();
	}

	static boolean ReadBytes(int index, byte[] data) {
		boolean ret = ClbRms.open(cons.saveFileName[index], false, data.length);
		if (ret) {
			for (int i = 0; i < data.length; i++) data[i] = ClbRms.readByte();
		}
		ClbRms.close();
		return ret;
	}

	//////////////////////////////////////////////////////////////
	// drawing, text and game helpers
	public static void AddEffectList(int p0, int p1, int p2, int p3, int p4, int p5) { }
	public static void AddLineString(String p0, int p1, int p2, int p3) { }
	public static void AddLineString(String p0, int p1, int p2, int p3, int p4) { }
	public static void AddNoticeString(String p0, int p1, int p2, int p3) { }
	public static String ConvertMoneyString(long p0) { return null; }
	public static String ConvertNumberDotString(int p0) { return null; }
	public static void DrawBtnString(int p0, int p1, myImage p2, myImage p3, int p4, int p5, String p6, int p7, int p8, int p9, int p10) { }
	public static void DrawBtnString(int p0, int p1, myImage p2, myImage p3, int p4, int p5, String p6, int p7, int p8, int p9, int p10, long p11, long p12, int p13, int p14) { }
	public static void DrawCommonText(int p0, int p1, int p2, int p3, int p4) { }
	public static void DrawIconStars2(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, myImage p10) { }
	public static void DrawImageScaleByMoveTick(myImage p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, PixelOp p9, int p10, int p11, int p12, int p13) { }
	public static void DrawLargyShadowString(int p0, int p1, int p2, int p3, long p4, long p5, String p6) { }
	public static void DrawMoneyAndUnit(long p0, int p1, int p2, int p3, int p4, int p5, int p6, myImage p7, myImage p8) { }
	public static void DrawMoneyAndUnit(long p0, int p1, int p2, int p3, int p4, int p5, int p6, myImage p7, myImage p8, boolean p9) { }
	public static void DrawMoneyAndUnit(long p0, int p1, int p2, int p3, int p4, int p5, int p6, myImage p7, myImage p8, int p9, int p10, PixelOp p11) { }
	public static void DrawMoneyAndUnit(long p0, int p1, int p2, int p3, int p4, int p5, int p6, myImage p7, myImage p8, int p9, int p10, PixelOp p11, boolean p12) { }
	public static void DrawMoneyAndUnit(long p0, int p1, int p2, int p3, int p4, int p5, int p6, myImage p7, int p8, int p9, int p10, int p11, PixelOp p12, boolean p13) { }
	public static void DrawMoveArrow(int p0, int p1, int p2, int p3) { }
	public static void DrawNumberSplitUnit(int p0, int p1, long p2, int p3, int p4, int p5, myImage p6, int p7, int p8, PixelOp p9) { }
	public static void DrawOutlineString(int p0, int p1, int p2, int p3, long p4, long p5, String p6, int p7) { }
	public static void DrawOutlineString(int p0, int p1, int p2, int p3, long p4, long p5, String p6, int p7, int p8) { }
	public static void DrawPopupWarn(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, String p9) { }
	public static void DrawRoundTextRectHorz(int p0, int p1, int p2, int p3, int p4, PixelOp p5) { }
	public static void DrawShadowString(int p0, int p1, int p2, int p3, long p4, long p5, String p6) { }
	public static void DrawShadowString(int p0, int p1, int p2, int p3, long p4, long p5, String p6, int p7) { }
	public static void DrawTitleBandString(int p0, int p1, int p2, String p3) { }
	public static void DrawTitleWindow(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, myImage p9, String p10) { }
	public static void DrawWoodCommonPopup(int p0, int p1, int p2, int p3, int p4, int p5) { }
	public static void GamePlayFinish() { }
	public static void MakeBackImage(int p0, int p1, int p2) { }
	public static void SetCurThemaState() { }
	public static void TempImageFree(int p0) { }
	public static void TempImageFreeAll() { }}
