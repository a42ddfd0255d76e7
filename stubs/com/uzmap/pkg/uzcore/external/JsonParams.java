// Stand-in for the hybrid-app engine, which can't be had: parameters that it hands to a page as JSON.
package com.uzmap.pkg.uzcore.external;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParams {

	private final JSONObject json = new JSONObject();

	public void add(String key, String value) {
		put(key, value);
	}

	public void add(String key, JsonParams value) {
		put(key, value.json);
	}

	private void put(String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
