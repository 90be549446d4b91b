/*
 * Declares the user privilege core. Callers subscribe to BehaviorSubjects for privilege info and
 * danmu colour settings, or read the latest values through nullable getters. They can also request
 * privileges, send a coloured danmu as a Flowable, and read or clear a queue of join-channel SVGA
 * entries.
 */
package com.teldafen.mobile.oppo.privilege

import com.teldafen.mobile.oppo.privilege.info.JoinChannelSVGAInfo
import com.teldafen.mobile.oppo.privilege.info.UserPrivilegeInfo
import com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu
import com.yymobile.core.IBaseCore

import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

interface IUserPrivilegeCore : IBaseCore {
    /**
     * 返回用户特权信息的BehaviorSubject
     */
    fun subscribeUserPrivilegeInfo(): BehaviorSubject<UserPrivilegeInfo>

     fun subscribeDanmuColorSetting():BehaviorSubject<Danmu.DanmuColorSettingResp>

    /**
     * These are the synchronous counterparts of the two subscriptions above. Both return nullable
     * types, so callers must handle the absence of a value.
     */
    fun getUserPrivilegeInfo(): UserPrivilegeInfo?

    fun getDanmuSettingRsp():Danmu.DanmuColorSettingResp?

    fun requestUserPrivilege(userPrivilegeInfo: UserPrivilegeInfo)

    /**
     * 发送弹幕
     */
    fun sendBarrage(color:String , message:String): Flowable<Danmu.SendDanmuResp>

    fun isUserPrivilegeComponentIsInit(isInit:Boolean)

    fun userJoinChannelCacheQueue(): List<JoinChannelSVGAInfo>

    fun clearJoinChannleCacheQueue()
}
