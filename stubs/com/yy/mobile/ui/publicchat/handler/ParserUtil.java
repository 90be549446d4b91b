// Stand-in for the host's chat parsing helpers.
package com.yy.mobile.ui.publicchat.handler;

import android.text.SpannableStringBuilder;

import com.yy.mobile.ui.publicchat.EnterChannelMessage;

public class ParserUtil {
    /** The join line: the nickname followed by the given text. */
    public static SpannableStringBuilder generateEnterSpannable(EnterChannelMessage message, String text) {
        return new SpannableStringBuilder(message.nickname + text);
    }
}
