/*
 * A singleton config repository that delegates every LiveConfigRepo call to a cache wrapped around
 * the remote repository.
 */
package com.teldafen.mobile.oppo.config

import com.yy.config.liveconfig.CacheLiveConfigRepo
import com.yy.config.liveconfig.LiveConfigRepo

object OppoLiveConfigModel : LiveConfigRepo by CacheLiveConfigRepo(OppoRemoteLiveConfigRepo())
