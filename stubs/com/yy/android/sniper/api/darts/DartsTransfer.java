// Stand-in for the host's Darts transfer: a core that is called back once when its factory builds it.
package com.yy.android.sniper.api.darts;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DartsTransfer {
    /** Set by the factory the first time onDartsCreated runs. */
    public final AtomicBoolean state = new AtomicBoolean(false);

    public abstract void onDartsCreated();
}
