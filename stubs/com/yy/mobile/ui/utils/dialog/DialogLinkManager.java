// Stand-in for the host's dialog manager: each dialog asked of it is recorded in
// DialogLinkManager.dialogs (an OkDialog or a TitleMessageDialog, with its listener) for a caller
// to read and answer.
package com.yy.mobile.ui.utils.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DialogLinkManager {
    public interface OkCancelDialogListener {
        void onCancel();

        void onOk();
    }

    /** A title/message dialog with ok and cancel buttons. */
    public static final class TitleMessageDialog {
        public final String title;
        public final String message;
        public final String okText;
        public final String cancelText;
        public final boolean cancelable;
        public final boolean canceledOnTouchOutside;
        public final OkCancelDialogListener listener;

        TitleMessageDialog(String title, String message, String okText, String cancelText, boolean cancelable,
                           boolean canceledOnTouchOutside, OkCancelDialogListener listener) {
            this.title = title;
            this.message = message;
            this.okText = okText;
            this.cancelText = cancelText;
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            this.listener = listener;
        }
    }

    /** Every dialog asked of the host, oldest first. */
    public static final List<Object> dialogs = new ArrayList<>();

    public DialogLinkManager(Context context) {
    }

    public void showTitleMessageOkCancelDialog(String title, String message, String okText, String cancelText,
                                               boolean cancelable, boolean canceledOnTouchOutside,
                                               OkCancelDialogListener listener) {
        dialogs.add(new TitleMessageDialog(title, message, okText, cancelText, cancelable, canceledOnTouchOutside,
                listener));
    }

    public void showDialog(OkDialog dialog) {
        dialogs.add(dialog);
    }
}
