/*
 * Shows a scene dialog for choosing the card front style, with a radio marker as the first child
 * of each preview sprite. onStart ticks the marker matching the KEY_FRONT setting. Clicking a
 * preview stores its index and moves the tick to it. Tapping the background, pressing the back
 * button or pressing the system back key return to SettingsDialog.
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

public class CardStyleDialog extends SceneView implements EntityClickListener{
	private GLRect bgRect;
	private Sprite[] fronts;
	private ButtonTextSprite buttonBack;
	public CardStyleDialog(BaseGameActivity context) {
		super(context);
		
		bgRect = new GLRect(300, 512, Engine.gameWidth, Engine.gameHeight, 0xAA000000);
		bgRect.setAnimateOnShow(false);	
		
		Sprite window = new Sprite(300, 512, tx("window.png"));
		
		addChilds(bgRect, window);
		addTouchAreas(bgRect, window);
		setOnClickListeners(this, bgRect);
		
		window.addChild(new Sprite(window.getWidth() / 2, 125, tx("bar.png")));
		
		fronts = new Sprite[9];
		// The bound is fronts.length / 2, which is 9 / 2 = 4 in integer division. Only slots 0 to
		// 3 are built, and each later loop uses the same bound.
		for (int i = 0; i < fronts.length/2; i++) {
			// Places the previews in a two-column grid with 150-unit spacing; for example, i = 3
			// sits at x = 350, y = 330.
			fronts[i] = new Sprite(i % 2 * 150 + 200, i / 2 * 150 + 180, tx(i + ".png"));
			fronts[i].addChild(new CheckBoxSprite(25, 100, tx("radio.png"), tx("radio_checked.png")));
			// Shrinks each preview to 82×110 whatever its texture size.
			fronts[i].setSize(82, 110);			
			
			window.addChild(fronts[i]);
			addTouchArea(fronts[i]);
			fronts[i].setOnClickListener(this);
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
		// Without a stored value, front 0 is shown as selected.
		int selectedFront = Dynamics.settings.getInt(Const.KEY_FRONT, 0);

		for (int i = 0; i < fronts.length/2; i++) {
			CheckBoxSprite cb = (CheckBoxSprite) fronts[i].getChilds().get(0);
			cb.setChecked(i == selectedFront);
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
			// Every marker is reset on each click, so only the clicked preview remains ticked and
			// its index is saved.
			for (int i = 0; i < fronts.length/2; i++) {
				CheckBoxSprite cb = (CheckBoxSprite) fronts[i].getChilds().get(0);
				cb.setChecked(fronts[i] == entity);
				if (fronts[i] == entity)
					Dynamics.settings.putInt(Const.KEY_FRONT, i);
			}
		}
	}

}
