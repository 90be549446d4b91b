// Stand-in for the host's single toast helper: shows the text through the host Toast (recorded in
// com.yy.mobile.ui.widget.toast.Toast.shown).
package com.yy.mobile.ui.utils;

import android.content.Context;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.widget.toast.Toast;

public class SingleToastUtil {
    public static void showToast(String text) {
        Toast.makeText(BasicConfig.getInstance().getAppContext(), text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Context context = BasicConfig.getInstance().getAppContext();
        showToast(context.getString(resId));
    }
}
