/*
 * Leaf menu entry that adds nothing to the base title, icon and analytics fields.
 */
package com.elbenia.videomorebase.api.models.mainmenu;

public class MenuChild extends MenuComponent {

    public MenuChild(String title, int iconId, String analyticAction) {
        super(title, iconId, analyticAction);
    }
}
