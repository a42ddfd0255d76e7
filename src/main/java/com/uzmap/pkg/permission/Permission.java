/*
 * Defines a fixed catalog of Android runtime permissions as shared static instances. Each instance
 * holds the permission string, a Chinese display label kept in rationale, and a lowercase group
 * key such as "phone" or "sms". A static block registers every constant in an insertion-ordered
 * map keyed by permission string, and the two static lookups scan that map's values in
 * registration order. getGroupByPermission turns a permission string into its group key, while
 * findByGroup goes the other way and yields the first registered instance of a group. toString
 * renders the label and the permission joined by "|".
 */
package com.uzmap.pkg.permission;

import java.util.LinkedHashMap;

public class Permission {

    /**
     * Several constants share one group key and label; group lookups treat them as a unit, and
     * findByGroup returns only the first registered member.
     */
    public static Permission READ_CALENDAR =
            new Permission("android.permission.READ_CALENDAR", "日历", "calendar");
    public static Permission WRITE_CALENDAR =
            new Permission("android.permission.WRITE_CALENDAR", "日历", "calendar");

    public static Permission CAMERA =
            new Permission("android.permission.CAMERA", "相机", "camera");

    public static Permission READ_CONTACTS =
            new Permission("android.permission.READ_CONTACTS", "通讯录", "contacts");
    public static Permission WRITE_CONTACTS =
            new Permission("android.permission.WRITE_CONTACTS", "通讯录", "contacts");
    public static Permission GET_ACCOUNTS =
            new Permission("android.permission.GET_ACCOUNTS", "通讯录", "contacts");

    public static Permission ACCESS_FINE_LOCATION =
            new Permission("android.permission.ACCESS_FINE_LOCATION", "位置信息", "location");
    public static Permission ACCESS_COARSE_LOCATION =
            new Permission("android.permission.ACCESS_COARSE_LOCATION", "位置信息", "location");

    public static Permission RECORD_AUDIO =
            new Permission("android.permission.RECORD_AUDIO", "麦克风", "microphone");

    public static Permission READ_PHONE_STATE =
            new Permission("android.permission.READ_PHONE_STATE", "电话", "phone");
    public static Permission CALL_PHONE =
            new Permission("android.permission.CALL_PHONE", "电话", "phone");
    public static Permission READ_CALL_LOG =
            new Permission("android.permission.READ_CALL_LOG", "电话", "phone");
    public static Permission WRITE_CALL_LOG =
            new Permission("android.permission.WRITE_CALL_LOG", "电话", "phone");
    public static Permission USE_SIP =
            new Permission("android.permission.USE_SIP", "电话", "phone");
    public static Permission PROCESS_OUTGOING_CALLS =
            new Permission("android.permission.PROCESS_OUTGOING_CALLS", "电话", "phone");
    /**
     * This is the only entry whose permission string is outside the android.permission prefix, yet
     * it is grouped with phone.
     */
    public static Permission ADD_VOICEMAIL =
            new Permission("com.android.voicemail.permission.ADD_VOICEMAIL", "电话", "phone");

    public static Permission BODY_SENSORS =
            new Permission("android.permission.BODY_SENSORS", "身体传感器", "sensor");

    public static Permission SEND_SMS =
            new Permission("android.permission.SEND_SMS", "短信", "sms");
    public static Permission RECEIVE_SMS =
            new Permission("android.permission.RECEIVE_SMS", "短信", "sms");
    public static Permission READ_SMS =
            new Permission("android.permission.READ_SMS", "短信", "sms");
    public static Permission RECEIVE_WAP_PUSH =
            new Permission("android.permission.RECEIVE_WAP_PUSH", "短信", "sms");
    public static Permission RECEIVE_MMS =
            new Permission("android.permission.RECEIVE_MMS", "短信", "sms");

    public static Permission READ_EXTERNAL_STORAGE =
            new Permission("android.permission.READ_EXTERNAL_STORAGE", "存储空间", "storage");
    public static Permission WRITE_EXTERNAL_STORAGE =
            new Permission("android.permission.WRITE_EXTERNAL_STORAGE", "存储空间", "storage");

    /**
     * Registry keyed by permission string. findByGroup relies on its insertion order, so the order
     * of the put calls below decides which member represents each group.
     */
    private static final LinkedHashMap<String, Permission> PERMISSIONS = new LinkedHashMap<>();

    static {
        // Static initializers run in textual order, so the constants declared above are already
        // non-null here; moving this block before them would make getPermission() fail on null.
        PERMISSIONS.put(READ_CALENDAR.getPermission(), READ_CALENDAR);
        PERMISSIONS.put(WRITE_CALENDAR.getPermission(), WRITE_CALENDAR);
        PERMISSIONS.put(CAMERA.getPermission(), CAMERA);
        PERMISSIONS.put(READ_CONTACTS.getPermission(), READ_CONTACTS);
        PERMISSIONS.put(WRITE_CONTACTS.getPermission(), WRITE_CONTACTS);
        PERMISSIONS.put(GET_ACCOUNTS.getPermission(), GET_ACCOUNTS);
        PERMISSIONS.put(ACCESS_FINE_LOCATION.getPermission(), ACCESS_FINE_LOCATION);
        PERMISSIONS.put(ACCESS_COARSE_LOCATION.getPermission(), ACCESS_COARSE_LOCATION);
        PERMISSIONS.put(RECORD_AUDIO.getPermission(), RECORD_AUDIO);
        PERMISSIONS.put(READ_PHONE_STATE.getPermission(), READ_PHONE_STATE);
        PERMISSIONS.put(CALL_PHONE.getPermission(), CALL_PHONE);
        PERMISSIONS.put(READ_CALL_LOG.getPermission(), READ_CALL_LOG);
        PERMISSIONS.put(WRITE_CALL_LOG.getPermission(), WRITE_CALL_LOG);
        PERMISSIONS.put(USE_SIP.getPermission(), USE_SIP);
        PERMISSIONS.put(PROCESS_OUTGOING_CALLS.getPermission(), PROCESS_OUTGOING_CALLS);
        PERMISSIONS.put(ADD_VOICEMAIL.getPermission(), ADD_VOICEMAIL);
        PERMISSIONS.put(BODY_SENSORS.getPermission(), BODY_SENSORS);
        PERMISSIONS.put(SEND_SMS.getPermission(), SEND_SMS);
        PERMISSIONS.put(RECEIVE_SMS.getPermission(), RECEIVE_SMS);
        PERMISSIONS.put(READ_SMS.getPermission(), READ_SMS);
        PERMISSIONS.put(RECEIVE_WAP_PUSH.getPermission(), RECEIVE_WAP_PUSH);
        PERMISSIONS.put(RECEIVE_MMS.getPermission(), RECEIVE_MMS);
        PERMISSIONS.put(READ_EXTERNAL_STORAGE.getPermission(), READ_EXTERNAL_STORAGE);
        PERMISSIONS.put(WRITE_EXTERNAL_STORAGE.getPermission(), WRITE_EXTERNAL_STORAGE);
    }

    private final String permission;
    /**
     * Human-readable label for the permission's group; within this class only toString reads it.
     */
    private final String rationale;
    /**
     * Key shared by related permissions; getGroupByPermission returns it and findByGroup matches
     * against it.
     */
    private final String group;

    public Permission(String permission, String rationale, String group) {
        this.permission = permission;
        this.rationale = rationale;
        this.group = group;
    }

    public String getPermission() {
        return permission;
    }

    public String getGroup() {
        return group;
    }

    @Override
    public String toString() {
        // For CAMERA this yields "相机|android.permission.CAMERA".
        return rationale + "|" + permission;
    }

    /**
     * Scans the registry linearly and compares permission strings exactly; a null argument or an
     * unregistered string returns null. Example: "android.permission.CALL_PHONE" yields "phone".
     */
    public static String getGroupByPermission(String permission) {
        String group = null;
        if (permission != null) {
            for (Permission pms : PERMISSIONS.values()) {
                if (pms.getPermission().equals(permission)) {
                    group = pms.getGroup();
                    break;
                }
            }
        }
        return group;
    }

    /**
     * Returns the first registered instance whose group equals the argument, so "phone" gives
     * READ_PHONE_STATE and "location" gives ACCESS_FINE_LOCATION; null or an unknown group returns
     * null. Matching is case-sensitive.
     */
    public static Permission findByGroup(String group) {
        if (group != null) {
            for (Permission pms : PERMISSIONS.values()) {
                if (pms.getGroup().equals(group)) {
                    return pms;
                }
            }
        }
        return null;
    }

}
