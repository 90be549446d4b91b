// Stand-in for the host's popup component base: binds the subclass's bus events while it exists.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.content.Context;
import android.os.Bundle;

public class BasePopupComponent extends PopupComponent {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onEventBind();
    }

    @Override
    public void onDestroy() {
        onEventUnBind();
        super.onDestroy();
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }

    /** The context the popup is shown in. */
    public Context getContent() {
        return getContext();
    }
}
