// Stand-in for the host's user core: cached user infos and requests for them.
package com.yymobile.core.user;

import java.util.List;

import io.reactivex.Single;

public interface IUserCore {
    /** The logged-in user's info, or null. */
    UserInfo getCacheLoginUserInfo();

    /** The cached info of uid, or null. */
    UserInfo getCacheUserInfoByUid(long uid);

    void requestBasicUserInfo(List<Long> uids, boolean force);

    void requestDetailUserInfo(long uid, boolean force);

    /** How many fans uid has, from the server. */
    Single<Integer> requestFansCount(long uid);
}
