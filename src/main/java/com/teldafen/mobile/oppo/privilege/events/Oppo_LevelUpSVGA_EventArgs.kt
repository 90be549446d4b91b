package com.teldafen.mobile.oppo.privilege.events

import com.teldafen.mobile.oppo.privilege.info.LevelChangeSVGAInfo

/**
 * A user of the room reached a new OPPO level; UserPrivilegePresent plays the celebration.
 */
data class Oppo_LevelUpSVGA_EventArgs(val info: LevelChangeSVGAInfo)
