// Stand-in for the host's room parameter type (the type argument of IViewingRoom).
package com.duowan.mobile.basemedia.watchlive.template;

public interface IChannelBaseParam {
}
