// Stand-in for the host's router: routes the plug-in asks for are recorded in routes, in order.
package com.yy.mobile.android.arouter.launcher;

import android.net.Uri;

import com.yy.mobile.android.arouter.facade.Postcard;

import java.util.ArrayList;
import java.util.List;

public final class ARouter {
    /** Every navigated route, oldest first. */
    public static final List<Postcard> routes = new ArrayList<>();
    private static final ARouter INSTANCE = new ARouter();

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(Uri path) {
        return new Postcard(path);
    }
}
