// Stand-in for the host's basic-function core implementation (served for IBasicFunctionCore): it keeps the menu
// state the room asks it to keep; the host UI requests (hide screen elements) are recorded for a caller to read.
package com.yy.mobile.ui.basicfunction.uicore;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BasicFunctionCoreImpl implements IBasicFunctionCore {
    /** Host UI requests, in order: "hideScreenElementsView". */
    public final List<String> requests = new ArrayList<>();
    public final Set<String> slideMenuRedDots = new LinkedHashSet<>();
    private boolean slideShowing;
    private boolean flyTicketTrans;
    public int liveRoomBrightnessCache = -1;

    @Override
    public void updateSlideFunctionComponentState(boolean show) {
        slideShowing = show;
    }

    @Override
    public boolean isSlideFunctionComponentShowing() {
        return slideShowing;
    }

    @Override
    public void hideSlideFunctionsComponent() {
        slideShowing = false;
    }

    @Override
    public void hideScreenElementsView() {
        requests.add("hideScreenElementsView");
    }

    @Override
    public boolean getFlyTicketTrans() {
        return flyTicketTrans;
    }

    @Override
    public void setFlyTicketTrans(boolean flyTicketTrans) {
        this.flyTicketTrans = flyTicketTrans;
    }

    @Override
    public void addSlideMenuRedDot(String tag) {
        slideMenuRedDots.add(tag);
    }

    @Override
    public void removeSlideMenuRedDot(String tag) {
        slideMenuRedDots.remove(tag);
    }

    @Override
    public void clearData() {
        slideShowing = false;
        flyTicketTrans = false;
        slideMenuRedDots.clear();
    }

    @Override
    public void setLiveRoomBrightnessCache(int brightness) {
        liveRoomBrightnessCache = brightness;
    }
}
