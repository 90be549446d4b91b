// Stand-in for the host's gift line of the public chat.
package com.yymobile.core.gift;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.yymobile.core.channel.ChannelMessage;

import java.util.Map;

public class GiftChannelMessage extends ChannelMessage {
    public enum GiftType {
        FreeGift, PaidGift, ComboGift
    }

    public GiftType type;
    public String medalUrl;
    public int giftTypeId;
    public String giftName = "";
    public String toName;
    public long toId;
    public Map<String, String> additional;
    public int nickSpanColor;

    public GiftChannelMessage(GiftType type, String medalUrl) {
        this.type = type;
        this.medalUrl = medalUrl;
    }

    /** The line's text; the stand-in draws no gift or medal icons. */
    public SpannableStringBuilder getSpannableString(Context context, int defaultGiftIconRes, int defaultMedalRes,
                                                     int iconWidth, int iconHeight) {
        return new SpannableStringBuilder(text);
    }
}
