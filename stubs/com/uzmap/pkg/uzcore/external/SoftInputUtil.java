// Stand-in for the hybrid-app engine, which can't be had: its keyboard helper for full-screen
// windows, where the system does not resize the content for the keyboard. While attached, the
// content is kept to the visible part of the window.
package com.uzmap.pkg.uzcore.external;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.Map;
import java.util.WeakHashMap;

public class SoftInputUtil {

	private static final Map<Activity, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS =
			new WeakHashMap<Activity, ViewTreeObserver.OnGlobalLayoutListener>();

	public static void attach(Activity activity) {
		if (LISTENERS.containsKey(activity)) {
			return;
		}
		final View content = activity.findViewById(android.R.id.content);
		ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect visible = new Rect();
				content.getWindowVisibleDisplayFrame(visible);
				ViewGroup.LayoutParams params = content.getLayoutParams();
				if (params.height != visible.bottom) {
					params.height = visible.bottom;
					content.requestLayout();
				}
			}
		};
		content.getViewTreeObserver().addOnGlobalLayoutListener(listener);
		LISTENERS.put(activity, listener);
	}

	public static void detach(Activity activity) {
		ViewTreeObserver.OnGlobalLayoutListener listener = LISTENERS.remove(activity);
		if (listener != null) {
			View content = activity.findViewById(android.R.id.content);
			content.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
			content.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
			content.requestLayout();
		}
	}
}
