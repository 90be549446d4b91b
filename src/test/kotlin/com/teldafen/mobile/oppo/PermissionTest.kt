/*
 * Grants RECORD_AUDIO on the Robolectric application before the host is installed. The permission
 * check then has to call only its success callback.
 */
package com.teldafen.mobile.oppo

import android.Manifest
import android.os.Looper
import com.yy.mobile.permission.AndroidPermission
import com.yymobile.core.ICoreManagerBase
import example.ExampleHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runtime permission requests go through AndPermission. */
@RunWith(RobolectricTestRunner::class)
class PermissionTest {
    @Test
    fun grantedPermissionPasses() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val calls = mutableListOf<String>()
        ExampleHost.install()
        ICoreManagerBase.getCore(AndroidPermission::class.java).checkPermission(app, mutableListOf(Manifest.permission.RECORD_AUDIO), { calls += "pass" }, { calls += "fail" })
        // The callback may arrive later on the main looper. The loop idles it up to 50 times,
        // sleeping 20 ms between tries, about a second in all, and stops once any callback has
        // run.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (calls.isNotEmpty()) break
            Thread.sleep(20)
        }
        // Exactly one entry is expected: a second call or a failure callback would fail the test.
        assertEquals(listOf("pass"), calls)
    }
}
