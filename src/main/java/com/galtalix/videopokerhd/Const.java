/*
 * Shared constants: the fixed game resolution used for the engine, the save file name, two value
 * tables, an ARGB colour, and the preference keys read at start-up.
 */
package com.galtalix.videopokerhd;

public class Const {

	public static final int GAME_WIDTH = 600;
	public static final int GAME_HEIGHT = 1024;
	
	public static final String FILE_INFO = "info.dat";
	
	public static final int[] decks = new int[] { 1, 5, 9, 25, 50, 100 };
	public static final int[] scores = new int[] { 250, 50, 25, 9, 6, 4, 3, 2, 1 };

	public static final int color = 0xFF00ABF9;

	public static final String KEY_PLAYER = "KEY_PLAYER";
	public static final String KEY_FRONT = "KEY_FRONT";
	public static final String KEY_BACK = "KEY_BACK";
	public static final String KEY_SOUND = "KEY_SOUND";
	public static final String KEY_MUSIC = "KEY_MUSIC";
}
