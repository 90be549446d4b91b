package com.teldafen.mobile.oppo.component.revenue.objectfactory

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yymobile.core.objectfactory.IObjectFactoryCore

/**
 * The OPPO flavour's object factory core. The flavour replaces no host object through it, so the
 * host's defaults stay in use.
 */
@DartsRegister(dependent = IObjectFactoryCore::class)
class OppoObjectFactoryImpl : IObjectFactoryCore
