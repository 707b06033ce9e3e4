/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.engine;

import android.content.Context;

/**
 * Names a font asset; the file is not read.
 */
public class Font {

	private final String path;

	public Font(Context context, String path) {
		this.path = path;
	}
}
