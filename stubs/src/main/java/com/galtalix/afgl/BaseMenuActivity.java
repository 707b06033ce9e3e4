/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl;

import android.content.Intent;
import android.net.Uri;

public abstract class BaseMenuActivity extends BaseGameActivity {

	public boolean feedbackButtonVisible = true;

	public void exitGame() {
		finish();
	}

	public void openMoreGames() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Galtalix")));
	}

	public void openFeedBackDialog() {
		startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
				.putExtra(Intent.EXTRA_SUBJECT, getPackageName()));
	}
}
