/*
 * Moves a sliding channel view to the next or previous channel. It first steps through the shared
 * stack of cached channel infos. If that gives nothing, or the current info needs refreshing, it
 * requests a page and puts the page at the matching end of the stack. currentChannelInfo holds the
 * channel last returned, and its sid is compared with the new one so that landing on the same
 * channel counts as no move. A refresh also rebuilds the stack and the duplicate set around the
 * new channel.
 */
package com.teldafen.mobile.oppo.component.slipchannel

import com.teldafen.mobile.oppo.core.live.OppoVideoInfoMgr
import com.yymobile.core.channel.slipchannel.SlipChannelInfo
import com.yymobile.core.channel.slipchannel.SlipParam
import com.yymobile.core.slipchannel.ShareStack
import com.yymobile.core.slipchannel.SlipChannel

import io.reactivex.Observable

class OPSlipChannel(slipChannelInfo: SlipChannelInfo, slipParam: SlipParam?) : SlipChannel(slipChannelInfo, slipParam) {
    /**
     * Changes only when a move succeeds, so a failed request leaves it on the channel still shown.
     */
    private var currentChannelInfo: SlipChannelInfo? = slipChannelInfo


    override fun moveToNextOrPrev(isNext: Boolean): Observable<SlipChannelInfo?> {
        // 是否需要更新推荐接口数据(重置栈结构)
        // uid为0或者actid为空时重新请求推荐接口
        val needRefresh = currentChannelInfo != null &&
            (currentChannelInfo?.uid == 0L || OppoVideoInfoMgr.cacheCurrentInfo?.actid.isNullOrBlank())

        // 1. 先从当前栈找
        val data = innerMove(isNext, false)
        // innerMove has already shifted the stack cursor before this check, even when a refresh
        // forces the request path.
        if (data != null && !needRefresh) { // 栈结构里有可滑动数据
            currentChannelInfo = data
            return Observable.just(data)
        } else { // 请求下一页,需要更新栈结构
            // backupInfos is copied before filterDuplicated runs, and a refresh later seeds the
            // base data with that copy.
            return requestData(mRequestUrl, mParam).map { data ->
                val backupInfos = data.toMutableList()
                if (data.isNotEmpty()) {
                    filterDuplicated(data)
                    // 将获取的频道信息放入栈中
                    if (isNext) {
                        // A next page goes at the tail and a previous page at the head, so the
                        // refresh move below jumps straight to the new end.
                        mInfoShareStack.addLastAll(data)
                    } else {
                        mInfoShareStack.addFirstAll(data)
                    }
                }
                // 再尝试滑动一步
                val info = innerMove(isNext, true)
                // For example, an empty page leaves the end entry unchanged. If that entry is the
                // current channel, the move yields null.
                if (info != null && info.sid != currentChannelInfo?.sid) {
                    currentChannelInfo = info
                    if (needRefresh) {
                        // The old stack is dropped, and a new one starts from info alone.
                        mInfoShareStack.clear()
                        mInfoShareStack = ShareStack(info)
                        // Clearing the set and re-adding the current uid happen under one lock on
                        // the set.
                        synchronized(checkDuplicatedSet) {
                            checkDuplicatedSet.clear()
                            checkDuplicatedSet.add(currentChannelInfo?.uid)
                        }
                        setupBaseData(backupInfos)
                    }
                    info
                } else {
                    null
                }
            }
        }
    }

    /**
     * With refresh set, the cursor jumps to the last or first entry instead of stepping one place.
     */
    private fun innerMove(isNext: Boolean, refresh: Boolean): SlipChannelInfo? {
        return if (isNext) {
            if (refresh) mInfoShareStack.moveToLast() else mInfoShareStack.moveToNext()
        } else {
            if (refresh) mInfoShareStack.moveToFirst() else mInfoShareStack.moveToPrev()
        }
    }
}
