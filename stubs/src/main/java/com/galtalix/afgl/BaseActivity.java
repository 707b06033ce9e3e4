/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public abstract class BaseActivity extends Activity {

	public interface Callback<T> {
		void onCallback(T pCallbackValue);
	}

	/**
	 * Runs the callable on a background thread and hands its result, or its exception, to the
	 * matching callback on the main thread. The stand-in shows no progress.
	 */
	public <T> void doAsync(final Callable<T> pCallable, final Callback<T> pCallback,
			final Callback<Exception> pExceptionCallback, boolean pShowProgress) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final T result = pCallable.call();
					handler.post(new Runnable() {
						@Override
						public void run() {
							pCallback.onCallback(result);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							pExceptionCallback.onCallback(e);
						}
					});
				}
			}
		}).start();
	}
}
