/*
 * Builds one payout column of the pay table for a single bet size, with a header number and nine
 * values that are the base scores multiplied by that bet. win highlights a row and can prefix a
 * count, and clear restores the plain values. goHome and goFirst move the column between its own
 * slot and the first slot.
 */
package com.galtalix.videopokerhd.views;

import android.graphics.Color;

import com.galtalix.afgl.engine.Align;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Panel;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.videopokerhd.Const;
import com.galtalix.videopokerhd.Dynamics;

public class PayTableColumn extends Panel {

	private TextSprite[] texts;

	private SceneView scene;

	private Sprite line;

	private int pos;

	public PayTableColumn(SceneView scene, Entity owner, int pos) {
		super(250 + pos * 66, 180, 66, 360);

		this.pos = pos;
		this.scene = scene;

		owner.addChild(this);

		line = new Sprite(8, height / 2, tx("line_vertical.png"));

		addChilds(line, new TextSprite(Dynamics.font,
				Integer.toString(pos + 1), 26, Const.color, 65, 40).setAlign(Align.RIGHT));

		texts = new TextSprite[9];

		for (int i = 0; i < 9; i++) {
			// Column pos pays Const.scores[i] times pos + 1, so the third column (pos 2) shows
			// triple each base score.
			String value = Integer.toString(Const.scores[i] * (pos + 1));

			texts[i] = new TextSprite(Dynamics.font, value,
					21, 0xFFFEFEFE, 65, i * 30 + 75);
			texts[i].setAlign(Align.RIGHT);

			addChild(texts[i]);
		}

	}

	public Texture tx(String path) {
		return scene.ltx("gfx/game/" + path);
	}

	public void win(int hand, int cnt) {
		texts[hand].setTextColor(Const.color);
		String value = Integer.toString(Const.scores[hand] * (pos + 1));
		// A nonzero count is prefixed: cnt 2 with base score 5 in the third column reads 2x15.
		texts[hand].setText(cnt != 0 ? cnt + "x" + value : value);
	}

	public void clear() {
		for (int i = 0; i < 9; i++) {
			texts[i].setTextColor(Color.WHITE);
			String value = Integer.toString(Const.scores[i] * (pos + 1));
			texts[i].setText(value);
		}
	}

	public void goHome() {
		line.show();
		setXY(250 + pos * 66, 180);
	}

	public void goFirst() {
		line.hide();
		setXY(250, 180);
	}

}
