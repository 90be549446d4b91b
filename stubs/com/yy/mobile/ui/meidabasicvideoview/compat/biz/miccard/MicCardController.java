// Stand-in for the host's mic card controller: the video view's background and the mic card picture on it.
package com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MicCardController {
    private final View view;
    private final ImageView micCard;

    public MicCardController(View view) {
        this.view = view;
        view.setBackgroundResource(getRootViewBgResId());
        micCard = new ImageView(view.getContext());
        micCard.setImageResource(getMicCardResId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ((ViewGroup) view).addView(micCard, params);
    }

    public int getRootViewBgResId() {
        return 0;
    }

    public int getMicCardResId() {
        return 0;
    }

    public void release() {
        ((ViewGroup) view).removeView(micCard);
    }
}
