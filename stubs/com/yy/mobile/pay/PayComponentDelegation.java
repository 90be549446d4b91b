// Stand-in for the host's pay UI: pay dialogs the plug-in asks for are recorded (by context), not shown.
package com.yy.mobile.pay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class PayComponentDelegation {
    private static final PayComponentDelegation INSTANCE = new PayComponentDelegation();
    /** Contexts of the requested pay dialogs, oldest first. */
    public final List<Context> payDialogs = new ArrayList<>();

    private PayComponentDelegation() {
    }

    public static PayComponentDelegation getInstances() {
        return INSTANCE;
    }

    public void showPayDialog(Context context) {
        payDialogs.add(context);
    }
}
