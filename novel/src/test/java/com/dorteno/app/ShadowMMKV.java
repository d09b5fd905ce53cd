/*
 * Keeps every MMKV store in memory as a map behind a numeric handle. getMMKVWithID hands out one
 * handle per id and creates that handle's map. The encode and decode shadows receive the handle
 * and read and write its map. Storing null removes a key, and reading a missing key yields the
 * caller's default. Methods without a handle parameter read it from the real object's nativeHandle
 * field.
 */
package com.dorteno.app;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host part, not app code: MMKV's native library (libmmkv.so, built for Android) cannot load in the
 * JVM that runs the app under Robolectric, so this shadow (named in robolectric.properties) answers
 * MMKV's native methods: each store (by id) is a map in memory, for the life of the process.
 * MMKV's own Java code (encode, decodeString, the SharedPreferences face) runs unchanged on top.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * Written only inside the synchronized getMMKVWithID, so a plain HashMap serves; its size also
     * numbers the next handle.
     */
    private static final Map<String, Long> handles = new HashMap<>();
    /**
     * Concurrent because the encode and decode shadows reach it without taking a lock.
     */
    private static final Map<Long, Map<String, Object>> stores = new ConcurrentHashMap<>();

    @RealObject
    private MMKV realObject;

    /** MMKV.initialize: no library to load; keeps the root folder, as the native side would. */
    @Implementation
    protected static String doInitialize(String rootDir, String cacheDir, MMKV.LibLoader loader, MMKVLogLevel level, boolean redirect) {
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    @Implementation
    protected static synchronized long getMMKVWithID(String id, int mode, String cryptKey, String rootPath, long capacity) {
        // An id seen before gets its old handle back, whatever its mode, key, path or capacity.
        // New ids are numbered by the map's size before insertion, so the first id gets 1 and the
        // second distinct id gets 2.
        return handles.computeIfAbsent(id, key -> {
            long handle = handles.size() + 1L;
            // Made before the handle is returned, so every handle given out here already has a
            // store for stores.get to find.
            stores.put(handle, new ConcurrentHashMap<>());
            return handle;
        });
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        // The default store is an ordinary id here, so a direct getMMKVWithID("mmkv.default") call
        // reaches the same map.
        return getMMKVWithID("mmkv.default", mode, cryptKey, null, 0);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    private static boolean put(long handle, String key, Object value) {
        // Storing null deletes the key, so a later decode returns the default, as if the key had
        // never been written.
        if (value == null) stores.get(handle).remove(key);
        else stores.get(handle).put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, T defaultValue) {
        Object value = stores.get(handle).get(key);
        // The cast is unchecked. A key written as one type and read as another fails at the
        // caller; for example, an int read through decodeLong throws ClassCastException, since an
        // Integer is not a Long.
        return value == null ? defaultValue : (T) value;
    }

    @Implementation protected boolean encodeBool(long h, String k, boolean v) { return put(h, k, v); }
    @Implementation protected boolean decodeBool(long h, String k, boolean d) { return get(h, k, d); }
    @Implementation protected boolean encodeInt(long h, String k, int v) { return put(h, k, v); }
    @Implementation protected int decodeInt(long h, String k, int d) { return get(h, k, d); }
    @Implementation protected boolean encodeLong(long h, String k, long v) { return put(h, k, v); }
    @Implementation protected long decodeLong(long h, String k, long d) { return get(h, k, d); }
    @Implementation protected boolean encodeFloat(long h, String k, float v) { return put(h, k, v); }
    @Implementation protected float decodeFloat(long h, String k, float d) { return get(h, k, d); }
    @Implementation protected boolean encodeDouble(long h, String k, double v) { return put(h, k, v); }
    @Implementation protected double decodeDouble(long h, String k, double d) { return get(h, k, d); }
    @Implementation protected boolean encodeString(long h, String k, String v) { return put(h, k, v); }
    @Implementation protected String decodeString(long h, String k, String d) { return get(h, k, d); }
    /**
     * The array is stored as given, and decodeStringSet returns null when the key is absent.
     */
    @Implementation protected boolean encodeSet(long h, String k, String[] v) { return put(h, k, v); }
    @Implementation protected String[] decodeStringSet(long h, String k) { return get(h, k, null); }
    @Implementation protected boolean encodeBytes(long h, String k, byte[] v) { return put(h, k, v); }
    @Implementation protected byte[] decodeBytes(long h, String k) { return get(h, k, null); }
    @Implementation protected boolean containsKey(long h, String k) { return stores.get(h).containsKey(k); }
    @Implementation protected long count(long h, boolean filterExpired) { return stores.get(h).size(); }
    @Implementation protected void removeValueForKey(long h, String k) { stores.get(h).remove(k); }

    @Implementation
    protected String[] allKeys(long h, boolean filterExpired) {
        // Copied into a TreeSet, so the keys come back sorted rather than in hash order.
        Set<String> keys = new TreeSet<>(stores.get(h).keySet());
        return keys.toArray(new String[0]);
    }

    private long handle() {
        return ReflectionHelpers.getField(realObject, "nativeHandle");
    }

    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        for (String key : keys) stores.get(handle()).remove(key);
    }

    @Implementation
    protected void clearAll() {
        stores.get(handle()).clear();
    }
}
