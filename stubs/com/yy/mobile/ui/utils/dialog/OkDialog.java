// Stand-in for the host's one-button dialog description: message, button text, and what to run on ok.
package com.yy.mobile.ui.utils.dialog;

public class OkDialog {
    public interface OkDialogListener {
        void onOk();
    }

    public final String message;
    public final String okText;
    public final int okTextColor;
    public final boolean cancelable;
    public final OkDialogListener listener;

    public OkDialog(String message, String okText, int okTextColor, boolean cancelable, OkDialogListener listener) {
        this.message = message;
        this.okText = okText;
        this.okTextColor = okTextColor;
        this.cancelable = cancelable;
        this.listener = listener;
    }
}
