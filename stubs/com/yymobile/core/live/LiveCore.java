// Stand-in for the host's live core holder.
package com.yymobile.core.live;

public final class LiveCore {
    private LiveCore() {
    }

    /** The live core (a Darts key; the flavour implements it). */
    public interface ILiveCore {
        /** Records that uid plays replay replayId. */
        void sendPlayRecord(long uid, String replayId);
    }
}
