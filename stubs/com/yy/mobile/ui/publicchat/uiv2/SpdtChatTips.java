// Stand-in for the host's expect type of the chat input tips.
package com.yy.mobile.ui.publicchat.uiv2;

import io.reactivex.Single;
import java.util.List;

public interface SpdtChatTips {
    Single<List<ChatTipsConfigRepository.HttpTipMessage>> getChatTipsConfig();

    long getTipsChangeInterval();

    String getDefaultTips();
}
