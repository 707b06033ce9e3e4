/*
 * Checks the settings dialogs on top of the menu or game scene, using Play to tap and read fields.
 * A toggle's state is read from its third child's texture, v.png for on and x.png for off. Every
 * choice is expected in Dynamics.settings at once. A new card back shows on the face-down cards as
 * soon as the dialogs close, and a new front style shows at the next deal.
 */
package com.galtalix.videopokerhd;

import static com.galtalix.videopokerhd.Play.get;
import static com.galtalix.videopokerhd.Play.path;
import static com.galtalix.videopokerhd.Play.scene;
import static com.galtalix.videopokerhd.Play.tap;
import static com.galtalix.videopokerhd.Play.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galtalix.afgl.audio.SoundEngine;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.videopokerhd.dialogs.CardBackDialog;
import com.galtalix.videopokerhd.dialogs.CardStyleDialog;
import com.galtalix.videopokerhd.dialogs.SettingsDialog;
import com.galtalix.videopokerhd.scenes.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Texture of the toggle's third child, the on or off mark.
	 */
	private static String check(String button) {
		return path(((Entity) get(top(), button)).getChilds().get(2));
	}

	@Test
	public void soundsAndMusicToggleAndPersist() throws Exception {
		GameActivity activity = Play.start();
		tap("buttonPlay");
		SoundEngine sound = SoundEngine.getInstance();
		tap("buttonSettings");
		assertTrue(top() instanceof SettingsDialog);
		// Sound is on at start; one tap turns it off in the engine and in settings. Music toggles
		// twice and follows each tap.
		assertEquals("gfx/settings/v.png", check("buttonSound"));
		tap("buttonSound");
		assertFalse(SoundEngine.soundEnabled);
		assertFalse(Dynamics.settings.getBoolean(Const.KEY_SOUND, true));
		assertEquals("gfx/settings/x.png", check("buttonSound"));
		tap("buttonMusic");
		assertFalse(Dynamics.settings.getBoolean(Const.KEY_MUSIC, true));
		assertFalse((Boolean) get(sound, "musicPlaying"));
		tap("buttonMusic");
		assertTrue((Boolean) get(sound, "musicPlaying"));
		tap("buttonName");
		assertSame(activity.nicknameDialog, top());
	}

	@Test
	public void cardStyleAndBackChoicesAreKeptAndReloadTheCards() throws Exception {
		Play.start();
		tap("buttonPlay");
		GameScene game = (GameScene) scene();
		tap("buttonSettings");
		tap("buttonCardStyle");
		assertTrue(top() instanceof CardStyleDialog);
		choose("fronts", 2);
		assertEquals(2, Dynamics.settings.getInt(Const.KEY_FRONT, 0));
		tap("buttonBack");
		assertTrue(top() instanceof SettingsDialog);
		tap("buttonCardBacks");
		assertTrue(top() instanceof CardBackDialog);
		choose("backs", 5);
		assertEquals(5, Dynamics.settings.getInt(Const.KEY_BACK, 0));
		// Tapping the background closes the card-back dialog, so the next tap lands on the
		// settings dialog.
		tap("bgRect");
		tap("buttonCardBacks");
		assertChosen("backs", 5);
		tap("buttonBack");
		tap("buttonCardStyle");
		assertChosen("fronts", 2);
		tap("buttonBack");
		tap("buttonClose");
		assertSame(game, top());
		ArrayList<Sprite> cards = get(get(game, "cards"), "cardSprites");
		// Back 5 applies before any deal; front 2 shows only once Deal turns the cards.
		assertEquals("gfx/game/cards/back/5.png", path(cards.get(0)));
		tap("buttonDeal");
		Play.idle(500);
		assertEquals("gfx/game/cards/2/" + cards.get(0).getId() + ".png", path(cards.get(0)));
	}

	/**
	 * Taps the choice at index in the top dialog's sprite array, then checks it is the only one
	 * checked.
	 */
	private static void choose(String field, int index) {
		tap(((Sprite[]) get(top(), field))[index]);
		assertChosen(field, index);
	}

	private static void assertChosen(String field, int index) {
		Sprite[] choices = get(top(), field);
		// Stops at the first null, since the array can have unused slots.
		for (int i = 0; i < choices.length && choices[i] != null; i++)
			assertEquals(path(choices[i].getChilds().get(0)),
					i == index, path(choices[i].getChilds().get(0)).endsWith("radio_checked.png"));
	}

	@Test
	public void nicknameRefusesBlankAndPlayerAndKeepsAName() throws Exception {
		GameActivity activity = Play.start();
		tap("buttonSettings");
		tap("buttonName");
		// Blank text and any case of player are refused with a toast, and the dialog stays with
		// the default name kept.
		for (String refused : new String[] { "   ", "pLaYeR" }) {
			activity.edit.setText(refused);
			tap("buttonOk");
			assertEquals("Please enter another name", ShadowToast.getTextOfLatestToast());
			assertSame(activity.nicknameDialog, top());
			assertEquals("Player", Dynamics.settings.getString(Const.KEY_PLAYER, "Player"));
		}
		// The name is trimmed before saving, so " Ace " is stored as Ace.
		activity.edit.setText(" Ace ");
		tap("buttonOk");
		assertEquals("Ace", Dynamics.settings.getString(Const.KEY_PLAYER, "Player"));
		assertSame(scene(), top());
	}
}
