/*
 * Stores single values and lists of objects in a private SharedPreferences file, by default the
 * one named by DEFAULT_FILE. Lists are turned into a JSON string with Gson and saved through
 * putValue, and getList reads that string back with a String default and rebuilds each element
 * with the given class. addToHistory is a read-modify-write helper: the caller loads a list with
 * getList, passes it in, and the method reorders, trims and saves it under the same key.
 */
package com.braredex.jinshiliuxue.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存在 SharedPreferences 里的键值和搜索历史，重新启动后还在
 */
public class HistoryCache {

    private static final String DEFAULT_FILE = "history_cache";

    public static SharedPreferences getPreferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, Object value) {
        putValue(context, key, value, DEFAULT_FILE);
    }

    /**
     * 支持 String、Integer、Long、Float、Boolean
     */
    public static void putValue(Context context, String key, Object value, String fileName) {
        // Any type other than the four boxed types is stored as its toString() text, so such a
        // value comes back only as a String; a null value stores a null string.
        SharedPreferences.Editor editor = getPreferences(context, fileName).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getValue right after already sees the new value.
        editor.apply();
    }

    public static Object getValue(Context context, String key, Object defValue) {
        return getValue(context, key, defValue, DEFAULT_FILE);
    }

    /**
     * 按默认值的类型读取
     */
    public static Object getValue(Context context, String key, Object defValue, String fileName) {
        SharedPreferences prefs = getPreferences(context, fileName);
        if (defValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return prefs.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return prefs.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defValue);
        }
        // A null or String default reads a string; the stored entry must have the same type as the
        // default, otherwise SharedPreferences throws ClassCastException.
        return prefs.getString(key, (String) defValue);
    }

    public static void remove(Context context, String key) {
        remove2(context, key, DEFAULT_FILE);
    }

    public static void remove2(Context context, String key, String fileName) {
        getPreferences(context, fileName).edit().remove(key).apply();
    }

    public static <T> void putList(Context context, String key, List<T> list) {
        putValue(context, key, new Gson().toJson(list));
    }

    /**
     * 没有保存过时返回空列表
     */
    public static <T> List<T> getList(Context context, String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Lists are always read from DEFAULT_FILE, the same file putList writes, and a missing key
        // gives the empty default.
        String json = (String) getValue(context, key, "");
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        Gson gson = new Gson();
        // The stored text must be a JSON array; each element is converted separately with cls
        // because the generic type T is erased at run time.
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    /**
     * 把 item 放到历史的最前面，去掉与它相等（equals）的旧记录，最多保留 max 条，并保存
     */
    public static <T> void addToHistory(Context context, String key, List<T> historyList, T item, int max) {
        // remove uses equals, so an equal older entry is dropped before the item goes to index 0,
        // and the caller's list is changed in place. Example with max 3: [b, c, d] plus c becomes
        // [c, b, d]; [b, c, d] plus a becomes [a, b, c, d] and is trimmed to [a, b, c].
        historyList.remove(item);
        historyList.add(0, item);
        // Entries are cut from the end, where the oldest sit; a max of 0 or less leaves an empty
        // list.
        while (historyList.size() > max) {
            historyList.remove(historyList.size() - 1);
        }
        putList(context, key, historyList);
    }

    public static void removeHistory(Context context, String key) {
        remove(context, key);
    }
}
