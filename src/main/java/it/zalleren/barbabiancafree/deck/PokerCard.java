/*
 * Models the 52 cards of a French deck as pairs of suit and rank, and maps each card to the
 * top-left corner of its cell in a card-sheet texture. The sheet is a grid of thirteen columns,
 * one per PokerValue, and four rows, one per PokerColor, each cell CARD_WIDTH by CARD_HEIGHT;
 * reordering either enum changes which cell a card reads.
 */
package it.zalleren.barbabiancafree.deck;

/**
 * Texture lookup uses only the suit and rank ordinals, never this enum's own ordinal.
 */
public enum PokerCard {

	CLUB_ACE(PokerColor.CLUB, PokerValue.ACE), CLUB_TWO(PokerColor.CLUB,
			PokerValue.TWO), CLUB_THREE(PokerColor.CLUB, PokerValue.THREE), CLUB_FOUR(
			PokerColor.CLUB, PokerValue.FOUR), CLUB_FIVE(PokerColor.CLUB,
			PokerValue.FIVE), CLUB_SIX(PokerColor.CLUB, PokerValue.SIX), CLUB_SEVEN(
			PokerColor.CLUB, PokerValue.SEVEN), CLUB_EIGHT(PokerColor.CLUB,
			PokerValue.EIGHT), CLUB_NINE(PokerColor.CLUB, PokerValue.NINE), CLUB_TEN(
			PokerColor.CLUB, PokerValue.TEN), CLUB_JACK(PokerColor.CLUB,
			PokerValue.JACK), CLUB_QUEEN(PokerColor.CLUB, PokerValue.QUEEN), CLUB_KING(
			PokerColor.CLUB, PokerValue.KING),

	DIAMOND_ACE(PokerColor.DIAMOND, PokerValue.ACE), DIAMOND_TWO(
			PokerColor.DIAMOND, PokerValue.TWO), DIAMOND_THREE(
			PokerColor.DIAMOND, PokerValue.THREE), DIAMOND_FOUR(
			PokerColor.DIAMOND, PokerValue.FOUR), DIAMOND_FIVE(
			PokerColor.DIAMOND, PokerValue.FIVE), DIAMOND_SIX(
			PokerColor.DIAMOND, PokerValue.SIX), DIAMOND_SEVEN(
			PokerColor.DIAMOND, PokerValue.SEVEN), DIAMOND_EIGHT(
			PokerColor.DIAMOND, PokerValue.EIGHT), DIAMOND_NINE(
			PokerColor.DIAMOND, PokerValue.NINE), DIAMOND_TEN(
			PokerColor.DIAMOND, PokerValue.TEN), DIAMOND_JACK(
			PokerColor.DIAMOND, PokerValue.JACK), DIAMOND_QUEEN(
			PokerColor.DIAMOND, PokerValue.QUEEN), DIAMOND_KING(
			PokerColor.DIAMOND, PokerValue.KING),

	HEART_ACE(PokerColor.HEART, PokerValue.ACE), HEART_TWO(PokerColor.HEART,
			PokerValue.TWO), HEART_THREE(PokerColor.HEART, PokerValue.THREE), HEART_FOUR(
			PokerColor.HEART, PokerValue.FOUR), HEART_FIVE(PokerColor.HEART,
			PokerValue.FIVE), HEART_SIX(PokerColor.HEART, PokerValue.SIX), HEART_SEVEN(
			PokerColor.HEART, PokerValue.SEVEN), HEART_EIGHT(PokerColor.HEART,
			PokerValue.EIGHT), HEART_NINE(PokerColor.HEART, PokerValue.NINE), HEART_TEN(
			PokerColor.HEART, PokerValue.TEN), HEART_JACK(PokerColor.HEART,
			PokerValue.JACK), HEART_QUEEN(PokerColor.HEART, PokerValue.QUEEN), HEART_KING(
			PokerColor.HEART, PokerValue.KING),

	SPADE_ACE(PokerColor.SPADE, PokerValue.ACE), SPADE_TWO(PokerColor.SPADE,
			PokerValue.TWO), SPADE_THREE(PokerColor.SPADE, PokerValue.THREE), SPADE_FOUR(
			PokerColor.SPADE, PokerValue.FOUR), SPADE_FIVE(PokerColor.SPADE,
			PokerValue.FIVE), SPADE_SIX(PokerColor.SPADE, PokerValue.SIX), SPADE_SEVEN(
			PokerColor.SPADE, PokerValue.SEVEN), SPADE_EIGHT(PokerColor.SPADE,
			PokerValue.EIGHT), SPADE_NINE(PokerColor.SPADE, PokerValue.NINE), SPADE_TEN(
			PokerColor.SPADE, PokerValue.TEN), SPADE_JACK(PokerColor.SPADE,
			PokerValue.JACK), SPADE_QUEEN(PokerColor.SPADE, PokerValue.QUEEN), SPADE_KING(
			PokerColor.SPADE, PokerValue.KING);

	/**
	 * Cell size; thirteen columns and four rows make the sheet 13 x 71 = 923 wide and 4 x 96 = 384
	 * tall.
	 */
	public final static int CARD_WIDTH = 71;
	public final static int CARD_HEIGHT = 96;

	public final PokerColor mColor;
	public final PokerValue mValue;

	private PokerCard(final PokerColor pColor, final PokerValue pValue) {
		this.mColor = pColor;
		this.mValue = pValue;
	}

	/**
	 * Column offset from the rank's ordinal: SPADE_KING has KING at ordinal 12, giving 12 x 71 =
	 * 852; aces always sit at x = 0.
	 */
	public int getTexturePositionX() {
		return this.mValue.ordinal() * CARD_WIDTH;
	}

	/**
	 * Row offset from the suit's ordinal: SPADE_KING has SPADE at ordinal 3, giving 3 x 96 = 288;
	 * clubs sit at y = 0.
	 */
	public int getTexturePositionY() {
		return this.mColor.ordinal() * CARD_HEIGHT;
	}
}
