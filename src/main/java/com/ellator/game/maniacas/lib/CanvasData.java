package com.ellator.game.maniacas.lib;

/**
 * One entry of Applet's screen stack: the screen id and the canvas that handles it.
 */
public class CanvasData {
	public int id;
	public ClbCanvas canvas;
	public boolean bOverlay;

	public CanvasData() {}

	public CanvasData(int _id, ClbCanvas _canvas, boolean _bOverlay) {
		id = _id;
		canvas = _canvas;
		bOverlay = _bOverlay;
	}
}
