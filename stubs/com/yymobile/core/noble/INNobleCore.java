// Stand-in for the host's noble core.
package com.yymobile.core.noble;

public interface INNobleCore {
    int getVulgarTag();

    boolean isNewNobleType();

    /** The viewer's noble info, or null for no noble. */
    NobleInfoBean getNobleInfoBean();
}
