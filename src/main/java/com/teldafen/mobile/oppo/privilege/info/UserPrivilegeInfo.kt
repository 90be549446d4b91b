package com.teldafen.mobile.oppo.privilege.info

/**
 * 用户特权数据
 */
data class UserPrivilegeInfo(
    val nickNameRed: Boolean,
    val canEntranceNotify: Boolean,
    val canColorBarrage: Boolean,
    val level: Int
)
