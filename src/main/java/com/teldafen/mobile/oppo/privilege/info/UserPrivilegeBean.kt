/*
 * Holds a code, a msg and nullable data; data pairs an exp map of String keys to UserBean with a
 * PrivilegeBean list, both nullable.
 */
package com.teldafen.mobile.oppo.privilege.info

import com.yy.mobile.util.DontProguardClass

/**
 * 用户特权数据
 */
@DontProguardClass
class UserPrivilegeBean {

    var code: Int = 0
    var msg: String? = ""
    var data: DataBean? = null

    @DontProguardClass
    class DataBean {

        var exp: Map<String, UserBean>? = null
        var privilege: List<PrivilegeBean>? = null

    }
}
