// Stand-in for the host's base of a public chat medal model: it turns a medal entry into spans of
// the chat line; icons are shown unless the host hides them.
package com.yy.mobile.ui.publicchat.model.medal;

import android.content.Context;
import android.text.Spannable;

import com.yy.mobile.config.BasicConfig;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;

public class BasePublicChatMedalModel {
    protected boolean isIcnShow = true;
    protected Context mContext = BasicConfig.getInstance().getAppContext();

    public Spannable getSpannable(ChannelMessage message, Spannable spannable, MedalBaseEntry entity) {
        return spannable;
    }

    /** Medal icons are shown for every message here (the host hides none). */
    protected void checkIconVisible(ChannelMessage message) {
        isIcnShow = true;
    }
}
