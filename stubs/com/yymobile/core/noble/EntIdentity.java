// Stand-in for the host's noble identity of the viewer: no noble.
package com.yymobile.core.noble;

public class EntIdentity {
    public static class UserNobleInfo {
        public static int level;
        public static int actNobleType;
    }

    public static boolean isNobleOverDue() {
        return false;
    }
}
