/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.helpers;

/**
 * Runs once, delay ms after it is added to a scene.
 */
public abstract class Task {

	private long delay;

	public Task(long delay) {
		this.delay = delay;
	}

	public abstract void run();

	/**
	 * Advances the task by ms; true once it has run.
	 */
	public boolean update(long ms) {
		delay -= ms;
		if (delay > 0)
			return false;
		run();
		return true;
	}
}
