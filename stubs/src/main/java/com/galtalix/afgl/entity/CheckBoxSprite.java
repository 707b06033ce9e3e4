/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.entity;

import com.galtalix.afgl.textures.Texture;

public class CheckBoxSprite extends Sprite {

	private final Texture unchecked;
	private final Texture checked;

	public CheckBoxSprite(float x, float y, Texture unchecked, Texture checked) {
		super(x, y, unchecked);
		this.unchecked = unchecked;
		this.checked = checked;
	}

	public void setChecked(boolean isChecked) {
		updateTexture(isChecked ? checked : unchecked);
	}
}
