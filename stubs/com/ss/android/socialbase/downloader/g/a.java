package com.ss.android.socialbase.downloader.g;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a type of the Pangle download library, which is not on this machine; it keeps the
 * name that com.ss.android.downloadlib.f_2 uses. The download settings: switches by key.
 */
public class a {
    private static final a SETTINGS = new a();
    private final Map<String, Boolean> switches = new ConcurrentHashMap<>();

    public static a c() {
        return SETTINGS;
    }

    /** The stored switch, or defaultValue when none is stored. */
    public boolean b(String key, boolean defaultValue) {
        Boolean value = switches.get(key);
        return value == null ? defaultValue : value;
    }

    public void a(String key, boolean value) {
        switches.put(key, value);
    }
}
