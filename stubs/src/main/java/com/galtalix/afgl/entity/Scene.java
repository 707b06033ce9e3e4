/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.entity;

import com.galtalix.afgl.engine.Align;

/**
 * The root of an entity tree, at the game's top left corner.
 */
public class Scene extends Entity {

	public Scene() {
		super(0, 0, 0, 0);
		setAlign(Align.LEFT_TOP);
	}
}
