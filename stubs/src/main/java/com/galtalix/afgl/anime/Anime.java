/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.anime;

import com.galtalix.afgl.entity.Entity;

/**
 * Changes an entity over time: onModify gets the progress 0..1 of each run.
 */
public abstract class Anime {

	public static final int RESTART = 2002;
	public static final int REVERSE = 2003;
	public static final int INFINITE = 2004;

	protected Entity sprite;
	private final int duration;
	private int delay;
	private int repeatCount = 1;
	private int repeatMode = RESTART;
	private int runs;
	private long time;
	private boolean started;
	private boolean stopped;
	private AnimeListener animeListener;
	private RepeatListener repeatListener;

	public Anime(Entity sprite, int duration) {
		this.sprite = sprite;
		this.duration = Math.max(duration, 1);
	}

	public abstract void onModify(float progress);

	public void setDelay(int delay) {
		this.delay = delay;
	}

	/**
	 * How many runs in all; INFINITE runs for ever.
	 */
	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	/**
	 * RESTART runs each time from 0 to 1; REVERSE runs every second time from 1 back to 0.
	 */
	public void setRepeatMode(int repeatMode) {
		this.repeatMode = repeatMode;
	}

	public void setAnimeListener(AnimeListener animeListener) {
		this.animeListener = animeListener;
	}

	public void setRepeatListener(RepeatListener repeatListener) {
		this.repeatListener = repeatListener;
	}

	/**
	 * Ends the anime where it is, without its finish call.
	 */
	public void stop() {
		stopped = true;
	}

	/**
	 * Advances the anime by ms; true once it is over.
	 */
	public boolean update(long ms) {
		if (stopped)
			return true;
		time += ms;
		if (time < delay)
			return false;
		if (!started) {
			started = true;
			if (animeListener != null)
				animeListener.onAnimeStart();
		}
		long t = time - delay;
		while (t >= (runs + 1L) * duration) {
			onModify(progress(1));
			runs++;
			if (repeatCount != INFINITE && runs >= repeatCount) {
				stopped = true;
				if (animeListener != null)
					animeListener.onAnimeFinish();
				return true;
			}
			if (repeatListener != null)
				repeatListener.onAnimeRepeat();
		}
		onModify(progress((float) (t - (long) runs * duration) / duration));
		return false;
	}

	private float progress(float p) {
		return repeatMode == REVERSE && runs % 2 == 1 ? 1 - p : p;
	}
}
