package com.teldafen.mobile.spdt

/**
 * Creates the flavour's actual for one expect type; null where the flavour has none.
 */
interface SpdtExpectToActualFactory<T : Any> {
    /**
     * A null result means the flavour has no actual for this expect type.
     */
    fun create(): T?
}
