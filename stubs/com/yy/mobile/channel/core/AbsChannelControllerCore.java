// Stand-in for the host's channel controller core: hooks the host asks before its own channel UI
// steps; a flavour core overrides them and returns true when it handled the step itself.
package com.yy.mobile.channel.core;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import io.reactivex.Single;

public abstract class AbsChannelControllerCore {
    public boolean isInterceptShowSlideFunctionsComponent() {
        return false;
    }

    public boolean isInterceptShowPersonalCard(long uid, boolean isAnchor, int fromType, FragmentManager fragmentManager,
                                               boolean isReplay, String url) {
        return false;
    }

    public boolean isInterceptSubscribe(long uid) {
        return false;
    }

    public boolean isInterceptToMobileLiveReplayLeaveActivity(Activity context, Parcelable info) {
        return false;
    }

    public boolean isInterceptSecondVideoQuerySubscribe(long uid) {
        return false;
    }

    public boolean isInterceptPrivateChatComponent(long uid, FragmentManager fragmentManager) {
        return false;
    }

    public boolean isInterceptShowLeaveChannelTip(long uid, FragmentActivity fragmentActivity) {
        return false;
    }

    /** A replacement program-info fragment, or null for the host's own. */
    public Object interceptNewProgramInfoFragmentInstance(long uid) {
        return null;
    }

    /** The follow state of uid, or null when the host should query it itself. */
    public Single<Boolean> querySubscribeObservable(long uid) {
        return null;
    }
}
