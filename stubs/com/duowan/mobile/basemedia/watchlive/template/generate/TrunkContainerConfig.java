// Stand-in for the host's trunk (root) config: the template makes it when a template opens and calls these hooks.
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.Collections;
import java.util.List;

public class TrunkContainerConfig {
    private IViewingRoom<IChannelBaseParam> viewingRoom;

    /** The room the template of this config belongs to (null for a page without a room, e.g. the replay). */
    public IViewingRoom<IChannelBaseParam> getViewingRoom() {
        return viewingRoom;
    }

    public void setViewingRoom(IViewingRoom<IChannelBaseParam> viewingRoom) {
        this.viewingRoom = viewingRoom;
    }

    /** The host's own components of this config, created before the factories' ones. */
    public List<Class<? extends IComponent>> getHostComponents() {
        return Collections.emptyList();
    }

    /** Components (by class name) that sit in the room's slide-in panel, which is hidden until they slide it in. */
    public List<String> getSlidePanelComponents() {
        return Collections.emptyList();
    }

    public void onContainerInit(Bundle arguments) {
    }

    public void onInitDone() {
    }

    public void onContainerUninit() {
    }

    public int getOrientationWhenAsRoot() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }
}
