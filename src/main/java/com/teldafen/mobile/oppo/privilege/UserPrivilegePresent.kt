package com.teldafen.mobile.oppo.privilege

import android.os.Handler
import android.os.Looper

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.teldafen.mobile.oppo.privilege.events.Oppo_JoinChannelSVGA_EventArgs
import com.teldafen.mobile.oppo.privilege.events.Oppo_LevelUpSVGA_EventArgs
import com.teldafen.mobile.oppo.privilege.info.JoinChannelSVGAInfo
import com.teldafen.mobile.oppo.privilege.info.LevelChangeSVGAInfo
import com.teldafen.mobile.oppo.privilege.utils.UserPrivilegeUtil
import com.yy.mobile.RxBus
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Presenter of UserPrivilegeComponent: entrance banners of arriving users, one at a time in
 * arrival order, and the level-up celebration.
 */
class UserPrivilegePresent : MvpPresenter<IUserPrivilegeMvpView>() {

    companion object {
        const val TAG = "UserPrivilegePresent"
        private const val LEVEL_UP_SVGA = "op_level_up.svga"
        /** The image of the level-up animation that shows the level's icon. */
        private const val LEVEL_UP_ICON_KEY = "level_icon"
    }

    /**
     * Banners waiting to play, oldest first. Events add to it on the main thread.
     */
    private val joinChannelQueue = ArrayDeque<JoinChannelSVGAInfo>()
    /**
     * True from handing a banner to the view until the view reports its end. Meanwhile, new
     * arrivals only queue.
     */
    private var isJoinChannelPlaying = false
    private val mainHandler = Handler(Looper.getMainLooper())
    private val disposables = CompositeDisposable()

    override fun attachView(view: IUserPrivilegeMvpView) {
        super.attachView(view)
        val core = ICoreManagerBase.getCore(IUserPrivilegeCore::class.java)
        // Arrivals that came before the component was ready are taken over; from now on the core
        // posts them as events.
        core.isUserPrivilegeComponentIsInit(true)
        // Taken and then cleared, so the core's cached arrivals are not played again on a later
        // attach.
        joinChannelQueue.addAll(core.userJoinChannelCacheQueue())
        core.clearJoinChannleCacheQueue()
        disposables.add(RxBus.getDefault().register(Oppo_JoinChannelSVGA_EventArgs::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                joinChannelQueue.addLast(it.info)
                playJoinChannelSVGA()
            })
        disposables.add(RxBus.getDefault().register(Oppo_LevelUpSVGA_EventArgs::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { playLevelUpSVGA(it.info) })
        // Posted, so the component has built its views before the first banner plays.
        mainHandler.post { playJoinChannelSVGA() }
    }

    override fun detachView() {
        // Once the core is told the component is gone, queued banners are dropped. The posted
        // first play is removed and the flag is reset, so a new attach starts empty.
        ICoreManagerBase.getCore(IUserPrivilegeCore::class.java).isUserPrivilegeComponentIsInit(false)
        disposables.clear()
        mainHandler.removeCallbacksAndMessages(null)
        joinChannelQueue.clear()
        isJoinChannelPlaying = false
        view?.stopAllSVGA()
        super.detachView()
    }

    /** The view tells when a banner has ended (false) so the next one can play. */
    fun setJoinChannelPlaying(isPlaying: Boolean) {
        isJoinChannelPlaying = isPlaying
    }

    /** Plays the next queued entrance banner, unless one is playing. */
    fun playJoinChannelSVGA() {
        val mvpView = view ?: return
        if (isJoinChannelPlaying) return
        // An empty queue plays nothing and leaves the flag false.
        val next = joinChannelQueue.removeFirstOrNull() ?: return
        // Set before the view plays, so calls until the view reports the end only queue.
        isJoinChannelPlaying = true
        mvpView.playJoinChannel(next)
    }

    /** The level-up animation with the new level's icon, and the "恭喜…升级到了 Lv N" line. */
    private fun playLevelUpSVGA(info: LevelChangeSVGAInfo) {
        // Without a view the level-up is dropped, not queued.
        val context = view?.getViewContext() ?: return
        SVGAParser(context).decodeFromAssets(LEVEL_UP_SVGA, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Decoding can finish after detach; then nothing is shown.
                val mvpView = view ?: return
                val dynamicEntity = SVGADynamicEntity()
                dynamicEntity.setDynamicImage(UserPrivilegeUtil.getLevelUpIcon(context, info.level), LEVEL_UP_ICON_KEY)
                mvpView.playLevelUpSVGA(videoItem, dynamicEntity, object : SVGACallback {
                    override fun onPause() {
                    }

                    override fun onFinished() {
                        this@UserPrivilegePresent.view?.showLevelText(false, info)
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }
                })
                // The level line shows while the animation plays and is hidden in onFinished.
                mvpView.showLevelText(true, info)
            }

            override fun onError() {
                // On a decode failure, neither the animation nor the level line is shown.
                MLog.error(TAG, "cannot decode $LEVEL_UP_SVGA")
            }
        })
    }
}
