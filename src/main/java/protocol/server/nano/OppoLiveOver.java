// Protocol buffers (javanano) messages of the oppo live-over page: oppo_live_over.proto.
package protocol.server.nano;

/**
 * The interface only groups the single generated message class below.
 */
@SuppressWarnings("hiding")
public interface OppoLiveOver {

  /** Pushed when the anchor ends the show: how long it ran (seconds) and its popularity. */
  public static final class NotifyLiveoverHint extends com.google.protobuf.nano.MessageNano {

    // optional int64 duration = 1;
    public long duration;

    // optional int64 popularity = 2;
    public long popularity;

    /**
     * Both counts start at 0, and a value of 0 is never put on the wire.
     */
    public NotifyLiveoverHint() {
      clear();
    }

    public NotifyLiveoverHint clear() {
      duration = 0L;
      popularity = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A show with duration 0 and popularity 0 serializes to zero bytes, and parsing those bytes
      // yields the same 0 values.
      if (this.duration != 0L) {
        output.writeInt64(1, this.duration);
      }
      if (this.popularity != 0L) {
        output.writeInt64(2, this.popularity);
      }
      super.writeTo(output);
    }

    /**
     * The conditions here must match writeTo exactly, because this size prefixes the message
     * wherever it is nested.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.duration != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(1, this.duration);
      }
      if (this.popularity != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(2, this.popularity);
      }
      return size;
    }

    @Override
    public NotifyLiveoverHint mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Tag 8 is (1<<3)|0, duration as a varint, and 16 is (2<<3)|0, popularity. Any other tag is
      // skipped, and tag 0 ends the read with the fields seen so far.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.duration = input.readInt64();
            break;
          }
          case 16: {
            this.popularity = input.readInt64();
            break;
          }
        }
      }
    }
  }
}
