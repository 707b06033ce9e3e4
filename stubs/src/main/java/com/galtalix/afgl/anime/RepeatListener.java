/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.anime;

/**
 * Called between two runs of an anime.
 */
public interface RepeatListener {

	void onAnimeRepeat();
}
