// Stand-in for the host's audience video component: the video area of the room (no player here). It shows the
// loading layer and the mic card of the controllers set on it.
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard.MicCardController;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceVideoLoadingController;

public class AudienceVideoViewFragment extends Component<MvpPresenter<MvpView>, MvpView> {
    private AudienceVideoLoadingController loadingController;
    private MicCardController micCardController;
    private Drawable loadingDrawable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        return root;
    }

    public View getRootView() {
        return getView();
    }

    /** The room cover shown while the video loads; no room hands one to the video here. */
    public String getLoadingSnapshot() {
        return null;
    }

    /** Replaces (and releases) the loading controller. */
    public void setLoadingController(AudienceVideoLoadingController controller) {
        if (loadingController != null) loadingController.release();
        loadingController = controller;
        if (loadingDrawable != null) controller.setLoadingDrawable(loadingDrawable);
    }

    /** Replaces (and releases) the mic card controller. */
    public void setMicCardController(MicCardController controller) {
        if (micCardController != null) micCardController.release();
        micCardController = controller;
    }

    /** The picture the loading layer shows (e.g. the cover of the room swiped to). */
    public void setLoadingDrawable(Drawable drawable) {
        loadingDrawable = drawable;
        if (loadingController != null) loadingController.setLoadingDrawable(drawable);
    }
}
