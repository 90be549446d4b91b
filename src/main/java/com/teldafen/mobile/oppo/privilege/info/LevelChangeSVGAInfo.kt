/*
 * Level-change SVGA info: user id and nickname (null by default) and level (0).
 */
package com.teldafen.mobile.oppo.privilege.info

class LevelChangeSVGAInfo : BaseSVGAInfo() {
    var userId: String? = null
    var level: Int = 0
    var nickName: String? = null
}
