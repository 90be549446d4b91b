// Protocol buffers (javanano) messages of the oppo anchor rank: oppo_rank.proto.
package com.yy.ent.mobile.oppo.rank.domain.proto.nano;

/**
 * Holds only six message classes for an anchor's rank, rank-change pushes and rank lists. The only
 * static state is RankItem's shared empty array.
 */
@SuppressWarnings("hiding")
public interface OppoRank {

  /** Asks for the rank of an anchor. */
  public static final class AnchorRankNumReq extends com.google.protobuf.nano.MessageNano {

    // optional int64 aid = 1;
    public long aid;

    public AnchorRankNumReq() {
      clear();
    }

    /**
     * aid 0 is the default and is not sent, so a request with no aid set encodes to zero bytes.
     */
    public AnchorRankNumReq clear() {
      aid = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.aid != 0L) {
        output.writeInt64(1, this.aid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // aid is a plain int64 varint. For example, 1000 costs 1 tag byte + 2 bytes = 3, and any
      // negative aid costs 1 + 10 = 11.
      int size = super.computeSerializedSize();
      if (this.aid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(1, this.aid);
      }
      return size;
    }

    @Override
    public AnchorRankNumReq mergeFrom(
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
          // Tag 8 is field 1 as a varint. If aid appears twice, the later value wins.
          case 8: {
            this.aid = input.readInt64();
            break;
          }
        }
      }
    }
  }

  /** The rank of an anchor: its list ("all", "month", "week", "day" or "none"), its place, and whether it is shown (1) or not (0). Also pushed to the room. */
  public static final class AnchorRankNumResp extends com.google.protobuf.nano.MessageNano {

    // optional string rankListType = 1;
    public java.lang.String rankListType;

    // optional int32 rankNum = 2;
    public int rankNum;

    // optional int32 rankListStatus = 3;
    public int rankListStatus;

    public AnchorRankNumResp() {
      clear();
    }

    public AnchorRankNumResp clear() {
      // rankListType is compared with "" in writeTo and computeSerializedSize, so it must stay
      // non-null. clear() sets it to the empty string.
      rankListType = "";
      rankNum = 0;
      rankListStatus = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.rankListType.equals("")) {
        output.writeString(1, this.rankListType);
      }
      // rankNum and rankListStatus are skipped at 0, so a status of 0 and an absent status look
      // the same to the reader.
      if (this.rankNum != 0) {
        output.writeInt32(2, this.rankNum);
      }
      if (this.rankListStatus != 0) {
        output.writeInt32(3, this.rankListStatus);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // For example, rankListType "week" adds 1 + 1 + 4 = 6, rankNum 5 adds 2 and rankListStatus 1
      // adds 2, for 10 bytes in all.
      int size = super.computeSerializedSize();
      if (!this.rankListType.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.rankListType);
      }
      if (this.rankNum != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(2, this.rankNum);
      }
      if (this.rankListStatus != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(3, this.rankListStatus);
      }
      return size;
    }

    @Override
    public AnchorRankNumResp mergeFrom(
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
          // Tag 10 is field 1, length-delimited. Tags 16 and 24 are fields 2 and 3, as varints.
          case 10: {
            this.rankListType = input.readString();
            break;
          }
          case 16: {
            this.rankNum = input.readInt32();
            break;
          }
          case 24: {
            this.rankListStatus = input.readInt32();
            break;
          }
        }
      }
    }
  }

  /** Pushed when the place of an anchor changes. */
  public static final class AnchorRankChangeBroadcast extends com.google.protobuf.nano.MessageNano {

    // optional int64 aid = 1;
    public long aid;

    // optional string rankListType = 2;
    public java.lang.String rankListType;

    // optional int32 rankNum = 3;
    public int rankNum;

    public AnchorRankChangeBroadcast() {
      clear();
    }

    public AnchorRankChangeBroadcast clear() {
      aid = 0L;
      rankListType = "";
      rankNum = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.aid != 0L) {
        output.writeInt64(1, this.aid);
      }
      // Here rankListType is field 2 and rankNum is field 3, unlike AnchorRankNumResp. The two
      // messages do not share a wire layout, even though their field names match.
      if (!this.rankListType.equals("")) {
        output.writeString(2, this.rankListType);
      }
      if (this.rankNum != 0) {
        output.writeInt32(3, this.rankNum);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // For example, aid 42, rankListType "day" and rankNum 3 add 2 + 5 + 2 = 9 bytes.
      int size = super.computeSerializedSize();
      if (this.aid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(1, this.aid);
      }
      if (!this.rankListType.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.rankListType);
      }
      if (this.rankNum != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(3, this.rankNum);
      }
      return size;
    }

    @Override
    public AnchorRankChangeBroadcast mergeFrom(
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
          // Tags 8 and 24 are the varints aid and rankNum. Tag 18 is the string rankListType.
          case 8: {
            this.aid = input.readInt64();
            break;
          }
          case 18: {
            this.rankListType = input.readString();
            break;
          }
          case 24: {
            this.rankNum = input.readInt32();
            break;
          }
        }
      }
    }
  }

  /** One anchor of a rank list. */
  public static final class RankItem extends com.google.protobuf.nano.MessageNano {

    /**
     * A zero-length array, created once under the library's lock with a second null check and then
     * shared by every default items array.
     */
    private static volatile RankItem[] _emptyArray;
    public static RankItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RankItem[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int64 aid = 1;
    public long aid;

    // optional string nick = 2;
    public java.lang.String nick;

    // optional int64 score = 3;
    public long score;

    public RankItem() {
      clear();
    }

    /**
     * score is an int64 and is sent only when non-zero. Like aid, a negative score would take ten
     * varint bytes.
     */
    public RankItem clear() {
      aid = 0L;
      nick = "";
      score = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.aid != 0L) {
        output.writeInt64(1, this.aid);
      }
      if (!this.nick.equals("")) {
        output.writeString(2, this.nick);
      }
      if (this.score != 0L) {
        output.writeInt64(3, this.score);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // For example, aid 7 adds 2, nick "abc" adds 1 + 1 + 3 = 5, and score 1000000 adds 1 + 3
      // (the value fits in 21 bits), for 11 bytes in all.
      int size = super.computeSerializedSize();
      if (this.aid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(1, this.aid);
      }
      if (!this.nick.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.nick);
      }
      if (this.score != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(3, this.score);
      }
      return size;
    }

    @Override
    public RankItem mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Merges field by field, so a RankItem reused across parses keeps any field the new input
      // leaves out.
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
            this.aid = input.readInt64();
            break;
          }
          case 18: {
            this.nick = input.readString();
            break;
          }
          case 24: {
            this.score = input.readInt64();
            break;
          }
        }
      }
    }
  }

  /** Asks for a rank list ("all", "month", "week" or "day"). */
  public static final class AnchorRankListReq extends com.google.protobuf.nano.MessageNano {

    // optional string rankListType = 1;
    public java.lang.String rankListType;

    public AnchorRankListReq() {
      clear();
    }

    public AnchorRankListReq clear() {
      // An empty rankListType is not sent, so a request that is only cleared encodes to zero
      // bytes.
      rankListType = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.rankListType.equals("")) {
        output.writeString(1, this.rankListType);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.rankListType.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.rankListType);
      }
      return size;
    }

    @Override
    public AnchorRankListReq mergeFrom(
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
          // Tag 10 is field 1, length-delimited. If the field repeats, the later string wins.
          case 10: {
            this.rankListType = input.readString();
            break;
          }
        }
      }
    }
  }

  /** A rank list, first place first. */
  public static final class AnchorRankListResp extends com.google.protobuf.nano.MessageNano {

    // repeated .RankItem items = 1;
    public com.yy.ent.mobile.oppo.rank.domain.proto.nano.OppoRank.RankItem[] items;

    public AnchorRankListResp() {
      clear();
    }

    public AnchorRankListResp clear() {
      // Resets to the shared empty array, not null, so a cleared response reports no items and
      // writes nothing.
      items = com.yy.ent.mobile.oppo.rank.domain.proto.nano.OppoRank.RankItem.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Items go out as separate tag-10 records in array order, and the reader rebuilds them in
      // that order. Null slots are dropped.
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          com.yy.ent.mobile.oppo.rank.domain.proto.nano.OppoRank.RankItem element = this.items[i];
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
      // For example, a single RankItem of 11 bytes adds 1 tag + 1 length + 11 = 13.
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          com.yy.ent.mobile.oppo.rank.domain.proto.nano.OppoRank.RankItem element = this.items[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public AnchorRankListResp mergeFrom(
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
            // Sizes only the run of tag-10 records that are back to back. A later run that is not
            // adjacent takes this branch again and grows the array once more.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            // Starts writing after any items already held. For example, an empty array and 4
            // incoming records give 4 slots: slots 0 to 2 are read in the loop and slot 3 after
            // it.
            int i = this.items == null ? 0 : this.items.length;
            com.yy.ent.mobile.oppo.rank.domain.proto.nano.OppoRank.RankItem[] newArray =
                new com.yy.ent.mobile.oppo.rank.domain.proto.nano.OppoRank.RankItem[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.items, 0, newArray, 0, i);
            }
            // Each readTag here consumes the next record's tag 10. The last record skips it so
            // that the outer loop reads whatever tag comes after the run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new com.yy.ent.mobile.oppo.rank.domain.proto.nano.OppoRank.RankItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.yy.ent.mobile.oppo.rank.domain.proto.nano.OppoRank.RankItem();
            input.readMessage(newArray[i]);
            this.items = newArray;
            break;
          }
        }
      }
    }
  }
}
