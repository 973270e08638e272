/*
 * Lists the thirteen poker ranks; declaration order sets each rank's texture column.
 */
package it.zalleren.barbabiancafree.deck;

public enum PokerValue {
	ACE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, JACK, QUEEN, KING;
}
