/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.anime;

import com.galtalix.afgl.entity.Entity;

/**
 * Moves an entity by dy from where it stands when the anime is made.
 */
public class AnimeTransitionY extends Anime {

	private final float from;
	private final float dy;

	public AnimeTransitionY(Entity sprite, float dy, int duration) {
		super(sprite, duration);
		from = sprite.getY();
		this.dy = dy;
	}

	@Override
	public void onModify(float progress) {
		sprite.setY(from + dy * progress);
	}
}
