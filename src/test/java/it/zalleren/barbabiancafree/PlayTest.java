/*
 * Plays games that start from Player.newGame, with table cards set by Player.arrange so that every
 * match is known, and checks stacks, cell positions, camera scrolling, score, hints, the end
 * screens and the stored statistics. A stack may move onto its left neighbour only when the stacks
 * on either side of it match. A wrong drop costs 50, and a right one earns 50 for each card moved.
 * The expected positions assume cells 94 wide and 154 tall from (10, 52), eight to a row.
 */
package it.zalleren.barbabiancafree;

import static it.zalleren.barbabiancafree.deck.BriscolaCard.CLUB_ACE;
import static it.zalleren.barbabiancafree.deck.BriscolaCard.CLUB_KING;
import static it.zalleren.barbabiancafree.deck.BriscolaCard.COIN_SEVEN;
import static it.zalleren.barbabiancafree.deck.BriscolaCard.CUP_FIVE;
import static it.zalleren.barbabiancafree.deck.BriscolaCard.CUP_KING;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import it.zalleren.barbabiancafree.deck.BriscolaCard;
import it.zalleren.barbabiancafree.deck.PokerCard;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The play jobs, by touch from the start, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/**
	 * Two cards match when they share a colour or a value, as CLUB_ACE and CLUB_KING do by colour.
	 */
	private static boolean match(final BriscolaCard pA, final BriscolaCard pB) {
		return pA.mColor == pB.mColor || pA.mValue == pB.mValue;
	}

	/**
	 * Expected positions are given in scene coordinates; only y is shifted by the camera's top, so
	 * x is compared as if the camera never scrolls sideways.
	 */
	private static void assertCell(final Player pPlayer, final int pStack, final float pX, final float pY) {
		final float[] card = pPlayer.card(pStack);
		assertArrayEquals(new float[] { pX, pY - pPlayer.camera().getYMin() }, new float[] { card[0], card[1] }, 0);
	}

	/**
	 * Reads the number after the score label, e.g. "Score 00050" gives 50; with no such text it
	 * fails, listing the texts shown.
	 */
	private static int score(final Player pPlayer) {
		for (final String text : pPlayer.texts()) {
			if (text.startsWith(pPlayer.string(R.string.game_score_label) + " ")) {
				return Integer.parseInt(text.substring(text.indexOf(' ') + 1));
			}
		}
		throw new AssertionError(pPlayer.texts());
	}

	private void hint(final Player pPlayer) {
		pPlayer.tap(pPlayer.button(pPlayer.<ITextureRegion>field("mHintTextureRegion")));
	}

	private static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aTapOnThePileDealsItsTopCardIntoTheNextCell() {
		final Player player = Player.newGame();
		player.deal();
		// The three cards from newGame plus one make four stacks and leave 36 in the pile; the
		// fourth takes the fourth cell, x = 3 × 94 + 10 = 292.
		assertEquals(4, player.stacks().size());
		assertTrue(player.texts().contains("36"));
		assertCell(player, 3, 3 * 94 + 10, 52);
		for (int i = 0; i < 21; i++) {
			player.deal();
		}
		// After 22 more deals there are 25 stacks: stack 24 is row 3, column 0, and the camera
		// centre has moved one 154-pixel row down from 264 to 418.
		assertEquals(418, player.camera().getCenterY(), 0);
		assertCell(player, 24, 10, 52 + 3 * 154);
	}

	@Test
	public void aMatchedDropJoinsTheStacksAndShiftsTheRest() {
		final Player player = Player.newGame();
		player.deal();
		// CLUB_ACE and CLUB_KING flank stack 1 and share a colour, so stack 1 may go onto stack 0.
		player.arrange(0, CLUB_ACE);
		player.arrange(1, CUP_FIVE);
		player.arrange(2, CLUB_KING);
		final Sprite fourth = player.top(3).getSprite();
		player.dragCard(1, player.card(0));
		assertEquals(3, player.stacks().size());
		assertEquals(2, player.stacks().get(0).size());
		assertEquals(50, score(player));
		// The stacks after the moved one shift left: the old fourth stack becomes stack 2 and
		// takes the third cell.
		assertEquals(fourth, player.top(2).getSprite());
		assertCell(player, 2, 2 * 94 + 10, 52);
	}

	@Test
	public void mergeRules() {
		final Player player = Player.newGame();
		player.deal();
		player.arrange(0, CLUB_ACE);
		player.arrange(1, CUP_FIVE);
		player.arrange(2, COIN_SEVEN);
		player.arrange(3, CUP_KING);

		// Stack 2 may move because CUP_FIVE and CUP_KING on either side share a colour: 50 points,
		// three stacks left.
		player.dragCard(2, player.card(1));
		assertEquals(3, player.stacks().size());
		assertEquals(50, score(player));

		// The last stack never moves, even onto its neighbour.
		player.dragCard(2, player.card(1));
		assertEquals(3, player.stacks().size());
		assertCell(player, 2, 2 * 94 + 10, 52);
		// The first stack never moves.
		player.dragCard(0, player.card(1));
		assertCell(player, 0, 10, 52);
		// A drop elsewhere goes back at no cost.
		player.dragCard(1, new float[] { 600, 300, 600, 300 });
		assertCell(player, 1, 94 + 10, 52);
		assertEquals(50, score(player));
		// Unmatched on the left neighbour: 50 off, and the card goes back.
		player.dragCard(1, player.card(0));
		assertEquals(0, score(player));
		assertEquals(3, player.stacks().size());
		assertCell(player, 1, 94 + 10, 52);
		// A stack of two joins for 50 a card.
		player.arrange(2, CLUB_KING);
		// CLUB_ACE and CLUB_KING now flank stack 1, so its two cards move and the score goes from
		// 0 to 100.
		player.dragCard(1, player.card(0));
		assertEquals(2, player.stacks().size());
		assertEquals(3, player.stacks().get(0).size());
		assertEquals(100, score(player));
	}

	@Test
	public void theHintMarksTheStackThatCanMove() {
		final Player player = Player.newGame();
		// With three stacks, only stack 1 has neighbours on both sides, and the two clubs around
		// it make it movable.
		player.arrange(0, CLUB_ACE);
		player.arrange(2, CLUB_KING);
		hint(player);
		final Sprite marker = player.field("hintCard");
		assertTrue(marker.isVisible());
		// The marker takes the exact bounds of stack 1's top card.
		assertArrayEquals(player.top(1).getSprite().getShownBounds(), marker.getShownBounds(), 0);
		// One hint of three is spent, in line with mHintCount dropping from 3 to 2 in hintRules.
		assertTrue(player.texts().contains("2"));
	}

	@Test
	public void hintRules() {
		final Player player = Player.newGame();
		player.arrange(0, CLUB_ACE);
		player.arrange(1, CUP_FIVE);
		player.arrange(2, CUP_KING);
		hint(player);
		// CLUB_ACE and CUP_KING do not match, so no move exists and no hint is spent.
		assertEquals(player.string(R.string.game_message_hint_no), latestToast());

		player.arrange(2, CLUB_KING);
		hint(player);
		// A second tap while the marker shows only warns; the count drops once, to 2, as the
		// loop's first check proves.
		hint(player);
		assertEquals(player.string(R.string.game_message_hint_visible), latestToast());
		// Each round uses the marked move, deals a third stack back, rebuilds the match and asks
		// again: hints at 2, 1, then 0, so the third round finds them exhausted and a game has
		// three.
		for (int used = 1; used <= 3; used++) {
			assertEquals(3 - used, (int) player.<Integer>field("mHintCount"));
			player.dragCard(1, player.card(0));
			// Making the marked move hides the marker.
			assertFalse(player.<Sprite>field("hintCard").isVisible());
			player.deal();
			player.arrange(0, CLUB_ACE);
			player.arrange(2, CLUB_KING);
			hint(player);
		}
		assertEquals(player.string(R.string.game_message_hint_exhausted), latestToast());
	}

	@Test
	public void theArrowsScrollARowWithinTheRowsInUse() {
		final Player player = Player.newGame();
		for (int i = 0; i < 22; i++) {
			player.deal();
		}
		// Centre y 264 is half the 528-pixel camera, with the first row at the top; 418 is one row
		// lower, the furthest that the four rows in use allow.
		final float top = 264, down = 264 + 154;
		final float[] up = player.button(player.<ITextureRegion>field("mArrowUpTextureRegion"));
		final float[] dn = player.button(player.<ITextureRegion>field("mArrowDownTextureRegion"));
		assertEquals(down, player.camera().getCenterY(), 0);
		player.tap(dn);
		assertEquals(down, player.camera().getCenterY(), 0);
		player.tap(up);
		assertEquals(top, player.camera().getCenterY(), 0);
		player.tap(up);
		assertEquals(top, player.camera().getCenterY(), 0);
		player.tap(dn);
		assertEquals(down, player.camera().getCenterY(), 0);
		player.tap(up);
		// After scrolling up, a deal brings the camera back to the row of the new 26th card.
		player.deal();
		assertEquals(down, player.camera().getCenterY(), 0);
	}

	/** Deals all but the last card of the pile, and returns that card. */
	private static BriscolaCard dealAllButOne(final Player pPlayer) {
		// The three cards dealt at the start and 36 more leave one of the 40, at index 0.
		for (int i = 0; i < 36; i++) {
			pPlayer.deal();
		}
		return pPlayer.<List<BriscolaCard>>field("mDeck").get(0);
	}

	private static List<String> finishScores(final Player pPlayer, final int pStacks, final int pMoves, final int pPenalty, final int pBonus) {
		final int seconds = pPlayer.field("mSecondElapsed");
		// The time score is 2500 at 30 seconds and falls 1.2% a second: 90 seconds give 2500 ×
		// 0.988^60 ≈ 1211.
		final int time = (int) (2500 * Math.pow(0.988, seconds - 30));
		// The stack score falls 10% for each stack above two: 2 stacks give 2500, and 40 give 2500
		// × 0.9^38 ≈ 45.
		final int stacks = (int) (2500 * Math.pow(0.9, pStacks - 2));
		// Every figure is zero-padded to five digits; the total adds the bonus, which gets its own
		// labelled line only when above zero.
		final List<String> scores = new ArrayList<String>(List.of(String.format("%05d", pMoves), String.format("%05d", time), String.format("%05d", stacks), String.format("%05d", pPenalty),
				pPlayer.string(R.string.game_total_score_label) + " " + String.format("%05d", pMoves + time + stacks + pPenalty + pBonus)));
		if (pBonus > 0) {
			scores.add(pPlayer.string(R.string.game_bonus_score_label) + " " + String.format("%05d", pBonus));
		}
		return scores;
	}

	@Test
	public void twoStacksLeftWinAndTheStatisticsKeepIt() {
		final Player player = Player.newGame();
		final BriscolaCard last = dealAllButOne(player);
		for (int i = 0; i < 39; i++) {
			// Picks from the values, at colour × 10 + i mod 10, a card of the last pile card's
			// colour, so every pair on the table matches.
			player.arrange(i, BriscolaCard.values()[last.mColor.ordinal() * 10 + i % 10]);
		}
		player.deal();
		// The last deal makes 40 stacks in five rows with the camera on the lower ones; two taps
		// up bring stacks 0 and 1 back on screen.
		player.tap(player.button(player.<ITextureRegion>field("mArrowUpTextureRegion")));
		player.tap(player.button(player.<ITextureRegion>field("mArrowUpTextureRegion")));
		for (int i = 0; i < 38; i++) {
			// Each drop moves one card onto stack 0, so 38 moves take 40 stacks down to 2 and
			// score 38 × 50 = 1900.
			player.dragCard(1, player.card(0));
		}
		final List<String> texts = player.texts();
		assertTrue(texts.toString(), texts.contains(player.string(R.string.game_finish_message_win)));
		assertTrue(texts.toString(), texts.containsAll(finishScores(player, 2, 38 * 50, 0, 5000)));
		final SharedPreferences stats = Player.preferences(MainActivity.STATS_FILENAME);
		assertEquals(1, stats.getInt("gamePlayed", 0));
		assertEquals(1, stats.getInt("gameCompleted", 0));
		// Nothing was stored before, so this game's time and total become the best figures.
		assertEquals((int) player.<Integer>field("mSecondElapsed"), stats.getInt("gameBestTime", 0));
		assertTrue(texts.contains(player.string(R.string.game_total_score_label) + " " + String.format("%05d", stats.getInt("gameBestScore", 0))));

		player.tap(player.string(R.string.menu_main_menu));
		assertTrue(player.texts().contains(player.string(R.string.menu_quit)));
	}

	@Test
	public void noMoveLeftLosesAndOnlyBetterFiguresReplaceTheBest() {
		Player.preferences(MainActivity.STATS_FILENAME).edit().putInt("gamePlayed", 2).putInt("gameCompleted", 1).putInt("gameBestScore", 99999).commit();
		final Player player = Player.newGame();
		final BriscolaCard last = dealAllButOne(player);
		final BriscolaCard[] table = new BriscolaCard[39];
		for (int i = 0; i < 39; i++) {
			for (final BriscolaCard card : BriscolaCard.values()) {
				// Each cell gets the first card matching neither the card two cells back nor, at
				// cell 37, the last pile card, which lands at 39; with no flanking match, no stack
				// can move.
				if ((i < 2 || !match(card, table[i - 2])) && (i != 37 || !match(card, last))) {
					table[i] = card;
					break;
				}
			}
			player.arrange(i, table[i]);
		}
		player.deal();
		final List<String> texts = player.texts();
		assertTrue(texts.toString(), texts.contains(player.string(R.string.game_finish_message_loose)));
		assertTrue(texts.toString(), texts.containsAll(finishScores(player, 40, 0, 0, 0)));
		assertFalse(texts.toString().contains(player.string(R.string.game_bonus_score_label)));
		final SharedPreferences stats = Player.preferences(MainActivity.STATS_FILENAME);
		assertEquals(3, stats.getInt("gamePlayed", 0));
		assertEquals(1, stats.getInt("gameCompleted", 0));
		assertEquals((int) player.<Integer>field("mSecondElapsed"), stats.getInt("gameBestTime", 0));
		// The seeded 99999 stays the best score, while the unseeded best time takes this game's
		// time.
		assertEquals(99999, stats.getInt("gameBestScore", 0));

		player.tap(player.string(R.string.menu_new_game));
		// No help pages this time: New Game and 2.5 seconds deal three cards, leaving 37.
		player.idle(2.5);
		assertEquals(3, player.stacks().size());
		assertTrue(player.texts().contains("37"));
	}

	@Test
	public void anInterstitialIsAskedForAtStartAndAfterAFailureOrADismissal() throws Exception {
		final Player player = Player.start();
		final InterstitialAd interstitial = player.field("interstitial");
		// The InterstitialAd here keeps the last request in mAdRequest, so a different object
		// there means a new load was asked for.
		final Field request = InterstitialAd.class.getDeclaredField("mAdRequest");
		request.setAccessible(true);
		final Object first = request.get(interstitial);
		assertTrue(first instanceof AdRequest);
		player.activity.onFailedToReceiveAd(interstitial, AdRequest.ErrorCode.NO_FILL);
		final Object second = request.get(interstitial);
		assertNotSame(first, second);
		player.activity.onDismissScreen(interstitial);
		assertNotSame(second, request.get(interstitial));
	}

	@Test
	public void eachCardTakesItsCellOfTheDeckImage() {
		final Player player = Player.start();
		final Map<BriscolaCard, ITextureRegion> regions = player.field("mBriscolaCardTotextureRegionMap");
		for (final BriscolaCard card : BriscolaCard.values()) {
			final ITextureRegion region = regions.get(card);
			// Cells are 168 wide and 288 tall, x from the value and y from the colour, so
			// SWORD_KING at 1512 by 864 is value 9 of colour 3.
			assertEquals(card.mValue.ordinal() * 168, region.getTextureX());
			assertEquals(card.mColor.ordinal() * 288, region.getTextureY());
		}
		assertEquals(1512, BriscolaCard.SWORD_KING.getTexturePositionX());
		assertEquals(864, BriscolaCard.SWORD_KING.getTexturePositionY());
		assertEquals(852, PokerCard.HEART_KING.getTexturePositionX());
		assertEquals(192, PokerCard.HEART_KING.getTexturePositionY());
		assertEquals(0, PokerCard.CLUB_ACE.getTexturePositionX());
		assertEquals(0, PokerCard.CLUB_ACE.getTexturePositionY());
	}
}
