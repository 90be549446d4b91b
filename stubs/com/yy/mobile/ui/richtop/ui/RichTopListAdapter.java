// Stand-in for the host's contribution list adapter: one row per entry, built by createTopInfoView
// from the subclass's row (createTopRichInfoView) plus the host's rank, face, name and count views,
// and filled through the subclass hooks (rank icon, default face, count string, sex, level).
package com.yy.mobile.ui.richtop.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.ui.richtop.core.RichTopGiftInfo;
import com.yy.mobile.ui.richtop.core.RichTopInfo;

import java.util.List;

public class RichTopListAdapter extends BaseAdapter {
    public static class TopInfoHolder {
        public ImageView rankImg;
        public ImageView portraitImg;
        public TextView tvNick;
        public TextView tvContribution;
        public ImageView sexImg;
        public TextView tvLevel;
    }

    protected final Context mContext;
    protected final List<RichTopInfo> mTopInfoList;
    protected final List<RichTopGiftInfo> mGiftInfoList;
    protected final boolean mShowReachTag;

    public RichTopListAdapter(Context context, List<RichTopInfo> topInfoList, List<RichTopGiftInfo> giftInfoList,
                              boolean showReachTag) {
        mContext = context;
        mTopInfoList = topInfoList;
        mGiftInfoList = giftInfoList;
        mShowReachTag = showReachTag;
    }

    @Override
    public int getCount() {
        return mTopInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTopInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            TopInfoHolder holder = new TopInfoHolder();
            view = createTopInfoView(holder, parent);
            view.setTag(holder);
        }
        TopInfoHolder holder = (TopInfoHolder) view.getTag();
        RichTopInfo info = mTopInfoList.get(position);
        if (holder.rankImg != null) holder.rankImg.setImageResource(getRankIconRes(position + 1));
        if (holder.portraitImg != null) holder.portraitImg.setImageResource(defaultFaceRes());
        if (holder.tvNick != null) holder.tvNick.setText(info.nickName);
        if (holder.tvContribution != null) {
            int format = setContributionCountRes();
            holder.tvContribution.setText(format == 0 ? String.valueOf(info.contribution)
                    : mContext.getString(format, info.contribution));
        }
        if (holder.sexImg != null) setOppoUserSex(holder.sexImg, info.sex);
        if (holder.tvLevel != null) setOppoLevel(holder.tvLevel, info.level);
        return view;
    }

    public View createTopRichInfoView(Context context, ViewGroup parent) {
        return new LinearLayout(context);
    }

    public View createTopInfoView(TopInfoHolder topInfoHolder, ViewGroup parent) {
        View view = createTopRichInfoView(mContext, parent);
        if (view instanceof ViewGroup) {
            ViewGroup row = (ViewGroup) view;
            topInfoHolder.rankImg = new ImageView(mContext);
            topInfoHolder.portraitImg = new ImageView(mContext);
            topInfoHolder.tvNick = new TextView(mContext);
            topInfoHolder.tvContribution = new TextView(mContext);
            row.addView(topInfoHolder.rankImg);
            row.addView(topInfoHolder.portraitImg);
            row.addView(topInfoHolder.tvNick);
            row.addView(topInfoHolder.tvContribution);
        }
        return view;
    }

    public int getRankIconRes(int rank) {
        return 0;
    }

    /** Format of the contribution count; 0 shows the bare number. */
    public int setContributionCountRes() {
        return 0;
    }

    public void setOppoUserSex(ImageView tv, int sex) {
    }

    public void setOppoLevel(TextView tv, int level) {
        tv.setText(String.valueOf(level));
    }

    public int defaultFaceRes() {
        return 0;
    }
}
