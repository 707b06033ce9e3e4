/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.entity;

public class Panel extends Entity {

	public Panel(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
