package com.teldafen.mobile.oppo.gift.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.duowan.mobile.entlive.events.IArGiftClient_onQueryArGiftLockStatus_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onQueryFreeGift_EventArgs
import com.yy.mobile.plugin.pluginunionlive.PluginBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Gift panel state from the gift core's answers: the AR gift level at the current anchor, whether
 * each anchor can show AR effects, and a flag to rebuild the package page once the user's free
 * gifts have arrived.
 */
class YYGiftComponentViewModel : ViewModel() {

    /** AR gift [type] at [level], with [curLevelGiftSetNum] sets sent at that level. */
    data class ArGiftInfo(val type: Int, val level: Int, val curLevelGiftSetNum: Int)

    private val mARGiftInfoLiveData = MutableLiveData<ArGiftInfo>()
    private val mUpDataPackageDataLiveData = MutableLiveData<Boolean>()
    /**
     * Touched only on the main thread because of observeOn, so a plain HashMap is enough. A newer
     * answer for an anchor replaces the older.
     */
    private val anchorPermittedMap = HashMap<Long, Boolean>()
    private val disposables = CompositeDisposable()

    /**
     * Subscribed from creation for the model's whole life, so answers that arrive before any
     * observer are still kept by the LiveData.
     */
    init {
        disposables.add(PluginBus.get().register(IArGiftClient_onQueryArGiftLockStatus_EventArgs::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                anchorPermittedMap[it.mAnchorUid] = it.mPermitted
                // Every answer is posted, whatever the anchor; observers see only the latest.
                mARGiftInfoLiveData.value = ArGiftInfo(it.mType, it.mLevel, it.mCurLevelGiftSetNum)
            })
        disposables.add(PluginBus.get().register(IGiftClient_onQueryFreeGift_EventArgs::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mUpDataPackageDataLiveData.value = true })
    }

    fun getMARGiftInfoLiveData(): LiveData<ArGiftInfo> = mARGiftInfoLiveData

    fun getMUpDataPackageDataLiveData(): LiveData<Boolean> = mUpDataPackageDataLiveData

    /** Anchor uid → whether that anchor's device can play AR effects; unknown anchors are absent. */
    fun getAnchorPermittedMap(): Map<Long, Boolean> = anchorPermittedMap

    override fun onCleared() {
        // Cleared, so no answer reaches the LiveData after the model is gone.
        disposables.clear()
    }
}
