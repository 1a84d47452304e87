// Stand-in for the yaming widget library, which no registry serves: one entry of a TitlePopup.
package com.yaming.widget.titlepup;

public class ActionItem {
    public CharSequence title;

    public ActionItem(CharSequence title) {
        this.title = title;
    }
}
