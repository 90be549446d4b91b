// Stand-in for the host's necklace bar: a horizontal bar that offers itself to the necklace of its activity, which
// strings the registered beads onto it.
package com.yy.mobile.liveapi.necklace;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class NecklaceView extends LinearLayout {
    public NecklaceView(Context context) {
        this(context, null);
    }

    public NecklaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NecklaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        Context c = context;
        while (!(c instanceof FragmentActivity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (c instanceof FragmentActivity) Necklace.of((FragmentActivity) c).attach(this);
    }

    /** Sets the layout params of a bead view just added to the bar. */
    public void setViewLayoutParams(View view) {
    }
}
