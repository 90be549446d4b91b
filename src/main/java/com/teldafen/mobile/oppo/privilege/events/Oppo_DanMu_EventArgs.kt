/*
 * Immutable danmu entry: nick, level and content, each with its color Int, plus a back color and a
 * self-sent flag.
 */
package com.teldafen.mobile.oppo.privilege.events

data class Oppo_DanMu_EventArgs(
        val nick: String,
        val nickColor: Int,
        val level: Int,
        val levelColor: Int,
        val content: String,
        val contentColor: Int,
        val contextBackColor: Int,
        /**     是否是自己发送的弹幕    */
        val isSelfDanMu: Boolean
)
