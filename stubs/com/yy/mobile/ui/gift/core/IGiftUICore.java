// Stand-in for the host's gift UI core (a core registry key).
package com.yy.mobile.ui.gift.core;

public interface IGiftUICore {
    void setGiftComponentShow(boolean show);
}
