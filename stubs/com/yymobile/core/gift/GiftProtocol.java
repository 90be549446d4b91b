// Stand-in for the host's gift protocol messages (legacy ent protocol).
package com.yymobile.core.gift;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ent.protos.IEntProtocol;

import java.util.HashMap;
import java.util.Map;

public class GiftProtocol {
    /** detailInfo key of the combo group count. */
    public static final String MULTI_COMBO_FLAG = "multi_combo";

    public static final Uint32 MAX_TYPE = new Uint32(3100);
    public static final Uint32 MIN_TYPE_SEND_GIFT_REQ = new Uint32(1);
    public static final Uint32 MIN_TYPE_SEND_GIFT_RSP = new Uint32(2);
    public static final Uint32 MIN_TYPE_SEND_FREE_GIFT_REQ = new Uint32(3);
    public static final Uint32 MIN_TYPE_SEND_FREE_GIFT_RSP = new Uint32(4);

    /** Fields shared by the paid and free gift requests. */
    public abstract static class GiftReq implements IEntProtocol {
        public Uint32 type = new Uint32(0);
        public Uint32 num = new Uint32(0);
        public Uint32 fromId = new Uint32(0);
        public Uint32 toId = new Uint32(0);
        public Uint32 channelId = new Uint32(0);
        public String fromName = "";
        public String toName = "";
        public Map<String, String> detailInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{type=" + type + ", num=" + num + ", fromId=" + fromId + ", toId=" + toId
                    + ", channelId=" + channelId + ", detailInfo=" + detailInfo + "}";
        }
    }

    public static class PSendGiftReq extends GiftReq {
        @Override
        public Uint32 getMinType() {
            return MIN_TYPE_SEND_GIFT_REQ;
        }
    }

    public static class PSendFreeGiftReq extends GiftReq {
        @Override
        public Uint32 getMinType() {
            return MIN_TYPE_SEND_FREE_GIFT_REQ;
        }
    }

    /** The answer to a paid gift; result 0 is success. */
    public static class PSendGiftRsp implements IEntProtocol {
        public Uint32 result = new Uint32(0);

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE_SEND_GIFT_RSP;
        }

        @Override
        public String toString() {
            return "PSendGiftRsp{result=" + result + "}";
        }
    }

    /** The answer to a free gift: result 0 is success, else the error code and the server's message (may be empty). */
    public static class PSendFreeGiftRsp implements IEntProtocol {
        public Uint32 result = new Uint32(0);
        public Uint32 type = new Uint32(0);
        public Uint32 num = new Uint32(0);
        public String errorMsg = "";

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE_SEND_FREE_GIFT_RSP;
        }
    }
}
