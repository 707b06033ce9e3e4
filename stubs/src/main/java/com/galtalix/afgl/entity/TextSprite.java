/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.entity;

import com.galtalix.afgl.engine.Font;

public class TextSprite extends Entity {

	protected String text;

	public TextSprite(Font font, String text, int textSize, int color, float x, float y) {
		super(x, y, 0, 0);
		this.text = text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setText(int value) {
		setText(String.valueOf(value));
	}

	/**
	 * Nothing is drawn, so the font, size, colour and shadow are not kept.
	 */
	public void setTextColor(int color) {
	}

	public void setTextSize(int textSize) {
	}

	public void setShadow(int radius, int dx, int dy, int color) {
	}
}
