/*
 * Reads and writes key-value settings in the app's default SharedPreferences. Instance methods use
 * the static sharedPreferences field, which only the constructor sets. An instance must be built
 * before those methods are called, and each new instance replaces the field for every instance.
 * The static helpers look up the default preferences from the given Context on each call and need
 * no instance. All writes use apply, which saves asynchronously.
 */
package com.daldatix.mobilepos;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceMangr {

	/**
	 * Shared by every instance and reassigned by each constructor call.
	 */
	public static SharedPreferences sharedPreferences;
	public static String KEY_PREF_BRANCH_CODE = "KEY_BRANCH_CODE";
	public static String KEY_PREF_BILL_PRINT_STARTED = "KEY_BILL_PRINT_STARTED";
	public static String KEY_PREF_SELECTED_ONLINE_CATEGORY = "KEY_PREF_SELECT_ONLINE_CATEGORY";
	public static String KEY_PREF_LAST_EXPIRY_WARNING = "LAST_EXPIRY_WARNING";
	public PreferenceMangr(Context context) {
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void pref_putString(String key, String strValue) {
		SharedPreferences.Editor mEditor = sharedPreferences.edit();
		mEditor.putString(key, strValue);
		mEditor.apply();
	}

	/**
	 * Returns "" both for a missing key and for a stored empty string; the stored value is read
	 * twice.
	 */
	public String pref_getString(String key) {
		if (!sharedPreferences.getString(key, "").equals(""))
			return sharedPreferences.getString(key, "");
		else
			return "";

	}
	public void pref_putBoolean(String key, Boolean strValue) {
		SharedPreferences.Editor mEditor = sharedPreferences.edit();
		mEditor.putBoolean(key, strValue);
		mEditor.apply();
	}
	/**
	 * A missing key reads as false.
	 */
	public Boolean pref_getBoolean(String key) {
		return sharedPreferences.getBoolean(key,false);
	}

	/**
	 * Same result as pref_getString, but it resolves the preferences from the Context instead of
	 * the static field.
	 */
	public static String prefer_getString(String key, Context context) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		if (!sharedPreferences.getString(key, "").equals(""))
			return sharedPreferences.getString(key, "");
		else
			return "";
	}

	public void pref_deleteKey(String key) {
		SharedPreferences.Editor mEditor = sharedPreferences.edit();
		mEditor.remove(key);
		mEditor.apply();
	}
	public static void putString(Context c, String key, String value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
		SharedPreferences.Editor mEditor = sp.edit();
		mEditor.putString(key, value);
		mEditor.apply();
	}
	public static String getString(Context c, String key) {
		return PreferenceManager.getDefaultSharedPreferences(c).getString(key, "");
	}
	public static void putBoolean(Context c, String key, Boolean value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
		SharedPreferences.Editor mEditor = sp.edit();
		mEditor.putBoolean(key, value);
		mEditor.apply();
	}
	public static Boolean getBoolean(Context c, String key) {
		return PreferenceManager.getDefaultSharedPreferences(c).getBoolean(key, false);
	}
	public static void putLong(Context c, String key, long value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
		SharedPreferences.Editor mEditor = sp.edit();
		mEditor.putLong(key, value);
		mEditor.apply();
	}
	/**
	 * A missing key reads as 0.
	 */
	public static long getLong(Context c, String key) {
		return PreferenceManager.getDefaultSharedPreferences(c).getLong(key, 0);
	}

}
