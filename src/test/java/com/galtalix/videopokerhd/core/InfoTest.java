/*
 * Tests Info on its own, on a fresh instance per test that starts at bet 1, 1 deck and balance
 * 10000. The last test also goes through Dynamics.loadInfo to check what survives a save.
 */
package com.galtalix.videopokerhd.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galtalix.videopokerhd.Dynamics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	private final Info info = new Info();

	@Test
	public void betAndDecksWrapAtBothEnds() {
		info.decBet();
		assertEquals(5, info.getBet());
		info.incBet();
		assertEquals(1, info.getBet());
		info.decDecks();
		assertEquals(100, info.getDecks());
		info.incDecks();
		assertEquals(1, info.getDecks());
		// Max sets bet 5 and 100 decks, so the total bet is 500.
		info.max();
		assertEquals(500, info.getTotalBet());
	}

	@Test
	public void winPaysEachHandTimesTheBetAndRoyalDecksCount() {
		info.incBet();
		int[] wins = new int[10];
		wins[Core.JACK_OR_BETTER] = 3;
		wins[Core.ROYAL_FLUSH] = 1;
		// At bet 2, three jacks-or-better decks and a royal flush pay (3 × 1 + 250) × 2 = 506.
		// handWon counts one hand and 4 winning decks.
		assertEquals(2 * (3 * 1 + 250), info.getWin(wins));
		info.handWon(wins);
		assertEquals(1, info.handsWon);
		assertEquals(4, info.decksWon);
	}

	@Test
	public void noMoneyOnlyBelowTheTotalBet() {
		info.max();
		// A balance exactly equal to the total bet is enough; 499 is not. Passing true also counts
		// the change in cashWon.
		info.incBalance(500 - info.getBalance(), false);
		assertFalse(info.noMoney());
		info.incBalance(-1, true);
		assertTrue(info.noMoney());
		assertEquals(-1, info.cashWon, 0);
	}

	@Test
	public void dealAndDrawKeepTheAccounts() {
		info.incDecks();
		// Deal takes 1 × 5 = 5 from 10000 and adds it to cashSpent. Draw counts one hand and its 5
		// decks.
		info.deal();
		assertEquals(9995, info.getBalance(), 0);
		assertEquals(5, info.cashSpent, 0);
		info.draw();
		assertEquals(1, info.handsPlayed);
		assertEquals(5, info.decksPlayed);
		assertTrue(info.gameTime < 60000);
	}

	@Test
	public void savedInfoLoadsWithItsStateReset() {
		info.deal();
		info.setState(Info.WAIT_DRAW);
		info.save(RuntimeEnvironment.getApplication());
		// loadInfo replaces Dynamics.info with the saved copy and resets its state to WAIT_DEAL.
		Dynamics.loadInfo(RuntimeEnvironment.getApplication());
		assertEquals(9999, Dynamics.info.getBalance(), 0);
		assertEquals(Info.WAIT_DEAL, Dynamics.info.getState());
	}
}
