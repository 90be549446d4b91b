// Stand-in for the host's dialog core: each ok/cancel dialog asked of it is recorded in
// UnionDialogCoreImpl.dialogs, with its listener, for a caller to read and answer.
package com.yy.mobile.ui.dialog;

import android.support.v4.app.FragmentManager;

import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;

import java.util.ArrayList;
import java.util.List;

public class UnionDialogCoreImpl implements IUnionDialogCore {
    public static final class OkCancelDialog {
        public final String title;
        public final String message;
        public final String okText;
        public final String cancelText;
        public final OkCancelDialogListener listener;

        OkCancelDialog(String title, String message, String okText, String cancelText, OkCancelDialogListener listener) {
            this.title = title;
            this.message = message;
            this.okText = okText;
            this.cancelText = cancelText;
            this.listener = listener;
        }
    }

    /** Every dialog asked of the host, oldest first. */
    public static final List<OkCancelDialog> dialogs = new ArrayList<>();

    @Override
    public void showOkCancelDialog(FragmentManager fm, String title, String message, String okText, String cancelText,
                                   OkCancelDialogListener listener) {
        dialogs.add(new OkCancelDialog(title, message, okText, cancelText, listener));
    }
}
