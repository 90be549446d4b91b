/*
 * Holds the live-over state of a channel for one activity. It listens on the RxBus for
 * channel-info updates and profile replies, and uses them to keep anchorInfoData set to the
 * current seat owner's profile. Once registerLiveOverHintNotify is called, it also listens for the
 * live-over broadcast, which fills liveOverData and leaves the channel. All subscriptions deliver
 * on the main thread, share one CompositeDisposable and are disposed in onCleared.
 */
package com.teldafen.mobile.oppo.liveover

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity

import com.teldafen.mobile.oppo.profile.OppoEntUserInfo
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.IProfileCore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import protocol.server.nano.OppoLiveOver

class OPLiveOverViewModel : ViewModel() {


    var liveOverData: MutableLiveData<OppoLiveOver.NotifyLiveoverHint> = MutableLiveData()
    var anchorInfoData: MutableLiveData<OppoEntUserInfo> = MutableLiveData()
    /**
     * Stays -1 until the first channel update with a positive owner uid; profile replies are
     * matched against it, so replies that arrive before then are not posted.
     */
    private var currentOwnerUid: Long = -1

    private val disposableList = CompositeDisposable()


    init {
        this.registerUpdateCurrentChannelInfo()
        this.registerOnRequestProfile()
    }


    private var liveOverHint: Disposable? = null

    /**
     * Registered once per view model, whichever room of the activity asks, and disposed with the
     * others in onCleared: the hint may come after the room that asked has given way to the
     * live-over page.
     */
    fun registerLiveOverHintNotify() {
        if (liveOverHint != null) return
        liveOverHint = ICoreManagerBase.getEntCore().registerBroadcast(OppoLiveOver.NotifyLiveoverHint::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        MLog.info(TAG, "NotifyLiveOverHint: resp = $it")
                        liveOverData.value = it
                        // The hint is posted before leaving the channel, so observers already have
                        // the live-over data when the channel is left.
                        ICoreManagerBase.getChannelLinkCore().leaveChannel()
                    }, {
                        MLog.error(TAG, "NotifyLiveOverHint: error = ${it.message}")
                    }).also { disposableList.add(it) }
    }

    private fun registerUpdateCurrentChannelInfo() {
        this.disposableList.add(RxBus.getDefault()
                .register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val ownerUid = it.channelInfo.sitOwner
                    MLog.info(TAG, "registerUpdateCurrentChannelInfo: ownerUid = $ownerUid")
                    // A zero or negative owner uid is skipped, so the previous owner and anchor
                    // data stay as they were.
                    if (ownerUid <= 0) return@subscribe
                    currentOwnerUid = ownerUid
                    val cacheInfo = ICoreManagerBase.getCore(IProfileCore::class.java)
                            .getCachedProfileInfo(ownerUid)
                    if (cacheInfo != null) {
                        MLog.info(TAG, "get anchor info from cache: $cacheInfo")
                        // A cache hit posts at once and sends no network request.
                        anchorInfoData.value = cacheInfo as OppoEntUserInfo
                    } else {
                       // On a cache miss the profile arrives later through the onRequestProfile
                       // listener registered in init, which posts it only if the owner has not
                       // changed meanwhile.
                       ICoreManagerBase.getUserCore().requestDetailUserInfo(ownerUid, true)
                        ICoreManagerBase.getCore(IProfileCore::class.java).requestProfile(ownerUid)
                    }
                }, {
                    MLog.error(TAG, "updateCurrentChannelInfo: error = ${it.message}")
                }))
    }

    private fun registerOnRequestProfile() {
        this.disposableList.add(RxBus.getDefault()
                .register(IProfileClient_onRequestProfile_EventArgs::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Example: if the owner moves from 100 to 200 before the profile for 100 comes
                    // back, the reply for 100 fails this check and anchorInfoData is left for
                    // 200's profile.
                    if (it.getInfo().uid == currentOwnerUid) {
                        MLog.info(TAG, "get anchor info from remote: ${it.getInfo()}")
                        anchorInfoData.value = it.getInfo() as OppoEntUserInfo
                    }
                }, {
                    MLog.error(TAG, "onRequestProfile: error = ${it.message}")
                }))
    }


    override fun onCleared() {
        // clear() disposes the channel, profile and hint subscriptions so they stop writing to
        // LiveData after the ViewModel is gone.
        this.disposableList.clear()
        super.onCleared()
    }

    companion object {
        private const val TAG = "OPLiveOverViewModel"

        /**
         * The instance is scoped to the activity, so every fragment of that activity gets the same
         * view model and shares its LiveData.
         */
        fun get(act: FragmentActivity): OPLiveOverViewModel {
            return ViewModelProviders.of(act).get(OPLiveOverViewModel::class.java)
        }
    }
}
