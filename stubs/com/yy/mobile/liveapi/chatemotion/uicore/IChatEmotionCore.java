// Stand-in for the host's chat-emotion core: notices to the public chat and the invalid-chat message.
package com.yy.mobile.liveapi.chatemotion.uicore;

public interface IChatEmotionCore {
    void sendNoticeToFair(String noticeText);

    String getErrorResultForInvalidChat();
}
