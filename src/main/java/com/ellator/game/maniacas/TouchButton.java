package com.ellator.game.maniacas;

/**
 * One touch button: a rectangle that sends its key and param when pressed.
 */
public class TouchButton {
	public int key;
	public int left, top, width, height;
	public int param;
	public int param_2;

	public TouchButton() {}

	/**
	 * align 0 puts x/y at the left/top edge, 1 at the centre, 2 at the right/bottom edge.
	 * The last value is the one a press stores in TouchScreen.paramStore.
	 */
	public void SetButton(int _key, int x, int y, int w, int h, int alignX, int alignY, int _param, int _param_2) {
		key = _key;
		width = w;
		height = h;
		left = x - ((w * alignX) >> 1);
		top = y - ((h * alignY) >> 1);
		param = _param;
		param_2 = _param_2;
	}

	public boolean Hit(int x, int y) {
		return x >= left && x < left + width && y >= top && y < top + height;
	}
}
