// Stand-in for the host's basic-function action: one entry of the bottom function grid.
package com.yy.mobile.ui.basicfunction;

public class ActionInfo {
    public String actionTag;
    public int actionIconResId;
    public String actionName;
    public ActionClickListener actionClickListener;

    public interface ActionClickListener {
        void onClick();
    }
}
