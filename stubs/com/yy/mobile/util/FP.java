// Stand-in for the host's small functional helpers.
package com.yy.mobile.util;

public final class FP {
    private FP() {
    }

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
