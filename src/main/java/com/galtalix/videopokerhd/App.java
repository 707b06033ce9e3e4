/*
 * Sets up shared state and sound when the application starts, applying the saved sound and music
 * switches (on by default), and closes the server library on termination.
 */
package com.galtalix.videopokerhd;

import android.app.Application;

import com.galtalix.afgl.audio.SoundEngine;
import com.galtalix.libserver.AFServerLib;

public class App extends Application {

	@Override
	public void onCreate() {
		// Must run first, because it assigns Dynamics.settings, which the next two lines read.
		Dynamics.initialize(this);
		SoundEngine.soundEnabled = Dynamics.settings.getBoolean(Const.KEY_SOUND, true);
		SoundEngine.musicEnabled = Dynamics.settings.getBoolean(Const.KEY_MUSIC, true);
		SoundEngine.getInstance().initialize(getApplicationContext(), SoundPlayer.SFX, 1.0f, 0.5f, R.raw.bg);
		super.onCreate();
	}

	@Override
	public void onTerminate() {
		if (AFServerLib.getInstance() != null) AFServerLib.getInstance().close();
		super.onTerminate();
	}


}
