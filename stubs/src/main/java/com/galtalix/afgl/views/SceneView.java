/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.views;

import android.content.Intent;
import android.os.Message;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.anime.Anime;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Scene;
import com.galtalix.afgl.helpers.Task;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;

import java.util.ArrayList;

/**
 * A scene or a dialog scene: its entities, touch areas, animes and tasks, and the hooks that
 * SceneManager calls.
 */
public class SceneView extends Scene {

	protected BaseGameActivity context;
	private final ArrayList<Entity> touchAreas = new ArrayList<>();
	private final ArrayList<Anime> animes = new ArrayList<>();
	private final ArrayList<Task> tasks = new ArrayList<>();

	public SceneView(BaseGameActivity context) {
		this.context = context;
	}

	/**
	 * The texture of an asset; the file is not read.
	 */
	public Texture ltx(String path) {
		return new Texture(path);
	}

	public void addTouchArea(Entity entity) {
		touchAreas.add(entity);
	}

	public void addTouchAreas(Entity... entities) {
		for (Entity entity : entities)
			addTouchArea(entity);
	}

	public boolean isTouchArea(Entity entity) {
		return touchAreas.contains(entity);
	}

	public void setOnClickListeners(EntityClickListener listener, Entity... entities) {
		for (Entity entity : entities)
			entity.setOnClickListener(listener);
	}

	public void addAnime(Anime anime) {
		animes.add(anime);
	}

	public void addTask(Task task) {
		tasks.add(task);
	}

	/**
	 * One frame. What the animes and tasks add meanwhile runs from the next frame on.
	 */
	void update(long ms) {
		for (Anime anime : new ArrayList<>(animes))
			if (anime.update(ms))
				animes.remove(anime);
		for (Task task : new ArrayList<>(tasks))
			if (task.update(ms))
				tasks.remove(task);
	}

	public void startScene(Class<? extends SceneView> scene) {
		SceneManager.getInstance().startScene(scene, null);
	}

	public void showDialogScene(Class<? extends SceneView> dialog) {
		SceneManager.getInstance().showDialogScene(dialog);
	}

	public void showDialogScene(SceneView dialog) {
		SceneManager.getInstance().showDialogScene(dialog);
	}

	public void dismissDialogScene() {
		SceneManager.getInstance().dismissDialogScene();
	}

	/**
	 * Returns to the menu scene.
	 */
	public void finish() {
		SceneManager.getInstance().finish();
	}

	public void onStart(Intent intent) {
	}

	public void onStop() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	/**
	 * The back key; true when it was handled.
	 */
	public boolean onBack() {
		finish();
		return true;
	}

	public void onMessageReceive(Message msg) {
	}

	public void onEditTextChanged(String newText, int cursorPosition) {
	}
}
