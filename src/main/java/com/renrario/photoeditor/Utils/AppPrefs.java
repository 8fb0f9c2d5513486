/*
 * Stores app settings in the context's default shared preferences; setPipName writes the chosen
 * theme's path under the key "pip_name".
 */
package com.renrario.photoeditor.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPrefs {
    private SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Keeps the asset path of the chosen theme. */
    public void setPipName(String pipName) {
        // apply writes to disk in the background, but reads in the same process already see the
        // new value.
        preferences.edit().putString("pip_name", pipName).apply();
    }
}
