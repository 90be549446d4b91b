/*
 * Builds the set of live-room modules for a template name. createModules returns a new
 * LinkedHashMap whose keys are each module's fully qualified class name written as a string
 * literal, and whose values are freshly constructed module instances. Only the one template string
 * in the when is handled. Any other name returns an empty map. LinkedHashMap keeps insertion
 * order, so callers that iterate the result see the modules in the order they are put below. No
 * instances are shared between calls.
 */
package com.teldafen.mobile.oppo.component.revenue.livetemplate

import com.duowan.mobile.entlive.domain.IEntModule
import com.teldafen.mobile.oppo.component.revenue.richtop.OppoRichTopModule
import com.teldafen.mobile.oppo.gift.OPGiftModule
import com.teldafen.mobile.oppo.gift.OPGiftStreamLightModule
import com.yy.live.module.BigGiftEffectModule.BigGiftEffectModule
import com.yy.live.module.DiamondBroadcastModule.ui.FullSeviceBoradCastModule
import com.yy.live.module.anchorInfoCard.AnchorInfoCardModule
import com.yy.live.module.chatmodule.ChatModule
import com.yy.live.module.commonfuncnotice.CommonFuncNoticeModule
import com.yy.live.module.giftdanmu.GiftDanMu
import com.yy.live.module.heatball.HotBallModule
import com.yy.live.module.livecloseloop.LiveCloseLoopModule
import com.yy.live.module.pk.PKModule
import com.yy.live.module.startask.StarTaskModule
import com.yy.live.module.tempbroadcast.AllBroadcastModule
import com.yy.live.module.webactivity.WebActivityModule
import com.yy.live.module.webdialog.WebDialogModule
import com.yy.live.module.weekstar.WeekStarModule
import com.yy.mobile.util.DontProguardClass

import java.util.LinkedHashMap

@DontProguardClass
object `OppoLiveComponent$$ELModulesFactory` {
    /**
     * JvmStatic exposes createModules as a static method on the object's class, so Java callers
     * need no INSTANCE reference.
     */
    @JvmStatic
    fun createModules(templateName : String) : LinkedHashMap<String, IEntModule>{
        // A new map is made on every call, so each call gets its own module instances and an
        // unmatched name gets an empty map rather than null.
        val map = LinkedHashMap<String, IEntModule>()
        //一条模式对应 以下对应的LiveComponent
        when(templateName){
            "com.teldafen.mobile.oppo.component.revenue.livetemplate.OppoLiveComponent" ->{
                // Keys are hand-written strings equal to the class names imported above, so
                // renaming or moving a module class also needs its key string changed to match.
                map["com.yy.live.module.pk.PKModule"] = PKModule()
                map["com.yy.live.module.anchorInfoCard.AnchorInfoCardModule"] = AnchorInfoCardModule()
                map["com.teldafen.mobile.oppo.component.revenue.richtop.OppoRichTopModule"] = OppoRichTopModule()
                map["com.yy.live.module.BigGiftEffectModule.BigGiftEffectModule"] = BigGiftEffectModule()
                map["com.yy.live.module.heatball.HotBallModule"] = HotBallModule()
                map["com.yy.live.module.webactivity.WebActivityModule"] = WebActivityModule()
                map["com.yy.live.module.startask.StarTaskModule"] = StarTaskModule()
                //giftstream 流光礼物 多个礼物连送 产生流光效果
                map["com.teldafen.mobile.oppo.gift.OPGiftStreamLightModule"] = OPGiftStreamLightModule()//礼物连送
                map["com.yy.live.module.giftdanmu.GiftDanMu"] = GiftDanMu() //礼物弹幕
                map["com.teldafen.mobile.oppo.gift.OPGiftModule"] = OPGiftModule()//背景礼物
                map["com.yy.live.module.DiamondBroadcastModule.ui.FullSeviceBoradCastModule"] = FullSeviceBoradCastModule() //礼物全服广播
                map["com.yy.live.module.tempbroadcast.AllBroadcastModule"] = AllBroadcastModule() //字幕播报
                map["com.yy.live.module.chatmodule.ChatModule"] = ChatModule()
                map["com.yy.live.module.weekstar.WeekStarModule"] = WeekStarModule()
                map["com.yy.live.module.commonfuncnotice.CommonFuncNoticeModule"] = CommonFuncNoticeModule()
                map["com.yy.live.module.webdialog.WebDialogModule"] = WebDialogModule()

                // Put last, so this module is last in the map's iteration order.
                map["com.yy.live.module.livecloseloop.LiveCloseLoopModule"] = LiveCloseLoopModule()
            }
        }
        // Returned even when empty, for any templateName other than the one matched above.
        return map
    }
}
