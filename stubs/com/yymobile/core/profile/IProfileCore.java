// Stand-in for the host's profile core (a Darts key; the flavour implements it).
package com.yymobile.core.profile;

public interface IProfileCore {
    /** The cached profile of uid, or null. */
    EntUserInfo getCachedProfileInfo(long uid);

    void requestProfile(long uid);
}
