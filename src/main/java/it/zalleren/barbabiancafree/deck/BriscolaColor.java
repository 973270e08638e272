/*
 * Lists the four Briscola suits; declaration order sets each suit's texture row.
 */
package it.zalleren.barbabiancafree.deck;

public enum BriscolaColor {
	CLUB, CUP, COIN, SWORD;
}
