// Protocol buffers (javanano) messages of the oppo channel heartbeat: oppo_channel_monitor.proto.
package com.yy.ent.mobile.oppo.channel.monitor.dto.pb.nano;

/**
 * Holds only the success code and three message classes. The classes share no state, and each one
 * can be used on its own.
 */
@SuppressWarnings("hiding")
public interface OppoChannelMonitor {

  /** Result.code of a request that succeeded. */
  public static final int SUCCESS_RESP = 0;

  /** The outcome of a request. */
  public static final class Result extends com.google.protobuf.nano.MessageNano {

    // optional int32 code = 1;
    public int code;

    // optional string reason = 2;
    public java.lang.String reason;

    public Result() {
      // clear() puts every field at its default, so a new Result writes no field until code or
      // reason is set.
      clear();
    }

    public Result clear() {
      code = 0;
      reason = "";
      // A cachedSize of -1 marks the size as unknown, so the next getSerializedSize call
      // recomputes it instead of using an old value.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A code of 0 is left off the wire. A reader therefore cannot tell an unset code from
      // SUCCESS_RESP, and a fresh Result with no code on the wire reads back as success.
      if (this.code != 0) {
        output.writeInt32(1, this.code);
      }
      // reason must stay non-null, because equals is called on it here and in
      // computeSerializedSize. An empty reason is skipped, like a zero code.
      if (!this.reason.equals("")) {
        output.writeString(2, this.reason);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // These tests must match the ones in writeTo, or the cached size will not match the bytes
      // written. For example, code 150 costs one tag byte plus a two-byte varint, 3 bytes in all.
      // A negative code such as -1 is sign-extended to a ten-byte varint, 11 bytes in all.
      int size = super.computeSerializedSize();
      if (this.code != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(1, this.code);
      }
      if (!this.reason.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.reason);
      }
      return size;
    }

    @Override
    public Result mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Reads tags until readTag returns 0 at the end of input. The message is not cleared first,
      // so fields that are absent keep their old values and fields that are present overwrite
      // them.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown tags are skipped and dropped. parseUnknownField returns false on an
            // end-group tag, and that ends parsing of this message.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 as a varint (1 << 3 | 0). Tag 18 below is field 2, length-delimited
          // (2 << 3 | 2).
          case 8: {
            this.code = input.readInt32();
            break;
          }
          case 18: {
            this.reason = input.readString();
            break;
          }
        }
      }
    }
  }

  /** Tells the monitor that a user joined (0), left (1) or is still in (2) a channel. */
  public static final class ChannelMonitorReq extends com.google.protobuf.nano.MessageNano {

    // optional int64 uid = 1;
    public long uid;

    // optional int64 sid = 2;
    public long sid;

    // optional int64 ssid = 3;
    public long ssid;

    // optional int32 actionType = 4;
    public int actionType;

    // optional string hdid = 5;
    public java.lang.String hdid;

    // optional string actId = 6;
    public java.lang.String actId;

    public ChannelMonitorReq() {
      clear();
    }

    public ChannelMonitorReq clear() {
      uid = 0L;
      sid = 0L;
      ssid = 0L;
      actionType = 0;
      hdid = "";
      actId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // uid, sid and ssid are written as plain int64 varints, so any negative value costs ten
      // bytes. A value of 0 is never sent.
      if (this.uid != 0L) {
        output.writeInt64(1, this.uid);
      }
      if (this.sid != 0L) {
        output.writeInt64(2, this.sid);
      }
      if (this.ssid != 0L) {
        output.writeInt64(3, this.ssid);
      }
      if (this.actionType != 0) {
        output.writeInt32(4, this.actionType);
      }
      if (!this.hdid.equals("")) {
        output.writeString(5, this.hdid);
      }
      if (!this.actId.equals("")) {
        output.writeString(6, this.actId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // For example, uid 300 adds 1 tag byte + 2 varint bytes = 3, and an hdid of "ab" adds 1 tag
      // + 1 length + 2 bytes = 4.
      int size = super.computeSerializedSize();
      if (this.uid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(1, this.uid);
      }
      if (this.sid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(2, this.sid);
      }
      if (this.ssid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(3, this.ssid);
      }
      if (this.actionType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(4, this.actionType);
      }
      if (!this.hdid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(5, this.hdid);
      }
      if (!this.actId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(6, this.actId);
      }
      return size;
    }

    @Override
    public ChannelMonitorReq mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints. Tags 42 and 50 are fields 5 and 6 as
        // length-delimited strings.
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
            this.uid = input.readInt64();
            break;
          }
          case 16: {
            this.sid = input.readInt64();
            break;
          }
          case 24: {
            this.ssid = input.readInt64();
            break;
          }
          case 32: {
            this.actionType = input.readInt32();
            break;
          }
          case 42: {
            this.hdid = input.readString();
            break;
          }
          case 50: {
            this.actId = input.readString();
            break;
          }
        }
      }
    }
  }

  /** The answer to ChannelMonitorReq. */
  public static final class ChannelMonitorResp extends com.google.protobuf.nano.MessageNano {

    // optional .Result result = 1;
    public com.yy.ent.mobile.oppo.channel.monitor.dto.pb.nano.OppoChannelMonitor.Result result;

    public ChannelMonitorResp() {
      clear();
    }

    public ChannelMonitorResp clear() {
      // result starts as null, not as an empty Result, so an unset result is left off the wire
      // entirely.
      result = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.result != null) {
        // writeMessage emits the tag, the nested size and then the nested bytes. An empty but
        // non-null Result still costs two bytes: tag 10 and length 0.
        output.writeMessage(1, this.result);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.result != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, this.result);
      }
      return size;
    }

    @Override
    public ChannelMonitorResp mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          case 10: {
            // A second result field on the wire is merged into the Result already held instead of
            // replacing it, so its code and reason overwrite the earlier ones field by field.
            if (this.result == null) {
              this.result = new com.yy.ent.mobile.oppo.channel.monitor.dto.pb.nano.OppoChannelMonitor.Result();
            }
            input.readMessage(this.result);
            break;
          }
        }
      }
    }
  }
}
