/*
 * Checks the menu scene's buttons through Play, with each test starting the app afresh. Play.start
 * returns only once the logo has given way to the menu, and the first test checks that this takes
 * at least 4000 ms of wall time. The other tests tap a button and inspect the dialog or started
 * intent it leads to, reading fields by reflection.
 */
package com.galtalix.videopokerhd;

import static com.galtalix.videopokerhd.Play.get;
import static com.galtalix.videopokerhd.Play.idle;
import static com.galtalix.videopokerhd.Play.scene;
import static com.galtalix.videopokerhd.Play.tap;
import static com.galtalix.videopokerhd.Play.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galtalix.afgl.entity.Entity;
import com.galtalix.libserver.AFServerLib;
import com.galtalix.libserver.leadersboard.AFLeadersboardDialog;
import com.galtalix.videopokerhd.core.Info;
import com.galtalix.videopokerhd.dialogs.HelpDialog;
import com.galtalix.videopokerhd.dialogs.StatsDialog;
import com.galtalix.videopokerhd.views.Clockwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void startShowsLogoThenMenu() throws Exception {
		long started = System.currentTimeMillis();
		ShadowLog.clear();
		Play.start();
		assertTrue(System.currentTimeMillis() - started >= 4000);
		// Picks the menu's Clockwork child; its first cogwheel's rotation must change over 1000 ms
		// of looper time.
		Clockwork clockwork = null;
		for (Entity child : scene().getChilds())
			if (child instanceof Clockwork)
				clockwork = (Clockwork) child;
		ArrayList<Entity> wheels = get(clockwork, "cogwheels");
		float before = get(wheels.get(0), "rotation");
		idle(1000);
		assertNotEquals(before, (float) get(wheels.get(0), "rotation"), 0.01f);
		// The ad call is seen only through the AFAds log tag, so the log is cleared before start.
		assertTrue(ShadowLog.getLogsForTag("AFAds").toString().contains("showBannerFullscreen"));
	}

	@Test
	public void statsShowTimeHandsAndCash() throws Exception {
		Info info = Dynamics.info;
		// 3725000 ms is 62 min 5 s, shown as 62:05, and the cash values use grouped two-decimal
		// form.
		info.gameTime = 3725000;
		info.decksPlayed = 7;
		info.decksWon = 3;
		info.cashSpent = 1234.5f;
		info.cashWon = 10;
		Play.start();
		tap("buttonStats");
		assertTrue(top() instanceof StatsDialog);
		assertEquals("Game Time: 62:05\n Hands Played: 7\n Hands Won: 3\n Cash Spent: 1,234.50\n Cash Won: 10.00\n ",
				get(get(top(), "textSprite"), "text"));
		tap("buttonOk");
		assertSame(scene(), top());
	}

	@Test
	public void helpShowsTheRulesPage() throws Exception {
		GameActivity activity = Play.start();
		tap("buttonHelp");
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help instanceof HelpDialog);
		assertTrue(help.isShowing());
		// The help page loads from the assets URL, and opening help.html throws if the asset is
		// absent.
		WebView page = help.findViewById(R.id.webView);
		assertEquals("file:///android_asset/help.html", shadowOf(page).getLastLoadedUrl());
		activity.getAssets().open("help.html").close();
		help.findViewById(R.id.buttonClose).performClick();
		assertFalse(help.isShowing());
	}

	@Test
	public void scoreAsksForANameThenShowsTheBoard() throws Exception {
		// Sends a score first so the board has an entry to list.
		AFServerLib.getInstance().sendScore("High", 700);
		GameActivity activity = Play.start();
		tap("buttonScore");
		assertSame(activity.nicknameDialog, top());
		activity.edit.setText("Scorer");
		tap("buttonOk");
		Dialog board = ShadowDialog.getLatestDialog();
		assertTrue(board instanceof AFLeadersboardDialog);
		assertTrue(board.isShowing());
		ViewGroup content = board.findViewById(android.R.id.content);
		String text = ((TextView) content.getChildAt(0)).getText().toString();
		assertTrue(text, text.contains("High  700\n"));
		// The name typed in the nickname dialog is saved under KEY_PLAYER.
		assertEquals("Scorer", Dynamics.settings.getString(Const.KEY_PLAYER, "Player"));
	}

	@Test
	public void moreGamesAndFeedbackOpenTheirActions() throws Exception {
		GameActivity activity = Play.start();
		tap("buttonMore");
		// Each tap starts one activity: More with ACTION_VIEW, Feedback with ACTION_SENDTO.
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		tap("buttonFeedback");
		assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
