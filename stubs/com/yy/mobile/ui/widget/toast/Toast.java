// Stand-in for the host's toast: it shows a platform toast and records every text shown in
// Toast.shown (also for ToastCompat and SingleToastUtil) for a caller to read.
package com.yy.mobile.ui.widget.toast;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Toast {
    /** Every toast text shown through the host, oldest first. */
    public static final List<CharSequence> shown = new ArrayList<>();

    private final Context context;
    private final CharSequence text;
    private final int duration;

    protected Toast(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return new Toast(context, text, duration);
    }

    public void show() {
        shown.add(text);
        if (context != null) android.widget.Toast.makeText(context, text, duration).show();
    }
}
