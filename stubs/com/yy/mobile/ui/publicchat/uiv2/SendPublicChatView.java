// Stand-in for the host's quick "send" chat view: it inflates the layout the subclass returns into
// itself, adds a send icon (getCanSendResId / getCanNotSendResId by whether it is enabled), and a
// tap runs onClickSendChat (each recorded in SendPublicChatView.sendClicks).
package com.yy.mobile.ui.publicchat.uiv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SendPublicChatView extends LinearLayout {
    /** Every quick-send tap, oldest first. */
    public static final List<SendPublicChatView> sendClicks = new ArrayList<>();

    private ImageView sendIcon;

    public SendPublicChatView(Context context) {
        super(context);
        init();
    }

    public SendPublicChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SendPublicChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (getRootLayoutResId() != 0) LayoutInflater.from(getContext()).inflate(getRootLayoutResId(), this, true);
        sendIcon = new ImageView(getContext());
        addView(sendIcon);
        setEnabled(isEnabled());
        setOnClickListener(v -> onClickSendChat());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (sendIcon != null) sendIcon.setImageResource(enabled ? getCanSendResId() : getCanNotSendResId());
    }

    public int getRootLayoutResId() {
        return 0;
    }

    public int getCanSendResId() {
        return 0;
    }

    public int getCanNotSendResId() {
        return 0;
    }

    public void onClickSendChat() {
        sendClicks.add(this);
    }
}
