/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.entity;

import com.galtalix.afgl.textures.Texture;

/**
 * A button whose image would be drawn over its background texture.
 */
public class ButtonImageBgSprite extends Sprite {

	public ButtonImageBgSprite(float x, float y, Texture background, Texture normal, Texture pressed) {
		super(x, y, background);
	}
}
