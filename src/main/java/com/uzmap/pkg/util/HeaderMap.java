/*
 * Hashtable of header names to values. put, putAll and remove go through synchronized helpers,
 * which also record each key lowercased in lowerKeys. Keys and values must be Strings, or the
 * casts throw ClassCastException. getUserAgent finds the User-Agent value regardless of how its
 * key is cased.
 */
package com.uzmap.pkg.util;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public final class HeaderMap extends Hashtable {

	private static final long serialVersionUID = 3510030188401815756L;
	private LinkedList<String> lowerKeys = new LinkedList<String>();

	public HeaderMap() {
		super();
	}

	@Override
	public Object put(Object key, Object value) {
		return putHeader((String) key, (String) value);
	}

	@Override
	public Object remove(Object key) {
		return removeHeader(key);
	}

	public synchronized String putHeader(String key, String value) {
		// A new entry is added on every put, so a key put twice appears twice in lowerKeys.
		lowerKeys.add(key.toLowerCase());
		return (String) super.put(key, value);
	}

	@Override
	public synchronized void putAll(Map t) {
		for (Object e : t.keySet()) {
			lowerKeys.add(((String) e).toLowerCase());
		}
		super.putAll(t);
	}

	public synchronized String removeHeader(Object key) {
		lowerKeys.remove(key);
		return (String) super.remove(key);
	}
	
	public String getUserAgent() {
		// Linear scan with equalsIgnoreCase, because the table itself matches keys
		// case-sensitively.
		for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) entrySet()) {
			String key = entry.getKey();
			if (key != null && "user-agent".equalsIgnoreCase(key)) {
				return entry.getValue();
			}
		}
		return null;
	}

}
