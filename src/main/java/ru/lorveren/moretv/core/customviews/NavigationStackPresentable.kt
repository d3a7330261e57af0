/*
 * Implemented by screens in a navigation stack to supply a title and menu entries. The menu is
 * empty unless it is overridden.
 */
package ru.lorveren.moretv.core.customviews

interface NavigationStackPresentable {
    val fragmentTitle: String
    val menu: Array<MenuItemDescriptor>
        get() = arrayOf()
}
