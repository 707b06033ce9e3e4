/*
 * A read-only statistics panel shown over a dimmed full-screen backdrop. On each start, onStart
 * builds five lines from Dynamics.info (game time, hands played and won, cash spent and won) and
 * puts them into a centred multiline text sprite. getTimeString and getCashString format the time
 * and money values for those lines. The Ok button, the backdrop and the back key all dismiss the
 * dialog without sending any message.
 */
package com.galtalix.videopokerhd.dialogs;

import android.content.Intent;
import android.graphics.Color;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.engine.Engine;
import com.galtalix.afgl.entity.ButtonTextSprite;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.MultilineTextSprite;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.primitives.GLRect;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneManager;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.videopokerhd.Dynamics;
import com.galtalix.videopokerhd.SoundPlayer;
import com.galtalix.videopokerhd.core.Info;

import java.text.DecimalFormat;

public class StatsDialog extends SceneView implements EntityClickListener {
	
	/**
	 * Full-screen backdrop with alpha 0xaa over black; a tap on it closes the dialog.
	 */
	private GLRect bgRect = new GLRect(300, 512, Engine.gameWidth, Engine.gameHeight, 0xaa000000);
	private ButtonTextSprite buttonOk;
	private MultilineTextSprite textSprite;
	private DecimalFormat format;
	
	public StatsDialog(BaseGameActivity context) {
		super(context);
		bgRect.setAnimateOnShow(false);
		Sprite window = new Sprite(300, 512, tx("window.png"));
		addChilds(bgRect, window);
		addTouchAreas(bgRect, window);
		setOnClickListeners(this, bgRect);
		window.addChild(new Sprite(window.getWidth()/2, 125, tx("bar.png")));
		// Relies on setRotation returning the sprite, so the rotated bottom bar is added in one
		// expression.
		window.addChild(new Sprite(window.getWidth()/2, window.getHeight() - 125, tx("bar.png")).setRotation(180));
		// Groups thousands and always shows two decimals. For example, 1234.5 becomes 1,234.50,
		// using the default locale's separators.
		format = new DecimalFormat("###,###,##0.00");
		// Starts empty; onStart fills in the text.
		textSprite = new MultilineTextSprite(Dynamics.font2, "", 32, 380, Color.WHITE, window.getWidth()/2, window.getHeight()/2 - 35);
		textSprite.setCenterAlign(true);
		textSprite.setLineHeight(40);
		window.addChild(textSprite);
		Texture bt = tx("button_mini.png");
		Texture btp = tx("button_mini_press.png");
		buttonOk = new ButtonTextSprite(window.getWidth()/2, 440, bt, btp, Dynamics.font2, "Ok", 25, Color.WHITE);
		buttonOk.setTextShadow(5, 0, 0, Color.BLACK);
		window.addChilds(buttonOk);
		addTouchAreas(buttonOk);
		setOnClickListeners(this, buttonOk);
	}
	
	public Texture tx(String path) {
		return ltx("gfx/settings/"+path);
	}

	/**
	 * Rebuilds the text on every show so the figures are current. Each line ends with a newline
	 * and a space, so every line after the first starts with a space.
	 */
	@Override
	public void onStart(Intent intent) {
		String s = "";
		Info i = Dynamics.info;
		s += "Game Time: " + getTimeString(i.gameTime) + "\n ";
		s += "Hands Played: " + i.decksPlayed + "\n ";
		s += "Hands Won: " + i.decksWon + "\n ";
		s += "Cash Spent: " + getCashString(i.cashSpent) + "\n ";
		s += "Cash Won: " + getCashString(i.cashWon) + "\n ";
		textSprite.setText(s);
		super.onStart(intent);
	}

	@Override
	public boolean onBack() {
		// Only dismisses; unlike SettingsDialog, it sends no message to GameScene.
		SceneManager.getInstance().dismissDialogScene();
		return true;
	}

	@Override
	public void onClick(Entity entity) {
		SoundPlayer.playClick();
		// Both the backdrop and the Ok button close through onBack.
		if (entity == bgRect || entity == buttonOk) {
			onBack();
		}
	}
	
	/**
	 * @param time
	 * @return time string from milliseconds
	 */
	public String getTimeString(long time) {
		// The first format turns "%%0%dd" into "%02d". For example, 3725000 ms is 3725 s, giving
		// sec 05 and min 62, so "62:05". Minutes count on past 60, so no hour is lost.
		String sf = "%%0%dd";
		String sec = String.format(String.format(sf, 2), (time / 1000) % 60);
		String min = String.format(String.format(sf, 2), (time / 1000) / 60);
		return min + ":" + sec;
	}
	
	/**
	 * @param cash
	 * @return localized cash string
	 */
	public String getCashString(float cash) {
		// Uses the pattern built in the constructor, so 0 prints as 0.00.
		return format.format(cash);
	}

}
