// Stand-in for the host's runtime-permission core key.
package com.yy.mobile.permission

import android.content.Context

interface AndroidPermission {
    fun checkPermission(context: Context, permissions: MutableList<String>, onPass: () -> Unit, onFail: () -> Unit)
}
