// Protocol buffers (javanano) messages of the oppo coloured barrage: danmu.proto.
package com.yy.ent.mobile.oppo.danmu.domain.pb.nano;

/**
 * Holds only six message classes for barrage colours, sending a barrage and its broadcast. The
 * only static state is LevelColor's shared empty array.
 */
@SuppressWarnings("hiding")
public interface Danmu {

  /** A barrage colour and the user level that unlocks it. */
  public static final class LevelColor extends com.google.protobuf.nano.MessageNano {

    /**
     * One zero-length array is shared by every default LevelColor[]. It is volatile and is set
     * under the library's lazy-init lock behind a second null check, so concurrent first calls
     * assign it at most once. Sharing works because an empty array has no slots to change.
     */
    private static volatile LevelColor[] _emptyArray;
    public static LevelColor[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LevelColor[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 level = 1;
    public int level;

    // optional string color = 2;
    public java.lang.String color;

    public LevelColor() {
      clear();
    }

    /**
     * writeTo skips level 0 and an empty color, so both read back the same as an absent field.
     */
    public LevelColor clear() {
      level = 0;
      color = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.level != 0) {
        output.writeInt32(1, this.level);
      }
      if (!this.color.equals("")) {
        output.writeString(2, this.color);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Uses the same tests as writeTo. For example, level 10 adds 2 bytes (tag 8 and one varint
      // byte), and a seven-character ASCII colour adds 1 + 1 + 7 = 9.
      int size = super.computeSerializedSize();
      if (this.level != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(1, this.level);
      }
      if (!this.color.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.color);
      }
      return size;
    }

    @Override
    public LevelColor mergeFrom(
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
          // Tag 8 is level (field 1, varint) and tag 18 is color (field 2, length-delimited). If a
          // field repeats, the later value wins.
          case 8: {
            this.level = input.readInt32();
            break;
          }
          case 18: {
            this.color = input.readString();
            break;
          }
        }
      }
    }
  }

  /** Asks for the barrage colours. */
  public static final class DanmuColorSettingReq extends com.google.protobuf.nano.MessageNano {

    /**
     * Has no fields, so it keeps the base writeTo and computeSerializedSize and encodes to zero
     * bytes.
     */
    public DanmuColorSettingReq() {
      clear();
    }

    public DanmuColorSettingReq clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public DanmuColorSettingReq mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Every non-zero tag is unknown here. The loop only skips fields until the input ends or an
      // end-group tag appears.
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
        }
      }
    }
  }

  /** The barrage colours, in display order. */
  public static final class DanmuColorSettingResp extends com.google.protobuf.nano.MessageNano {

    // repeated .LevelColor privileges = 1;
    public com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu.LevelColor[] privileges;

    public DanmuColorSettingResp() {
      clear();
    }

    public DanmuColorSettingResp clear() {
      // Resets to the shared empty array, not null, so a cleared message has length 0 and writeTo
      // sends nothing.
      privileges = com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu.LevelColor.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Each non-null element becomes its own tag-10 record, in array order. Null slots are
      // skipped, so the reader gets a shorter list that keeps the order of the rest.
      if (this.privileges != null && this.privileges.length > 0) {
        for (int i = 0; i < this.privileges.length; i++) {
          com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu.LevelColor element = this.privileges[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // For each non-null element, adds the tag byte, the length varint and the element's own
      // size. It must skip the same null slots as writeTo.
      int size = super.computeSerializedSize();
      if (this.privileges != null && this.privileges.length > 0) {
        for (int i = 0; i < this.privileges.length; i++) {
          com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu.LevelColor element = this.privileges[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public DanmuColorSettingResp mergeFrom(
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
            // Counts how many tag-10 records follow back to back, starting with the one just read.
            // The input is left at the same position, so the array can be sized once.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            // New records are appended after any already held, because mergeFrom does not clear.
            // For example, 2 held and 3 incoming give a 5-slot array: slots 0 and 1 are copied,
            // slots 2 and 3 are each read and followed by readTag, and slot 4 is read last.
            int i = this.privileges == null ? 0 : this.privileges.length;
            com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu.LevelColor[] newArray =
                new com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu.LevelColor[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.privileges, 0, newArray, 0, i);
            }
            // The readTag in the loop consumes the next tag 10, which the count shows is there.
            // The last element skips that call, because the outer loop's readTag must see the tag
            // that follows the run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu.LevelColor();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu.LevelColor();
            input.readMessage(newArray[i]);
            // privileges is replaced only after the whole run is read. If readMessage throws
            // partway through, the previously held array stays in place.
            this.privileges = newArray;
            break;
          }
        }
      }
    }
  }

  /** Sends a barrage in a colour. */
  public static final class SendDanmuReq extends com.google.protobuf.nano.MessageNano {

    // optional string msg = 1;
    public java.lang.String msg;

    // optional string color = 2;
    public java.lang.String color;

    // optional string nickName = 3;
    public java.lang.String nickName;

    public SendDanmuReq() {
      clear();
    }

    public SendDanmuReq clear() {
      // All three strings default to empty and are written only when non-empty. They must not be
      // null, because writeTo and computeSerializedSize call equals on them.
      msg = "";
      color = "";
      nickName = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.msg.equals("")) {
        output.writeString(1, this.msg);
      }
      if (!this.color.equals("")) {
        output.writeString(2, this.color);
      }
      if (!this.nickName.equals("")) {
        output.writeString(3, this.nickName);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // A string costs a tag byte, a length varint and its UTF-8 bytes. For example, msg "hi" adds
      // 1 + 1 + 2 = 4, and a 200-byte msg adds 1 + 2 + 200 = 203, because a length over 127 needs
      // two varint bytes.
      int size = super.computeSerializedSize();
      if (!this.msg.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.msg);
      }
      if (!this.color.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.color);
      }
      if (!this.nickName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.nickName);
      }
      return size;
    }

    @Override
    public SendDanmuReq mergeFrom(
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
          // Tags 10, 18 and 26 are fields 1, 2 and 3, each length-delimited.
          case 10: {
            this.msg = input.readString();
            break;
          }
          case 18: {
            this.color = input.readString();
            break;
          }
          case 26: {
            this.nickName = input.readString();
            break;
          }
        }
      }
    }
  }

  /** The answer to SendDanmuReq; result 0 is success. */
  public static final class SendDanmuResp extends com.google.protobuf.nano.MessageNano {

    // optional int32 result = 1;
    public int result;

    public SendDanmuResp() {
      clear();
    }

    public SendDanmuResp clear() {
      // A result of 0 is the default and is not written, so an empty body parses back as result 0.
      result = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.result != 0) {
        output.writeInt32(1, this.result);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.result != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(1, this.result);
      }
      return size;
    }

    @Override
    public SendDanmuResp mergeFrom(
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
          case 8: {
            this.result = input.readInt32();
            break;
          }
        }
      }
    }
  }

  /** A barrage pushed to the room. */
  public static final class DanmuBroadcast extends com.google.protobuf.nano.MessageNano {

    // optional int64 uid = 1;
    public long uid;

    // optional string nick = 2;
    public java.lang.String nick;

    // optional int32 level = 3;
    public int level;

    // optional string msg = 4;
    public java.lang.String msg;

    // optional string color = 5;
    public java.lang.String color;

    // optional string background = 6;
    public java.lang.String background;

    public DanmuBroadcast() {
      clear();
    }

    public DanmuBroadcast clear() {
      uid = 0L;
      nick = "";
      level = 0;
      msg = "";
      color = "";
      background = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Writes fields in number order from 1 to 6 and skips defaults. mergeFrom accepts them in
      // any order.
      if (this.uid != 0L) {
        output.writeInt64(1, this.uid);
      }
      if (!this.nick.equals("")) {
        output.writeString(2, this.nick);
      }
      if (this.level != 0) {
        output.writeInt32(3, this.level);
      }
      if (!this.msg.equals("")) {
        output.writeString(4, this.msg);
      }
      if (!this.color.equals("")) {
        output.writeString(5, this.color);
      }
      if (!this.background.equals("")) {
        output.writeString(6, this.background);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // For example, uid 1 and level 3 add 2 bytes each, and each non-empty string adds its tag,
      // length and bytes.
      int size = super.computeSerializedSize();
      if (this.uid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(1, this.uid);
      }
      if (!this.nick.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.nick);
      }
      if (this.level != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(3, this.level);
      }
      if (!this.msg.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.msg);
      }
      if (!this.color.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(5, this.color);
      }
      if (!this.background.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(6, this.background);
      }
      return size;
    }

    @Override
    public DanmuBroadcast mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Tags 8 and 24 are the varints uid and level. Tags 18, 34, 42 and 50 are the strings nick,
      // msg, color and background. Tags this class does not know are skipped, so they do not fail
      // the parse.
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
            this.uid = input.readInt64();
            break;
          }
          case 18: {
            this.nick = input.readString();
            break;
          }
          case 24: {
            this.level = input.readInt32();
            break;
          }
          case 34: {
            this.msg = input.readString();
            break;
          }
          case 42: {
            this.color = input.readString();
            break;
          }
          case 50: {
            this.background = input.readString();
            break;
          }
        }
      }
    }
  }
}
