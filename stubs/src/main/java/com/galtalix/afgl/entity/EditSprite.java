/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.entity;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.engine.Font;
import com.galtalix.afgl.textures.Texture;

/**
 * A text field: the text typed into the activity's edit reaches it through onEditTextChanged.
 */
public class EditSprite extends Sprite {

	private String text = "";

	public EditSprite(BaseGameActivity context, Texture background, Texture cursor, float x, float y) {
		super(x, y, background);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Nothing is drawn, so the font and size are not kept.
	 */
	public void setFont(Font font) {
	}

	public void setTextSize(int textSize) {
	}

	public void onEditTextChanged(String newText, int cursorPosition) {
		text = newText;
	}
}
