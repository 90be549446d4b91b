/*
 * Mutable join-channel SVGA info; numeric fields default to 0, strings to null.
 */
package com.teldafen.mobile.oppo.privilege.info

class JoinChannelSVGAInfo : BaseSVGAInfo() {
    var sid: Long = 0
    var ssid: Long = 0
    var userId: String? = null
    var level: Int = 0
    var nickName: String? = null
}
