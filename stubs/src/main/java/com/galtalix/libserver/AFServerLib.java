/*
 * Stand-in for the maker's score server client (com.galtalix.libserver), which can't be had: it
 * keeps the scores in memory, summed per name, and answers on the main thread.
 */
package com.galtalix.libserver;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AFServerLib {

	public enum ScoreMode {
		SUM
	}

	public enum ResultCode {
		OK
	}

	public interface ReceiveScoreResultListener {
		void onScoreSent(ResultCode resultCode);
	}

	private static AFServerLib instance;

	private final Map<String, Integer> scores = new HashMap<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ReceiveScoreResultListener listener;

	public static synchronized AFServerLib getInstance() {
		if (instance == null)
			instance = new AFServerLib();
		return instance;
	}

	public void setScoreResultListener(ReceiveScoreResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Adds score to the name's total; the listener hears of it later, on the main thread.
	 */
	public synchronized void sendScore(String name, int score) {
		Integer total = scores.get(name);
		scores.put(name, total == null ? score : total + score);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onScoreSent(ResultCode.OK);
			}
		});
	}

	/**
	 * The names with their totals, highest first.
	 */
	public synchronized List<Map.Entry<String, Integer>> getLeaders() {
		List<Map.Entry<String, Integer>> leaders = new ArrayList<>(scores.entrySet());
		Collections.sort(leaders, new Comparator<Map.Entry<String, Integer>>() {
			@Override
			public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
				return b.getValue().compareTo(a.getValue());
			}
		});
		return leaders;
	}

	/**
	 * Drops the listener and the answers not yet given; the scores stay.
	 */
	public void close() {
		handler.removeCallbacksAndMessages(null);
		listener = null;
	}
}
