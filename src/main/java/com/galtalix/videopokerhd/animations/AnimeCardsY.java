package com.galtalix.videopokerhd.animations;

import com.galtalix.afgl.anime.Anime;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.videopokerhd.SoundPlayer;
import com.galtalix.videopokerhd.views.MiniDeck;

import java.util.ArrayList;

/**
 * Анимация прокрутки колод по вертикали
 *
 */
public class AnimeCardsY extends Anime{
	public float startY;//начальная позиция по y
	public float fromY;//начальная позиция по y для расчета текущей позиции
	public float dY;
	private ArrayList<MiniDeck> decks;
	private int count;//количество колод
	private boolean sounds;//звуки
	private float soundProgress;//для исключения слишком частых повторов звука
	public AnimeCardsY(Entity sprite, float dY, ArrayList<MiniDeck> decks, int count, boolean sounds, int animeTime) {
		super(sprite, animeTime);
		fromY = startY = sprite.getY();
		this.dY = dY;
		this.decks = decks;
		this.count = count;
		this.sounds = sounds;
	}

	/**
	 * Moves the sprite linearly from fromY by dY, then shows only decks whose screen top lies
	 * strictly between 160 and 600.
	 */
	@Override
	public void onModify(float progress) {
		sprite.setY(fromY+dY*progress);
		
		for (int i = 0; i < count; i++) {
			boolean visible = decks.get(i).getScreenRect().top > 160 && decks.get(i).getScreenRect().top < 600;

			// This runs before setVisible, so isVisible still holds the previous frame. A winning
			// deck entering the band plays a sound, at most once per 0.1 of progress.
			if (sounds &&
				progress - soundProgress > 0.1 && 
				decks.get(i).isWin() && 
				!decks.get(i).isVisible() && visible) {
				soundProgress = progress;
				SoundPlayer.playNext();
			}
			
			decks.get(i).setVisible(visible);
		}
	}

}
