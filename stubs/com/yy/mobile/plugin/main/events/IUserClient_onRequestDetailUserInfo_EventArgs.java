// Stand-in for the host's IUserClient_onRequestDetailUserInfo_EventArgs: bus event, a user's detail info arrived.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.user.UserInfo;

public class IUserClient_onRequestDetailUserInfo_EventArgs {
    private final long userId;
    private final UserInfo info;
    private final boolean isLocal;
    private final Throwable error;

    public IUserClient_onRequestDetailUserInfo_EventArgs(long userId, UserInfo info, boolean isLocal, Throwable error) {
        this.userId = userId;
        this.info = info;
        this.isLocal = isLocal;
        this.error = error;
    }

    public long getUserId() {
        return userId;
    }

    public UserInfo getInfo() {
        return info;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public Throwable getError() {
        return error;
    }
}
