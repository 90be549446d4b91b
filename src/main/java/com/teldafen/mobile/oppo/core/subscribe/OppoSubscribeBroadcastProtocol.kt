package com.teldafen.mobile.oppo.core.subscribe

import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.ent.protos.IEntProtocol

/**
 * 关注广播协议: "X 关注了主播" in the anchor's public chat. The request hands our own follow back to
 * the server (乐秀回传), which broadcasts it to the room as the response.
 */
object OppoSubscribeBroadcastProtocol {

    /**
     * A message is named by its pair (max, min). 8020/1 is the follow hand-back and 8020/2 is the
     * room broadcast, so both sides must agree on these values.
     */
    object MsgMaxType {
        @JvmField
        val MAX_TYPE_SUBSCRIBE_BROADCAST = Uint32(8020)
    }

    object MsgMinType {
        @JvmField
        val MIN_TYPE_SUBSCRIBE_BROADCAST_REQ = Uint32(1)

        @JvmField
        val MIN_TYPE_SUBSCRIBE_BROADCAST_RSP = Uint32(2)
    }

    /**
     * The messages reach the cores as objects, so there is no protocol table to fill;
     * OppoSubscribeBroadcastCoreImpl still calls this before it binds its events.
     */
    @JvmStatic
    fun registerProtocols() {
    }

    /** Who followed whom; uids are decimal strings, nobellevel the fan's noble level ("0" for none). */
    class SubscribeBroadcastInfo {
        /**
         * Every field may be null. Only the setters for the uids and the noble level require a
         * non-null string.
         */
        var idolUid: String? = null
        var fansUid: String? = null
        var idolNick: String? = null
        var fansNick: String? = null
        var nobellevel: String? = null
        var extInfo: String? = null

        /**
         * extInfo is left out of the log line.
         */
        override fun toString() =
            "SubscribeBroadcastInfo(idolUid=$idolUid, fansUid=$fansUid, idolNick=$idolNick, fansNick=$fansNick, nobellevel=$nobellevel)"
    }

    /** 关注回传; source is the app's channel id. */
    class PMobileSubscribeBroadcastReq : IEntProtocol {
        /**
         * A val: the info object stays fixed and only its fields change through the setters.
         */
        @JvmField
        val mSubscribeBroadcastInfo = SubscribeBroadcastInfo()
        /**
         * Kept outside SubscribeBroadcastInfo, so it does not appear in the info's toString.
         */
        private var source: String? = null

        fun setIdolUid(idolUid: String) {
            mSubscribeBroadcastInfo.idolUid = idolUid
        }

        fun setFansUid(fansUid: String) {
            mSubscribeBroadcastInfo.fansUid = fansUid
        }

        fun setIdolNick(idolNick: String?) {
            mSubscribeBroadcastInfo.idolNick = idolNick
        }

        fun setFansNick(fansNick: String?) {
            mSubscribeBroadcastInfo.fansNick = fansNick
        }

        fun setNobellevel(nobellevel: String) {
            mSubscribeBroadcastInfo.nobellevel = nobellevel
        }

        fun setExtInfo(extInfo: String?) {
            mSubscribeBroadcastInfo.extInfo = extInfo
        }

        fun setSource(source: String?) {
            this.source = source
        }

        fun getSource(): String? = source

        override fun getMaxType(): Uint32 = MsgMaxType.MAX_TYPE_SUBSCRIBE_BROADCAST

        override fun getMinType(): Uint32 = MsgMinType.MIN_TYPE_SUBSCRIBE_BROADCAST_REQ

        override fun toString() = "PMobileSubscribeBroadcastReq($mSubscribeBroadcastInfo, source=$source)"
    }

    /** 关注广播 */
    class PMobileSubscribeBroadcastRsp : IEntProtocol {
        /**
         * A var, unlike the request's, so the whole info object can be replaced.
         */
        @JvmField
        var mSubscribeBroadcastInfo = SubscribeBroadcastInfo()

        override fun getMaxType(): Uint32 = MsgMaxType.MAX_TYPE_SUBSCRIBE_BROADCAST

        override fun getMinType(): Uint32 = MsgMinType.MIN_TYPE_SUBSCRIBE_BROADCAST_RSP

        override fun toString() = "PMobileSubscribeBroadcastRsp($mSubscribeBroadcastInfo)"
    }
}
