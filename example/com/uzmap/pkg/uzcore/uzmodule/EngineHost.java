package com.uzmap.pkg.uzcore.uzmodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZWebView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The engine's part, and no more, under Robolectric: an activity whose content is a RelativeLayout
 * holding the page's UZWebView, a module built on that web view, and calls made through its
 * jsmethod_ methods. An activity that a call starts for a result is run, the user's answer to a
 * permission request being the call's parameter "grant" (true when absent), and its result is
 * handed to the module.
 */
public class EngineHost {

	public final Activity activity;
	public final RelativeLayout page;
	public final UZModule module;
	private final UZWebView webView;
	private final ByteArrayOutputStream answers = new ByteArrayOutputStream();

	public EngineHost(Class<? extends UZModule> moduleClass) throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		page = new RelativeLayout(activity);
		webView = new UZWebView(activity);
		page.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		activity.setContentView(page);
		module = moduleClass.getConstructor(UZWebView.class).newInstance(webView);
	}

	/** Calls jsmethod_name with the JSON parameters; returns the answers that came back, a line each. */
	public String call(String name, String json) throws Exception {
		UZModuleContext context = new UZModuleContext(json, new PrintStream(answers, true, "UTF-8"));
		module.getClass().getMethod("jsmethod_" + name, UZModuleContext.class).invoke(module, context);
		idle();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		if (started != null) {
			runForResult(started, context.optBoolean("grant", true));
		}
		return takeAnswers();
	}

	/** The answers that came back since the last call, a line each. */
	public String takeAnswers() throws Exception {
		String text = answers.toString("UTF-8");
		answers.reset();
		return text;
	}

	private void runForResult(ShadowActivity.IntentForResult started, boolean grant) throws Exception {
		Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, started.intent).setup();
		Activity child = controller.get();
		ShadowActivity.PermissionsRequest request = shadowOf(child).getLastRequestedPermission();
		if (request != null) {
			// The system's permission dialog, answered here.
			shadowOf(child).getNextStartedActivityForResult();
			int[] results = new int[request.requestedPermissions.length];
			Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
			child.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
		}
		// A splash ad counts its seconds on the main looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		module.onActivityResult(started.requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		controller.pause().stop().destroy();
		idle();
	}

	/** The page closes. */
	public void clean() {
		module.onClean();
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The views over the page, a line each, and the ad windows showing over the activity. */
	public String views() {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < page.getChildCount(); i++) {
			if (page.getChildAt(i) != webView) {
				describe(page.getChildAt(i), "  ", out);
			}
		}
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (String name : windows.getViewRootNames()) {
			View root = windows.getRootView(name);
			int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
			if (type == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL || type == WindowManager.LayoutParams.TYPE_APPLICATION) {
				out.append("  window ").append(type == WindowManager.LayoutParams.TYPE_APPLICATION ? "dialog" : "popup")
						.append(" size ").append(root.getWidth()).append('x').append(root.getHeight()).append('\n');
			}
		}
		return out.toString();
	}

	private static void describe(View view, String indent, StringBuilder out) {
		out.append(indent).append(view.getClass().getSimpleName());
		if (view instanceof TextView) {
			out.append(" \"").append(((TextView) view).getText()).append('"');
		}
		String[] visibility = {"VISIBLE", "INVISIBLE", "GONE"};
		out.append(' ').append(visibility[view.getVisibility() / 4])
				.append(" at ").append(view.getLeft()).append(',').append(view.getTop())
				.append(" size ").append(view.getWidth()).append('x').append(view.getHeight()).append('\n');
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				describe(group.getChildAt(i), indent + "  ", out);
			}
		}
	}
}
