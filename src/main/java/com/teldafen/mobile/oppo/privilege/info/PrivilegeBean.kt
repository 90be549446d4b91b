/*
 * Privilege entry of id, name and grade; name is nullable yet defaults to empty.
 */
package com.teldafen.mobile.oppo.privilege.info

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class PrivilegeBean(
    var id: Long = 0,
    var name: String? = "",
    var grade: Int = 0
)
