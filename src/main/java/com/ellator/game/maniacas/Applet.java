package com.ellator.game.maniacas;

import java.util.ArrayList;

import com.ellator.game.maniacas.canvas.Canvas_Game;
import com.ellator.game.maniacas.canvas.Canvas_Menu;
import com.ellator.game.maniacas.canvas.data.GameWorks;
import com.ellator.game.maniacas.canvas.data.View_MessageBox;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.GameNetConnect;
import com.ellator.game.maniacas.game.Game_Popup;
import com.ellator.game.maniacas.game.LanguageGlobal;
import com.ellator.game.maniacas.game.SkillBox;
import com.ellator.game.maniacas.lib.AniContainer;
import com.ellator.game.maniacas.lib.CanvasData;
import com.ellator.game.maniacas.lib.ClbCanvas;
import com.ellator.game.maniacas.lib.ClbLoader;
import com.ellator.game.maniacas.lib.ClbRms;
import com.ellator.game.maniacas.lib.ClbSound;
import com.ellator.game.maniacas.lib.ClbTextData;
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
		GameMain.InitStructure();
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

	/**
	 * The images and animations shared by the screens.
	 */
	public static void InitImage() {
		gPixelOp = new PixelOp();
		gPixelOp_2 = new PixelOp();
		imgNumber_Aura = ClbLoader.CreateImage(4200, 0, 0);
		imgNumber_chip_middle = ClbLoader.CreateImage(4201, 0, 0);
		imgNumber_chip_small = ClbLoader.CreateImage(4202, 0, 0);
		imgNumber_Level = ClbLoader.CreateImage(4207, 0, 0);
		imgNumber_Micro = ClbLoader.CreateImage(4209, 0, 0);
		imgNumber_batChip = ClbLoader.CreateImage(4210, 0, 0);
		imgNumber_itemPack = ClbLoader.CreateImage(4211, 0, 0);
		imgMoneyUnit = ClbLoader.CreateImage(4420, 0, 0);
		imgMoneyUnitChipMiddle = ClbLoader.CreateImage(4421, 0, 0);
		imgMoneyUnitChipSmall = ClbLoader.CreateImage(4422, 0, 0);
		imgArrowHorz = ClbLoader.CreateImage(4430, 0, 0);
		imgShopChipFrame = ClbLoader.CreateImage(4431, 0, 0);
		img_display_line = ClbLoader.CreateImage(4432, 0, 0);
		imgStarIcon = ClbLoader.CreateImage(4433, 3, 0);
		imgSpeechBalloon = ClbLoader.CreateImage(4434, 0, 0);
		imgYellowRoundBar = ClbLoader.CreateImage(4435, 0, 0);
		imgYellowRoundBarSm = ClbLoader.CreateImage(4436, 0, 0);
		imgIconGoldChip = ClbLoader.CreateImage(4437, 0, 0);
		imgIconRedBall = ClbLoader.CreateImage(4438, 0, 0);
		imgCheckRect = ClbLoader.CreateImage(4439, 3, 0);
		imgBtnComm = ClbLoader.CreateImage(4640, 15, 0);
		imgTxtBtnComm = ClbLoader.CreateImage(4641, 0, 0);
		imgBtnBack = ClbLoader.CreateImage(4642, 0, 0);
		imgBtnFlower = ClbLoader.CreateImage(4643, 0, 0);
		imgIconMainmenu = ClbLoader.CreateImage(4644, 127, 0);
		imgBtnReward = ClbLoader.CreateImage(4645, 3, 0);
		imgBtnSceneChar = ClbLoader.CreateImage(4646, 3, 0);
		imgBtnSceneSnd = ClbLoader.CreateImage(4647, 3, 0);
		imgBtnYellowRound = ClbLoader.CreateImage(4648, 0, 0);
		img_btnBuyChip = ClbLoader.CreateImage(4649, 0, 0);
		aniBigwin = ClbLoader.CreateAniContainer(10400);
		aniMegawin = ClbLoader.CreateAniContainer(10401);
		aniMissionSuceess = ClbLoader.CreateAniContainer(10404);
	}
	public static void InitData() {
		themaManager = new ThemaManager();
		gameScript = new GameScript();
		womanHeart = new WomanHeart();
		tempCompensation = new TempCompensation();
		playMode = 0;
		CharacterManager.Init();
	}
	/**
	 * The shop, purchase, ads, message, works, gallery, ranking, compensation and save boxes, and
	 * their record files.
	 */
	public static void InitNet() {
		netManager = new NetManager();
		gameNet = new GameNetConnect();
		rewardBox = new RewardBox();
		compBox = new CompBox();
		gameRank = new GameRank();
		gallery = new Gallery();
		messageBox = new View_MessageBox();
		works = new GameWorks();
		savedGame = new SavedGameManager();
		skillBox = new SkillBox();
		for (int i = 5; i <= 9; i++) LoadFile(i, 0, 0);
	}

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
		EffectList.UpdateEffectList();
		int first = canvasStack.size() - 1;
		while (first > 0 && canvasStack.get(first).bOverlay) first--;
		for (int i = first; i < canvasStack.size(); i++) {
			CanvasData data = canvasStack.get(i);
			data.canvas.paint(data);
		}
		EffectList.DrawEffectList();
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
		curScreenId = getActiveCanvasId();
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
		if (!Post(POST_CHANGE)) return;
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

	/**
	 * A change posted while the screen already fades out for another is dropped, so a screen that
	 * posts every tick still gets to the end of its fade.
	 */
	static boolean Post(int kind) {
		ClbCanvas canvas = GetActiveCanvas();
		if (postKind != POST_NONE && canvas.runState == 2) return false;
		postKind = kind;
		canvas.changeRunState(2);
		return true;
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
		case 5: works.SaveFile(); break;
		case 6: messageBox.SaveFile(); break;
		case 7: netManager.adControl.SaveFile(); break;
		case 9: netManager.SaveFile(); break;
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
		case 3: CharacterManager.SaveHero(); break;
		case 4: CharacterManager.SaveCharacter(a, b); break;
		case 12: themaManager.SaveFile(a); break;
		}
	}

	public static void LoadFile(int index, int a, int b) {
		switch (index) {
		case 13:
			GameMain.LoadFile(13, a, b);
			return;
		case 5: works.LoadFile(); break;
		case 6: messageBox.LoadFile(); break;
		case 7: netManager.adControl.LoadFile(); break;
		case 9: netManager.LoadFile(); break;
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
		case 3: CharacterManager.LoadHero(); break;
		case 4: CharacterManager.LoadCharacter(a, b); break;
		case 12: themaManager.LoadFile(a); break;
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
		for (int i = 0; i < data.length; i++) data[i] = ret ? ClbRms.readByte() : 0;
		ClbRms.close();
		return ret;
	}

	//////////////////////////////////////////////////////////////
	// drawing, text and game helpers
	/**
	 * Shows a short effect over the screens (kinds in EffectList): 0 fade, 8 won amount, 10 tap
	 * spark, 11 heart.
	 */
	public static void AddEffectList(int kind, int x, int y, int value, int param, int param2) {
		EffectList.AddEffect(kind, x, y, value, param, 0, null);
	}
	/**
	 * A line of text at (x, y) in colour index color (3 error, 4 hint) for EffectList.LINE_TIME
	 * ticks, or for time ticks.
	 */
	public static void AddLineString(String str, int x, int y, int color) {
		AddLineString(str, x, y, color, EffectList.LINE_TIME);
	}
	public static void AddLineString(String str, int x, int y, int color, int time) {
		EffectList.AddEffect(EffectList.EFFECT_LINE, x, y, color, 0, time, str);
	}
	/**
	 * A notice that runs across the screen at y over time ticks.
	 */
	public static void AddNoticeString(String str, int color, int y, int time) {
		EffectList.AddEffect(EffectList.EFFECT_NOTICE, 0, y, color, 0, time, str);
	}
	// Digits grouped by thousands: 1234567 gives "1,234,567".
	public static String ConvertMoneyString(long money) { return String.format(java.util.Locale.US, "%,d", money); }
	public static String ConvertNumberDotString(int value) { return String.format(java.util.Locale.US, "%,d", value); }
	static final long[] MONEY_UNIT = { 1000L, 1000000L, 1000000000L, 1000000000000L };

	/**
	 * A button image (frame, cell) that grows while pressed, as DrawImageScaleByMoveTick with key
	 * and param, with str over it in white outlined black, or in color/outline with thickness and
	 * font. icon, when given, is drawn over the button the same way.
	 */
	public static void DrawBtnString(int x, int y, myImage img, myImage icon, int frame, int cell, String str, int key, int param, int cur, int grow) {
		DrawBtnString(x, y, img, icon, frame, cell, str, key, param, cur, grow, -1L, 0xff000000L, 2, 4);
	}
	public static void DrawBtnString(int x, int y, myImage img, myImage icon, int frame, int cell, String str, int key, int param, int cur, int grow, long color, long outline, int thickness, int font) {
		DrawImageScaleByMoveTick(img, x, y, cell, frame, 0, 1, 1, 0, null, key, param, cur, grow);
		if (icon != null) DrawImageScaleByMoveTick(icon, x, y, cell, frame, 0, 1, 1, 0, null, key, param, cur, grow);
		DrawOutlineString(x, y, 1, 1, color, outline, str, thickness, font);
	}
	/**
	 * A common button word (imgTxtBtnComm cell kind: 0 OK, 5 RESUME, 6 EXIT ...).
	 */
	public static void DrawCommonText(int kind, int x, int y, int ancX, int ancY) {
		Graph.DrawImage(imgTxtBtnComm, x, y, kind, 0, 0, ancX, ancY, 0, null);
	}
	/**
	 * A row of cnt stars of img centred at x, y: the first lit ones in frame litFrame, the rest in
	 * frame offFrame, gap pixels apart, at scale percent.
	 */
	public static void DrawIconStars2(int x, int y, int ancX, int ancY, int scale, int gap, int cnt, int lit, int litFrame, int offFrame, myImage img) {
		int w = (myImage.getWidth_Image(img, offFrame) + gap) * scale / 100;
		int sx = x - (w * cnt - gap * scale / 100) * ancX / 2 + w / 2;
		for (int i = 0; i < cnt; i++)
			Graph.DrawImageScale(img, sx + i * w, y, 0, i < lit ? litFrame : offFrame, 0, scale, scale, 1, ancY, 0, 0, null);
	}
	/**
	 * Draws the image; while the press of control key runs (move_tick < 0, moveValue key) and
	 * param equals cur, it is scaled 90 + 2 * -move_tick (+ grow) percent.
	 */
	public static void DrawImageScaleByMoveTick(myImage img, int x, int y, int cell, int frame, int layer, int ancX, int ancY, int flip, PixelOp op, int key, int param, int cur, int grow) {
		int scale = 100;
		if (move_tick < 0 && moveValue == key && param == cur) scale = 90 + (-move_tick << 1) + grow;
		Graph.DrawImageScale(img, x, y, cell, frame, layer, scale, scale, ancX, ancY, flip, 0, op);
	}
	public static void DrawLargyShadowString(int x, int y, int ancX, int ancY, long color, long shadow, String str) {
		DrawShadowString(x, y, ancX, ancY, color, shadow, str, 6);
	}
	/**
	 * money in digits of num split by thousands with units of unit (cells 0-3: K, M, B, T), as
	 * 1234567 gives 1M234K567; a zero group is left out. gap spaces the glyphs; sign shows '+'
	 * before a positive amount. color is not used: the digits are images.
	 */
	public static void DrawMoneyAndUnit(long money, int x, int y, int ancX, int ancY, int color, int gap, myImage num, myImage unit) {
		DrawMoneyAndUnit(money, x, y, ancX, ancY, color, gap, num, unit, 100, 100, null, false);
	}
	public static void DrawMoneyAndUnit(long money, int x, int y, int ancX, int ancY, int color, int gap, myImage num, myImage unit, boolean sign) {
		DrawMoneyAndUnit(money, x, y, ancX, ancY, color, gap, num, unit, 100, 100, null, sign);
	}
	public static void DrawMoneyAndUnit(long money, int x, int y, int ancX, int ancY, int color, int gap, myImage num, myImage unit, int scaleX, int scaleY, PixelOp op) {
		DrawMoneyAndUnit(money, x, y, ancX, ancY, color, gap, num, unit, scaleX, scaleY, op, false);
	}
	public static void DrawMoneyAndUnit(long money, int x, int y, int ancX, int ancY, int color, int gap, myImage num, myImage unit, int scaleX, int scaleY, PixelOp op, boolean sign) {
		MoneyGlyphs(money, num, unit, 0, 4, sign);
		Graph.GlyphDraw(x, y, ancX, ancY, scaleX, scaleY, gap, op);
	}
	/**
	 * As above with the units in num's own cells unitFirst..unitLast.
	 */
	public static void DrawMoneyAndUnit(long money, int x, int y, int ancX, int ancY, int color, int gap, myImage num, int unitFirst, int unitLast, int scaleX, int scaleY, PixelOp op, boolean sign) {
		MoneyGlyphs(money, num, num, unitFirst, unitLast - unitFirst + 1, sign);
		Graph.GlyphDraw(x, y, ancX, ancY, scaleX, scaleY, gap, op);
	}
	public static void DrawNumberSplitUnit(int x, int y, long money, int ancX, int ancY, int gap, myImage num, int unitFirst, int unitLast, PixelOp op) {
		MoneyGlyphs(money, num, num, unitFirst, unitLast - unitFirst + 1, false);
		Graph.GlyphDraw(x, y, ancX, ancY, 100, 100, gap, op);
	}
	static void MoneyGlyphs(long money, myImage num, myImage unit, int unitFirst, int unitCnt, boolean sign) {
		Graph.GlyphReset();
		if (money < 0) Graph.GlyphAdd(num, 0, 12);
		else if (sign && money > 0) Graph.GlyphAdd(num, 0, 11);
		long v = Math.abs(money);
		unitCnt = Math.min(unitCnt, MONEY_UNIT.length);
		for (int u = unitCnt; u > 0; u--) {
			long part = v / MONEY_UNIT[u - 1];
			if (u < unitCnt) part %= 1000;
			if (part == 0) continue;
			Graph.GlyphNumber(num, 0, part, false, 0);
			Graph.GlyphAdd(unit, 0, unitFirst + u - 1);
		}
		long rest = unitCnt > 0 ? v % 1000 : v;
		if (rest > 0 || v == 0) Graph.GlyphNumber(num, 0, rest, false, 0);
	}
	/**
	 * imgArrowHorz pointing left (dir 4) or right (dir 3), swinging sideways when bMove is 1.
	 */
	public static void DrawMoveArrow(int dir, int x, int y, int bMove) {
		int dx = bMove == 1 ? cons.ABS(10 - tick % 20) >> 1 : 0;
		Graph.DrawImage(imgArrowHorz, dir == 4 ? x + dx : x - dx, y, 0, 0, 0, 1, 1, dir == 4 ? 1 : 0, null);
	}
	/**
	 * str with an outline of thickness pixels (0: none) in outline colour, in font (default 3).
	 */
	public static void DrawOutlineString(int x, int y, int ancX, int ancY, long color, long outline, String str, int thickness) {
		DrawOutlineString(x, y, ancX, ancY, color, outline, str, thickness, 3);
	}
	public static void DrawOutlineString(int x, int y, int ancX, int ancY, long color, long outline, String str, int thickness, int font) {
		ClbTextData.DrawText(str, x, y, ancX, ancY, (int) color, (int) outline, thickness, font);
	}
	/**
	 * A warning box w x (h + 2 pad) with corners of radius (-1: 16) in white of alpha, and title
	 * on a band above it when given.
	 */
	public static void DrawPopupWarn(int x, int y, int w, int h, int ancX, int ancY, int pad, int radius, int alpha, String title) {
		h += pad * 2;
		if (radius < 0) radius = 16;
		Graph.DrawRound(x, y, w, h, ancX, ancY, radius, alpha << 24 | 0xffffff, 0);
		Graph.DrawRound(x, y, w, h, ancX, ancY, radius, 0xffe08020, 4);
		if (title != null) DrawTitleBandString(x - w * ancX / 2 + w / 2, y - h * ancY / 2, 1, title);
	}
	/**
	 * A dark half clear bar with round ends, w x 44, behind a figure; op gives its colour.
	 */
	public static void DrawRoundTextRectHorz(int x, int y, int w, int ancX, int ancY, PixelOp op) {
		Graph.DrawRound(x, y, w, 44, ancX, ancY, 22, op == null ? 0x96000000 : op.value << 24 | op.color & 0xffffff, 0);
	}
	/**
	 * str over its shadow (2 px down right), in font (default 3).
	 */
	public static void DrawShadowString(int x, int y, int ancX, int ancY, long color, long shadow, String str) {
		DrawShadowString(x, y, ancX, ancY, color, shadow, str, 3);
	}
	public static void DrawShadowString(int x, int y, int ancX, int ancY, long color, long shadow, String str, int font) {
		ClbTextData.DrawText(str, x + 2, y + 2, ancX, ancY, (int) shadow, 0, 0, font);
		ClbTextData.DrawText(str, x, y, ancX, ancY, (int) color, 0, 0, font);
	}
	/**
	 * A red band 460 x 80 with the title in it, placed at x, y by ancX, centred on y.
	 */
	public static void DrawTitleBandString(int x, int y, int ancX, String str) {
		Graph.DrawRound(x, y, 460, 80, ancX, 1, 12, 0xffb02828, 0);
		Graph.DrawRound(x, y, 460, 80, ancX, 1, 12, 0xff601010, 4);
		DrawOutlineString(x - 460 * ancX / 2 + 230, y, 1, 1, -1L, 0xff000000L, str, 3, 6);
	}
	/**
	 * The frame of a window w x h (its inside is left as drawn) with a title band on its top edge
	 * holding the title image, else str in font (-1: 5), shifted by dx, dy.
	 */
	public static void DrawTitleWindow(int x, int y, int w, int h, int ancX, int ancY, int dx, int dy, int font, myImage title, String str) {
		int l = x - w * ancX / 2, t = y - h * ancY / 2;
		Graph.DrawRound(l, t, w, h, 0, 0, 20, 0xffc8a040, 10);
		Graph.DrawRound(l + w / 2, t + 45, w - 20, 90, 1, 1, 12, 0xff7a1e1e, 0);
		if (title != null) Graph.DrawImage(title, l + w / 2 + dx, t + 45 + dy, 0, 0, 0, 1, 1, 0, null);
		else DrawOutlineString(l + w / 2 + dx, t + 45 + dy, 1, 1, -1L, 0xff000000L, str, 3, font < 0 ? 5 : font);
		// The windows' callers place their close button at the bottom centre, 35 px above the edge.
		Graph.DrawRound(l + w / 2, t + h - 40, w - 20, 70, 1, 1, 12, 0xff7a1e1e, 0);
		Graph.DrawRound(l + w / 2, t + h - 35, 200, 60, 1, 1, 12, 0xff2e6fd0, 0);
		DrawOutlineString(l + w / 2, t + h - 35, 1, 1, -1L, 0xff000000L, LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_OK], 2, 4);
	}
	/**
	 * A wooden popup 700 wide and h high: a light inner board (style 1) or a dark one for text
	 * (style 2).
	 */
	public static void DrawWoodCommonPopup(int x, int y, int h, int ancX, int ancY, int style) {
		int l = x - 700 * ancX / 2, t = y - h * ancY / 2;
		Graph.DrawRound(l, t, 700, h, 0, 0, 24, 0xff7a4a22, 0);
		Graph.DrawRound(l, t, 700, h, 0, 0, 24, 0xff3c220c, 6);
		Graph.DrawRound(l + 24, t + 24, 652, h - 48, 0, 0, 14, style == 2 ? 0xff3a2410 : 0xffa0703c, 0);
	}
	/**
	 * The end of a stage's play: the game's and the hero's records are saved.
	 */
	public static void GamePlayFinish() {
		bPlaying = false;
		SaveFile(13, 0, 0);
		SaveFile(3, 0, 0);
	}
	/**
	 * Draws the background that Graph.CopyImageFrameBuffer shows: 1 the game's backdrop of
	 * opponent param, 2 the main menu (the backdrop of the girl galleryCat), 4 the title. The
	 * title's is kept until another kind is asked for.
	 */
	public static void MakeBackImage(int kind, int param, int flag) {
		if (kind == m_BackImage_kind && kind == 4) return;
		m_BackImage_kind = kind;
		Graph.SetTarget(true);
		if (kind == 1 || kind == 2) {
			GameMain.MakeBackImage(1, kind == 1 ? param : galleryCat, flag);
		} else if (kind == 4) {
			Graph.SetColor(0xff1a2a5a);
			Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);
			Graph.SetColor(0xff2a4488);
			Graph.FillRect(0, Graph.lcd_ch, Graph.lcd_w, Graph.lcd_ch, 0, 1);
		}
		Graph.SetTarget(false);
	}
	/** Infinity mode once the current theme's story is cleared; the main menu shows its opponent. */
	public static void SetCurThemaState() {
		int thema = themaManager.GetCurThema();
		int cleared = themaManager.GetData(0);
		playMode = cleared >= CharacterManager.modeEntryMaxnum[thema] ? 1 : 0;
		galleryCat = playMode == 0 ? CharacterManager.VsCharacter[thema][cleared] : themaManager.GetData(1) % 8;
	}
	public static void TempImageFree(int index) {
		cons.SAFE_DELETE_IMAGE(imgTemp[index]);
		imgTemp[index] = null;
	}
	public static void TempImageFreeAll() {
		for (int i = 0; i < imgTemp.length; i++) TempImageFree(i);
	}}
