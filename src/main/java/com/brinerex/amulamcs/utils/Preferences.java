/*
 * Saves and reads values by key. Every write uses commit(), which is synchronous, so each setter
 * has finished writing before it returns. The constructor makes one editor per file, every setter
 * reuses it, and the boolean each commit returns is ignored.
 */
package com.brinerex.amulamcs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinerex.amulamcs.app.Application;

/**
 * Wraps two private preference files: the app-named one for most values, and "Thaweasy_FCM",
 * reached only through setFcmString and getFcmString.
 */
public class Preferences {

    /**
     * The file name comes from Application.AppName and is read when Preferences is loaded.
     */
    private static final String PREF_NAME = Application.AppName;
    private static final String PREF_NAME_FCM = "Thaweasy_FCM";
    private SharedPreferences pref;
    private SharedPreferences fcmPref;
    private SharedPreferences.Editor editor;
    private SharedPreferences.Editor fcmEditor;

    public Preferences(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        fcmPref = context.getSharedPreferences(PREF_NAME_FCM, Context.MODE_PRIVATE);

        editor = pref.edit();
        fcmEditor = fcmPref.edit();
    }

    /**
     * Clears only the main file; values in the FCM file stay.
     */
    public void ClearPreference() {
        editor.clear();
        editor.commit();
    }

    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        // Missing keys return defaults: "" here, 0 from getInt and getLong, and false from
        // getBoolean. This means a stored 0 or false looks the same as an absent key.
        return pref.getString(key, "");
    }

    public void setFcmString(String key, String value) {
        fcmEditor.putString(key, value);
        fcmEditor.commit();
    }

    public String getFcmString(String key) {
        return fcmPref.getString(key, "");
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
