// Stand-in for the router's route request: a path with extras; navigation records it in ARouter.routes.
package com.yy.mobile.android.arouter.facade;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.yy.mobile.android.arouter.launcher.ARouter;

public final class Postcard {
    private final Uri uri;
    private final Bundle extras = new Bundle();

    public Postcard(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public void navigation(Context context) {
        ARouter.routes.add(this);
    }
}
