/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.views;

import android.content.Intent;
import android.os.Message;

import com.galtalix.afgl.BaseGameActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The loaded scenes, by class: the current scene and at most one dialog scene over it.
 */
public class SceneManager {

	private static SceneManager instance = new SceneManager();

	private final Map<Class<?>, SceneView> scenes = new ConcurrentHashMap<>();
	private volatile Class<? extends SceneView> menu;
	private SceneView current;
	private SceneView dialog;

	public static SceneManager getInstance() {
		return instance;
	}

	/**
	 * Each game activity starts with a new manager.
	 */
	public static void reset() {
		instance = new SceneManager();
	}

	public void loadScene(SceneView scene) {
		scenes.put(scene.getClass(), scene);
	}

	/**
	 * The scene that SceneView.finish returns to.
	 */
	public void setMenu(BaseGameActivity activity, Class<? extends SceneView> menu) {
		this.menu = menu;
	}

	/**
	 * Stops the current scene and starts the other; a dialog scene shown stays up.
	 */
	public void startScene(Class<? extends SceneView> scene, Intent intent) {
		if (current != null) {
			current.onPause();
			current.onStop();
		}
		current = scenes.get(scene);
		current.onStart(intent);
		current.onResume();
	}

	public void startSceneNoHistory(Class<? extends SceneView> scene) {
		startScene(scene, null);
	}

	void finish() {
		startScene(menu, null);
	}

	public void showDialogScene(Class<? extends SceneView> dialog) {
		showDialogScene(scenes.get(dialog));
	}

	/**
	 * Shows the dialog scene over the current scene, in place of any other.
	 */
	public void showDialogScene(SceneView dialog) {
		dismissDialogScene();
		this.dialog = dialog;
		dialog.onStart(null);
		dialog.onResume();
	}

	public void dismissDialogScene() {
		SceneView shown = dialog;
		dialog = null;
		if (shown != null) {
			shown.onPause();
			shown.onStop();
		}
	}

	public void sendMessage(Class<? extends SceneView> scene, Message msg) {
		scenes.get(scene).onMessageReceive(msg);
	}

	/**
	 * The scene under any dialog scene.
	 */
	public SceneView getCurrentScene() {
		return current;
	}

	/**
	 * The scene that takes taps, typed text and the back key.
	 */
	public SceneView getTopScene() {
		return dialog != null ? dialog : current;
	}

	/**
	 * One frame of the current and the dialog scene.
	 */
	public void update(long ms) {
		if (current != null)
			current.update(ms);
		if (dialog != null)
			dialog.update(ms);
	}
}
