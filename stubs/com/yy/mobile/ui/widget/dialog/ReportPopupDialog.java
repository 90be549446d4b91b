// Stand-in for the host's report-type dialog: it shows the subclass's layout, one item per report
// type (through the initItems/addItem/initItem/addDivider hooks) and a cancel button. Picking a type
// either opens the reason dialog the subclass returns or reports at once. Every report is recorded
// in ReportPopupDialog.reports for a caller to read.
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportPopupDialog extends Dialog {

    public interface ButtonItemFilter {
        /** True keeps the item. */
        boolean accept(ButtonItem item);
    }

    public interface OnReportItemClickListener {
        void onReportItemClick(int type);
    }

    public interface BeforeReportListener {
        void onBeforeReport(int type);
    }

    public interface ParmRewriteStrategy {
        Map<String, String> rewrite(Map<String, String> params);
    }

    /** A report the host was asked to send. */
    public static final class Report {
        public final int type;
        public final int style;
        public final long chid;
        public final long suid;
        public final String content;
        public final String reason;
        public final String extParUrlEncoder;
        public final String extProductParam;
        public final Map<String, String> params;

        Report(int type, int style, long chid, long suid, String content, String reason,
               String extParUrlEncoder, String extProductParam, Map<String, String> params) {
            this.type = type;
            this.style = style;
            this.chid = chid;
            this.suid = suid;
            this.content = content;
            this.reason = reason;
            this.extParUrlEncoder = extParUrlEncoder;
            this.extProductParam = extProductParam;
            this.params = params;
        }

        @Override
        public String toString() {
            return "Report(type=" + type + ", chid=" + chid + ", suid=" + suid + ", reason=" + reason + ")";
        }
    }

    /** Every report asked of the host, oldest first. */
    public static final List<Report> reports = new ArrayList<>();

    protected final Context mContext;
    protected final boolean isNavToReasonEdit;
    private final ButtonItemFilter mFilter;

    // The report target; the opener fills these in before showing the dialog.
    public int type;
    public int style;
    public long chid;
    public long suid;
    public String content;
    public String extParUrlEncoder;
    public String extProductorParm;
    public Map<String, String> extendInfo;
    public OnReportItemClickListener mOnReportItemClickListener;
    public BeforeReportListener mBeforeListener;
    public ParmRewriteStrategy mParmRewriteStrategy;

    protected TextView mCancelBtn;
    protected LinearLayout mItemContainer;

    public ReportPopupDialog(Context context, boolean isNavToReasonEdit) {
        this(context, isNavToReasonEdit, null);
    }

    public ReportPopupDialog(Context context, boolean isNavToReasonEdit, ButtonItemFilter filter) {
        super(context);
        mContext = context;
        this.isNavToReasonEdit = isNavToReasonEdit;
        mFilter = filter;
        init();
    }

    protected void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (getLayoutResId() != 0) {
            root.addView(LayoutInflater.from(getContext()).inflate(getLayoutResId(), root, false));
        }
        mItemContainer = new LinearLayout(getContext());
        mItemContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(mItemContainer);
        mCancelBtn = new TextView(getContext());
        mCancelBtn.setText("取消");
        mCancelBtn.setOnClickListener(v -> dismiss());
        root.addView(mCancelBtn);
        setContentView(root);

        List<ButtonItem> items = new ArrayList<>();
        for (ButtonItem item : Arrays.asList(new ButtonItem("色情低俗", 1), new ButtonItem("政治敏感", 2),
                new ButtonItem("广告骚扰", 3), new ButtonItem("侮辱谩骂", 4), new ButtonItem("其他", 5))) {
            if (mFilter == null || mFilter.accept(item)) items.add(item);
        }
        initItems(items);
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void initItems(List<ButtonItem> items) {
        for (ButtonItem item : items) addItem(item);
    }

    protected void addItem(final ButtonItem item) {
        if (mItemContainer.getChildCount() > 0) addDivider();
        View view = item.resourceID != 0
                ? LayoutInflater.from(getContext()).inflate(item.resourceID, mItemContainer, false)
                : new TextView(getContext());
        TextView textView = findTextView(view);
        if (textView != null) {
            textView.setText(item.text);
            initItem(textView);
        }
        view.setOnClickListener(v -> onItemClick(item));
        mItemContainer.addView(view);
    }

    protected void initItem(TextView textView) {
    }

    protected void addDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.LTGRAY);
        mItemContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    protected ReportReasonPopupDialog getReportReasonDialog() {
        return new ReportReasonPopupDialog(mContext, type, style, chid, suid, content, extParUrlEncoder,
                extProductorParm, extendInfo, mOnReportItemClickListener, mBeforeListener, mParmRewriteStrategy);
    }

    private void onItemClick(ButtonItem item) {
        type = item.type;
        if (mBeforeListener != null) mBeforeListener.onBeforeReport(type);
        if (isNavToReasonEdit) {
            getReportReasonDialog().show();
        } else {
            record(type, style, chid, suid, content, null, extParUrlEncoder, extProductorParm, extendInfo,
                    mParmRewriteStrategy, mOnReportItemClickListener);
        }
        dismiss();
    }

    static void record(int type, int style, long chid, long suid, String content, String reason,
                       String extParUrlEncoder, String extProductParam, Map<String, String> extendInfo,
                       ParmRewriteStrategy strategy, OnReportItemClickListener listener) {
        Map<String, String> params = extendInfo == null ? new HashMap<>() : new HashMap<>(extendInfo);
        if (strategy != null) params = strategy.rewrite(params);
        reports.add(new Report(type, style, chid, suid, content, reason, extParUrlEncoder, extProductParam, params));
        if (listener != null) listener.onReportItemClick(type);
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
