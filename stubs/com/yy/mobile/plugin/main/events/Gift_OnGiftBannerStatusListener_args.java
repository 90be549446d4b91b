// Stand-in for the host's Gift_OnGiftBannerStatusListener_args: bus event, the gift banner was shown or hidden.
package com.yy.mobile.plugin.main.events;

public class Gift_OnGiftBannerStatusListener_args {
    private final boolean isShow;

    public Gift_OnGiftBannerStatusListener_args(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
