// Stand-in for the host's replay page: it binds the subclass's bus events, opens the flavour's replay container
// (SpdtReplayContainer) with its components factory, and asks the subclass for the record of the replay id.
package com.yy.mobile.ui.mobilelive

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.FrameLayout
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onGetLiveSetRecord_EventArgs
import com.yy.mobile.standin.SpdtRegistry

open class MobileLiveReplayActivity : FragmentActivity() {
    @JvmField
    protected var mReplayId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onEventBind()
        val content = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(content)
        SpdtRegistry.of(SpdtReplayContainer::class.java)?.let { spdt ->
            val container = spdt.replayConfigContainer
            container.maker.addFactory(spdt.componentsFactory)
            container.attach(this, content, null)
            container.open(container.maker.configOf(container.javaClass), intent.extras)
        }
        mReplayId = intent.getStringExtra("data_replay_id")
        queryLiveSetRecord(mReplayId)
    }

    /** Asks for the record of the replay; the subclass answers through onGetLiveSetRecord. */
    open fun queryLiveSetRecord(replayId: String?) {}

    /** Takes the record reply; returns its result code (0 = found). */
    fun onGetLiveSetRecord(args: IMobileLiveClient_onGetLiveSetRecord_EventArgs): Int = args.result

    open fun onEventBind() {}

    open fun onEventUnBind() {}

    override fun onDestroy() {
        onEventUnBind()
        super.onDestroy()
    }
}
