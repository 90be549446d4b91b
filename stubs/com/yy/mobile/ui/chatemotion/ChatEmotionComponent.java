// Stand-in for the host's public chat input bar: it inflates the layout the subclass returns and
// adds the host's emoticon button, input and hot-words views; adds the subclass's chat plug-in as a
// child; takes its input hint from the flavour's chat tips (SpdtChatTips); hands the send-feedback
// bus event to onCurrentChatSendMessageFeedbackTips; and sends the typed text on onSendButtonClick
// (to the server stand-in's request log as Call("sendPublicChat", text)).
package com.yy.mobile.ui.chatemotion;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.standin.Server;
import com.yy.mobile.standin.SpdtRegistry;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips;

import io.reactivex.disposables.CompositeDisposable;

public class ChatEmotionComponent extends Component<MvpPresenter<MvpView>, MvpView> {
    protected View hotWordsSummaryContainer;
    protected View rlHotWordsSummaryContainerRoot;
    protected View btnEmotion;
    protected ChatInputEditText editInputContent;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public ChatPluginComponent onCreateChatPluginComponent() {
        return null;
    }

    public int getLayoutResId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        // The room's chat bar sits at the bottom, above the bead bar.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.bottomMargin = (int) (48 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setLayoutParams(params);
        if (getLayoutResId() != 0) root.addView(inflater.inflate(getLayoutResId(), root, false));
        rlHotWordsSummaryContainerRoot = new FrameLayout(inflater.getContext());
        hotWordsSummaryContainer = new FrameLayout(inflater.getContext());
        ((ViewGroup) rlHotWordsSummaryContainerRoot).addView(hotWordsSummaryContainer);
        root.addView(rlHotWordsSummaryContainerRoot);
        LinearLayout inputRow = new LinearLayout(inflater.getContext());
        btnEmotion = new ImageView(inflater.getContext());
        editInputContent = new ChatInputEditText(inflater.getContext());
        inputRow.addView(btnEmotion);
        inputRow.addView(editInputContent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(inputRow);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChatPluginComponent plugin = onCreateChatPluginComponent();
        if (plugin != null) {
            getChildFragmentManager().beginTransaction().add(plugin, "ChatPluginComponent").commitAllowingStateLoss();
        }
        disposables.add(RxBus.getDefault().register(IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs.class)
                .subscribe(this::onCurrentChatSendMessageFeedbackTips));
        SpdtChatTips tips = SpdtRegistry.of(SpdtChatTips.class);
        if (tips != null) {
            editInputContent.setHint(tips.getDefaultTips());
            disposables.add(tips.getChatTipsConfig().subscribe(list -> {
                if (!list.isEmpty()) editInputContent.setHint(list.get(0).getTitle());
            }, error -> { }));
        }
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /** The server's feedback on a chat the viewer sent; the host shows no tip of its own here. */
    public void onCurrentChatSendMessageFeedbackTips(IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs busEventArgs) {
    }

    public void onSendButtonClick() {
        String text = editInputContent.getText().toString().trim();
        if (text.isEmpty()) return;
        Server.requests.add(new Server.Call("sendPublicChat", text));
        editInputContent.setText("");
    }
}
