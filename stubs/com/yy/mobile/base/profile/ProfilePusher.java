// Stand-in for the host's profile sync step 3: pushes the transformed profile.
package com.yy.mobile.base.profile;

public interface ProfilePusher<R> {
    void push(R userInfo);
}
