/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.anime;

import com.galtalix.afgl.entity.Entity;

/**
 * Moves an entity by dx from where it stands when the anime is made.
 */
public class AnimeTransitionX extends Anime {

	private final float from;
	private final float dx;

	public AnimeTransitionX(Entity sprite, float dx, int duration) {
		super(sprite, duration);
		from = sprite.getX();
		this.dx = dx;
	}

	@Override
	public void onModify(float progress) {
		sprite.setX(from + dx * progress);
	}
}
