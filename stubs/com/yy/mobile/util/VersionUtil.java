// Stand-in for the host's app-version helper: the installed package's version name.
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class VersionUtil {
    private VersionUtil() {
    }

    public static Ver getLocalVer(Context context) {
        try {
            return new Ver(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return new Ver(null);
        }
    }

    public static final class Ver {
        private final String versionName;

        Ver(String versionName) {
            this.versionName = versionName == null ? "" : versionName;
        }

        /** The version name without a "-SNAPSHOT" suffix. */
        public String getVersionNameWithoutSnapshot() {
            return versionName.replace("-SNAPSHOT", "");
        }
    }
}
