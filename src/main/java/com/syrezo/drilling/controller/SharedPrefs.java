/*
 * Stores and reads a terms-accepted flag in the app's default shared preferences, through a lazily
 * created shared instance.
 */
package com.syrezo.drilling.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefs {
    private static SharedPrefs sharedPrefs;
    Context context;

    public SharedPrefs(Context context){
        this.context = context;
    }

    /**
     * The context from the first call is kept for all later calls, and the null check is not
     * synchronized.
     */
    public static SharedPrefs getInstance(Context context){
        if(sharedPrefs == null){
            sharedPrefs = new SharedPrefs(context);
        }
        return sharedPrefs;
    }

    public void setTermsAccepted(boolean status)
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isTermsAccepted",status);
        // commit writes synchronously, so the flag is saved before the method returns.
        editor.commit();
    }
    public boolean getTermsAccepted()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        // Returns false when the key has never been written.
        return  pref.getBoolean("isTermsAccepted",false);
    }
}
