// Stand-in for the host's base of live-template modules: keeps the module context and binds the
// module's events on init and unbinds them on dispose.
package com.yy.live.basic.module;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.yy.live.basic.module.management.ELModuleContext;

public class ELBasicModule implements IEntModule {
    protected ELModuleContext mModuleContext;
    protected Context mContext;
    protected Fragment mComponent;
    protected String mExtras;

    @Override
    public void init(ELModuleContext channelContext, String channelExtras) {
        mModuleContext = channelContext;
        mContext = channelContext.getContext();
        mComponent = channelContext.getComponent();
        mExtras = channelExtras;
        onEventBind();
    }

    @Override
    public void onDispose() {
        onEventUnBind();
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }

    public Context getContext() {
        return mContext;
    }
}
