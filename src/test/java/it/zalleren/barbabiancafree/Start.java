/*
 * main runs this class's one test through JUnitCore, which honours its RunWith annotation, so
 * Robolectric sets up Android first; each failure's trace goes to standard error, and the exit
 * code is 0 on success, 1 otherwise.
 */
package it.zalleren.barbabiancafree;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts MainActivity under Robolectric as Android starts it, lets two
 * seconds pass, and prints the texts that the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(final String[] pArguments) {
		final Result result = JUnitCore.runClasses(Start.class);
		for (final Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		final Player player = Player.start();
		System.out.println("The screen shows:");
		// Texts print in scene order, base scene first and the HUD last.
		for (final String text : player.texts()) {
			System.out.println("  " + text);
		}
	}
}
