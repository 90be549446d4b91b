// Stand-in for the host's app-wide preferences (SharedPreferences "CommonPref" of the app context).
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

public final class CommonPref {
    private static CommonPref instance;
    private final SharedPreferences prefs;

    private CommonPref(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized CommonPref instance() {
        if (instance == null) {
            instance = new CommonPref(BasicConfig.getInstance().getAppContext()
                    .getSharedPreferences("CommonPref", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
