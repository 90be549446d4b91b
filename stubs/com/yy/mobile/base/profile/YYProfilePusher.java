// Stand-in for the host's profile pusher: sends the profile to the server (Server.requests keeps it).
package com.yy.mobile.base.profile;

import com.yy.mobile.standin.Server;

public class YYProfilePusher implements ProfilePusher<YYWebDbUserInfo> {
    @Override
    public void push(YYWebDbUserInfo userInfo) {
        Server.requests.add(userInfo);
    }
}
