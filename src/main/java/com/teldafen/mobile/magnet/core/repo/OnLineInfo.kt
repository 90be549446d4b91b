package com.teldafen.mobile.magnet.core.repo

/**
 * Where an account is online right now, one item per client (e.g. "android", "pc"); more than one
 * item means another client has the account in a channel too.
 */
class OnLineInfo(private val onLineItems: List<String>) {
    /**
     * Returns the list the object was built with, in the same order.
     */
    fun getOnLineItems(): List<String> = onLineItems

    override fun toString() = "OnLineInfo($onLineItems)"
}
