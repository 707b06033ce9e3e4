/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.entity.primitives;

import com.galtalix.afgl.entity.Entity;

/**
 * A filled rectangle; nothing is drawn, so its colour is not kept.
 */
public class GLRect extends Entity {

	public GLRect(float x, float y, float width, float height, int color) {
		super(x, y, width, height);
	}
}
