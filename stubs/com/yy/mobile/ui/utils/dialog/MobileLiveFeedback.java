// Stand-in for the host's feedback / customer-service entry: each request to open the service
// centre is recorded in MobileLiveFeedback.opened ("<from>,<extra>") for a caller to read.
package com.yy.mobile.ui.utils.dialog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class MobileLiveFeedback {
    /** Every service-centre request, oldest first. */
    public static final List<String> opened = new ArrayList<>();

    public static void gotoFeedbackServerCenter(Activity activity, int from, int extra) {
        opened.add(from + "," + extra);
    }
}
