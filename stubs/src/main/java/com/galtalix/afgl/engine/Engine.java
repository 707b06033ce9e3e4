/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.engine;

public class Engine {

	public static int gameWidth;
	public static int gameHeight;
	/**
	 * Screen size over game size; 1 here, as nothing is drawn to a screen.
	 */
	public static float spriteRatioX = 1;
	public static float spriteRatioY = 1;

	public Engine(int width, int height) {
		gameWidth = width;
		gameHeight = height;
	}
}
