// Stand-in for the hybrid-app engine, which can't be had: the app's settings, set by the engine at start.
package com.uzmap.pkg.uzcore;

import android.content.Context;

public class AppConfig {

	private static AppConfig instance;

	private final Context context;
	private final boolean transparentBackground;

	private AppConfig(Context context, boolean transparentBackground) {
		this.context = context.getApplicationContext();
		this.transparentBackground = transparentBackground;
	}

	/** Called by the engine when the app starts. */
	public static AppConfig init(Context context, boolean transparentBackground) {
		instance = new AppConfig(context, transparentBackground);
		return instance;
	}

	public static AppConfig getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public boolean useTransparentBackground() {
		return transparentBackground;
	}
}
