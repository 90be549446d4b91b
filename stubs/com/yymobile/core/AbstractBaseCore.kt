// Stand-in for the host's core base: the app context, event-binding hooks for subclasses and the
// legacy ent protocol send (requests go to the server stand-in).
package com.yymobile.core

import android.content.Context
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.standin.Server
import com.yymobile.core.ent.protos.IEntProtocol
import io.reactivex.Flowable

abstract class AbstractBaseCore {
    val context: Context
        get() = BasicConfig.getInstance().getAppContext()

    open fun onEventBind() {}

    open fun onEventUnBind() {}

    /** Sends req; answers come back as IEntClient_onReceive_EventArgs on RxBus. */
    fun sendEntRequest(req: IEntProtocol) {
        Server.send(req)
    }

    /** Sends req and emits the answer of class rspClass. */
    fun <R> sendEntRequest(rspClass: Class<R>, req: IEntProtocol): Flowable<R> = Server.sendAsFlowable(rspClass, req)
}
