// Stand-in for the host's PKSendGiftPopupComponent: the PK "send this gift" popup. It shows a
// title, the gift icon, a price and a tip, reads args_title / args_msg / args_item from its
// arguments and lets the subclass fill the views in updateDialogData().
package com.yy.live.module.pk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yymobile.core.gift.GiftConfigItemBase;

public class PKSendGiftPopupComponent extends BasePopupComponent {
    protected TextView tvTitle;
    protected ImageView imgviewGift;
    protected TextView tvPrice;
    protected TextView tvTips;
    protected String mTitle;
    protected String mMsg;
    protected GiftConfigItemBase mItem;
    protected float price;
    protected int maxCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getString("args_title");
            mMsg = args.getString("args_msg");
            mItem = (GiftConfigItemBase) args.getSerializable("args_item");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tvTitle = new TextView(inflater.getContext());
        imgviewGift = new ImageView(inflater.getContext());
        tvPrice = new TextView(inflater.getContext());
        tvTips = new TextView(inflater.getContext());
        root.addView(tvTitle);
        root.addView(imgviewGift);
        root.addView(tvPrice);
        root.addView(tvTips);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateDialogData();
    }

    protected void updateDialogData() {
        tvTitle.setText(mTitle);
        tvTips.setText(mMsg);
    }
}
