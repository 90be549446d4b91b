package com.teldafen.mobile.oppo.eventargs

/**
 * Asks the bottom more-functions panel to show itself, in place of the host's slide-functions
 * panel.
 */
class OP_OnShowBottomExpandFunctionsComponent_EventArgs
