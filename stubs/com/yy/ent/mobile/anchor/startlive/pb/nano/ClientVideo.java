// Stand-in for the host's protobuf-nano messages of the live video service (start/stop live).
package com.yy.ent.mobile.anchor.startlive.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientVideo {
    private ClientVideo() {
    }

    /** Broadcast when the anchor of the current channel ends the live show. */
    public static final class LiveFinishNotify extends MessageNano {
        public LiveFinishNotify() {
            cachedSize = -1;
        }

        @Override
        public LiveFinishNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
