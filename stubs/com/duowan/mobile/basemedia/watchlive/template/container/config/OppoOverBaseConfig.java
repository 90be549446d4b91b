// Stand-in for the host's trunk config of the oppo live-over page.
package com.duowan.mobile.basemedia.watchlive.template.container.config;

import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;

public class OppoOverBaseConfig extends TrunkContainerConfig {
}
