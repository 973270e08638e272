/*
 * Holds a sprite and a card together, both fixed at construction and never null-checked;
 * Player.arrange in the tests still swaps the card by reflection.
 */
package it.zalleren.barbabiancafree.deck;

import org.andengine.entity.sprite.Sprite;

/**
 * One card on the table: the sprite that shows it and the card it is made with.
 */
public class BriscolaDeck {

	private final Sprite mSprite;
	private final BriscolaCard mCard;

	public BriscolaDeck(final Sprite pSprite, final BriscolaCard pCard) {
		this.mSprite = pSprite;
		this.mCard = pCard;
	}

	public Sprite getSprite() {
		return this.mSprite;
	}

	public BriscolaCard getCard() {
		return this.mCard;
	}
}
