package com.teldafen.mobile.oppo.privilege.events

import com.teldafen.mobile.oppo.privilege.info.JoinChannelSVGAInfo

/**
 * A privileged user arrived in the room; UserPrivilegePresent queues the entrance banner.
 */
data class Oppo_JoinChannelSVGA_EventArgs(val info: JoinChannelSVGAInfo)
