package com.teldafen.mobile.oppo.component.revenue.livetemplate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.yy.live.basic.module.management.ELModuleManager
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.ui.basicchanneltemplate.component.Component

/**
 * The standard OPPO room's module host: a container whose modules (PK, rich top, gifts,
 * broadcasts, chat, ...) come from `OppoLiveComponent$$ELModulesFactory`, looked up by this
 * class's name. They live from the component's view creation to its destruction.
 */
class OppoLiveComponent : Component<MvpPresenter<MvpView>, MvpView>() {

    private var moduleManager: ELModuleManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Modules load only once the view exists, because they are placed into this component's
        // container.
        moduleManager = ELModuleManager(this).apply { load(null) }
    }

    override fun onDestroyView() {
        // Modules are disposed before super, while the view is still there, and the field is
        // cleared so a second call does nothing.
        moduleManager?.dispose()
        moduleManager = null
        super.onDestroyView()
    }
}
