// Stand-in for the host's gift UI core: it keeps whether the gift panel is showing.
package com.yy.mobile.ui.gift.core;

public class GiftUICoreImpl implements IGiftUICore {
    public boolean isGiftComponentShow;

    @Override
    public void setGiftComponentShow(boolean show) {
        isGiftComponentShow = show;
    }
}
