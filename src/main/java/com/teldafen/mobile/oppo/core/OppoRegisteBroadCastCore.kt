package com.teldafen.mobile.oppo.core

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yymobile.core.broadcastgroup.IRegisteBroadCastCore

/**
 * The oppo flavour's broadcast-group core, made when the cores are registered. The flavour's
 * broadcasts are taken per message type (getEntCore().registerBroadcast), so it adds no groups.
 */
@DartsRegister(dependent = IRegisteBroadCastCore::class, lazyLoad = false)
class OppoRegisteBroadCastCore : IRegisteBroadCastCore
