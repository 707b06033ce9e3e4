/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.entity;

import com.galtalix.afgl.engine.Font;
import com.galtalix.afgl.textures.Texture;

/**
 * A button with a text. Its two children of its own are the pressed image and the text, so a
 * child added next has index 2.
 */
public class ButtonTextSprite extends Sprite {

	private final TextSprite text;

	public ButtonTextSprite(float x, float y, Texture normal, Texture pressed, Font font, String text,
			int textSize, int color) {
		super(x, y, normal);
		Sprite press = new Sprite(0, 0, pressed);
		press.setVisible(false);
		this.text = new TextSprite(font, text, textSize, color, 0, 0);
		addChilds(press, this.text);
	}

	public void setText(String text) {
		this.text.setText(text);
	}

	public void setTextShadow(int radius, int dx, int dy, int color) {
		text.setShadow(radius, dx, dy, color);
	}

	public void setTextXOffset(int offset) {
		text.setX(offset);
	}
}
