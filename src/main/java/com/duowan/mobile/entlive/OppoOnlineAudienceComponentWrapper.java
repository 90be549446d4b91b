package com.duowan.mobile.entlive;

/**
 * Generated wrapper of OppoOnlineAudienceComponent, registered in ComponentsFactoryIpml_oppo's
 * mComponentWrappers; the template knows it by class only.
 */
public final class OppoOnlineAudienceComponentWrapper {
}
