/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.entity;

import com.galtalix.afgl.textures.Texture;

/**
 * A button drawn with its normal texture; the pressed one would show while it is held down.
 */
public class ButtonImageSprite extends Sprite {

	public ButtonImageSprite(float x, float y, Texture normal, Texture pressed) {
		super(x, y, normal);
	}
}
