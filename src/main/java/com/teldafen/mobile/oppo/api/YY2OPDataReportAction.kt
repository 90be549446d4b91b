package com.teldafen.mobile.oppo.api

/**
 * Implemented by the oppo app: forwards the plug-in's live (10052) and replay (10053) events to its
 * analytics.
 */
interface YY2OPDataReportAction {
    /**
     * eventId is 10052 for live events and 10053 for replay events.
     */
    fun report(eventTag: String, eventId: String, params: Map<String, String>)
}
