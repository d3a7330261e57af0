/*
 * Base menu entry holding a title, an icon resource id and an analytics action string. Title and
 * action can be changed later, but the icon cannot. The firstComponentInSection flag starts false
 * and is set only through its setter.
 */
package com.elbenia.videomorebase.api.models.mainmenu;

public class MenuComponent {

    private boolean firstComponentInSection;
    private String title;
    private int icon;
    private String analyticAction;

    public MenuComponent(String title, int iconId, String analyticAction) {
        this.title = title;
        this.icon = iconId;
        this.analyticAction = analyticAction;
    }

    public void setFirstComponentInSection(boolean firstComponentInSection) {
        this.firstComponentInSection = firstComponentInSection;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isFirstComponentInSection() {
        return firstComponentInSection;
    }

    public String getAnalyticAction() {
        return analyticAction;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAnalyticAction(String analyticAction) {
        this.analyticAction = analyticAction;
    }
}
