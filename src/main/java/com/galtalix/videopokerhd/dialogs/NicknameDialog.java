/*
 * Asks the player for a nickname in a scene dialog. onStart caps the input at ten characters and
 * prefills the KEY_PLAYER setting, or "Player" when none is stored. Ok and the system back key
 * both go through onBack. onBack accepts only a non-empty name other than "Player", saves it,
 * closes and notifies the listener. Otherwise it shows a toast and stays open.
 */
package com.galtalix.videopokerhd.dialogs;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.widget.Toast;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.engine.Engine;
import com.galtalix.afgl.entity.ButtonTextSprite;
import com.galtalix.afgl.entity.EditSprite;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.MultilineTextSprite;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.primitives.GLRect;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.videopokerhd.Const;
import com.galtalix.videopokerhd.Dynamics;
import com.galtalix.videopokerhd.SoundPlayer;
import com.galtalix.videopokerhd.interfaces.DialogListener;

public class NicknameDialog extends SceneView implements EntityClickListener{
	private GLRect bgRect;
	private MultilineTextSprite textSprite;
	private EditSprite edit;
	private ButtonTextSprite buttonOk;
	private DialogListener listener;
	public NicknameDialog(BaseGameActivity context) {
		super(context);
		
		bgRect = new GLRect(300, 512, Engine.gameWidth, Engine.gameHeight, 0xAA000000);
		bgRect.setAnimateOnShow(false);
		
		Sprite window = new Sprite(300, 512, tx("window.png"));
		
		addChilds(bgRect, window);
		addTouchAreas(bgRect, window);
		setOnClickListeners(this, bgRect);
		
		window.addChild(new Sprite(window.getWidth() / 2, 125, tx("bar.png")));
		// A second bar turned 180 degrees mirrors the top one at the window's bottom.
		window.addChild(new Sprite(window.getWidth() / 2, window.getHeight() - 125, tx("bar.png"))
			.setRotation(180));
		
		textSprite = new MultilineTextSprite(Dynamics.font, "Please enter your nickname", 35, 380, Color.WHITE, window.getWidth() / 2,
				window.getHeight() / 2 - 105);
		textSprite.setCenterAlign(true);
		window.addChild(textSprite);
		
		edit = new EditSprite(context, tx("edit.png"), tx("cursor.png"), window.getWidth()/2, window.getHeight()/2);
		edit.setTextSize(30);
		edit.setFont(Dynamics.font3);
		window.addChild(edit);
		
		Texture bt = tx("button_mini.png");
		Texture btp = tx("button_mini_press.png");		
		
		buttonOk = new ButtonTextSprite(window.getWidth()/2, 440, bt, btp, Dynamics.font2, "Ok", 25, Color.WHITE);
		buttonOk.setTextShadow(5, 0, 0, Color.BLACK);
		window.addChilds(buttonOk);
		// The edit sprite is registered as a touch area so tapping it can receive input.
		addTouchAreas(buttonOk, edit);
		setOnClickListeners(this, buttonOk);
	}
	
	@Override
	public void onEditTextChanged(String newText, int cursorPosition) {
		edit.onEditTextChanged(newText, cursorPosition);
		
		super.onEditTextChanged(newText, cursorPosition);
	}
	
	public Texture tx(String n) {
		return ltx("gfx/settings/" + n);
	}
	
	@Override
	public void onStart(Intent intent) {
		// setFilters acts on an Android view, so it is posted to the UI thread; the limit is ten
		// characters.
		context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				context.edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});				
			}
		});
		
		// Trimming here means stray spaces in a stored name never reach the field.
		String name = Dynamics.settings.getString(Const.KEY_PLAYER, "Player").trim();
		edit.setText(name);
		
		super.onStart(intent);
	}
	
	public void setListener(DialogListener listener){
		this.listener = listener;
	}
	
	
	
	@Override
	public boolean onBack() {
		String name = edit.getText().trim();
		// The comparison ignores case after trimming, so " player " becomes "player" and is
		// rejected, as is an all-space entry.
		if (!name.equalsIgnoreCase("Player") && !name.equals("")) {
			Dynamics.settings.putString(Const.KEY_PLAYER, name);			
			// Only an accepted name closes the dialog; dismissDialogScene is called nowhere else
			// here.
			dismissDialogScene();
			if (listener != null)
				listener.onOkClicked();
		} else {
			Toast.makeText(context, "Please enter another name", Toast.LENGTH_SHORT).show();
		}
		
		return true;
	}

	@Override
	public void onClick(Entity entity) {
		// bgRect clicks also reach this method but only play the sound, so tapping outside does
		// not close the dialog.
		SoundPlayer.playClick();
		
		if (entity == buttonOk) {
			onBack();
		}
	}

}
