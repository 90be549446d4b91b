// Stand-in for the host's public chat core (a core registry key the flavour implements): the host's
// public chat takes the flavour's chat model (which makes the line parser) and list adapter from it.
package com.yy.mobile.ui.publicchat.core;

import android.content.Context;

import com.yy.mobile.ui.basicvideomodel.ChatFragmentAdapter;
import com.yy.mobile.ui.publicchat.model.PublicChatLiveModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface IPublicChatBroadcastCore {
    /** The chat model; beforeShow is the host's scroll to the newest line. */
    PublicChatLiveModel createPublicChatLiveModel(int historyType, Function0<Unit> beforeShow);

    ChatFragmentAdapter createChatAdapter(Context context);
}
