/*
 * Resizes a view to a fixed square, converting dp to pixels with the system display density.
 */
package com.teldafen.mobile.oppo.utils

import android.content.res.Resources
import android.view.View

object OPBeadUtil {

    /**
     * Sets the view to 32dp x 32dp.
     */
    fun setSize(view: View?) {
        view?.let {
            val layoutParams = it.layoutParams
            // The density comes from system resources, not the view's context; at density 2.75, 32
            // × 2.75 gives 88 px, and toInt drops any fraction.
            layoutParams.width = (32f * Resources.getSystem().displayMetrics.density).toInt()
            layoutParams.height = (32f * Resources.getSystem().displayMetrics.density).toInt()
            view.layoutParams = layoutParams
        }
    }
}
