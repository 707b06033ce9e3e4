/*
 * Shows a modal scene dialog with a message and Ok/Cancel buttons. The caller sets the text and a
 * DialogListener before showing it. Either button first dismisses the dialog and then notifies the
 * listener, if one is set. The system back key dismisses it without notifying anyone.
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
import com.galtalix.videopokerhd.interfaces.DialogListener;

public class ConfirmDialog extends SceneView implements EntityClickListener{
	private GLRect bgRect;
	private MultilineTextSprite textSprite;
	private ButtonTextSprite buttonOk;
	private ButtonTextSprite buttonCancel;
	/**
	 * May be null; both callbacks are skipped in that case.
	 */
	private DialogListener listener;
	public ConfirmDialog(BaseGameActivity context) {
		super(context);
		
		bgRect = new GLRect(300, 512, Engine.gameWidth, Engine.gameHeight, 0xAA000000);
		bgRect.setAnimateOnShow(false);	
		
		Sprite window = new Sprite(300, 512, tx("window.png"));
		
		addChilds(bgRect, window);
		addTouchAreas(bgRect, window);
		setOnClickListeners(this, bgRect);
		
		window.addChild(new Sprite(window.getWidth() / 2, 125, tx("bar.png")));
		
		// Text wraps within 380 units and is centred slightly above the middle of the window. It
		// stays empty until setText is called.
		textSprite = new MultilineTextSprite(Dynamics.font, "", 26, 380, Color.WHITE, window.getWidth() / 2,
				window.getHeight() / 2 - 35);
		textSprite.setCenterAlign(true);
		window.addChild(textSprite);
		
		Texture bt = tx("button_mini.png");
		Texture btp = tx("button_mini_press.png");		
		
		buttonOk = new ButtonTextSprite(140, 460, bt, btp, Dynamics.font2, "Ok", 25, Color.WHITE);
		buttonCancel = new ButtonTextSprite(370, 460, bt, btp, Dynamics.font2, "Cancel", 25, Color.WHITE);
		
		buttonOk.setTextShadow(5, 0, 0, Color.BLACK);
		buttonCancel.setTextShadow(5, 0, 0, Color.BLACK);
		
		window.addChilds(buttonOk, buttonCancel);
		addTouchAreas(buttonOk, buttonCancel);
		setOnClickListeners(this, buttonOk, buttonCancel);
	}
	
	public Texture tx(String n) {
		return ltx("gfx/settings/" + n);
	}
	
	@Override
	public void onStart(Intent intent) {
		super.onStart(intent);
	}
	
	
	@Override
	public boolean onBack() {
		// Closes through the SceneManager singleton rather than switching to another scene, so
		// whatever lies underneath shows again.
		SceneManager.getInstance().dismissDialogScene();
		
		return true;
	}
	
	/**
	 * Both values persist across showings until changed, so each caller should set them.
	 */
	public void setText(String text, int textSize){
		textSprite.setText(text);
		textSprite.setTextSize(textSize);
	}
	
	public void setListener(DialogListener listener){
		this.listener = listener;
	}

	@Override
	public void onClick(Entity entity) {
		// A click on bgRect also arrives here but matches neither branch, so it only plays the
		// sound and leaves the dialog open.
		SoundPlayer.playClick();
		
		if (entity == buttonOk) {
			// The dialog is dismissed before the callback runs, so a listener that opens another
			// dialog is not hidden by this dismissal.
			onBack();
			
			if (listener != null)
				listener.onOkClicked();
		} else if (entity == buttonCancel) {
			onBack();
			
			if (listener != null)
				listener.onCancelClicked();
		}
	}

}
