// Stand-in for the host's Darts entry: one core key's implementation, fetched once from its holder.
package com.yy.android.sniper.api.darts;

public class Darts {
    /** Supplies the implementation instance of an entry. */
    public interface InnerClass {
        Object getImplInstance();
    }

    private final InnerClass innerClass;
    private Object instance;

    /** lazyLoad is acted on by the generated factory itself, which resolves eager entries in its init. */
    public Darts(boolean lazyLoad, InnerClass innerClass) {
        this.innerClass = innerClass;
    }

    public synchronized Object getDartsInstance() {
        if (instance == null) {
            instance = innerClass.getImplInstance();
        }
        return instance;
    }
}
