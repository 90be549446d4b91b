// Stand-in for the host's ChatModule: the live template's public chat. It takes the flavour's chat
// model and list adapter from the public chat core, hands the model every message appended to the
// channel, and lists each line the model shows (the adapter's item layout holding the line's
// spannable, with the adapter's background) in the component's view; the model's beforeShow
// scrolls to the newest line.
package com.yy.live.module.chatmodule;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yy.live.basic.module.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onAppendChannelMsg_EventArgs;
import com.yy.mobile.ui.basicvideomodel.ChatFragmentAdapter;
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCore;
import com.yy.mobile.ui.publicchat.model.PublicChatLiveModel;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelMessage;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;

public class ChatModule extends ELBasicModule {
    private PublicChatLiveModel model;
    private ChatFragmentAdapter adapter;
    private ScrollView scroll;
    private LinearLayout lines;
    private Disposable appended;

    @Override
    public void init(ELModuleContext channelContext, String channelExtras) {
        super.init(channelContext, channelExtras);
        IPublicChatBroadcastCore core = ICoreManagerBase.getCore(IPublicChatBroadcastCore.class);
        scroll = new ScrollView(mContext);
        lines = new LinearLayout(mContext);
        lines.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(lines);
        float dp = mContext.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (260 * dp), (int) (200 * dp),
                Gravity.BOTTOM | Gravity.START);
        params.bottomMargin = (int) (170 * dp);
        if (channelContext.getContainer() != null) channelContext.getContainer().addView(scroll, params);
        model = core.createPublicChatLiveModel(0, () -> {
            scroll.fullScroll(View.FOCUS_DOWN);
            return Unit.INSTANCE;
        });
        adapter = core.createChatAdapter(mContext);
        appended = RxBus.getDefault().register(IChannelLinkClient_onAppendChannelMsg_EventArgs.class)
                .subscribe(event -> show(event.getMessage()));
    }

    private void show(ChannelMessage message) {
        int before = model.messages.size();
        model.onMessage(message);
        if (model.messages.size() == before) return;
        TextView line = (TextView) LayoutInflater.from(mContext).inflate(adapter.getCustomLayoutId(), lines, false);
        line.setText(message.spannable);
        adapter.setMessageBg(message, line);
        lines.addView(line);
    }

    @Override
    public void onDispose() {
        appended.dispose();
        super.onDispose();
    }
}
