/*
 * Each handle is the stores list's size right after a new map is added, so handles start at 1, and
 * store(handle) turns one back into a list index. Every native read and write goes through that
 * lookup. Values are kept boxed as the encode methods received them, and arrays are cloned on the
 * way in so the caller's later changes don't reach the store. The two instance methods MMKV calls
 * without a handle read it from the real object's nativeHandle field. The reset empties both
 * collections together, so handles start again at 1.
 */
package com.melranor.testing;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MMKV's JNI layer for Robolectric, where its native library can't load: each store is an
 * in-memory map, found by the handle that MMKV's Java code passes to its native methods. Registered
 * for every test in robolectric.properties; the stores are emptied between tests.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * Each mmap ID maps to one handle, which stays the same until the next reset.
     */
    private static final Map<String, Long> handles = new HashMap<>();
    /**
     * The store for handle n is at index n - 1.
     */
    private static final List<Map<String, Object>> stores = new ArrayList<>();

    /**
     * Both collections are cleared together so handles and indexes stay in step; a handle kept
     * from before the reset has no store and fails in store().
     */
    @Resetter
    public static void reset() {
        handles.clear();
        stores.clear();
    }

    private static Map<String, Object> store(long handle) {
        // Handle 3 reads index 2; a handle that getMMKVWithID never returned throws
        // IndexOutOfBoundsException.
        return stores.get((int) handle - 1);
    }

    /**
     * A missing key gives the caller's default. The cast is unchecked, so reading a key as a
     * different type from the one it was written as fails with ClassCastException where the caller
     * unboxes it.
     */
    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, T defaultValue) {
        Object value = store(handle).get(key);
        return value == null ? defaultValue : (T) value;
    }

    private static boolean put(long handle, String key, Object value) {
        // Writing null removes the key, so a later decode gives its default and containsKey is
        // false; the write always reports success.
        if (value == null) {
            store(handle).remove(key);
        } else {
            store(handle).put(key, value);
        }
        return true;
    }

    /**
     * No native library is loaded: only MMKV's static rootDir is set, and the directory is
     * returned as the result.
     */
    @Implementation
    protected static String doInitialize(String rootDir, String cacheDir, MMKV.LibLoader loader, MMKVLogLevel logLevel, boolean wantLogReDirecting) {
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        Long handle = handles.get(mmapID);
        if (handle == null) {
            stores.add(new HashMap<>());
            handle = (long) stores.size();
            handles.put(mmapID, handle);
        }
        return handle;
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        // The default instance is only the ID "mmkv.default", so asking for that ID by name
        // returns the same store.
        return getMMKVWithID("mmkv.default", mode, cryptKey, null, 0);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    /**
     * Each _2 variant drops its expire argument, so entries never expire; decodes unbox with the
     * caller's default.
     */
    @Implementation protected boolean encodeBool(long h, String key, boolean value) { return put(h, key, value); }
    @Implementation protected boolean encodeBool_2(long h, String key, boolean value, int expire) { return put(h, key, value); }
    @Implementation protected boolean decodeBool(long h, String key, boolean d) { return get(h, key, d); }
    @Implementation protected boolean encodeInt(long h, String key, int value) { return put(h, key, value); }
    @Implementation protected boolean encodeInt_2(long h, String key, int value, int expire) { return put(h, key, value); }
    @Implementation protected int decodeInt(long h, String key, int d) { return get(h, key, d); }
    @Implementation protected boolean encodeLong(long h, String key, long value) { return put(h, key, value); }
    @Implementation protected boolean encodeLong_2(long h, String key, long value, int expire) { return put(h, key, value); }
    @Implementation protected long decodeLong(long h, String key, long d) { return get(h, key, d); }
    @Implementation protected boolean encodeFloat(long h, String key, float value) { return put(h, key, value); }
    @Implementation protected boolean encodeFloat_2(long h, String key, float value, int expire) { return put(h, key, value); }
    @Implementation protected float decodeFloat(long h, String key, float d) { return get(h, key, d); }
    @Implementation protected boolean encodeDouble(long h, String key, double value) { return put(h, key, value); }
    @Implementation protected boolean encodeDouble_2(long h, String key, double value, int expire) { return put(h, key, value); }
    @Implementation protected double decodeDouble(long h, String key, double d) { return get(h, key, d); }
    @Implementation protected boolean encodeString(long h, String key, String value) { return put(h, key, value); }
    @Implementation protected boolean encodeString_2(long h, String key, String value, int expire) { return put(h, key, value); }
    @Implementation protected String decodeString(long h, String key, String d) { return get(h, key, d); }
    @Implementation protected boolean encodeSet(long h, String key, String[] value) { return put(h, key, value == null ? null : value.clone()); }
    @Implementation protected boolean encodeSet_2(long h, String key, String[] value, int expire) { return encodeSet(h, key, value); }
    /**
     * A key that was never written gives null, the same as a removed one.
     */
    @Implementation protected String[] decodeStringSet(long h, String key) { return get(h, key, (String[]) null); }
    @Implementation protected boolean encodeBytes(long h, String key, byte[] value) { return put(h, key, value == null ? null : value.clone()); }
    @Implementation protected boolean encodeBytes_2(long h, String key, byte[] value, int expire) { return encodeBytes(h, key, value); }
    @Implementation protected byte[] decodeBytes(long h, String key) { return get(h, key, (byte[]) null); }
    @Implementation protected boolean containsKey(long h, String key) { return store(h).containsKey(key); }
    /**
     * filterExpire is ignored, since nothing expires here.
     */
    @Implementation protected String[] allKeys(long h, boolean filterExpire) { return store(h).keySet().toArray(new String[0]); }
    @Implementation protected long count(long h, boolean filterExpire) { return store(h).size(); }
    /**
     * No file backs a store, so both sizes are reported as 0.
     */
    @Implementation protected long totalSize(long h) { return 0; }
    @Implementation protected long actualSize(long h) { return 0; }
    @Implementation protected void removeValueForKey(long h, String key) { store(h).remove(key); }
    @Implementation protected void sync(boolean blocking) { }

    @Implementation
    public void clearAll() {
        // Called on an MMKV instance, so the handle comes from the real object.
        store(handle()).clear();
    }

    @Implementation
    public void removeValuesForKeys(String[] keys) {
        store(handle()).keySet().removeAll(Arrays.asList(keys));
    }

    /**
     * Robolectric injects the MMKV instance this shadow stands behind.
     */
    @RealObject
    private MMKV real;

    private long handle() {
        return ReflectionHelpers.getField(real, "nativeHandle");
    }
}
