// Stand-in for the host's one-to-one chat message: who sent it to whom, and the text.
package com.yy.mobile.ui.privatechat.uicore;

public class PrivateChatMessage {
    public long formUid;
    public long toUid;
    public String nickName;
    public String text;

    public PrivateChatMessage(long formUid, long toUid, String nickName, String text) {
        this.formUid = formUid;
        this.toUid = toUid;
        this.nickName = nickName;
        this.text = text;
    }

    @Override
    public String toString() {
        return "PrivateChatMessage(" + formUid + " -> " + toUid + ", " + text + ")";
    }
}
