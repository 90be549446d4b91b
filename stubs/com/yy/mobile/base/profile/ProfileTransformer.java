// Stand-in for the host's profile sync step 2: turns the pulled profile into the host's form.
package com.yy.mobile.base.profile;

public interface ProfileTransformer<T, R> {
    R transform(T userInfo);
}
