package com.teldafen.mobile.oppo.privilege.info

/**
 * Base of the infos that drive a privilege animation (a user's arrival, a level-up).
 */
open class BaseSVGAInfo
