/*
 * Supplies the OPPO-flavor SpdtReplayContainer: each create() call checks the class of
 * Spdt.currentFlavor() and builds a new OppoReplayContainer only for OPPO, returning null
 * otherwise.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.oppo.spdt.OppoReplayContainer
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.mobilelive.SpdtReplayContainer

/**
 * clsName is the fully qualified name of SpdtReplayContainer, the factory's type argument.
 */
@SpdtIndex(clsName = "com.yy.mobile.ui.mobilelive.SpdtReplayContainer")
class Oppo1902634460SpdtFactory : SpdtExpectToActualFactory<SpdtReplayContainer> {
    override fun create(): SpdtReplayContainer? {
        return when (Spdt.currentFlavor()::class) {
            OPPO::class -> {
                OppoReplayContainer()
            }
            else -> null
        }
    }
}
