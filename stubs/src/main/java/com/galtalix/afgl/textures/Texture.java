/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.textures;

/**
 * A texture from a bitmap, or one naming an asset path; no image is loaded.
 */
public class Texture {

	private final String path;

	public Texture(BitmapHolder bitmap) {
		path = null;
	}

	public Texture(String path) {
		this.path = path;
	}
}
