// Stand-in for the host app's analytics side of the bridge (YY2OPDataReportAction): keeps every report.
package com.yy.mobile.standin.bridge

import com.teldafen.mobile.oppo.api.YY2OPDataReportAction

object HostDataReport : YY2OPDataReportAction {
    data class Report(val eventTag: String, val eventId: String, val params: Map<String, String>)

    /** Every report the plug-in made, oldest first. */
    @JvmField
    val reports: MutableList<Report> = mutableListOf()

    override fun report(eventTag: String, eventId: String, params: Map<String, String>) {
        reports.add(Report(eventTag, eventId, HashMap(params)))
    }
}
