// Stand-in for the hybrid-app engine, which can't be had: the base of a module built on one page.
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

	/** The activity that shows the page. */
	protected final Activity mContext;
	private final UZWebView mWebView;

	public UZModule(UZWebView webView) {
		mWebView = webView;
		mContext = (Activity) webView.getContext();
	}

	public void startActivityForResult(Intent intent, int requestCode) {
		mContext.startActivityForResult(intent, requestCode);
	}

	/** The engine hands the result of an activity that the module started here. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** The engine calls this when the page closes. */
	protected void onClean() {
	}

	/** Adds the view over the page; this stand-in has one page, so fixedOn and fixed change nothing. */
	public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String fixedOn, boolean fixed) {
		((ViewGroup) mWebView.getParent()).addView(view, params);
	}

	/** Takes a view that insertViewToCurWindow added off the page; a view already off it stays so. */
	public void removeViewFromCurWindow(View view) {
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
