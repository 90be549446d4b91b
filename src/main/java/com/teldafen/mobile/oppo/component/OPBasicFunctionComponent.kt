/*
 * Supplies this variant's layout resource and a fixed top margin of 20 for the leave icon to the
 * shared basic-function component.
 */
package com.teldafen.mobile.oppo.component

import com.teldafen.mobile.oppo.R
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent
import com.yy.mobile.ui.basicfunction.behavior.IBasicFunctionBehavior

class OPBasicFunctionComponent : BasicFuncitonComponent(), IBasicFunctionBehavior {

    override fun getRootViewResId(): Int {
        return R.layout.op_fragment_basic_function
    }

    override fun getLeaveIconTopMargin() = 20f
}
