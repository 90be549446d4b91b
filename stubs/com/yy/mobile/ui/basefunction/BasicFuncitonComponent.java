// Stand-in for the host's basic-function component: the room's basic function bar, inflated from the subclass's
// layout, with the leave icon at the right, the subclass's top margin below the room's top bar. Leaving asks the
// channel controller core first: a flavour that shows its own leave tip takes over, else the room is left at once.
package com.yy.mobile.ui.basefunction;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.behavior.IBasicFunctionBehavior;
import com.yymobile.core.ICoreManagerBase;

public abstract class BasicFuncitonComponent extends Component<MvpPresenter<MvpView>, MvpView> implements IBasicFunctionBehavior {
    /** Height (dp) of the room's top bar: the anchor bar and the audience row. */
    private static final float TOP_BAR_HEIGHT = 48f;

    public abstract int getRootViewResId();

    /** Top margin of the leave icon. */
    public float getLeaveIconTopMargin() {
        return 0f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(getRootViewResId(), container, false);
        ImageView leave = new ImageView(inflater.getContext());
        leave.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        leave.setOnClickListener(v -> leave());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.topMargin = (int) ((TOP_BAR_HEIGHT + getLeaveIconTopMargin()) * getResources().getDisplayMetrics().density);
        root.addView(leave, params);
        return root;
    }

    private void leave() {
        FragmentActivity activity = getActivity();
        AbsChannelControllerCore controller = ICoreManagerBase.getCore(AbsChannelControllerCore.class);
        long anchorUid = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
        if (controller == null || !controller.isInterceptShowLeaveChannelTip(anchorUid, activity)) {
            ICoreManagerBase.getChannelLinkCore().leaveChannel();
            activity.finish();
        }
    }
}
