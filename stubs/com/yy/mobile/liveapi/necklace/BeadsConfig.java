// Stand-in for the host's bead config: the slot (BeadsId) a bead was registered for.
package com.yy.mobile.liveapi.necklace;

public class BeadsConfig {
    public final int id;

    public BeadsConfig(int id) {
        this.id = id;
    }
}
