// Stand-in for the host's video loading controller: the loading layer over the video (loading picture, loading
// text, code-rate-changing text), added to the video view when made and removed on release.
package com.yy.mobile.ui.meidabasicvideoview.compat.loading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldafen.mobile.oppo.R;

public class AudienceVideoLoadingController {
    protected View mRootView;
    protected View mLoadingRootView;
    protected ImageView mIvYYLoading;
    protected TextView mTvCodeRateChanging;
    protected String mSnapshot;

    public AudienceVideoLoadingController(View root, String snapshot) {
        mRootView = root;
        mSnapshot = snapshot;
        Context context = root.getContext();
        RelativeLayout loading = new RelativeLayout(context);
        mLoadingRootView = loading;
        mIvYYLoading = new ImageView(context);
        loading.addView(mIvYYLoading, centered(RelativeLayout.LayoutParams.WRAP_CONTENT));
        initLoadingImageView();
        TextView tvLoading = new TextView(context);
        tvLoading.setId(R.id.tv_audience_video_loading);
        tvLoading.setText("正在加载...");
        loading.addView(tvLoading, centered(RelativeLayout.LayoutParams.WRAP_CONTENT));
        mTvCodeRateChanging = new TextView(context);
        mTvCodeRateChanging.setText("清晰度切换中...");
        loading.addView(mTvCodeRateChanging, centered(RelativeLayout.LayoutParams.WRAP_CONTENT));
        ((ViewGroup) root).addView(loading, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Sets up the loading picture: the room's snapshot when there is one. */
    protected void initLoadingImageView() {
        mIvYYLoading.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (mSnapshot != null) Glide.with(mIvYYLoading).load(mSnapshot).into(mIvYYLoading);
    }

    public void setLoadingDrawable(Drawable drawable) {
        mIvYYLoading.setImageDrawable(drawable);
    }

    public void release() {
        ((ViewGroup) mRootView).removeView(mLoadingRootView);
    }

    private static RelativeLayout.LayoutParams centered(int size) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }
}
