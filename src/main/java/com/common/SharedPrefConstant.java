/*
 * Names the preference keys used across the app and wraps the default SharedPreferences with typed
 * read and write helpers. Each save opens an editor and calls commit, which writes to disk before
 * returning. String lists are stored as a single JSON string through Gson and parsed back on read.
 */
package com.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SharedPrefConstant {
    /**
     * These constants are key names only; the values themselves live in the default preferences
     * file.
     */
    public static final String TIMESTAMP = "timestamp";

    public static String ddmm = "ddmm";
    public static String iadd = "iadd";
    public static String iaddfb = "iaddfb";
    public static String selectedlanguge = "selectedlanguge";
    public static String selected_eng_lang = "selected_eng_lang";

    public static String link = "link";
    public static String name = "name";
    public static String ahmaric = "ahmaric";
    public static String ahmerictitle = "ahmerictitle";
    public static String ahmericlink = "ahmericlink";
    public static String verseofthedaytext = "votdtext";
    public static String imageoftheday = "imageoftheday";
    public static String imagetext = "imgtxt";
    public static String imageflag = "imageflag";

    public static String bookname = "bookname";
    public static String booknumber = "booknumber";
    public static String chapternumber ="chapternumber";
    public static String versenumber ="versenumber";


    private SharedPreferences appSharedPrefs;

    public SharedPrefConstant(Context context) {
        appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Reports whether the key holds a value, which distinguishes an absent entry from one that
     * matches a getter's default.
     */
    public boolean chkKeyExist(String key) {
        return appSharedPrefs.contains(key);
    }

    public void SaveSharedPrefString(String key, String value) {
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString(key, value);
        // commit blocks the calling thread until the write finishes and reports success as a
        // boolean, which is ignored here.
        prefsEditor.commit();
    }

    public String getSharedPrefString(String key) {
        // A missing key reads as an empty string.
        return appSharedPrefs.getString(key, "");
    }

    public void SaveSharedPrefInt(String key, int count) {
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putInt(key, count);
        prefsEditor.commit();
    }

    public ArrayList<String> getSharedPrefArrayList(String key) {
        String serializedObject = appSharedPrefs .getString(key, "");
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        // A missing key yields an empty string, which Gson parses to null rather than to an empty
        // list, so callers must check for null.
        return gson.fromJson(serializedObject, type);
    }
    public void SaveSharedPrefArrayList(String key,ArrayList<String> arrayItems) {
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        Gson gson = new Gson();
        // The whole list is replaced on each save; nothing is merged with the stored value.
        String serializedObject=gson.toJson(arrayItems);
        prefsEditor.putString(key,serializedObject);
        prefsEditor.commit();

    }

    public int getSharedPrefInt(String key) {
        // Returns -1 when the key is absent, which cannot be told apart from a stored -1 without
        // chkKeyExist.
        return appSharedPrefs.getInt(key, -1);
    }
}
