// Stand-in for the host's report-type button: its text, report type and item layout.
package com.yy.mobile.ui.widget.dialog;

public class ButtonItem {
    public String text;
    public int type;
    /** Layout inflated for the item; 0 gives a plain text view. */
    public int resourceID;

    public ButtonItem(String text, int type) {
        this.text = text;
        this.type = type;
    }
}
