// Stand-in for the host's rich-text parser (emoticons, tickets...). Here no feature has a renderer, so
// the text comes back as a plain spannable.
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.List;

public final class RichTextManager {
    private static final RichTextManager INSTANCE = new RichTextManager();

    public enum Feature {
        CHANNELAIRTICKET,
        EMOTICON,
        GROUPTICKET,
        NOBLEEMOTION,
        NOBLEGIFEMOTION
    }

    private RichTextManager() {
    }

    public static RichTextManager getInstance() {
        return INSTANCE;
    }

    public Spannable getSpannableString(Context context, CharSequence text, List<Feature> features) {
        return new SpannableString(text == null ? "" : text);
    }
}
