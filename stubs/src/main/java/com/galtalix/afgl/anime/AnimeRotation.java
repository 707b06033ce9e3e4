/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.anime;

import com.galtalix.afgl.entity.Entity;

public class AnimeRotation extends Anime {

	private final float from;
	private final float to;

	public AnimeRotation(Entity sprite, float from, float to, int duration) {
		super(sprite, duration);
		this.from = from;
		this.to = to;
	}

	@Override
	public void onModify(float progress) {
		sprite.setRotation(from + (to - from) * progress);
	}
}
