// Stand-in for the statistics SDK: it keeps the options it is given.
package com.yy.hiidostatis.api;

import com.yy.hiidostatis.inner.util.InsideMode;

public class HiidoSDK {
    private static final HiidoSDK INSTANCE = new HiidoSDK();
    private final Options options = new Options();

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    public Options getOptions() {
        return options;
    }

    public static class Options {
        public boolean useOaid = true;
        public InsideMode.HostApp hostApp;

        public Options setUseOaid(boolean useOaid) {
            this.useOaid = useOaid;
            return this;
        }

        public Options setHostApp(InsideMode.HostApp hostApp) {
            this.hostApp = hostApp;
            return this;
        }
    }
}
