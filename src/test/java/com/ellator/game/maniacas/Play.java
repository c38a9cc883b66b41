/*
 * Wraps a Robolectric ActivityController of MainApp so that tests can play the game by touch.
 * Coordinates are in game pixels (Graph.lcd_w by Graph.lcd_h) and are scaled to the view. Time
 * moves only when frames idles the main looper by MainApp.FRAME_MS per frame, so every touch needs
 * frames after it to take effect. restart runs the lifecycle down and builds a fresh Activity in
 * the same JVM.
 */
package com.ellator.game.maniacas;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.lib.Graph;

/**
 * Plays the real Activity as a user would: touches in game pixels go to its view, and frames run
 * on the main looper.
 */
public class Play {
	public ActivityController<MainApp> controller;
	public MainApp app;

	public Play() {
		start();
	}

	void start() {
		controller = Robolectric.buildActivity(MainApp.class).setup();
		app = controller.get();
	}

	public void restart() {
		// Tears down in lifecycle order: pause, stop, destroy.
		controller.pause().stop().destroy();
		start();
	}

	public Play frames(int n) {
		for (int i = 0; i < n; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainApp.FRAME_MS));
		return this;
	}

	void touch(int action, int x, int y) {
		View view = app.view;
		// Adding 0.5 aims at the pixel centre. For example, x 100 on a view twice lcd_w wide gives
		// 201.
		float vx = (x + 0.5f) * view.getWidth() / Graph.lcd_w;
		float vy = (y + 0.5f) * view.getHeight() / Graph.lcd_h;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, vx, vy, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	public Play tap(int x, int y) {
		return press(x, y, 1);
	}

	public Play press(int x, int y, int n) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(n);
		touch(MotionEvent.ACTION_UP, x, y);
		return frames(1);
	}

	public Play drag(int x1, int y1, int x2, int y2, int n) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= n; i++) {
			// Integer steps end exactly at the target: moving from 0 to 10 in 3 steps gives 3, 6
			// and 10.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / n, y1 + (y2 - y1) * i / n);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		return frames(1);
	}

	public int screen() {
		return Applet.getActiveCanvasId();
	}

	public long heroMoney() {
		return CharacterManager.defaultHeroData.GetMoney();
	}

	public long enemyMoney() {
		// enemyData stays null until an opponent is set, and is then read as 0.
		return CharacterManager.enemyData == null ? 0 : CharacterManager.enemyData.GetMoney();
	}

	/**
	 * Writes the frame to dir/name.png and returns the line a shot prints.
	 */
	public String shot(String dir, String name) throws Exception {
		new File(dir).mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			// PNG is lossless, so the quality value 100 is ignored.
			Graph.GetFrameBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return name + " screen=" + screen() + " hero=" + heroMoney() + " enemy=" + enemyMoney();
	}
}
