// Stand-in for the host's contribution (rich-top) list page: asks the server for the room's list
// (Call("queryRichTopList", topMicUid), answered with a RichTopInfo[]), lists it through the subclass's
// adapter, and shows the subclass's tips from its header.
package com.yy.mobile.ui.richtop.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.mobile.standin.Server;
import com.yy.mobile.ui.richtop.core.RichTopGiftInfo;
import com.yy.mobile.ui.richtop.core.RichTopInfo;
import com.yymobile.core.ICoreManagerBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RichTopFragment extends Fragment {
    public ListView listView;
    private Disposable query;

    protected RichTopListAdapter createRichTopListAdapter(Context context, List<RichTopInfo> topInfoList,
                                                          List<RichTopGiftInfo> giftInfoList, boolean showReachTag) {
        return new RichTopListAdapter(context, topInfoList, giftInfoList, showReachTag);
    }

    protected void showRichTopTips() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        TextView tips = new TextView(getContext());
        tips.setText("贡献榜 ?");
        tips.setOnClickListener(v -> showRichTopTips());
        root.addView(tips);
        listView = new ListView(getContext());
        root.addView(listView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        long anchor = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
        query = Server.sendAsSingle(RichTopInfo[].class, new Server.Call("queryRichTopList", anchor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> listView.setAdapter(createRichTopListAdapter(getContext(),
                        new ArrayList<>(Arrays.asList(list)), new ArrayList<>(), false)), e -> { });
    }

    @Override
    public void onDestroyView() {
        query.dispose();
        super.onDestroyView();
    }
}
