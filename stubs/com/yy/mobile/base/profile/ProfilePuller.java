// Stand-in for the host's profile sync step 1: pulls the third-party profile.
package com.yy.mobile.base.profile;

import io.reactivex.Single;

public interface ProfilePuller<T> {
    Single<T> pullUserInfo();
}
