/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: a silent sound
 * device that keeps what plays and makes no sound.
 */
package com.galtalix.afgl.audio;

import android.content.Context;

public class SoundEngine {

	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;

	private static SoundEngine instance;

	private int[] sounds = new int[0];
	/**
	 * What plays: the raw id of the effect played last, and whether the music plays.
	 */
	private int lastSound;
	private boolean musicPlaying;

	public static synchronized SoundEngine getInstance() {
		if (instance == null)
			instance = new SoundEngine();
		return instance;
	}

	/**
	 * sounds are the raw ids of the effects; a silent device needs no volumes and no music file.
	 */
	public void initialize(Context context, int[] sounds, float soundVolume, float musicVolume, int music) {
		this.sounds = sounds;
		musicPlaying = false;
	}

	/**
	 * Plays entry index of the effects, only with soundEnabled.
	 */
	public void playSound(int index) {
		if (soundEnabled)
			lastSound = sounds[index];
	}

	public void play() {
		if (musicEnabled)
			musicPlaying = true;
	}

	/**
	 * A silent device keeps no place in the music, so this plays as play() does.
	 */
	public void playFromStart() {
		play();
	}

	public void pause() {
		musicPlaying = false;
	}
}
