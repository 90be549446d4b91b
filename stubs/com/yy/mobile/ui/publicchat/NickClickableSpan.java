// Stand-in for the host's clickable nickname in public chat: drawn in its colour, and a tap asks
// the channel controller core to show that user's card (from type 0, public chat).
package com.yy.mobile.ui.publicchat;

import android.support.v4.app.FragmentActivity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yymobile.core.ICoreManagerBase;

public class NickClickableSpan extends ClickableSpan {
    private final boolean clickable;
    private final long uid;
    private final int color;
    private final boolean otherChannel;

    public NickClickableSpan(boolean clickable, long uid, String hdid, int color, boolean otherChannel) {
        this.clickable = clickable;
        this.uid = uid;
        this.color = color;
        this.otherChannel = otherChannel;
    }

    @Override
    public void onClick(View widget) {
        if (!clickable || otherChannel || uid <= 0) return;
        AbsChannelControllerCore core = ICoreManagerBase.getCore(AbsChannelControllerCore.class);
        if (core == null || !(widget.getContext() instanceof FragmentActivity)) return;
        core.isInterceptShowPersonalCard(uid, false, 0,
                ((FragmentActivity) widget.getContext()).getSupportFragmentManager(), false, "");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
