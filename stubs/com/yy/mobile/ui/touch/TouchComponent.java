// Stand-in for the host's touch component: the room's touch layer. A vertical drag of the video (swipe) shows the
// drag view the component gives for the direction, tells the swipe listener (the room) about the scroll, fling and
// finish, and posts ITouchComponentClient_onSwipeVertical_EventArgs.
package com.yy.mobile.ui.touch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.mobile.basemedia.swipe.SwipeDirection;
import com.duowan.mobile.basemedia.swipe.SwipeViewDelegate;
import com.duowan.mobile.entlive.events.ITouchComponentClient_onSwipeVertical_EventArgs;
import com.teldafen.mobile.oppo.R;
import com.yy.mobile.RxBus;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.behavior.IBasicFunctionBehavior;

public class TouchComponent extends Component<MvpPresenter<MvpView>, MvpView> {
    private SwipeViewDelegate swipeListener;

    public SwipeViewDelegate getSwipeListener() {
        return swipeListener;
    }

    public void setSwipeListener(SwipeViewDelegate swipeListener) {
        this.swipeListener = swipeListener;
    }

    /** The room's swipe listener until another is set. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (swipeListener == null && getRoot().getViewingRoom() != null) swipeListener = getRoot().getViewingRoom().getSwipeListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ImageView mask = new ImageView(inflater.getContext());
        mask.setId(R.id.channel_mask_background);
        mask.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mask.setVisibility(View.GONE);
        root.addView(mask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return root;
    }

    /** The view dragged in from {@code direction}; by default the swipe listener's. */
    public View getDragView(SwipeDirection direction) {
        return swipeListener == null ? null : swipeListener.getDragView(direction);
    }

    public IBasicFunctionBehavior getBasicFunctionBehavior() {
        return getRoot().findComponent(BasicFuncitonComponent.class);
    }

    /** Shows the channel mask (the picture of the room being swiped to) and returns it. */
    public View getSlideChannelMask() {
        View mask = requireView().findViewById(R.id.channel_mask_background);
        mask.setVisibility(View.VISIBLE);
        return mask;
    }

    /** A completed vertical drag of the video towards {@code to} (TOP: up to the next room, BOTTOM: down to the previous). */
    public void swipe(SwipeDirection to) {
        SwipeDirection from = to == SwipeDirection.TOP ? SwipeDirection.BOTTOM : SwipeDirection.TOP;
        getDragView(to);
        int height = requireView().getHeight();
        if (swipeListener != null) {
            swipeListener.onScroll(from, to, 0, to == SwipeDirection.TOP ? -height : height, 1f, true);
            swipeListener.onFling(from, to);
        }
        RxBus.getDefault().post(new ITouchComponentClient_onSwipeVertical_EventArgs());
        if (swipeListener != null) swipeListener.onScrollFinish(from, to);
        requireView().findViewById(R.id.channel_mask_background).setVisibility(View.GONE);
    }
}
