// Stand-in for the host's core manager: static access to the cores of the core registry.
package com.yymobile.core;

import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.ent.IEntCore;
import com.yymobile.core.user.IUserCore;

public class ICoreManagerBase {
    public static <T> T getCore(Class<T> cls) {
        return CoreFactory.getCore(cls);
    }

    public static IChannelLinkCore getChannelLinkCore() {
        return getCore(IChannelLinkCore.class);
    }

    public static IEntCore getEntCore() {
        return getCore(IEntCore.class);
    }

    public static IUserCore getUserCore() {
        return getCore(IUserCore.class);
    }
}
