package com.tellevel.productringtone.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * @Description: SharedPreferences工具类
 */
public class SpUtils {

    /**
     * One editor is shared by every write, and each write calls apply() at once.
     */
    private SharedPreferences sharedPreferences;//引用变量
    private SharedPreferences.Editor editor;//编辑变量

    /**
     * 初始化该对象，确定该对象操作的文件名称、操作该文件的名称--->操作模式统一为“私有模式”
     *
     * @param application
     * @param fileName
     */
    public SpUtils(Application application, String fileName) {
        sharedPreferences = application.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.apply();
    }

    /**
     * 存常用类型数据，存String类型数据
     *
     * @param key
     * @param value
     */
    public void put(String key, String value) {
        // apply() updates the in-memory values immediately and writes to disk in the background,
        // so a getter called right after already sees the new value.
        editor.putString(key, value).apply();
    }

    /**
     * 取常用类型数据，取String类型数据
     *
     * @param key
     * @return
     */
    public String getString(String key) {
        // Returns an empty string when the key is absent.
        return sharedPreferences.getString(key, "");
    }

    /**
     * 存常用类型数据，存Int类型数据
     *
     * @param key
     * @param value
     */
    public void put(String key, int value) {
        editor.putInt(key, value).apply();
    }

    /**
     * 取常用类型数据，取Int类型数据
     *
     * @param key
     * @return
     */
    public int getInt(String key) {
        // Returns -1 when the key is absent, so a stored -1 cannot be told apart from a missing
        // key; use contains() for that. Reading a key that was stored with another type throws
        // ClassCastException.
        return sharedPreferences.getInt(key, -1);
    }

    /**
     * 存常用类型数据，存Long类型数据
     *
     * @param key
     * @param value
     */
    public void put(String key, long value) {
        editor.putLong(key, value).apply();
    }

    /**
     * 取常用类型数据，取Long类型数据
     *
     * @param key
     * @return
     */
    public long getLong(String key) {
        // Returns -1 when the key is absent.
        return sharedPreferences.getLong(key, -1L);
    }

    /**
     * 存常用类型数据，存Float类型数据
     *
     * @param key
     * @param value
     */
    public void put(String key, float value) {
        editor.putFloat(key, value).apply();
    }

    /**
     * 取常用类型数据，取Float类型数据
     *
     * @param key
     * @return
     */
    public float getFloat(String key) {
        // Returns -1 when the key is absent.
        return sharedPreferences.getFloat(key, -1f);
    }

    /**
     * 存常用类型数据，存Boolean类型数据
     *
     * @param key
     * @param value
     */
    public void put(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    /**
     * 取常用类型数据，取Boolean类型数据
     *
     * @param key
     * @return
     */
    public boolean getBoolean(String key) {
        // Returns false when the key is absent.
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * 存常用类型数据，存Set<String>类型数据
     *
     * @param key
     * @param value
     */
    public void put(String key, Set<String> value) {
        editor.putStringSet(key, value).apply();
    }

    /**
     * 取常用类型数据，取Set<String>类型数据
     *
     * @param key
     * @return
     */
    public Set<String> getStringSet(String key) {
        // Returns null, not an empty set, when the key is absent.
        return sharedPreferences.getStringSet(key, null);
    }

    /**
     * 获取到所有的键值对
     *
     * @return
     */
    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    /**
     * 根据key删除对应的键值对数据
     *
     * @param key
     */
    public void remove(String key) {
        editor.remove(key).apply();
    }

    /**
     * 判断该数据中是否包含key所对应的值  true存在、false不存在
     *
     * @param key
     * @return
     */
    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * 清空该数据
     */
    public void clear() {
        editor.clear().apply();
    }
}
