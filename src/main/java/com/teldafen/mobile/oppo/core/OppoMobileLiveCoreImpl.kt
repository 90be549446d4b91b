package com.teldafen.mobile.oppo.core

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yymobile.core.mobilelive.IMobileLiveCore

/**
 * The oppo flavour's mobile-live core; the plug-in asks nothing of it beyond the host's defaults.
 */
@DartsRegister(dependent = IMobileLiveCore::class)
class OppoMobileLiveCoreImpl : IMobileLiveCore
