// Stand-in for the host's rich-top (contribution) access of a room. attach() runs its lifecycle in
// order: createView (added to the container), onViewCreated (the view opens the contribution list
// from createRichTopFragment on a tap, the week star is set up with initWeekStar, and isRequest asks
// for the current anchor's data), then onEventBind; detach() runs onEventUnBind. The anchor request
// (IsRequestRunnable) goes to the server stand-in's request log as Call("queryRichTop", anchorId).
package com.yy.mobile.ui.richtop;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.mobile.standin.Server;
import com.yy.mobile.ui.weekstar.WeekStarController;
import com.yymobile.core.ICoreManagerBase;

public class RichTopAccess implements View.OnClickListener {
    public enum EnvType {
        ENTERTAINMENT, MOBILE_LIVE
    }

    public class IsRequestRunnable implements Runnable {
        private final long anchorId;

        public IsRequestRunnable(long anchorId) {
            this.anchorId = anchorId;
        }

        @Override
        public void run() {
            Server.requests.add(new Server.Call("queryRichTop", anchorId));
        }
    }

    protected final EnvType mEnvType;
    protected boolean isNeedReq = true;
    protected WeekStarController weekStarController;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private View view;

    public RichTopAccess(EnvType type) {
        mEnvType = type;
    }

    public View attach(Activity activity, ViewGroup container) {
        this.activity = activity;
        view = createView(LayoutInflater.from(activity), container, mEnvType);
        container.addView(view);
        onViewCreated(view, null);
        onEventBind();
        return view;
    }

    public void detach() {
        onEventUnBind();
        handler.removeCallbacksAndMessages(null);
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        activity = null;
    }

    public View createView(LayoutInflater inflater, ViewGroup container, EnvType envType) {
        return new FrameLayout(inflater.getContext());
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnClickListener(this);
        initWeekStar();
        isRequest(ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId());
    }

    public void isRequest(long anchorId) {
        if (anchorId <= 0) {
            hideWeekStarLayout();
            return;
        }
        getHandler().post(new IsRequestRunnable(anchorId));
        isNeedReq = false;
    }

    /** A tap opens the contribution list over the room. */
    @Override
    public void onClick(View view) {
        if (!checkActivityValid() || !(activity instanceof FragmentActivity)) return;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, createRichTopFragment(), "RichTopFragment")
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public void initWeekStar() {
        if (weekStarController == null) {
            weekStarController = new WeekStarController();
            weekStarController.attach(activity);
            weekStarController.create(null, null);
        }
    }

    public void hideWeekStarLayout() {
        if (weekStarController != null) weekStarController.hide();
    }

    public Fragment createRichTopFragment() {
        return new Fragment();
    }

    public SpannableStringBuilder setRichText(String s) {
        return new SpannableStringBuilder(s == null ? "" : s);
    }

    public boolean isNeedrecoveryRichTopView() {
        return true;
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }

    public Activity getActivity() {
        return activity;
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean checkActivityValid() {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
