package com.galtalix.videopokerhd;

import com.galtalix.afgl.audio.SoundEngine;

/**
 * The game's sound effects. SFX is handed to SoundEngine.initialize by App, and each play method
 * plays its own entry of it.
 */
public class SoundPlayer {

	public static final int[] SFX = new int[] {
			R.raw.click, R.raw.bet, R.raw.card, R.raw.click_card, R.raw.next, R.raw.win };

	public static void playClick() {
		SoundEngine.getInstance().playSound(0);
	}

	public static void playBet() {
		SoundEngine.getInstance().playSound(1);
	}

	public static void playCard() {
		SoundEngine.getInstance().playSound(2);
	}

	public static void playClickCard() {
		SoundEngine.getInstance().playSound(3);
	}

	public static void playNext() {
		SoundEngine.getInstance().playSound(4);
	}

	public static void playWin() {
		SoundEngine.getInstance().playSound(5);
	}
}
