package com.teldafen.mobile.oppo.template.replay

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer

/**
 * 录播容器: the replay page's component template; it opens OPReplayContainerConfig.
 */
class OPReplayContainer : AbstractComponentContainer()
