// Stand-in for the host's expect type of the statistics SDK options.
package com.yy.mobile.hiido;

import android.content.Context;

public interface SpdtHiidoInitOption {
    void setHostApp();

    void registerLifeCycle(Context context);
}
