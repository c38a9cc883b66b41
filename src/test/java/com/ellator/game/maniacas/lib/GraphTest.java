/*
 * Drives Graph's drawing calls into its frame bitmap with a made-up font whose cell c is a solid 4
 * x 4 square of colour c. The low 24 bits of a pixel therefore name the cell drawn there, and
 * white means nothing was drawn. Before each test Graph is reset and the frame is painted white.
 * The tests cover digits, money grouping, alpha fills, mirroring and mask-selected image loading.
 */
package com.ellator.game.maniacas.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.MainApp;

@RunWith(RobolectricTestRunner.class)
public class GraphTest {
	Bitmap frame;

	@Before
	public void clear() {
		Graph.Init();
		frame = Graph.GetFrameBitmap();
		// White (0xffffff) can never be mistaken for cell colours 0 to 17.
		frame.eraseColor(0xffffffff);
	}

	// a font whose cell c is a 4 x 4 square of colour 0xff000000 + c
	static myImage Font() {
		myImage img = new myImage();
		img.cell = new Bitmap[1][18];
		for (int c = 0; c < 18; c++) {
			img.cell[0][c] = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
			img.cell[0][c].eraseColor(0xff000000 + c);
		}
		return img;
	}

	int CellAt(int x, int y) {
		// Dropping the alpha byte leaves just the cell index.
		return frame.getPixel(x, y) & 0xffffff;
	}

	@Test
	public void numbersDrawTheirDigitCellsInOrderAtTheAnchor() {
		// For 307 the samples at x 89, 93 and 97 fall in three consecutive 4-pixel cells holding
		// 3, 0 and 7, all left of the anchor x 100, and x 101 stays white.
		Graph.DrawNum(Font(), 100, 50, 0, 307, 2, 0, 0, false);
		assertEquals(3, CellAt(89, 51));
		assertEquals(0, CellAt(93, 51));
		assertEquals(7, CellAt(97, 51));
		assertEquals(0xffffff, CellAt(101, 51));
	}

	@Test
	public void moneyIsSplitByThousandsWithUnitCells() {
		myImage font = Font();
		// For -1002003 the expected row is cell 12, then 1, cell 15, 2, cell 14, 3, then white;
		// the groups 002 and 003 show as single digits.
		Applet.DrawMoneyAndUnit(-1002003L, 0, 10, 0, 0, 0, 0, font, 14, 17, 100, 100, null, false);
		int[] want = { 12, 1, 15, 2, 14, 3, 0xffffff };
		// x = i * 4 + 1 samples inside each 4-pixel cell starting from x 0.
		for (int i = 0; i < want.length; i++) assertEquals(want[i], CellAt(i * 4 + 1, 11));
	}

	@Test
	public void anAlphaFillBlendsTheOpColour() {
		PixelOp op = new PixelOp();
		PixelOp.set(op, PixelOp.KIND_ALPHA, 128, 0xff000000L);
		Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, op);
		// Black at alpha 128 over white leaves each channel near 255 * (1 - 128 / 255) = 127, or
		// 0x7f, and the delta of 1 allows for rounding.
		assertEquals(0x7f, frame.getPixel(5, 5) & 0xff, 1);
	}

	@Test
	public void aMirroredImageTurnsAboutItsAnchor() {
		// Cell 5 must land right of x 50, at x 51, leaving x 47 white.
		Graph.DrawImage(Font(), 50, 50, 5, 0, 0, 2, 0, 1, null);
		assertEquals(5, CellAt(51, 51));
		assertEquals(0xffffff, CellAt(47, 51));
	}

	@Test
	public void createImageLoadsTheFramesItsMaskSelects() {
		Applet.mainApp = Robolectric.buildActivity(MainApp.class).get();
		// Mask 1 << 3 selects frame 3 only, so frame 0 stays null.
		myImage help = ClbLoader.CreateImage(1408, 1 << 3, 0);
		assertNull(help.Get(0, 0));
		assertNotNull(help.Get(3, 0));
		// With mask 0, frame 9 of this image is still loaded.
		myImage digits = ClbLoader.CreateImage(4200, 0, 0);
		assertNotNull(digits.Get(0, 9));
	}
}
