package com.ellator.game.maniacas;

import java.util.ArrayDeque;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.ellator.game.maniacas.game.LanguageGlobal;
import com.ellator.game.maniacas.lib.ClbCanvas;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.stubs.GoogleSignIn;

/**
 * The launcher Activity: it shows the game's view and runs the frame loop on the main looper.
 */
public class MainApp extends Activity {
	public static final int FRAME_MS = 33;

	public String verName;
	GameView view;
	Handler handler;
	boolean bRunning;
	// Touches wait here as {action, x, y} in game pixels until the next frame takes them.
	final ArrayDeque<int[]> touchQueue = new ArrayDeque<int[]>();

	final Runnable frame = new Runnable() {
		public void run() {
			if (!bRunning) return;
			Step();
			handler.postDelayed(this, FRAME_MS);
		}
	};

	public MainApp() {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			verName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			verName = "1.0";
		}
		view = new GameView(this);
		setContentView(view);
		handler = new Handler(Looper.getMainLooper());
		Applet.Init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		bRunning = true;
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		super.onPause();
		bRunning = false;
		handler.removeCallbacks(frame);
	}

	/**
	 * One frame: the waiting touches reach TouchScreen, then Applet runs and the view redraws.
	 */
	void Step() {
		while (!touchQueue.isEmpty()) {
			int[] t = touchQueue.poll();
			ClbCanvas canvas = Applet.GetActiveCanvas();
			if (canvas == null) continue;
			if (t[0] == MotionEvent.ACTION_DOWN) TouchScreen.TouchDown(canvas, t[1], t[2]);
			else if (t[0] == MotionEvent.ACTION_MOVE) TouchScreen.TouchMove(canvas, t[1], t[2]);
			else TouchScreen.TouchUp(canvas, t[1], t[2]);
		}
		Applet.Frame();
		view.invalidate();
	}

	public void DrawToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	public void GoogleLogin() {
		GoogleSignIn.SignIn(this);
	}

	/**
	 * The inquiry mail: the device's mail app with the game's version in the subject.
	 */
	public void SendMail() {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_INQUIRY]
				+ " (" + LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_VERSION] + ":" + verName + ")");
		startActivity(Intent.createChooser(intent, null));
	}

	/**
	 * Shows the 720 x 1280 frame scaled to the view, and turns touches into game pixels.
	 */
	class GameView extends View {
		final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		final Rect dst = new Rect();

		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (Graph.GetFrameBitmap() == null) return;
			dst.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(Graph.GetFrameBitmap(), null, dst, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			int action = e.getActionMasked();
			if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
					&& action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) return true;
			int x = (int) (e.getX() * Graph.lcd_w / Math.max(1, getWidth()));
			int y = (int) (e.getY() * Graph.lcd_h / Math.max(1, getHeight()));
			touchQueue.add(new int[] { action, x, y });
			return true;
		}
	}
}
