// Stand-in for the host's live SDK protocol: requests go to the server (kept in Server.requests).
package com.yy.mobile.sdkwrapper.yylive;

import com.yy.mobile.standin.Server;

public class LiveProtocol {
    private static final LiveProtocol INSTANCE = new LiveProtocol();

    public static final class Factory {
        private Factory() {
        }

        public static LiveProtocol get() {
            return INSTANCE;
        }
    }

    /** Kicks uid out of the channel for that many seconds. */
    public void reqKickOff(long topSid, long subSid, long uid, int seconds, byte[] extra) {
        Server.requests.add(new KickOffReq(topSid, subSid, uid, seconds, extra));
    }

    public static final class KickOffReq {
        public final long topSid;
        public final long subSid;
        public final long uid;
        public final int seconds;
        public final byte[] extra;

        KickOffReq(long topSid, long subSid, long uid, int seconds, byte[] extra) {
            this.topSid = topSid;
            this.subSid = subSid;
            this.uid = uid;
            this.seconds = seconds;
            this.extra = extra;
        }

        @Override
        public String toString() {
            return "KickOffReq(" + topSid + ", " + subSid + ", " + uid + ", " + seconds + ")";
        }
    }
}
