// Stand-in for the host's DialogFactory: shows an OK / cancel dialog and reports the choice to
// the listener. Every dialog it shows is kept in `dialogs`, newest last, for a caller to read.
package com.yy.live.helper;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DialogFactory {
    public static final List<AlertDialog> dialogs = new ArrayList<>();

    private final Context context;

    public DialogFactory(Context context) {
        this.context = context;
    }

    public void showOkCancelDialog(String message, String okText, String cancelText, boolean cancelable,
                                   final OkCancelDialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, (d, which) -> listener.onOk())
                .setNegativeButton(cancelText, (d, which) -> listener.onCancel())
                .setOnCancelListener(d -> listener.onCancel())
                .create();
        dialogs.add(dialog);
        dialog.show();
    }

    public interface OkCancelDialogListener {
        void onCancel();

        void onOk();
    }
}
