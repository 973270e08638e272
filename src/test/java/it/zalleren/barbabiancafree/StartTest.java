/*
 * Checks, after the splash, the title, the menu items and the share text, and the camera size
 * chosen for a normal and a large screen configuration.
 */
package it.zalleren.barbabiancafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.engine.camera.Camera;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void afterTheSplashTheMainScreenShowsTitleAndMenu() {
		final Player player = Player.start();
		final List<String> texts = player.texts();
		for (final int id : new int[] { R.string.app_name, R.string.app_name_subtitle, R.string.menu_new_game, R.string.menu_options, R.string.menu_statistics, R.string.menu_help, R.string.menu_quit, R.string.share_text }) {
			assertTrue(player.string(id) + " in " + texts, texts.contains(player.string(id)));
		}
	}

	@Test
	public void aNormalScreenGetsTheBaseCameraScaledBy1Point1() {
		final Camera camera = Player.start().camera();
		// 880 by 528 is the base 800 by 480 times 1.1.
		assertEquals(880, camera.getWidth(), 0);
		assertEquals(528, camera.getHeight(), 0);
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-large-land-mdpi")
	public void aLargeScreenGetsNinetyPercentOfTheDisplay() {
		final Camera camera = Player.start().camera();
		assertEquals(1152, camera.getWidth(), 0);
		assertEquals(720, camera.getHeight(), 0);
	}
}
