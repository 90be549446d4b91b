// Protocol buffers (javanano) messages of the oppo audience list: oppo_audience_list.proto.
package protocol.server.nano;

/**
 * The interface only groups the generated message classes. Each class keeps its fields public and
 * mutable, resets them in clear(), and moves them to and from bytes through writeTo,
 * computeSerializedSize and mergeFrom.
 */
@SuppressWarnings("hiding")
public interface OppoAudienceList {

  /** One viewer of the room with what they have given. */
  public static final class AudienceItem extends com.google.protobuf.nano.MessageNano {

    /**
     * A single shared zero-length array is created lazily under double-checked locking. volatile
     * makes a fully built array visible to other threads, and the lock keeps two threads from each
     * making one. The list messages take it in clear() so their list starts empty instead of null.
     */
    private static volatile AudienceItem[] _emptyArray;
    public static AudienceItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AudienceItem[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int64 uid = 1;
    public long uid;

    // optional string avatar = 2;
    public java.lang.String avatar;

    // optional string nick = 3;
    public java.lang.String nick;

    // optional int64 consumeTotal = 4;
    public long consumeTotal;

    /**
     * Calling clear() gives every field its default, so strings start as "" and never as null.
     */
    public AudienceItem() {
      clear();
    }

    public AudienceItem clear() {
      uid = 0L;
      // writeTo and computeSerializedSize call equals on avatar and nick, so these must hold a
      // string, not null, whenever the message is written or sized.
      avatar = "";
      nick = "";
      consumeTotal = 0L;
      // -1 marks the serialized size as not computed yet, so it is worked out afresh after the
      // fields change.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A field that equals its default is left off the wire. A reader then gets the default back
      // from clear(), so a uid of 0 and an absent uid read the same.
      if (this.uid != 0L) {
        output.writeInt64(1, this.uid);
      }
      if (!this.avatar.equals("")) {
        output.writeString(2, this.avatar);
      }
      if (!this.nick.equals("")) {
        output.writeString(3, this.nick);
      }
      if (this.consumeTotal != 0L) {
        output.writeInt64(4, this.consumeTotal);
      }
      super.writeTo(output);
    }

    /**
     * This must follow exactly the conditions in writeTo, because the sum becomes the length
     * prefix when the message is nested. If a field counted here were skipped there, or the other
     * way round, the enclosing bytes would go out of step.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.uid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(1, this.uid);
      }
      if (!this.avatar.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.avatar);
      }
      if (!this.nick.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.nick);
      }
      if (this.consumeTotal != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(4, this.consumeTotal);
      }
      return size;
    }

    @Override
    public AudienceItem mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Fields are read until tag 0, which marks the end of input. Fields found overwrite the
      // current values and absent ones keep them, so merging into a message that was not cleared
      // leaves its old values in place.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown fields, and known field numbers with an unexpected wire type, are skipped.
            // parseUnknownField returns false on an end-group tag, which ends this message.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // A tag is the field number shifted left by 3, ORed with the wire type. 8 is (1<<3)|0,
          // field 1 as a varint; 18 is (2<<3)|2 and 26 is (3<<3)|2, length-delimited strings; 32
          // is (4<<3)|0.
          case 8: {
            this.uid = input.readInt64();
            break;
          }
          case 18: {
            this.avatar = input.readString();
            break;
          }
          case 26: {
            this.nick = input.readString();
            break;
          }
          case 32: {
            this.consumeTotal = input.readInt64();
            break;
          }
        }
      }
    }
  }

  /** Asks for the audience list of a room; uid is the anchor on the top mic. */
  public static final class PAudienceListReq extends com.google.protobuf.nano.MessageNano {

    // optional int64 uid = 1;
    public long uid;

    // optional int64 topcid = 2;
    public long topcid;

    // optional int64 subcid = 3;
    public long subcid;

    /**
     * All three ids default to 0, and a 0 id is not sent at all.
     */
    public PAudienceListReq() {
      clear();
    }

    public PAudienceListReq clear() {
      uid = 0L;
      topcid = 0L;
      subcid = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A request with every id at 0 serializes to zero bytes.
      if (this.uid != 0L) {
        output.writeInt64(1, this.uid);
      }
      if (this.topcid != 0L) {
        output.writeInt64(2, this.topcid);
      }
      if (this.subcid != 0L) {
        output.writeInt64(3, this.subcid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.uid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(1, this.uid);
      }
      if (this.topcid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(2, this.topcid);
      }
      if (this.subcid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(3, this.subcid);
      }
      return size;
    }

    @Override
    public PAudienceListReq mergeFrom(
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
          // Tags 8, 16 and 24 are fields 1, 2 and 3 as varints, following the same shift-and-OR
          // rule.
          case 8: {
            this.uid = input.readInt64();
            break;
          }
          case 16: {
            this.topcid = input.readInt64();
            break;
          }
          case 24: {
            this.subcid = input.readInt64();
            break;
          }
        }
      }
    }
  }

  /** The answer to PAudienceListReq. */
  public static final class PAudienceListRsp extends com.google.protobuf.nano.MessageNano {

    // repeated .AudienceItem audienceList = 1;
    public protocol.server.nano.OppoAudienceList.AudienceItem[] audienceList;

    public PAudienceListRsp() {
      clear();
    }

    public PAudienceListRsp clear() {
      // The list starts as the shared empty array, not null, so callers can read its length
      // straight away.
      audienceList = protocol.server.nano.OppoAudienceList.AudienceItem.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A null list and an empty list both write nothing. Null entries inside the list are
      // skipped, so they vanish after a round trip.
      if (this.audienceList != null && this.audienceList.length > 0) {
        for (int i = 0; i < this.audienceList.length; i++) {
          protocol.server.nano.OppoAudienceList.AudienceItem element = this.audienceList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.audienceList != null && this.audienceList.length > 0) {
        for (int i = 0; i < this.audienceList.length; i++) {
          protocol.server.nano.OppoAudienceList.AudienceItem element = this.audienceList[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public PAudienceListRsp mergeFrom(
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
          // Tag 10 is field 1, length-delimited. getRepeatedFieldArrayLength counts how many
          // tag-10 entries follow in a row, starting with this one, so that the array grows once
          // per run of entries.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            // New items are appended after any already held. With 2 items held and 3 consecutive
            // entries, newArray has 5 slots: slots 0–1 are copied, and slots 2, 3 and 4 are read.
            int i = this.audienceList == null ? 0 : this.audienceList.length;
            protocol.server.nano.OppoAudienceList.AudienceItem[] newArray =
                new protocol.server.nano.OppoAudienceList.AudienceItem[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.audienceList, 0, newArray, 0, i);
            }
            // After each item but the last, the following tag, which is known to be 10, is
            // consumed. The last item is read without this, so the outer loop's readTag sees
            // whatever field comes next.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new protocol.server.nano.OppoAudienceList.AudienceItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new protocol.server.nano.OppoAudienceList.AudienceItem();
            input.readMessage(newArray[i]);
            this.audienceList = newArray;
            break;
          }
        }
      }
    }
  }

  /** Pushed to the room when its audience list changes. */
  public static final class NotifyRoomUserList extends com.google.protobuf.nano.MessageNano {

    // repeated .AudienceItem audienceList = 1;
    public protocol.server.nano.OppoAudienceList.AudienceItem[] audienceList;

    public NotifyRoomUserList() {
      clear();
    }

    public NotifyRoomUserList clear() {
      audienceList = protocol.server.nano.OppoAudienceList.AudienceItem.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // As in PAudienceListRsp, a null list writes nothing and null entries are skipped.
      if (this.audienceList != null && this.audienceList.length > 0) {
        for (int i = 0; i < this.audienceList.length; i++) {
          protocol.server.nano.OppoAudienceList.AudienceItem element = this.audienceList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.audienceList != null && this.audienceList.length > 0) {
        for (int i = 0; i < this.audienceList.length; i++) {
          protocol.server.nano.OppoAudienceList.AudienceItem element = this.audienceList[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public NotifyRoomUserList mergeFrom(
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
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            // Repeated entries are appended to the existing list, never put in its place. Merging
            // twice therefore concatenates the two lists.
            int i = this.audienceList == null ? 0 : this.audienceList.length;
            protocol.server.nano.OppoAudienceList.AudienceItem[] newArray =
                new protocol.server.nano.OppoAudienceList.AudienceItem[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.audienceList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new protocol.server.nano.OppoAudienceList.AudienceItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new protocol.server.nano.OppoAudienceList.AudienceItem();
            input.readMessage(newArray[i]);
            this.audienceList = newArray;
            break;
          }
        }
      }
    }
  }
}
