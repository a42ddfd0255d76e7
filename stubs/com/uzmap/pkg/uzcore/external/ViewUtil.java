// Stand-in for the hybrid-app engine, which can't be had: its view settings and helpers.
package com.uzmap.pkg.uzcore.external;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ViewUtil {

	public static int sdkInt = Build.VERSION.SDK_INT;
	public static int defaultColor = Color.WHITE;
	public static int immersiveStatusBarColor = Color.TRANSPARENT;

	public static void setBackground(View view, Drawable background) {
		view.setBackground(background);
	}
}
