/*
 * Menu entry that holds an ordered list of child components and a flag that starts closed.
 * Children can themselves be groups, because the list accepts any MenuComponent.
 */
package com.elbenia.videomorebase.api.models.mainmenu;

import java.util.ArrayList;
import java.util.List;

public class MenuGroup extends MenuComponent {

    private boolean isOpen;
    private List<MenuComponent> childMenuComponents = new ArrayList<>();

    public MenuGroup(String title, int iconId, String analyticAction) {
        super(title, iconId, analyticAction);
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public List<MenuComponent> getChildMenuComponents() {
        return childMenuComponents;
    }

    public void add(MenuComponent component) {
        childMenuComponents.add(component);
    }

    /**
     * Removes only the first entry equal to the argument and ignores components that are not
     * present.
     */
    public void remove(MenuComponent component) {
        childMenuComponents.remove(component);
    }

}
