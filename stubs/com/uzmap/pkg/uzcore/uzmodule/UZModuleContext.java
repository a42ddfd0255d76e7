// Stand-in for the hybrid-app engine, which can't be had: the parameters of one call from a page,
// and its callback, which prints the answer as one line of JSON.
package com.uzmap.pkg.uzcore.uzmodule;

import java.io.PrintStream;

import org.json.JSONException;
import org.json.JSONObject;

public class UZModuleContext {

	private final JSONObject params;
	private final PrintStream answers;

	public UZModuleContext(String json, PrintStream answers) throws JSONException {
		this.params = new JSONObject(json);
		this.answers = answers;
	}

	public String optString(String name) {
		return params.optString(name);
	}

	public int optInt(String name, int fallback) {
		return params.optInt(name, fallback);
	}

	public boolean optBoolean(String name, boolean fallback) {
		return params.optBoolean(name, fallback);
	}

	public boolean isNull(String name) {
		return params.isNull(name);
	}

	public void success(JSONObject ret, boolean delete) {
		answer(ret, null);
	}

	public void error(JSONObject ret, JSONObject err, boolean delete) {
		answer(ret, err);
	}

	private void answer(JSONObject ret, JSONObject err) {
		JSONObject line = new JSONObject();
		try {
			line.put("ret", ret);
			line.putOpt("err", err);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		answers.println(line);
	}
}
