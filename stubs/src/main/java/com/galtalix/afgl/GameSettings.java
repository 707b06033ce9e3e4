/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's settings, kept in SharedPreferences.
 */
public class GameSettings {

	private final SharedPreferences preferences;

	public GameSettings(Context context) {
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
