package com.ellator.game.maniacas.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Draws the game's 720 x 1280 frame into an offscreen bitmap that the view scales to its size.
 * A position is anchored: ancX 0 left, 1 centre, 2 right; ancY 0 top, 1 centre, 2 bottom. Scales
 * are in percent. An image is picked by frame (the bits of CreateImage's mask) and cell (a digit of
 * a number font). flip: 0 none, 1 mirror left-right, 2 mirror top-bottom, 3/4/5 turn 90/180/270
 * degrees clockwise, 6/7 mirror left-right and turn 90/270; mirror and turn are about the anchor.
 */
public class Graph {
	public static final int ALPHA_MAX = 255;
	public static final int lcd_w = 720;
	public static final int lcd_h = 1280;
	public static final int lcd_cw = 360;
	public static final int lcd_ch = 640;

	static Bitmap frameBitmap;
	static Bitmap backBitmap;
	static Canvas canvas;
	static int clipBase;
	static int color = 0xff000000;
	static final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	static final Paint fill = new Paint();
	static final Matrix matrix = new Matrix();
	static final Rect src = new Rect();
	// x scale sign, y scale sign, turn: by flip code
	static final int[][] FLIP = { {1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {1, 1, 90}, {1, 1, 180}, {1, 1, 270}, {-1, 1, 90}, {-1, 1, 270} };

	// glyphs of a number being laid out: image, frame and cell
	static final myImage[] glyphImg = new myImage[64];
	static final int[] glyphFrame = new int[64];
	static final int[] glyphCell = new int[64];
	static int glyphCnt;

	public Graph() {}

	public static void Init() {
		if (frameBitmap == null) {
			frameBitmap = Bitmap.createBitmap(lcd_w, lcd_h, Bitmap.Config.ARGB_8888);
			backBitmap = Bitmap.createBitmap(lcd_w, lcd_h, Bitmap.Config.ARGB_8888);
		}
		SetTarget(false);
	}

	public static Bitmap GetFrameBitmap() {
		return frameBitmap;
	}

	public static Canvas GetCanvas() {
		return canvas;
	}

	/**
	 * Sends the drawing to the back image (while Applet.MakeBackImage builds it) or to the frame.
	 */
	public static void SetTarget(boolean back) {
		canvas = new Canvas(back ? backBitmap : frameBitmap);
		clipBase = canvas.getSaveCount();
		if (back) backBitmap.eraseColor(0xff000000);
	}

	static int Left(int x, int w, int anc) {
		return x - w * anc / 2;
	}

	/**
	 * The background made by Applet.MakeBackImage, drawn at x, y.
	 */
	public static void CopyImageFrameBuffer(int x, int y, int ancX, int ancY, int flip) {
		if (backBitmap == null) return;
		Blit(backBitmap, 0, 0, lcd_w, lcd_h, x, y, 100, 100, ancX, ancY, flip, 0, null);
	}

	public static void DrawImage(myImage img, int x, int y, int cell, int frame, int layer, int ancX, int ancY, int flip, PixelOp op) {
		DrawImageScale(img, x, y, cell, frame, layer, 100, 100, ancX, ancY, flip, 0, op);
	}

	public static void DrawImageScale(myImage img, int x, int y, int cell, int frame, int layer, int scaleX, int scaleY, int ancX, int ancY, int flip, int angle, PixelOp op) {
		Bitmap b = img == null ? null : img.Get(frame, cell);
		if (b == null) return;
		Blit(b, 0, 0, b.getWidth(), b.getHeight(), x, y, scaleX, scaleY, ancX, ancY, flip, angle, op);
	}

	/**
	 * Turns the image by angle degrees clockwise about its anchor point.
	 */
	public static void DrawImageRotate(myImage img, int x, int y, int cell, int frame, int layer, int ancX, int ancY, int angle, int flip, int flag, PixelOp op) {
		DrawImageScale(img, x, y, cell, frame, layer, 100, 100, ancX, ancY, flip, angle, op);
	}

	/**
	 * Draws the w x h part at sx, sy of the image (a card of the card sheet, the filled part of a
	 * gauge); the anchor is taken on the part.
	 */
	public static void DrawImagePart(myImage img, int x, int y, int w, int h, int sx, int sy, int cell, int frame, int layer, int ancX, int ancY, int flip, PixelOp op) {
		DrawImageScalePart(img, x, y, w, h, sx, sy, cell, frame, layer, 100, 100, ancX, ancY, flip, 0, op);
	}

	public static void DrawImageScalePart(myImage img, int x, int y, int w, int h, int sx, int sy, int cell, int frame, int layer, int scaleX, int scaleY, int ancX, int ancY, int flip, int angle, PixelOp op) {
		Bitmap b = img == null ? null : img.Get(frame, cell);
		if (b == null) return;
		Blit(b, sx, sy, w, h, x, y, scaleX, scaleY, ancX, ancY, flip, angle, op);
	}

	static void Blit(Bitmap b, int sx, int sy, int sw, int sh, int x, int y, int scaleX, int scaleY, int ancX, int ancY, int flip, int angle, PixelOp op) {
		if (canvas == null || sw <= 0 || sh <= 0 || scaleX == 0 || scaleY == 0) return;
		int[] f = FLIP[flip & 7];
		matrix.setTranslate(-sx - sw * ancX / 2f, -sy - sh * ancY / 2f);
		matrix.postScale(f[0] * scaleX / 100f, f[1] * scaleY / 100f);
		matrix.postRotate(f[2] + angle);
		matrix.postTranslate(x, y);
		src.set(sx, sy, sx + sw, sy + sh);
		canvas.save();
		canvas.concat(matrix);
		canvas.drawBitmap(b, src, src, OpPaint(op));
		canvas.restore();
	}

	static Paint OpPaint(PixelOp op) {
		paint.setAlpha(255);
		paint.setColorFilter(null);
		if (op == null || op.kind == PixelOp.KIND_NONE) return paint;
		float a = op.value / (float) ALPHA_MAX;
		float r = (op.color >> 16 & 0xff) * a, g = (op.color >> 8 & 0xff) * a, bl = (op.color & 0xff) * a;
		switch (op.kind) {
		case PixelOp.KIND_ALPHA:
			paint.setAlpha(op.value);
			break;
		case PixelOp.KIND_TINT:
			paint.setColorFilter(new ColorMatrixColorFilter(new float[] { 1 - a, 0, 0, 0, r, 0, 1 - a, 0, 0, g, 0, 0, 1 - a, 0, bl, 0, 0, 0, 1, 0 }));
			break;
		case PixelOp.KIND_ADD:
			paint.setColorFilter(new ColorMatrixColorFilter(new float[] { 1, 0, 0, 0, r, 0, 1, 0, 0, g, 0, 0, 1, 0, bl, 0, 0, 0, 1, 0 }));
			break;
		case PixelOp.KIND_GRAY:
			ColorMatrix cm = new ColorMatrix();
			cm.setSaturation(1 - a);
			ColorMatrix dark = new ColorMatrix();
			dark.setScale(1 - a * 0.4f, 1 - a * 0.4f, 1 - a * 0.4f, 1);
			cm.postConcat(dark);
			paint.setColorFilter(new ColorMatrixColorFilter(cm));
			break;
		}
		return paint;
	}

	public static void GlyphReset() {
		glyphCnt = 0;
	}

	public static void GlyphAdd(myImage img, int frame, int cell) {
		if (glyphCnt == glyphImg.length || img == null || img.Get(frame, cell) == null) return;
		glyphImg[glyphCnt] = img;
		glyphFrame[glyphCnt] = frame;
		glyphCell[glyphCnt++] = cell;
	}

	/**
	 * Adds the digits of value (cells 0-9), at least minDigits of them, after a '-' (cell 12) when
	 * it is negative or a '+' (cell 11) when sign is asked for and it is positive.
	 */
	public static void GlyphNumber(myImage img, int frame, long value, boolean sign, int minDigits) {
		if (value < 0) GlyphAdd(img, frame, 12);
		else if (sign && value > 0) GlyphAdd(img, frame, 11);
		String digits = Long.toString(Math.abs(value));
		for (int i = digits.length(); i < minDigits; i++) GlyphAdd(img, frame, 0);
		for (int i = 0; i < digits.length(); i++) GlyphAdd(img, frame, digits.charAt(i) - '0');
	}

	/**
	 * Draws the glyphs added since GlyphReset in a row, gap pixels apart (negative overlaps).
	 */
	public static void GlyphDraw(int x, int y, int ancX, int ancY, int scaleX, int scaleY, int gap, PixelOp op) {
		int w = 0;
		for (int i = 0; i < glyphCnt; i++) w += glyphImg[i].Get(glyphFrame[i], glyphCell[i]).getWidth() + (i > 0 ? gap : 0);
		int cx = x - w * scaleX * ancX / 200;
		for (int i = 0; i < glyphCnt; i++) {
			Bitmap b = glyphImg[i].Get(glyphFrame[i], glyphCell[i]);
			Blit(b, 0, 0, b.getWidth(), b.getHeight(), cx, y, scaleX, scaleY, 0, ancY, 0, 0, op);
			cx += (b.getWidth() + gap) * scaleX / 100;
		}
		glyphCnt = 0;
	}

	public static void DrawNum(myImage img, int x, int y, int frame, long value, int ancX, int ancY, int gap, boolean sign) {
		DrawNum_Ex(img, x, y, frame, value, ancX, ancY, 100, 100, gap, sign, 0, null);
	}

	public static void DrawNum_Ex(myImage img, int x, int y, int frame, long value, int ancX, int ancY, int scaleX, int scaleY, int gap, boolean sign, int minDigits, PixelOp op) {
		GlyphReset();
		GlyphNumber(img, frame, value, sign, minDigits);
		GlyphDraw(x, y, ancX, ancY, scaleX, scaleY, gap, op);
	}

	public static void SetColor(int argb) {
		color = argb;
	}

	public static void FillRect(int x, int y, int w, int h, int ancX, int ancY) {
		fill.setStyle(Paint.Style.FILL);
		fill.setXfermode(null);
		fill.setColor(color);
		Rect(x, y, w, h, ancX, ancY);
	}

	/**
	 * Fills with the op's colour: kind 1 and 3 blend it with the value as alpha, kind 4 adds it
	 * scaled by the value; kind 0 fills it solid.
	 */
	public static void FillRect_Ex(int x, int y, int w, int h, int ancX, int ancY, int flag, PixelOp op) {
		fill.setStyle(Paint.Style.FILL);
		OpFill(op);
		Rect(x, y, w, h, ancX, ancY);
	}

	/**
	 * A 3 px frame in the op's colour, as FillRect_Ex fills.
	 */
	public static void DrawRect_Ex(int x, int y, int w, int h, int ancX, int ancY, int flag, int flag2, PixelOp op) {
		fill.setStyle(Paint.Style.STROKE);
		fill.setStrokeWidth(3);
		OpFill(op);
		Rect(x, y, w, h, ancX, ancY);
	}

	static void OpFill(PixelOp op) {
		fill.setXfermode(null);
		if (op == null) {
			fill.setColor(color);
			return;
		}
		int c = op.color & 0xffffff;
		if (op.kind == PixelOp.KIND_ADD) {
			float a = op.value / (float) ALPHA_MAX;
			c = 0xff000000 | (int) ((c >> 16 & 0xff) * a) << 16 | (int) ((c >> 8 & 0xff) * a) << 8 | (int) ((c & 0xff) * a);
			fill.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
		} else if (op.kind == PixelOp.KIND_ALPHA || op.kind == PixelOp.KIND_TINT) {
			c |= op.value << 24;
		} else {
			c |= 0xff000000;
		}
		fill.setColor(c);
	}

	static void Rect(int x, int y, int w, int h, int ancX, int ancY) {
		if (canvas == null) return;
		int l = Left(x, w, ancX), t = Left(y, h, ancY);
		canvas.drawRect(l, t, l + w, t + h, fill);
	}

	/**
	 * A rectangle with round corners in argb, filled, or as a frame of stroke pixels.
	 */
	public static void DrawRound(int x, int y, int w, int h, int ancX, int ancY, int radius, int argb, int stroke) {
		if (canvas == null) return;
		fill.setXfermode(null);
		fill.setColor(argb);
		fill.setStyle(stroke > 0 ? Paint.Style.STROKE : Paint.Style.FILL);
		fill.setStrokeWidth(stroke);
		float l = Left(x, w, ancX) + stroke / 2f, t = Left(y, h, ancY) + stroke / 2f;
		canvas.drawRoundRect(l, t, l + w - stroke, t + h - stroke, radius, radius, fill);
	}

	public static void SetClip(int x, int y, int w, int h) {
		SetClip(x, y, w, h, 0, 0);
	}

	/**
	 * Limits the drawing to the rectangle until ResetClip or the next SetClip.
	 */
	public static void SetClip(int x, int y, int w, int h, int ancX, int ancY) {
		if (canvas == null) return;
		canvas.restoreToCount(clipBase);
		canvas.save();
		int l = Left(x, w, ancX), t = Left(y, h, ancY);
		canvas.clipRect(l, t, l + w, t + h);
	}

	public static void ResetClip() {
		if (canvas != null) canvas.restoreToCount(clipBase);
	}
}
