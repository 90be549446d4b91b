// Stand-in for the host's bead slots of the room's bottom bar.
package com.yy.mobile.liveapi.necklace;

public final class BeadsId {
    public static final int ROTATION_ICON = 1;
    public static final int DANMU_ICON = 2;
    public static final int SHENYOU_ICON = 3;
    public static final int SCENE_GIFT_ICON = 4;
    public static final int GIFT_ICON = 5;
    public static final int MENU_ICON = 6;
    public static final int SPECIAL_GIFT_ICON = 7;
    public static final int DEFAULT_ICON = 8;

    private BeadsId() {
    }
}
