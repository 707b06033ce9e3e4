/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.entity;

import com.galtalix.afgl.engine.Font;

/**
 * Text wrapped to a width; the stand-in lays out no lines.
 */
public class MultilineTextSprite extends TextSprite {

	public MultilineTextSprite(Font font, String text, int textSize, int width, int color, float x, float y) {
		super(font, text, textSize, color, x, y);
		this.width = width;
	}

	public void setCenterAlign(boolean center) {
	}

	public void setLineHeight(int lineHeight) {
	}
}
