/*
 * Requests the given runtime permissions through AndPermission and reports the result through one
 * of two callbacks: onPass when they are granted, onFail when they are denied.
 */
package com.teldafen.mobile.oppo.core

import android.content.Context
import com.yanzhenjie.permission.AndPermission
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.permission.AndroidPermission

@DartsRegister(dependent = AndroidPermission::class)
class OppoPermissionCoreImpl : AndroidPermission {

    override fun checkPermission(
        context: Context,
        permissions: MutableList<String>,
        onPass: () -> Unit,
        onFail: () -> Unit
    ) {
        AndPermission.with(context)
            .runtime()
            .permission(*permissions.toTypedArray())
            .onGranted {
                onPass()
            }
            .onDenied {
                onFail()

            }
            .start()
    }
}
