/*
 * Main activity: it builds the engine at the fixed game size, shows a logo scene at once, then
 * loads the menu, game and dialog scenes on a background task. When loading ends, the menu scene
 * starts, and the logo stays up for at least four seconds either way. The confirm and nickname
 * dialogs are also kept in public fields, while the other scenes are only registered through
 * loadScene.
 */
package com.galtalix.videopokerhd;

import android.os.Bundle;

import com.galtalix.afgl.BaseActivity;
import com.galtalix.afgl.BaseMenuActivity;
import com.galtalix.afgl.Debug;
import com.galtalix.afgl.engine.Engine;
import com.galtalix.afgl.entity.Scene;
import com.galtalix.afgl.logo.LogoScene;
import com.galtalix.afgl.views.SceneManager;
import com.galtalix.lib.AFAds;
import com.galtalix.videopokerhd.dialogs.CardBackDialog;
import com.galtalix.videopokerhd.dialogs.CardStyleDialog;
import com.galtalix.videopokerhd.dialogs.ConfirmDialog;
import com.galtalix.videopokerhd.dialogs.NicknameDialog;
import com.galtalix.videopokerhd.dialogs.SettingsDialog;
import com.galtalix.videopokerhd.dialogs.StatsDialog;
import com.galtalix.videopokerhd.scenes.GameScene;
import com.galtalix.videopokerhd.scenes.MenuScene;

import java.util.concurrent.Callable;

public class GameActivity extends BaseMenuActivity {
	public ConfirmDialog confirmDialog;
	public NicknameDialog nicknameDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AFAds.Init(this, "YOUR_ADS_APP_ID", false);
	}

	@Override
	public Engine onLoadEngine() {
		return new Engine(Const.GAME_WIDTH, Const.GAME_HEIGHT);
	}

	@Override
	public void onLoadResources() {
	}

	@Override
	public Scene onLoadScene() {
		loadScene(new LogoScene(this));
		SceneManager.getInstance().startSceneNoHistory(LogoScene.class);
		doAsync(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				long timestart = System.currentTimeMillis();
				loadScene(new MenuScene(GameActivity.this));
				loadScene(new GameScene(GameActivity.this));
				loadScene(new SettingsDialog(GameActivity.this));
				loadScene(new CardStyleDialog(GameActivity.this));
				loadScene(new CardBackDialog(GameActivity.this));
				loadScene(new StatsDialog(GameActivity.this));
				confirmDialog = new ConfirmDialog(GameActivity.this);
				loadScene(confirmDialog);
				nicknameDialog = new NicknameDialog(GameActivity.this);
				loadScene(nicknameDialog);
				
				
				SceneManager.getInstance().setMenu(GameActivity.this, MenuScene.class);
				
				// keep the logo on screen for at least four seconds
				long delay = 4000L - (System.currentTimeMillis() - timestart);
				// Example: if loading took 1500 ms, delay is 2500 ms; if it took 5000 ms, delay is
				// negative and no sleep happens.
				if (delay > 0) Thread.sleep(delay);
				
				return true;
			}
		}, new BaseActivity.Callback<Boolean>() {
			@Override
			public void onCallback(Boolean pCallbackValue) {
				// Runs only after call returns normally, switching from the logo to the menu.
				SceneManager.getInstance().startScene(MenuScene.class, null);
			}
		}, new BaseActivity.Callback<Exception>() {
			@Override
			public void onCallback(Exception pCallbackValue) {
				// On failure only the message is logged, and the menu scene is not started from
				// here.
				Debug.e("Exception ext", pCallbackValue.getMessage());
			}
		}, true);
		
		return null;
	}

	@Override
	public void onResume() {
		// Set before delegating, so the base resume runs with the feedback button turned off.
		feedbackButtonVisible = false;
		super.onResume();
	}
}
