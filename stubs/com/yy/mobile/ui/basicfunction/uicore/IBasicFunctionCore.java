// Stand-in for the host's basic-function core: the state of the room's slide-out function menu.
package com.yy.mobile.ui.basicfunction.uicore;

public interface IBasicFunctionCore {
    void updateSlideFunctionComponentState(boolean show);

    boolean isSlideFunctionComponentShowing();

    void hideSlideFunctionsComponent();

    void hideScreenElementsView();

    boolean getFlyTicketTrans();

    void setFlyTicketTrans(boolean flyTicketTrans);

    void addSlideMenuRedDot(String tag);

    void removeSlideMenuRedDot(String tag);

    void clearData();

    void setLiveRoomBrightnessCache(int brightness);
}
