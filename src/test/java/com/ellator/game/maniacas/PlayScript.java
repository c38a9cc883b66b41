package com.ellator.game.maniacas;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: launches the game and plays the touch script named by -Dplay.script, one
 * command a line: tap X Y, press X Y FRAMES, drag X1 Y1 X2 Y2 FRAMES, wait FRAMES, restart,
 * shot NAME (written to target/play/NAME.png). Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayScript {
	@Test
	public void play() throws Exception {
		String out = System.getProperty("play.out", "target/play");
		Play play = new Play();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play.script")))) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) continue;
			int[] n = new int[w.length];
			for (int i = 1; i < w.length; i++)
				if (w[i].matches("-?\\d+")) n[i] = Integer.parseInt(w[i]);
			switch (w[0]) {
			case "tap": play.tap(n[1], n[2]); break;
			case "press": play.press(n[1], n[2], n[3]); break;
			case "drag": play.drag(n[1], n[2], n[3], n[4], n[5]); break;
			case "wait": play.frames(n[1]); break;
			case "restart": play.restart(); break;
			case "shot": System.out.println(play.shot(out, w[1])); break;
			default: throw new IllegalArgumentException("unknown command: " + line);
			}
		}
	}
}
