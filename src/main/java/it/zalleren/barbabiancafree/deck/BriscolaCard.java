/*
 * Models the 40 cards of an Italian deck as pairs of suit and rank, and maps each card to the
 * top-left corner of its cell in a card-sheet texture. The sheet is a grid with one column per
 * BriscolaValue and one row per BriscolaColor, each cell CARD_WIDTH by CARD_HEIGHT, so reordering
 * either of those enums moves every card's cell.
 */
package it.zalleren.barbabiancafree.deck;

/**
 * The card's own ordinal plays no part in texture lookup; only the ordinals of its suit and rank
 * do.
 */
public enum BriscolaCard {

	// CLUB = BASTONI
	CLUB_ACE(BriscolaColor.CLUB, BriscolaValue.ACE), CLUB_TWO(
			BriscolaColor.CLUB, BriscolaValue.TWO), CLUB_THREE(
			BriscolaColor.CLUB, BriscolaValue.THREE), CLUB_FOUR(
			BriscolaColor.CLUB, BriscolaValue.FOUR), CLUB_FIVE(
			BriscolaColor.CLUB, BriscolaValue.FIVE), CLUB_SIX(BriscolaColor.CLUB,
			BriscolaValue.SIX), CLUB_SEVEN(BriscolaColor.CLUB,
			BriscolaValue.SEVEN), CLUB_JACK(BriscolaColor.CLUB,
			BriscolaValue.JACK), CLUB_HORSE(BriscolaColor.CLUB,
			BriscolaValue.HORSE), CLUB_KING(BriscolaColor.CLUB,
			BriscolaValue.KING),

	// CUP = COPPE
	CUP_ACE(BriscolaColor.CUP, BriscolaValue.ACE), CUP_TWO(BriscolaColor.CUP,
			BriscolaValue.TWO), CUP_THREE(BriscolaColor.CUP, BriscolaValue.THREE), CUP_FOUR(
			BriscolaColor.CUP, BriscolaValue.FOUR), CUP_FIVE(BriscolaColor.CUP,
			BriscolaValue.FIVE), CUP_SIX(BriscolaColor.CUP, BriscolaValue.SIX), CUP_SEVEN(
			BriscolaColor.CUP, BriscolaValue.SEVEN), CUP_JACK(BriscolaColor.CUP,
			BriscolaValue.JACK), CUP_HORSE(BriscolaColor.CUP,
			BriscolaValue.HORSE), CUP_KING(BriscolaColor.CUP, BriscolaValue.KING),

	// COIN = DENARI
	COIN_ACE(BriscolaColor.COIN, BriscolaValue.ACE), COIN_TWO(
			BriscolaColor.COIN, BriscolaValue.TWO), COIN_THREE(
			BriscolaColor.COIN, BriscolaValue.THREE), COIN_FOUR(
			BriscolaColor.COIN, BriscolaValue.FOUR), COIN_FIVE(
			BriscolaColor.COIN, BriscolaValue.FIVE), COIN_SIX(
			BriscolaColor.COIN, BriscolaValue.SIX), COIN_SEVEN(
			BriscolaColor.COIN, BriscolaValue.SEVEN), COIN_JACK(
			BriscolaColor.COIN, BriscolaValue.JACK), COIN_HORSE(
			BriscolaColor.COIN, BriscolaValue.HORSE), COIN_KING(
			BriscolaColor.COIN, BriscolaValue.KING),

	// SWORD = SPADE
	SWORD_ACE(BriscolaColor.SWORD, BriscolaValue.ACE), SWORD_TWO(
			BriscolaColor.SWORD, BriscolaValue.TWO), SWORD_THREE(
			BriscolaColor.SWORD, BriscolaValue.THREE), SWORD_FOUR(
			BriscolaColor.SWORD, BriscolaValue.FOUR), SWORD_FIVE(
			BriscolaColor.SWORD, BriscolaValue.FIVE), SWORD_SIX(
			BriscolaColor.SWORD, BriscolaValue.SIX), SWORD_SEVEN(
			BriscolaColor.SWORD, BriscolaValue.SEVEN), SWORD_JACK(
			BriscolaColor.SWORD, BriscolaValue.JACK), SWORD_HORSE(
			BriscolaColor.SWORD, BriscolaValue.HORSE), SWORD_KING(
			BriscolaColor.SWORD, BriscolaValue.KING);

	/**
	 * Width of one grid cell; with ten ranks the sheet spans 10 x 168 = 1680 across.
	 */
	public final static int CARD_WIDTH = 168;
	public final static int CARD_HEIGHT = 288;

	public final BriscolaColor mColor;
	public final BriscolaValue mValue;

	private BriscolaCard(final BriscolaColor pColor, final BriscolaValue pValue) {
		this.mColor = pColor;
		this.mValue = pValue;
	}

	/**
	 * Column offset from the rank's ordinal: SWORD_KING has KING at ordinal 9, giving 9 x 168 =
	 * 1512.
	 */
	public int getTexturePositionX() {
		return this.mValue.ordinal() * CARD_WIDTH;
	}

	/**
	 * Row offset from the suit's ordinal: SWORD_KING has SWORD at ordinal 3, giving 3 x 288 = 864.
	 */
	public int getTexturePositionY() {
		return this.mColor.ordinal() * CARD_HEIGHT;
	}
}
