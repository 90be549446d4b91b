// Stand-in for the host's chat input core: chatting is allowed (no reason against it) and the
// notice line is left to the flavour's core.
package com.yy.mobile.ui.chatemotion.uicore;

import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;

public class IChatEmotionCoreImpl implements IChatEmotionCore {
    @Override
    public void sendNoticeToFair(String noticeText) {
    }

    /** Why chatting is not allowed now; empty when it is. */
    @Override
    public String getErrorResultForInvalidChat() {
        return "";
    }
}
