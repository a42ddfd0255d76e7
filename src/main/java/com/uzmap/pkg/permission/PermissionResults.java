/*
 * Accumulates the per-permission outcome of one request as entries kept in insertion order,
 * together with a completion flag and a public requestCode that callers set directly. toJson
 * reports each entry by its group key and granted flag, while getDeniedPermissions lists the
 * permission strings of entries that were not granted.
 */
package com.uzmap.pkg.permission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PermissionResults {

    public int requestCode;

    private boolean complete = false;

    /**
     * getEntries hands out this list itself, so additions or removals by callers change what
     * toJson and getDeniedPermissions see.
     */
    private List<Entry> entries = new ArrayList<Entry>();

    public void addEntry(String permission, boolean granted, String group) {
        entries.add(new Entry(permission, granted, group));
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public JSONArray toJson() {
        JSONArray results = new JSONArray();
        for (Entry entry : entries) {
            JSONObject json = new JSONObject();
            try {
                // Entries are not merged by group, so granting SEND_SMS and denying READ_SMS
                // yields two objects both named "sms" with opposite granted values.
                json.put("name", entry.group);
                json.put("granted", entry.granted);
            } catch (JSONException ignored) {
            }
            results.put(json);
        }
        return results;
    }

    public List<String> getDeniedPermissions() {
        List<String> results = new ArrayList<String>();
        for (Entry entry : entries) {
            if (!entry.granted) {
                results.add(entry.permission);
            }
        }
        return results;
    }

    static class Entry {

        final String permission;
        boolean granted;
        final String group;

        Entry(String permission, boolean granted, String group) {
            this.permission = permission;
            this.granted = granted;
            this.group = group;
        }

    }

}
