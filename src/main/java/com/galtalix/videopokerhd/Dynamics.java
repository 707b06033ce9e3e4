/*
 * Holds process-wide static state: three fonts, the settings store and the current Info. All of
 * them are filled by initialize, which must run before any of them is read. loadInfo restores Info
 * by Java deserialization from the cache directory.
 */
package com.galtalix.videopokerhd;

import android.content.Context;
import android.util.Log;

import com.galtalix.afgl.GameSettings;
import com.galtalix.afgl.engine.Font;
import com.galtalix.videopokerhd.core.Info;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

public class Dynamics {

	public static Font font;
	public static Font font2;
	public static Font font3;
	public static Info info;
	public static GameSettings settings;
	
	public static void initialize(Context pContext) {
		font = new Font(pContext, "fonts/default.otf");
		font2 = new Font(pContext, "fonts/font.ttf");
		font3 = new Font(pContext, "fonts/mono.ttf");
		settings = new GameSettings(pContext);
		loadInfo(pContext);
	}
	
	public static void loadInfo(Context pContext) {
		try (FileInputStream fin = new FileInputStream(pContext.getCacheDir() + Const.FILE_INFO);
				ObjectInputStream oin = new ObjectInputStream(fin)) {
			info = (Info) oin.readObject();
			// A restored Info always starts with its state reset to WAIT_DEAL.
			info.setState(Info.WAIT_DEAL);
		} catch (Exception e) {
			Log.e("tag", "Error loadInfo");
			info = new Info();
		}
	}
	
}
