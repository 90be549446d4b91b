package com.teldafen.mobile.oppo.api

/**
 * Implemented by the oppo app: the business-source tag sent with every gift request (key "504").
 */
interface YY2OPBussinessSourceAction {
    /**
     * The tag is nullable, so the gift request code must cope with a null value.
     */
    fun opBussinessSource(): String?
}
