/*
 * Installs the example host and reads the oppo flavour's app ids and swipe-tip layout from
 * SpdtRegistry. It then has the registered Hiido init option set the host app and checks the
 * options left on the HiidoSDK singleton.
 */
package com.teldafen.mobile.oppo

import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.inner.util.InsideMode
import com.yy.mobile.hiido.SpdtHiidoInitOption
import com.yy.mobile.standin.SpdtRegistry
import com.yy.mobile.ui.ylink.SpdtSwipeTipResId
import com.yy.mobile.uniondif.AppIdConfig
import example.ExampleHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The host asks for the oppo flavour's values. */
@RunWith(RobolectricTestRunner::class)
class FlavourTest {
    @Test
    fun hostGetsTheOppoFlavourValues() {
        ExampleHost.install()
        val ids = SpdtRegistry.of(AppIdConfig.AppIds::class.java)!!
        assertEquals(1049, ids.sceneId)
        assertEquals(136L, ids.pkPluginCenterId)
        assertEquals(0, ids.pkLianmaiType)
        assertEquals(R.layout.op_layout_channel_room_swipe_tip, SpdtRegistry.of(SpdtSwipeTipResId::class.java)!!.resId)

        // The Hiido options are read from the singleton only after setHostApp, since that call is
        // what sets them.
        SpdtRegistry.of(SpdtHiidoInitOption::class.java)!!.setHostApp()
        assertFalse(HiidoSDK.instance().options.useOaid)
        assertEquals(InsideMode.HostApp.VIVO, HiidoSDK.instance().options.hostApp)
    }
}
