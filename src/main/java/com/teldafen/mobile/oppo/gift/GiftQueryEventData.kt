package com.teldafen.mobile.oppo.gift

/**
 * Oppo查询余额event
 */
data class GiftQueryEventData(val balance: Long)
