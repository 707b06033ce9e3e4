/*
 * A settings panel drawn over a dimmed full-screen backdrop. It has sound and music toggles,
 * buttons that open the card-style, card-back and nickname dialogs, and a close control. The
 * constructor builds the entity tree and wires every button and the backdrop to onClick. Each time
 * the dialog is shown, onStart syncs the two check boxes from Dynamics.settings. A toggle writes
 * its new value to the settings store and to the matching SoundEngine flag together. Every close
 * path goes through onBack, which notifies GameScene before dismissing.
 */
package com.galtalix.videopokerhd.dialogs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.audio.SoundEngine;
import com.galtalix.afgl.engine.Engine;
import com.galtalix.afgl.entity.ButtonImageSprite;
import com.galtalix.afgl.entity.ButtonTextSprite;
import com.galtalix.afgl.entity.CheckBoxSprite;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.primitives.GLRect;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneManager;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.videopokerhd.Const;
import com.galtalix.videopokerhd.Dynamics;
import com.galtalix.videopokerhd.GameActivity;
import com.galtalix.videopokerhd.SoundPlayer;
import com.galtalix.videopokerhd.scenes.GameScene;

public class SettingsDialog extends SceneView implements EntityClickListener {
	
	/**
	 * Full-screen backdrop with alpha 0xaa over black; a tap on it closes the dialog through
	 * onClick.
	 */
	private GLRect bgRect = new GLRect(300, 512, Engine.gameWidth, Engine.gameHeight, 0xaa000000);
	private ButtonTextSprite buttonSound;
	private ButtonTextSprite buttonMusic;
	private ButtonTextSprite buttonCardStyle;
	private ButtonTextSprite buttonCardBacks;
	private ButtonTextSprite buttonName;
	private ButtonImageSprite buttonClose;
	private Sprite bar;
	
	public SettingsDialog(BaseGameActivity context) {
		super(context);
		// Disables the show animation for the backdrop only, not for the window.
		bgRect.setAnimateOnShow(false);
		Sprite window = new Sprite(300, 512, tx("window_big.png"));
		addChilds(bgRect, window);
		// The window is a touch area but gets no click listener, so of these two only bgRect
		// reaches onClick.
		addTouchAreas(bgRect, window);
		setOnClickListeners(this, bgRect);
		window.addChild(new Sprite(window.getWidth()/2, 125, tx("bar.png")));
		// Unlike the top bar, this one is kept in a field. It sits 125 units above the window's
		// bottom edge and is turned 180 degrees to mirror the top bar.
		bar = new Sprite(window.getWidth()/2, window.getHeight() - 125, tx("bar.png"));
		bar.setRotation(180);
		Texture bt = tx("button.png");
		Texture btp = tx("button_press.png");
		// The five buttons are spaced 100 units apart, from y=125 to y=525, on the window's centre
		// line.
		buttonSound = new ButtonTextSprite(window.getWidth()/2, 125, bt, btp, Dynamics.font2, "sounds", 25, Const.color);
		buttonMusic = new ButtonTextSprite(window.getWidth()/2, 225, bt, btp, Dynamics.font2, "music", 25, Const.color);
		buttonCardStyle = new ButtonTextSprite(window.getWidth()/2, 325, bt, btp, Dynamics.font2, "card style", 22, Const.color);
		buttonCardBacks = new ButtonTextSprite(window.getWidth()/2, 425, bt, btp, Dynamics.font2, "card backs", 22, Const.color);
		buttonName = new ButtonTextSprite(window.getWidth()/2, 525, bt, btp, Dynamics.font2, "user name", 22, Const.color);
		// onStart and onClick fetch these check boxes as child index 2 of their buttons, so adding
		// or reordering children on buttonSound or buttonMusic breaks those casts.
		buttonSound.addChild(new CheckBoxSprite(65, 60, tx("x.png"), tx("v.png")));
		buttonMusic.addChild(new CheckBoxSprite(65, 60, tx("x.png"), tx("v.png")));
		buttonCardStyle.addChild(new Sprite(65, 60, tx("suit.png")));
		buttonCardBacks.addChild(new Sprite(65, 60, tx("back.png")));
		buttonName.addChild(new Sprite(65, 60, tx("user.png")));
		buttonSound.setTextXOffset(50);
		buttonMusic.setTextXOffset(50);
		buttonCardStyle.setTextXOffset(50);
		buttonCardBacks.setTextXOffset(50);
		buttonName.setTextXOffset(50);
		buttonSound.setTextShadow(5, 0, 0, Color.BLACK);
		buttonMusic.setTextShadow(5, 0, 0, Color.BLACK);
		buttonCardStyle.setTextShadow(5, 0, 0, Color.BLACK);
		buttonCardBacks.setTextShadow(5, 0, 0, Color.BLACK);
		buttonName.setTextShadow(5, 0, 0, Color.BLACK);
		// The same texture serves both the normal and the pressed state.
		buttonClose = new ButtonImageSprite(window.getWidth() - 35, 35, tx("x_normal.png"), tx("x_normal.png"));
		window.addChilds(bar, buttonSound, buttonMusic, buttonCardStyle, buttonCardBacks, buttonName, buttonClose);
		addTouchAreas(buttonSound, buttonMusic, buttonCardStyle, buttonCardBacks, buttonName, buttonClose);
		setOnClickListeners(this, buttonSound, buttonMusic, buttonCardStyle, buttonCardBacks, buttonName, buttonClose);
	}
	
	/**
	 * Prefixes the settings asset folder, so "bar.png" loads "gfx/settings/bar.png".
	 */
	public Texture tx(String path) {
		return ltx("gfx/settings/"+path);
	}

	/**
	 * Re-reads both flags on every show, defaulting to true when no value is stored, so the boxes
	 * reflect stored values rather than the state they were last left in.
	 */
	@Override
	public void onStart(Intent intent) {
		((CheckBoxSprite)buttonSound.getChilds().get(2)).setChecked(Dynamics.settings.getBoolean(Const.KEY_SOUND, true));
		((CheckBoxSprite)buttonMusic.getChilds().get(2)).setChecked(Dynamics.settings.getBoolean(Const.KEY_MUSIC, true));
		super.onStart(intent);
	}

	@Override
	public boolean onBack() {
		// An empty Message is sent to GameScene before the dialog is dismissed.
		SceneManager.getInstance().sendMessage(GameScene.class, new Message());
		SceneManager.getInstance().dismissDialogScene();
		return true;
	}

	/**
	 * Plays a click for every tapped entity, then dispatches by object identity.
	 */
	@Override
	public void onClick(Entity entity) {
		SoundPlayer.playClick();
		if (entity == buttonSound) {
			// Falls back to the live engine flag when nothing is stored. For example, if the
			// stored value is true, the check box, the stored setting and SoundEngine.soundEnabled
			// all become false.
			boolean s = Dynamics.settings.getBoolean(Const.KEY_SOUND, SoundEngine.soundEnabled);
			((CheckBoxSprite)buttonSound.getChilds().get(2)).setChecked(!s);
			Dynamics.settings.putBoolean(Const.KEY_SOUND, !s);
			SoundEngine.soundEnabled = !s;
		} else if (entity == buttonMusic) {
			boolean s = Dynamics.settings.getBoolean(Const.KEY_MUSIC, SoundEngine.musicEnabled);
			((CheckBoxSprite)buttonMusic.getChilds().get(2)).setChecked(!s);
			Dynamics.settings.putBoolean(Const.KEY_MUSIC, !s);
			SoundEngine.musicEnabled = !s;
			// Music is started or paused at once only when GameScene is the current scene;
			// otherwise only the flag and the setting change.
			if (SceneManager.getInstance().getCurrentScene().getClass() == GameScene.class) {
				if (SoundEngine.musicEnabled)
					SoundEngine.getInstance().play();
				else
					SoundEngine.getInstance().pause();
			}
		} else if (entity == buttonCardStyle) {
			showDialogScene(CardStyleDialog.class);
		} else if (entity == buttonCardBacks) {
			showDialogScene(CardBackDialog.class);
		} else if (entity == buttonName) {
			NicknameDialog d = ((GameActivity)context).nicknameDialog;
			// The nickname dialog instance is shared through GameActivity; its listener is cleared
			// before it is shown from here.
			d.setListener(null);
			showDialogScene(d);
		} else if (entity == bgRect || entity == buttonClose) {
			onBack();
		}
	}

}
