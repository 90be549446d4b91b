/*
 * Tells whether the user changed their profile in the modify-info dialog.
 */
package com.teldafen.mobile.oppo.api

interface ModifyInfoCallback {
    fun onModifyResult(hasModified: Boolean)
}
