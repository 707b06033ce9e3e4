/*
 * Ranks five-card hands with Core.checkHand alone, without Robolectric. Each hand is written as
 * text and turned into card values first.
 */
package com.galtalix.videopokerhd.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;

public class CoreTest {

	/**
	 * Cards as rank and suit, e.g. "As Td 2c": the value is face * 4 + suit, face 0 the ace.
	 */
	private static int hand(String cards) {
		ArrayList<Integer> values = new ArrayList<>();
		for (String card : cards.split(" "))
			values.add("AKQJT98765432".indexOf(card.charAt(0)) * 4 + "shdc".indexOf(card.charAt(1)));
		return Core.checkHand(values);
	}

	@Test
	public void ranksEveryHand() {
		assertEquals(Core.NONE, hand("2s 5d 9h Jc Kh"));
		// A pair of tens wins nothing; a pair of jacks does.
		assertEquals(Core.NONE, hand("Ts Td 3h 6c 8s"));
		assertEquals(Core.JACK_OR_BETTER, hand("Js Jd 3h 6c 8s"));
		assertEquals(Core.TWO_PAIR, hand("3s 3d 8h 8c Ks"));
		assertEquals(Core.THREE_OF_KIND, hand("4s 4d 4h 9c Ks"));
		assertEquals(Core.STRAIGHT, hand("9s Td Jh Qc Ks"));
		assertEquals(Core.FLUSH, hand("2h 6h 9h Jh Kh"));
		assertEquals(Core.FULL_HOUSE, hand("7s 7d 7h Kc Ks"));
		assertEquals(Core.FOUR_OF_KIND, hand("Qs Qd Qh Qc 2s"));
		assertEquals(Core.STRAIGHT_FLUSH, hand("5c 6c 7c 8c 9c"));
	}

	@Test
	public void aceIsHighOrLow() {
		assertEquals(Core.STRAIGHT, hand("As 2d 3h 4c 5s"));
		assertEquals(Core.STRAIGHT_FLUSH, hand("Ad 2d 3d 4d 5d"));
		assertEquals(Core.STRAIGHT_FLUSH, hand("Ks Qs Js Ts 9s"));
		assertEquals(Core.ROYAL_FLUSH, hand("As Ks Qs Js Ts"));
		// The ace may start or end a straight but not join both ends, so Q K A 2 3 wins nothing.
		assertEquals(Core.NONE, hand("Qs Ks As 2d 3h"));
	}
}
