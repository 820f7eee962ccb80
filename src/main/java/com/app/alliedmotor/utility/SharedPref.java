package com.app.alliedmotor.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Uses its own preferences file, separate from SessionManager's "NeetBook_Pref". Keys written here
 * cannot be read through SessionManager.
 */
public class SharedPref {


    // Here SharedPreferences is the name of the file . Make sure this name is
    // unique application wide. It is the number that R.string.app_name had, written out, so a
    // build whose resource ids differ still finds the values stored before.
    private static String MY_STRING_PREF = "2131492956";
    SharedPreferences.Editor meditor;
    SharedPreferences msharedPreferences;

    public SharedPref(Context context) {

        msharedPreferences = context.getSharedPreferences(MY_STRING_PREF,
                Context.MODE_PRIVATE);
    }

    SharedPreferences pref;
    SharedPreferences.Editor editor;




    /**
     * apply() makes the value visible to getString() at once and writes to disk in the background.
     */
    public void setString(String key, String value) {
        meditor = msharedPreferences.edit();
        meditor.putString(key, value);
        meditor.apply();

    }

    /**
     * Same store as setString(), but commit() blocks until the value is on disk.
     */
    public void mSaveString(String key,String value){

        editor = msharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
        System.out.println("sharfffff" +key+"------"+value);


    }

    public String getString(String key) {

        return msharedPreferences.getString(key, null);

    }

    public void setInt(String key,int value) {
        meditor = msharedPreferences.edit();
        meditor.putInt(key, value);
        meditor.apply();
        System.out.println("sharfffff" +key+"------"+value);

    }
    public void getBoolean(String key) {


    }
    /**
     * Returns 0 for a missing key, so a stored 0 cannot be told apart from an absent value.
     */
    public int getInt(String key) {

        return msharedPreferences.getInt(key, 0);

    }
    public void setBoolean(String key, boolean value) {

        meditor = msharedPreferences.edit();
        meditor.putBoolean(key, value);
        meditor.apply();
        System.out.println("shared pref---- boolena -----"+key+"---------"+value);
    }

    /**
     * Clears only this class's file. SessionManager's preferences are not affected.
     */
    public void clearAll() {

        meditor = msharedPreferences.edit();
        meditor.clear().apply();
    }
}
