/*
 * Shows a scene dialog for choosing one of nine card back images, each with a radio marker as its
 * first child. onStart ticks the marker matching the KEY_BACK setting. A click on a back stores
 * its index under KEY_BACK and moves the tick to it. Tapping the dimmed background, pressing the
 * back button or pressing the system back key all return to SettingsDialog.
 */
package com.galtalix.videopokerhd.dialogs;

import android.content.Intent;
import android.graphics.Color;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.engine.Engine;
import com.galtalix.afgl.entity.ButtonTextSprite;
import com.galtalix.afgl.entity.CheckBoxSprite;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.primitives.GLRect;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.videopokerhd.Const;
import com.galtalix.videopokerhd.Dynamics;
import com.galtalix.videopokerhd.SoundPlayer;

public class CardBackDialog extends SceneView implements EntityClickListener{
	private GLRect bgRect;
	private Sprite[] backs;
	private ButtonTextSprite buttonBack;
	public CardBackDialog(BaseGameActivity context) {
		super(context);
		
		// A translucent black rect covering the whole game area. Taps outside the window land on
		// it and close the dialog.
		bgRect = new GLRect(300, 512, Engine.gameWidth, Engine.gameHeight, 0xAA000000);
		bgRect.setAnimateOnShow(false);	
		
		Sprite window = new Sprite(300, 512, tx("window.png"));
		
		addChilds(bgRect, window);
		addTouchAreas(bgRect, window);
		setOnClickListeners(this, bgRect);
		
		window.addChild(new Sprite(window.getWidth() / 2, 125, tx("bar.png")));
		
		backs = new Sprite[9];
		for (int i = 0; i < backs.length; i++) {
			// Lays the backs out in a 3×3 grid with 120-unit spacing; for example, i = 4 sits at x
			// = 280, y = 250.
			backs[i] = new Sprite(i % 3 * 120 + 160, i / 3 * 120 + 130, tx("backs/" + i + ".png"));
			// onStart and onClick find this marker as child 0, so it must stay the first child
			// added.
			backs[i].addChild(new CheckBoxSprite(25, 100, tx("radio.png"), tx("radio_checked.png")));
			backs[i].setTag(0);
			
			window.addChild(backs[i]);
			addTouchArea(backs[i]);
			backs[i].setOnClickListener(this);
		}
		
		Texture bt = tx("button_mini.png");
		Texture btp = tx("button_mini_press.png");
		
		buttonBack = new ButtonTextSprite(window.getWidth() / 2, 490, bt, btp, Dynamics.font2, "back", 25, Const.color);
		buttonBack.setTextShadow(5, 0, 0, Color.BLACK);
		
		window.addChild(buttonBack);
		addTouchArea(buttonBack);
		setOnClickListeners(this, buttonBack);
	}
	
	public Texture tx(String n) {
		return ltx("gfx/settings/" + n);
	}
	
	@Override
	public void onStart(Intent intent) {
		super.onStart(intent);
		// Falls back to back 0 when nothing has been stored yet.
		int selectedBack = Dynamics.settings.getInt(Const.KEY_BACK, 0);
		for (int i = 0; i < backs.length; i++) {
			CheckBoxSprite cb = (CheckBoxSprite) backs[i].getChilds().get(0);
			cb.setChecked(i == selectedBack);
		}
	}

	@Override
	public boolean onBack() {
		showDialogScene(SettingsDialog.class);
		
		return true;
	}

	@Override
	public void onClick(Entity entity) {
		SoundPlayer.playClick();		
		
		if (entity == bgRect)
			showDialogScene(SettingsDialog.class);
		else if (entity == buttonBack) {
			onBack();	
		} else {
			// Ticks only the clicked back and clears every other marker, so exactly one stays
			// selected.
			for (int i = 0; i < backs.length; i++) {
				CheckBoxSprite cb = (CheckBoxSprite) backs[i].getChilds().get(0);
				cb.setChecked(backs[i] == entity);
				if (backs[i] == entity)
					Dynamics.settings.putInt(Const.KEY_BACK, i);
			}
		}
	}

}
