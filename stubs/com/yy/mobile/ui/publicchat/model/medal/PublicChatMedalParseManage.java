// Stand-in for the host's medal parse manager of public chat: the models registered by
// initModelType() turn each medal entry (by its class) into spans, after the common-mode pre-parse.
package com.yy.mobile.ui.publicchat.model.medal;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;

import java.util.HashMap;
import java.util.Map;

public class PublicChatMedalParseManage {
    private final Map<Class<?>, BasePublicChatMedalModel> models = new HashMap<>();

    /** Registers the medal models; the host has none of its own. */
    public void initModelType() {
    }

    public void registerModel(Class<? extends MedalBaseEntry> entryType, BasePublicChatMedalModel model) {
        models.put(entryType, model);
    }

    public SpannableStringBuilder onPreCommonModeParse(SpannableStringBuilder spannable, ChannelMessage message,
                                                       MedalBaseEntry entity) {
        return spannable;
    }

    /** The chat line with the entry's medal applied (the entry's model, if one is registered). */
    public SpannableStringBuilder parse(SpannableStringBuilder spannable, ChannelMessage message, MedalBaseEntry entity) {
        SpannableStringBuilder result = onPreCommonModeParse(spannable, message, entity);
        if (result == null) result = spannable;
        BasePublicChatMedalModel model = models.get(entity.getClass());
        if (model == null) return result;
        Spannable medal = model.getSpannable(message, result, entity);
        return medal instanceof SpannableStringBuilder ? (SpannableStringBuilder) medal : new SpannableStringBuilder(medal);
    }
}
