/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.entity;

import com.galtalix.afgl.textures.Texture;

public class Sprite extends Entity {

	protected Texture texture;

	public Sprite(float x, float y, Texture texture) {
		super(x, y, 0, 0);
		this.texture = texture;
	}

	public void updateTexture(Texture texture) {
		this.texture = texture;
	}
}
