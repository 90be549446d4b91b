// Stand-in for the host's public-chat adapter: a flavour gives the item layout and the message background.
package com.yy.mobile.ui.basicvideomodel;

import android.content.Context;
import android.widget.TextView;

import com.yymobile.core.channel.ChannelMessage;

public class ChatFragmentAdapter {
    public ChatFragmentAdapter(Context context) {
    }

    public int getCustomLayoutId() {
        return 0;
    }

    public void setMessageBg(ChannelMessage msg, TextView tv) {
    }
}
