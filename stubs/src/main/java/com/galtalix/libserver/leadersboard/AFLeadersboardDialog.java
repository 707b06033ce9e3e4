/*
 * Stand-in for the maker's leaderboard dialog (com.galtalix.libserver), which can't be had: it
 * lists the scores that AFServerLib keeps, highest first.
 */
package com.galtalix.libserver.leadersboard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.galtalix.libserver.AFServerLib;

import java.util.Map;

public class AFLeadersboardDialog extends Dialog {

	public enum LeadersBoardStyle {
		Green
	}

	public AFLeadersboardDialog(Context context, LeadersBoardStyle style, AFServerLib.ScoreMode mode) {
		super(context);
		setTitle("Leaders");
		StringBuilder text = new StringBuilder();
		int place = 1;
		for (Map.Entry<String, Integer> leader : AFServerLib.getInstance().getLeaders())
			text.append(place++).append(". ").append(leader.getKey()).append("  ").append(leader.getValue()).append('\n');
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(0xFF1B5E20);
		view.setPadding(24, 24, 24, 24);
		setContentView(view);
	}
}
