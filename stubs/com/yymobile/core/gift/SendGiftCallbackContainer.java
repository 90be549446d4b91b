// Stand-in for the host's JS callbacks of gift sends started from web pages, by callback key.
package com.yymobile.core.gift;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SendGiftCallbackContainer {
    public static Map<String, IApiModule.IJSCallback> mSendGiftCallbackContainer = new ConcurrentHashMap<>();
}
