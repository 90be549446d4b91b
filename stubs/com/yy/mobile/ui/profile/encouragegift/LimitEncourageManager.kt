// Stand-in for the host's encourage-gift limiter: keeps the limit window it is given.
package com.yy.mobile.ui.profile.encouragegift

object LimitEncourageManager {
    var windowDays: Int = 0
        private set

    @JvmStatic
    fun setLimitDays(days: Int) {
        windowDays = days
    }
}
