/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.anime;

import com.galtalix.afgl.entity.Entity;

public class AnimeScale extends Anime {

	private final float fromX;
	private final float toX;
	private final float fromY;
	private final float toY;

	public AnimeScale(Entity sprite, float fromX, float toX, float fromY, float toY, int duration) {
		super(sprite, duration);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	public void onModify(float progress) {
		sprite.setScaleX(fromX + (toX - fromX) * progress);
		sprite.setScaleY(fromY + (toY - fromY) * progress);
	}
}
