/*
 * Single mutable grade, default 0; the value type of UserPrivilegeBean.DataBean.exp.
 */
package com.teldafen.mobile.oppo.privilege.info

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class UserBean(
    var grade: Int = 0
)
