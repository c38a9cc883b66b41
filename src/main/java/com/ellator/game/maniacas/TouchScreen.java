package com.ellator.game.maniacas;

import com.ellator.game.maniacas.lib.ClbCanvas;
import com.ellator.game.maniacas.lib.stVector2;

/**
 * Touch input in game pixels. A press on a registered button sets Applet.keyInput to its key and
 * paramStore to its param; a press inside a drag area selects it (touchArea_value) and moves drag
 * that area.
 */
public class TouchScreen {
	public static final int BUTTON_MAXNUM = 200;
	public static final int AREA_MAXNUM = 4;

	public static boolean bTouch;
	public static int button_count;
	public static int dragLength;
	public static int dragTime;
	public static stVector2 dragVector = new stVector2();
	public static TouchButton[] mButton = new TouchButton[BUTTON_MAXNUM];
	public static TouchDragArea[] mTouchArea = new TouchDragArea[AREA_MAXNUM];
	public static int paramStore;
	public static int pointerX;
	public static int pointerY;
	public static int touchArea_count;
	public static int touchArea_value = -1;

	// The close button (key 17) that SetButton_Clr places and DeleteClrBtn removes.
	public static boolean bClrBtn;
	public static int clrX, clrY;

	static {
		for (int i = 0; i < BUTTON_MAXNUM; i++) mButton[i] = new TouchButton();
		for (int i = 0; i < AREA_MAXNUM; i++) mTouchArea[i] = new TouchDragArea();
	}

	public TouchScreen() {}

	public static void init() {
		initTouch();
		initTouchMove();
	}

	public static void initTouch() {
		button_count = 0;
		touchArea_count = 0;
		bClrBtn = false;
	}

	public static void initTouchMove() {
		dragVector.init();
		dragLength = 0;
		touchArea_value = -1;
	}

	public static void SetButton_Clr(int x, int y) {
		SetButton_Clr(x, y, 0);
	}

	public static void SetButton_Clr(int x, int y, int kind) {
		bClrBtn = true;
		clrX = x;
		clrY = y;
		mButton[button_count++].SetButton(17, x, y, 80, 80, 1, 1, 0, 0);
	}

	public static void DeleteClrBtn() {
		bClrBtn = false;
		for (int i = 0; i < button_count; i++) {
			if (mButton[i].key == 17 && mButton[i].left == clrX - 40 && mButton[i].top == clrY - 40) {
				System.arraycopy(mButton, i + 1, mButton, i, button_count - i - 1);
				mButton[--button_count] = new TouchButton();
				break;
			}
		}
	}

	/**
	 * A finger goes down: the canvas hears of it, then the first button under it (in the order
	 * the screen registered them) becomes the pressed key.
	 */
	public static void TouchDown(ClbCanvas canvas, int x, int y) {
		bTouch = true;
		pointerX = x;
		pointerY = y;
		initTouchMove();
		for (int i = 0; i < touchArea_count; i++) {
			if (mTouchArea[i].Hit(x, y)) {
				touchArea_value = i;
				break;
			}
		}
		canvas.TouchClick(x, y);
		for (int i = 0; i < button_count; i++) {
			if (mButton[i].Hit(x, y)) {
				Applet.keyInput = canvas.CheckButton(i, mButton[i].key);
				paramStore = mButton[i].param_2;
				break;
			}
		}
	}

	public static void TouchMove(ClbCanvas canvas, int x, int y) {
		int dx = x - pointerX, dy = y - pointerY;
		pointerX = x;
		pointerY = y;
		dragVector.x = dx;
		dragVector.y = dy;
		dragLength = 1;
		if (touchArea_value >= 0) mTouchArea[touchArea_value].Drag(dx, dy);
		canvas.TouchDrag(x, y);
	}

	public static void TouchUp(ClbCanvas canvas, int x, int y) {
		pointerX = x;
		pointerY = y;
		bTouch = false;
		canvas.TouchRelease(x, y);
	}
}
