package com.galtalix.videopokerhd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.logo.LogoScene;
import com.galtalix.afgl.views.SceneManager;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.videopokerhd.scenes.MenuScene;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts the game as its host does and plays it with taps and the main looper's clock.
 */
public final class Play {

	/**
	 * Launches the manifest's launcher activity and waits out the logo until the menu is current.
	 */
	public static GameActivity start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		GameActivity activity = (GameActivity) Robolectric.buildActivity(launcher, intent).setup().get();
		assertTrue("the logo shows while the scenes load", scene() instanceof LogoScene);
		long deadline = System.currentTimeMillis() + 20000;
		while (!(scene() instanceof MenuScene)) {
			assertTrue("the menu never came", System.currentTimeMillis() < deadline);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	public static SceneView scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	public static SceneView top() {
		return SceneManager.getInstance().getTopScene();
	}

	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Taps the entity found under the field name of the scene on top.
	 */
	public static void tap(String name) {
		tap((Entity) get(top(), name));
	}

	public static void tap(Entity entity) {
		assertTrue("tap not taken", entity.performClick());
		idle(0);
	}

	/**
	 * The asset path of the texture a sprite shows.
	 */
	public static String path(Entity sprite) {
		return get(get(sprite, "texture"), "path");
	}

	/**
	 * A field's value, private or inherited.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
