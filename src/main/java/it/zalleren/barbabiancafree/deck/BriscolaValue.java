/*
 * Lists the ten Briscola ranks; declaration order sets each rank's texture column.
 */
package it.zalleren.barbabiancafree.deck;

public enum BriscolaValue {
	ACE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, JACK, HORSE, KING;
}
