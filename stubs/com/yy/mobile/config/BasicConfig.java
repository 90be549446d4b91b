// Stand-in for the host's basic config: the application context the host sets at start, and the
// device class.
package com.yy.mobile.config;

import android.content.Context;

public final class BasicConfig {
    private static final BasicConfig INSTANCE = new BasicConfig();
    private Context appContext;
    private int phoneType;

    private BasicConfig() {
    }

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    /** The device class the host measured; below 2 is a low-end phone. */
    public int getPhoneType() {
        return phoneType;
    }
}
