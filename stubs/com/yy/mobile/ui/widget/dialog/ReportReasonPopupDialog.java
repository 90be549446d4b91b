// Stand-in for the host's report-reason dialog: it shows the subclass's layout, takes the reason
// from its et_report_reason input and reports with its btn_report button (the host's own ids, looked
// up by name; made by the host when the layout lacks them). Reports go to ReportPopupDialog.reports.
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class ReportReasonPopupDialog extends Dialog {
    protected final Context mContext;
    protected final int type;
    protected final int style;
    protected final long chid;
    protected final long suid;
    protected final String content;
    protected final String extParUrlEncoder;
    protected final String extProductParam;
    protected final Map<String, String> extendInfo;
    protected final ReportPopupDialog.OnReportItemClickListener mOnReportItemClickListener;
    protected final ReportPopupDialog.BeforeReportListener mBeforeListener;
    protected final ReportPopupDialog.ParmRewriteStrategy mParmRewriteStrategy;

    protected EditText mEtReason;
    protected TextView mBtnReport;

    public ReportReasonPopupDialog(Context context, int type, int style, long chid, long suid, String content,
                                   String extParUrlEncoder, String extProductParam, Map<String, String> extendInfo,
                                   ReportPopupDialog.OnReportItemClickListener listener,
                                   ReportPopupDialog.BeforeReportListener beforeReportListener,
                                   ReportPopupDialog.ParmRewriteStrategy rewriteStrategy) {
        super(context);
        mContext = context;
        this.type = type;
        this.style = style;
        this.chid = chid;
        this.suid = suid;
        this.content = content;
        this.extParUrlEncoder = extParUrlEncoder;
        this.extProductParam = extProductParam;
        this.extendInfo = extendInfo;
        mOnReportItemClickListener = listener;
        mBeforeListener = beforeReportListener;
        mParmRewriteStrategy = rewriteStrategy;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getLayoutResId() != 0) {
            root.addView(LayoutInflater.from(context).inflate(getLayoutResId(), root, false));
        }
        View input = root.findViewById(hostId("et_report_reason"));
        mEtReason = input instanceof EditText ? (EditText) input : add(root, new EditText(context));
        View button = root.findViewById(hostId("btn_report"));
        mBtnReport = button instanceof TextView ? (TextView) button : add(root, new TextView(context));
        if (!(button instanceof TextView)) mBtnReport.setText("举报");
        setContentView(root);
        initCustomView(root);
        mEtReason.addTextChangedListener(getInputTextChangeListener());
        mBtnReport.setOnClickListener(v -> submit());
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void initCustomView(View rootView) {
    }

    protected TextWatcher getInputTextChangeListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnReport.setEnabled(s.length() > 0);
            }
        };
    }

    private void submit() {
        String reason = mEtReason.getText().toString().trim();
        if (reason.isEmpty()) return;
        ReportPopupDialog.record(type, style, chid, suid, content, reason, extParUrlEncoder, extProductParam,
                extendInfo, mParmRewriteStrategy, mOnReportItemClickListener);
        dismiss();
    }

    private int hostId(String name) {
        return getContext().getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private static <V extends View> V add(LinearLayout root, V view) {
        root.addView(view);
        return view;
    }
}
