/*
 * Drives the menus through Player from a freshly launched activity, by taps on shown texts or
 * buttons and by the Back key, then checks what the scene tree shows or what MainActivity's
 * private fields and the preferences hold. Each test launches its own activity. Preferences that
 * change the start, such as the first-use flag or stored statistics, are written before
 * Player.start. Tests that must not see the help pages on New Game therefore call returningPlayer
 * first.
 */
package it.zalleren.barbabiancafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu jobs, played by touch and the Back key from the start. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Marks the help as seen, so a New Game tap goes straight to the deal; it must run before
	 * Player.start to count.
	 */
	private static void returningPlayer() {
		Player.preferences(MainActivity.PREFS_FILENAME).edit().putBoolean("firstUse", false).commit();
	}

	/**
	 * The main menu is recognised by two of its items, Quit and Statistics; the list of texts goes
	 * into the failure message.
	 */
	private static void assertMainMenu(final Player pPlayer) {
		final List<String> texts = pPlayer.texts();
		assertTrue(texts.toString(), texts.contains(pPlayer.string(R.string.menu_quit)) && texts.contains(pPlayer.string(R.string.menu_statistics)));
	}

	@Test
	public void newGameShowsTheHelpOnFirstUseThenStartsAtOnce() {
		final Player player = Player.start();
		player.tap(player.string(R.string.menu_new_game));
		player.tap(player.string(R.string.menu_next));
		player.tap(player.string(R.string.menu_ok));
		// Three and a half seconds deal three cards, so 40 less 3 leaves 37 on the pile, and the
		// clock reads three seconds.
		player.idle(3.5);
		List<String> texts = player.texts();
		assertTrue(texts.toString(), texts.contains("37") && texts.contains("3") && texts.contains("Score 00000") && texts.contains("Time 00:03"));

		player.back();
		player.tap(player.string(R.string.menu_main_menu));
		// The help is not shown a second time: New Game alone starts a full 40-card pile at once.
		player.tap(player.string(R.string.menu_new_game));
		assertEquals(40, player.<List<?>>field("mDeck").size());
		player.idle(3.5);
		texts = player.texts();
		assertTrue(texts.toString(), texts.contains("37") && texts.contains("Time 00:03"));
	}

	@Test
	public void pauseStopsTheClockAndTheDealUntilResumed() {
		returningPlayer();
		final Player player = Player.start();
		player.tap(player.string(R.string.menu_new_game));
		// The pause button carries no text, so it is found by its texture region.
		player.tap(player.button(player.<ITextureRegion>field("mPauseTextureRegion")));
		assertTrue(player.texts().contains(player.string(R.string.menu_resume)));
		// While paused, three seconds pass with no card dealt and no second counted.
		player.idle(3);
		assertEquals(40, player.<List<?>>field("mDeck").size());
		assertEquals(0, (int) player.<Integer>field("mSecondElapsed"));

		player.tap(player.string(R.string.menu_resume));
		// After Resume the same wait deals three cards, 40 to 37, and counts three seconds.
		player.idle(3.5);
		assertEquals(37, player.<List<?>>field("mDeck").size());
		assertEquals(3, (int) player.<Integer>field("mSecondElapsed"));

		player.back();
		player.tap(player.string(R.string.menu_main_menu));
		assertMainMenu(player);
	}

	@Test
	public void statisticsShowTheStoredFigures() {
		// Seeded figures must come out formatted: 125 seconds as 02:05 and 7300 padded to five
		// digits as 07300.
		Player.preferences(MainActivity.STATS_FILENAME).edit().putInt("gamePlayed", 4).putInt("gameCompleted", 1).putInt("gameBestTime", 125).putInt("gameBestScore", 7300).commit();
		final Player player = Player.start();
		player.tap(player.string(R.string.menu_statistics));
		final List<String> texts = player.texts();
		assertTrue(texts.toString(), texts.containsAll(List.of("4", "1", "02:05", "07300")));
		player.back();
		assertMainMenu(player);
	}

	@Test
	public void optionsToggleTheSoundAndChooseTheDeckAcrossStarts() {
		Player player = Player.start();
		player.tap(player.string(R.string.menu_options));
		// The label shows the current state, so tapping "sound on" turns the master volume to 0
		// and the label becomes "sound off".
		player.tap(player.string(R.string.menu_options_sound_on));
		assertEquals(0, player.activity.getEngine().getSoundManager().getMasterVolume(), 0);
		player.tap(player.string(R.string.menu_options_sound_off));
		assertEquals(1, player.activity.getEngine().getSoundManager().getMasterVolume(), 0);
		player.tap(player.string(R.string.menu_options_sound_on));
		// The second card back in the options, index 1, picks the Napoletane deck.
		player.tap(player.button(player.<ITextureRegion[]>field("mCardsTextureRegion")[1]));
		assertTrue(player.texts().contains(player.string(R.string.menu_options_deck) + ": Napoletane"));
		player.back();
		assertMainMenu(player);

		// A new launch on the same preferences keeps both choices: volume 0 and deck index 1.
		player = Player.start();
		assertEquals(0, player.activity.getEngine().getSoundManager().getMasterVolume(), 0);
		assertEquals(1, (int) player.<Integer>field("mCardsDefault"));
		player.tap(player.string(R.string.menu_options));
		assertTrue(player.texts().containsAll(List.of(player.string(R.string.menu_options_sound_off), player.string(R.string.menu_options_deck) + ": Napoletane")));
	}

	@Test
	public void helpShowsTwoPagesThenReturns() {
		returningPlayer();
		final Player player = Player.start();
		player.tap(player.string(R.string.menu_help));
		assertTrue(player.texts().containsAll(List.of(player.string(R.string.menu_help_title), player.string(R.string.menu_help_subtitle))));
		player.tap(player.string(R.string.menu_next));
		assertTrue(player.texts().containsAll(List.of(player.string(R.string.menu_help_title2), player.string(R.string.menu_help_subtitle2))));
		player.tap(player.string(R.string.menu_ok));
		assertMainMenu(player);
	}

	@Test
	public void quitAsksThenExitEndsTheActivity() {
		final Player player = Player.start();
		player.tap(player.string(R.string.menu_quit));
		// Back on the quit screen returns to the main menu without leaving.
		player.back();
		assertMainMenu(player);
		// Back on the main menu itself does not finish the activity; only the exit button does.
		player.back();
		assertFalse(player.activity.isFinishing());
		player.tap(player.string(R.string.menu_exit_game));
		assertTrue(player.activity.isFinishing());
	}

	@Test
	public void backReturnsFromEachScreen() {
		returningPlayer();
		final Player player = Player.start();
		// Each screen reached from the main menu must lead back to it with one Back.
		for (final int item : new int[] { R.string.menu_options, R.string.menu_statistics, R.string.menu_help, R.string.menu_quit }) {
			player.tap(player.string(item));
			player.back();
			assertMainMenu(player);
		}
		player.tap(player.string(R.string.menu_new_game));
		// In a game, Back opens the pause menu with Resume; a second Back closes it and the game's
		// HUD is visible again.
		player.back();
		assertTrue(player.texts().contains(player.string(R.string.menu_resume)));
		player.back();
		assertFalse(player.texts().contains(player.string(R.string.menu_resume)));
		assertTrue(player.camera().getHUD().isVisible());
	}

	@Test
	public void shareOpensAChooserForTheLink() {
		final Player player = Player.start();
		player.tap(player.button(player.<ITextureRegion>field("mShareTextureRegion")));
		// The share button starts a chooser wrapping a plain-text intent whose subject and text
		// are the share strings.
		final Intent chooser = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertEquals(player.string(R.string.share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(player.string(R.string.share_link), share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
