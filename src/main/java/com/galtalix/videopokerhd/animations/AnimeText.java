/*
 * Animates a number shown in a TextSprite. Each frame interpolates linearly between two values and
 * writes the result through the given DecimalFormat.
 */
package com.galtalix.videopokerhd.animations;

import com.galtalix.afgl.anime.Anime;
import com.galtalix.afgl.entity.TextSprite;

import java.text.DecimalFormat;

/**
 * Анимация изменения числового значения в текстовом спрайте
 *
 */
public class AnimeText extends Anime{
	private DecimalFormat format;
	private float fromText, toText;
	public AnimeText(TextSprite sprite, float fromText, float toText, DecimalFormat format, int duration) {
		super(sprite, duration);
		this.format = format;
		this.fromText = fromText;
		this.toText = toText;
	}

	@Override
	public void onModify(float progress) {
		// Going from 100 to 300, progress 0.5 gives 100 + 200 × 0.5 = 200.
		float text = fromText+(toText-fromText)*progress;
		((TextSprite) sprite).setText(format.format(text));
	}

}
