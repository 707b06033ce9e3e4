/*
 * Drives the poker scene end to end under Robolectric. Each test starts the app through Play, taps
 * Play on the menu, then taps buttons by field name and advances the main looper's clock with
 * idle. It reads the scene's private fields by reflection to check texts, sprites and the shared
 * Info. The play helper sets activity, game and info, so it must run before any helper or
 * assertion that reads them. Waits of 500 ms after Deal and 4000 ms after Draw let the card and
 * scroll animations finish before anything is read.
 */
package com.galtalix.videopokerhd;

import static com.galtalix.videopokerhd.Play.get;
import static com.galtalix.videopokerhd.Play.idle;
import static com.galtalix.videopokerhd.Play.path;
import static com.galtalix.videopokerhd.Play.scene;
import static com.galtalix.videopokerhd.Play.tap;
import static com.galtalix.videopokerhd.Play.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galtalix.afgl.audio.SoundEngine;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.libserver.AFServerLib;
import com.galtalix.videopokerhd.core.Core;
import com.galtalix.videopokerhd.core.Info;
import com.galtalix.videopokerhd.scenes.GameScene;
import com.galtalix.videopokerhd.scenes.MenuScene;
import com.galtalix.videopokerhd.views.MiniCards;
import com.galtalix.videopokerhd.views.MiniDeck;
import com.galtalix.videopokerhd.views.Doubling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Set by play; null until it runs.
	 */
	private GameActivity activity;
	private GameScene game;
	private Info info;

	private void play() throws Exception {
		activity = Play.start();
		tap("buttonPlay");
		game = (GameScene) scene();
		// The scene and the tests share this object, so taps change what the assertions read here.
		info = Dynamics.info;
	}

	/**
	 * Reads the text of the entity held under a field name, so text(game, "textBet") gives the bet
	 * as shown on screen.
	 */
	private String text(Object owner, String field) {
		return get(get(owner, field), "text");
	}

	private boolean visible(String field) {
		return ((Entity) get(game, field)).isVisible();
	}

	private ArrayList<Sprite> cards() {
		return get(get(game, "cards"), "cardSprites");
	}

	private MiniCards miniCards() {
		return get(game, "miniCards");
	}

	/**
	 * The decks list can hold more objects than are in use, so only the first count entries are
	 * checked.
	 */
	private List<MiniDeck> miniDecks() {
		ArrayList<MiniDeck> decks = get(miniCards(), "decks");
		return decks.subList(0, (Integer) get(miniCards(), "count"));
	}

	private Doubling doubling() {
		return get(game, "doubling");
	}

	private void tapDoubling(String button) {
		tap((Entity) get(doubling(), button));
	}

	/**
	 * Only the first five children are taken, since a mini deck holds more than its five card
	 * sprites (child 5 is its dim overlay).
	 */
	private static ArrayList<Integer> ids(List<? extends Entity> sprites) {
		ArrayList<Integer> ids = new ArrayList<>();
		for (int i = 0; i < 5; i++)
			ids.add(sprites.get(i).getId());
		return ids;
	}

	/**
	 * Max, Deal and Draw: with 100 decks some deck wins. Returns the win offered for doubling.
	 */
	private float winHand() {
		tap("buttonMax");
		tap("buttonDeal");
		// Lets the deal animation end so the Draw tap is taken.
		idle(500);
		tap("buttonDraw");
		// Waits out the draw and the mini-deck scroll before the doubling panel's offer is read.
		idle(4000);
		float won = get(doubling(), "winning");
		assertTrue(won > 0);
		return won;
	}

	@Test
	public void playStartsWithSavedBetDecksAndBalance() throws Exception {
		// Info changed before play must show on the scene. Two incBet take the bet from 1 to 3,
		// one incDecks takes decks from 1 to 5, and -500 from the 10000 start shows as 9,500.00.
		Dynamics.info.incBet();
		Dynamics.info.incBet();
		Dynamics.info.incDecks();
		Dynamics.info.incBalance(-500, false);
		play();
		assertEquals("3", text(game, "textBet"));
		assertEquals("5", text(game, "textDecks"));
		assertEquals("9,500.00", text(game, "textBalance"));
		assertTrue((Boolean) get(SoundEngine.getInstance(), "musicPlaying"));
	}

	@Test
	public void betDecksAndMaxSetTotalPayTableAndMiniDecks() throws Exception {
		play();
		// Both values wrap: the bet goes 1 down to 5 and 5 up to 1, and decks go 1 down to 100 and
		// 100 up to 1.
		tap("buttonDecBet");
		assertEquals("5", text(game, "textBet"));
		tap("buttonIncBet");
		assertEquals("1", text(game, "textBet"));
		tap("buttonDecDeck");
		assertEquals("100", text(game, "textDecks"));
		tap("buttonIncDeck");
		assertEquals("1", text(game, "textDecks"));
		// At one deck all five pay-table columns show and there are no mini decks. At five decks
		// one column shows and there are four mini decks, because the main hand is one of the
		// five.
		assertEquals(5, shownColumns());
		assertEquals(0, miniDecks().size());
		tap("buttonIncDeck");
		assertEquals("5", text(game, "textDecks"));
		assertEquals(1, shownColumns());
		assertEquals(4, miniDecks().size());
		for (MiniDeck deck : miniDecks())
			assertTrue(deck.isVisible());
		// Total bet 1 × 5 = 5 shows blank, blank, 5. Max gives 5 × 100 = 500, shown as 5, 0, 0,
		// with 99 mini decks.
		assertTotal("", "", "5");
		tap("buttonMax");
		assertEquals("5", text(game, "textBet"));
		assertEquals("100", text(game, "textDecks"));
		assertTotal("5", "0", "0");
		assertEquals(99, miniDecks().size());
	}

	private int shownColumns() {
		int shown = 0;
		for (Entity column : (Entity[]) get(get(game, "payTable"), "columns"))
			shown += column.isVisible() ? 1 : 0;
		return shown;
	}

	/**
	 * Compares the three digit texts of textTotal in order, hundreds first.
	 */
	private void assertTotal(String... digits) {
		Object[] total = get(game, "textTotal");
		for (int i = 0; i < 3; i++)
			assertEquals(digits[i], get(total[i], "text"));
	}

	@Test
	public void dealTakesTheStakeAndTurnsFiveFreshCards() throws Exception {
		play();
		// Bet 2 and 5 decks make a stake of 2 × 5 = 10. It is taken from the balance at the tap,
		// before any animation.
		tap("buttonIncBet");
		tap("buttonIncDeck");
		float balance = info.getBalance();
		tap("buttonDeal");
		assertEquals(balance - 10, info.getBalance(), 0);
		idle(500);
		// Five distinct ids, each face drawn from the style 0 folder by its id.
		Set<Integer> dealt = new HashSet<>(ids(cards()));
		assertEquals(5, dealt.size());
		for (Sprite card : cards())
			assertEquals("gfx/game/cards/0/" + card.getId() + ".png", path(card));
		assertTrue(visible("buttonDraw"));
		assertFalse(visible("buttonDeal"));
	}

	@Test
	public void tooLittleMoneyOffersThousandCredits() throws Exception {
		play();
		// At zero balance Deal opens the confirm dialog. Cancel leaves the balance at 0; Ok
		// credits 1000 and returns to WAIT_DEAL.
		info.incBalance(-info.getBalance(), false);
		tap("buttonDeal");
		assertSame(activity.confirmDialog, top());
		assertEquals(activity.getString(R.string.end), text(top(), "textSprite"));
		tap("buttonCancel");
		assertSame(game, top());
		assertEquals(0, info.getBalance(), 0);
		tap("buttonDeal");
		tap("buttonOk");
		assertEquals(1000, info.getBalance(), 0);
		assertEquals(Info.WAIT_DEAL, info.getState());
	}

	@Test
	public void holdMarksTheCardInEveryMiniDeck() throws Exception {
		play();
		tap("buttonIncDeck");
		tap("buttonDeal");
		idle(500);
		Sprite card = cards().get(2);
		// Holding adds one marker child to the card and copies the card, with its mini texture,
		// into slot 2 of every mini deck. Releasing removes the marker and sets the slot back to
		// id 100.
		tap(card);
		assertEquals(1, card.getChilds().size());
		for (MiniDeck deck : miniDecks()) {
			Sprite held = (Sprite) deck.getChilds().get(2);
			assertEquals(card.getId(), held.getId());
			assertEquals("gfx/game/cards_mini/0/" + card.getId() + ".png", path(held));
		}
		tap(card);
		assertEquals(0, card.getChilds().size());
		for (MiniDeck deck : miniDecks())
			assertEquals(100, deck.getChilds().get(2).getId());
	}

	@Test
	public void drawScoresEveryDeckAndPaysTheSum() throws Exception {
		play();
		// Three steps up from 1 reach 25 decks, as decksPlayed shows below.
		for (int i = 0; i < 3; i++)
			tap("buttonIncDeck");
		tap("buttonDeal");
		idle(500);
		Sprite held = cards().get(0);
		int heldCard = held.getId();
		tap(held);
		tap("buttonDraw");
		assertEquals(heldCard, held.getId());
		// At 950 ms the mini decks are still scrolling above 280; after 3000 ms more they rest at
		// 280.
		idle(950);
		assertTrue("the mini decks scroll down", miniCards().getY() < 280);
		idle(3000);
		assertEquals(280, miniCards().getY(), 0);

		// Counts each hand rank over the main hand and every mini deck; index 0 means no win.
		int[] wins = new int[10];
		int hand = Core.checkHand(ids(cards()));
		wins[hand]++;
		for (MiniDeck deck : miniDecks()) {
			int deckHand = Core.checkHand(ids(deck.getChilds()));
			wins[deckHand]++;
			// The dim overlay shows only on a losing deck, and the held card is in slot 0 of every
			// deck.
			assertEquals("a losing deck dims", deckHand == 0, deck.getChilds().get(5).isVisible());
			assertEquals(heldCard, deck.getChilds().get(0).getId());
		}
		int won = 0;
		int decksWon = 0;
		Entity[] rows = get(get(game, "payTable"), "winSelectors");
		// Ranks are paid from scores[9 - rank], and pay-table row 9 - rank lights only if that
		// rank won. For example, two decks of jacks or better at bet 1 add scores[8] × 1 × 2.
		for (int i = 1; i < 10; i++) {
			won += Const.scores[9 - i] * info.getBet() * wins[i];
			decksWon += wins[i];
			assertEquals(wins[i] > 0, rows[9 - i].isVisible());
		}
		if (hand != 0)
			assertEquals(activity.getResources().getStringArray(R.array.hands)[hand],
					text(get(game, "cards"), "handText"));
		// One hand at 25 decks counts 25 decks played.
		assertEquals(1, info.handsPlayed);
		assertEquals(25, info.decksPlayed);
		// The offered win is the sum of all deck pays, and decksWon counts every winning deck, the
		// main hand included.
		if (won > 0) {
			assertEquals(won, (float) get(doubling(), "winning"), 0);
			assertEquals(decksWon, info.decksWon);
		}
	}

	@Test
	public void collectPaysAndDoublingComparesWithTheDealersCard() throws Exception {
		play();
		float won = winHand();
		float balance = info.getBalance();
		tapDoubling("buttonCollect");
		assertEquals(balance + won, info.getBalance(), 0.01);

		won = winHand();
		balance = info.getBalance();
		// 2x turns all five cards to back 0. All then turns the dealer's card 0 face up, and
		// tapping it is not taken as a pick.
		tapDoubling("button2x");
		idle(500);
		for (Sprite card : cards())
			assertEquals("gfx/game/cards/back/0.png", path(card));
		tapDoubling("buttonAll");
		idle(500);
		assertEquals("gfx/game/cards/0/" + cards().get(0).getId() + ".png", path(cards().get(0)));
		tap(cards().get(0));
		assertEquals("the dealer's card is no pick", Info.DOUBLING, info.getState());
		// Faces are id / 4 with 0 the ace, so a smaller face is the higher card. Dealer 20 / 4 = 5
		// (a nine) against mine 2 / 4 = 0 (an ace) means dealer > mine, so the player wins and
		// collect pays 2 × won.
		int dealer = cards().get(0).getId() / 4;
		int mine = cards().get(1).getId() / 4;
		tap(cards().get(1));
		if (dealer == mine) {
			assertEquals(won, (float) get(doubling(), "winning"), 0.01);
		} else if (dealer > mine) {
			tapDoubling("buttonCollect");
			assertEquals(balance + 2 * won, info.getBalance(), 0.01);
		} else {
			assertEquals(balance, info.getBalance(), 0.01);
			assertTrue(visible("buttonDeal"));
		}
	}

	@Test
	public void doublingWinsLosesOrPushesAfterAllAndHalf() throws Exception {
		play();
		// Runs both stakes against a win, a loss and a push. onEndDoubling is called directly
		// instead of picking a card.
		for (String stake : new String[] { "buttonAll", "buttonHalf" })
			for (Boolean result : new Boolean[] { true, false, null }) {
				float won = winHand();
				float balance = info.getBalance();
				tapDoubling("button2x");
				idle(500);
				tapDoubling(stake);
				idle(500);
				game.onEndDoubling(result);
				idle(500);
				if (result == null)
					assertEquals(stake, new DecimalFormat("###,###,##0.00").format(won), text(doubling(), "textWin"));
				// Half keeps half at once whatever the outcome. With won 10: Half pays 15 on a
				// win, 5 on a loss and 10 on a push; All pays 20, 0 and 10.
				float kept = stake.equals("buttonAll") ? 0 : won / 2;
				float paid = kept;
				if (result != Boolean.FALSE) {
					tapDoubling("buttonCollect");
					paid += (won - kept) * (result == null ? 1 : 2);
				}
				assertEquals(stake + " " + result, balance + paid, info.getBalance(), 0.01);
			}
	}

	@Test
	public void draggingScrollsTheMiniDecks() throws Exception {
		play();
		// Max gives 99 mini decks, enough to scroll. A drag from 380 to 180 moves the panel by
		// -200, from 280 to 80.
		tap("buttonMax");
		drag(380, 180);
		assertEquals(80, miniCards().getY(), 0);
		for (MiniDeck deck : miniDecks()) {
			float top = deck.getScreenRect().top;
			// Only decks whose top lies strictly between 160 and 600 stay visible.
			assertEquals(top > 160 && top < 600, deck.isVisible());
		}
	}

	@Test
	public void scrollIsClampedAndTakesTouchesBetween300And600() throws Exception {
		play();
		tap("buttonMax");
		// A far drag up clamps at 600 - 50 × 75 = -3150, and a far drag down clamps at 280. Drags
		// starting at 290 or 610 are not taken, so y stays at 280.
		drag(590, -10000);
		assertEquals(600 - 50 * 75, miniCards().getY(), 0);
		drag(310, 10000);
		assertEquals(280, miniCards().getY(), 0);
		drag(290, 0);
		drag(610, 0);
		assertEquals(280, miniCards().getY(), 0);
	}

	/**
	 * A drag between two heights of the screen, handed on as the engine does, from the panel's top.
	 */
	private void drag(float fromY, float toY) {
		MiniCards mini = miniCards();
		// The panel gets heights relative to its own top, so the screen height minus rect top is
		// passed.
		mini.onTouchDown(100, fromY - mini.getRect().top);
		mini.onTouchMove(100, toY - mini.getRect().top);
	}

	@Test
	public void payTableLightsAndClearsEveryRowWithTheRoyalFlush() throws Exception {
		play();
		Object table = get(game, "payTable");
		Entity[] rows = get(table, "winSelectors");
		int[] wins = new int[10];
		wins[Core.ROYAL_FLUSH] = 1;
		wins[Core.JACK_OR_BETTER] = 2;
		// onDrawEnd is called directly. A royal flush lights row 0 and jacks or better lights row
		// 8; changing the deck count clears them.
		game.onDrawEnd(0, wins);
		assertTrue(rows[0].isVisible());
		assertTrue(rows[8].isVisible());
		tap("buttonIncDeck");
		assertFalse(rows[0].isVisible());

		game.onDrawEnd(0, wins);
		Object[] columns = get(table, "columns");
		Object[] pays = get(columns[0], "texts");
		// Shown once onDrawEnd has run again for the new deck count; Deal then clears the lit row.
		assertEquals("1x250", get(pays[0], "text"));
		assertTrue(rows[0].isVisible());
		tap("buttonDeal");
		assertFalse(rows[0].isVisible());
	}

	@Test
	public void homeAsksForANameThenPostsTheSessionResultAndSaves() throws Exception {
		// Clears the log so the publish check sees only this run.
		ShadowLog.clear();
		play();
		tap("buttonDeal");
		tap("buttonHome");
		assertTrue(scene() instanceof MenuScene);
		// No name is saved yet, so leaving the game asks for one. Ok posts the session result, -1
		// after a 1-credit deal, and writes the info file.
		assertSame(activity.nicknameDialog, top());
		activity.edit.setText("Homer");
		tap("buttonOk");
		assertEquals(-1, score("Homer"));
		assertTrue(ShadowLog.getLogsForTag("tag").toString().contains("Score publish result: OK"));
		assertTrue(new File(activity.getCacheDir() + Const.FILE_INFO).exists());

		tap("buttonPlay");
		tap("buttonDeal");
		tap("buttonHome");
		// The name is kept, so no dialog opens the second time, and the board's value for the name
		// is -2.
		assertTrue(top() instanceof MenuScene);
		assertEquals(-2, score("Homer"));
	}

	private static int score(String name) {
		for (Map.Entry<String, Integer> leader : AFServerLib.getInstance().getLeaders())
			if (leader.getKey().equals(name))
				return leader.getValue();
		throw new AssertionError("no score for " + name);
	}

	@Test
	public void backReturnsFromTheGameAndLeavesFromTheMenu() throws Exception {
		play();
		// The first back leaves the game for the menu without finishing; the second finishes the
		// activity.
		activity.onBackPressed();
		assertTrue(scene() instanceof MenuScene);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void balanceAndStatsAreRestoredAtTheNextStart() throws Exception {
		play();
		tap("buttonDeal");
		activity.onBackPressed();
		Info played = Dynamics.info;
		((App) activity.getApplication()).onCreate();
		assertNotSame(played, Dynamics.info);
		assertEquals(9999, Dynamics.info.getBalance(), 0);
		assertEquals(1, Dynamics.info.cashSpent, 0);
		assertEquals(Info.WAIT_DEAL, Dynamics.info.getState());
	}
}
