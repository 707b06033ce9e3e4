/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.logo;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.views.SceneView;

/**
 * The maker's logo, shown while the game loads; empty here.
 */
public class LogoScene extends SceneView {

	public LogoScene(BaseGameActivity context) {
		super(context);
	}
}
