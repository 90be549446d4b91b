/*
 * Changes only how the necklace view lays out each child view: the margin is zero on three sides,
 * with a fixed gap on the right.
 */
package com.teldafen.mobile.oppo.gift

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.yy.mobile.liveapi.necklace.NecklaceView

class OPNecklaceView : NecklaceView {
    public constructor(context: Context) : super(context)
    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setViewLayoutParams(view: View) {
        // The cast assumes the child already carries LinearLayout params; other param types would
        // fail it.
        val lp = view.getLayoutParams() as LinearLayout.LayoutParams
        val dm = Resources.getSystem().getDisplayMetrics()
        // System display density converts 16 dp to pixels, e.g. density 3.0 gives a 48 px right
        // margin.
        lp.setMargins(0, 0, (16 * dm.density).toInt(), 0)
        view.layoutParams = lp
    }
}
