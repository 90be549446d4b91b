// Stand-in for the host's interactive bottom bar component: it inflates the layout the subclass
// returns, uses the layout's NecklaceView (or adds one) as necklaceView, calls registerNecklace()
// once the view exists, and, when enableEncourageGift is on, loads the flavour's encourage-gift
// list (SpdtEncourageGift) into encourageGifts. Its inner classes are the beads' contexts.
package com.yy.mobile.ui.profile

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.mobile.liveapi.necklace.NecklaceView
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.standin.SpdtRegistry
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository
import com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGift
import com.yy.mobile.ui.profile.ui.DanmuContext
import com.yy.mobile.ui.profile.ui.GiftContext
import com.yy.mobile.ui.profile.ui.InteractiveExpandContext
import com.yy.mobile.ui.profile.ui.MenuContext
import com.yy.mobile.ui.profile.ui.RotationContext
import com.yy.mobile.ui.profile.ui.SceneGiftContext
import com.yy.mobile.ui.profile.ui.ShenYouContext
import io.reactivex.disposables.Disposable

open class InteractiveExpandComponent : Component<MvpPresenter<MvpView>, MvpView>() {

    /** Route parameter: show the bead bar. */
    open var enableNecklace: Boolean = true

    /** Route parameter: offer the "send a gift to follow" prompt. */
    open var enableEncourageGift: Boolean = true

    lateinit var necklaceView: NecklaceView

    /** The encourage-gift list the flavour answered, once it has. */
    var encourageGifts: List<GiftConfigRepository.EncourageGiftInfo>? = null

    private var encourageDisposable: Disposable? = null

    open fun getRootViewResId(): Int = 0

    open fun registerNecklace() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(getRootViewResId(), container, false)
        necklaceView = findNecklaceView(root) ?: NecklaceView(inflater.context).also { (root as? ViewGroup)?.addView(it) }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerNecklace()
        if (enableEncourageGift) {
            encourageDisposable = SpdtRegistry.of(SpdtEncourageGift::class.java)?.encourageGiftConfig
                ?.subscribe({ encourageGifts = it }, { })
        }
    }

    override fun onDestroyView() {
        encourageDisposable?.dispose()
        super.onDestroyView()
    }

    private fun findNecklaceView(view: View): NecklaceView? {
        if (view is NecklaceView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findNecklaceView(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    inner class RotationIcon : RotationContext

    inner class DanmuIcon : DanmuContext

    inner class SceneGiftIcon : SceneGiftContext

    inner class MenuIcon : MenuContext

    inner class BaseIconDelegate : InteractiveExpandContext

    inner class GiftIcon : GiftContext {
        override fun getChildFragmentManager(): FragmentManager = this@InteractiveExpandComponent.childFragmentManager
    }

    inner class ShenYouIcon : ShenYouContext {
        override fun getActivity(): Activity = this@InteractiveExpandComponent.requireActivity()

        override fun getSupportFragmentManager(): FragmentManager =
            this@InteractiveExpandComponent.requireActivity().supportFragmentManager
    }
}
