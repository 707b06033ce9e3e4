/*
 * Stand-in for the maker's ad library (com.galtalix.lib), which can't be had: it shows no ads
 * and only logs what is asked of it.
 */
package com.galtalix.lib;

import android.app.Activity;
import android.util.Log;

public class AFAds {

	private static final String TAG = "AFAds";

	public static void Init(Activity activity, String appId, boolean testMode) {
		Log.i(TAG, "Init " + appId);
	}

	public static void showBannerFullscreen() {
		Log.i(TAG, "showBannerFullscreen");
	}
}
