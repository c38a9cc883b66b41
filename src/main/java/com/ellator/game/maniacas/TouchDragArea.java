package com.ellator.game.maniacas;

import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.stVector2;

/**
 * A dragged area: a scrolling list or the character drag. touchDragMove follows the finger within
 * minmax_width (x) and minmax_height (y), and curDrag is the offset drawn.
 */
public class TouchDragArea {
	public stVector2 curDrag = new stVector2();
	public stVector2 minmax_height = new stVector2();
	public stVector2 minmax_width = new stVector2();
	public stVector2 touchClick = new stVector2();
	public stVector2 touchDragBefore = new stVector2();
	public stVector2 touchDragMove = new stVector2();
	public stVector2 touchDragVec = new stVector2();
	public int kind;
	public int left, top, width, height;

	public TouchDragArea() {}

	public void SetTouchDragArea(int _kind, int x, int y, int w, int h, int alignX, int alignY, int p7, int p8) {
		kind = _kind;
		width = w;
		height = h;
		left = x - ((w * alignX) >> 1);
		top = y - ((h * alignY) >> 1);
		init();
	}

	public boolean Hit(int x, int y) {
		return x >= left && x < left + width && y >= top && y < top + height;
	}

	/**
	 * Moves the drag by (dx, dy), held inside the min/max bounds of each axis.
	 */
	public void Drag(int dx, int dy) {
		touchDragMove.x = Clamp(touchDragMove.x + dx, minmax_width);
		touchDragMove.y = Clamp(touchDragMove.y + dy, minmax_height);
		curDrag.copy(touchDragMove);
	}

	static int Clamp(int v, stVector2 minmax) {
		if (v < minmax.x) return minmax.x;
		if (v > minmax.y) return minmax.y;
		return v;
	}

	public void DrawScrollBar(int ox, int oy, int kind, boolean bVert, boolean bShow) {
		int range = minmax_height.y - minmax_height.x;
		if (!bShow || range <= 0) return;
		int len = height * height / (height + range);
		int y = top + (height - len) * (minmax_height.y - curDrag.y) / range;
		Graph.SetColor(0xff909090);
		Graph.FillRect(left + width - 8 + ox, y + oy, 6, len, 0, 0);
	}

	/**
	 * Carries the drag on by its last vector and eases the drawn offset after it.
	 */
	public void Update() {
		touchDragMove.x = Clamp(touchDragMove.x + touchDragVec.x, minmax_width);
		touchDragMove.y = Clamp(touchDragMove.y + touchDragVec.y, minmax_height);
		touchDragVec.x /= 2;
		touchDragVec.y /= 2;
		curDrag.x += (touchDragMove.x - curDrag.x) / 2;
		curDrag.y += (touchDragMove.y - curDrag.y) / 2;
	}

	/**
	 * Moves back to the rest position; true once there.
	 */
	public boolean ReturnPosInit() {
		touchDragMove.init();
		curDrag.x /= 2;
		curDrag.y /= 2;
		return curDrag.x == 0 && curDrag.y == 0;
	}

	public void init() {
		curDrag.init();
		touchDragMove.init();
		touchDragBefore.init();
		touchClick.init();
		initVector();
	}

	public void initVector() {
		touchDragVec.init();
	}
}
