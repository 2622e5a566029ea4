package com.brinerex.amulamcs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinerex.amulamcs.app.Application;

/**
 * Wraps two private preference files: the app-named one for most values, and "Thaweasy_FCM",
 * reached only through setString1 and getString1.
 */
public class Preferences {

    private static final String PREF_NAME = Application.AppName;
    private static final String PREF_NAME1 = "Thaweasy_FCM";
    private SharedPreferences pref;
    private SharedPreferences pref1;
    private SharedPreferences.Editor editor;
    private SharedPreferences.Editor editor1;

    public Preferences(Context context) {
        // The editors are created once and reused. Every setter commits synchronously, blocking
        // the caller until the write finishes.
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        pref1 = context.getSharedPreferences(PREF_NAME1, Context.MODE_PRIVATE);

        editor = pref.edit();
        editor1 = pref1.edit();
    }

    public void ClearPreference() {
        // Clears only the main file; the second file is left intact.
        editor.clear();
        editor.commit();
    }

    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        // A missing key reads as "", 0 or false, so a stored default cannot be told apart from an
        // absent key.
        return pref.getString(key, "");
    }

    public void setString1(String key, String value) {
        editor1.putString(key, value);
        editor1.commit();
    }

    public String getString1(String key) {
        return pref1.getString(key, "");
    }

    public void setInt(String key, int number) {
        editor.putInt(key, number);
        editor.commit();
    }

    public int getInt(String key) {
        return pref.getInt(key, 0);
    }

    public void setLong(String key, long number) {
        editor.putLong(key, number);
        editor.commit();
    }

    public long getLong(String key) {
        return pref.getLong(key, 0);
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        return pref.getBoolean(key, false);
    }
}
