// Stand-in for the host's online-audience component: the audience strip, inflated from the subclass's layout; it
// passes the chat-input switch event to onChatInputSwitch and owns the (hidden) tips popup.
package com.yy.mobile.ui.audience;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.yy.mobile.RxBus;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

import io.reactivex.disposables.Disposable;

public abstract class OnlineAudienceComponent extends Component<MvpPresenter<MvpView>, MvpView> {
    protected View mRootView;
    protected View mExitViewPortrait;
    protected PopupWindow tipsPopupWindow;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final Runnable hideTipsPopWindowRunnable = this::hideTipsPopWindow;
    private Disposable chatInputSwitch;

    protected abstract int getRootViewLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getRootViewLayoutResId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chatInputSwitch = RxBus.getDefault().register(IChatEmotionClient_onChatInputSwitch_EventArgs.class)
                .subscribe(this::onChatInputSwitch);
    }

    public void onChatInputSwitch(IChatEmotionClient_onChatInputSwitch_EventArgs busEventArgs) {
    }

    protected void hideTipsPopWindow() {
        if (tipsPopupWindow != null) tipsPopupWindow.dismiss();
    }

    @Override
    public void onDestroyView() {
        chatInputSwitch.dispose();
        super.onDestroyView();
    }
}
