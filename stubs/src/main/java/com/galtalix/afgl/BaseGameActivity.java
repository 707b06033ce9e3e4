/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.galtalix.afgl.engine.Engine;
import com.galtalix.afgl.entity.Scene;
import com.galtalix.afgl.views.SceneManager;
import com.galtalix.afgl.views.SceneView;

public abstract class BaseGameActivity extends BaseActivity {

	/**
	 * Text typed here reaches the top scene's onEditTextChanged.
	 */
	public EditText edit;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private long frameTime;

	/**
	 * The frame loop: advances the animes and tasks of the shown scenes by the time elapsed.
	 */
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			SceneManager.getInstance().update(now - frameTime);
			frameTime = now;
			handler.postDelayed(this, 16);
		}
	};

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SceneManager.reset();
		edit = new EditText(this);
		edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				SceneView scene = SceneManager.getInstance().getTopScene();
				if (scene != null)
					scene.onEditTextChanged(s.toString(), edit.getSelectionEnd());
			}
		});
		setContentView(edit);
		onLoadEngine();
		onLoadResources();
		onLoadScene();
	}

	public void loadScene(SceneView scene) {
		SceneManager.getInstance().loadScene(scene);
	}

	@Override
	protected void onResume() {
		super.onResume();
		frameTime = SystemClock.uptimeMillis();
		handler.post(frame);
		SceneView scene = SceneManager.getInstance().getCurrentScene();
		if (scene != null)
			scene.onResume();
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(frame);
		SceneView scene = SceneManager.getInstance().getCurrentScene();
		if (scene != null)
			scene.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		SceneView scene = SceneManager.getInstance().getCurrentScene();
		if (scene != null)
			scene.onStop();
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		SceneView scene = SceneManager.getInstance().getTopScene();
		if (scene == null || !scene.onBack())
			super.onBackPressed();
	}
}
