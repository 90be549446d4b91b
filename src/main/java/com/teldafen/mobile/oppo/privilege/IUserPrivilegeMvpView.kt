/*
 * Defines the view side of the privilege MVP pair: a Context, level-up SVGA playback with an
 * optional dynamic entity and callback, join-channel playback, stopping every SVGA, and toggling
 * the level text.
 */
package com.teldafen.mobile.oppo.privilege

import android.content.Context

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity
import com.teldafen.mobile.oppo.privilege.info.JoinChannelSVGAInfo
import com.teldafen.mobile.oppo.privilege.info.LevelChangeSVGAInfo
import com.yy.mobile.mvp.MvpView

interface IUserPrivilegeMvpView : MvpView {
    fun getViewContext(): Context?

    fun playLevelUpSVGA(svgaVideoEntity: SVGAVideoEntity, dynamicEntity: SVGADynamicEntity?, callback: SVGACallback?)

    fun playJoinChannel(event: JoinChannelSVGAInfo)

    fun stopAllSVGA()

    fun showLevelText(show:Boolean, info: LevelChangeSVGAInfo)

}
