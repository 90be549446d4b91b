// Stand-in for the host's per-account preferences (SharedPreferences "AccountPref_<uid>").
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

public final class AccountPref {
    private final SharedPreferences prefs;

    private AccountPref(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static AccountPref instance(long uid) {
        return new AccountPref(BasicConfig.getInstance().getAppContext()
                .getSharedPreferences("AccountPref_" + uid, Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
