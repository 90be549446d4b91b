// Stand-in for the host's compat toast: same as the host Toast (recorded in Toast.shown).
package com.yy.mobile.ui.widget.toast;

import android.content.Context;

public class ToastCompat extends Toast {
    private ToastCompat(Context context, CharSequence text, int duration) {
        super(context, text, duration);
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        return new ToastCompat(context, text, duration);
    }
}
