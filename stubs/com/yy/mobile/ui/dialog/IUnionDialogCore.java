// Stand-in for the host's dialog core (a core registry key).
package com.yy.mobile.ui.dialog;

import android.support.v4.app.FragmentManager;

import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;

public interface IUnionDialogCore {
    void showOkCancelDialog(FragmentManager fm, String title, String message, String okText, String cancelText,
                            OkCancelDialogListener listener);
}
